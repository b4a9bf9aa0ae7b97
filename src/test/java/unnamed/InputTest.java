/*
 * Drives the title scene through the headless canvas with key presses and taps. It checks which
 * screen ends up on top, and the display size after a resize.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class InputTest {

    private IntroScene title;

    @Before
    public void setUp() throws Exception {
        Harness.boot();
        title = new IntroScene();
        Engine.setScene(title);
    }

    @Test
    public void keysMapToTheGameBits() {
        // Arrow and digit keys are paired, DOWN with '8' and UP with '2', and FIRE, '5' and the
        // left soft key are each expected to open a screen.
        Harness.press(Harness.DOWN);
        Harness.press('8');
        Harness.press(Harness.FIRE);
        assertTrue(Harness.top() instanceof QuitConfirmDialog);
        Harness.press(Harness.RIGHT_SOFT);
        Harness.press('2');
        Harness.press(Harness.UP);
        Harness.press('5');
        assertTrue(Harness.top() instanceof Hero);
        Harness.press(Harness.RIGHT_SOFT);
        Harness.press(Harness.DOWN);
        Harness.press(Harness.LEFT_SOFT);
        assertTrue(Harness.top() instanceof ArchiveItem);
    }

    @Test
    public void sizeChangedUpdatesTheDisplaySize() {
        Engine.getInstance().canvas.sizeChanged(176, 208);
        assertEquals(176, Engine.getDisplayWidth());
        assertEquals(208, Engine.getDisplayHeight());
        // Restores 240 by 320 so that later tests in this JVM see the size the emulator booted
        // with.
        Engine.getInstance().canvas.sizeChanged(240, 320);
        assertEquals(240, Engine.getDisplayWidth());
    }

    @Test
    public void bottomCornerTapsOfAMessageBoxActAsConfirmAndBack() {
        title.push(new SoundSettings());
        boolean sound = SoundSettings.soundOn;
        // The left-corner tap must flip the sound, the middle tap must change nothing, and the
        // right-corner tap must close the box.
        Harness.tap(10, 310);
        assertEquals(!sound, SoundSettings.soundOn);
        Harness.tap(120, 310);
        assertEquals(!sound, SoundSettings.soundOn);
        Harness.tap(230, 310);
        assertNull(Harness.top());
        // soundOn is static, so it is put back for the other tests.
        SoundSettings.soundOn = sound;
    }

    @Test
    public void tappingAMessageDialogsButtonClosesIt() {
        MessageDialog dialog = new MessageDialog("TH\u1eec", (byte) 0);
        title.push(dialog);
        // Taps 10 px inside the dialog's bottom right corner.
        Harness.tap(dialog.getX() + dialog.getWidth() - 10, dialog.getY() + dialog.getHeight() - 10);
        assertNull(Harness.top());
    }

    @Test
    public void menuLabelsAreTheLabelObjectsSoMainMenuFindsItsRows() {
        title.push(new MainMenu(0));
        for (int i = 0; i < 4; i++) {
            Harness.press(Harness.DOWN);
        }
        // Row 4 of MainMenu(0) opens another MainMenu; the row above it replaces the scene with a
        // new IntroScene.
        Harness.press(Harness.FIRE);
        assertTrue(Harness.top() instanceof MainMenu);
        Harness.press(Harness.UP);
        Harness.press(Harness.FIRE);
        assertTrue(Engine.getScene() instanceof IntroScene);
        assertTrue(Engine.getScene() != title);
    }
}
