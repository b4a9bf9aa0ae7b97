package unnamed;

/**
 * A box in the world: x across, y height (negative is up), z depth. A unit is inside when its
 * feet are within the box's x and z ranges and its body overlaps the height range.
 */
public final class Filter {

    private final int x;
    private final int y;
    private final int z;
    private final int width;
    private final int height;
    private final int depth;

    Filter(int x, int y, int z, int width, int height, int depth) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.width = width;
        this.height = height;
        this.depth = depth;
    }

    public boolean contains(GameMap unit) {
        int half = unit.getPath().width >> 1;
        return unit.getX() + half >= x && unit.getX() - half <= x + width
                && unit.getZ() >= z && unit.getZ() <= z + depth
                && unit.getY() - unit.getPath().height <= y + height && unit.getY() >= y;
    }
}
