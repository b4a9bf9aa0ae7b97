package unnamed;

/**
 * The world's tables. Levels 0 and 1 are dungeons of five rooms, levels 2 and 3 the battlefields,
 * one room each, typed counted-elite rooms with no elites (LevelData adds their boss).
 * A room type's column and row are tileColumns and tileRows, its door bits tileFlags (1 top,
 * 2 bottom, 4 left, 8 right) and its look spriteIndexes. Enemy types 0 to 3 are the plain ones,
 * 40 and 41 the bosses.
 */
public final class GameData {

    public static final GameData instance = new GameData();
    private static final int[][] LEVEL_SLOTS = {{0, 1, 2, 3, 4}, {5, 6, 7, 8, 9}, {10}, {11}};

    public final int[] levelSetIndices = {0, 1, 2, 3};
    public final int[] dungeonLevels = {0, 1};
    public final String[] levelNames = {"R\u1eeaNG T\u1ed0I", "HANG \u0110\u00c1", "HOANG M\u1ea0C", "B\u0102NG GI\u00c1"};
    public final int[] startXs = {0, 0, 0, 0};
    public final int[] startYs = {0, 0, 0, 0};
    public final byte[][] enemyTypes = {{0, 1, 0, 2}, {1, 2, 3, 3}, {0, 1, 2, 3}, {1, 2, 3, 3}};
    public final byte[] bossTypes = {40, 41, 40, 41};
    public final int[][] enemyLevelRanges = {{1, 2}, {2, 4}, {1, 3}, {3, 5}};

    public final int[] tileColumns = {0, 1, 0, 1, 2, 0, 1, 0, 1, 2, 0, 0};
    public final int[] tileRows = {0, 0, 1, 1, 1, 0, 0, 1, 1, 1, 0, 0};
    public final int[] tileTypes = {0, 1, 0, 0, 2, 0, 1, 0, 0, 2, 1, 1};
    public final int[] tileFlags = {10, 6, 9, 13, 4, 10, 6, 9, 13, 4, 0, 0};
    public final int[] spriteIndexes = {0, 1, 0, 1, 2, 3, 4, 3, 4, 5, 6, 6};

    public final int[] hasSpecialFlags = {0, 1, 1, 0, 1, 1, 0};
    public final int[] costs = {10, 20, 40, 20, 40, 80, 50};
    public final String[] roomNames = {"L\u1ed0I M\u00d2N", "HANG S\u00c2U", "PH\u00d2NG L\u00c3NH CH\u1ee6", "\u0110\u01af\u1edcNG H\u1ea6M", "H\u1ed2 N\u01af\u1edaC NG\u1ea6M", "PH\u00d2NG L\u00c3NH CH\u1ee6", "CHI\u1ebeN TR\u01af\u1edcNG"};
    public final int[] eventIds = {0, 1, 2, 3, 4, 5, 6};
    public final int[] sfxIds = {2, 4, 9, 11, 13, 16, 7};
    public final int[] topDoorXs = {0, 0, 0, 90, 150, 0, 0};
    public final int[] bottomDoorXs = {0, 150, 0, 0, 90, 0, 0};
    public final String[][] placementNames = {{"tree"}, {"tree", "tree"}, {}, {"tree"}, {}, {}, {"tree", "tree", "tree"}};
    public final short[][][] placements = {{{36, 168, 0}}, {{24, 168, 0}, {216, 168, 0}}, {}, {{204, 168, 0}}, {}, {}, {{100, 168, 0}, {300, 168, 0}, {500, 168, 0}}};

    public final String[] enemySprites = {"GW_lang", "GW_zhu", "GW_du", "GW_yao", "BOSS_shou", "BOSS_wang"};
    public final int[] enemyHealth = {40, 60, 50, 45, 160, 250};
    public final int[] enemyAttack = {3, 4, 3, 3, 5, 2};
    /**
     * 0 a plain enemy, 1 a Shooter boss, 2 the ShooterBoss.
     */
    public final int[] enemyKinds = {0, 0, 0, 0, 1, 2};
    /**
     * What a plain enemy's hit adds: 1 poison, 2 now and then a ring of bullets at its target.
     */
    public final int[] enemySkills = {0, 0, 1, 2, 0, 0};

    public static int[] levelSlots(int levelId) {
        return LEVEL_SLOTS[levelId];
    }

    /**
     * The enemy table row of an enemy type.
     */
    public static int enemyRow(int type) {
        return type >= 40 ? type - 36 : type;
    }
}
