/*
 * A level list panel where each row shows a level name and its required rating for the current
 * difficulty. Rows the rating reaches are drawn white and the others grey. Keys and taps move a
 * wrapping selection. Confirm closes the menu and pushes BattleStart for the level, or pushes a
 * message when the rating is too low, and the right soft key closes the menu. Drawing and
 * hit-testing share one row layout, so a change to one needs the same change in the other.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class LevelSelectMenu extends Screen
{
    /**
     * Row index into LevelData.names, 0 to names.length - 1; the constructor takes it unchecked.
     */
    private int selected;

    public LevelSelectMenu(int selected)
    {
        super(16, 48, Engine.getDisplayWidth() - 32, Engine.getDisplayHeight() - 96);
        this.selected = selected;
    }

    protected final void drawContent(Graphics2 g)
    {
        g.translate(0, 27);
        Assets.drawPanel(g, 0, 0, getWidth(), getHeight() - 27);
        // Rows split the panel below the 27-pixel header into names.length + 1 bands, and row i is
        // centred at (i + 1) * rowHeight. Example: panel height 200 and 4 levels give (200 - 27) /
        // 5 = 34, so rows sit at 34, 68, 102 and 136.
        int rowHeight = (getHeight() - 27) / (LevelData.names.length + 1);
        int rowY = rowHeight;

        for(int i = 0; i < LevelData.names.length; ++i)
        {
            if(GameState.getRating() >= LevelData.requirements[GameState.getDifficulty()][i])
                g.setColor(0xffffff);
            else
                g.setColor(0x646464);

            g.drawString(LevelData.names[i], 12, rowY, Graphics.VCENTER | Graphics.LEFT);
            g.drawString("B\u1eacT M\u1ee8C \u0110\u1ed8:" + LevelData.requirements[GameState.getDifficulty()][i], getWidth() - 12, rowY, Graphics.VCENTER | Graphics.RIGHT);
            rowY += rowHeight;
        }

        // rowHeight - 12 + selected * rowHeight centres the 24-pixel highlight on the selected
        // row.
        Assets.drawHighlight(g, 4, (rowHeight - 12) + selected * rowHeight, getWidth() - 8, 24);
        g.translate(0, -27);
        // Undoing the screen offset lets the two soft-key labels sit at the bottom corners of the
        // display.
        g.translate(-getX(), -getY());
        g.setColor(0xffffff);
        g.drawString("X\u00c1C \u0110\u1ecaNH", 0, Engine.getDisplayHeight(), Graphics.BOTTOM | Graphics.LEFT);
        g.drawString("QUAY TR\u1ede L\u1ea0I", Engine.getDisplayWidth(), Engine.getDisplayHeight(), Graphics.BOTTOM | Graphics.RIGHT);
        g.translate(getX(), getY());
    }

    public final boolean onPointer(int x, int y)
    {
        // The bottom 24 pixels of the display hold the soft-key zones, each 50 pixels wide at a
        // corner, mapped to the confirm code 16 and the back code 64.
        if(y >= Engine.getDisplayHeight() - 24 && y <= Engine.getDisplayHeight())
        {
            if(x >= 0 && x <= 50)
            {
                onKey(16);
                return true;
            }

            if(x >= Engine.getDisplayWidth() - 50 && x <= Engine.getDisplayWidth())
            {
                onKey(64);
                return true;
            }
        } else
        if(x >= getX() + 4 && x <= (getX() + getWidth()) - 4)
        {
            int rowHeight = (getHeight() - 27) / (LevelData.names.length + 1);
            // Same layout as drawContent, in display coordinates: getY() plus the 27-pixel header
            // plus one row height is the first row centre.
            int rowY = getY() + 27 + rowHeight;

            for(int i = 0; i < LevelData.names.length; ++i)
            {
                // A tap within 12 pixels of a row centre hits that row. Tapping the already
                // selected row confirms it, while any other row is only selected.
                if(Math.abs(rowY - y) <= 12)
                {
                    if(selected == i)
                        onKey(16);
                    else
                        selected = i;
                    return true;
                }

                rowY += rowHeight;
            }
        }

        // Taps are consumed even when they hit nothing.
        return true;
    }

    public final boolean onKey(int key)
    {
        switch(key)
        {
            default:
                super.onKey(key);
                break;

            case 1:
            // 1024 and 65536 are the digit keys 2 and 8 from GameCanvas, acting as up and down;
            // the selection wraps at both ends.
            case 1024:
                if(selected > 0)
                    selected--;
                else
                    selected = LevelData.names.length - 1;
                break;

            case 2:
            case 65536:
                if(selected < LevelData.names.length - 1)
                    selected++;
                else
                    selected = 0;
                break;

            case 16:
            case 32:
            // Fire, the left soft key and digit 5 confirm.
            case 8192:
                // Same unlock test as the row colour in drawContent.
                if(GameState.getRating() >= LevelData.requirements[GameState.getDifficulty()][selected])
                {
                    // The menu closes before BattleStart is pushed; on a low rating it stays open
                    // under the message.
                    close();
                    Engine.getScene().push(new BattleStart(selected));
                } else
                {
                    Engine.getScene().push(new MessageDialog("\u0110\u00c1NH GI\u00c1 L\u00c0 KH\u00d4NG \u0110\u1ee6 \u0110\u1ec2 V\u00c0O CHI\u1ebeN TR\u01af\u1edcNG", (byte)0));
                }
                break;

            case 64:
                close();
                break;
        }

        return true;
    }
}
