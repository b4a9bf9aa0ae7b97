package unnamed;

/**
 * An enemy in the room: it runs the enemy each frame, and a dead enemy lies for a second, blinking,
 * before it is cleared from the room.
 */
public final class CombatantSprite extends GameObject {

    final Combatant enemy;
    private int deadTime;

    public CombatantSprite(LevelScene world, Combatant enemy) {
        super(world, enemy.getName(), enemy.getX(), enemy.getY(), enemy.getZ());
        this.enemy = enemy;
    }

    public int getZ() {
        return enemy.getZ();
    }

    public void update() {
        enemy.update();
        if (enemy.getHealth() <= 0 && ++deadTime > 20) {
            getWorld().removeEntity(this);
            getWorld().onEntityCleared(enemy);
        }
    }

    protected void draw(Graphics2 g, Camera camera) {
        if (enemy.getHealth() > 0 || deadTime % 4 < 2) {
            enemy.render(g, camera);
        }
    }
}
