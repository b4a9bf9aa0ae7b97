package unnamed;

/**
 * Drives a world's hero each frame.
 */
public interface Controller {

    void update();
}
