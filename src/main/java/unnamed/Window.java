package unnamed;

/**
 * The top-level container of a scene: the screens shown over it, the last one on top.
 */
public final class Window extends UiContainer {

    public final void push(Screen screen) {
        addChild(screen);
    }

    /**
     * Closes the top screen and shows the new one in its place.
     */
    public final void replace(Screen screen) {
        if (!hasNoChildren()) {
            getLastChild().close();
        }
        addChild(screen);
    }
}
