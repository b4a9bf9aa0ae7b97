/*
 * Passes drawing calls to the device Graphics, filling in anchors where MIDP needs them. A zero
 * image anchor becomes TOP|LEFT, and text anchors missing a vertical or horizontal part get TOP or
 * LEFT. A VCENTER text anchor is turned into TOP, with y raised by half the font height.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Wraps the device Graphics with the one shared system font. Text anchors may use VCENTER, which
 * MIDP text does not take, so it is turned into TOP here.
 */
public final class Graphics2 {

    /**
     * Its height sets the shift drawString applies for VCENTER.
     */
    private static final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private final Graphics g;

    public Graphics2(Graphics g) {
        this.g = g;
    }

    public static Font getFont() {
        return font;
    }

    public final void setColor(int rgb) {
        // The mask drops the top byte, so colours given with an alpha byte still reach setColor as
        // plain RGB.
        g.setColor(rgb & 0xffffff);
    }

    public final int getColor() {
        return g.getColor();
    }

    public final void translate(int x, int y) {
        g.translate(x, y);
    }

    public final int getTranslateX() {
        return g.getTranslateX();
    }

    public final int getTranslateY() {
        return g.getTranslateY();
    }

    public final void fillRect(int x, int y, int w, int h) {
        g.fillRect(x, y, w, h);
    }

    public final void drawRect(int x, int y, int w, int h) {
        g.drawRect(x, y, w, h);
    }

    public final void drawLine(int x1, int y1, int x2, int y2) {
        g.drawLine(x1, y1, x2, y2);
    }

    public final void drawArc(int x, int y, int w, int h, int start, int arc) {
        g.drawArc(x, y, w, h, start, arc);
    }

    public final void fillArc(int x, int y, int w, int h, int start, int arc) {
        g.fillArc(x, y, w, h, start, arc);
    }

    public final void drawImage(Image image, int x, int y, int anchor) {
        g.drawImage(image, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
    }

    public final void drawRegion(Image image, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
        g.drawRegion(image, sx, sy, w, h, transform, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
    }

    /**
     * MIDP text rejects VCENTER. For example, VCENTER|HCENTER at y 100 with a 14-pixel font is
     * drawn at y 93 with TOP|HCENTER.
     */
    public final void drawString(String s, int x, int y, int anchor) {
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= font.getHeight() >> 1;
            anchor = (anchor & ~Graphics.VCENTER) | Graphics.TOP;
        }
        // An anchor of 0 ends up as TOP|LEFT after this step and the next one.
        if ((anchor & (Graphics.TOP | Graphics.BOTTOM | Graphics.BASELINE)) == 0) {
            anchor |= Graphics.TOP;
        }
        if ((anchor & (Graphics.LEFT | Graphics.RIGHT | Graphics.HCENTER)) == 0) {
            anchor |= Graphics.LEFT;
        }
        g.drawString(s, x, y, anchor);
    }

    /**
     * The string in the outline colour one pixel off on each side, then in the fill colour.
     */
    public final void drawOutlinedString(String s, int outline, int fill, int x, int y, int anchor) {
        // The outline colour is set once for the four offset copies, and the fill is drawn last so
        // it sits on top of them.
        setColor(outline);
        drawString(s, x - 1, y, anchor);
        drawString(s, x + 1, y, anchor);
        drawString(s, x, y - 1, anchor);
        drawString(s, x, y + 1, anchor);
        setColor(fill);
        drawString(s, x, y, anchor);
    }
}
