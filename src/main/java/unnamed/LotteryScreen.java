/*
 * A message box where back (key 64) closes it and any confirm key runs a draw. renderContent shows
 * the price, the current coins and the last result string.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * The lottery: each draw costs 100 coins and gives a random piece of equipment not yet owned.
 */
public final class LotteryScreen extends MessageBox {

    private static final int PRICE = 100;
    private String prize = "";

    public LotteryScreen() {
        super("L\u00d4 T\u00d4");
    }

    public boolean onKey(int key) {
        if (key == 64) {
            close();
        } else if (ListMenu.isConfirm(key)) {
            draw();
        }
        return true;
    }

    private void draw() {
        // The coin check comes first, so a short purse costs nothing and only sets the message.
        if (GameState.getCoins() < PRICE) {
            prize = "KH\u00d4NG \u0110\u1ee6 TI\u1ec0N";
            return;
        }
        // The argument is a random index from 0 to masks.length - 1. The coins are taken after the
        // pool is built, so an empty pool still costs the price.
        Vector prizes = Item.collectAvailable(MathUtil.randomInt(ItemFlags.masks.length));
        GameState.addCoins(-PRICE);
        if (prizes.isEmpty()) {
            prize = "KH\u00d4NG TR\u00daNG";
            return;
        }
        // Every collected prize has an equal chance. The chosen item goes to the inventory, and
        // its name becomes the shown result.
        Item item = (Item) prizes.elementAt(MathUtil.randomInt(prizes.size()));
        GameState.getInventory().add(item);
        prize = item.getName();
    }

    protected void renderContent(Graphics2 g, int width, int height) {
        g.setColor(0xffffff);
        g.drawString("M\u1ed6I L\u1ea6N " + PRICE + "$", width >> 1, 20, Graphics.TOP | Graphics.HCENTER);
        g.drawString("TI\u1ec0N:" + GameState.getCoins(), width >> 1, 44, Graphics.TOP | Graphics.HCENTER);
        g.setColor(0xffd700);
        g.drawString(prize, width >> 1, 90, Graphics.TOP | Graphics.HCENTER);
    }
}
