package unnamed;

/**
 * After the quest's first level is won: confirm goes straight on to the next level, back leaves
 * a portal to town.
 */
public final class RestartEvent extends MessageDialog {

    private final LevelScene scene;
    private final int level;
    private final boolean advance;

    public RestartEvent(LevelScene scene, int level, boolean advance) {
        super("HO\u00c0N TH\u00c0NH! \u0110I TI\u1ebeP \u0110\u1ebeN " + GameData.instance.levelNames[level] + "?", (byte) 1);
        this.scene = scene;
        this.level = level;
        this.advance = advance;
    }

    public void onConfirm() {
        close();
        if (advance) {
            HeroStats.get().advance();
        }
        GameState.completeLevel(scene.getLevelId());
        Engine.setScene(LevelScene.forLevel(level));
    }

    public void onBack() {
        close();
        scene.transitionOut();
    }
}
