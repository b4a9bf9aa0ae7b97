package unnamed;

/**
 * Asks how many of the menu's consumable to sell, for half the price of each.
 */
public final class SellDialog extends BuyDialog {

    public SellDialog(ItemMenu menu, String text, int min, int max) {
        super(menu, text, min, max);
    }

    /**
     * What the chosen amount pays, shown and paid alike.
     */
    protected int getTotal() {
        return super.getTotal() / 2;
    }

    public void onConfirm() {
        close();
        GameState.addCount(getKind(), -getAmount());
        GameState.addCoins(getTotal());
    }
}
