/*
 * A centred panel screen with a title tab and two soft-key labels fixed at the display's bottom
 * corners. Subclasses draw the body through renderContent, and taps on those corners are turned
 * into key codes 16 and 64.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class MessageBox extends Screen {

	public MessageBox(String title, int width, int height) {
		this.title = title;

		// Centres the box on the display. On a 240x320 display the one-argument constructor gives
		// 208x304 at (16,8).
		setBounds((Engine.getDisplayWidth() - width) >> 1, (Engine.getDisplayHeight() - height) >> 1, width, height);
	}

	public MessageBox(String title) {
		this(title, Engine.getDisplayWidth() - 32, Engine.getDisplayHeight() - 16);

	}

	protected final void drawContent(Graphics2 g) {

		// The panel body starts 10 pixels down so the title tab can overlap its top edge. Content
		// gets the reduced height.
		g.translate(0, 10);
		Assets.drawPanel(g, 0, 0, getWidth(), getHeight() - 10);
		renderContent(g, getWidth(), getHeight() - 10);
		g.translate(0, -10);
		// The title sits on a tab across the panel's top edge, over the content.
		int tabWidth = Graphics2.getFont().stringWidth(title) + 16;
		Assets.drawPanelBase(g, (getWidth() - tabWidth) >> 1, 0, tabWidth, 16);
		Assets.drawPanelBorder(g, (getWidth() - tabWidth) >> 1, 0, tabWidth, 16);
		g.setColor(0xffd700);
		g.drawString(title, getWidth() >> 1, 1, Graphics.TOP | Graphics.HCENTER);
		// Removing the screen offset puts the two labels in display coordinates. The later
		// translate restores the offset for the caller.
		g.translate(-getX(), -getY());
		g.setColor(0xffffff);
		g.drawString("确定", 0, Engine.getDisplayHeight(), Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("返回", Engine.getDisplayWidth(), Engine.getDisplayHeight(), Graphics.BOTTOM | Graphics.RIGHT);
		g.translate(getX(), getY());

	}

	protected void renderContent(Graphics2 g, int width, int height) {

	}

	public boolean onPointer(int x, int y) {

		// Only the bottom 24 pixels of the display respond. Taps within 50 pixels of the left edge
		// send key 16, and taps within 50 of the right edge send 64. Every tap reports handled.
		if (y >= Engine.getDisplayHeight() - 24 && y <= Engine.getDisplayHeight()) {
			if (x >= 0 && x <= 50) {
				onKey(16);
			} else if (x >= Engine.getDisplayWidth() - 50 && x <= Engine.getDisplayWidth()) {
				onKey(64);
			}
		}
		return true;
	}

	private final String title;
}
