package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Shown while a battlefield is made; on its first frame the battlefield becomes the scene.
 */
public final class BattleStart extends Screen {

    private final int index;

    public BattleStart(int index) {
        this.index = index;
    }

    public void update() {
        close();
        Engine.setScene(new LevelData(index));
    }

    protected void drawContent(Graphics2 g) {
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0xffffff);
        g.drawString(LevelData.names[index], getWidth() >> 1, getHeight() >> 1, Graphics.TOP | Graphics.HCENTER);
    }
}
