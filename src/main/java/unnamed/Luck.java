package unnamed;

/**
 * The hero's luck: a percent added to the coins it picks up.
 */
public final class Luck {

    public static int getLuckBonus() {
        return HeroStats.get().luck;
    }
}
