/*
 * A companion unit tied to an owner map. create picks a subclass for types 0 to 2. Each instance
 * takes its spawn point, strength, agility, grid and tile position from the owner and hands unit
 * searches to it. It is neither solid nor targetable, does not ignore collision, and rolls 12 to
 * 16 damage. On removal it unlinks itself from both the owner and the world.
 */
package unnamed;

import java.util.Vector;

public class Monster extends GameMap
{
    private GameMap owner;
    private byte type;
    /**
     * Indexed by type in the constructor, so only types 0 to 2 get past it without an index error.
     */
    private static final String[] typeNames = 
    {
        "CW_kulou",
        "CW_nvyao",
        "CW_wolf"
    };

    public static final Monster create(GameMap owner, byte type, int x, int y, int z)
    {
        // The y argument is dropped, and every monster starts at height 0.
        switch(type)
        {
            case 0:
                return new Slime(owner, x, 0, z);
            case 1:
                return new FoxSpirit(owner, x, 0, z);
            case 2:
                return new HeroUnit(owner, x, 0, z);
        }

        // Any other type falls to the base class, whose constructor indexes typeNames by that
        // type.
        return new Monster(owner, type, x, 0, z);
    }

    public Monster(GameMap owner, byte type, int x, int y, int z)
    {
        super(owner.getWorld(), typeNames[type], x, y, z);
        this.owner = owner;
        this.type = type;
    }

    public int baseHealth()
    {
        return 100;
    }

    public int baseRange()
    {
        return 12;
    }

    public final int getMaxHealth()
    {
        return baseHealth();
    }

    public final int getRange()
    {
        return baseRange();
    }

    /**
     * Spawns near the owner, offset by randomRange(-32, 32) in x and randomRange(-16, 16) in
     * z. With no owner it falls back to the GameMap default.
     */
    public final Point getSpawnPosition()
    {
        return owner != null ? new Point(owner.getX() + MathUtil.randomRange(-32, 32), owner.getZ() + MathUtil.randomRange(-16, 16)) : super.getSpawnPosition();
    }

    public final boolean isIgnoringCollision()
    {
        return false;
    }

    public final boolean isSolid()
    {
        return false;
    }

    public final boolean isTargetable()
    {
        return false;
    }

    public final GameMap getOwner()
    {
        return owner;
    }

    public final byte getType()
    {
        return type;
    }

    public final void remove()
    {
        // Detaches in three steps: the base removal, then the owner's monster list, then the
        // world's entity list.
        super.remove();
        owner.removeMonster(this);
        getWorld().removeEntity(this);
    }

    public final Vector searchUnits(Filter filter)
    {
        return owner.searchUnits(filter);
    }

    public final int rollDamage()
    {
        return MathUtil.randomRange(12, 16);
    }

    public final int getScreenWidth()
    {
        return 100;
    }

    public final int getScreenHeight()
    {
        return 100;
    }

    public final String getName()
    {
        // The name comes from the pet name table, indexed by the same type as typeNames.
        return ItemDatabase.data.petNames[type];
    }

    public final boolean canUseAction(int action)
    {
        switch(action)
        {
            case 3:
                // Action 3 is allowed only while the current action is 0 or 1; other actions use
                // the base rule.
                if(getAction() != 0 && getAction() != 1)
                    return false;
                return true;

            default:
                return super.canUseAction(action);
        }
    }

    public final int getStrength()
    {
        // Strength and agility both equal the owner's level, so they rise as the owner levels up.
        return owner.getLevel();
    }

    public final int getAgility()
    {
        return owner.getLevel();
    }

    public final int getTileX()
    {
        return owner.getTileX();
    }

    public final int getGridX()
    {
        return owner.getGridX();
    }

    public final int getGridY()
    {
        return owner.getGridY();
    }

    public final GameMap findNearest()
    {
        // Picks the game map with the smallest Manhattan distance |dx| + |dz|. The strict > keeps
        // the earlier map on ties, and an empty list gives null. Example: from (0, 0), maps at (3,
        // 4) and (6, 1) tie at 7, and the first is kept.
        Vector candidates = getWorld().getGameMaps();
        GameMap nearest = null;

        if(candidates.size() > 0)
            nearest = (GameMap)candidates.elementAt(0);

        for(int i = 1; i < candidates.size(); ++i)
        {
            GameMap candidate = (GameMap)candidates.elementAt(i);

            if(Math.abs(getX() - nearest.getX()) + Math.abs(getZ() - nearest.getZ()) > Math.abs(getX() - candidate.getX()) + Math.abs(getZ() - candidate.getZ()))
                nearest = candidate;
        }

        return nearest;
    }
}
