package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A sprite: a name, a position (x across, y height, z depth), a direction, and an action played
 * as frames. When an action's frames run out, onEvent gets the action and the frames start over.
 */
public class Character {

    private final String name;
    private final Path path;
    private int x;
    private int y;
    private int z;
    private int direction;
    private int action;
    private int frame;

    public Character(String name, int x, int y, int z) {
        this.name = name;
        this.path = AssetLoader.loadPath(name);
        setPosition(x, y, z);
    }

    public String getName() {
        return name;
    }

    public final Path getPath() {
        return path;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public void setPosition(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public final int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
        frame = 0;
    }

    public final int getFrameIndex() {
        return frame;
    }

    public final void setFrame(int frame) {
        this.frame = frame;
    }

    /**
     * Back to the still action without moving the frame.
     */
    public void reset() {
        action = 0;
    }

    /**
     * The number of frames of the current action.
     */
    public int getFrameCount() {
        return path.points.length;
    }

    public void animate() {
        frame++;
        if (frame >= getFrameCount()) {
            frame = 0;
            onEvent(action);
        }
    }

    public void onEvent(int action) {
    }

    /**
     * The image of a sprite part, null past the last part.
     */
    public Image getFrame(int part) {
        return part < path.frames.length ? AssetLoader.loadImage(path.frames[part]).image : null;
    }

    /**
     * Draws the parts standing on the position; camera null draws in screen coordinates.
     */
    public void render(Graphics2 g, Camera camera) {
        int[] pose = (int[]) path.points[frame % path.points.length];
        int sx = x - (camera == null ? 0 : camera.getOffsetX()) + pose[0];
        int sy = z + y - (camera == null ? 0 : camera.getOffsetY()) + pose[1];
        for (int part = 0; part < path.frames.length; part++) {
            Image image = getFrame(part);
            if (image != null) {
                g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(),
                        direction == 2 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE, sx, sy, Graphics.BOTTOM | Graphics.HCENTER);
            }
        }
    }
}
