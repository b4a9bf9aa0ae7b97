package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollingBackground extends BattleMap
{
    private Image background;

    public ScrollingBackground(String name)
    {
        super(name);
    }

    public final int getMapWidth()
    {
        return 600;
    }

    public final int getMapHeight()
    {
        return 320;
    }

    public final void init()
    {
        super.init();
        
        try
        {
            // The image is the first two characters of the map id plus ".png". A shorter id or a
            // failed load is caught and leaves background null, and then drawLayers draws
            // nothing.
            String fileName = getData().id;
            String prefix = fileName.substring(0, 2);
            fileName = prefix + ".png";
            background = Image.createImage("/res/img/bg/" + fileName);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void drawLayers(Graphics2 g, Camera camera)
    {
        if(background != null)
        {
            int offset = -camera.getOffsetX();
            int width = background.getWidth();
            // Java's remainder keeps the dividend's sign. For example, offset -250 and width 200
            // give -50, so tiles are drawn at -50, 150, and onward.
            int startX = offset % width;

            // tile the background horizontally across the view
            for(int x = startX; x < camera.getViewWidth(); x += width)
                g.drawImage(background, x, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void release()
    {
        super.release();
    }
}
