/*
 * Level tests on level 0 with seed 7, covering doors and arrows, the boss-room prompts, drops and
 * locks, the town portal and enemy rows. They read state from TileData counts, the scene's actors
 * and its pending transition, and read the screen through Harness.seen. killAll and stepOn are
 * shared helpers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import org.junit.Before;
import org.junit.Test;

public class LevelTest {

    private LevelScene level;

    @Before
    public void setUp() throws Exception {
        Harness.boot();
        Harness.newHero(0);
        // Seed 7 fixes the room contents that the counts below rely on.
        Engine.getRandom().setSeed(7);
        level = LevelScene.forLevel(0);
        Engine.setScene(level);
        Harness.frames(1);
    }

    static void killAll() {
        Vector actors = Engine.getScene().getActors();
        for (int i = 0; i < actors.size(); i++) {
            ((GameMap) actors.elementAt(i)).takeDamage(100000, 0, 0, 0);
        }
        // Twenty-five frames let the deaths play out before the next check.
        Harness.frames(25);
    }

    static void stepOn(int x, int z) {
        Engine.getScene().getPlayer().setPosition(x, 0, z);
    }

    @Test
    public void doorsShowGuardsAndArrowsOnceClearedAndFireOnAnArrowEntersTheNeighbourByTheOppositeDoor() {
        Harness.frames(6);
        // Four CJ_men placeholders must be seen, and no arrows until the room is cleared.
        assertEquals(4, Harness.seen("CJ_men").size());
        assertEquals(0, Harness.seen("door_arrow").size());
        assertEquals(5, level.getActors().size());
        killAll();
        assertTrue(level.isCurrentEmpty());
        Vector arrows = Harness.seen("door_arrow");
        assertEquals(2, arrows.size());
        // Takes whichever of the two arrows has the larger x, the right-hand one.
        int[] right = (int[]) arrows.elementAt(((int[]) arrows.elementAt(0))[0] > ((int[]) arrows.elementAt(1))[0] ? 0 : 1);
        // The seen corners are screen pixels; adding the camera offsets plus 12 and 16 turns a
        // corner into a world point on the arrow.
        stepOn(right[0] + 12 + level.getCamera().getOffsetX(), right[1] + 16 + level.getCamera().getOffsetY());
        Harness.press(Harness.FIRE);
        Harness.frames(1);
        assertEquals(1, level.getSelectedIndex());
        // FIRE must enter room 1 and leave the hero at x 56.
        assertEquals(56, level.getPlayer().getX());
    }

    @Test
    public void theBossRoomWarnsWhileElitesAreLeftAndTheQuestAsksBeforeAndAfterTheBoss() {
        level.setSelectedIndex(3);
        // The first step in direction 0 brings up TrainTroops; the right soft key dismisses it and
        // the hero stays in room 3.
        level.stepInDirection(0);
        assertTrue(Harness.top() instanceof TrainTroops);
        Harness.press(Harness.RIGHT_SOFT);
        Harness.frames(1);
        assertEquals(3, level.getSelectedIndex());
        level.stepInDirection(0);
        Harness.press(Harness.FIRE);
        assertTrue(Harness.top() instanceof ConfirmEvent);
        // Confirming the ConfirmEvent must move the hero to room 4, which holds two bosses and
        // five actors.
        Harness.press(Harness.FIRE);
        Harness.frames(1);
        assertEquals(4, level.getSelectedIndex());
        assertEquals(3, HeroStats.get().getStepCount());
        assertEquals(2, level.getNode(4).bossCount);
        assertEquals(0, level.getNode(1).eliteCount);
        assertEquals(5, level.getActors().size());
        killAll();
        // Two rounds of killAll clear the level; the RestartEvent must then leave a pending
        // transition once the right soft key is pressed.
        killAll();
        assertEquals(0, level.getTotalCount());
        assertTrue(Harness.top() instanceof RestartEvent);
        Harness.press(Harness.RIGHT_SOFT);
        assertNotNull(BaseScreen.pendingTransition());
    }

    @Test
    public void aPickedDropGivesLootAndTheLockedDropUnlocksTheRoom() {
        TileData elite = level.getNode(1);
        elite.locked = true;
        level.setSelectedIndex(1);
        Harness.frames(10);
        SpriteInfo locked = null;
        for (int i = 0; i < elite.drops.size(); i++) {
            // The drop with frame 1 is taken as the locked room's drop.
            if (((SpriteInfo) elite.drops.elementAt(i)).frame == 1) {
                locked = (SpriteInfo) elite.drops.elementAt(i);
            }
        }
        assertNotNull(locked);
        int coins = GameState.getCoins();
        int items = GameState.getInventory().items.size() + GameState.getCount(0) + GameState.getCount(1);
        stepOn(locked.offsetX, locked.offsetY);
        Harness.frames(3);
        assertFalse(elite.locked);
        assertFalse(elite.drops.contains(locked));
        // Either more coins or a larger total of inventory items and kinds 0 and 1 counts as loot.
        assertTrue(GameState.getCoins() > coins
                || GameState.getInventory().items.size() + GameState.getCount(0) + GameState.getCount(1) > items);
        boolean equipment = false;
        // Twenty random drops are given here, and at least one must put equipment into room 1.
        for (int i = 0; i < 20; i++) {
            level.dropLoot(new LootDrop(level, new SpriteInfo(0, 100, 250, true)));
        }
        Vector lying = level.getNode(1).items;
        for (int i = 0; i < lying.size(); i++) {
            equipment |= ((Actor) lying.elementAt(i)).item instanceof ItemDrop;
        }
        assertTrue(equipment);
    }

    @Test
    public void theLastBossLeavesAPortalToTownThatActsInItsOwnLevelOnly() {
        HeroStats.get().advance();
        HeroStats.get().advance();
        // After three advances, clearing room 4 must leave a pending transition for node 4 whose
        // portal is in the scene.
        HeroStats.get().advance();
        level.setSelectedIndex(4);
        Harness.frames(1);
        killAll();
        killAll();
        LevelTransition portal = BaseScreen.pendingTransition();
        assertEquals(4, portal.nodeIndex);
        assertTrue(level.contains(portal.portal));
        stepOn(portal.x, portal.y);
        // FIRE on the portal opens ForestScreen. It is still open after the right soft key and
        // FIRE, and a further FIRE must reach the town with level 2 and rating 1.
        Harness.press(Harness.FIRE);
        assertTrue(Harness.top() instanceof ForestScreen);
        Harness.press(Harness.RIGHT_SOFT);
        Harness.press(Harness.FIRE);
        assertTrue(Harness.top() instanceof ForestScreen);
        Harness.press(Harness.FIRE);
        assertTrue(Engine.getScene() instanceof TownScreen);
        assertEquals(2, GameState.getLevel());
        assertEquals(1, GameState.getRating());
        GameState.saveRecords();
        assertFalse(GameState.hasCheckpoint(0));

        // As the hero's death in a level leaves its portal pending.
        BaseScreen.setPendingTransition(portal);
        // Level 1 has other nodes, so its start drops the pending portal: no portal may be seen,
        // and the hero stays at x 120.
        LevelScene next = LevelScene.forLevel(1);
        Engine.setScene(next);
        Harness.frames(1);
        next.setSelectedIndex(4);
        assertNull(BaseScreen.pendingTransition());
        assertTrue(Harness.seen("portal").isEmpty());
        assertEquals(120, next.getPlayer().getX());
    }

    @Test
    public void aDeadEnemysRowStaysGoneAndMinionsStopAtFourRows() {
        Combatant first = (Combatant) level.getActors().elementAt(0);
        first.takeDamage(100000, 0, 0, 0);
        Harness.frames(25);
        // The dead enemy's row is removed for good, so re-entering room 0 builds only four actors.
        assertEquals(4, level.getNode(0).enemyRows.size());
        level.setSelectedIndex(2);
        level.setSelectedIndex(0);
        Harness.frames(1);
        assertEquals(4, level.getActors().size());
        assertFalse(level.getNode(0).enemyRows.contains(first.getData()));

        level.setSelectedIndex(4);
        Harness.frames(16);
        assertEquals(4, level.getNode(4).enemyRows.size());
        Vector actors = level.getActors();
        for (int i = 0; i < actors.size(); i++) {
            Combatant minion = (Combatant) actors.elementAt(i);
            if (!minion.isShooter()) {
                minion.takeDamage(100000, 0, 0, 0);
                break;
            }
        }
        // Killing one non-shooter minion in room 4 removes its row, and 16 frames later the rows
        // must be back to four.
        assertEquals(3, level.getNode(4).enemyRows.size());
        Harness.frames(16);
        assertEquals(4, level.getNode(4).enemyRows.size());
    }
}
