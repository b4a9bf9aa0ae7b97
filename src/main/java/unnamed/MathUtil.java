package unnamed;

public final class MathUtil {

    /**
     * sin of 0..90 degrees times 1024.
     */
    private static final short[] SINES = {0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213,
        230, 248, 265, 282, 299, 316, 333, 350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 527,
        543, 558, 573, 587, 602, 616, 630, 644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773,
        784, 796, 807, 818, 828, 839, 849, 859, 868, 878, 887, 896, 904, 912, 920, 928, 935, 943,
        949, 956, 962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005, 1008, 1011, 1014, 1016, 1018,
        1020, 1022, 1023, 1023, 1024, 1024};

    /**
     * 0 to n - 1.
     */
    public static int randomInt(int n) {
        return n <= 0 ? 0 : (Engine.getRandom().nextInt() >>> 1) % n;
    }

    /**
     * lo to hi, both included.
     */
    public static int randomRange(int lo, int hi) {
        return hi <= lo ? lo : lo + randomInt(hi - lo + 1);
    }

    /**
     * value scaled by num / den.
     */
    public static int scale(int num, int den, int value) {
        return value * num / den;
    }

    /**
     * A roll from 0 up to value scaled by num / den.
     */
    public static int scaledRoll(int num, int den, int value) {
        return randomRange(0, scale(num, den, value));
    }

    /**
     * Degrees in, the sine times 1024 out.
     */
    public static int sin(int degrees) {
        degrees %= 360;
        if (degrees < 0) {
            degrees += 360;
        }
        if (degrees <= 90) {
            return SINES[degrees];
        } else if (degrees <= 180) {
            return SINES[180 - degrees];
        } else if (degrees <= 270) {
            return -SINES[degrees - 180];
        }
        return -SINES[360 - degrees];
    }

    public static int cos(int degrees) {
        return sin(degrees + 90);
    }

    /**
     * Splits text into lines no wider than width in the shared font, breaking at spaces.
     */
    public static String[] wrapText(String text, int width) {
        TextBlock block = new TextBlock(text, width, Integer.MAX_VALUE);
        block.layout();
        return block.getLines();
    }
}
