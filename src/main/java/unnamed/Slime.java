package unnamed;

/**
 * Pet type 0, summoned by the hero's skill.
 */
public final class Slime extends Monster {

    public Slime(GameMap owner, int x, int y, int z) {
        super(owner, (byte) 0, x, y, z);
    }

    public int baseHealth() {
        return 80;
    }

    public int baseRange() {
        return 12;
    }
}
