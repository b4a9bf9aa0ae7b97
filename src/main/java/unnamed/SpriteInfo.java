/*
 * Plain holder for a sprite frame index, its x and y offsets, and whether it is drawn flipped.
 */
package unnamed;

public final class SpriteInfo{
	
	public int frame;
	public int offsetX;
	public int offsetY;
	public boolean flipped;
	
	public SpriteInfo(int frame, int x, int y, boolean flipped){
		this.frame = frame;
		offsetX = x;
		offsetY = y;
		this.flipped = flipped;
	}

}
