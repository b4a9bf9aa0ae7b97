package unnamed;

/**
 * The base items' kind bits: weapon, armour, helmet, ring.
 */
public final class ItemFlags {

    public static final int[] masks = {1, 2, 4, 8};
}
