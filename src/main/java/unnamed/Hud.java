package unnamed;

/**
 * A move into a room: the room's name, its width and the view that is set on the entry point.
 */
public final class Hud {

    private final LevelScene scene;
    private final String name;

    public Hud(LevelScene scene, String name, int eventId) {
        this.scene = scene;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return scene.getScreenWidth();
    }

    public Camera getCamera() {
        return scene.getCamera();
    }
}
