package unnamed;

/**
 * A drop lying in a room, at x, y on the ground; walking onto it hands it to the scene's dropLoot.
 * Its entries are rolled each on its own: kind 0 an item, 1 a potion, 2 a town scroll.
 */
public final class LootDrop extends GameObject {

    private static final int[] KINDS = {0, 1, 2};
    private static final int[] CHANCES = {40, 30, 15};
    public final SpriteInfo spec;
    private final LevelScene scene;

    public LootDrop(LevelScene scene, SpriteInfo spec) {
        super(scene, "drop", spec.offsetX, 0, spec.offsetY);
        this.scene = scene;
        this.spec = spec;
    }

    /**
     * The place on the ground: the z of the room.
     */
    public int getY() {
        return getZ();
    }

    /**
     * The drop table: 1 for the locked room's drop, 0 for the others.
     */
    public int getDropType() {
        return spec.frame;
    }

    public int getEntryCount() {
        return KINDS.length;
    }

    public int getEntryKind(int index) {
        return KINDS[index];
    }

    public int getEntryChance(int index) {
        return CHANCES[index] + spec.frame * 20;
    }

    public void update() {
        if (touchesPlayer()) {
            scene.dropLoot(this);
        }
    }

    protected void draw(Graphics2 g, Camera camera) {
        if (spec.flipped) {
            super.draw(g, camera);
        } else {
            g.setColor(0xc0a060);
            g.fillRect(getX() - camera.getOffsetX() - 3, getZ() - camera.getOffsetY() - 3, 6, 4);
        }
    }
}
