package unnamed;

/**
 * Takes the hero into another room of the level on the next frame.
 */
public final class ActorTransfer extends GameObject {

    private final LevelScene scene;
    private final int index;

    private ActorTransfer(LevelScene scene, int index) {
        super(scene, "effect", 0, 0, 0);
        this.scene = scene;
        this.index = index;
    }

    public static ActorTransfer create(LevelScene scene, int index) {
        return new ActorTransfer(scene, index);
    }

    public void update() {
        scene.removeEntity(this);
        scene.setSelectedIndex(index);
    }

    protected void draw(Graphics2 g, Camera camera) {
    }
}
