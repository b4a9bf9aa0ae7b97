/*
 * A type-9 Bullet placed at its monster; activate switches it off, applies its effect id to that
 * monster, refreshes it and reports the hit to the world.
 */
package unnamed;

public final class ActionButton extends Bullet {
   private Monster hero;

   public ActionButton(BaseScreen screen, Monster monster) {
      super(screen, (byte)9, monster.getX(), monster.getY(), monster.getZ());
      this.hero = monster;
   }

   public final void activate(int value) {
      this.setActive(false);
      this.hero.applyEffect(this.getEffectId());
      this.hero.refresh();
      this.getWorld().onHit(this.hero);
   }
}
