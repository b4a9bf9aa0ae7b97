/*
 * A menu command that pushes a MessageDialog with the item's tooltip, type, count and power,
 * joined by "|R".
 */
package unnamed;

/**
 * The Menu command that shows the item's details.
 */
public final class InfoCommand extends MenuText {

    private final Item item;

    public InfoCommand(Item item) {
        super("C\u1eb6N K\u1ebc", 0xffffff);
        this.item = item;
    }

    public boolean isCommand() {
        return true;
    }

    public void run() {
        Engine.getScene().push(new MessageDialog(item.getTooltip() + "|R" + item.getTypeLabel() + "|R" + item.getCountLabel()
                + "|RS\u1ee8C M\u1ea0NH:" + item.getPower(), (byte) 0));
    }
}
