/*
 * A projectile attack, created at height 0 with speed 4, that strikes one box when frame 1
 * triggers.
 */
package unnamed;

public final class Fireball extends Attack
{
    public Fireball(GameMap owner, int x, int y, int z, int direction)
    {
        super(owner, (byte)34, x, 0, z, direction);
        setSpeed(4);
        updateFacing();
    }

    public final void onTrigger(int frame)
    {
        if(frame == 1)
            attack(makeBox(-24, -64, 12, 48, 64, 24), 1, getDamage(), 0, 0);
    }
}
