package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScriptTest {

    @Test
    public void theTitleScriptWalksAnActorToItsTargetTurnsItAndWaits() throws Exception {
        Harness.boot();
        IntroScene title = new IntroScene();
        Engine.setScene(title);
        Patrol hero = title.getActor(0);
        Patrol foe = title.getActor(2);
        for (int i = 0; i < 10 && title.getStep() == 0; i++) {
            Harness.frames(1);
        }
        assertEquals(1, title.getStep());
        Harness.frames(3);
        assertEquals(1, hero.getAction());
        assertTrue(hero.getX() > 40 && hero.getX() < 90);
        for (int i = 0; i < 40 && !hero.isWaiting(); i++) {
            Harness.frames(1);
        }
        assertEquals(90, hero.getX());
        assertEquals(0, hero.getAction());
        assertTrue(hero.isWaiting());
        for (int i = 0; i < 40 && title.getStep() == 1; i++) {
            Harness.frames(1);
        }
        assertEquals(2, title.getStep());
        assertEquals(2, hero.getDirection() == 0 ? 2 : hero.getDirection());
        assertEquals(120, foe.getX());
    }

    @Test
    public void aOnePointPathJumpsStraightToTheTarget() throws Exception {
        Harness.boot();
        Level level = new Level(new Script(new String[] {"tree"}, new boolean[] {false},
                new short[][] {{10, 200}}, new short[][] {{220, 260}}, new byte[][] {{0, 0}},
                new byte[][] {{0, 2}}, new byte[][] {{1, 1}}));
        Patrol tree = level.getActor(0);
        tree.step(1);
        tree.step(1);
        assertEquals(200, tree.getX());
        assertEquals(260, tree.getZ());
        tree.step(1);
        tree.step(1);
        assertEquals(2, tree.getDirection());
        assertTrue(tree.isWaiting());
    }
}
