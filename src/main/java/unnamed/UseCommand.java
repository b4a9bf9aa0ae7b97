/*
 * When run, it equips its item through the shared inventory and then pushes a dialog naming the
 * item's tooltip; isCommand reports it as a command.
 */
package unnamed;

/**
 * The Menu command that puts the item on.
 */
public final class UseCommand extends MenuText {

    private final Item item;

    public UseCommand(Item item) {
        super("TRANG B\u1eca", 0xffffff);
        this.item = item;
    }

    public boolean isCommand() {
        return true;
    }

    public void run() {
        GameState.getInventory().equip(item);
        Engine.getScene().push(new MessageDialog("\u0110\u00c3 TRANG B\u1eca " + item.getTooltip(), (byte) 0));
    }
}
