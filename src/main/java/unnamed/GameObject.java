package unnamed;

import java.util.Vector;

/**
 * A sprite that lives in a scene: its centre, speed and draw offset, its update each frame, and the
 * combat helpers units and attack objects share.
 */
public class GameObject extends Character {

    private final BaseScreen world;
    private int speedX;
    private int speedY;
    private int offsetX;
    private int offsetY;

    public GameObject(BaseScreen world, String name, int x, int y, int z) {
        super(name, x, y, z);
        this.world = world;
    }

    public final BaseScreen getWorld() {
        return world;
    }

    public final int getCenterX() {
        return getX();
    }

    public final int getCenterY() {
        return getZ();
    }

    public int getGridX() {
        return getX();
    }

    public int getGridY() {
        return getZ();
    }

    public final void setSpeedX(int speed) {
        speedX = speed;
    }

    public final void setSpeedY(int speed) {
        speedY = speed;
    }

    public final void setOffsetX(int offset) {
        offsetX = offset;
    }

    public final void setOffsetY(int offset) {
        offsetY = offset;
    }

    /**
     * True while the world's hero stands on this object.
     */
    protected final boolean touchesPlayer() {
        GameMap player = world.getPlayer();
        return player != null && Math.abs(player.getX() - getX()) <= 16 && Math.abs(player.getZ() - getZ()) <= 10;
    }

    /**
     * 0 for the hero's side, 1 for the enemies'.
     */
    public int getSide() {
        return 1;
    }

    public void update() {
        animate();
        if (speedX != 0 || speedY != 0) {
            setPosition(getX() + speedX, getY(), getZ() + speedY);
        }
    }

    public void render(Graphics2 g, Camera camera) {
        g.translate(offsetX, offsetY);
        draw(g, camera);
        g.translate(-offsetX, -offsetY);
    }

    protected void draw(Graphics2 g, Camera camera) {
        super.render(g, camera);
    }

    /**
     * A box at this object's position, offset by dx, dy, dz; the x offset turns with the facing.
     */
    public final Filter makeBox(int dx, int dy, int dz, int width, int height, int depth) {
        return new Filter(getX() + (getDirection() == 2 ? -dx - width : dx), getY() + dy, getZ() + dz, width, height, depth);
    }

    /**
     * The living units of the other side inside the box.
     */
    public Vector searchUnits(Filter filter) {
        Vector units = world.getUnits();
        for (int i = units.size() - 1; i >= 0; i--) {
            GameMap unit = (GameMap) units.elementAt(i);
            if (unit.getSide() == getSide() || !unit.isTargetable() || !filter.contains(unit)) {
                units.removeElementAt(i);
            }
        }
        return units;
    }

    /**
     * Hits every unit of the other side inside the box and returns them.
     */
    public final Vector attack(Filter box, int type, int damage, int hitTag, int knock) {
        Vector units = searchUnits(box);
        for (int i = 0; i < units.size(); i++) {
            ((GameMap) units.elementAt(i)).takeDamage(damage, type, hitTag, getX() < ((GameMap) units.elementAt(i)).getX() ? knock : -knock);
        }
        return units;
    }

    /**
     * Turns toward the object's target, if it has one.
     */
    public void updateFacing() {
        GameMap target = getFacingTarget();
        if (target != null) {
            setDirection(target.getX() < getX() ? 2 : 0);
        }
    }

    protected GameMap getFacingTarget() {
        return null;
    }
}
