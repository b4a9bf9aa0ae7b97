package unnamed;

/**
 * Coins lying in the room; the hero picks them up by walking onto them.
 */
public final class GoldPickup extends GameObject {

    private final LevelScene scene;
    private final Effect coins;

    public GoldPickup(LevelScene scene, Effect coins) {
        super(scene, "coin", coins.getX(), 0, coins.getZ());
        this.scene = scene;
        this.coins = coins;
    }

    public void update() {
        if (touchesPlayer()) {
            GameState.addCoins(coins.getCoins());
            scene.removeEffect(coins);
            scene.removeEntity(this);
            scene.getPlayer().showMessage("+" + coins.getCoins(), 0xffd700);
            Engine.getInstance().playSound(3);
        }
    }
}
