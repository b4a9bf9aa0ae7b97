/*
 * A fighting unit with health capped at getMaxHealth, a level that scales health and damage, owned
 * pets, timed statuses and a floating message. Each update ticks the statuses and the message
 * timer. Only while the unit is alive and in action 0 or 1 does update run act, which steers
 * toward findNearest's unit and starts action 3 once it is in reach. animate passes each frame
 * index to handleEvent, whose frame 2 of action 3 lands the melee hit. takeDamage lowers health
 * and calls onDied when health reaches zero.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * A unit: health, level, the statuses on it and the pets it owns. It walks to the nearest unit of
 * the other side and hits it with action 3.
 */
public class GameMap extends GameObject {

    private int health;
    private int level = 1;
    private final Vector pets = new Vector();
    private final Vector statuses = new Vector();
    private String message;
    private int messageColour;
    private int messageTime;

    public GameMap(BaseScreen world, String name, int x, int y, int z) {
        super(world, name, x, y, z);
        // This calls the possibly overridden getMaxHealth before any subclass constructor body has
        // run.
        health = getMaxHealth();
    }

    public int getMaxHealth() {
        // Level 1 gives 72 and level 5 gives 120.
        return 60 + level * 12;
    }

    public final int getHealth() {
        return health;
    }

    public final void setHealth(int health) {
        // Only the upper bound is kept: at level 1, 100 becomes 72, while negative values pass
        // unchanged.
        this.health = Math.min(health, getMaxHealth());
    }

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public int getRange() {
        return 28;
    }

    public int getStrength() {
        return level;
    }

    public int getTileX() {
        // Tiles are 24 pixels wide, so x 50 is tile 2.
        return getX() / 24;
    }

    public boolean isTargetable() {
        return health > 0;
    }

    public int getSide() {
        return 0;
    }

    public int rollDamage() {
        // At strength 1 the bounds passed are 6 and 9.
        return MathUtil.randomRange(4 + getStrength() * 2, 6 + getStrength() * 3);
    }

    public boolean canUseAction(int action) {
        // Refusing the action already running keeps act from restarting action 3 mid-swing.
        return getAction() != action;
    }

    public Point getSpawnPosition() {
        return new Point(getX(), getZ());
    }

    public final void addMonster(Monster pet) {
        pets.addElement(pet);
    }

    public final void removeMonster(Monster pet) {
        pets.removeElement(pet);
    }

    public final Vector getPets() {
        return pets;
    }

    /**
     * A status takes the place of one of the same name, so it does not stack.
     */
    public final void addStatus(StatusEffect status) {
        // Walking backward lets removals happen without skipping the next entry.
        for (int i = statuses.size() - 1; i >= 0; i--) {
            if (((StatusEffect) statuses.elementAt(i)).getName().equals(status.getName())) {
                statuses.removeElementAt(i);
            }
        }
        statuses.addElement(status);
    }

    public void remove() {
    }

    /**
     * A summoning blessing: the unit is healed to full.
     */
    public void applyEffect(int effectId) {
        // effectId is ignored; every effect heals to full.
        health = getMaxHealth();
    }

    public void refresh() {
        setAction(0);
    }

    public GameMap findNearest() {
        return null;
    }

    protected GameMap getFacingTarget() {
        return findNearest();
    }

    public void showMessage(String text, int colour) {
        message = text;
        messageColour = colour;
        messageTime = 30;
    }

    /**
     * Takes a hit: health drops, the unit is pushed by knock and onAttacked is told.
     */
    public void takeDamage(int damage, int type, int hitTag, int knock) {
        // A dead unit ignores hits, so onDied is not reached again through this method.
        if (health <= 0) {
            return;
        }
        health -= damage;
        // Knockback is clamped 8 pixels inside the screen: with width 240, x 230 and knock 20, x
        // becomes 232.
        setPosition(Math.max(8, Math.min(getWorld().getScreenWidth() - 8, getX() + knock)), getY(), getZ());
        showMessage("-" + damage, 0xff4040);
        onAttacked(type, hitTag);
        if (health <= 0) {
            // Health is pinned to 0 so the bar width never goes negative.
            health = 0;
            onDied();
        }
    }

