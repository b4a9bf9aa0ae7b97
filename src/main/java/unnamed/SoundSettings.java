package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Sound on or off (off until the player turns it on); the confirm keys switch it, back closes.
 */
public final class SoundSettings extends MessageBox {

    static boolean soundOn;

    public SoundSettings() {
        super("\u00c2M THANH", Engine.getDisplayWidth() - 32, 120);
    }

    public boolean onKey(int key) {
        if (key == 64) {
            close();
        } else if (ListMenu.isConfirm(key)) {
            soundOn = !soundOn;
            Engine.getInstance().playSound(0);
        }
        return true;
    }

    protected void renderContent(Graphics2 g, int width, int height) {
        g.setColor(0xffffff);
        g.drawString("\u00c2M THANH:", width >> 1, 30, Graphics.TOP | Graphics.HCENTER);
        g.setColor(0xffd700);
        g.drawString(soundOn ? "< B\u1eacT >" : "< T\u1eaeT >", width >> 1, 56, Graphics.TOP | Graphics.HCENTER);
    }
}
