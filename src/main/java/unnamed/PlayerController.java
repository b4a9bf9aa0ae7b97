/*
 * Does nothing while the hero is dead or its action is 2 or more. A held attack key wins over
 * walking. Releasing the arrows stops the hero and reports a touch at its grid cell.
 */
package unnamed;

/**
 * The held keys move the hero (arrows) and make it attack (FIRE), toward the enemy it last hit
 * while that one is within its reach.
 */
public final class PlayerController implements Controller {

    private final BaseScreen scene;
    private Combatant target;
    private boolean walking;

    public PlayerController(BaseScreen scene) {
        this.scene = scene;
    }

    public void notify(Combatant target) {
        this.target = target;
    }

    public void update() {
        PlayerCharacter player = scene.getPlayer();
        int keys = Engine.getInstance().getHeldKeys();
        if (player.getHealth() <= 0 || player.getAction() >= 2) {
            return;
        }
        if ((keys & (16 | 8192)) != 0) {
            // The last target counts only if it is alive, within 10 in depth, and within 40 plus
            // half its body width across. For example, a body 20 wide gives a reach of 50.
            if (target != null && target.getHealth() > 0 && Math.abs(target.getZ() - player.getZ()) <= 10
                    && Math.abs(target.getX() - player.getX()) <= 40 + (target.getBodyWidth() >> 1)) {
                player.setDirection(target.getX() < player.getX() ? 2 : 0);
            }
            player.attack();
            return;
        }
        // Left and right together cancel to 0. Each frame moves 4 px across or 2 px in depth.
        int dx = ((keys & 8) != 0 ? 4 : 0) - ((keys & 4) != 0 ? 4 : 0);
        int dz = ((keys & 2) != 0 ? 2 : 0) - ((keys & 1) != 0 ? 2 : 0);
        if (dx != 0 || dz != 0) {
            player.walk(dx, dz);
            walking = true;
        } else if (walking) {
            walking = false;
            player.stop();
            scene.handleTouch(player, player.getGridX(), player.getGridY());
        }
    }
}
