package unnamed;

/**
 * A sprite's animation data: the image of each part and the poses an action steps through, each
 * pose an int[] {dx, dy} offset of the parts.
 */
public final class Path {

    public final String[] frames;
    public final Object[] points;
    public final int width;
    public final int height;

    Path(String[] frames, Object[] points, int width, int height) {
        this.frames = frames;
        this.points = points;
        this.width = width;
        this.height = height;
    }
}
