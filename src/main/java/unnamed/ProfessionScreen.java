/*
 * Shows the chosen hero's profession before an archive is created. A top panel holds the title and
 * three info lines for that profession, and a lower panel holds the description wrapped to fit.
 * Confirming prepares the hero and replaces the scene with CreateArchiveScreen for the same
 * profession; back just closes.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ProfessionScreen extends Screen
{
    /**
     * Indexed by hero.getProfession(), so only professions 0 to 3 have entries.
     */
    private static final String[][] professionInfo = 
    {
        {
            "NGH\u1ec0 NGHI\u1ec6P:K\u1ef4 S\u0128",
            "V\u0168 KH\u00cd:C\u1ef0 KI\u1ebeM",
            "\u0110\u1ed2 PH\u00d2NG NG\u1ef0:TR\u1eccNG GI\u00c1P "
        },
        {
            "NGH\u1ec0 NGHI\u1ec6P:DU HI\u1ec6P",
            "V\u0168 KH\u00cd:N\u1ece",
            "\u0110\u1ed2 PH\u00d2NG NG\u1ef0:GI\u00c1P NH\u1eb8"
        },
        {
            "NGH\u1ec0 NGHI\u1ec6P:THU\u1eacT S\u0128",
            "V\u0168 KH\u00cd:TR\u01af\u1ee2NG",
            "\u0110\u1ed2 PH\u00d2NG NG\u1ef0:B\u1ed0 GI\u00c1P"
        },
        {
            "NGH\u1ec0 NGHI\u1ec6P:TH\u00cdCH KH\u00c1CH",
            "V\u0168 KH\u00cd:CH\u1ee6Y TH\u1ee6",
            "\u0110\u1ed2 PH\u00d2NG NG\u1ef0:GI\u00c1P NH\u1eb8"
        }
    };

    private Hero hero;
    private String[] lines;

    public ProfessionScreen(Hero hero)
    {
        super(0, 28, Engine.getDisplayWidth(), (Engine.getDisplayHeight() - 28) - 20);
        this.hero = hero;
        // Wrapped once here to the display width minus 16, which matches the 8-pixel margin on
        // each side in drawContent.
        lines = MathUtil.wrapText(ItemDatabase.data.professionDescriptions[hero.getProfession()], Engine.getDisplayWidth() - 16);
    }

    protected final void drawContent(Graphics2 g)
    {
        Assets.drawPanel(g, 0, 0, getWidth(), 90);
        g.drawOutlinedString(ItemDatabase.data.professionTitles[hero.getProfession()], 0, 0xffffff, 10, 8, Graphics.TOP | Graphics.LEFT);
        // Info lines are bottom-anchored and stack upward from y 86, so the first entry sits
        // lowest and the title must fit above the last.
        int y = 86;
        g.setColor(0xffffff);

        for(int i = 0; i < professionInfo[hero.getProfession()].length; i++)
        {
            g.drawString(professionInfo[hero.getProfession()][i], 10, y, Graphics.BOTTOM | Graphics.LEFT);
            // Each line steps up by the font height minus 2.
            y -= (Graphics2.getFont().getHeight() - 2);
        }

        y = 90;
        // The description panel fills the rest of the screen below y 90, with text starting 8
        // pixels in.
        Assets.drawPanel(g, 0, 90, getWidth(), getHeight() - 90);
        y += 8;
        g.setColor(0xffffff);

        for(int i = 0; i < lines.length; i++)
        {
            g.drawString(lines[i], 8, y, Graphics.TOP | Graphics.LEFT);
            y += Graphics2.getFont().getHeight();
        }
    }

    public final boolean onKey(int key)
    {
        switch(key)
        {
            default:
                super.onKey(key);
                break;

            case 16:
            case 32:
            case 8192:
                // Close, then prepare, then the scene swap, so the hero is prepared before the
                // archive screen is created.
                close();
                hero.prepare();
                Engine.getScene().replace(new CreateArchiveScreen(hero.getProfession()));
                break;

            case 64:
                close();
                break;
        }

        return true;
    }
}
