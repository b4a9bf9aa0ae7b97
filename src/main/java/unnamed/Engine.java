package unnamed;

import java.util.Random;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

/**
 * The game loop: runs at getFps, holds the display size, the current scene, the held keys and the
 * one random source, and routes keys and pointer events to the top screen or the scene.
 */
public final class Engine implements Runnable {

    public static int frameCounter;
    private static Engine instance;
    private static final Random random = new Random();
    private static int displayWidth = 240;
    private static int displayHeight = 320;
    private static BaseScreen scene;

    final GameCanvas canvas;
    private volatile Thread thread;
    private int heldKeys;
    /**
     * Keys pressed since the last frame, so a tap shorter than a frame still counts once.
     */
    private int tappedKeys;
    boolean pointerDown;
    int pointerX;
    int pointerY;

    Engine(GameCanvas canvas) {
        this.canvas = canvas;
        instance = this;
    }

    public static Engine getInstance() {
        return instance;
    }

    public static int getFps() {
        return 20;
    }

    public static Random getRandom() {
        return random;
    }

    public static int getDisplayWidth() {
        return displayWidth;
    }

    public static int getDisplayHeight() {
        return displayHeight;
    }

    static void setDisplayWidth(Engine engine, int width) {
        displayWidth = width;
    }

    static void setDisplayHeight(Engine engine, int height) {
        displayHeight = height;
    }

    /**
     * The current scene; its window holds the screens shown over it.
     */
    public static BaseScreen getScene() {
        return scene;
    }

    public static void setScene(BaseScreen next) {
        synchronized (instance) {
            if (scene != null) {
                scene.onStop();
            }
            scene = next;
            next.start();
        }
    }

    public final int getHeldKeys() {
        return heldKeys | tappedKeys;
    }

    public final boolean isLeftSoftKey(int keyCode) {
        return keyCode == -6;
    }

    public final boolean isRightSoftKey(int keyCode) {
        return keyCode == -7;
    }

    /**
     * Drops the key from the held keys, so an interaction does not repeat as movement or attack.
     */
    public final void sendAction(int key) {
        heldKeys &= ~key;
        tappedKeys &= ~key;
    }

    public final synchronized void onKeyPressed(int key) {
        heldKeys |= key;
        if (!scene.window.hasNoChildren()) {
            scene.window.getLastChild().onKey(key);
        } else {
            tappedKeys |= key;
            scene.handleKey(key);
        }
    }

    public final synchronized void onKeyReleased(int key) {
        heldKeys &= ~key;
    }

    public final synchronized void onPointerPressed(int x, int y) {
        pointerDown = true;
        pointerX = x;
        pointerY = y;
        if (!scene.window.hasNoChildren()) {
            scene.window.getLastChild().onPointer(x, y);
        } else {
            scene.onPointer(x, y);
        }
    }

    public final void onPointerReleased(int x, int y) {
        pointerDown = false;
    }

    public final void onPointerDragged(int x, int y) {
    }

    public final synchronized void paint(Graphics2 g) {
        if (scene != null) {
            scene.render(g);
        }
    }

    /**
     * One frame: the counter, the scene and a repaint.
     */
    public final synchronized void tick() {
        frameCounter++;
        scene.update();
        tappedKeys = 0;
    }

    public final void run() {
        while (thread == Thread.currentThread()) {
            long start = System.currentTimeMillis();
            tick();
            canvas.repaint();
            long rest = 1000 / getFps() - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(Math.max(1, rest));
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public final void pause() {
        thread = null;
    }

    public final void resume() {
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
    }

    /**
     * A short tone for the sound id while sound is on; a device without tones stays silent.
     */
    public final void playSound(int id) {
        if (SoundSettings.soundOn) {
            try {
                Manager.playTone(60 + id % 24, 120, 60);
            } catch (MediaException e) {
            }
        }
    }
}
