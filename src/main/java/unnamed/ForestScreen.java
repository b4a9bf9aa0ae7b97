package unnamed;

/**
 * The way between the levels and the town. createTownSpawn is the town; createCaveSpawn the
 * question shown on a level's portal, whose confirm takes the hero out to town, counting a
 * cleared level as finished; a portal that does not clear on arrival stays the slot's checkpoint.
 * Back leaves the portal open.
 */
public final class ForestScreen extends MessageDialog {

    private final LevelTransition transition = BaseScreen.pendingTransition();

    private ForestScreen() {
        super("TR\u1ede V\u1ec0 TH\u00c0NH PH\u1ed0?", (byte) 1);
    }

    public static BaseScreen createTownSpawn() {
        return new TownScreen();
    }

    public static Screen createCaveSpawn() {
        return new ForestScreen();
    }

    public void onConfirm() {
        close();
        leaveLevel();
    }

    public void onBack() {
        close();
        BaseScreen.setPendingTransition(transition);
    }

    static void leaveLevel() {
        BaseScreen scene = Engine.getScene();
        if (scene instanceof LevelScene && ((LevelScene) scene).getTotalCount() <= 0) {
            GameState.completeLevel(((LevelScene) scene).getLevelId());
        }
        Engine.setScene(createTownSpawn());
    }
}
