/*
 * Draws a short burst of 12 particles around a point. Every fourth slot is a circle, and the rest
 * are line segments at random angles. start resets the burst. Each render call releases one more
 * particle until all are out, ages every live one, and stops the burst once none is live.
 */
package unnamed;

/**
 * 粒子管理
 */
public final class ParticleEmitter{
	
	private static final int MAX_PARTICLE = 12;

	public ParticleEmitter(){
		angles = new int[MAX_PARTICLE];
		lifetime = new int[MAX_PARTICLE];
		isRing = new boolean[MAX_PARTICLE];
		for(int i = 0; i < MAX_PARTICLE; i++){
			if(i % 4 == 0){
				isRing[i] = true;
			}else{
				isRing[i] = false;
			}
		}
	}

	public final void start(int x, int y){
		centerX = x;
		centerY = y;
		particleCount = 0;
		for(int i = 0; i < MAX_PARTICLE; i++){
			angles[i] = MathUtil.randomInt(360);
			// Each particle starts at life 120 and loses 30 per render, so it is drawn four times:
			// at 120, 90, 60 and 30.
			lifetime[i] = 120;
		}
		started = true;
	}

	public final void render(Graphics2 g, Camera camera){
		if(!started) return;
		int camX = camera.getOffsetX();
		int camY = camera.getOffsetY();
		g.setColor(0xffffffff);
		if(particleCount < MAX_PARTICLE){
			particleCount++;
		}
		int liveCount = 0;
		for(int i = 0; i < particleCount; i++){
			if(lifetime[i] > 0){
				if(isRing[i]){
					// The circle's diameter equals the remaining life, and half of it is
					// subtracted so the circle stays centred.
					int offset = lifetime[i] >> 1;
					g.drawArc(centerX - offset - camX, centerY - offset - camY, lifetime[i], lifetime[i], 0, 360);
				}else{
					// The segment runs from life to 1.25 times life along its angle. The shift by
					// 10 treats MathUtil.sin and cos as scaled by 1024, so life 120 spans
					// distances 120 to 150.
					int len = lifetime[i] >> 2;
					int dist = lifetime[i];
					int x = centerX + ((dist * MathUtil.sin(angles[i])) >> 10) - camX;
					int y = centerY + ((dist * MathUtil.cos(angles[i])) >> 10) - camY;
					dist += len;
					int dx = centerX + ((dist * MathUtil.sin(angles[i])) >> 10) - camX;
					int dy = centerY + ((dist * MathUtil.cos(angles[i])) >> 10) - camY;
					g.drawLine(x, y, dx, dy);
				}
				lifetime[i] -= 30;
				liveCount++;
			}
		}
		System.out.println(liveCount);
		if(liveCount <= 0){
			started = false;
		}
	}

	private int centerX;
	private int centerY;
	private int angles[];
	private int lifetime[];
	private boolean isRing[];
	private int particleCount;
	private boolean started;
}
