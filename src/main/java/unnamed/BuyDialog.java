/*
 * A dialog 80 px high, centred vertically with 16 px side margins. The kind bought is the menu's
 * current item slot, which also indexes Medal.prices.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Asks how many of the menu's consumable to buy: left and right pick a number from min to max,
 * confirm pays the price of each.
 */
public class BuyDialog extends Dialog {

    private final ItemMenu menu;
    private final String text;
    private final int min;
    private final int max;
    private int amount;

    public BuyDialog(ItemMenu menu, String text, int min, int max) {
        this.menu = menu;
        this.text = text;
        this.min = min;
        this.max = max;
        // Starts at the smallest allowed amount.
        amount = min;
        setBounds(16, (Engine.getDisplayHeight() >> 1) - 40, Engine.getDisplayWidth() - 32, 80);
    }

    protected final int getKind() {
        return ItemMenu.getItemSlot(menu);
    }

    public final int getAmount() {
        return amount;
    }

    /**
     * What the chosen amount costs.
     */
    protected int getTotal() {
        // For example, 3 at a price of 50 costs 150.
        return amount * Medal.prices[getKind()];
    }

    public boolean onKey(int key) {
        if (key == 4 || key == 8) {
            // Key 8 adds one and key 4 removes one. The result is clamped, so with min 1 and max
            // 5, pressing right at 5 keeps 5.
            amount = Math.max(min, Math.min(max, amount + (key == 8 ? 1 : -1)));
            return true;
        }
        return super.onKey(key);
    }

    public void onConfirm() {
        // The dialog closes first, so when coins run short the message is pushed alone onto the
        // scene.
        close();
        int cost = getTotal();
        // When coins are short, neither the coins nor the count change.
        if (GameState.getCoins() < cost) {
            Engine.getScene().push(new MessageDialog("KH\u00d4NG \u0110\u1ee6 TI\u1ec0N", (byte) 0));
            return;
        }
        GameState.addCoins(-cost);
        GameState.addCount(getKind(), amount);
    }

    protected void drawContent(Graphics2 g) {
        Assets.drawPanel(g, 0, 0, getWidth(), getHeight());
        g.setColor(0xffffff);
        g.drawString(text, getWidth() >> 1, 8, Graphics.TOP | Graphics.HCENTER);
        g.drawString("< " + amount + " >", getWidth() >> 1, 30, Graphics.TOP | Graphics.HCENTER);
        g.drawString("$" + getTotal(), getWidth() >> 1, 50, Graphics.TOP | Graphics.HCENTER);
        Assets.drawFooter(g, getWidth(), getHeight());
    }
}
