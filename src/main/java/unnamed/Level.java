/*
 * Each update steps every actor that is not yet waiting at the current step and animates all of
 * them. When no actor moved, the step advances and every actor is reset. Effects are updated, and
 * any effect that reports done is dropped. drawScene paints the backdrop, then the actors, then
 * the effects through the scene camera.
 */
package unnamed;

import java.util.Vector;

/**
 * A scripted scene: its Patrol actors play the script's steps, and a step ends when every actor
 * waits; after the last step the script starts over.
 */
public class Level extends BaseScreen {

    private final Script script;
    private final Patrol[] actors;
    private final Vector effects = new Vector();
    private int step;

    public Level(Script script) {
        this.script = script;
        // There is one Patrol per sprite name in the script, and each is built with its own index
        // i.
        actors = new Patrol[script.spriteNames.length];
        for (int i = 0; i < actors.length; i++) {
            actors[i] = new Patrol(this, i);
        }
    }

    public final Script getScript() {
        return script;
    }

    public final int getStep() {
        return step;
    }

    public final void addEffect(Effect effect) {
        effects.addElement(effect);
    }

    public void update() {
        // This stays true only if no actor was stepped this frame. With no actors the step
        // advances every frame.
        boolean waiting = true;
        for (int i = 0; i < actors.length; i++) {
            if (!actors[i].isWaiting()) {
                actors[i].step(step);
                waiting = false;
            }
            actors[i].animate();
        }
        if (waiting) {
            // The step count is the length of the first position row. For example, with 4 entries,
            // step 3 wraps to 0. An empty row would make the modulo throw.
            step = (step + 1) % script.posX[0].length;
            for (int i = 0; i < actors.length; i++) {
                actors[i].reset();
            }
        }
        // Walking backwards lets removeElementAt drop a finished effect without skipping the
        // element after it.
        for (int i = effects.size() - 1; i >= 0; i--) {
            ((Effect) effects.elementAt(i)).update();
            if (((Effect) effects.elementAt(i)).isDone()) {
                effects.removeElementAt(i);
            }
        }
        super.update();
    }

    protected void drawScene(Graphics2 g) {
        g.setColor(0x101828);
        g.fillRect(0, 0, Engine.getDisplayWidth(), Engine.getDisplayHeight());
        for (int i = 0; i < actors.length; i++) {
            actors[i].render(g, getCamera());
        }
        // Effects are drawn after the actors, so they appear over them.
        for (int i = 0; i < effects.size(); i++) {
            ((Effect) effects.elementAt(i)).render(g, getCamera());
        }
    }
}
