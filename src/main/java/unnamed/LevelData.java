package unnamed;

/**
 * A battlefield: one wide room over a scrolling map, its enemies and a boss. It needs a rating to
 * enter; leaving it won raises the rating.
 */
public final class LevelData extends LevelScene {

    public static final String[] names = {GameData.instance.levelNames[2], GameData.instance.levelNames[3]};
    /**
     * The rating each battlefield needs, per difficulty.
     */
    public static final int[][] requirements = {{0, 3}, {4, 7}, {8, 12}};
    public static final int[] rankColors = {0x40a0ff, 0x40e0a0, 0xc060ff, 0xff8040, 0xffd700};
    private static final String[] MAPS = {"b1_hoang", "b2_bang"};
    private final ScrollingBackground map;

    public LevelData(int index) {
        map = new ScrollingBackground(MAPS[index]);
        map.init();
        loadLevel(2 + index);
        // Its one room is not typed a boss room, so the town scroll works here; the boss row is
        // added as a boss room's is, and BaseScreen counts the boss down.
        TileData room = nodesOf(this)[0];
        room.bossCount = 1;
        room.enemyRows.addElement(new int[] {getBossType(), getBossLevel(), 0});
    }

    public boolean isActive() {
        return false;
    }

    public int getSpawnCount(int index) {
        return 0;
    }

    public int getLockChance() {
        return 0;
    }

    public int getScreenWidth() {
        return map.getMapWidth();
    }

    protected void drawLayers(Graphics2 g) {
        map.drawLayers(g, getCamera());
    }

}
