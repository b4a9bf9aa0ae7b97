package unnamed;

import org.microemu.app.Headless;

/**
 * Boots the real MIDlet headless in MicroEmulator, once per test JVM, and plays it through the
 * game canvas with the engine loop paused, one frame at a time.
 */
final class Harness {

    static final int UP = -1;
    static final int DOWN = -2;
    static final int LEFT = -3;
    static final int RIGHT = -4;
    static final int FIRE = -5;
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;

    static synchronized Engine boot() throws InterruptedException {
        if (Engine.getInstance() == null) {
            System.setProperty("java.awt.headless", "true");
            new Thread(new Runnable() {
                public void run() {
                    Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320", "unnamed.Game"});
                }
            }).start();
            for (int i = 0; i < 600 && (Engine.getInstance() == null || !Engine.getInstance().canvas.isShown()); i++) {
                Thread.sleep(50);
            }
            Thread.sleep(300);
        }
        Engine.getInstance().pause();
        Thread.sleep(100);
        return Engine.getInstance();
    }

    static void press(int keyCode) {
        Engine.getInstance().canvas.keyPressed(keyCode);
        Engine.getInstance().canvas.keyReleased(keyCode);
    }

    static void tap(int x, int y) {
        Engine.getInstance().canvas.pointerPressed(x, y);
        Engine.getInstance().canvas.pointerReleased(x, y);
    }

    static void frames(int count) {
        for (int i = 0; i < count; i++) {
            Engine.getInstance().tick();
        }
    }

    static Screen top() {
        Window window = Engine.getScreens().window;
        return window.hasNoChildren() ? null : window.getLastChild();
    }

    /**
     * A new hero of the profession in slot 0, as the new game saves it.
     */
    static void newHero(int profession) {
        BaseScreen.resetState();
        GameState.setArchive(0, profession);
        GameState.flush();
        GameState.markSaved(0);
    }
}
