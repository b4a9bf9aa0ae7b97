/*
 * A gold MenuText named from Medal.names. Its drawContent paints the Medal's item icon at the
 * top-left before the text.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A Menu line with a consumable's icon and name.
 */
public final class MedalIcon extends MenuText {

    private final Medal medal;

    public MedalIcon(int kind) {
        super(Medal.names[kind], 0xffd700);
        medal = new Medal(kind);
        // Keeps the line at least 22 px tall, even when the text is shorter.
        setBounds(0, 0, getWidth(), Math.max(getHeight(), 22));
    }

    protected void drawContent(Graphics2 g) {
        medal.drawItem(g, 0, 0, Graphics.TOP | Graphics.LEFT);
        super.drawContent(g);
    }
}
