/*
 * A full-screen list of GameState.slotCount save slots. Each slot is a 68-pixel panel with text
 * lines and an optional animated Character at its right. Subclasses supply the labels and
 * characters through getSlotLabels and createSlot, and react through onConfirm and onBack. Keys
 * move the selection, which is drawn in red.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class SlotSelectScreen extends Screen {

	public SlotSelectScreen(int selectedSlot, String title) {
		super(0, 0, Engine.getDisplayWidth(), Engine.getDisplayHeight());
		this.selectedSlot = selectedSlot;
		this.title = title;
		// Any exception while the slots are built is printed and swallowed. Entries not yet filled
		// stay null.
		try {
			slotLabels = new String[GameState.slotCount][];
			slots = new Character[GameState.slotCount];
			for (int i = 0; i < GameState.slotCount; i++) {
				// These overridable methods run from the base constructor, so a subclass's own
				// fields are still unset when they are called.
				slotLabels[i] = getSlotLabels(i);
				slots[i] = createSlot(i);
				if (slots[i] != null) {
					slots[i].setFrame(2);
					slots[i].reset();
				}
			}

		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public String[] getSlotLabels(int i) {
		return null;
	}

	public final void setSlotLabels(String[] slotLabels, int slotIndex) {
		this.slotLabels[slotIndex] = slotLabels;
	}

	public Character createSlot(int i) {
		return null;
	}

	public final int getSelectedSlot() {
		return selectedSlot;
	}

	private void selectSlot(int index) {
		selectedSlot = index;
		if (slots[index] != null)
			slots[index].setAction(3);
	}

	public final void update() {
		for (int i = 0; i < GameState.slotCount; i++)
			if (slots[i] != null)
				slots[i].animate();

	}

	protected final void drawContent(Graphics2 g) {
		int titleHeight = 28;
		// Every panel spans the full width.
		int slotWidth = getWidth();
		Assets.drawPanel(g, 0, 0, slotWidth, 28);

		g.drawOutlinedString(title, 0, 0xffffff, getWidth() >> 1, 24, Graphics.BOTTOM | Graphics.HCENTER);
		int y = titleHeight;
		int x = 0;

		for (int i = 0; i < GameState.slotCount; i++) {
			if (i == selectedSlot) {
				g.setColor(0xff0000);
				g.fillRect(0, y, slotWidth, 68);
			}
			Assets.drawPanel(g, 0, y, slotWidth, 68);

			if (slotLabels[i] != null) {
				g.setColor(0xffffff);
				// Centres the lines in the 68-pixel panel. Two lines of a 16-pixel font start 18
				// pixels down.
				int topY = y + ((68 - (slotLabels[i].length * Graphics2.getFont().getHeight())) >> 1);
				for (int j = 0; j < slotLabels[i].length; j++) {
					g.drawString(slotLabels[i][j], x + 10, topY, Graphics.TOP | Graphics.LEFT);
					topY += Graphics2.getFont().getHeight();
				}

			}
			y += 68;
		}

		// Characters are drawn in a second pass. Each is repositioned every frame, 32 pixels from
		// the right edge and 8 above its panel's bottom, and rendered with a null camera.
		int slotY = titleHeight;
		for (int i = 0; i < GameState.slotCount; i++) {
			if (slots[i] != null) {
				slots[i].setPosition(slotWidth - 32, slotY + 68 - 8, 0);
				slots[i].render(g, null);
			}
			slotY += 68;
		}

		g.setColor(0xffffff);
		Assets.drawFooter(g, getWidth(), getHeight());

	}

	public final boolean onKey(int keyCode) {
		switch (keyCode) {
		case 1:
		case 1024:
			// Up stops at slot 0, and down stops at slot 3.
			if (selectedSlot > 0)
				selectSlot(selectedSlot - 1);
			break;
		case 2:
		case 65536:
			if (selectedSlot < 3)
				selectSlot(selectedSlot + 1);
			break;
		case 64:
			onBack();
			break;
		// Keys 16, 32 and 8192 confirm, and 64 goes back. Unlisted keys go to the base handler,
		// and every key reports handled.
		case 16:
		case 32:
		case 8192:
			onConfirm();
			break;

		default:
			super.onKey(keyCode);
			break;
		}
		return true;
	}

	public void onConfirm() {
	}

	public void onBack() {
		close();
	}

	private int selectedSlot;
	private String title;
	private Character slots[];
	private String slotLabels[][];
}
