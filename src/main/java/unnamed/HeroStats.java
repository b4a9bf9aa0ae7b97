package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The hero's quest and bonuses. The quest is two levels, steps 0 and 1; getStepCount is how far it
 * has come: 2 while the first level is played, 3 once it is won, 4 on the way through the second,
 * 5 when it is done. Luck, wallet and drop bonus start at 0.
 */
public final class HeroStats {

    private static HeroStats current = new HeroStats();
    private final short[] steps = {0, 1};
    private int stepCount = 2;
    int luck;
    private int wallet;
    private int dropBonus;

    public static HeroStats get() {
        return current;
    }

    static void reset() {
        current = new HeroStats();
    }

    public static HeroStats getWallet() {
        return current;
    }

    /**
     * The hero's level as an index into BaseScreen.levelStats.
     */
    public static int getHeroIndex() {
        return Math.min(BaseScreen.levelStats.length, GameState.getLevel()) - 1;
    }

    public int getStepCount() {
        return stepCount;
    }

    public short getStep(int index) {
        return steps[index];
    }

    public void advance() {
        stepCount++;
    }

    public int getCoins() {
        return wallet;
    }

    public int getDropBonus() {
        return dropBonus;
    }

    void write(DataOutputStream out) throws IOException {
        out.writeInt(stepCount);
        out.writeInt(luck);
        out.writeInt(wallet);
        out.writeInt(dropBonus);
    }

    static void read(DataInputStream in) throws IOException {
        current = new HeroStats();
        current.stepCount = in.readInt();
        current.luck = in.readInt();
        current.wallet = in.readInt();
        current.dropBonus = in.readInt();
    }
}
