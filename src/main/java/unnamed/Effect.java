package unnamed;

/**
 * Either a burst of particles where something changes, or a pile of coins left in a room.
 */
public final class Effect extends GameObject {

    private final ParticleEmitter emitter;
    private final int coins;
    private int life = 16;

    /**
     * A pile of coins lying in the level's room.
     */
    public Effect(LevelScene scene, int coins, int x, int y) {
        super(scene, "coin", x, 0, y);
        this.coins = coins;
        emitter = null;
    }

    /**
     * A particle burst in the current scene.
     */
    public Effect(int x, int y, int z) {
        super(Engine.getScene(), "effect", x, y, z);
        coins = 0;
        emitter = new ParticleEmitter();
        emitter.start(x, z + y);
    }

    public int getCoins() {
        return coins;
    }

    public boolean isDone() {
        return emitter != null && life <= 0;
    }

    public void update() {
        if (emitter != null && --life <= 0) {
            getWorld().removeEntity(this);
        }
    }

    protected void draw(Graphics2 g, Camera camera) {
        if (emitter != null) {
            emitter.render(g, camera);
        } else {
            super.draw(g, camera);
        }
    }
}
