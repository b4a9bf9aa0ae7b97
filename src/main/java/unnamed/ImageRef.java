package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A loaded image as the asset cache keeps it.
 */
public final class ImageRef {

    public final Image image;

    ImageRef(Image image) {
        this.image = image;
    }
}
