/*
 * Animates the town hero each frame before the base update, maps keys to screens, and paints a
 * flat placeholder square with the hero, the coins and the level over it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The town: the hero stands in the square; FIRE opens the town's actions, the left soft key the
 * game menu.
 */
public final class TownScreen extends BaseScreen {

    /**
     * The sprite name follows the saved rank, which is read once, when the screen is built.
     */
    private final Character hero = new Character("ZJ_" + GameState.getRank(), 120, 0, 230);

    public void update() {
        hero.animate();
        super.update();
    }

    public boolean handleKey(int key) {
        switch (key) {
            case 16:
            case 8192:
                push(new TownAction(0));
                break;
            case 32:
                push(new MainMenu(0));
                break;
        }
        // Every key is reported as handled, including keys that open nothing.
        return true;
    }

    protected void drawScene(Graphics2 g) {
        int w = Engine.getDisplayWidth();
        g.setColor(0x304060);
        g.fillRect(0, 0, w, Engine.getDisplayHeight());
        g.setColor(0x6a5a40);
        g.fillRect(0, 160, w, 140);
        g.setColor(0x8a3020);
        for (int x = 10; x < w; x += 80) {
            // Example: at width 240 this draws blocks at x 10, 90 and 170.
            g.fillRect(x, 100, 60, 60);
        }
        hero.render(g, null);
        g.drawOutlinedString("TH\u00c0NH PH\u1ed0", 0, 0xffffff, w >> 1, 8, Graphics.TOP | Graphics.HCENTER);
        g.drawOutlinedString("$" + GameState.getCoins() + "  LV" + GameState.getLevel(), 0, 0xffd700, w >> 1, 30, Graphics.TOP | Graphics.HCENTER);
        g.setColor(0xffffff);
        g.drawString("PH\u00cdM 5: H\u00c0NH \u0110\u1ed8NG", w >> 1, 270, Graphics.TOP | Graphics.HCENTER);
        // The soft-key label shows only when no screen is open over the town.
        if (window.hasNoChildren()) {
            g.drawString("MENU", 0, Engine.getDisplayHeight(), Graphics.BOTTOM | Graphics.LEFT);
        }
    }
}
