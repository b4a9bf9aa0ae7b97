package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The hero's skills: summoning one of the three pets. A pet comes only in a fight, near the hero,
 * and takes the place of the one before; the hero touching the ActionButton left at its place
 * blesses it.
 */
public final class SkillScreen extends MessageBox {

    private int selected;

    public SkillScreen() {
        super("K\u1ef8 N\u0102NG");
    }

    public boolean onKey(int key) {
        selected = ListMenu.moveSelection(key, selected, 3);
        if (key == 64) {
            close();
        } else if (ListMenu.isConfirm(key)) {
            close();
            summon((byte) selected);
        }
        return true;
    }

    static void summon(byte type) {
        BaseScreen scene = Engine.getScene();
        PlayerCharacter player = scene.getPlayer();
        if (!(scene instanceof LevelScene)) {
            scene.push(new MessageDialog("CH\u1ec8 C\u00d3 T\u1ea0I CHI\u1ebeN \u0110\u1ea4U L\u00dcC M\u1edaI C\u00d3 TH\u1ec2 S\u1eec D\u1ee4NG", (byte) 0));
            return;
        }
        if (!player.getPets().isEmpty()) {
            ((Monster) player.getPets().elementAt(0)).remove();
        }
        Monster pet = Monster.create(player, type, player.getX(), 0, player.getZ());
        Point place = pet.getSpawnPosition();
        pet.setPosition(place.x, 0, place.z);
        pet.setLevel(GameState.getLevel());
        player.addMonster(pet);
        scene.addPet(pet);
        scene.getObjects().addObject(new ActionButton(scene, pet));
    }

    protected void renderContent(Graphics2 g, int width, int height) {
        for (int i = 0; i < 3; i++) {
            g.setColor(i == selected ? 0xffd700 : 0xffffff);
            g.drawString("TRI\u1ec6U H\u1ed2I " + ItemDatabase.data.petNames[i], 12, 16 + i * 26, Graphics.TOP | Graphics.LEFT);
        }
        Assets.drawHighlight(g, 4, 12 + selected * 26, width - 8, 24);
    }
}
