package unnamed;

import java.util.Random;

/**
 * A lasting effect on a unit: every second it deals its value plus half the user's level, for
 * three to five seconds.
 */
public class StatusEffect {

    private final String name;
    private final GameMap map;
    private final int damage;
    private int ticks;
    private int time;

    public StatusEffect(String name, GameMap map, GameMap user, int level, Random random, int value) {
        this.name = name;
        this.map = map;
        this.damage = value + (level >> 1);
        this.ticks = 3 + (random.nextInt() >>> 1) % 3;
    }

    public final String getName() {
        return name;
    }

    public int getIconId() {
        return 0;
    }

    /**
     * One frame; false once the effect has ended.
     */
    public final boolean tick() {
        if (++time % Engine.getFps() == 0) {
            map.takeDamage(damage, 2, 0, 0);
            ticks--;
        }
        return ticks > 0 && map.getHealth() > 0;
    }
}
