/*
 * The title scene: the Level base plays the scripted actors, and a three-row menu is drawn over
 * them. Keys move the selection, and confirm pushes the profession picker, the slot list or an
 * exit prompt.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The title: new game, load game and exit over the scripted actors.
 */
public final class IntroScene extends Level {

    /**
     * The order matters: handleKey takes index 0 as new game, 1 as load and 2 as exit.
     */
    static final String[] LABELS = {"TR\u00d2 CH\u01a0I M\u1edaI", "\u0110\u1eccC L\u01afU TR\u1eee", "THO\u00c1T"};
    private static final Script SCRIPT = new Script(
            new String[] {"ZJ_0", "ZJ_2", "GW_lang"},
            new boolean[] {false, false, true},
            new short[][] {{40, 90, 90}, {200, 150, 150}, {120, 120, 120}},
            new short[][] {{220, 220, 250}, {220, 220, 250}, {280, 280, 280}},
            new byte[][] {{0, 3, 0}, {0, 0, 0}, {0, 0, 3}},
            new byte[][] {{0, 0, 2}, {2, 2, 0}, {0, 2, 2}},
            new byte[][] {{1, 1, 1}, {1, 1, 1}, {0, 1, 1}});
    private int selected;

    public IntroScene() {
        super(SCRIPT);
    }

    public boolean handleKey(int key) {
        // The selection moves before the confirm check, so confirm acts on the row already chosen.
        selected = ListMenu.moveSelection(key, selected, LABELS.length);
        if (ListMenu.isConfirm(key)) {
            // The cast gives the nested conditional one type, Screen, across its three dialogs.
            push(selected == 0 ? new Hero(0) : selected == 1 ? (Screen) new ArchiveItem(0) : new QuitConfirmDialog(this, "THO\u00c1T TR\u00d2 CH\u01a0I?", (byte) 1));
        }
        return true;
    }

    protected void drawScene(Graphics2 g) {
        super.drawScene(g);
        g.drawOutlinedString("TRANG CH\u1ee6", 0x802000, 0xffd700, Engine.getDisplayWidth() >> 1, 40, Graphics.TOP | Graphics.HCENTER);
        for (int i = 0; i < LABELS.length; i++) {
            g.setColor(i == selected ? 0xffd700 : 0xffffff);
            g.drawString(LABELS[i], Engine.getDisplayWidth() >> 1, 90 + i * 26, Graphics.TOP | Graphics.HCENTER);
        }
        // The highlight starts 4 pixels above each 26-pixel text row; row 2's text sits at y 142
        // and its box at y 138.
        Assets.drawHighlight(g, (Engine.getDisplayWidth() >> 1) - 60, 86 + selected * 26, 120, 24);
        Assets.drawFooter(g, Engine.getDisplayWidth(), Engine.getDisplayHeight());
    }
}
