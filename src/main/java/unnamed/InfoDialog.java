package unnamed;

/**
 * The message after a hero is saved into a slot: confirm closes it and the slot screen and starts
 * the new hero with the difficulty choice.
 */
public final class InfoDialog extends MessageDialog {

    private final Screen owner;

    public InfoDialog(Screen owner, String text, byte type) {
        super(text, type);
        this.owner = owner;
    }

    public void onConfirm() {
        close();
        owner.close();
        Engine.getScene().push(new DifficultySelect());
    }

    public void onBack() {
        onConfirm();
    }
}
