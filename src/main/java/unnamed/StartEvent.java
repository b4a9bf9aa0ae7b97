package unnamed;

/**
 * Added when a level starts: on the first frame it enters the start room, then puts the hero on a
 * pending transition point once.
 */
public final class StartEvent extends GameObject {

    private final LevelScene scene;

    public StartEvent(LevelScene scene) {
        super(scene, "effect", 0, 0, 0);
        this.scene = scene;
    }

    public void update() {
        scene.removeEntity(this);
        scene.handleEvent(scene.createMoveEvent());
        scene.handleCommand(6);
    }

    protected void draw(Graphics2 g, Camera camera) {
    }
}
