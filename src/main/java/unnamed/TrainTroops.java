package unnamed;

final class TrainTroops extends MessageDialog
{
    private final LevelScene scene;
    private final int eliteCount;
    private final int roomIndex;
    private final int direction;
    private final int targetX;
    private final int targetY;

    TrainTroops(LevelScene scene, String text, byte kind, int eliteCount, int roomIndex, int direction, int targetX, int targetY)
    {
        super(text, (byte)1);
        this.scene = scene;
        this.eliteCount = eliteCount;
        this.roomIndex = roomIndex;
        this.direction = direction;
        this.targetX = targetX;
        this.targetY = targetY;
    }

    public final void onConfirm()
    {
        close();
        // At most 3 units are added per confirm: 5 elites add 3, 2 elites add 2. One enemy row is
        // added per unit.
        int count = Math.min(3, eliteCount);
        LevelScene.nodesOf(scene)[roomIndex].bossCount += count;
        scene.resetCounts();

        for(int i = 0; i < count; i++)
        {
            int[] entry = new int[]
            {
                LevelScene.nodesOf(scene)[roomIndex].enemyType, scene.getEnemyLevel(), 1
            };

            LevelScene.nodesOf(scene)[roomIndex].enemyRows.addElement(entry);
        }

        // Runs after the counts and enemy rows are updated.
        LevelScene.moveTo(scene, direction, targetX, targetY);
    }
}
