/*
 * A scripted character that replays keyframes from the level script for its index; each keyframe
 * gives a position, action, direction and phase. step(frame) runs a small state machine: apply the
 * phase, walk to the target, face, then idle or play the action. It sets waiting when the keyframe
 * is done, and reset must be called before the next keyframe can start. onEvent loops the idle and
 * walk animations and ends a played action.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Patrol extends Character
{
    private Level level;
    private int index;
    /**
     * Visibility phase from the script; 0 means render draws nothing.
     */
    private byte phase;
    private boolean waiting;
    /**
     * 0 applies the phase, 1 walks, 2 faces, 3 chooses the action and 4 plays it; step does
     * nothing in state 4.
     */
    private byte state;

    public Patrol(Level level, int index)
    {
        super(level.getScript().spriteNames[index], level.getScript().posX[index][0], 0, level.getScript().posZ[index][0]);
        this.level = level;
        this.index = index;
        setAction(level.getScript().actions[index][0]);
        setDirection(level.getScript().directions[index][0]);
        phase = level.getScript().phases[index][0];
    }

    public final Image getFrame(int frame)
    {
        // Only frame 0 has an image; later frames yield null.
        return frame > 0 ? null : super.getFrame(frame);
    }

    public final void reset()
    {
        waiting = false;
        // Back to state 0, so the next step call begins another keyframe.
        state = 0;
    }

    public final boolean isWaiting()
    {
        return waiting;
    }

    public final void render(Graphics2 g, Camera camera)
    {
        if(phase == 0)
            return;
        else
        {
            // shadow under the character
            g.setColor(0);
            // A black 28 by 12 ellipse centred on the feet in camera coordinates, drawn before the
            // sprite so the sprite covers it.
            g.fillArc((getX() - camera.getOffsetX()) - 14, (getZ() - camera.getOffsetY()) - 6, 28, 12, 0, 360);
            super.render(g, camera);
            return;
        }
    }

    public final void step(int frame)
    {
        short targetX = level.getScript().posX[index][frame];
        short targetZ = level.getScript().posZ[index][frame];
        byte action = level.getScript().actions[index][frame];
        byte direction = level.getScript().directions[index][frame];
        byte nextPhase = level.getScript().phases[index][frame];
        int currentX = getX();
        int currentZ = getZ();
        switch(state)
        {
            default:
                break;

            case 0:
                // An effect appears only when the phase actually changes and the script enables
                // effects for this index.
                if(phase != nextPhase && level.getScript().effectFlags[index])
                    level.addEffect(new Effect(getX(), getY(), getZ() + 1));
                phase = nextPhase;
                state = 1;
                return;

            case 1:
            {
                // With a path of at most one point there is no walk, and the character snaps to
                // the target.
                if(getPath().points.length <= 1)
                {
                    setPosition(targetX, 0, targetZ);
                    state = 2;
                    return;
                }

                if(currentX == targetX && currentZ == targetZ)
                {
                    state = 2;
                    setAction(0);
                    return;
                }

                if(getAction() == 0)
                    setAction(1);

                // x moves up to 4 and z up to 2 per step, clamped so the target is never overshot.
                // Example: x going from 10 toward 3 takes the values 10, 6, 3. Direction 2 faces
                // decreasing x and 0 increasing x.
                if(currentX != targetX)
                    if(currentX > targetX)
                    {
                        setPosition(Math.max(targetX, currentX - 4), getY(), getZ());
                        setDirection(2);
                    } else
                    {
                        setPosition(Math.min(targetX, currentX + 4), getY(), getZ());
                        setDirection(0);
                    }

                // currentX was read before the x move, but this uses getX(), so the x step just
                // made is kept.
                if(currentZ != targetZ)
                    if(currentZ > targetZ)
                        setPosition(getX(), getY(), Math.max(targetZ, currentZ - 2));
                    else
                        setPosition(getX(), getY(), Math.min(targetZ, currentZ + 2));

                return;
            }

            case 2:
                setDirection(direction);
                state = 3;
                return;

            case 3:
                // Actions 0 and 1 leave nothing to play, so the keyframe ends at once, and waiting
                // stays set while the state remains 3.
                if(action < 2)
                    waiting = true;
                else
                {
                    state = 4;
                    setAction(action);
                }
                return;
        }
    }

    public final void onEvent(int action)
    {
        switch(action)
        {
            // Idle and walk animations loop from frame 0.
            case 0:
            case 1:
                setFrame(0);
                return;
        }

        // Any other action that ends in state 4 returns to idle and ends the keyframe.
        if(state == 4)
        {
            setAction(0);
            waiting = true;
        }
    }
}