    public void onAttacked(int attackType, int hitTag) {
    }

    protected void onDied() {
        remove();
    }

    public void update() {
        super.update();
        for (int i = statuses.size() - 1; i >= 0; i--) {
            StatusEffect status = (StatusEffect) statuses.elementAt(i);
            // A status whose tick returns false has expired and is dropped.
            if (!status.tick()) {
                statuses.removeElementAt(i);
            }
        }
        if (messageTime > 0) {
            messageTime--;
        }
        // A living unit busy in action 2 or higher skips act, so that action plays out; dead units
        // never act.
        if (health > 0 && !isIdleAction()) {
            return;
        }
        if (health > 0) {
            act();
        }
    }

    protected boolean isIdleAction() {
        return getAction() < 2;
    }

    /**
     * Walks toward the nearest unit of the other side and attacks it within range.
     */
    public void act() {
        GameMap target = findNearest();
        if (target == null) {
            if (getAction() != 0) {
                setAction(0);
            }
            return;
        }
        updateFacing();
        int dx = target.getX() - getX();
        int dz = target.getZ() - getZ();
        // With the default range of 28, the unit attacks within 36 pixels across and 8 in depth.
        if (Math.abs(dx) <= getRange() + 8 && Math.abs(dz) <= 8) {
            if (canUseAction(3)) {
                setAction(3);
            }
        } else {
            if (getAction() != 1) {
                setAction(1);
            }
            // Otherwise it steps 2 pixels across and 1 in depth per frame toward the target.
            setPosition(getX() + (dx > 0 ? 2 : dx < 0 ? -2 : 0), getY(), getZ() + (dz > 0 ? 1 : dz < 0 ? -1 : 0));
        }
    }

    /**
     * Action 3 lands its hit on frame 2.
     */
    public int getFrameCount() {
        return getAction() == 3 ? 6 : super.getFrameCount();
    }

    public void animate() {
        super.animate();
        if (health > 0) {
            // Frame events fire only while alive, so a dying unit lands no further hits.
            handleEvent(getFrameIndex());
        }
    }

    /**
     * Called with each frame of the current action.
     */
    public void handleEvent(int event) {
        if (getAction() == 3 && event == 2) {
            onAttackFrame();
        }
    }

    /**
     * The melee hit in front of the unit.
     */
    public void onAttackFrame() {
        // The damage is rolled once for this swing.
        attack(makeBox(0, -40, -8, getRange() + 8, 40, 16), 0, rollDamage(), 1, 4);
    }

    public void onEvent(int action) {
        // Actions 2 and up return to idle once finished, while actions 0 and 1 keep looping.
        if (action >= 2) {
            setAction(0);
        }
    }

    public void render(Graphics2 g, Camera camera) {
        super.render(g, camera);
        int sx = getX() - camera.getOffsetX();
        int sy = getZ() - getPath().height - camera.getOffsetY();
        // The bar shows only for a wounded, living unit; at 36 of 72 health it fills 12 of 24
        // pixels.
        if (health > 0 && health < getMaxHealth()) {
            g.setColor(0x400000);
            g.fillRect(sx - 12, sy - 6, 24, 3);
            // Green marks side 0 and red marks any other side.
            g.setColor(getSide() == 0 ? 0x40e040 : 0xe03030);
            g.fillRect(sx - 12, sy - 6, 24 * health / getMaxHealth(), 3);
        }
        if (!statuses.isEmpty()) {
            g.setColor(0x40c040);
            g.fillArc(sx + 14, sy - 8, 6, 6, 0, 360);
        }
        if (messageTime > 0) {
            // The message rises one pixel per frame over its 30 frames.
            g.drawOutlinedString(message, 0, messageColour, sx, sy - 8 - (30 - messageTime), Graphics.BOTTOM | Graphics.HCENTER);
        }
    }
}
