package unnamed;

/**
 * An item's small picture.
 */
public final class Icon {
}
