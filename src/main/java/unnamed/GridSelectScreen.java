package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The level's map: one cell per room, the current room outlined, cleared rooms grey, boss rooms
 * red. To travel (the wings), the arrows move the cursor and confirm takes the hero to that room
 * for one pair of wings; as a map, confirm and back close it.
 */
public final class GridSelectScreen extends Screen {

    private static final int CELL_W = 48;
    private static final int CELL_H = 36;
    private final LevelScene level;
    boolean travel = true;
    private int cursor;

    public GridSelectScreen(LevelScene level) {
        this.level = level;
        cursor = level.getSelectedIndex();
    }

    public boolean onKey(int key) {
        int dx = key == 4 ? -1 : key == 8 ? 1 : 0;
        int dy = key == 1 ? -1 : key == 2 ? 1 : 0;
        if (dx != 0 || dy != 0) {
            TileData at = level.getNode(cursor);
            for (int i = 0; i < level.getNodeCount(); i++) {
                if (level.getNode(i).matches(at.getOriginX() + dx, at.getOriginY() + dy)) {
                    cursor = i;
                }
            }
        } else if (ListMenu.isConfirm(key)) {
            close();
            if (travel && cursor != level.getSelectedIndex()) {
                GameState.addCount(2, -1);
                level.push(LoadingScreen.create(level, cursor));
            }
        } else if (key == 64) {
            close();
        }
        return true;
    }

    protected void drawContent(Graphics2 g) {
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        int left = (getWidth() - level.getWidth() * CELL_W) >> 1;
        int top = 60;
        for (int i = 0; i < level.getNodeCount(); i++) {
            TileData node = level.getNode(i);
            int x = left + node.getOriginX() * CELL_W;
            int y = top + node.getOriginY() * CELL_H;
            g.setColor(GameData.instance.tileTypes[node.typeId] == 2 ? 0xa02020 : level.isNodeEmpty(i) ? 0x606060 : 0x3a6ea5);
            g.fillRect(x + 4, y + 4, CELL_W - 8, CELL_H - 8);
            if (level.isSelected(i)) {
                g.setColor(0xffffff);
                g.drawRect(x + 2, y + 2, CELL_W - 5, CELL_H - 5);
            }
            if (i == cursor) {
                Assets.drawHighlight(g, x, y, CELL_W, CELL_H);
            }
        }
        g.drawOutlinedString(level.getLevelName(), 0, 0xffffff, getWidth() >> 1, 20, Graphics.TOP | Graphics.HCENTER);
        Assets.drawFooter(g, getWidth(), getHeight());
    }
}
