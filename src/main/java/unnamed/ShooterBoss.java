/*
 * A shooter boss whose think picks among three attacks by distance, while its animation events
 * deal the hits. Action 3 strikes on both sides, action 4 fires three projectiles, and action 5
 * leads into action 6, which repeats with teleports while phase stays above 0. The phase field is
 * shared by handleEvent, teleportBehind and onAttacked.
 */
package unnamed;

public final class ShooterBoss extends Shooter
{
    /**
     * Teleports left in the action 6 loop; set to 3 when action 5 starts.
     */
    private int phase;

    public ShooterBoss(BaseScreen world, int x, int y, int z, int direction)
    {
        super(world, 41, x, y, z, direction);
    }

    private void startPhase(int index)
    {
        // Indexes 0, 1 and 2 map to actions 3, 4 and 5; any other index changes nothing.
        switch(index)
        {
            case 0:
                setAction(3);
                break;

            case 1:
                setAction(4);
                break;

            case 2:
                setAction(5);
                break;
        }
    }

    public final void think()
    {
        updateFacing();

        // In melee range all three indexes are candidates, while in the wider range index 0 is
        // dropped; out of range nothing starts.
        if(isInMeleeRange(getTarget()))
        {
            startPhase(MathUtil.randomRange(0, 2));
            return;
        }

        if(isInRange(getTarget()))
            startPhase(MathUtil.randomRange(1, 2));
    }

    public final void handleEvent(int event)
    {
        switch(getAction())
        {
            case 3:
                if(event == 1)
                    spawnEffect(-44, -129);

                if(event == 5)
                {
                    // Event 5 hits a box to the right (x 16 to 114), and event 6 hits the mirrored
                    // box on the left (x -96 to 2).
                    attack(makeBox(16, -111, -8, 98, 98, 16), 0, scaleDamage(100), 1, 4);
                    return;
                }

                if(event == 6)
                    attack(makeBox(-96, -116, -8, 98, 98, 16), 0, scaleDamage(100), 1, 4);

                break;

            case 5:
                if(event == 1)
                {
                    spawnEffect(0, -74);
                    // Arms three teleports for the action 6 loop.
                    phase = 3;
                    return;
                }

                if(event == 6)
                {
                    setAction(6);
                    return;
                }

                break;

            case 6:
                if(event == 11)
                {
                    attack(makeBox(16, -111, -8, 98, 98, 16), 0, scaleDamage(100), 1, 4);
                    return;
                }

                if(event == 14)
                {
                    // Trace: with phase 3, each event 14 restarts action 6 and drops phase to 2,
                    // 1, then 0. The fourth event 14 finds phase 0 and lets the action end, so
                    // action 6 plays four times with three teleports, or fewer if onAttacked
                    // teleports in between.
                    if(phase > 0)
                    {
                        setFrame(0);
                        teleportBehind();
                    }
                    return;
                }

                break;

            case 4:
                if(event == 1)
                    spawnEffect(-22, -87);

                if(event == 3)
                {
                    // Three projectiles, with indexes 0, 1 and 2.
                    for(int index = 0; index < 3; index++)
                        fireProjectile(75, index);
                }
                break;
        }
    }

    /**
     * Also called from onAttacked, and it decrements phase each time. The boss lands 64 px behind
     * the target, opposite the target's facing, with x jitter randomRange(-4, 4), and turns to
     * face the same way.
     */
    private void teleportBehind()
    {
        phase--;
        vanish();
        int targetX = getTarget().getX();
        int targetZ = getTarget().getZ();

        if(getTarget().getDirection() == 0)
            targetX -= 64;
        else
            targetX += 64;

        setPosition(targetX + MathUtil.randomRange(-4, 4), 0, targetZ);
        setDirection(getTarget().getDirection());
    }

    public final void onAttacked(int attackType, int hitTag)
    {
        // A hit tagged 6 also teleports the boss and uses up one count of phase.
        if(hitTag == 6)
            teleportBehind();
    }
}
