/*
 * Builds the list of rows once, when the screen opens: medals for the consumable kinds, then the
 * carried equipment, then the worn equipment. Keys move the selection, back closes the screen, and
 * confirm closes it and pushes the chosen row's menu. Drawing scrolls the list so the selected row
 * stays visible above the tooltip.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * The consumables with their counts, the accessories owned, then the equipment carried and worn.
 * A consumable opens its ItemMenu, an accessory its details, equipment its own menu.
 */
public final class InventoryScreen extends MessageBox {

    private final Vector rows = new Vector();
    private int selected;

    public InventoryScreen() {
        super("\u0110\u1ea0O C\u1ee4");
        // Kinds 0 to 2 are always listed, even at a count of zero; kinds 3 to 5 only when the hero
        // has some.
        for (int kind = 0; kind < 6; kind++) {
            if (kind < 3 || GameState.getCount(kind) > 0) {
                Medal medal = new Medal(kind);
                medal.setCount(GameState.getCount(kind));
                rows.addElement(medal);
            }
        }
        Inventory inventory = GameState.getInventory();
        for (int i = 0; i < inventory.items.size(); i++) {
            rows.addElement(inventory.items.elementAt(i));
        }
        for (int i = 0; i < inventory.equipped.size(); i++) {
            rows.addElement(inventory.equipped.elementAt(i));
        }
    }

    public boolean onKey(int key) {
        selected = ListMenu.moveSelection(key, selected, rows.size());
        // The three medals always listed keep the list from being empty, so this lookup has a row
        // to return.
        Item item = (Item) rows.elementAt(selected);
        if (key == 64) {
            close();
        } else if (ListMenu.isConfirm(key)) {
            close();
            // Medal kinds below 3 get ItemMenu type 0 and the rest type 2; other items build their
            // own menu.
            Engine.getScene().push(item instanceof Medal ? new ItemMenu(item.getKind() < 3 ? (byte) 0 : (byte) 2, item.getKind()) : item.createMenu());
        }
        return true;
    }

    protected void renderContent(Graphics2 g, int width, int height) {
        int rowHeight = 24;
        // Scrolls just far enough to show the selected row; with a height of 200, five rows fit,
        // so selecting row 7 starts the list at row 3.
        int first = Math.max(0, selected - (height - 60) / rowHeight + 1);
        Vector worn = GameState.getInventory().equipped;
        // Stops before a row would come within 50 pixels of the bottom, leaving the space where
        // the tooltip is drawn at height minus 48.
        for (int i = first; i < rows.size() && (i - first + 1) * rowHeight < height - 50; i++) {
            Item item = (Item) rows.elementAt(i);
            int y = 8 + (i - first) * rowHeight;
            item.drawItem(g, 8, y, Graphics.TOP | Graphics.LEFT);
            g.setColor(item.getColorRgb());
            g.drawString(item.getLabel() + (worn.contains(item) ? " [E]" : ""), 34, y + 2, Graphics.TOP | Graphics.LEFT);
            if (i == selected) {
                Assets.drawHighlight(g, 4, y - 2, width - 8, rowHeight);
            }
        }
        ((Item) rows.elementAt(selected)).drawTooltip(g, 0, height - 48, width);
    }
}
