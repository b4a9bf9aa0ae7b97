package unnamed;

import java.util.Vector;

/**
 * One room of a level: its type, the enemy rows (tags: {type, level, counted}), the items, coins
 * (skills) and drops (effects) lying in it, and its flags.
 */
public final class TileData {

    public final int typeId;
    public byte quality;
    /**
     * The counted elites left in the room.
     */
    public int slotId;
    /**
     * The bosses left in the room.
     */
    public int count;
    public boolean locked;
    public boolean enabled;
    public boolean cleared;
    public final Vector tags = new Vector();
    public final Vector items = new Vector();
    public final Vector skills = new Vector();
    public final Vector effects = new Vector();

    public TileData(int typeId) {
        this.typeId = typeId;
    }

    public int getOriginX() {
        return GameData.instance.tileWidths[typeId];
    }

    public int getOriginY() {
        return GameData.instance.tileHeights[typeId];
    }

    public boolean matches(int x, int y) {
        return getOriginX() == x && getOriginY() == y;
    }
}
