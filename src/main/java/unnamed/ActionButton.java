package unnamed;

public final class ActionButton extends Bullet {
   private Monster hero;

   public ActionButton(BaseScreen screen, Monster monster) {
      super(screen, (byte)9, monster.getPosX(), monster.getPosY(), monster.getPosZ());
      this.hero = monster;
   }

   /**
    * Order matters here: deactivate, apply the effect, refresh the hero's state, then notify the
    * screen.
    */
   public final void activate(int value) {
      this.setActive(false);
      this.hero.applyEffect(this.getEffectId());
      this.hero.refreshState();
      this.getScreen().onHit(this.hero);
   }
}
