/*
 * A status effect named Poison with icon 28, built with the engine's random source and the value
 * 5.
 */
package unnamed;

public final class PoisonStatus extends StatusEffect
{

	public PoisonStatus(GameMap map, GameMap user, int level)
	{
		super("Poison", map, user, level, Engine.getRandom(), 5);
	}

	public final int getIconId()
	{
		return 28;
	}

}
