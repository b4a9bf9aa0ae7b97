/*
 * Exercises the title-screen flows: creating a hero in a slot, loading a slot, choosing difficulty
 * and saving and loading a profile. setUp boots the harness and installs a fresh IntroScene, kept
 * in title, so tests can push screens onto it and come back to it. createHeroScreen fires the
 * title's first row, steps down to a profession, checks that a ProfessionScreen shows, fires again
 * and returns the slot screen on top. Slot contents persist between steps within a test, so the
 * second creation in the first test meets the hero made by the first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class SaveTest {

    private IntroScene title;

    @Before
    public void setUp() throws Exception {
        Harness.boot();
        title = new IntroScene();
        Engine.setScene(title);
    }

    /**
     * profession is the number of DOWN presses from the list's first entry; 2 gives the third
     * profession.
     */
    private CreateArchiveScreen createHeroScreen(int profession) {
        Harness.press(Harness.FIRE);
        for (int i = 0; i < profession; i++) {
            Harness.press(Harness.DOWN);
        }
        Harness.press(Harness.FIRE);
        assertTrue(Harness.top() instanceof ProfessionScreen);
        Harness.press(Harness.FIRE);
        return (CreateArchiveScreen) Harness.top();
    }

    @Test
    public void newHeroGoesIntoAnEmptySlotAndAnOccupiedSlotAsksFirst() {
        // Slot 1 starts empty, so choosing it writes hero type 2 at once and shows an InfoDialog.
        // The slot's second label line then holds the level text, and FIRE moves on to difficulty
        // selection.
        CreateArchiveScreen slots = createHeroScreen(2);
        Harness.press(Harness.DOWN);
        Harness.press(Harness.FIRE);
        assertTrue(Harness.top() instanceof InfoDialog);
        assertEquals(2, GameState.getSlotHeroType(1));
        assertEquals("\u7b49\u7ea7:1", slots.getSlotLabels(1)[1]);
        Harness.press(Harness.FIRE);
        assertTrue(Harness.top() instanceof DifficultySelect);
        Harness.press(Harness.RIGHT_SOFT);

        // Slot 1 is now taken, so a ConfirmDialog asks first. The right soft key declines and
        // keeps type 2, while two FIRE presses accept and overwrite the slot with type 0, whose
        // name becomes the first label line.
        slots = createHeroScreen(0);
        Harness.press(Harness.DOWN);
        Harness.press(Harness.FIRE);
        assertTrue(Harness.top() instanceof ConfirmDialog);
        Harness.press(Harness.RIGHT_SOFT);
        assertEquals(2, GameState.getSlotHeroType(1));
        Harness.press(Harness.FIRE);
        Harness.press(Harness.FIRE);
        assertEquals(0, GameState.getSlotHeroType(1));
        assertEquals(ItemDatabase.data.heroTypeNames[0], slots.getSlotLabels(1)[0]);
        Harness.press(Harness.FIRE);
        Harness.press(Harness.RIGHT_SOFT);
        assertNull(Harness.top());
    }

    @Test
    public void loadingDoesNothingOnAnEmptySlotAndOpensDifficultyOrTheCheckpoint() {
        // Slot 0 holds a type 1 hero and slot 1 stays empty. Firing on slot 1 leaves the
        // ArchiveItem on top. Firing on slot 0, which has no checkpoint yet, opens
        // DifficultySelect.
        Harness.newHero(1);
        title.push(new ArchiveItem(0));
        Harness.press(Harness.DOWN);
        Harness.press(Harness.FIRE);
        assertTrue(Harness.top() instanceof ArchiveItem);
        Harness.press(Harness.UP);
        Harness.press(Harness.FIRE);
        assertTrue(Harness.top() instanceof DifficultySelect);

        LevelScene level = LevelScene.forLevel(0);
        Engine.setScene(level);
        Harness.frames(2);
        level.setSelectedIndex(2);
        // The level is saved at node 2, records are written and BaseScreen state is cleared.
        // Loading slot 0 now passes through a MessageScreen to a restored LevelScene with the same
        // node, node type and hero grid x, and with no pending transition or portal sprite.
        level.saveState(false);
        GameState.saveRecords();
        BaseScreen.resetState();
        Engine.setScene(title);
        title.push(new ArchiveItem(0));
        Harness.press(Harness.FIRE);
        assertTrue(Engine.getScene() instanceof MessageScreen);
        Harness.press(Harness.FIRE);
        LevelScene restored = (LevelScene) Engine.getScene();
        Harness.frames(2);
        assertEquals(2, restored.getSelectedIndex());
        assertEquals(level.getNode(2).typeId, restored.getNode(2).typeId);
        assertEquals(level.getPlayer().getGridX(), restored.getPlayer().getGridX());
        assertNull(BaseScreen.pendingTransition());
        assertTrue(Harness.seen("portal").isEmpty());
    }

    @Test
    public void unlockedDifficultyStartsTheTownAndALockedOneNamesTheOneBefore() {
        // The second difficulty row is locked and only shows a message. The first row starts the
        // TownScreen and sets difficulty 0.
        Harness.newHero(0);
        DifficultySelect select = new DifficultySelect();
        title.push(select);
        Harness.press(Harness.DOWN);
        Harness.press(Harness.FIRE);
        assertTrue(Harness.top() instanceof MessageDialog);
        Harness.press(Harness.FIRE);
        Harness.press(Harness.UP);
        Harness.press(Harness.FIRE);
        assertTrue(Engine.getScene() instanceof TownScreen);
        assertEquals(0, GameState.getDifficulty());
    }

    @Test
    public void aProfileSurvivesSaveAndLoad() {
        // The expected values follow from these steps. 155 coins after adding 55 means a new hero
        // starts with 100. A count of 5 after adding 4 means slot 1 starts at 1. completeLevel(1)
        // yields level 2, rating 2 and unlocked difficulty 1, and a rarity 5 sword is drawn in
        // rankColors[4]. setArchive(1, 0) runs before loadSlot(0), so every value is read back
        // from storage.
        Harness.newHero(3);
        GameState.addCoins(55);
        GameState.addCount(1, 4);
        GameState.completeLevel(1);
        HeroStats.get().advance();
        ItemDrop sword = new ItemDrop(8);
        sword.setRarity((byte) 5);
        GameState.getInventory().add(sword);
        GameState.getInventory().equip(sword);
        GameState.saveProfile();
        GameState.setArchive(1, 0);
        GameState.loadSlot(0);
        Item worn = (Item) GameState.getInventory().equipped.elementAt(0);
        assertEquals(8, worn.getKind());
        assertEquals(LevelData.rankColors[4], worn.getColorRgb());
        assertEquals(3, GameState.getRank());
        assertEquals(155, GameState.getCoins());
        assertEquals(5, GameState.getCount(1));
        assertEquals(2, GameState.getLevel());
        assertEquals(2, GameState.getRating());
        assertEquals(1, GameState.getUnlockedDifficulty());
        assertEquals(3, HeroStats.get().getStepCount());
        assertTrue(GameState.getInventory().hasItem(3));
    }
}
