/*
 * An attack of kind 14 that stays solid and triggers on contact. Once triggered, a hit of value 1
 * fires a ring of bullets and a box attack, both growing as the stage falls.
 */
package unnamed;

/**
 * Waits 16 ticks. After that, the first tick that finds entities in triggerBox switches it to
 * state 2 and removes it from the world.
 */
public final class RingSpawner extends Attack {
	
	public RingSpawner(GameMap owner,int x, int y,int z,int direction){
		super(owner, (byte) 14, x, y, z, direction);
		setState(-1);
		delay = 16;
		triggerBox = makeBox(-24, -8, -10, 48, 16, 20);
		refresh();
	}
	
	public final boolean isSolid(){
		return true;
	}
	
	public final void onHit(int dmg){
		if(dmg == 1 && spawned){
			// Power is 3 minus the stage. Stage 0 gives power 3, so 12 bullets 30 degrees apart on
			// a radius of 72, while stage 3 gives 6 bullets at the centre.
			int power = 3 - getStage();
			int bulletCount = 6 + (power << 1);
			int radius = power * 24;
			int deg = 0;
			int nextDeg = 360 / bulletCount;
			for(int i = 0; i < bulletCount; i++){
				int x = getCenterX() + ((radius * MathUtil.sin(deg)) >> 10);
				// Shifting y by 11 instead of 10 halves the vertical offset, so the ring becomes
				// an ellipse twice as wide as it is tall.
				int y = getCenterY() + ((radius * MathUtil.cos(deg)) >> 11);
				GameObject bullet = new Bullet(getWorld(), (byte) 7, x, 0, y, 1);
				bullet.setSpeedX(dmg);
				bullet.setSpeedY(dmg);
				getWorld().getObjects().addObject(bullet);
				deg += nextDeg;
			}
			Filter pattern = makeBox(-radius, -radius >> 1, -20, radius << 1, 48, radius);
			attack(pattern, 1, getDamage(), 1, 4);
		}
	}
	
	public final void tick(){
		if(!spawned){
			if(delay > 0){
				delay--;
				return;
			}
			if(searchUnits(triggerBox).size() > 0){
				spawned = true;
				setFrame(0);
				setState(2);
				getWorld().removeEntity(this);
			}
		}
	}
	
	private int delay;
	private boolean spawned;
	private Filter triggerBox;

}
