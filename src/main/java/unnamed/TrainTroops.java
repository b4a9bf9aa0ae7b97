package unnamed;

final class TrainTroops extends MessageDialog
{
    private final LevelScene scene;
    private final int amount;
    private final int unitIndex;
    private final int gridX;
    private final int gridY;
    private final int flags;

    TrainTroops(LevelScene scene, String text, byte kind, int amount, int unitIndex, int gridX, int gridY, int flags)
    {
        super(text, (byte)1);
        this.scene = scene;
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
        LevelScene.nodesOf(scene)[unitIndex].count += count;
        scene.resetCounts();

        for(int i = 0; i < count; i++)
        {
            int[] entry = new int[]
            {
                LevelScene.nodesOf(scene)[unitIndex].quality, scene.getSpawnX(), 1
            };

            LevelScene.nodesOf(scene)[unitIndex].tags.addElement(entry);
        }

        // Runs after the counts and tag rows are updated.
        LevelScene.moveTo(scene, gridX, gridY, flags);
    }
}
