/*
 * Boots the game MIDlet in the emulator and checks the title flow: a 240 by 320 display, the third
 * title row opening a QuitConfirmDialog, and the right soft key dismissing it with the IntroScene
 * still current. Two FIRE presses then confirm quitting. After a 500 ms pause the emulator's
 * current MIDlet must no longer be the Game.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class TitleTest {

    @Test
    public void titleExitAsksThenBackKeepsTheTitleAndConfirmEndsTheMidlet() throws Exception {
        Harness.boot();
        assertTrue(Engine.getScene() instanceof IntroScene);
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Game);
        assertEquals(240, Engine.getDisplayWidth());
        assertEquals(320, Engine.getDisplayHeight());
        Harness.press(Harness.DOWN);
        Harness.press(Harness.DOWN);
        Harness.press(Harness.FIRE);
        assertTrue(Harness.top() instanceof QuitConfirmDialog);
        Harness.press(Harness.RIGHT_SOFT);
        assertSame(null, Harness.top());
        assertTrue(Engine.getScene() instanceof IntroScene);
        Harness.press(Harness.FIRE);
        Harness.press(Harness.FIRE);
        Thread.sleep(500);
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Game);
    }
}
