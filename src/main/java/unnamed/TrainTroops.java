package unnamed;

final class TrainTroops extends MessageDialog
{
    private final LevelScene army;
    private final int amount;
    private final int unitIndex;
    private final int gridX;
    private final int gridY;
    private final int flags;

    TrainTroops(LevelScene army, String text, byte kind, int amount, int unitIndex, int gridX, int gridY, int flags)
    {
        super(text, (byte)1);
        this.army = army;
        this.amount = amount;
        this.unitIndex = unitIndex;
        this.gridX = gridX;
        this.gridY = gridY;
        this.flags = flags;
    }

    public final void onConfirm()
    {
        close();
        // At most 3 units are added per confirm: amount 5 adds 3, amount 2 adds 2. One tag row
        // is added per unit.
        int count = Math.min(3, amount);
        LevelScene.nodesOf(army)[unitIndex].count += count;
        army.resetCounts();

        for(int i = 0; i < count; i++)
        {
            int[] entry = new int[]
            {
                LevelScene.nodesOf(army)[unitIndex].quality, army.getSpawnX(), 1
            };

            LevelScene.nodesOf(army)[unitIndex].tags.addElement(entry);
        }

        // Runs after the counts and tag rows are updated.
        LevelScene.moveTo(army, gridX, gridY, flags);
    }
}
