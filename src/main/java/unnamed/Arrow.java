/*
 * Arrow is a game object that is drawn, and can be hit, only while its world's isCurrentEmpty
 * returns true. Its direction rotates both its hit box and the offset point it reports.
 */
package unnamed;

public final class Arrow extends GameObject {

	public Arrow(BaseScreen screen, String frameset, int x, int y) {
		super(screen, frameset, x, 0, y);

	}

	public final void render(Graphics2 g, Camera camera) {
		if (!getWorld().isCurrentEmpty())
			return;
		else
			super.render(g, camera);
	}

	/**
	 * Directions 0 and 2 accept points within 16 of the centre in x and 32 in y, and directions 1
	 * and 3 swap those limits. For example, facing 0 with its centre at (100,100), the point
	 * (110,130) hits but (120,100) does not.
	 */
	public final boolean hits(int x, int y) {
		if (!getWorld().isCurrentEmpty())
			return false;
		switch (getDirection()) {
		case 0:
		case 2:
			if (Math.abs(getCenterX() - x) <= 16 && Math.abs(getCenterY() - y) <= 32)
				return true;
			break;
		case 1:
		case 3:
			if (Math.abs(getCenterX() - x) <= 32 && Math.abs(getCenterY() - y) <= 16)
				return true;
			break;
		}
		return false;
	}

	/**
	 * Direction 0 moves the point 32 left of centre and direction 2 moves it 32 right. Every other
	 * direction keeps the centre x.
	 */
	public final int getOffsetX() {
		switch (getDirection()) {
		default:
			break;

		case 0:
			return getCenterX() - 32;
		case 2:
			return getCenterX() + 32;
		}
		return getCenterX();
	}

	public final int getOffsetY() {
		switch (getDirection()) {
		default:
			break;

		case 1:
			return getCenterY() - 32;
		case 3:
			return getCenterY() + 32;
		}
		return getCenterY();
	}
}
