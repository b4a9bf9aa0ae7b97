/*
 * Lists the difficulty tiers and, on a choice, either starts play on an unlocked tier or shows a
 * dialog naming the tier that must be cleared first.
 */
package unnamed;

public final class DifficultySelect extends ListMenu
{
    /**
     * Parallel to difficultyNames by index; the dialog joins each color entry with the name at the
     * same index.
     */
    public static final String[] colorCodes = 
    {
        "|c77D9FE", "|cE077FE", "|cFED677"
    };
    public static final String[] difficultyNames = 
    {
        "B\u00ccNH TH\u01af\u1edcNG", "C\u01a0N \u00c1C M\u1ed8NG", "\u0110\u1ecaA NG\u1ee4C"
    };

    public DifficultySelect()
    {
        super(difficultyNames);
    }

    public final void onSelect()
    {
        if(!hasSelection())
            return;
        int difficulty = getSelectedIndex();
        
        // A tier is playable when the unlocked value is at least its index. Example: with unlocked
        // tier 1, tiers 0 and 1 start play and tier 2 shows the dialog.
        if(GameState.getUnlockedDifficulty() >= difficulty)
        {
            GameState.setDifficulty(difficulty);
            // The saved level is restored into the current level before the town scene is built.
            GameState.setCurrentLevel(GameState.getSavedLevel());
            Engine.setScene(ForestScreen.createTownSpawn());
            close();
            return;
        }

        // The message puts the previous tier (difficulty - 1) before the requested one, each
        // preceded by its color entry.
        Engine.getScene().push(new MessageDialog(
            "C\u1ea6N TR\u01af\u1edaC QUA C\u1eecA" +
            colorCodes[difficulty - 1] + difficultyNames[difficulty - 1] +
            "|KH\u00d3 KH\u0102N M\u1edaI C\u00d3 TH\u1ec2 TI\u1ebeN NH\u1eacP" +
            colorCodes[difficulty] + difficultyNames[difficulty] + "|KH\u00d3 KH\u0102N",
            (byte)0));
    }
}
