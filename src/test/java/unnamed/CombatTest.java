/*
 * Combat tests in level 0 with seed 3, which judge outcomes by health, direction and action
 * values. bossAt places bosses by hand in room 2 after clearing its enemy rows. Time advances
 * through Harness.frames or through the units' own update and animate calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class CombatTest {

    private LevelScene level;
    private PlayerCharacter hero;

    @Before
    public void setUp() throws Exception {
        Harness.boot();
        Harness.newHero(0);
        // A fixed seed gives the same rooms and the same rolls on every run.
        Engine.getRandom().setSeed(3);
        level = LevelScene.forLevel(0);
        Engine.setScene(level);
        // One frame lets the scene's first update run before the player is read.
        Harness.frames(1);
        hero = level.getPlayer();
    }

    private ShooterBoss bossAt(int x) {
        level.setSelectedIndex(2);
        // Clears room 2's listed enemies before selecting the room again, so none of its rows add
        // enemies next to the placed boss.
        LevelScene.nodesOf(level)[2].enemyRows.removeAllElements();
        level.setSelectedIndex(2);
        ShooterBoss boss = (ShooterBoss) level.createEnemy(41, 3, x, 0, hero.getZ());
        level.getObjects().addObject(new CombatantSprite(level, boss));
        return boss;
    }

    @Test
    public void theHerosAttackHurtsAndKillsAnEnemyAndTurnsOnlyToOneItHitWithinReach() {
        Combatant enemy = (Combatant) level.getActors().elementAt(0);
        int health = enemy.getHealth();
        Engine.getInstance().canvas.keyPressed(Harness.FIRE);
        for (int i = 0; i < 200 && enemy.getHealth() > 0; i++) {
            // Each frame the hero's health is refilled and the hero is pinned 20 px left of the
            // enemy, facing 0. Only the enemy's health can end the loop before its 200 frames run
            // out.
            hero.setHealth(hero.getMaxHealth());
            hero.setPosition(enemy.getX() - 20, 0, enemy.getZ());
            hero.setDirection(0);
            Harness.frames(1);
            // By frame 8 the attack must have hit. Then, 150 px away, the hero must keep facing 0;
            // 20 px to the right, it must turn to 2.
            if (i == 8) {
                assertTrue(enemy.getHealth() < health);
                hero.setPosition(enemy.getX() + 150, 0, enemy.getZ());
                Harness.frames(7);
                assertEquals(0, hero.getDirection());
                hero.setPosition(enemy.getX() + 20, 0, enemy.getZ());
                Harness.frames(7);
                assertEquals(2, hero.getDirection());
            }
        }
        Engine.getInstance().canvas.keyReleased(Harness.FIRE);
        assertEquals(0, enemy.getHealth());
    }

    @Test
    public void theHeroAtNoHealthLeavesForTheTown() {
        hero.takeDamage(100000, 0, 0, 0);
        assertTrue(Engine.getScene() instanceof TownScreen);
        assertTrue(Harness.top() instanceof MessageDialog);
    }

    @Test
    public void theBossPicksItsMeleeActionOnlyInMeleeRange() {
        ShooterBoss boss = bossAt(hero.getX() + 120);
        boolean melee = false;
        for (int i = 0; i < 60; i++) {
            // think runs 60 times from action 0. At 120 px only actions 4 and 5 may come out; at
            // 40 px, action 3 must appear at least once.
            boss.setAction(0);
            boss.think();
            assertTrue(boss.getAction() == 4 || boss.getAction() == 5);
        }
        boss.setPosition(hero.getX() + 40, 0, hero.getZ());
        for (int i = 0; i < 60; i++) {
            boss.setAction(0);
            boss.think();
            melee |= boss.getAction() == 3;
        }
        assertTrue(melee);
    }

    @Test
    public void theBossTeleportsBehindThreeTimesStrikesAHeroFacingEitherWayAndStaysInTheRoom() {
        // Runs once facing 0 and once facing 2. The teleport must take 64 frames and land within 8
        // px of a point 64 px behind the hero.
        for (int facing = 0; facing <= 2; facing += 2) {
            ShooterBoss boss = bossAt(400);
            hero.setPosition(120, 0, 236);
            hero.setDirection(facing);
            hero.setHealth(hero.getMaxHealth());
            boss.setAction(5);
            int frames = 0;
            while (boss.getAction() != 0 && frames < 200) {
                boss.animate();
                frames++;
            }
            assertEquals(64, frames);
            assertTrue(Math.abs(boss.getX() - (hero.getX() + (facing == 0 ? -64 : 64))) <= 8);
            assertEquals(facing, boss.getDirection());
            assertTrue(hero.getHealth() < hero.getMaxHealth());
            // The hero is moved near a room edge before the boss is hit, and the boss must then
            // stay at least 8 px inside the screen width.
            hero.setPosition(facing == 0 ? 20 : 220, 0, 236);
            boss.onAttacked(0, 6);
            boss.update();
            assertTrue(boss.getX() >= 8 && boss.getX() <= level.getScreenWidth() - 8);
        }
    }

    @Test
    public void aFireballHitsAUnitOnceInItsFlight() {
        ShooterBoss boss = bossAt(200);
        Fireball fireball = new Fireball(boss, 100, 0, hero.getZ() - 24, 2);
        level.getObjects().addObject(fireball);
        hero.setPosition(100, 0, hero.getZ());
        int health = hero.getHealth();
        // The fireball is updated until the scene drops it, and the hero must lose exactly one hit
        // of its damage.
        while (level.contains(fireball)) {
            fireball.update();
        }
        assertEquals(health - fireball.getDamage(), hero.getHealth());
    }

    @Test
    public void poisonTicksEverySecondAndEnds() {
        LevelScene.nodesOf(level)[0].enemyRows.removeAllElements();
        level.setSelectedIndex(0);
        Harness.frames(1);
        hero.addStatus(new PoisonStatus(hero, hero, 4));
        int health = hero.getHealth();
        // The checks expect the first tick on the 20th frame, taking 7 health. After 120 frames at
        // least three ticks must have landed; at most five can land, so nothing changes after
        // that.
        Harness.frames(19);
        assertEquals(health, hero.getHealth());
        Harness.frames(1);
        assertEquals(health - 7, hero.getHealth());
        Harness.frames(100);
        int after = hero.getHealth();
        assertTrue(after <= health - 21);
        Harness.frames(60);
        assertEquals(after, hero.getHealth());
    }
}
