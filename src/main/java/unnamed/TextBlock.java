/*
 * Splits a markup string into lines of positioned, coloured pieces in layout, then draws them or
 * reports them. Because lines starts empty, layout must run before draw, getLines or getHeight
 * return anything. Both layout and draw measure text with the shared Graphics2 font, so the stored
 * x offsets hold only while that font stays the same.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * Text laid out in lines with the strings' markup: |cRRGGBB or |CRRGGBB starts a colour, a lone |
 * ends it and |R breaks the line. Words wrap at the width.
 */
public final class TextBlock {

    private final String text;
    private final int width;
    private final int maxHeight;
    /**
     * Only the HCENTER bit is read, in draw; any other bits leave the lines left-aligned.
     */
    private int align = Graphics.TOP | Graphics.LEFT;
    /**
     * One Vector of pieces per line; a piece is {text, colour (-1 for the drawing colour), x}.
     */
    private final Vector lines = new Vector();

    public TextBlock(String text, int width, int height) {
        this.text = text;
        this.width = width;
        this.maxHeight = height;
    }

    public final void setAlign(int align) {
        this.align = align;
    }

    /**
     * Clears any earlier layout first, so calling it again rebuilds the lines instead of adding to
     * them.
     */
    public final void layout() {
        lines.removeAllElements();
        Vector line = new Vector();
        lines.addElement(line);
        int x = 0;
        int colour = -1;
        boolean spaceBefore = true;
        StringBuffer piece = new StringBuffer();
        int i = 0;
        // Runs one step past the end, where a virtual space flushes the last word.
        while (i <= text.length()) {
            char c = i < text.length() ? text.charAt(i) : ' ';
            // A '|' counts as a mark only inside the text, never as the virtual space at the end.
            boolean mark = c == '|' && i < text.length();
            if (c == ' ' || mark) {
                if (piece.length() > 0) {
                    String word = piece.toString();
                    int w = Graphics2.getFont().stringWidth(word);
                    // A word wraps only when a space came before it and its line already has
                    // something on it. So a word that directly follows a colour mark stays beside
                    // the piece before it, and a word wider than the width still goes on a line of
                    // its own.
                    if (spaceBefore && x > 0 && x + w > width) {
                        line = new Vector();
                        lines.addElement(line);
                        x = 0;
                    }
                    line.addElement(new Object[] {word, new Integer(colour), new Integer(x)});
                    x += w;
                    piece.setLength(0);
                    spaceBefore = false;
                }
                if (c == ' ') {
                    // No space is counted at the start of a line, so leading spaces don't indent.
                    if (x > 0) {
                        x += Graphics2.getFont().charWidth(' ');
                    }
                    spaceBefore = true;
                    i++;
                    continue;
                }
                char next = i + 1 < text.length() ? text.charAt(i + 1) : 0;
                // Example: in "|cFF0000red| ok", FF0000 becomes the colour and i jumps 8 chars to
                // "red". The lone '|' after it flushes "red" in that colour and resets to -1, so
                // "ok" gets the drawing colour. A |c followed by non-hex digits falls to the reset
                // branch, and the 'c' is read as text.
                if ((next == 'c' || next == 'C') && i + 8 <= text.length() && isHex(text.substring(i + 2, i + 8))) {
                    colour = Integer.parseInt(text.substring(i + 2, i + 8), 16);
                    i += 8;
                } else if (next == 'R') {
                    line = new Vector();
                    lines.addElement(line);
                    x = 0;
                    spaceBefore = true;
                    i += 2;
                } else {
                    colour = -1;
                    // Only the '|' is consumed here, so whatever follows it is read as text.
                    i++;
                }
                continue;
            }
            piece.append(c);
            i++;
        }
    }

    private static boolean isHex(String s) {
        for (int i = 0; i < s.length(); i++) {
            // Character.digit accepts both letter cases, so "ff00aa" and "FF00AA" both pass.
            if (java.lang.Character.digit(s.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * The laid-out lines as plain text, their pieces joined by spaces.
     */
    public final String[] getLines() {
        String[] plain = new String[lines.size()];
        for (int l = 0; l < plain.length; l++) {
            Vector line = (Vector) lines.elementAt(l);
            StringBuffer text = new StringBuffer();
            for (int p = 0; p < line.size(); p++) {
                text.append(p > 0 ? " " : "").append(((Object[]) line.elementAt(p))[0]);
            }
            plain[l] = text.toString();
        }
        return plain;
    }

    public final int getHeight() {
        // Example: 5 lines at a 16-pixel font height give 80, or maxHeight if that is smaller.
        return Math.min(maxHeight, lines.size() * Graphics2.getFont().getHeight());
    }

    private int lineWidth(Vector line) {
        if (line.isEmpty()) {
            return 0;
        }
        Object[] last = (Object[]) line.lastElement();
        // Pieces are added left to right, so the last piece's x plus its width is the line's
        // extent.
        return ((Integer) last[2]).intValue() + Graphics2.getFont().stringWidth((String) last[0]);
    }

    public final void draw(Graphics2 g, int x, int y) {
        int base = g.getColor();
        for (int l = 0; l < lines.size(); l++) {
            Vector line = (Vector) lines.elementAt(l);
            int lineX = x;
            if ((align & Graphics.HCENTER) != 0) {
                lineX += (width - lineWidth(line)) >> 1;
            }
            for (int p = 0; p < line.size(); p++) {
                Object[] piece = (Object[]) line.elementAt(p);
                int colour = ((Integer) piece[1]).intValue();
                // Colour -1 means whatever colour g had when draw began, and that colour is
                // restored at the end.
                g.setColor(colour < 0 ? base : colour);
                g.drawString((String) piece[0], lineX + ((Integer) piece[2]).intValue(), y, Graphics.TOP | Graphics.LEFT);
            }
            y += Graphics2.getFont().getHeight();
        }
        g.setColor(base);
    }
}
