package unnamed;

/**
 * A rectangle shown over a scene: drawn translated to its bounds, updated each frame, and given
 * the keys and taps while it is the top screen.
 */
public class Screen {

    private int x;
    private int y;
    private int width;
    private int height;
    private Screen parent;
    private boolean visible = true;

    public Screen() {
        this(0, 0, Engine.getDisplayWidth(), Engine.getDisplayHeight());
    }

    public Screen(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    public final void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final Screen getParent() {
        return parent;
    }

    public final void setParent(Screen parent) {
        this.parent = parent;
    }

    public final boolean isVisible() {
        return visible;
    }

    public void update() {
    }

    public void render(Graphics2 g) {
        if (visible) {
            g.translate(x, y);
            drawContent(g);
            g.translate(-x, -y);
        }
    }

    protected void drawContent(Graphics2 g) {
    }

    public boolean onKey(int key) {
        return false;
    }

    public boolean onPointer(int x, int y) {
        return false;
    }

    /**
     * Removes this screen from the container it is shown in.
     */
    public void close() {
        if (parent != null) {
            ((UiContainer) parent).removeChild(this);
        }
    }

    public void onAttach() {
    }

    public void onDetach() {
    }
}
