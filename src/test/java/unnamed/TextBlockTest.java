package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import org.junit.Test;

public class TextBlockTest {

    private static Object[] piece(TextBlock text, int line, int index) {
        return (Object[]) ((Vector) text.lines.elementAt(line)).elementAt(index);
    }

    @Test
    public void markupColoursEndsAndBreaks() throws Exception {
        Harness.boot();
        TextBlock text = new TextBlock("|CFF0000CH\u00da \u00dd!||R A |c00ff00B| C", 200, 1000);
        text.layout();
        assertEquals(2, text.getLineCount());
        assertEquals("CH\u00da", piece(text, 0, 0)[0]);
        assertEquals(new Integer(0xff0000), piece(text, 0, 1)[1]);
        assertEquals("A", piece(text, 1, 0)[0]);
        assertEquals(new Integer(-1), piece(text, 1, 0)[1]);
        assertEquals(new Integer(0x00ff00), piece(text, 1, 1)[1]);
        assertEquals(new Integer(-1), piece(text, 1, 2)[1]);
        assertEquals(2 * Graphics2.getFont().getHeight(), text.getHeight());
    }

    @Test
    public void wordsWrapAtTheWidth() throws Exception {
        Harness.boot();
        TextBlock text = new TextBlock("MOT HAI BA BON NAM SAU BAY TAM CHIN MUOI", 60, 1000);
        text.layout();
        assertTrue(text.getLineCount() > 2);
        for (int l = 0; l < text.getLineCount(); l++) {
            Vector line = (Vector) text.lines.elementAt(l);
            Object[] last = (Object[]) line.lastElement();
            assertTrue(((Integer) last[2]).intValue() + Graphics2.getFont().stringWidth((String) last[0]) <= 60);
        }
    }
}
