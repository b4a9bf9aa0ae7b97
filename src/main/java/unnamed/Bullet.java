package unnamed;

import java.util.Vector;

/**
 * A shot of the enemies' side: it flies at the first unit of the other side and is activated by
 * the first one it touches.
 */
public class Bullet extends GameObject {

    private final byte type;
    private final int power;
    private boolean active = true;
    private int life = 80;
    private GameMap hit;

    public Bullet(BaseScreen world, byte type, int x, int y, int z) {
        this(world, type, x, y, z, 1);
    }

    public Bullet(BaseScreen world, byte type, int x, int y, int z, int power) {
        super(world, type == 9 ? "item" : "bullet", x, y, z);
        this.type = type;
        this.power = power;
        Vector targets = searchUnits(new Filter(-1000, -1000, -1000, 10000, 10000, 10000));
        if (!targets.isEmpty() && type != 9) {
            GameMap target = (GameMap) targets.elementAt(0);
            int dx = target.getX() - x;
            int dz = target.getZ() - z;
            int distance = Math.max(1, Math.abs(dx) + Math.abs(dz));
            setSpeedX(dx * 4 / distance);
            setSpeedY(dz * 4 / distance);
        }
    }

    public final int getEffectId() {
        return type;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public void update() {
        if (!active || --life <= 0) {
            getWorld().removeEntity(this);
            return;
        }
        super.update();
        Vector touched = searchUnits(makeBox(-6, -48, -6, 12, 56, 12));
        if (!touched.isEmpty()) {
            hit = (GameMap) touched.elementAt(0);
            activate(3 * power);
        }
    }

    /**
     * Hits the unit it touched and is spent.
     */
    public void activate(int value) {
        setActive(false);
        hit.takeDamage(value, 1, 0, 0);
    }
}
