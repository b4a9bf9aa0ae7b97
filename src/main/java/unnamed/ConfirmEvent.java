package unnamed;

/**
 * Before the boss room of the quest's first level: confirm goes in and moves the quest on, back
 * stays.
 */
public final class ConfirmEvent extends MessageDialog {

    private final LevelScene scene;
    private final int index;

    public ConfirmEvent(LevelScene scene, int nextLevel, boolean flag, int index) {
        super("NHI\u1ec6M V\u1ee4: H\u1ea0 L\u00c3NH CH\u1ee6 R\u1ed2I \u0110\u1ebeN " + GameData.instance.levelNames[nextLevel] + ". V\u00c0O PH\u00d2NG L\u00c3NH CH\u1ee6?", (byte) 1);
        this.scene = scene;
        this.index = index;
    }

    public void onConfirm() {
        close();
        HeroStats.get().advance();
        scene.moveToIndex(index);
    }
}
