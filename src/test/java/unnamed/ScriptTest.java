/*
 * Checks scripted scene motion by asking the harness where sprites were drawn. On the title the
 * ZJ_0 actor advances by frames from its start to 50 pixels right of it, and GW_lang appears 80
 * pixels right of that start once the script reaches step 2. A one-actor Script built in the test
 * moves its sprite 170 pixels. Each loop waits for the step to change and is bounded in frames, so
 * a stalled script fails an assertion and the test ends.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import org.junit.Test;

public class ScriptTest {

    /**
     * The left edge of the first placeholder of the sprite on screen, -1 when none shows.
     */
    private static int seenX(String sprite) {
        Vector at = Harness.seen(sprite);
        return at.isEmpty() ? -1 : ((int[]) at.elementAt(0))[0];
    }

    @Test
    public void theTitleScriptWalksAnActorToItsTargetAndShowsTheNextOne() throws Exception {
        Harness.boot();
        IntroScene title = new IntroScene();
        Engine.setScene(title);
        int start = seenX("ZJ_0");
        assertTrue(start >= 0);
        assertEquals(-1, seenX("GW_lang"));
        for (int i = 0; i < 10 && title.getStep() == 0; i++) {
            Harness.frames(1);
        }
        assertEquals(1, title.getStep());
        Harness.frames(3);
        // Three frames into step 1, the actor must be strictly between its start and the 50 pixel
        // mark, so it walks rather than jumping.
        int x = seenX("ZJ_0") - start;
        assertTrue(x > 0 && x < 50);
        for (int i = 0; i < 40 && title.getStep() == 1; i++) {
            Harness.frames(1);
        }
        assertEquals(2, title.getStep());
        assertEquals(50, seenX("ZJ_0") - start);
        assertEquals(80, seenX("GW_lang") - start);
    }

    @Test
    public void aOnePointPathJumpsStraightToTheTarget() throws Exception {
        Harness.boot();
        // A single "tree" actor is given one point per path. Its 170 pixel shift matches the gap
        // in the first short pair, 200 minus 30.
        Level level = new Level(new Script(new String[] {"tree"}, new boolean[] {false},
                new short[][] {{30, 200}}, new short[][] {{220, 260}}, new byte[][] {{0, 0}},
                new byte[][] {{0, 2}}, new byte[][] {{1, 1}}));
        Engine.setScene(level);
        int start = seenX("tree");
        for (int i = 0; i < 10 && level.getStep() == 0; i++) {
            Harness.frames(1);
        }
        Harness.frames(2);
        assertEquals(170, seenX("tree") - start);
    }
}
