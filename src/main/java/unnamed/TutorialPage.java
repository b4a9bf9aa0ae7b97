/*
 * A warning panel placed 96 pixels from the top and half the display high, showing fixed lines of
 * text with confirm and back labels in its bottom corners. Confirming replaces the engine's scene
 * with the chosen level.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Screen shown before a level starts. Key 32 enters level levels[selectedIndex] and key 64 closes
 * it.
 */
public final class TutorialPage extends Screen{
	
	public TutorialPage(int[] levels ,int index){
		super(0, 96, Engine.getDisplayWidth(), Engine.getDisplayHeight() >> 1);
		this.levels = levels;
		selectedIndex = index;
	}
	
	protected final void drawContent(Graphics2 g){
		Assets.drawPanel(g, 0, 0, getWidth(), getHeight());
		int x = getWidth() >> 1;
		int y = getHeight() - 26 * 6;
		g.setColor(0x0cff0000);
		g.drawString("CHÚ Ý!", getWidth() >> 1, y, Graphics.TOP | Graphics.HCENTER);
		g.setColor(0xffffff);
		y += 24;
		g.drawString("NHÂN VẬT CHÍNH CẤP BẬC CÙNG TRẠM KIỂM SOÁT BÊN TRONG ĐỊCH NHÂN", x, y, Graphics.TOP | Graphics.HCENTER);
		y += 24;
		g.drawString("CẤP BẬC XÊ XÍCH TRỌNG ĐẠI,  CÓ THẬT TO RỚT XUỐNG ĐỐI VỚI ", x, y, Graphics.TOP | Graphics.HCENTER);
		y += 24;
		g.drawString("ĐỊCH NHÂN  TRÚNG MỤC TIÊU TỶ LỆ,ĐỀ NGHỊ ĐỀ CAO", x, y, Graphics.TOP | Graphics.HCENTER);
		y += 24;
		g.drawString("TỰ THÂN CẤP BẬC SAU LẠI KHIÊU CHIẾN BỔN : VỐN TRẠM KIỂM SOÁT.", x, y, Graphics.TOP | Graphics.HCENTER);
		y += 24;
		g.drawString("CÓ HAY KHÔNG TIẾP TỤC TIẾN VÀO BỔN : VỐN TRẠM KIỂM SOÁT?", x, y, Graphics.TOP | Graphics.HCENTER);
		
		g.setColor(0xffffff);
		g.drawString("XÁC ĐỊNH",  0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("TRỞ VỀ ", getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
	}
	
	public final boolean onKey(int keyCode){
		switch(keyCode){
		case 64:
			close();
			break;
		case 32:
			// selectedIndex must be a valid index into levels.
			Engine.setScene(LevelScene.forLevel(levels[selectedIndex]));
			break;
		}
		return true;
	}
	
	private int[] levels;
	private int selectedIndex;
}
