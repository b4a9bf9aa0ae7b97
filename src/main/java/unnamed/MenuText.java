/*
 * Non-null text is laid out once, in the width less 24, and the height is set to the text height
 * plus 4. A separator keeps its 6 px height and draws a line at y 3. Menu sets the selected flag.
 */
package unnamed;

/**
 * A line of a Menu: wrapped text in a colour; null text is a separator. Commands override run.
 */
public class MenuText extends Screen {

    private final TextBlock text;
    private final int colour;
    boolean selected;

    public MenuText(String text, int colour) {
        // This width, display width less 48, matches the width Menu gives its panel.
        super(0, 0, Engine.getDisplayWidth() - 48, 6);
        this.colour = colour;
        this.text = text == null ? null : new TextBlock(text, getWidth() - 24, 1000);
        if (this.text != null) {
            this.text.layout();
            setBounds(0, 0, getWidth(), this.text.getHeight() + 4);
        }
    }

    public boolean isCommand() {
        return false;
    }

    public void run() {
    }

    protected void drawContent(Graphics2 g) {
        g.setColor(colour);
        if (text == null) {
            g.drawLine(4, 3, getWidth() - 4, 3);
            return;
        }
        if (selected) {
            Assets.drawHighlight(g, 0, 0, getWidth(), getHeight());
            // The colour is set again after the highlight, so the text is drawn in the line's own
            // colour.
            g.setColor(colour);
        }
        // The text starts at x 22, which leaves the left margin where MedalIcon draws its icon.
        text.draw(g, 22, 2);
    }
}
