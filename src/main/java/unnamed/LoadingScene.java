/*
 * A curtain entity that removes itself from its world once its six updates run out. Each draw
 * paints two black bars, one from the top and one from the bottom, that shrink as time falls.
 */
package unnamed;

/**
 * A short curtain over a room just entered.
 */
public final class LoadingScene extends GameObject {

    private int time = 6;

    public LoadingScene(LevelScene scene) {
        super(scene, "effect", 0, 0, 10000);
    }

    public void update() {
        if (--time <= 0) {
            getWorld().removeEntity(this);
        }
    }

    protected void draw(Graphics2 g, Camera camera) {
        // At time 6 each bar covers half the screen, so the view is fully closed. At time 3 each
        // bar is a quarter.
        int h = Engine.getDisplayHeight() * time / 12;
        g.setColor(0);
        g.fillRect(0, 0, Engine.getDisplayWidth(), h);
        g.fillRect(0, Engine.getDisplayHeight() - h, Engine.getDisplayWidth(), h);
    }
}
