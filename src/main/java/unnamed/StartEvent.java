package unnamed;

/**
 * Added when a level starts: on the first frame it enters the start room. A pending transition of
 * another level is dropped first; one this level was rebuilt from puts the hero on its point once,
 * and its portal goes with it.
 */
public final class StartEvent extends GameObject {

    private final LevelScene scene;

    public StartEvent(LevelScene scene) {
        super(scene, "effect", 0, 0, 0);
        this.scene = scene;
    }

    public void update() {
        scene.removeEntity(this);
        LevelTransition transition = BaseScreen.pendingTransition();
        if (transition != null && transition.nodes != LevelScene.nodesOf(scene)) {
            BaseScreen.clearPendingTransition();
            transition = null;
        }
        scene.handleEvent(scene.createMoveEvent());
        if (transition != null) {
            scene.handleCommand(6);
            scene.removeEntity(transition.portal);
        }
    }

    protected void draw(Graphics2 g, Camera camera) {
    }
}
