package unnamed;

/**
 * Pet type 2, summoned by the hero's skill.
 */
public final class HeroUnit extends Monster {

    public HeroUnit(GameMap owner, int x, int y, int z) {
        super(owner, (byte) 2, x, y, z);
    }

    public int baseHealth() {
        return 150;
    }

    public int baseRange() {
        return 16;
    }
}
