package unnamed;

/**
 * An item lying in a room.
 */
public final class Actor {

    final Item item;
    final int x;
    final int y;

    Actor(Item item, int x, int y) {
        this.item = item;
        this.x = x;
        this.y = y;
    }
}
