/*
 * A combatant with attack and defense level 2 that, when idle, turns to its target and starts
 * action 3; in state 2 the base act takes over.
 */
package unnamed;

public class Shooter extends Combatant
{
    public Shooter(BaseScreen world, int type, int x, int y, int z, int direction)
    {
        super(world, type, x, y, z, direction);
        setAttackLevel(2);
        setDefenseLevel(2);
    }

    protected final void fireShot()
    {
        int halfWidth = getBodyWidth() >> 1;
        int height = getBodyHeight();
        // The bullet starts at a random x within half the body width on either side, with a
        // negative y of up to the body height, one z unit forward.
        getWorld().getObjects().addObject(new Bullet(getWorld(), (byte)7, getX() + MathUtil.randomRange(-halfWidth, halfWidth), -MathUtil.randomInt(height), getZ() + 1, 1));
        super.fireShot();
    }

    public final int getSightDistance()
    {
        // Five seconds' worth of frames at the engine's frame rate, for example 150 at 30 fps.
        return Engine.getFps() * 5;
    }

    public final void act()
    {
        if(getState() == 2)
            super.act();
        else
        if(isIdle())
            think();
    }

    public final int getWidth()
    {
        return getMaxHealth();
    }

    public final int getHeight()
    {
        return getRange();
    }

    public void think()
    {
        updateFacing();
        setAction(3);
    }
}
