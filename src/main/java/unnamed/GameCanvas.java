/*
 * Routes the full-screen MIDP canvas callbacks to the Engine singleton. Size changes update its
 * display size, and paints hand it a wrapped Graphics with the shared font set. Visibility changes
 * pause or resume it, and key events are first folded into single-bit game codes by toGameKey.
 * Pointer events pass through unchanged.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

final class GameCanvas extends Canvas
{

    protected final void sizeChanged(int width, int height)
    {
        super.sizeChanged(width, height);
        Engine.setDisplayWidth(Engine.getInstance(), width);
        Engine.setDisplayHeight(Engine.getInstance(), height);
    }

    protected final void paint(Graphics graphics)
    {
        // Time between successive paints, measured from the previous paint or from construction.
        frameDelta = System.currentTimeMillis() - lastFrameTime;
        lastFrameTime = System.currentTimeMillis();
        // The font is set on the raw Graphics before wrapping, so the engine paints with
        // Graphics2's font.
        graphics.setFont(Graphics2.getFont());
        Engine.getInstance().paint(new Graphics2(graphics));
    }

    protected final void keyPressed(int keyCode)
    {
        Engine.getInstance().onKeyPressed(toGameKey(keyCode));
    }

    protected final void keyReleased(int keyCode)
    {
        Engine.getInstance().onKeyReleased(toGameKey(keyCode));
    }

    protected final void pointerPressed(int x, int y)
    {
        Engine.getInstance().onPointerPressed(x, y);
    }

    protected final void pointerReleased(int x, int y)
    {
        Engine.getInstance().onPointerReleased(x, y);
    }

    protected final void pointerDragged(int x, int y)
    {
        Engine.getInstance().onPointerDragged(x, y);
    }

    protected final void showNotify()
    {
        Engine.getInstance().resume();
    }

    protected final void hideNotify()
    {
        Engine.getInstance().pause();
    }

    /**
     * Returns one bit per key: 1, 2, 4 and 8 for up, down, left and right, 16 for fire, 32 and 64
     * for the soft keys, and 512 up to 0x100000 for the digits, '#' and '*'. Any other key gives
     * 0.
     */
    private int toGameKey(int keyCode)
    {
        // Soft-key checks come first, so a soft key never yields a game-action code.
        if(Engine.getInstance().isLeftSoftKey(keyCode))
            return 32;
        if(Engine.getInstance().isRightSoftKey(keyCode))
            return 64;

        // Game actions are checked before raw digits, so on a device that maps '2' to UP, that key
        // yields 1, not 1024.
        switch(getGameAction(keyCode))
        {
            case DOWN:
                return 2;

            case FIRE:
                return 16;

            case UP:
                return 1;

            case LEFT:
                return 4;

            case RIGHT:
                return 8;
        }

        switch(keyCode)
        {
            case '1':
                return 512;

            case '2':
                return 1024;

            case '3':
                return 2048;

            case '4':
                return 4096;

            case '5':
                return 8192;

            case '6':
                return 16384;

            case '7':
                return 32768;

            case '8':
                return 65536;

            case '9':
                return 131072;

            case '0':
                return 262144;

            case '#':
                return 524288;

            case '*':
                return 0x100000;
        }

        return 0;
    }

    private long lastFrameTime;
    private long frameDelta;

    GameCanvas()
    {
        lastFrameTime = System.currentTimeMillis();
        frameDelta = 1L;
        setFullScreenMode(true);
    }
}
