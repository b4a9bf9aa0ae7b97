/*
 * Follows one summoned pet through a seeded run, with seed 5 fixed before the level is built. At
 * 10 health the hero fires the second row of the skill screen, which must add a FoxSpirit named by
 * petNames[1] within 32 in x and 16 in z of the hero, without changing the hero's health. The test
 * then checks that the pet heals to full, helps lower the level's actor health, follows the hero
 * into node 2 and is gone from the hero and the level after remove.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PetTest {

    @Test
    public void aSummonedPetSpawnsNearItsOwnerFollowsItAndLeavesWhenRemoved() throws Exception {
        Harness.boot();
        Harness.newHero(0);
        Engine.getRandom().setSeed(5);
        LevelScene level = LevelScene.forLevel(0);
        Engine.setScene(level);
        Harness.frames(1);
        PlayerCharacter hero = level.getPlayer();
        hero.setHealth(10);
        level.push(new SkillScreen());
        Harness.press(Harness.DOWN);
        Harness.press(Harness.FIRE);
        Monster pet = (Monster) hero.getPets().elementAt(0);
        assertTrue(pet instanceof FoxSpirit);
        assertEquals(ItemDatabase.data.petNames[1], pet.getName());
        assertTrue(Math.abs(pet.getX() - hero.getX()) <= 32 && Math.abs(pet.getZ() - hero.getZ()) <= 16);
        // One "item" sprite shows after the summon. Two frames with the hero standing on the pet's
        // spot clear it, and by then the pet's health equals its max.
        assertEquals(1, Harness.seen("item").size());
        assertEquals(10, hero.getHealth());
        hero.setPosition(pet.getX(), 0, pet.getZ());
        Harness.frames(2);
        assertEquals(0, Harness.seen("item").size());
        assertEquals(pet.getMaxHealth(), pet.getHealth());

        int enemyHealth = 0;
        for (int i = 0; i < level.getActors().size(); i++) {
            enemyHealth += ((GameMap) level.getActors().elementAt(i)).getHealth();
        }
        // Hero health is refilled before every one of the 100 frames. Afterwards, the summed
        // health of all actors in the level must be lower than before.
        for (int i = 0; i < 100; i++) {
            hero.setHealth(hero.getMaxHealth());
            Harness.frames(1);
        }
        int after = 0;
        for (int i = 0; i < level.getActors().size(); i++) {
            after += ((GameMap) level.getActors().elementAt(i)).getHealth();
        }
        assertTrue(after < enemyHealth);
        // After the room change the pet is still in the level, its x equals the hero's grid x, and
        // the current scene's units include it.
        level.setSelectedIndex(2);
        assertTrue(level.contains(pet));
        assertEquals(hero.getGridX(), pet.getX());
        assertTrue(Engine.getScene().getUnits().contains(pet));

        pet.remove();
        assertFalse(hero.getPets().contains(pet));
        assertFalse(level.contains(pet));
        assertEquals(0, level.getPetCount());
    }
}
