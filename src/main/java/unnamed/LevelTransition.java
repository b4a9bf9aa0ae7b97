package unnamed;

/**
 * A portal at (x, y) in room nodeIndex of a level; with the level's rooms it is also a save slot's
 * checkpoint.
 */
public final class LevelTransition {

    public final int levelId;
    public final int nodeIndex;
    public final int x;
    public final int y;
    public final boolean clearOnArrival;
    public TileData[] nodes;
    GameObject portal;

    public LevelTransition(int levelId, int nodeIndex, int x, int y, boolean clearOnArrival) {
        this.levelId = levelId;
        this.nodeIndex = nodeIndex;
        this.x = x;
        this.y = y;
        this.clearOnArrival = clearOnArrival;
    }

    public boolean isArrivedAt(PlayerCharacter player) {
        return Math.abs(player.getGridX() - x) <= 16 && Math.abs(player.getGridY() - y) <= 12;
    }
}
