package unnamed;

import java.util.Vector;

/**
 * The town's choices. Page 0: the dungeons, the battlefields and the shop; page 1: back to town
 * after the quest; page 2: the shop, consumables to buy and sell, then the equipment in stock.
 */
public final class TownAction extends ListMenu {

    private static final String[][] PAGES = {
        {"H\u1ea6M NG\u1ee4C: " + GameData.instance.levelNames[0], "H\u1ea6M NG\u1ee4C: " + GameData.instance.levelNames[1], "CHI\u1ebeN TR\u01af\u1edcNG", "C\u1eecA H\u00c0NG"},
        {"NHI\u1ec6M V\u1ee4 HO\u00c0N TH\u00c0NH! V\u1ec0 TH\u00c0NH"}};
    private final int page;
    private final Vector stock;

    public TownAction(int page) {
        this(page, page == 2 ? Item.collectByMask(0) : null);
    }

    private TownAction(int page, Vector stock) {
        super(page == 2 ? shopLabels(stock) : PAGES[page]);
        this.page = page;
        this.stock = stock;
    }

    /**
     * Buy and sell rows for the three consumables, then one row per piece of equipment in stock:
     * the weapons of the difficulty and the armour up to the hero's level.
     */
    private static String[] shopLabels(Vector stock) {
        Vector armour = Item.collectByFlag(0, GameState.getLevel() + 10, 1);
        for (int i = 0; i < armour.size(); i++) {
            stock.addElement(armour.elementAt(i));
        }
        String[] labels = new String[6 + stock.size()];
        for (int kind = 0; kind < 3; kind++) {
            labels[kind] = "MUA " + Medal.names[kind];
            labels[3 + kind] = "B\u00c1N " + Medal.names[kind];
        }
        for (int i = 0; i < stock.size(); i++) {
            Item item = (Item) stock.elementAt(i);
            labels[6 + i] = item.getName() + " $" + item.getBuyPrice();
        }
        return labels;
    }

    public void onSelect() {
        int i = getSelectedIndex();
        if (page == 1) {
            close();
            BaseScreen.clearPendingTransition();
            ForestScreen.leaveLevel();
        } else if (page == 0 && i < 2) {
            close();
            Engine.getScene().push(new TutorialPage(GameData.instance.dungeonLevels, i));
        } else if (page == 0 && i == 2) {
            close();
            Engine.getScene().push(new LevelSelectMenu(0));
        } else if (page == 0) {
            Engine.getScene().push(new TownAction(2));
        } else if (i < 6) {
            Engine.getScene().push(new ItemMenu(i < 3 ? (byte) 1 : (byte) 3, i % 3));
        } else {
            Item item = (Item) stock.elementAt(i - 6);
            if (GameState.getCoins() >= item.getBuyPrice()) {
                GameState.addCoins(-item.getBuyPrice());
                GameState.getInventory().add(new ItemDrop(item.getKind()));
                Engine.getScene().push(new MessageDialog("\u0110\u00c3 MUA " + item.getName(), (byte) 0));
            } else {
                Engine.getScene().push(new MessageDialog("KH\u00d4NG \u0110\u1ee6 TI\u1ec0N", (byte) 0));
            }
        }
    }
}
