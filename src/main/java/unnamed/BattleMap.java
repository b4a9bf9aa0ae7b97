/*
 * A base battlefield map whose size is the display's, with empty load, draw and release steps;
 * getData returns the map itself.
 */
package unnamed;

/**
 * A battlefield's map: its id names its images.
 */
public class BattleMap {

    public final String id;

    public BattleMap(String id) {
        this.id = id;
    }

    public final BattleMap getData() {
        return this;
    }

    public int getMapWidth() {
        return Engine.getDisplayWidth();
    }

    public int getMapHeight() {
        return Engine.getDisplayHeight();
    }

    public void init() {
    }

    public void drawLayers(Graphics2 g, Camera camera) {
    }

    public void release() {
    }
}
