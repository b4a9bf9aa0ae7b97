/*
 * Shows one dropped item as a room object and, on the frame the hero touches it, hands the item to
 * the hero and takes it out of the room. A Medal raises the stored count of its kind, while any
 * other item goes into the inventory.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An item lying in the room; the hero picks it up by walking onto it.
 */
public final class ActorView extends GameObject {

    private final LevelScene scene;
    private final Actor actor;

    public ActorView(LevelScene scene, Actor actor) {
        // The actor's y becomes the depth z, with height 0, so the item sits on the floor.
        super(scene, "item", actor.x, 0, actor.y);
        this.scene = scene;
        this.actor = actor;
    }

    public void update() {
        if (touchesPlayer()) {
            if (actor.item instanceof Medal) {
                GameState.addCount(actor.item.getKind(), actor.item.getCount());
            } else {
                GameState.getInventory().add(actor.item);
            }
            // Once the actor leaves the level's record and this view leaves the room's objects, it
            // is no longer updated, so the item is taken once.
            scene.removeActor(actor);
            scene.removeEntity(this);
            scene.getPlayer().showMessage(actor.item.getName(), actor.item.getColorRgb());
            Engine.getInstance().playSound(3);
        }
    }

    protected void draw(Graphics2 g, Camera camera) {
        actor.item.drawItem(g, getX() - camera.getOffsetX(), getZ() - camera.getOffsetY(), Graphics.BOTTOM | Graphics.HCENTER);
    }
}
