package unnamed;

/**
 * The view of a world: it follows the hero across a room or map wider than the display.
 */
public final class Camera {

    private final BaseScreen world;
    private int offsetX;
    private int focusX;
    private boolean visible = true;

    Camera(BaseScreen world) {
        this.world = world;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return 0;
    }

    public int getViewWidth() {
        return Engine.getDisplayWidth();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setPosition(int x, int y) {
        focusX = x;
    }

    /**
     * Snaps to the hero at once.
     */
    public void refresh() {
        if (world.getPlayer() != null) {
            focusX = world.getPlayer().getX();
        }
        update();
    }

    public void update() {
        if (visible && world.getPlayer() != null) {
            focusX = world.getPlayer().getX();
        }
        offsetX = Math.max(0, Math.min(world.getScreenWidth() - getViewWidth(), focusX - (getViewWidth() >> 1)));
    }
}
