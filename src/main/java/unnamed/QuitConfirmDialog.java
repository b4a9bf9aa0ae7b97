package unnamed;

final class QuitConfirmDialog extends MessageDialog {

	QuitConfirmDialog(IntroScene introscene, String text, byte type) {
		// Always built as type 1, whatever type is passed. Type 1 draws the two corner labels.
		super(text, (byte) 1);
		owner = introscene;
	}

	public final void onConfirm() {
		close();
		Engine.getScreens().push(new Command(this, 0));
	}

	static IntroScene getOwner(QuitConfirmDialog quitconfirmdialog) {
		return quitconfirmdialog.owner;
	}

	private final IntroScene owner;

}
