/*
 * A type 1 message dialog owned by an IntroScene. Confirming closes it and pushes a Command built
 * from this dialog and 0.
 */
package unnamed;

final class QuitConfirmDialog extends MessageDialog {

	QuitConfirmDialog(IntroScene scene, String text, byte type) {
		super(text, (byte) 1);
		owner = scene;
	}

	public final void onConfirm() {
		close();
		Engine.getScene().push(new Command(this, 0));
	}

	static IntroScene getOwner(QuitConfirmDialog dialog) {
		return dialog.owner;
	}

	private final IntroScene owner;

}
