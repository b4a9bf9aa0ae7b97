package unnamed;

/**
 * Pet type 1, summoned by the hero's skill.
 */
public final class FoxSpirit extends Monster {

    public FoxSpirit(GameMap owner, int x, int y, int z) {
        super(owner, (byte) 1, x, y, z);
    }

    public int baseHealth() {
        return 70;
    }

    public int baseRange() {
        return 40;
    }
}
