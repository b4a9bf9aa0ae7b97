package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * A scene. Its window holds the screens shown over it; the top one takes the input, otherwise the
 * scene's handleKey does. A scene with a controller is also a world: the hero, the camera, the
 * objects of the current room and the hero's pets that follow it from room to room.
 */
public class BaseScreen {

    /**
     * The enemy level base for each hero level index.
     */
    public static final int[] levelStats = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 14, 16, 18, 20, 23,
        26, 29, 32, 35, 40, 45, 50, 55, 60, 70, 80, 90, 100, 110, 120, 135, 150, 165, 180};
    private static LevelTransition pending;

    final Window window = new Window();
    private final Camera camera = new Camera(this);
    private final Vector objects = new Vector();
    private final Vector pets = new Vector();
    private PlayerCharacter player;
    private Controller controller;
    private Hud hud;
    private int hudTime;

    /**
     * Clears the static scene state: the pending transition.
     */
    public static void resetState() {
        pending = null;
    }

    public static LevelTransition pendingTransition() {
        return pending;
    }

    static void setPendingTransition(LevelTransition transition) {
        pending = transition;
    }

    public static void clearPendingTransition() {
        pending = null;
    }

    public final void push(Screen screen) {
        window.push(screen);
    }

    public final void replace(Screen screen) {
        window.replace(screen);
    }

    /**
     * Called when the scene becomes current; a world makes its hero and controller first.
     */
    final void start() {
        controller = createController();
        if (controller != null) {
            player = new PlayerCharacter(this);
        }
        onStart();
    }

    void onStop() {
        releaseAssets();
    }

    public void onStart() {
    }

    public boolean isActive() {
        return false;
    }

    public Controller createController() {
        return null;
    }

    public void update() {
        if (controller != null && window.hasNoChildren()) {
            Object[] snapshot = new Object[objects.size()];
            objects.copyInto(snapshot);
            for (int i = 0; i < snapshot.length; i++) {
                if (objects.contains(snapshot[i])) {
                    ((GameObject) snapshot[i]).update();
                }
            }
            controller.update();
            camera.update();
            sortObjects();
            if (hudTime > 0) {
                hudTime--;
            }
        }
        window.update();
    }

    public void render(Graphics2 g) {
        drawScene(g);
        window.render(g);
    }

    /**
     * The room floor, its objects from back to front, the hint and the hero's bar.
     */
    protected void drawScene(Graphics2 g) {
        g.setColor(0x2a2418);
        g.fillRect(0, 0, Engine.getDisplayWidth(), Engine.getDisplayHeight());
        g.setColor(0x4a3c28);
        g.fillRect(-camera.getOffsetX(), 160 - camera.getOffsetY(), getScreenWidth(), 150);
        drawLayers(g);
        for (int i = 0; i < objects.size(); i++) {
            ((GameObject) objects.elementAt(i)).render(g, camera);
        }
        drawHint(g);
        if (player != null) {
            g.setColor(0x400000);
            g.fillRect(4, 4, 80, 6);
            g.setColor(0xe03030);
            g.fillRect(4, 4, 80 * Math.max(0, player.getHealth()) / player.getMaxHealth(), 6);
            g.setColor(0xffd700);
            g.drawString("$" + GameState.getCoins(), Engine.getDisplayWidth() - 4, 2, Graphics.TOP | Graphics.RIGHT);
        }
    }

    protected void drawLayers(Graphics2 g) {
    }

    public void drawHint(Graphics2 g) {
        if (hud != null && hudTime > 0) {
            g.drawOutlinedString(hud.getName(), 0, 0xffffff, Engine.getDisplayWidth() >> 1, 24, Graphics.TOP | Graphics.HCENTER);
        }
    }

    public boolean handleKey(int key) {
        return false;
    }

    public boolean onPointer(int x, int y) {
        return false;
    }

    public void handleCommand(int command) {
    }

    public boolean canInteract() {
        return true;
    }

    public boolean tryInteract() {
        return false;
    }

    public boolean isCurrentEmpty() {
        return true;
    }

    public int getSelectedIndex() {
        return 0;
    }

    /**
     * The width of the room or map the hero walks in.
     */
    public int getScreenWidth() {
        return Engine.getDisplayWidth();
    }

    public final PlayerCharacter getPlayer() {
        return player;
    }

    public final Camera getCamera() {
        return camera;
    }

    public final Controller getController() {
        return controller;
    }

    /**
     * The object list of the current room; addObject is the one way an object enters the scene.
     */
    public final BaseScreen getObjects() {
        return this;
    }

    public final void addObject(GameObject object) {
        objects.addElement(object);
    }

    public final boolean contains(GameObject object) {
        return objects.contains(object);
    }

    /**
     * Orders the objects by depth, so the nearer ones are drawn last.
     */
    public final void sortObjects() {
        for (int i = 1; i < objects.size(); i++) {
            GameObject o = (GameObject) objects.elementAt(i);
            int j = i - 1;
            while (j >= 0 && ((GameObject) objects.elementAt(j)).getZ() > o.getZ()) {
                j--;
            }
            if (j + 1 != i) {
                objects.removeElementAt(i);
                objects.insertElementAt(o, j + 1);
            }
        }
    }

    public final void removeEntity(Object object) {
        objects.removeElement(object);
        pets.removeElement(object);
    }

    /**
     * The enemies of the room, dead or alive.
     */
    public final Vector getActors() {
        Vector actors = new Vector();
        for (int i = 0; i < objects.size(); i++) {
            if (objects.elementAt(i) instanceof CombatantSprite) {
                actors.addElement(((CombatantSprite) objects.elementAt(i)).enemy);
            }
        }
        return actors;
    }

    /**
     * The living enemies of the room.
     */
    public final Vector getGameMaps() {
        Vector actors = getActors();
        for (int i = actors.size() - 1; i >= 0; i--) {
            if (((GameMap) actors.elementAt(i)).getHealth() <= 0) {
                actors.removeElementAt(i);
            }
        }
        return actors;
    }

    /**
     * Every living unit of the room: the hero, its pets and the enemies.
     */
    public final Vector getUnits() {
        Vector units = getGameMaps();
        if (player != null) {
            units.addElement(player);
        }
        for (int i = 0; i < pets.size(); i++) {
            if (objects.contains(pets.elementAt(i))) {
                units.addElement(pets.elementAt(i));
            }
        }
        return units;
    }

    public final int getPetCount() {
        return pets.size();
    }

    public final GameObject getPet(int index) {
        return (GameObject) pets.elementAt(index);
    }

    /**
     * Keeps a pet with the hero and puts it into the current room.
     */
    public final void addPet(GameObject pet) {
        if (!pets.contains(pet)) {
            pets.addElement(pet);
        }
        if (!objects.contains(pet)) {
            objects.addElement(pet);
        }
    }

    public GameObject createSprite(String spriteName, byte eventId, int x, int y, int direction, int id) {
        GameObject sprite = new GameObject(this, spriteName, x, 0, y);
        sprite.setDirection(direction);
        return sprite;
    }

    /**
     * An enemy of the type's row in the enemy table, at the given level.
     */
    public Combatant createEnemy(int type, int level, int x, int y, int z) {
        Combatant enemy;
        switch (GameData.instance.enemyKinds[GameData.enemyRow(type)]) {
            case 2:
                enemy = new ShooterBoss(this, x, y, z, 0);
                break;
            case 1:
                enemy = new Shooter(this, type, x, y, z, 0);
                break;
            default:
                enemy = new Combatant(this, type, x, y, z, 0);
        }
        enemy.setLevel(level);
        return enemy;
    }

    protected Hud createMoveEvent() {
        return null;
    }

    /**
     * Leaves the room and enters the one the event names.
     */
    public final void handleEvent(Hud event) {
        onLeave(event);
        onEnter(event);
    }

    public void onLeave(Hud event) {
        objects.removeAllElements();
    }

    public void onEnter(Hud event) {
        objects.removeAllElements();
        objects.addElement(player);
        hud = event;
        hudTime = 40;
        int look = GameData.instance.spriteIndexes[getSelectedTile()];
        String[] names = GameData.instance.placementNames[look];
        for (int i = 0; i < names.length; i++) {
            short[] place = GameData.instance.placements[look][i];
            GameObject sprite = createSprite(names[i], (byte) 0, place[0], place[1], place[2], i);
            if (sprite != null) {
                addObject(sprite);
            }
        }
    }

    protected int getSelectedTile() {
        return 0;
    }

    /**
     * Stores the transition as the pending one and shows its portal.
     */
    public final void beginTransition(LevelTransition transition) {
        pending = transition;
        showPortal();
    }

    /**
     * Shows the pending transition's portal when its room is the current one.
     */
    public final void showPortal() {
        if (pending != null && pending.nodeIndex == getSelectedIndex() && !objects.contains(pending.portal)) {
            pending.portal = new GameObject(this, "portal", pending.x, 0, pending.y);
            addObject(pending.portal);
        }
    }

    public void handleTouch(GameObject sprite, int x, int y) {
    }

    public void dropLoot(LootDrop drop) {
        removeEntity(drop);
        Engine.getInstance().playSound(2);
    }

    public final Actor spawnDrop(Item item, int x, int y) {
        return new Actor(item, x + MathUtil.randomRange(-16, 16), y + MathUtil.randomRange(-8, 8));
    }

    public void onEntityChanged(Combatant enemy) {
    }

    /**
     * An elite that joined the boss room (TrainTroops) counts among its bosses.
     */
    private boolean isBossHelper(Combatant enemy) {
        return this instanceof LevelScene && ((LevelScene) this).getTileType() == 2 && enemy.isCounted() && !enemy.isShooter();
    }

    /**
     * A boss drops from its level's drop table; a helper of the boss room and a battlefield's boss
     * leave the room's count.
     */
    public void onEntityDied(Combatant enemy) {
        Engine.getInstance().playSound(5);
        if (isBossHelper(enemy) || enemy.isShooter() && this instanceof LevelData) {
            LevelScene.nodesOf((LevelScene) this)[getSelectedIndex()].bossCount--;
        }
        if (enemy.isShooter() && this instanceof LevelScene) {
            LevelScene level = (LevelScene) this;
            Vector drops = Item.rollDrops(enemy.getLevel(), 0);
            for (int i = 0; i < drops.size(); i++) {
                Actor actor = spawnDrop((Item) drops.elementAt(i), enemy.getX(), enemy.getZ());
                addObject(new ActorView(level, actor));
                level.addActor(actor);
            }
        }
    }

    /**
     * The last of a boss room's helpers gone after its bosses ends the level as a boss would.
     */
    public void onEntityCleared(Combatant enemy) {
        if (isBossHelper(enemy) && ((LevelScene) this).getTotalCount() <= 0) {
            ((LevelScene) this).checkComplete();
        }
    }

    public void onHit(Monster pet) {
        Engine.getInstance().playSound(4);
    }

    public void releaseAssets() {
    }

    /**
     * Closes the screens open over the level, so play resumes.
     */
    public final void endLevel() {
        window.clearChildren();
    }
}
