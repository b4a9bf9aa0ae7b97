/*
 * Renders TextBlock layouts onto a 240 by 320 image and counts pixels of a colour in bands of rows
 * to check markup colours, line breaks and wrapping. count draws the text at the origin, with
 * white set as the colour, on an image first filled with the default colour. It then reads the
 * pixels back through the harness. Each test lays out the block before asserting its height.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import org.junit.Test;

public class TextBlockTest {

    /**
     * How many pixels of the colour the text draws in rows top to bottom, from x on.
     */
    private static int count(TextBlock text, int colour, int top, int bottom, int x) {
        Image image = Image.createImage(240, 320);
        Graphics2 g = new Graphics2(image.getGraphics());
        g.fillRect(0, 0, 240, 320);
        g.setColor(0xffffff);
        text.draw(g, 0, 0);
        int[] screen = Harness.pixels(image);
        int found = 0;
        // Pixels are in row-major order, so rows top to bottom minus 1 run from index top*240, and
        // i % 240 is the column. For example, top 0 and bottom 16 scan indices 0 to 3839.
        for (int i = top * 240; i < bottom * 240; i++) {
            found += i % 240 >= x && (screen[i] & 0xffffff) == colour ? 1 : 0;
        }
        return found;
    }

    @Test
    public void markupColoursEndsAndBreaks() throws Exception {
        Harness.boot();
        // The laid-out height is exactly two font lines. The first band has red and no white. The
        // second band has no red but both green and white, so the colour set at the start ends at
        // the break.
        TextBlock text = new TextBlock("|CFF0000CH\u00da \u00dd!||R A |c00ff00B| C", 200, 1000);
        text.layout();
        int line = Graphics2.getFont().getHeight();
        assertEquals(2 * line, text.getHeight());
        assertTrue(count(text, 0xff0000, 0, line, 0) > 0);
        assertEquals(0, count(text, 0xffffff, 0, line, 0));
        assertEquals(0, count(text, 0xff0000, line, 2 * line, 0));
        assertTrue(count(text, 0x00ff00, line, 2 * line, 0) > 0);
        assertTrue(count(text, 0xffffff, line, 2 * line, 0) > 0);
    }

    @Test
    public void wordsWrapAtTheWidth() throws Exception {
        Harness.boot();
        // At width 60 the words need more than two lines. White appears somewhere but never from
        // column 61 on, so no line is drawn wider than the limit.
        TextBlock text = new TextBlock("MOT HAI BA BON NAM SAU BAY TAM CHIN MUOI", 60, 1000);
        text.layout();
        assertTrue(text.getHeight() > 2 * Graphics2.getFont().getHeight());
        assertTrue(count(text, 0xffffff, 0, 320, 0) > 0);
        assertEquals(0, count(text, 0xffffff, 0, 320, 61));
    }
}
