/*
 * A one-shot entity. Its first update removes it and pushes a GridSelectScreen with travel off
 * over the scene. It draws nothing.
 */
package unnamed;

/**
 * Opens the level's map on the next frame.
 */
public final class OpenMenuEvent extends GameObject {

    private final LevelScene scene;

    public OpenMenuEvent(LevelScene scene) {
        super(scene, "effect", 0, 0, 0);
        this.scene = scene;
    }

    public void update() {
        // Removing itself first means the map opens only once.
        scene.removeEntity(this);
        GridSelectScreen map = new GridSelectScreen(scene);
        map.travel = false;
        scene.push(map);
    }

    protected void draw(Graphics2 g, Camera camera) {
    }
}
