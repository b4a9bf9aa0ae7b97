/*
 * The kind argument is ignored. Frames are counted in update. Past twice the frame rate, or on any
 * confirm key, the scene is replaced by LevelScene.restoreState().
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Says that a saved checkpoint was found; any confirm key, or two seconds, rebuilds the level at it.
 */
public final class MessageScreen extends BaseScreen {

    private int time;

    public MessageScreen(int kind) {
    }

    public void update() {
        super.update();
        // For example, at 20 fps the switch happens on the 41st update. super.update runs first.
        if (++time > 2 * Engine.getFps()) {
            Engine.setScene(LevelScene.restoreState());
        }
    }

    public boolean handleKey(int key) {
        if (ListMenu.isConfirm(key)) {
            Engine.setScene(LevelScene.restoreState());
        }
        // Every key is reported handled, so non-confirm keys are swallowed.
        return true;
    }

    protected void drawScene(Graphics2 g) {
        g.setColor(0);
        g.fillRect(0, 0, Engine.getDisplayWidth(), Engine.getDisplayHeight());
        g.setColor(0xffffff);
        g.drawString("\u0110\u00c3 T\u00ccM TH\u1ea4Y \u0110I\u1ec2M L\u01afU", Engine.getDisplayWidth() >> 1, 140, Graphics.TOP | Graphics.HCENTER);
        g.drawString("\u0110ANG TR\u1ede L\u1ea0I...", Engine.getDisplayWidth() >> 1, 164, Graphics.TOP | Graphics.HCENTER);
    }
}
