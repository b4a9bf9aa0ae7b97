/*
 * Shows a message box with the character heading, listing one line each for the hero's profession,
 * level, health, equipment power, coins, rating and difficulty. Keys 16, 32, 64 and 8192 close it,
 * and it consumes every key.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The hero's profession, level, health, coins and rating.
 */
public final class CharacterScreen extends MessageBox {

    public CharacterScreen() {
        super("NH\u00c2N V\u1eacT");
    }

    public boolean onKey(int key) {
        if (key == 16 || key == 32 || key == 64 || key == 8192) {
            close();
        }
        return true;
    }

    protected void renderContent(Graphics2 g, int width, int height) {
        PlayerCharacter player = Engine.getScene().getPlayer();
        // With no player in the scene, the health line shows full health.
        int health = player == null ? PlayerCharacter.maxHealth() : player.getHealth();
        String[] lines = {
            "NGH\u1ec0 NGHI\u1ec6P:" + ItemDatabase.data.heroTypeNames[GameState.getRank()],
            "C\u1ea4P B\u1eacC:LV" + GameState.getLevel(),
            "T\u00c1NH M\u1ea0NG:" + health + "/" + PlayerCharacter.maxHealth(),
            "S\u1ee8C M\u1ea0NH TRANG B\u1eca:" + GameState.getEquippedPower(),
            "TI\u1ec0N:" + GameState.getCoins(),
            "\u0110\u00c1NH GI\u00c1:" + GameState.getRating(),
            "\u0110\u1ed8 KH\u00d3:" + DifficultySelect.difficultyNames[GameState.getDifficulty()]};
        g.setColor(0xffffff);
        for (int i = 0; i < lines.length; i++) {
            // Rows start 12 pixels from the top-left and are spaced 22 pixels apart, so the
            // seventh row sits at y 144.
            g.drawString(lines[i], 12, 12 + i * 22, Graphics.TOP | Graphics.LEFT);
        }
    }
}
