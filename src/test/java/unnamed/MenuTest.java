/*
 * Drives a booted game by simulated key presses to check the in-level main menu, three
 * consumables, the buy and sell dialogs and equipping from the item menu. setUp boots the harness,
 * makes a type 0 hero, sets level 0 as the scene and runs one frame before any test presses a key.
 * The helper menuRow opens the menu with the left soft key, walks to a row, fires it and closes
 * with the right soft key. The helper useConsumable pushes an ItemMenu onto whatever scene is
 * current. Item counts and coins live in GameState and carry from step to step within a test, so
 * each expected number depends on the steps before it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {

    private LevelScene level;

    @Before
    public void setUp() throws Exception {
        Harness.boot();
        Harness.newHero(0);
        level = LevelScene.forLevel(0);
        Engine.setScene(level);
        Harness.frames(1);
    }

    /**
     * Page 1 is reached by pressing UP and FIRE right after the menu opens, and only then are the
     * DOWN presses counted. The screen on top is captured after the final FIRE and before the
     * right soft key, so the caller gets what the row opened.
     */
    private Screen menuRow(int page, int row) {
        Harness.press(Harness.LEFT_SOFT);
        if (page == 1) {
            Harness.press(Harness.UP);
            Harness.press(Harness.FIRE);
        }
        for (int i = 0; i < row; i++) {
            Harness.press(Harness.DOWN);
        }
        Harness.press(Harness.FIRE);
        Screen shown = Harness.top();
        Harness.press(Harness.RIGHT_SOFT);
        return shown;
    }

    /**
     * kind picks the consumable. The first ItemMenu argument is 0 here, while the buying test
     * passes 1 and the selling step passes 3. One DOWN then FIRE chooses the row below the menu's
     * starting row.
     */
    private void useConsumable(int kind) {
        Engine.getScene().push(new ItemMenu((byte) 0, kind));
        Harness.press(Harness.DOWN);
        Harness.press(Harness.FIRE);
    }

    @Test
    public void eachMenuRowOpensWhatItNamesAndSaveWritesTheSlot() {
        assertTrue(menuRow(0, 0) instanceof CharacterScreen);
        assertTrue(menuRow(0, 1) instanceof SkillScreen);
        assertTrue(menuRow(0, 2) instanceof InventoryScreen);
        // Level state is saved before row 3 is fired. Once that row has shown its message, slot 0
        // must report a checkpoint.
        level.saveState(false);
        assertTrue(menuRow(0, 3) instanceof MessageDialog);
        assertTrue(GameState.hasCheckpoint(0));
        assertTrue(menuRow(1, 0) instanceof SoundSettings);
        assertTrue(menuRow(1, 1) instanceof LotteryScreen);
        // Page 1 is opened again, and one more UP and FIRE leaves the level for the IntroScene.
        Harness.press(Harness.LEFT_SOFT);
        Harness.press(Harness.UP);
        Harness.press(Harness.FIRE);
        Harness.press(Harness.UP);
        Harness.press(Harness.FIRE);
        assertTrue(Engine.getScene() instanceof IntroScene);
    }

    @Test
    public void thePotionHealsOnlyInAFightBelowFullHealth() {
        PlayerCharacter hero = level.getPlayer();
        useConsumable(0);
        assertTrue(Harness.top() instanceof MessageDialog);
        assertEquals(3, GameState.getCount(0));
        Harness.press(Harness.FIRE);
        hero.setHealth(10);
        useConsumable(0);
        // The heal is half the max via >> 1. For example, if the max were 100, the health would go
        // from 10 to 60.
        assertEquals(10 + (hero.getMaxHealth() >> 1), hero.getHealth());
        assertEquals(2, GameState.getCount(0));
        hero.setHealth(hero.getMaxHealth() - 5);
        useConsumable(0);
        assertEquals(hero.getMaxHealth(), hero.getHealth());
        Engine.setScene(ForestScreen.createTownSpawn());
        useConsumable(0);
        assertTrue(Harness.top() instanceof MessageDialog);
        assertEquals(1, GameState.getCount(0));
    }

    @Test
    public void theTownScrollIsRefusedInTheBossRoomAndElsewhereOpensAPortalHomeThatStaysTheCheckpoint() {
        // At selected index 4 the scroll is refused with a message and the count stays 1. At index
        // 2 with the hero at x 100 the scroll is spent with no dialog, and the pending transition
        // records node 2 and x 100.
        level.setSelectedIndex(4);
        useConsumable(1);
        assertTrue(Harness.top() instanceof MessageDialog);
        assertEquals(1, GameState.getCount(1));
        Harness.press(Harness.FIRE);
        level.setSelectedIndex(2);
        level.getPlayer().setPosition(100, 0, 250);
        useConsumable(1);
        assertNull(Harness.top());
        assertEquals(0, GameState.getCount(1));
        LevelTransition portal = BaseScreen.pendingTransition();
        assertEquals(2, portal.nodeIndex);
        assertEquals(100, portal.x);
        assertNotNull(portal.nodes);
        Harness.press(Harness.FIRE);
        assertTrue(Harness.top() instanceof ForestScreen);
        Harness.press(Harness.FIRE);
        assertTrue(Engine.getScene() instanceof TownScreen);
        // Records are written and BaseScreen state is cleared. The restored level therefore gets
        // node 2 and x 100 only from checkpoint 0, which shows that the portal spot became the
        // checkpoint.
        GameState.saveRecords();
        BaseScreen.resetState();
        GameState.restoreCheckpoint(0);
        Engine.setScene(LevelScene.restoreState());
        Harness.frames(2);
        assertEquals(2, ((LevelScene) Engine.getScene()).getSelectedIndex());
        assertEquals(100, ((LevelScene) Engine.getScene()).getPlayer().getX());
        // One scroll is added back because the earlier use spent the last one. Used in a LevelData
        // scene, the scroll makes the portal record node index 0.
        GameState.addCount(1, 1);
        Engine.setScene(new LevelData(0));
        Harness.frames(1);
        useConsumable(1);
        assertEquals(0, BaseScreen.pendingTransition().nodeIndex);
    }

    @Test
    public void theWingsTakeTheHeroToTheRoomChosenOnTheMap() {
        useConsumable(2);
        assertTrue(Harness.top() instanceof GridSelectScreen);
        Harness.press(Harness.RIGHT);
        Harness.press(Harness.DOWN);
        Harness.press(Harness.FIRE);
        assertTrue(Harness.top() instanceof LoadingScreen);
        Harness.frames(2);
        assertEquals(3, level.getSelectedIndex());
        assertEquals(0, GameState.getCount(2));
    }

    @Test
    public void buyingCostsCoinsUpToTheCapAndASalePaysWhatItShows() {
        ItemMenu menu = new ItemMenu((byte) 1, 0);
        BuyDialog buy = new BuyDialog(menu, "", 1, Medal.buyLimits[0] - GameState.getCount(0));
        Engine.getScene().push(buy);
        for (int i = 0; i < 20; i++) {
            Harness.press(Harness.RIGHT);
        }
        assertEquals(7, buy.getAmount());
        Harness.press(Harness.FIRE);
        assertEquals(30, GameState.getCoins());
        assertEquals(10, GameState.getCount(0));
        Engine.getScene().push(new ItemMenu((byte) 1, 0));
        Harness.press(Harness.DOWN);
        Harness.press(Harness.FIRE);
        assertTrue(Harness.top() instanceof MessageDialog);
        Harness.press(Harness.FIRE);

        // The sell dialog starts from a higher amount, and one LEFT brings the sale down to one
        // potion, leaving 9. Coins rise by exactly the total the dialog showed.
        Engine.getScene().push(new ItemMenu((byte) 3, 0));
        Harness.press(Harness.DOWN);
        Harness.press(Harness.FIRE);
        assertTrue(Harness.top() instanceof SellDialog);
        Harness.press(Harness.LEFT);
        int shown = ((SellDialog) Harness.top()).getTotal();
        Harness.press(Harness.FIRE);
        assertEquals(9, GameState.getCount(0));
        assertEquals(30 + shown, GameState.getCoins());
        // Removing 30 leaves only the sale's total. Buying one more potion then leaves 5 coins and
        // the count at 9, so the purchase is refused, not paid.
        GameState.addCoins(-30);
        Engine.getScene().push(new BuyDialog(menu, "", 1, 1));
        Harness.press(Harness.FIRE);
        assertEquals(5, GameState.getCoins());
        assertEquals(9, GameState.getCount(0));
    }

    @Test
    public void equippingFromTheItemsMenuMovesItAndAddsItsPower() {
        ItemDrop sword = new ItemDrop(8);
        sword.setRarity((byte) 5);
        GameState.getInventory().add(sword);
        Engine.getScene().push(sword.createMenu());
        Harness.press(Harness.FIRE);
        assertTrue(GameState.getInventory().equipped.contains(sword));
        assertEquals(1, GameState.getInventory().items.size());
        assertEquals(sword.getPower() >> 2, GameState.getEquippedPower());
    }
}
