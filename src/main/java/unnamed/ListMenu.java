package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A centred list: up and down move the selection, the confirm keys call onSelect, back closes.
 */
public class ListMenu extends Screen {

    private static final int ROW = 24;
    private final String[] labels;
    private int selected;

    public ListMenu(String[] labels) {
        this.labels = labels;
        int width = 0;
        for (int i = 0; i < labels.length; i++) {
            width = Math.max(width, Graphics2.getFont().stringWidth(labels[i]));
        }
        width = Math.min(Engine.getDisplayWidth() - 8, width + 40);
        int height = Math.min(labels.length, (Engine.getDisplayHeight() - 32) / ROW) * ROW + 16;
        setBounds((Engine.getDisplayWidth() - width) >> 1, (Engine.getDisplayHeight() - height) >> 1, width, height);
    }

    public final boolean hasSelection() {
        return selected >= 0 && selected < labels.length;
    }

    public final int getSelectedIndex() {
        return selected;
    }

    /**
     * The label object itself, so callers may compare it with ==.
     */
    public final String getSelectedLabel() {
        return labels[selected];
    }

    public void onSelect() {
    }

    /**
     * The row after a key among count rows: up and down move and wrap, other keys keep it.
     */
    static int moveSelection(int key, int selected, int count) {
        if (key == 1 || key == 1024) {
            return (selected + count - 1) % count;
        }
        return key == 2 || key == 65536 ? (selected + 1) % count : selected;
    }

    static boolean isConfirm(int key) {
        return key == 16 || key == 32 || key == 8192;
    }

    public boolean onKey(int key) {
        selected = moveSelection(key, selected, labels.length);
        if (isConfirm(key)) {
            onSelect();
        } else if (key == 64) {
            close();
        }
        return true;
    }

    /**
     * The rows that fit, scrolled to keep the selection in view.
     */
    protected void drawContent(Graphics2 g) {
        int rows = (getHeight() - 16) / ROW;
        int first = Math.max(0, selected - rows + 1);
        Assets.drawPanel(g, 0, 0, getWidth(), getHeight());
        Assets.drawHighlight(g, 4, 8 + (selected - first) * ROW, getWidth() - 8, ROW);
        g.setColor(0xffffff);
        for (int i = first; i < first + rows; i++) {
            g.drawString(labels[i], getWidth() >> 1, 8 + (i - first) * ROW + (ROW >> 1), Graphics.HCENTER | Graphics.VCENTER);
        }
    }
}
