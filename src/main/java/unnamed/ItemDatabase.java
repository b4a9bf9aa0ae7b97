package unnamed;

/**
 * Names and item tables: the four professions, the pets, the base equipment and the suit and
 * legend entries built on it, and the drop rates of the two drop tables (0 plain, 1 locked room).
 */
public final class ItemDatabase {

    public static final ItemDatabase data = new ItemDatabase();

    public final String[] heroTypeNames = {"K\u1ef4 S\u0128", "DU HI\u1ec6P", "THU\u1eacT S\u0128", "TH\u00cdCH KH\u00c1CH"};
    public final String[] professionTitles = {"K\u1ef4 S\u0128 TH\u00c1NH \u0110\u01af\u1edcNG", "DU HI\u1ec6P R\u1eeaNG XANH", "THU\u1eacT S\u0128 H\u1eaeC \u00c1M", "TH\u00cdCH KH\u00c1CH B\u00d3NG \u0110\u00caM"};
    public final String[] professionDescriptions = {
        "CHI\u1ebeN S\u0128 C\u1eacN CHI\u1ebeN, S\u1ee8C KH\u1eceE CAO, PH\u00d2NG NG\u1ef0 V\u1eeeNG CH\u1eaeC, TH\u00cdCH H\u1ee2P NG\u01af\u1edcI M\u1edaI CH\u01a0I.",
        "CUNG TH\u1ee6 NHANH NH\u1eb8N, \u0110\u00c1NH T\u1eea XA, N\u00c9 TR\u00c1NH T\u1ed0T.",
        "PH\u00c1P S\u01af D\u00d9NG MA PH\u00c1P, S\u00c1T TH\u01af\u01a0NG L\u1edaN NH\u01afNG M\u00c1U \u00cdT.",
        "S\u00c1T TH\u1ee6 \u1ea8N M\u00ccNH, \u0110\u00d2N CH\u00cd M\u1ea0NG, T\u1ed0C \u0110\u1ed8 CAO."};
    public final String[] petNames = {"B\u1ed8 X\u01af\u01a0NG", "H\u1ed2 Y\u00caU", "S\u00d3I X\u00c1M"};

    public final Object[] baseItems = {"KI\u1ebeM S\u1eaeT", "N\u1ece G\u1ed6", "TR\u01af\u1ee2NG G\u1ed6", "CH\u1ee6Y TH\u1ee6", "GI\u00c1P DA", "GI\u00c1P X\u00cdCH", "M\u0168 S\u1eaeT", "NH\u1eaaN B\u1ea0C", "KI\u1ebeM TH\u00c9P", "GI\u00c1P B\u1ea0C", "M\u0168 V\u00c0NG", "NH\u1eaaN V\u00c0NG"};
    public final int[] baseFlags = {1, 1, 1, 1, 2, 2, 4, 8, 1, 2, 4, 8};
    public final int[] baseLevels = {1, 4, 8, 12, 1, 10, 15, 20, 40, 50, 70, 90};
    public final int[][] baseLevelRanges = {{1, 20}, {1, 25}, {5, 30}, {8, 35}, {1, 20}, {8, 30}, {10, 40}, {15, 50}, {35, 80}, {45, 90}, {60, 120}, {80, 150}};

    /**
     * The lottery draws from the first third of the suit and legend tables: between them a weapon,
     * an armour, a helmet and a ring.
     */
    public final Object[] suitItems = {"B\u1ed8 K\u1ef4 S\u0128", "B\u1ed8 DU HI\u1ec6P", "B\u1ed8 THU\u1eacT S\u0128", "B\u1ed8 TH\u00cdCH KH\u00c1CH", "B\u1ed8 CHI\u1ebeN BINH", "B\u1ed8 TH\u1ee2 S\u0102N"};
    public final int[] suitBaseIds = {8, 9, 10, 11, 5, 1};
    public final int[][] suitLevelRanges = {{1, 60}, {20, 90}, {40, 120}, {60, 150}, {8, 30}, {1, 25}};
    public final int[] suitUnlockIds = {-1, 9, 10, 11, -1, -1};

    public final Object[] legendItems = {"NH\u1eaaN HUY\u1ec0N THO\u1ea0I", "M\u0168 HUY\u1ec0N THO\u1ea0I", "KI\u1ebeM HUY\u1ec0N THO\u1ea0I", "GI\u00c1P HUY\u1ec0N THO\u1ea0I", "N\u1ece HUY\u1ec0N THO\u1ea0I", "TR\u01af\u1ee2NG HUY\u1ec0N THO\u1ea0I"};
    public final int[] legendBaseIds = {11, 10, 8, 9, 1, 2};
    public final int[][] legendLevelRanges = {{30, 120}, {60, 180}, {1, 60}, {45, 150}, {20, 90}, {40, 150}};
    public final int[] legendUnlockIds = {-1, -1, 8, -1, -1, -1};

    /**
     * Per table: the boss drop gate, then the chances of rarity tiers 1 to 3.
     */
    public final int[][] dropRates = {{60, 10, 25, 50}, {100, 20, 40, 70}};
    public final int[] rareDropRates = {30, 60};
}
