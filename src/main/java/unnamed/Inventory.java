package unnamed;

import java.util.Vector;

/**
 * The hero's equipment: the items carried and the ones worn, one of each kind bit.
 */
public final class Inventory {

    final Vector items = new Vector();
    final Vector equipped = new Vector();

    public boolean hasItem(int kind) {
        return find(items, kind) || find(equipped, kind);
    }

    private static boolean find(Vector list, int kind) {
        for (int i = 0; i < list.size(); i++) {
            if (((Item) list.elementAt(i)).getKind() == kind) {
                return true;
            }
        }
        return false;
    }

    public void add(Item item) {
        items.addElement(item);
    }

    /**
     * Moves the item from the carried ones to the worn ones; a worn item of the same kind bit goes
     * back to the carried ones.
     */
    public void equip(Item item) {
        if (!items.removeElement(item)) {
            return;
        }
        for (int i = equipped.size() - 1; i >= 0; i--) {
            Item worn = (Item) equipped.elementAt(i);
            if (worn.getFlags() == item.getFlags()) {
                equipped.removeElementAt(i);
                items.addElement(worn);
                worn.onUnequip();
            }
        }
        equipped.addElement(item);
        item.onEquip();
    }

    public int getPower() {
        int power = 0;
        for (int i = 0; i < equipped.size(); i++) {
            power += ((Item) equipped.elementAt(i)).getBonus();
        }
        return power;
    }
}
