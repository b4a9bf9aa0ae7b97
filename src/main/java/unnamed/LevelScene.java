/*
 * Builds and runs one level as a grid of rooms, each a TileData node, with one node selected and
 * shown at a time. The static factories fill every node's enemy rows from GameData tables and the
 * hero's level, or reattach a node array that saveState left in a pending transition. onEnter
 * turns the selected node's rows, items, coins and drops into scene objects, along with door
 * guards and arrows. The death, pickup and drop callbacks write their changes back into that node,
 * so a later visit shows the same state. Door arrows lead to stepInDirection and tryMoveTo, which
 * check boss rooms against elite counts and the hero's quest steps before handing off to
 * ActorTransfer or a dialog.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * Non-final hooks such as getRoomTypes, getSpawnCount, getLockChance, getEnemyLevel, getBossType,
 * getBossLevel, allowsMove and isActive shape how rooms are generated and when moves are allowed.
 * loadLevel goes through all of the generation hooks. fromIndex calls the spawn, lock, enemy-level
 * and boss hooks but reads its slots straight from GameData.
 */
public class LevelScene
        extends BaseScreen {

    /**
     * Row index into GameData's per-level tables: enemyTypes, enemyLevelRanges, bossTypes,
     * levelNames, startXs and startYs.
     */
    private int levelId;
    /**
     * One entry per slot of the level. copyWithIndex, saveState and restoreState pass this same
     * array along, so enemy row, item and drop changes on a node survive between scenes.
     */
    private TileData[] nodes;
    /**
     * Index into nodes of the room now shown; every "selected" accessor reads
     * nodes[selectedIndex]. Only setSelectedIndex checks the range. The factories leave it at 0
     * when no node matches.
     */
    private int selectedIndex;
    /**
     * Arrows built by onEnter for the current room and emptied by onLeave. tryInteract and
     * handleTouch hit-test the player against them, and onEnter uses their direction and offset to
     * choose the entry spot.
     */
    private Vector doorArrows = new Vector(4);
    /**
     * Set in onEnter to the last enemy whose isShooter() is true, and cleared in onEntityCleared.
     * update spawns boss minions while it is alive, transitionOut derives its origin from it, and
     * copyWithIndex hands it on.
     */
    private Shooter focusActor;
    /**
     * Direction index 0 to 3 of the last step, or -1 for none. onEnter reads it to place the
     * player at the door opposite the direction of travel.
     */
    private int entryDirection;
    /**
     * Grid extent: one more than the largest tileRows value (or tileColumns value, for width) over
     * all nodes. For example, columns 0 to 2 give a width of 3.
     */
    private int height;
    private int width;
    /**
     * Set by requestExit. Command 8 calls transitionOut once and then clears the flag, so repeated
     * commands do not start the transition again.
     */
    private boolean exitPending;
    // Grid offsets for the four step directions: right, down, left, up.
    private static final byte DIRECTIONS_DATA[][] = new byte[][]
            {{1, 0}, {0, 1}, {-1, 0}, {0, -1}};

    /**
     * loadLevel fills the nodes and picks the room at the level's start coordinates. The -1 entry
     * direction makes the first onEnter use the pending-transition spot or the default spot.
     */
    public static final LevelScene forLevel(int level) {
        LevelScene scene = new LevelScene();
        scene.loadLevel(level);
        scene.entryDirection = -1;
        return scene;
    }

    /**
     * levelIndex is turned into the real levelId through levelSetIndices. It is also compared with
     * each slot's type id to choose the starting room, so the two indices play different roles
     * here.
     */
    public static final LevelScene fromIndex(int levelIndex) {
        LevelScene scene = new LevelScene();
        scene.levelId = GameData.instance.levelSetIndices[levelIndex];
        int typeIds[] = GameData.levelSlots(scene.levelId);
        scene.nodes = new TileData[typeIds.length];
        for (int i = 0; i < scene.nodes.length; i++) {
            int typeId = typeIds[i];
            // Width and height grow to cover the largest column and row any slot occupies.
            scene.width = Math.max(scene.width, GameData.instance.tileColumns[typeId] + 1);
            scene.height = Math.max(scene.height, GameData.instance.tileRows[typeId] + 1);
            scene.nodes[i] = new TileData(typeId);
            // If several slots have this type id, the last one wins. If none does, selectedIndex
            // stays 0.
            if (levelIndex == typeId) {
                scene.selectedIndex = i;
            }
            // Takes one of the level's four enemy types at random, clamped to at least 0 and
            // stored as a byte.
            scene.nodes[i].enemyType =
                    (byte) Math.max(
                    0, GameData.instance.enemyTypes[scene.levelId][MathUtil.randomInt(4)]);
            // Tile types other than 1 and 2 keep this value and get five plain rows.
            int plainCount = 5;
            switch (GameData.instance.tileTypes[typeId]) {
                // Counted-enemy tile. Each enemy row is {type, level, counted}; the third value 1
                // marks the enemy counted for eliteCount. The uncounted rows below fill the rest,
                // so there are 5 rows in all.
                case 1:
                    scene.nodes[i].eliteCount = scene.getSpawnCount(i);
                    for (int enemy = 0; enemy < scene.nodes[i].eliteCount; enemy++) {
                        int row[] = {scene.nodes[i].enemyType,
                                    scene.getEnemyLevel(), 1
                                };
                        scene.nodes[i].enemyRows.addElement(row);
                    }
                    plainCount = 5 - scene.nodes[i].eliteCount;
                    // The room is locked when the roll is below getLockChance(), which is 75 here.
                    // A locked room later gets a frame-1 drop in onEnter, and dropLoot clears the
                    // lock when that drop is picked up.
                    if (MathUtil.randomInt(100)
                            < scene.getLockChance()) {
                        scene.nodes[i].locked = true;
                    }
                    break;
                // Boss tile: count 1 stands for the one boss, and its row takes the level's boss
                // type instead of the tile's enemy type.
                case 2:
                    plainCount = 6;
                    scene.nodes[i].bossCount = 1;
                    int row[] = {scene.getBossType(),
                                scene.getBossLevel(), 0
                            };
                    scene.nodes[i].enemyRows.addElement(row);
                    break;
            }
            // Boss tiles skip the plain loop here, so the boss row is the only row in the node.
            if (GameData.instance.tileTypes[typeId] != 2) {
                for (int j = 0; j < plainCount; j++) {
                    int row[] = {scene.nodes[i].enemyType,
                                scene.getEnemyLevel(), 0
                            };
                    scene.nodes[i].enemyRows.addElement(row);
                }
            }
        }
        scene.entryDirection = -1;
        return scene;
    }

    /**
     * Rebuilds a scene from the pending transition that saveState made. It needs that transition
     * to be non-null, because the first field read would fail otherwise. The node array is reused
     * as it is, so rows, items, drops and visited flags carry over. Width and height are
     * recomputed because the transition does not hold them.
     */
    public static final LevelScene restoreState() {
        LevelScene scene = new LevelScene();
        LevelTransition transition = pendingTransition();
        scene.levelId = transition.levelId;
        scene.selectedIndex = transition.nodeIndex;
        scene.nodes = transition.nodes;
        for (int i = 0; i < scene.nodes.length; i++) {
            scene.width = Math.max(scene.width,
                    GameData.instance.tileColumns[scene.nodes[i].typeId] + 1);
            scene.height = Math.max(scene.height,
                    GameData.instance.tileRows[scene.nodes[i].typeId] + 1);
        }
        scene.entryDirection = -1;
        return scene;
    }

    /**
     * Instances come only from the factories and copyWithIndex; fields stay at their defaults
     * until one of them fills them.
     */
    protected LevelScene() {
    }

    @Override
    public boolean isActive() {
        // Gates the quest-step checks in isQueuedHere, tryMoveTo and checkComplete.
        return true;
    }

    public final int getNodeCount() {
        return nodes.length;
    }

    /**
     * Supplies the type id of each slot that loadLevel builds.
     */
    public int[] getRoomTypes(int levelId) {
        return GameData.levelSlots(levelId);
    }

    /**
     * Number of counted elite rows per type-1 tile. The plain rows make up 5 minus this count, so
     * a count above 5 gives a negative plainCount and no plain rows.
     */
    public int getSpawnCount(int index) {
        return 1;
    }

    /**
     * When this is false, stepInDirection skips the elite check for boss rooms and goes straight
     * to tryMoveTo.
     */
    public boolean allowsMove() {
        return true;
    }

    /**
     * The same generation as fromIndex, with two differences. The start room is chosen by
     * coordinates, not by type id. The plain loop also runs for boss tiles, so a boss tile gets
     * its boss row plus 3 plain rows, 4 rows in all.
     */
    protected final void loadLevel(int levelId) {
        this.levelId = levelId;
        int typeIds[] = getRoomTypes(levelId);
        nodes = new TileData[typeIds.length];
        // getStartX and getStartY read levelId, so it has to be assigned first.
        int startX = getStartX();
        int startY = getStartY();

        for (int i = 0; i < nodes.length; i++) {
            int typeId = typeIds[i];
            width = Math.max(width, GameData.instance.tileColumns[typeId] + 1);
            height = Math.max(height, GameData.instance.tileRows[typeId] + 1);
            nodes[i] = new TileData(typeId);
            // The room whose origin equals the level's start point becomes selected; the last
            // match wins, and with no match it stays 0.
            if (startX == nodes[i].getOriginX() && startY == nodes[i].getOriginY()) {
                selectedIndex = i;
            }
            nodes[i].enemyType =
                    (byte) Math.max(
                    0, GameData.instance.enemyTypes[levelId][MathUtil.randomInt(4)]);

            int plainCount = 5;
            switch (GameData.instance.tileTypes[typeId]) {
                case 1:
                    nodes[i].eliteCount = getSpawnCount(i);
                    for (int enemy = 0; enemy < nodes[i].eliteCount; enemy++) {
                        int row[] = {nodes[i].enemyType,
                                    getEnemyLevel(), 1
                                };
                        nodes[i].enemyRows.addElement(row);
                    }
                    plainCount = 5 - nodes[i].eliteCount;
                    if (MathUtil.randomInt(100) < getLockChance()) {
                        nodes[i].locked = true;
                    }
                    break;
                case 2:
                    plainCount = 3;
                    nodes[i].bossCount = 1;
                    int row[] = {getBossType(),
                                getBossLevel(), 0
                            };
                    nodes[i].enemyRows.addElement(row);
                    break;
            }
            for (int j = 0; j < plainCount; j++) {
                int row[] = {nodes[i].enemyType,
                            getEnemyLevel(), 0
                        };
                nodes[i].enemyRows.addElement(row);
            }
        }
    }

    /**
     * Percent chance that a type-1 room starts locked.
     */
    public int getLockChance() {
        return 75;
    }

    public int getStartX() {
        return GameData.instance.startXs[levelId];
    }

    public int getStartY() {
        return GameData.instance.startYs[levelId];
    }

    /**
     * Sums bossCount over every node in the level, not only the current one, so it reaches 0 only
     * after each boss row's shooter has died.
     */
    public final int getTotalCount() {
        int total = 0;
        for (int j = 0; j < nodes.length; j++) {
            total += nodes[j].bossCount;
        }
        return total;
    }

    public final Shooter getFocus() {
        return focusActor;
    }

    /**
     * Command 6 puts the player at the pending transition's saved spot. Command 8 runs a pending
     * exit, command 9 replays the current room's sound, and any other command goes to the base
     * class.
     */
    @Override
    public final void handleCommand(int command) {
        switch (command) {
            default:
                super.handleCommand(command);
                return;
            case 6:
                // The spot is read and applied before clearPendingTransition, because clearing
                // drops the saved coordinates.
                if (pendingTransition() != null) {
                    getPlayer().setPosition(pendingTransition().x, 0,
                            pendingTransition().y);
                    getPlayer().refresh();
                    getCamera().refresh();
                    clearPendingTransition();
                }
                return;
            case 8:
                if (exitPending) {
                    transitionOut();
                    exitPending = false;
                }
                return;
            case 9:
                // The sound id comes from sfxIds, found through the sprite index of the selected
                // room.
                Engine.getInstance().playSound(GameData.instance.sfxIds[getSelectedSpriteIndex()]);

        }
    }

    @Override
    public final Controller createController() {
        return new PlayerController(this);
    }

    public final int getLevelId() {
        return levelId;
    }

    /**
     * The transition starts at screen centre, or at the focus actor's x pulled 40 toward the
     * centre. With a 240-wide screen (centre 120), a focus at 200 gives 160, one at 50 gives 90,
     * and one at exactly 120 stays there. Y is fixed at 236 and clearOnArrival is true. Unlike
     * saveState, no node array is attached.
     */
    public final void transitionOut() {
        int originX = getScreenWidth() >> 1;
        if (focusActor != null) {
            originX = focusActor.getGridX();
            if (originX != (getScreenWidth() >> 1)) {
                if (originX < getScreenWidth() >> 1) {
                    originX += 40;
                } else {
                    originX -= 40;
                }
            }
        }
        beginTransition(
                new LevelTransition(levelId, selectedIndex, originX, 236, true));
        getObjects().sortObjects();
    }

    /**
     * The transition keeps a reference to the node array, so restoreState sees the enemy rows,
     * items and drops as they are now.
     */
    public final void saveState(boolean clearOnArrival) {
        // The player's grid position is saved so that command 6, or onEnter for the same node, can
        // put the player back there.
        int playerX = getPlayer().getGridX();
        int playerY = getPlayer().getGridY();
        LevelTransition transition =
                new LevelTransition(levelId, selectedIndex, playerX, playerY,
                clearOnArrival);
        transition.nodes = nodes;
        getObjects().sortObjects();
        beginTransition(transition);
        getObjects().sortObjects();
    }

    /**
     * The selected room's type id. It keys tileTypes and tileFlags, and through getSpriteIndex it
     * keys the per-room sound, name, event and door tables.
     */
    protected final int getSelectedTile() {
        return nodes[selectedIndex].typeId;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public String getLevelName() {
        return GameData.instance.levelNames[levelId];
    }

    private TileData getSelectedNode() {
        return nodes[selectedIndex];
    }

    /**
     * As this class uses it, 1 marks a counted-enemy room and 2 marks a boss room.
     */
    public final int getTileType() {
        return GameData.instance.tileTypes[getSelectedTile()];
    }

    /**
     * The hero's level stat plus a random offset in the level's enemy level range; the result goes
     * into slot 1 of an enemy row and is passed to createEnemy as its level.
     */
    public int getEnemyLevel() {
        // For example, hero level 10 with a level range of {2, 5} gives 10 plus randomRange(2, 5),
        // which is about 12 to 15.
        int heroLevel = levelStats[HeroStats.getHeroIndex()];
        return heroLevel + MathUtil.randomRange(GameData.instance.enemyLevelRanges[levelId][0],
                GameData.instance.enemyLevelRanges[levelId][1]);
    }

    public byte getBossType() {
        return GameData.instance.bossTypes[levelId];
    }

    /**
     * The hero level plus the top of the range, so with the same example the boss is level 15, the
     * top of the normal enemy spread.
     */
    public int getBossLevel() {
        int heroLevel = levelStats[HeroStats.getHeroIndex()];
        return heroLevel + GameData.instance.enemyLevelRanges[levelId][1];
    }

    public final TileData getNode(int index) {
        return nodes[index];
    }

    @Override
    public final GameObject createSprite(String spriteName, byte eventId, int x,
            int y, int direction, int id) {
        // The base loader gets null for these two names because onEnter builds the guards and door
        // arrows itself from the room's door flags.
        if ((spriteName.equals("CJ_men")) || (spriteName.equals("door_arrow"))) {
            return null;
        }
        return super.createSprite(spriteName, eventId, x, y, direction, id);
    }

    public final Combatant createEnemy(int type, int level, int x, int y,
            int z) {
        Combatant enemy = super.createEnemy(type, level, x, y, z);
        // After setup, the enemy faces direction 0 or 2, each with one chance in two.
        enemy.setup();
        enemy.setDirection(MathUtil.randomInt(2) == 0 ? 0 : 2);
        return enemy;
    }

    public final boolean isCurrentEmpty() {
        // True when the selected room has no enemy rows left.
        return isSelectedNodeEmpty();
    }

    public final boolean isNodeEmpty(int index) {
        // Empty means no enemy rows remain; items, coins and drops are not counted.
        return nodes[index].enemyRows.isEmpty();
    }

    private boolean isSelectedNodeEmpty() {
        return isNodeEmpty(selectedIndex);
    }

    public final boolean isSelected(int index) {
        if (selectedIndex == index) {
            return true;
        }
        return false;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    private int getSelectedSpriteIndex() {
        int typeId = getSelectedTile();
        // A negative type id is clamped to 0 before the lookup. The sprite index keys sfxIds,
        // roomNames, eventIds, the door-X tables and hasSpecialFlags.
        if (typeId < 0) {
            typeId = 0;
        }
        return getSpriteIndex(typeId);
    }

    private static int getSpriteIndex(int typeId) {
        return GameData.instance.spriteIndexes[typeId];
    }

    public final boolean hasSpecial() {
        if (GameData.instance.hasSpecialFlags[getSelectedSpriteIndex()] > 0) {
            return true;
        }
        return false;
    }

    /**
     * True when the scene is active and the hero's first quest step is this level.
     */
    public final boolean isQueuedHere() {
        if (!isActive()) {
            return false;
        }
        if (HeroStats.get().getStepCount() > 0 && levelId == HeroStats.get().getStep(0)) {
            return true;
        }
        return false;
    }

    public final int getCost(int typeId) {
        // The cost table is indexed by sprite index, not by type id, so the id is mapped first.
        typeId = getSpriteIndex(typeId);
        return GameData.instance.costs[typeId];
    }

    private String getRoomName() {
        return GameData.instance.roomNames[getSelectedSpriteIndex()];
    }

    @Override
    protected final Hud createMoveEvent() {
        // Gives the Hud the selected room's name and event id.
        return new Hud(this, getRoomName(), GameData.instance.eventIds[getSelectedSpriteIndex()]);
    }

    /**
     * An out-of-range index is ignored. selectedIndex is changed before the Hud is built, so the
     * name and event id come from the new room.
     */
    public final void setSelectedIndex(int index) {
        if (index >= 0 && index < nodes.length) {
            selectedIndex = index;
            handleEvent(new Hud(this, getRoomName(), GameData.instance.eventIds[getSelectedSpriteIndex()]));
        }
    }

    /**
     * Makes a new scene that shares the node array and focus actor but shows another room. It gets
     * its own empty doorArrows, exitPending false and entry direction -1.
     */
    private LevelScene copyWithIndex(int index) {
        LevelScene scene = new LevelScene();
        scene.levelId = levelId;
        scene.selectedIndex = index;
        scene.nodes = nodes;
        scene.width = width;
        scene.height = height;
        scene.focusActor = focusActor;
        scene.entryDirection = -1;
        return scene;
    }

    private void tryMoveTo(int direction, int targetX, int targetY) {
        // The direction is stored even when no node matches the target, before the search.
        entryDirection = direction;
        int i = 0;
        while (i < nodes.length) {
            // Only the first node matching the target is used, and with no match nothing is moved.
            if (nodes[i].matches(targetX, targetY)) {
                // A boss room that still has a boss, entered while exactly two quest steps remain
                // and the first is this level, opens a ConfirmEvent for the second step when it is
                // non-negative. The move stops here either way.
                if (nodes[i].bossCount > 0 && isActive() &&
                        HeroStats.get().getStepCount() == 2 &&
                        HeroStats.get().getStep(0) == levelId) {
                    short queuedLevel = HeroStats.get().getStep(1);
                    if (queuedLevel >= 0) {
                        Engine.getScene().push(
                                new ConfirmEvent(this, queuedLevel, false, i));
                    }
                    return;
                }
                getObjects().addObject(ActorTransfer.create(this, i));
                return;
            }
            i++;
        }
    }

    /**
     * Zeroing every eliteCount makes the elite total in stepInDirection zero, so later boss-room
     * entries skip the warning.
     */
    public final void resetCounts() {
        for (int i = 0; i < nodes.length; i++) {
            nodes[i].eliteCount = 0;
        }
    }

    public final void moveToIndex(int index) {
        // With -1, onEnter uses the default or pending-transition spot instead of a door.
        entryDirection = -1;
        getObjects().addObject(ActorTransfer.create(this, index));
    }

    public final void stepInDirection(int direction) {
        // The target is the selected room's origin plus the direction offset. For example, origin
        // (2,1) with direction 3 gives (2,0).
        int targetX = getSelectedNode().getOriginX() +
                DIRECTIONS_DATA[direction][0];
        int targetY = getSelectedNode().getOriginY() +
                DIRECTIONS_DATA[direction][1];
        // With no node at the target, the current room is used for the boss-type check; among
        // several matches the last one wins.
        int resolvedIndex = selectedIndex;
        for (int i = 0; i < nodes.length; i++) {
            if (nodes[i].getOriginX() == targetX && nodes[i].getOriginY() == targetY) {
                resolvedIndex = i;
            }
        }
        if (GameData.instance.tileTypes[nodes[resolvedIndex].typeId] == 2 && allowsMove()) {
            // Elite rows still alive anywhere in the level are counted. TrainTroops gets this
            // count, the resolved index, the direction and the target.
            int totalCount = 0;
            for (int j = 0; j < nodes.length; j++) {
                totalCount += nodes[j].eliteCount;
            }
            if (totalCount <= 0) {
                tryMoveTo(direction, targetX, targetY);
                return;
            }
            // Warn before entering the boss room while elite monsters remain.
            Engine.getScene().push(
                    new TrainTroops(this,
                    "|CFF0000  CH\u00da \u00dd!||R  PH\u00cdA TR\u01af\u1edaC L\u00c0 L\u00c3NH CH\u1ee6 GIAN PH\u00d2NG!|R  TR\u01af\u1edaC M\u1eb6T TR\u1ea0M KI\u1ec2M SO\u00c1T C\u00d2N TH\u1eeaA L\u1ea0I |CFF0000" +
                    totalCount +
                    "| CH\u1ec8 QU\u00c1I V\u1eacT TINH ANH V\u1eacT,  B\u1eccN H\u1ecc C\u00d3 RA HI\u1ec6N T\u1ea0I L\u00c3NH CH\u1ee6 B\u00caN C\u1ea0NH HI\u1ec6P TR\u1ee2 L\u00c3NH CH\u1ee6.|R  C\u00d3 HAY KH\u00d4NG TI\u1ebeP T\u1ee4C \u0110I T\u1edaI?",
                    (byte) 1, totalCount, resolvedIndex, direction,
                    targetX, targetY));
            return;
        }
        tryMoveTo(direction, targetX, targetY);
    }

    @Override
    public final boolean canInteract() {
        // This is false only when there is no pending transition and the current room still has
        // enemy rows, in which case handleKey never calls tryInteract.
        if (pendingTransition() == null && !isSelectedNodeEmpty()) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean tryInteract() {
        // The portal branch needs a pending transition for this room and the player standing at
        // its saved spot.
        if (pendingTransition() != null &&
                selectedIndex == pendingTransition().nodeIndex &&
                pendingTransition().isArrivedAt(getPlayer())) {
            // Arriving at the end portal of a four-step quest's level advances it and opens the
            // town action. Otherwise a cave spawn screen opens, and the transition is cleared only
            // if it asked for that.
            if (HeroStats.get().getStepCount() == 4 && HeroStats.get().getStep(1) == levelId
                    && getTotalCount() <= 0) {
                HeroStats.get().advance();
                Engine.getScene().push(
                        new TownAction(1));
            } else {
                Engine.getScene().push(ForestScreen.createCaveSpawn());
                if (pendingTransition().clearOnArrival) {
                    clearPendingTransition();
                }
            }
            return true;
        }
        // cleared is set only in boss rooms once every boss in the level has died. From then on
        // arrows in that room do nothing here.
        if (getSelectedNode().cleared) {
            return false;
        }
        int i;
        Arrow arrow;
        // Arrows always work outside boss rooms. In a boss room they work only while some node
        // still has a bossCount above 0.
        if (getTileType() != 2) {
            for (i = 0; i < doorArrows.size(); i++) {
                arrow = (Arrow) doorArrows.elementAt(i);
                if (arrow.hits(getPlayer().getGridX(), getPlayer().getGridY())) {
                    getPlayer().stop();
                    stepInDirection(arrow.getDirection());
                    return true;
                }
            }
        } else if (getTotalCount() > 0) {
            for (i = 0; i < doorArrows.size(); i++) {
                arrow = (Arrow) doorArrows.elementAt(i);
                if (arrow.hits(getPlayer().getGridX(), getPlayer().getGridY())) {
                    getPlayer().stop();
                    stepInDirection(arrow.getDirection());
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void handleTouch(GameObject sprite, int x, int y) {
        super.handleTouch(sprite, x, y);
        // Only player touches are handled. The player rests on the arrival spot or an arrow, using
        // the same hit tests as tryInteract, and stops anywhere else.
        if (!(sprite instanceof PlayerCharacter)) {
            return;
        }
        if (pendingTransition() != null &&
                selectedIndex == pendingTransition().nodeIndex &&
                pendingTransition().isArrivedAt(getPlayer())) {
            getPlayer().rest();
            return;
        }
        boolean touchedArrow = false;
        int i;
        Arrow arrow;
        if (getTileType() != 2) {
            for (i = 0; i < doorArrows.size(); i++) {
                arrow = (Arrow) doorArrows.elementAt(i);
                if (arrow.hits(getPlayer().getGridX(), getPlayer().getGridY())) {
                    touchedArrow = true;

                    break;
                }
            }
        } else if (getTotalCount() > 0) {
            for (i = 0; i < doorArrows.size(); i++) {
                arrow = (Arrow) doorArrows.elementAt(i);
                if (arrow.hits(getPlayer().getGridX(), getPlayer().getGridY())) {
                    touchedArrow = true;

                    break;
                }
            }
        }
        if (touchedArrow) {
            getPlayer().rest();
        } else {
            getPlayer().stop();
        }
    }

    @Override
    public final void onEnter(Hud event) {
        // The order is doors, player placement, camera, pets, enemies, items, coins, portal,
        // first-visit drops, drops, then the loading overlay and room sound.
        super.onEnter(event);
        // Boss rooms get arrows only while more than one boss remains in the level. With just one
        // left, no arrows are made.
        boolean hasArrows = getTileType() != 2 || getTotalCount() > 1;
        int topDoorX = GameData.instance.topDoorXs[getSelectedSpriteIndex()];
        // A 0 in the door-X table means the door sits at the centre, for example 120 on a 240-wide
        // screen.
        if (topDoorX == 0) {
            topDoorX = getScreenWidth() >> 1;
        }
        int bottomDoorX = GameData.instance.bottomDoorXs[getSelectedSpriteIndex()];
        if (bottomDoorX == 0) {
            bottomDoorX = getScreenWidth() >> 1;
        }
        // Bits of tileFlags, one per door, in the same order as guardXs, guardZs, arrowPositions
        // and facings.
        int doorBits[] = new int[]{
                    1, 2, 4, 8
                };

        // Each door has two guards. Top and bottom guards stand 48 either side of the door X. Side
        // guards stand 16 from the screen edge at z 196 and 276.
        int guardXs[][] = new int[][]{
            new int[]{topDoorX - 48, topDoorX + 48},
            new int[]{bottomDoorX - 48, bottomDoorX + 48},
            new int[]{16, 16},
            new int[]{getScreenWidth() - 16, getScreenWidth() - 16},
        };


        int guardZs[][] = new int[][]{
            new int[]{176, 176},
            new int[]{296, 296},
            new int[]{196, 276},
            new int[]{196, 276},
        };
        int arrowPositions[][] = new int[][]{
            new int[]{topDoorX, 176},
            new int[]{bottomDoorX, 288},
            new int[]{24, 236},
            new int[]{getScreenWidth() - 24, 236},
        };

        // Per door, in the order top, bottom, left, right, these are indices into DIRECTIONS_DATA:
        // 3 is up, 1 is down, 2 is left and 0 is right. An arrow's direction therefore steps
        // toward the neighbour behind that door.
        int facings[] = new int[]{
            3, 1, 2, 0
        };

        int i = 0;

        while (i < doorBits.length) {
            // For example, flags 5 (1 and 4) give top and left doors.
            if ((GameData.instance.tileFlags[getSelectedTile()] & doorBits[i]) != 0) {
                DoorGuard guard = new DoorGuard(this, "CJ_men", guardXs[i][0],
                        guardZs[i][0]);
                guard.setDirection(facings[i]);
                guard.setFrame(0);
                guard.setAnimated(0);
                getObjects().addObject(guard);
                guard = new DoorGuard(this, "CJ_men", guardXs[i][1],
                        guardZs[i][1]);
                guard.setDirection(facings[i]);
                guard.setFrame(0);
                guard.setAnimated(0);
                getObjects().addObject(guard);
                if (hasArrows) {
                    Arrow arrow = new Arrow(this, "door_arrow",
                            arrowPositions[i][0], arrowPositions[i][1]);
                    arrow.setDirection(facings[i]);
                    getObjects().addObject(arrow);
                    doorArrows.addElement(arrow);
                }
            }
            i++;
        }
        // The default entry spot is the middle of the event width at z 236.
        int entryX = event.getWidth() >> 1;
        int entryY = 236;
        // A pending transition saved for this very room takes priority over door entry.
        if (pendingTransition() != null && pendingTransition().nodeIndex == selectedIndex) {
            entryX = pendingTransition().x;
            entryY = pendingTransition().y;
        } else if (entryDirection >= 0 && entryDirection < 4) {
            // Enter through the door opposite to the direction of travel.
            int wantOpp = (entryDirection + 2) % 4;
            // If no arrow faces the wanted way, the default spot stays. For example, after moving
            // right (0) the wanted direction is 2, so the player appears at the left arrow, (24,
            // 236).
            for (i = 0; i < doorArrows.size(); i++) {
                Arrow arrow =
                        (Arrow) doorArrows.elementAt(i);
                if (arrow.getDirection() == wantOpp) {
                    entryX = arrow.getOffsetX();
                    entryY = arrow.getOffsetY();
                    break;
                }
            }
        }
        getPlayer().setPosition(entryX, 0, entryY);
        getPlayer().refresh();
        event.getCamera().setVisible(false);
        event.getCamera().setPosition(entryX, entryY);
        event.getCamera().update();
        event.getCamera().setVisible(true);
        releaseAssets();
        // Pets are placed on the player's spot and added again.
        for (i = 0; i < getPetCount(); i++) {
            GameObject pet = getPet(i);
            pet.setPosition(getPlayer().getGridX(), 0, getPlayer().getGridY());
            addPet(pet);
        }
        // Sprites of enemies created with zero or less health are stacked with growing offsets of
        // 4, 8, 12 and so on.
        int yOffset = 4;
        for (i = 0; i < getSelectedNode().enemyRows.size(); i++) {
            int spawnX = MathUtil.randomRange(64, getScreenWidth() - 64);
            int spawnZ = MathUtil.randomRange(204, 268);
            // The row array itself is handed to the enemy. onEntityDied removes it from enemyRows by
            // equality, which for int arrays is identity.
            int row[] = (int[]) getSelectedNode().enemyRows.elementAt(i);
            Combatant enemy = createEnemy(row[0], row[1], spawnX, 0, spawnZ);
            enemy.setData(row);
            // The row's counted flag reaches the enemy through incrementCount. onEntityDied lowers
            // eliteCount only for enemies whose isCounted() holds.
            if (row[2] > 0) {
                enemy.incrementCount();
            }
            // If several shooters are spawned, the last one becomes the focus.
            if (enemy.isShooter()) {
                focusActor = (Shooter) enemy;
            }
            GameObject sprite = new CombatantSprite(this, enemy);
            if (enemy.getHealth() <= 0) {
                sprite.setOffsetX(yOffset);
                sprite.setOffsetY(yOffset);
                yOffset += 4;
            }
            getObjects().addObject(sprite);
        }
        // Null entries in items and coins are skipped.
        for (i = 0; i < getSelectedNode().items.size(); i++) {
            Actor item =
                    (Actor) getSelectedNode().items.elementAt(i);
            if (item != null) {
                getObjects().addObject(new ActorView(this, item));
            }
        }
        for (i = 0; i < getSelectedNode().coins.size(); i++) {
            Effect effect =
                    (Effect) getSelectedNode().coins.elementAt(i);
            if (effect != null) {
                getObjects().addObject(new GoldPickup(this, effect));
            }
        }
        showPortal();
        // Drops are rolled once per node; the visited flag stops later visits from adding more.
        if (!getSelectedNode().visited) {
            getSelectedNode().visited = true;
            int spawnX;
            int spawnZ;
            // A 30 percent roll adds one flipped frame-0 drop at a random spot, plus 1 to 3
            // unflipped ones around it. x is shifted right by 10 and z by 11, so the ring is half
            // as deep as it is wide.
            if (MathUtil.randomInt(100) < 30) {
                spawnX = MathUtil.randomRange(64, getScreenWidth() - 64);
                spawnZ = MathUtil.randomRange(212, 260);
                getSelectedNode().drops.addElement(new SpriteInfo(0, spawnX, spawnZ, true));
                int count = MathUtil.randomRange(1, 3);
                for (i = 0; i < count; i++) {
                    int angle = MathUtil.randomInt(360);
                    int radius = MathUtil.randomRange(24, 48);
                    int offX = spawnX + ((radius * MathUtil.cos(angle))
                            >> 10);
                    int offZ = spawnZ + ((radius * MathUtil.sin(angle))
                            >> 11);
                    getSelectedNode().drops.addElement(
                            new SpriteInfo(0, offX, offZ, false));
                }
            }
            // A locked counted-enemy room gets one frame-1 drop, which dropLoot uses to clear the
            // lock.
            if (getTileType() == 1) {
                if (getSelectedNode().locked) {
                    spawnX = MathUtil.randomRange(64, getScreenWidth() - 64);
                    spawnZ = MathUtil.randomRange(212, 260);
                    getSelectedNode().drops.addElement(new SpriteInfo(1,
                            spawnX, spawnZ, true));
                }
            }
        }
        // Every stored drop is shown, including ones from earlier visits that were never picked
        // up.
        for (i = 0; i < getSelectedNode().drops.size(); i++) {
            SpriteInfo pickup =
                    (SpriteInfo) getSelectedNode().drops.elementAt(
                    i);
            getObjects().addObject(new LootDrop(this, pickup));
        }
        getObjects().addObject(new LoadingScene(this));
        Engine.getInstance().playSound(GameData.instance.sfxIds[getSelectedSpriteIndex()]);
    }

    @Override
    public final void releaseAssets() {
        // Unloads the frame images of the four entries in this level's enemyTypes row.
        for (int i = 0; i < 4; i++) {
            byte type =
                    GameData.instance.enemyTypes[levelId][i];
            String spriteName = GameData.instance.enemySprites[type];
            Path path = AssetLoader.loadPath(spriteName);
            for (int t = 0; t < path.frames.length; t++) {
                AssetLoader.unload(AssetLoader.loadImage(path.frames[t]).image);
            }
        }
        super.releaseAssets();
        System.gc();
    }

    @Override
    public final void onLeave(Hud event) {
        // Emptying the arrows stops the next onEnter from adding to this room's arrows and stops
        // old arrows from being hit-tested.
        super.onLeave(event);
        doorArrows.removeAllElements();
    }

    @Override
    public final void onStart() {
        // A StartEvent object is added to the scene when it starts.
        getObjects().addObject(new StartEvent(this));
    }

    /**
     * Items and coins live on the selected node, so they persist through the shared node array.
     * The remove methods use Vector.removeElement, which takes out the first equal entry.
     */
    public final void addActor(Actor item) {
        getSelectedNode().items.addElement(item);
    }

    public final void addEffect(Effect effect) {
        getSelectedNode().coins.addElement(effect);
    }

    public final void removeActor(Actor item) {
        getSelectedNode().items.removeElement(item);
    }

    public final void removeEffect(Effect effect) {
        getSelectedNode().coins.removeElement(
                effect);
    }

    public final void notifyController(Combatant target) {
        ((PlayerController) getController()).notify(target);
    }

    public final void onEntityChanged(Combatant enemy) {
        super.onEntityChanged(enemy);
    }

    @Override
    public final void onEntityDied(Combatant enemy) {
        super.onEntityDied(enemy);
        getSelectedNode().enemyRows.removeElement(enemy.getData());
        if (getTileType() == 1) {
            if (enemy.isCounted()) {
                getSelectedNode().eliteCount--;
            }
        } else if (getTileType() == 2) {
            if (enemy.isShooter()) {
                getSelectedNode().bossCount--;
            }
            if (getTotalCount() <= 0) {
                Vector actors = getActors();
                for (int i = 0; i < actors.size(); i++) {
                    Combatant actor =
                            (Combatant) actors.elementAt(i);
                    actor.setTarget(0);
                }
                getSelectedNode().cleared = true;
            }
        }
    }

    @Override
    public final void onEntityCleared(Combatant enemy) {
        // When a shooter is cleared, checkComplete runs if no bosses remain in the level. The
        // focus is dropped for every shooter.
        super.onEntityCleared(enemy);
        if (enemy.isShooter()) {
            if (getTotalCount() <= 0) {
                checkComplete();
            }
            focusActor = null;
        }
    }

    /**
     * With two quest steps and this level first, the quest advances. With three steps and this
     * level first, a RestartEvent goes to the second step when it is non-negative; otherwise the
     * quest advances and the scene transitions out. In every other case it just transitions out.
     */
    public void checkComplete() {
        if (isActive()) {
            if (HeroStats.get().getStepCount() == 2 && HeroStats.get().getStep(0) == levelId) {
                HeroStats.get().advance();
            }
            if (HeroStats.get().getStepCount() == 3 && HeroStats.get().getStep(0) == levelId) {
                short next = HeroStats.get().getStep(1);
                if (next >= 0) {
                    Engine.getScene().push(
                            new RestartEvent(this, next, true));
                    return;
                }
                HeroStats.get().advance();
                transitionOut();
                return;
            }
        }
        transitionOut();
    }

    public final void dropLoot(LootDrop drop) {
        super.dropLoot(drop);
        // Picking up the frame-1 drop unlocks the room. Removing the spec from drops stops it from
        // reappearing on later visits.
        if (drop.spec.frame == 1) {
            getSelectedNode().locked = false;
        }
        getSelectedNode().drops.removeElement(drop.spec);
        // Only flipped drops, such as the central first-visit drop, roll coins and item entries.
        if (drop.spec.flipped) {
            int roll = MathUtil.randomInt(100);
            // 80 percent coin chance. coinBase is ten times the top of the level's enemy level
            // range plus up to that value again: with 5 it is 50 to 55. The luck bonus and wallet
            // each add a scaled roll of coinBase.
            if (roll < 80) {
                int coinBase = GameData.instance.enemyLevelRanges[levelId][1] * 10;
                coinBase += MathUtil.randomRange(0, GameData.instance.enemyLevelRanges[levelId][1]);
                int coins = coinBase;
                if (Luck.getLuckBonus() > 0) {
                    coins = coinBase + MathUtil.scaledRoll(Luck.getLuckBonus(),
                            100, coinBase);
                }
                // A positive wallet balance adds a second scaled roll on top of any luck bonus.
                int walletCoins = HeroStats.getWallet().getCoins();
                if (walletCoins > 0) {
                    coins += MathUtil.scaledRoll(walletCoins,
                            100, coinBase);
                }
                Effect coinEffect = new Effect(this, coins,
                        drop.getX(), drop.getY());
                addEffect(coinEffect);
                getObjects().addObject(new GoldPickup(this, coinEffect));
            }
            Actor actor = null;
            // Each entry is rolled on its own against its percent chance, so one drop can spawn
            // several actors.
            for (int i = 0; i < drop.getEntryCount(); i++) {
                int dropChance = MathUtil.randomInt(100);
                if (dropChance < drop.getEntryChance(i)) {
                    // actor is reset on each successful roll so that an entry producing nothing
                    // does not add the previous actor again.
                    actor = null;
                    Item equip;
                    switch (drop.getEntryKind(i)) {
                        case 0:
                            // Kind 0 picks one item at random from rollRareDrops, called with the
                            // bottom of the level's range; if the list is empty nothing spawns.
                            // Kinds 1 and 2 spawn Medal 0 or Medal 1.
                            Vector items = Item.rollRareDrops(
                                    GameData.instance.enemyLevelRanges[levelId][0],
                                    drop.getDropType());
                            if (items.size() > 0) {
                                equip = (Item) items.elementAt(
                                        MathUtil.randomInt(items.size()));
                                actor = spawnDrop(equip, drop.getX(),
                                        drop.getY());
                            }
                            break;
                        case 1:
                            actor = spawnDrop(
                                    new Medal(0), drop.getX(), drop.getY());
                            break;
                        case 2:
                            actor = spawnDrop(
                                    new Medal(1), drop.getX(), drop.getY());
                    }
                    if (actor != null) {
                        getObjects().addObject(new ActorView(this, actor));
                        // Recording the actor on the node keeps it present on later visits until
                        // it is removed.
                        addActor(actor);
                    }
                }
            }
        }
    }

    @Override
    public final void update() {
        super.update();
        // Boss rooms keep spawning minions while the boss is alive.
        if (getTileType() == 2 &&
                focusActor != null &&
                focusActor.getCount() > 0) {
            // Every 8th frame, and only while fewer than 4 rows exist, a minion is added. Its row
            // goes into enemyRows, so it returns on re-entry until killed.
            if (Engine.frameCounter % 8 == 0 &&
                    getSelectedNode().enemyRows.size() < 4) {
                int spawnX = MathUtil.randomRange(64, getScreenWidth() - 64);
                int spawnZ = MathUtil.randomRange(204, 268);
                // Minion rows have a counted flag of 0, so their deaths never change eliteCount.
                int row[] = {
                    getSelectedNode().enemyType, getEnemyLevel(), 0
                };
                Combatant enemy = createEnemy(row[0], row[1], spawnX, 0, spawnZ);
                enemy.setData(row);
                getSelectedNode().enemyRows.addElement(row);
                CombatantSprite sprite = new CombatantSprite(this, enemy);
                getObjects().addObject(sprite);
            }
        }
    }

    @Override
    public final void drawHint(Graphics2 g) {
        super.drawHint(g);
        // Blinks on 4 of every 8 frames in non-boss rooms that have no enemy rows left.
        if (getSelectedNode().enemyRows.size() == 0 &&
                getTileType() != 2 &&
                (Engine.frameCounter % 8 < 4)) {
            g.drawOutlinedString("PH\u00cdM * M\u1ede RA B\u1ea2N \u0110\u1ed2", 0x370801, 0xf68517,
                    (Engine.getDisplayWidth() >> 1), Engine.getDisplayWidth() + 80,
                    Graphics.BOTTOM | Graphics.HCENTER);
        }
    }

    @Override
    public final boolean handleKey(int keyCode) {
        switch (keyCode) {
            default:
                super.handleKey(keyCode);
                break;
            case 16:
            case 8192:
                if (canInteract() && tryInteract()) {
                    Engine.getInstance().sendAction(keyCode);
                }
                break;
            case 32:
                Engine.getScene().push(new MainMenu(0));
                break;
            case 32768:
                getPlayer().canInteractNow();
                break;
            case 1048576:
                getObjects().addObject(new OpenMenuEvent(this));
        }
        return true;
    }

    // Static accessors used by the scene's dialogs and transitions.
    static LevelScene copyOf(LevelScene scene, int index) {
        return scene.copyWithIndex(index);
    }

    static TileData[] nodesOf(LevelScene scene) {
        return scene.nodes;
    }

    static void moveTo(LevelScene scene, int direction, int targetX, int targetY) {
        scene.tryMoveTo(direction, targetX, targetY);
    }

    static LevelScene copyOfSelected(LevelScene scene) {
        return scene.copyWithIndex(scene.selectedIndex);
    }

    /**
     * Sets exitPending so the next command 8 runs transitionOut; the result is always true.
     */
    static boolean requestExit(LevelScene scene, boolean pending) {
        scene.exitPending = true;
        return true;
    }

}
