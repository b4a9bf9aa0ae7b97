package unnamed;

/**
 * A guard standing beside a door of the room.
 */
public final class DoorGuard extends GameObject {

    private int animated;

    public DoorGuard(BaseScreen world, String name, int x, int z) {
        super(world, name, x, 0, z);
    }

    /**
     * 0 keeps the guard still.
     */
    public void setAnimated(int animated) {
        this.animated = animated;
    }

    public void update() {
        if (animated != 0) {
            super.update();
        }
    }
}
