/*
 * A dialog that wraps its message to the display width minus 48 and sizes itself to the text. It
 * draws the text on a panel with a divider above a 20-pixel footer. Type 0 shows a button at the
 * bottom right, and type 1 shows two text labels.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class MessageDialog extends Dialog {

	public MessageDialog(String message, byte type) {

		
		this.type = type;
		int textWidth = Engine.getDisplayWidth() - 48;
		int maxTextHeight = 1000;
		text = new TextBlock(message, textWidth, maxTextHeight);
		
		text.setAlign(Graphics.TOP | Graphics.HCENTER);
		text.layout();
		int height = text.getHeight();
		// Adds 4 pixels above and below the text, and the bounds then add 20 for the footer. A
		// 40-pixel text block therefore gives a dialog 68 high, vertically centred using the
		// height before the 20.
		height += 4 << 1;
		int width = (Engine.getDisplayWidth() - 16 - 16);
		setBounds(16, (Engine.getDisplayHeight() - height) >> 1, width, height + 20);

	}

	protected final void drawContent(Graphics2 g) {
		int width = getWidth();
		int height = getHeight();
		Assets.drawPanelBase(g, 0, 0, width, height);
		Assets.drawPanelBorder(g, 0, 0, width, height);
		g.setColor(0xffffff);
		text.draw(g, 4, 4);
		g.setColor(0xaa8d60);
		g.drawLine(4, height - 20, width - 4, height - 20);
		switch (type) {
		case 0:
			int offset = 0;
			// While hovered, the button is drawn 2 pixels higher.
			if (Assets.isButtonHovered(g, getWidth() - 10, getHeight() - 10, Graphics.HCENTER | Graphics.VCENTER)) {
				offset = 2;
			}
			Assets.drawButton(g, 1, "5", getWidth() - 10, getHeight() - 12 - offset, Graphics.HCENTER | Graphics.VCENTER);
			break;
		case 1:
			g.setColor(0xffffff);
			g.drawString("确定", 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
			g.drawString("返回", getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
			break;
		}
	}

	private TextBlock text;
	private byte type;
}
