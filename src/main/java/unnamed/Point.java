package unnamed;

/**
 * A place on the ground: x across, z depth.
 */
public final class Point {

    public final int x;
    public final int z;

    public Point(int x, int z) {
        this.x = x;
        this.z = z;
    }
}
