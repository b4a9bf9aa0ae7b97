package unnamed;

import java.util.Vector;

/**
 * One room of a level: its type, the enemy rows ({type, level, counted}), the items, coins and
 * drops lying in it, and its flags.
 */
public final class TileData {

    public final int typeId;
    public byte enemyType;
    /**
     * The counted elites left in the room.
     */
    public int eliteCount;
    /**
     * The bosses left in the room.
     */
    public int bossCount;
    public boolean locked;
    public boolean visited;
    public boolean cleared;
    public final Vector enemyRows = new Vector();
    public final Vector items = new Vector();
    public final Vector coins = new Vector();
    public final Vector drops = new Vector();

    public TileData(int typeId) {
        this.typeId = typeId;
    }

    public int getOriginX() {
        return GameData.instance.tileColumns[typeId];
    }

    public int getOriginY() {
        return GameData.instance.tileRows[typeId];
    }

    public boolean matches(int x, int y) {
        return getOriginX() == x && getOriginY() == y;
    }
}
