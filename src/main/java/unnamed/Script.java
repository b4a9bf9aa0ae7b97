package unnamed;

/**
 * A scene's script: per actor its sprite and whether phase changes burst, and per actor and step
 * the target position, the end action, the end direction and the phase.
 */
public final class Script {

    public final String[] spriteNames;
    public final boolean[] effectFlags;
    public final short[][] posX;
    public final short[][] posZ;
    public final byte[][] actions;
    public final byte[][] directions;
    public final byte[][] phases;

    Script(String[] spriteNames, boolean[] effectFlags, short[][] posX, short[][] posZ, byte[][] actions, byte[][] directions, byte[][] phases) {
        this.spriteNames = spriteNames;
        this.effectFlags = effectFlags;
        this.posX = posX;
        this.posZ = posZ;
        this.actions = actions;
        this.directions = directions;
        this.phases = phases;
    }
}
