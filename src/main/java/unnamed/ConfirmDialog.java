package unnamed;

/**
 * Asks before a saved hero is overwritten: confirm saves over it, back keeps it.
 */
public final class ConfirmDialog extends MessageDialog {

    private final CreateArchiveScreen screen;

    public ConfirmDialog(CreateArchiveScreen screen, String text, byte type) {
        super(text, type);
        this.screen = screen;
    }

    public void onConfirm() {
        close();
        CreateArchiveScreen.confirmSave(screen);
    }
}
