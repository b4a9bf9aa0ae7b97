package unnamed;

/**
 * An attack object owned by a unit: it fights on its owner's side, moves at its speed in its
 * direction, calls tick and then onTrigger with the tick of its action (1 on the first update)
 * every update, and ends after its life.
 */
public class Attack extends GameObject {

    private final GameMap owner;
    private int speed;
    private int state;
    private int damage;
    private int life = 40;

    public Attack(GameMap owner, byte type, int x, int y, int z, int direction) {
        super(owner.getWorld(), type == 34 ? "fireball" : "ring", x, y, z);
        this.owner = owner;
        setDirection(direction);
        damage = owner.rollDamage();
    }

    public final GameMap getOwner() {
        return owner;
    }

    public final int getSide() {
        return owner.getSide();
    }

    public final int getDamage() {
        return damage;
    }

    public final void setDamage(int damage) {
        this.damage = damage;
    }

    public final void setSpeed(int speed) {
        this.speed = speed;
    }

    public final int getStage() {
        return 1;
    }

    /**
     * State 2 bursts the object: onHit(1).
     */
    public final void setState(int state) {
        this.state = state;
        if (state == 2) {
            onHit(1);
        }
    }

    public final void refresh() {
        setFrame(0);
        life = 40;
    }

    protected GameMap getFacingTarget() {
        return owner.getFacingTarget();
    }

    public void onTrigger(int frame) {
    }

    public void onHit(int damage) {
    }

    public void tick() {
    }

    public void update() {
        tick();
        if (!getWorld().contains(this)) {
            return;
        }
        animate();
        onTrigger(41 - life);
        setPosition(getX() + (getDirection() == 2 ? -speed : speed), getY(), getZ());
        if (--life <= 0 && state != -1 || getX() < -20 || getX() > getWorld().getScreenWidth() + 20) {
            getWorld().removeEntity(this);
        }
    }
}
