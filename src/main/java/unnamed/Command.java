package unnamed;

/**
 * Carries out the exit that QuitConfirmDialog confirmed: shown, it ends the MIDlet.
 */
public final class Command extends Screen {

    private final QuitConfirmDialog dialog;
    private final int code;

    public Command(QuitConfirmDialog dialog, int code) {
        this.dialog = dialog;
        this.code = code;
    }

    public void onAttach() {
        Game.quit();
    }
}
