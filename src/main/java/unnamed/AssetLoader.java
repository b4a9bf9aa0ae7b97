/*
 * Caches one Path per sprite name and one ImageRef per image path in static tables, so each is
 * built once. loadPath records the image's size under its path, and loadImage reads that size when
 * Image.createImage throws. So a placeholder only matches the sprite if loadPath ran first;
 * otherwise it is 16 x 16.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Loads sprite paths and images from /res on the classpath. The art is missing, so a missing image
 * becomes a blank placeholder of the sprite's size: a plain rectangle with a 1 px outline.
 */
public final class AssetLoader {

    /**
     * Sprites whose size differs from the 24 x 40 walker; a single pose means a still sprite.
     */
    private static final String[] NAMES = {"door_arrow", "CJ_men", "portal", "drop", "coin", "item", "effect", "tree", "bullet", "fireball", "ring"};
    /**
     * Each row belongs to the NAMES entry with the same index and holds the width, the height and
     * the pose count.
     */
    private static final short[][] SIZES = {{24, 16, 1}, {20, 48, 1}, {32, 40, 1}, {16, 12, 1}, {10, 8, 1}, {14, 14, 1}, {4, 4, 1}, {28, 56, 1}, {6, 6, 1}, {16, 16, 4}, {24, 12, 1}};
    /**
     * Four foot offsets that lift the sprite 0, 1, 2, then 1 px, giving a walk bob.
     */
    private static final Object[] WALK = {new int[] {0, 0}, new int[] {0, -1}, new int[] {0, -2}, new int[] {0, -1}};
    private static final Hashtable paths = new Hashtable();
    private static final Hashtable images = new Hashtable();
    private static final Hashtable sizes = new Hashtable();

    public static Path loadPath(String name) {
        Path path = (Path) paths.get(name);
        if (path == null) {
            // A name that is not listed keeps this 24 x 40 size with four poses.
            short[] size = {24, 40, 4};
            for (int i = 0; i < NAMES.length; i++) {
                if (NAMES[i].equals(name)) {
                    size = SIZES[i];
                }
            }
            String image = "/res/img/" + name + ".png";
            sizes.put(image, size);
            // Only a pose count of 1 is tested: it keeps just the first offset, and any other
            // count, such as the fireball's 4, takes all four WALK offsets.
            Object[] points = size[2] == 1 ? new Object[] {WALK[0]} : WALK;
            path = new Path(new String[] {image}, points, size[0], size[1]);
            paths.put(name, path);
        }
        return path;
    }

    public static ImageRef loadImage(String name) {
        ImageRef ref = (ImageRef) images.get(name);
        if (ref == null) {
            Image image;
            try {
                image = Image.createImage(name);
            } catch (Exception e) {
                short[] size = (short[]) sizes.get(name);
                image = Image.createImage(size == null ? 16 : size[0], size == null ? 16 : size[1]);
                Graphics g = image.getGraphics();
                // The high bit of each channel is set and the low seven come from the name's hash,
                // so each path gets a fixed mid-to-light tint.
                g.setColor(0x808080 | name.hashCode() & 0x7f7f7f);
                g.fillRect(0, 0, image.getWidth(), image.getHeight());
                g.setColor(0);
                g.drawRect(0, 0, image.getWidth() - 1, image.getHeight() - 1);
            }
            ref = new ImageRef(image);
            images.put(name, ref);
        }
        return ref;
    }

    public static void unload(Image image) {
        for (Enumeration e = images.keys(); e.hasMoreElements();) {
            Object key = e.nextElement();
            // Matches by identity, so every path cached with this exact Image is dropped.
            if (((ImageRef) images.get(key)).image == image) {
                images.remove(key);
            }
        }
    }
}
