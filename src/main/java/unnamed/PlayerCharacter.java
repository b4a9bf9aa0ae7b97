package unnamed;

import java.util.Vector;

/**
 * The hero in a world: the profession's sprite, health from its level, walking inside the room,
 * and a three-hit combo whose last hit (tag 6) throws a boss off.
 */
public final class PlayerCharacter extends GameMap {

    private int combo;

    public PlayerCharacter(BaseScreen world) {
        super(world, "ZJ_" + GameState.getRank(), world.getScreenWidth() >> 1, 0, 236);
        setLevel(GameState.getLevel());
        setHealth(getMaxHealth());
    }

    public int getMaxHealth() {
        return maxHealth();
    }

    static int maxHealth() {
        return 200 + GameState.getLevel() * 20;
    }

    public int rollDamage() {
        return super.rollDamage() + 8 + GameState.getEquippedPower();
    }

    public final void walk(int dx, int dz) {
        if (getAction() != 1) {
            setAction(1);
        }
        if (dx != 0) {
            setDirection(dx < 0 ? 2 : 0);
        }
        setPosition(Math.max(12, Math.min(getWorld().getScreenWidth() - 12, getX() + dx)), 0, Math.max(170, Math.min(300, getZ() + dz)));
    }

    public final void attack() {
        combo = (combo + 1) % 3;
        setAction(3);
    }

    /**
     * The hit of frame 2, the combo's last one tagged 6; the hero turns to the enemy it hit.
     */
    public void onAttackFrame() {
        Engine.getInstance().playSound(1);
        Vector hit = attack(makeBox(0, -48, -10, 40, 48, 20), 0, rollDamage(), combo == 2 ? 6 : 1, combo == 2 ? 16 : 4);
        if (!hit.isEmpty()) {
            ((LevelScene) getWorld()).notifyController((Combatant) hit.elementAt(0));
        }
    }

    public void act() {
    }

    public final void stop() {
        if (getAction() == 1) {
            setAction(0);
        }
    }

    /**
     * Standing on a way through: the hero waits, ready to pass.
     */
    public final void rest() {
        setAction(0);
    }

    /**
     * Breaks off the current action, so the hero can act at once.
     */
    public final void canInteractNow() {
        setAction(0);
    }

    public void refresh() {
        super.refresh();
        getWorld().getCamera().refresh();
    }

    /**
     * At 0 HP the hero leaves the fight for the town.
     */
    protected void onDied() {
        BaseScreen town = ForestScreen.createTownSpawn();
        Engine.setScene(town);
        town.push(new MessageDialog("B\u1ea0N \u0110\u00c3 B\u1eca \u0110\u00c1NH B\u1ea0I, TR\u1ede V\u1ec0 TH\u00c0NH PH\u1ed0", (byte) 0));
    }
}
