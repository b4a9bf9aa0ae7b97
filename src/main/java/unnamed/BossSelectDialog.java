package unnamed;

/**
 * The boss rush choice; its menu row is never shown.
 */
public final class BossSelectDialog extends Dialog {

    public BossSelectDialog(MainMenu menu, String title, int value, int min, int max, int[] bossIds) {
    }
}
