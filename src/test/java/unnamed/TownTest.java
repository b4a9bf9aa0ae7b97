/*
 * Checks the town scene that a fresh type 0 hero spawns into: what each town action opens, a shop
 * purchase, level selection by key and by touch, and the warning page's soft keys. openAction
 * fires once to show the TownAction list, asserts it is on top, steps down row times and fires the
 * chosen row. Every test starts from the spawn built in setUp.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class TownTest {

    @Before
    public void setUp() throws Exception {
        Harness.boot();
        Harness.newHero(0);
        Engine.setScene(ForestScreen.createTownSpawn());
    }

    private void openAction(int row) {
        Harness.press(Harness.FIRE);
        assertTrue(Harness.top() instanceof TownAction);
        for (int i = 0; i < row; i++) {
            Harness.press(Harness.DOWN);
        }
        Harness.press(Harness.FIRE);
    }

    @Test
    public void theTownsActionsOpenWhatTheyName() {
        assertTrue(Engine.getScene() instanceof TownScreen);
        Harness.press(Harness.LEFT_SOFT);
        assertTrue(Harness.top() instanceof MainMenu);
        Harness.press(Harness.RIGHT_SOFT);
        openAction(1);
        assertTrue(Harness.top() instanceof TutorialPage);
        Harness.press(Harness.RIGHT_SOFT);
        openAction(2);
        assertTrue(Harness.top() instanceof LevelSelectMenu);
        Harness.press(Harness.RIGHT_SOFT);
        openAction(3);
        TownAction shop = (TownAction) Harness.top();
        Harness.press(Harness.FIRE);
        assertTrue(Harness.top() instanceof ItemMenu);
        Harness.press(Harness.RIGHT_SOFT);
        // Six DOWN presses move to a shop row, and FIRE buys it. The items list grows by one, and
        // coins equal 100 minus the new last item's buy price, so the hero starts in town with
        // 100. One more FIRE returns to the same shop.
        for (int i = 0; i < 6; i++) {
            Harness.press(Harness.DOWN);
        }
        int items = GameState.getInventory().items.size();
        Harness.press(Harness.FIRE);
        assertEquals(items + 1, GameState.getInventory().items.size());
        assertEquals(100 - ((Item) GameState.getInventory().items.lastElement()).getBuyPrice(), GameState.getCoins());
        Harness.press(Harness.FIRE);
        assertTrue(Harness.top() == shop);
    }

    @Test
    public void battlefieldsNeedTheirRatingAndTouchSelectsThenConfirms() {
        LevelSelectMenu menu = new LevelSelectMenu(0);
        Engine.getScene().push(menu);
        // The second row needs a rating the new hero lacks, so firing it only shows a message.
        Harness.press(Harness.DOWN);
        Harness.press(Harness.FIRE);
        assertTrue(Harness.top() instanceof MessageDialog);
        Harness.press(Harness.FIRE);
        Harness.press(Harness.DOWN);
        // Rows share the menu height below a 27 pixel header, split over the level names plus one.
        // For example, a height of 227 with 9 names gives rows of 20, and the first level row at y
        // + 47.
        int rowHeight = (menu.getHeight() - 27) / (LevelData.names.length + 1);
        int firstRow = menu.getY() + 27 + rowHeight;
        // A tap on the row below, and a first tap on the first row, leave the menu on top. Only a
        // second tap on the same row opens BattleStart, and one frame later a LevelData scene that
        // is 600 wide with level id 2.
        Harness.tap(120, firstRow + rowHeight);
        assertTrue(Harness.top() == menu);
        Harness.tap(120, firstRow);
        assertTrue(Harness.top() == menu);
        Harness.tap(120, firstRow);
        assertTrue(Harness.top() instanceof BattleStart);
        Harness.frames(1);
        assertTrue(Engine.getScene() instanceof LevelData);
        Harness.frames(2);
        assertEquals(600, Engine.getScene().getScreenWidth());
        assertEquals(2, ((LevelData) Engine.getScene()).getLevelId());
    }

    @Test
    public void theWarningPageEntersTheLevelOnTheLeftSoftKeyAndClosesOnTheRight() {
        // A TutorialPage for dungeon level 1 closes with the right soft key and leaves nothing on
        // top. A fresh copy instead enters a LevelScene with id 1 on the left soft key.
        Engine.getScene().push(new TutorialPage(GameData.instance.dungeonLevels, 1));
        Harness.press(Harness.RIGHT_SOFT);
        assertNull(Harness.top());
        Engine.getScene().push(new TutorialPage(GameData.instance.dungeonLevels, 1));
        Harness.press(Harness.LEFT_SOFT);
        assertTrue(Engine.getScene() instanceof LevelScene);
        assertEquals(1, ((LevelScene) Engine.getScene()).getLevelId());
    }
}
