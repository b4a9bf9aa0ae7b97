package unnamed;

import java.util.Vector;

/**
 * An enemy: its row of the enemy table, its enemy row in the room, and its fight. Each frame of an
 * action calls handleEvent with the frame index.
 */
public class Combatant extends GameMap {

    private static final byte[] FRAME_COUNTS = {4, 4, 6, 8, 6, 8, 16};
    private final int row;
    private int[] data;
    private int count;
    private int targetMode;
    private int state;
    private int stun;
    private int cooldown;
    private int attackLevel = 1;
    private int defenseLevel = 1;

    public Combatant(BaseScreen world, int type, int x, int y, int z, int direction) {
        super(world, GameData.instance.enemySprites[GameData.enemyRow(type)], x, y, z);
        row = GameData.enemyRow(type);
        setDirection(direction);
    }

    /**
     * Full health, hunting the hero; a boss counts itself while it lives.
     */
    public void setup() {
        setHealth(getMaxHealth());
        targetMode = 1;
        if (isShooter()) {
            count = 1;
        }
    }

    public int getMaxHealth() {
        return GameData.instance.enemyHealth[row] * (4 + getLevel()) / 5;
    }

    public int rollDamage() {
        return GameData.instance.enemyAttack[row] * (4 + getLevel()) / 5 * attackLevel;
    }

    public final int scaleDamage(int percent) {
        return rollDamage() * percent / 100;
    }

    public final void setAttackLevel(int level) {
        attackLevel = level;
    }

    public final void setDefenseLevel(int level) {
        defenseLevel = level;
    }

    public int getSide() {
        return 1;
    }

    public final void setData(int[] data) {
        this.data = data;
    }

    public final int[] getData() {
        return data;
    }

    public final void incrementCount() {
        count++;
    }

    public final boolean isCounted() {
        return count > 0;
    }

    /**
     * The count while the enemy lives, 0 once it is dead.
     */
    public final int getCount() {
        return getHealth() > 0 ? count : 0;
    }

    public final boolean isShooter() {
        return this instanceof Shooter;
    }

    /**
     * 0 stops the enemy fighting; any other mode hunts the nearest unit of the hero's side.
     */
    public final void setTarget(int mode) {
        targetMode = mode;
    }

    public final GameMap getTarget() {
        return targetMode == 0 ? null : findNearest();
    }

    public GameMap findNearest() {
        Vector units = getWorld().getUnits();
        GameMap nearest = null;
        for (int i = 0; i < units.size(); i++) {
            GameMap unit = (GameMap) units.elementAt(i);
            if (unit.getSide() != getSide() && unit.isTargetable() && (nearest == null || Math.abs(unit.getX() - getX()) < Math.abs(nearest.getX() - getX()))) {
                nearest = unit;
            }
        }
        return nearest;
    }

    public final int getState() {
        return state;
    }

    /**
     * No action under way and the pause after the last one over.
     */
    public final boolean isIdle() {
        return getAction() < 2 && cooldown == 0;
    }

    public int getSightDistance() {
        return 40;
    }

    public final boolean isInMeleeRange(GameMap target) {
        return target != null && Math.abs(target.getX() - getX()) <= 80 && Math.abs(target.getZ() - getZ()) <= 16;
    }

    public final boolean isInRange(GameMap target) {
        return target != null && Math.abs(target.getX() - getX()) <= getSightDistance() + 80 && Math.abs(target.getZ() - getZ()) <= 40;
    }

    public final int getBodyWidth() {
        return getPath().width;
    }

    public final int getBodyHeight() {
        return getPath().height;
    }

    public int getFrameCount() {
        return getAction() < FRAME_COUNTS.length ? FRAME_COUNTS[getAction()] : 4;
    }

    /**
     * Action 3 strikes on frame 2: a boss shoots, the others hit in front of them; the table's
     * skill may add poison or a ring of bullets at the target.
     */
    public void handleEvent(int event) {
        if (getAction() != 3 || event != 2) {
            return;
        }
        if (isShooter()) {
            fireShot();
            return;
        }
        onAttackFrame();
        GameMap target = getTarget();
        if (target == null) {
            return;
        }
        if (GameData.instance.enemySkills[row] == 1 && Math.abs(target.getX() - getX()) <= getRange() + 8) {
            target.addStatus(new PoisonStatus(target, this, getLevel()));
        } else if (GameData.instance.enemySkills[row] == 2 && MathUtil.randomInt(4) == 0) {
            getWorld().getObjects().addObject(new RingSpawner(this, target.getX(), 0, target.getZ(), 0));
        }
    }

    /**
     * The shot's sound; Shooter adds the bullets.
     */
    protected void fireShot() {
        Engine.getInstance().playSound(6);
    }

    /**
     * One of a fan of fireballs, index 0 to 2 from the back row to the front.
     */
    public final void fireProjectile(int percent, int index) {
        Fireball fireball = new Fireball(this, getX() + (getDirection() == 2 ? -20 : 20), 0, getZ() - 24 + (index - 1) * 10, getDirection());
        fireball.setDamage(scaleDamage(percent));
        getWorld().getObjects().addObject(fireball);
    }

    public final void spawnEffect(int dx, int dy) {
        getWorld().getObjects().addObject(new Effect(getX() + (getDirection() == 2 ? -dx : dx), dy, getZ() + 1));
    }

    /**
     * A puff where the enemy stood before it moves away.
     */
    public final void vanish() {
        spawnEffect(0, -20);
    }

    /**
     * An enemy pauses three seconds after each of its actions, a boss two.
     */
    public boolean canUseAction(int action) {
        return action != 3 || cooldown == 0;
    }

    public void onEvent(int action) {
        super.onEvent(action);
        if (action >= 3) {
            cooldown = (isShooter() ? 2 : 3) * Engine.getFps();
        }
    }

    public void act() {
        if (state == 2) {
            if (--stun <= 0) {
                state = 0;
            }
            return;
        }
        if (getTarget() != null) {
            super.act();
        }
    }

    /**
     * An enemy stays on the room's floor, where a teleport behind a hero at its edge would leave
     * it; a boss out of range walks up to its target.
     */
    public void update() {
        if (cooldown > 0) {
            cooldown--;
        }
        setPosition(Math.max(8, Math.min(getWorld().getScreenWidth() - 8, getX())), getY(), getZ());
        GameMap target = getTarget();
        if (isShooter() && getHealth() > 0 && state != 2 && isIdle() && target != null && !isInRange(target)) {
            updateFacing();
            setPosition(getX() + (target.getX() > getX() ? 2 : -2), getY(), getZ() + (target.getZ() > getZ() ? 1 : target.getZ() < getZ() ? -1 : 0));
        }
        super.update();
    }

    public void takeDamage(int damage, int type, int hitTag, int knock) {
        super.takeDamage(Math.max(1, damage / defenseLevel), type, hitTag, knock);
        if (getHealth() > 0 && getAction() < 2) {
            state = 2;
            stun = 6;
        }
        getWorld().onEntityChanged(this);
    }

    protected void onDied() {
        setAction(0);
        getWorld().onEntityDied(this);
    }
}
