package unnamed;

/**
 * The profession picker of a new game: four rows, one profession each with its sprite.
 */
public final class Hero extends SlotSelectScreen {

    public Hero(int selected) {
        super(selected, "CH\u1eccN NGH\u1ec0 NGHI\u1ec6P");
    }

    public String[] getSlotLabels(int i) {
        return new String[] {ItemDatabase.data.heroTypeNames[i], ItemDatabase.data.professionTitles[i]};
    }

    public Character createSlot(int i) {
        return new Character("ZJ_" + i, 0, 0, 0);
    }

    public int getProfession() {
        return getSelectedSlot();
    }

    public void onConfirm() {
        Engine.getScene().push(new ProfessionScreen(this));
    }

    /**
     * The new hero starts with a fresh quest and bonuses.
     */
    public void prepare() {
        HeroStats.reset();
    }
}
