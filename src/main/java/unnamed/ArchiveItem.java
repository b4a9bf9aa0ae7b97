/*
 * A slot-select screen for loading saves: a slot whose hero type is zero or more shows that hero's
 * type name and level, and confirming such a slot resets state, then selects and loads it.
 */
package unnamed;

public final class ArchiveItem extends SlotSelectScreen {
   public ArchiveItem(int index) {
      super(0, "\u0111\u1ecdc l\u01b0u tr\u1eef");
   }

   public final String[] getSlotLabels(int slot) {
      return GameState.getSlotHeroType(slot) >= 0?new String[]{ItemDatabase.data.heroTypeNames[GameState.getSlotHeroType(slot)], "Level:" + GameState.getSlotLevel(slot)}:null;
   }

   public final void onConfirm() {
      if(GameState.getSlotHeroType(this.getSelectedSlot()) >= 0) {
         BaseScreen.resetState();
         GameState.selectSlot(this.getSelectedSlot());
         GameState.loadSlot(this.getSelectedSlot());
         // A saved checkpoint replaces the whole scene with MessageScreen; otherwise
         // DifficultySelect is pushed over this screen.
         if(GameState.hasCheckpoint(this.getSelectedSlot())) {
            GameState.restoreCheckpoint(this.getSelectedSlot());
            Engine.setScene(new MessageScreen(0));
         } else {
            Engine.getScene().push(new DifficultySelect());
         }

      }
   }

   public final Character createSlot(int slot) {
      return null;
   }
}
