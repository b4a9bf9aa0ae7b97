/*
 * Builds two images once, on the first getInstance call: a 20 px item slot square and a 128 x 16
 * strip of eight medal discs. The static draw helpers need no instance and draw straight into a
 * Graphics2 with a shared palette of panel, gold border and highlight colours.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The shared UI pieces, drawn with plain shapes: panels, highlight, buttons, the soft-key footer,
 * the item slot and the medal icons.
 */
public final class Assets {

    private static Assets instance;
    public final Image slotImage;
    public final Image medalIcons;

    private Assets() {
        slotImage = Image.createImage(20, 20);
        Graphics g = slotImage.getGraphics();
        g.setColor(0x303850);
        g.fillRect(0, 0, 20, 20);
        g.setColor(0xaa8d60);
        g.drawRect(0, 0, 19, 19);
        medalIcons = Image.createImage(128, 16);
        g = medalIcons.getGraphics();
        for (int kind = 0; kind < 8; kind++) {
            g.setColor(MEDAL_COLOURS[kind]);
            // Each kind gets a 16 px cell with a 12 px disc inset by 2, so kind 3 is drawn from x
            // = 50.
            g.fillArc(kind * 16 + 2, 2, 12, 12, 0, 360);
        }
    }

    /**
     * One colour per medal kind from 0 to 7. It is static, so it is already set when the
     * constructor reads it.
     */
    private static final int[] MEDAL_COLOURS = {0xe03030, 0x30a0e0, 0xf0f0f0, 0xc08040, 0xc0c0c0, 0xffd700, 0x404040, 0x404040};

    public static Assets getInstance() {
        if (instance == null) {
            instance = new Assets();
        }
        return instance;
    }

    public static void drawPanelBase(Graphics2 g, int x, int y, int w, int h) {
        g.setColor(0x1c2238);
        g.fillRect(x, y, w, h);
    }

    public static void drawPanelBorder(Graphics2 g, int x, int y, int w, int h) {
        g.setColor(0xaa8d60);
        g.drawRect(x, y, w - 1, h - 1);
    }

    private static Image shade;

    /**
     * A see-through dark panel with its border: what lies under it, such as a selection, shows.
     */
    public static void drawPanel(Graphics2 g, int x, int y, int w, int h) {
        if (shade == null) {
            // 512 x 16 pixels, each the panel base colour with alpha 0xd8, so the panel darkens
            // what lies below without hiding it.
            int[] argb = new int[512 * 16];
            for (int i = 0; i < argb.length; i++) {
                argb[i] = 0xd81c2238;
            }
            shade = Image.createRGBImage(argb, 512, 16, true);
        }
        // Tiles the strip down in 16 px bands, and the last band is cut to the height left. For
        // example, h = 40 draws bands of 16, 16 and 8.
        for (int row = 0; row < h; row += 16) {
            g.drawRegion(shade, 0, 0, Math.min(w, 512), Math.min(16, h - row), Sprite.TRANS_NONE, x, y + row, Graphics.TOP | Graphics.LEFT);
        }
        drawPanelBorder(g, x, y, w, h);
    }

    public static void drawHighlight(Graphics2 g, int x, int y, int w, int h) {
        g.setColor(0xffd700);
        g.drawRect(x, y, w - 1, h - 1);
        // A second rectangle 1 px inside the first makes the frame 2 px thick.
        g.drawRect(x + 1, y + 1, w - 3, h - 3);
    }

    /**
     * A round 20 px button with its label, placed by the anchor like an image.
     */
    public static void drawButton(Graphics2 g, int type, String label, int x, int y, int anchor) {
        // Moves the anchor point to the top-left corner. For example, HCENTER | VCENTER at 50, 50
        // puts the disc at 40..60.
        x -= (anchor & Graphics.HCENTER) != 0 ? 10 : (anchor & Graphics.RIGHT) != 0 ? 20 : 0;
        y -= (anchor & Graphics.VCENTER) != 0 ? 10 : (anchor & Graphics.BOTTOM) != 0 ? 20 : 0;
        g.setColor(type == 1 ? 0x3a6ea5 : 0x606060);
        g.fillArc(x, y, 20, 20, 0, 360);
        g.setColor(0xffffff);
        g.drawString(label, x + 10, y + 10, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * True while the pointer is held on the 20 px button at x, y in the current translation.
     */
    public static boolean isButtonHovered(Graphics2 g, int x, int y, int anchor) {
        Engine engine = Engine.getInstance();
        if (!engine.pointerDown) {
            return false;
        }
        // Adds the translation because the pointer is in screen coordinates. A centred anchor
        // already names the centre, and any other anchor is treated as the left or top edge, 10 px
        // from the centre.
        int cx = x + g.getTranslateX() + ((anchor & Graphics.HCENTER) != 0 ? 0 : 10);
        int cy = y + g.getTranslateY() + ((anchor & Graphics.VCENTER) != 0 ? 0 : 10);
        // The test is the 21 x 21 square around the centre, not the disc itself.
        return Math.abs(engine.pointerX - cx) <= 10 && Math.abs(engine.pointerY - cy) <= 10;
    }

    public static void drawFooter(Graphics2 g, int width, int height) {
        g.setColor(0xffffff);
        // The two soft-key labels go in the bottom-left and bottom-right corners.
        g.drawString("X\u00c1C \u0110\u1ecaNH", 0, height, Graphics.BOTTOM | Graphics.LEFT);
        g.drawString("TR\u1ede V\u1ec0", width, height, Graphics.BOTTOM | Graphics.RIGHT);
    }
}
