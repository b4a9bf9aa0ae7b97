package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Image;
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
        Window window = Engine.getScene().window;
        return window.hasNoChildren() ? null : window.getLastChild();
    }

    /**
     * The pixels of a 240 x 320 image, row by row.
     */
    static int[] pixels(Image image) {
        int[] rgb = new int[240 * 320];
        image.getRGB(rgb, 0, 240, 0, 0, 240, 320);
        return rgb;
    }

    /**
     * Where the scene shows a sprite's placeholder: the top left corner of each of its rectangles,
     * as the player sees them.
     */
    static Vector seen(String sprite) {
        Image image = Image.createImage(240, 320);
        Engine.getScene().render(new Graphics2(image.getGraphics()));
        int[] screen = pixels(image);
        int[] fill = new int[1];
        AssetLoader.loadImage("/res/img/" + sprite + ".png").image.getRGB(fill, 0, 1, 1, 1, 1, 1);
        Vector corners = new Vector();
        for (int i = 241; i < screen.length; i++) {
            if (screen[i] == fill[0] && screen[i - 1] != fill[0] && screen[i - 240] != fill[0]) {
                corners.addElement(new int[] {i % 240 - 1, i / 240 - 1});
            }
        }
        return corners;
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
