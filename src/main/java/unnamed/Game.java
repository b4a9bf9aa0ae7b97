package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: creates the engine and its canvas, shows the title scene and ends on Command.
 */
public final class Game extends MIDlet {

    static Game instance;

    protected void startApp() {
        instance = this;
        if (Engine.getInstance() == null) {
            GameCanvas canvas = new GameCanvas();
            new Engine(canvas);
            Engine.setDisplayWidth(Engine.getInstance(), canvas.getWidth());
            Engine.setDisplayHeight(Engine.getInstance(), canvas.getHeight());
            Engine.setScene(new IntroScene());
        }
        Display.getDisplay(this).setCurrent(Engine.getInstance().canvas);
        Engine.getInstance().resume();
    }

    protected void pauseApp() {
        Engine.getInstance().pause();
    }

    protected void destroyApp(boolean unconditional) {
        Engine.getInstance().pause();
    }

    /**
     * Ends the MIDlet, as the exit confirmation asks.
     */
    static void quit() {
        instance.destroyApp(true);
        instance.notifyDestroyed();
    }
}
