/*
 * A full-screen black loading screen. It waits one update, then passes the stored index to the
 * previous LevelScene and closes.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class LoadingScreen extends Screen {
	
	public static final LoadingScreen create(LevelScene prev, int index){
		return new LoadingScreen(prev,index);
	}

	private LoadingScreen(LevelScene prev,int index){
		super(0, 0, Engine.getDisplayWidth(), Engine.getDisplayHeight());
		prevScreen = prev;
		selectedIndex = index;
	}

	/**
	 * The first update only moves step to 1. So setSelectedIndex runs and the screen closes on the
	 * second update, not the first.
	 */
	public final void update(){
		switch(step){
		case 0:
			
			step = 1;
			break;
		case 1:
			prevScreen.setSelectedIndex(selectedIndex);
			close();
			break;
		}
	}

	protected final void drawContent(Graphics2 g){
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0xffffff);
		g.drawString("载入中...", 2, getHeight() - 2, Graphics.BOTTOM | Graphics.LEFT);

	}

	private byte step;
	private LevelScene prevScreen;
	private int selectedIndex;
}
