/*
 * Keeps the hero being played as static state and saves it in one MIDP record store. The static
 * block reads each slot's profession and level for the slot list. setArchive builds a new hero and
 * flush writes it; saveProfile and loadSlot write and read the profile fields in one fixed order.
 * saveRecords and restoreCheckpoint do the same for the pending LevelTransition and its rooms.
 * Every writer and its reader must keep the same field order, so a change to one must be made in
 * the other.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;
import javax.microedition.rms.RecordStore;

/**
 * The hero being played and the four save slots, kept in one record store: record 2 s + 1 is the
 * profile of slot s (empty while the slot is), record 2 s + 2 its checkpoint (empty when there is
 * none).
 */
public final class GameState {

    /**
     * RecordStore record ids start at 1, so slot s uses records 2s+1 and 2s+2; slot 3, for
     * example, uses records 7 and 8, the last of the eight that openStore pads the store to.
     */
    public static final int slotCount = 4;
    private static final String STORE = "unnamed";
    /**
     * -1 marks a slot with no readable profile, and getSlotHeroType reports it as it stands.
     */
    private static final int[] slotHeroTypes = {-1, -1, -1, -1};
    private static final int[] slotLevels = new int[slotCount];
    private static int slot;
    /**
     * Stays -1 until setArchive or loadSlot gives the hero a profession.
     */
    private static int profession = -1;
    private static int level = 1;
    private static int difficulty;
    private static int unlockedDifficulty;
    private static int rating;
    private static int coins;
    /**
     * Eight shorts saved in the profile; setArchive seeds indices 0, 1 and 2, and addCount narrows
     * each sum back to a short.
     */
    private static final short[] counts = new short[8];
    private static Inventory inventory = new Inventory();

    static {
        // Runs once, when the class loads; open returns null for an empty record, so that slot
        // keeps its -1.
        for (int s = 0; s < slotCount; s++) {
            DataInputStream in = open(2 * s + 1);
            try {
                if (in != null) {
                    slotHeroTypes[s] = in.readInt();
                    slotLevels[s] = in.readInt();
                }
            } catch (IOException e) {
                // A profile that ends early marks the slot empty again, even if the profession was
                // already read.
                slotHeroTypes[s] = -1;
            }
        }
    }

    /**
     * The store with its two records per slot.
     */
    private static RecordStore openStore() throws Exception {
        // The true flag creates the store if it is missing; the loop then adds empty records until
        // ids 1 to 8 exist, so getRecord and setRecord on any slot's record do not hit a missing
        // id. The caller closes the store.
        RecordStore store = RecordStore.openRecordStore(STORE, true);
        while (store.getNumRecords() < 2 * slotCount) {
            store.addRecord(new byte[0], 0, 0);
        }
        return store;
    }

    /**
     * Returns null both for an empty record and for any failure to open or read, so callers treat
     * null as nothing saved. The store is closed before the stream over the record's bytes is
     * used.
     */
    private static DataInputStream open(int record) {
        try {
            RecordStore store = openStore();
            byte[] data = store.getRecord(record);
            store.closeRecordStore();
            return data == null || data.length == 0 ? null : new DataInputStream(new ByteArrayInputStream(data));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Failures are only printed, so the caller cannot tell that the record was not written.
     */
    private static void store(int record, byte[] data) {
        try {
            RecordStore store = openStore();
            store.setRecord(record, data, 0, data.length);
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getSlotHeroType(int s) {
        return slotHeroTypes[s];
    }

    public static int getSlotLevel(int s) {
        return slotLevels[s];
    }

    /**
     * Only changes which slot later saves and getSavedLevel use; nothing is read from the store.
     */
    public static void selectSlot(int s) {
        slot = s;
    }

    /**
     * A new hero of the profession in the slot, at level 1 with 100 coins and a few consumables.
     */
    public static void setArchive(int s, int newProfession) {
        slot = s;
        profession = newProfession;
        level = 1;
        difficulty = 0;
        unlockedDifficulty = 0;
        rating = 0;
        coins = 100;
        // Zeroes every count before seeding, so no count from a previous hero carries over.
        for (int i = 0; i < counts.length; i++) {
            counts[i] = 0;
        }
        counts[0] = 3;
        counts[1] = 1;
        counts[2] = 1;
        // A fresh inventory holding one ItemDrop made from the profession.
        inventory = new Inventory();
        inventory.add(new ItemDrop(profession));
        HeroStats.reset();
    }

    /**
     * Writes the new hero's profile and drops the slot's old checkpoint.
     */
    public static void flush() {
        // Writing an empty checkpoint after the profile keeps the slot's old run from being
        // offered again.
        saveProfile();
        store(2 * slot + 2, new byte[0]);
    }

    /**
     * Updates the in-memory slot list so the slot screens show the change without rereading the
     * store.
     */
    public static void markSaved(int s) {
        slotHeroTypes[s] = profession;
        slotLevels[s] = level;
    }

    /**
     * Layout: six ints, eight shorts and the four ints HeroStats writes, 56 bytes in all, then the
     * carried and the worn items, each list as a count followed by its items.
     */
    public static void saveProfile() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(profession);
            out.writeInt(level);
            out.writeInt(difficulty);
            out.writeInt(unlockedDifficulty);
            out.writeInt(rating);
            out.writeInt(coins);
            for (int i = 0; i < counts.length; i++) {
                out.writeShort(counts[i]);
            }
            HeroStats.get().write(out);
            writeItems(out, inventory.items);
            writeItems(out, inventory.equipped);
            store(2 * slot + 1, bytes.toByteArray());
            markSaved(slot);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs slot s to hold a profile: open returns null for an empty record. The reads follow the
     * order saveProfile writes.
     */
    public static void loadSlot(int s) {
        DataInputStream in = open(2 * s + 1);
        try {
            slot = s;
            profession = in.readInt();
            level = in.readInt();
            difficulty = in.readInt();
            unlockedDifficulty = in.readInt();
            rating = in.readInt();
            coins = in.readInt();
            for (int i = 0; i < counts.length; i++) {
                counts[i] = in.readShort();
            }
            HeroStats.read(in);
            // A new inventory is made before readItems appends to it, so the loaded items are not
            // added to the previous hero's.
            inventory = new Inventory();
            readItems(in, inventory.items);
            readItems(in, inventory.equipped);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void writeItems(DataOutputStream out, Vector items) throws IOException {
        out.writeInt(items.size());
        for (int i = 0; i < items.size(); i++) {
            writeItem(out, (Item) items.elementAt(i));
        }
    }

    /**
     * Counts down from the stored count, so a count of zero or less reads no items.
     */
    private static void readItems(DataInputStream in, Vector items) throws IOException {
        for (int n = in.readInt(); n > 0; n--) {
            items.addElement(readItem(in));
        }
    }

    /**
     * A class byte (0 a medal, 1 equipment) before the item's own record.
     */
    private static void writeItem(DataOutputStream out, Item item) throws IOException {
        // readItem uses this byte to choose which record format follows.
        out.writeByte(item instanceof Medal ? 0 : 1);
        item.write(out);
    }

    private static Item readItem(DataInputStream in) throws IOException {
        if (in.readByte() == 0) {
            // A medal's record is read as a plain Item and only its kind is kept for the new
            // Medal.
            Item item = new Item(in);
            return new Medal(item.getKind());
        }
        return new ItemDrop(in);
    }

    /**
     * Writes the pending transition with its rooms as the slot's checkpoint.
     */
    public static void saveRecords() {
        LevelTransition t = BaseScreen.pendingTransition();
        // With no transition or no rooms the checkpoint is emptied, and hasCheckpoint then reports
        // false for the slot.
        if (t == null || t.nodes == null) {
            store(2 * slot + 2, new byte[0]);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // Header: level id, room index, x, y and the arrival flag, in the order the
            // LevelTransition constructor takes them back in restoreCheckpoint.
            out.writeInt(t.levelId);
            out.writeInt(t.nodeIndex);
            out.writeInt(t.x);
            out.writeInt(t.y);
            out.writeBoolean(t.clearOnArrival);
            out.writeInt(t.nodes.length);
            for (int i = 0; i < t.nodes.length; i++) {
                // Each room: type id, enemy type byte, elite and boss counts, three flags, then
                // four counted lists: enemy rows of three ints, drops, coins left lying (amount,
                // x, z) and items (class byte and record, then x, y).
                TileData node = t.nodes[i];
                out.writeInt(node.typeId);
                out.writeByte(node.enemyType);
                out.writeInt(node.eliteCount);
                out.writeInt(node.bossCount);
                out.writeBoolean(node.locked);
                out.writeBoolean(node.visited);
                out.writeBoolean(node.cleared);
                out.writeInt(node.enemyRows.size());
                for (int r = 0; r < node.enemyRows.size(); r++) {
                    int[] row = (int[]) node.enemyRows.elementAt(r);
                    out.writeInt(row[0]);
                    out.writeInt(row[1]);
                    out.writeInt(row[2]);
                }
                out.writeInt(node.drops.size());
                for (int r = 0; r < node.drops.size(); r++) {
                    SpriteInfo info = (SpriteInfo) node.drops.elementAt(r);
                    out.writeInt(info.frame);
                    out.writeInt(info.offsetX);
                    out.writeInt(info.offsetY);
                    out.writeBoolean(info.flipped);
                }
                out.writeInt(node.coins.size());
                for (int r = 0; r < node.coins.size(); r++) {
                    Effect coinsLeft = (Effect) node.coins.elementAt(r);
                    out.writeInt(coinsLeft.getCoins());
                    out.writeInt(coinsLeft.getX());
                    out.writeInt(coinsLeft.getZ());
                }
                out.writeInt(node.items.size());
                for (int r = 0; r < node.items.size(); r++) {
                    Actor actor = (Actor) node.items.elementAt(r);
                    writeItem(out, actor.item);
                    out.writeInt(actor.x);
                    out.writeInt(actor.y);
                }
            }
            store(2 * slot + 2, bytes.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any non-empty checkpoint record counts; its contents are not checked.
     */
    public static boolean hasCheckpoint(int s) {
        return open(2 * s + 2) != null;
    }

    /**
     * Reads the slot's checkpoint back as the pending transition.
     */
    public static void restoreCheckpoint(int s) {
        DataInputStream in = open(2 * s + 2);
        try {
            // Java evaluates arguments left to right, so these inline reads take the header fields
            // in the order they were written; the same holds for the enemy rows and the Actor's
            // item followed by its x and y.
            LevelTransition t = new LevelTransition(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readBoolean());
            t.nodes = new TileData[in.readInt()];
            for (int i = 0; i < t.nodes.length; i++) {
                TileData node = new TileData(in.readInt());
                node.enemyType = in.readByte();
                node.eliteCount = in.readInt();
                node.bossCount = in.readInt();
                node.locked = in.readBoolean();
                node.visited = in.readBoolean();
                node.cleared = in.readBoolean();
                for (int n = in.readInt(); n > 0; n--) {
                    node.enemyRows.addElement(new int[] {in.readInt(), in.readInt(), in.readInt()});
                }
                for (int n = in.readInt(); n > 0; n--) {
                    node.drops.addElement(new SpriteInfo(in.readInt(), in.readInt(), in.readInt(), in.readBoolean()));
                }
                for (int n = in.readInt(); n > 0; n--) {
                    node.coins.addElement(new Effect(null, in.readInt(), in.readInt(), in.readInt()));
                }
                for (int n = in.readInt(); n > 0; n--) {
                    node.items.addElement(new Actor(readItem(in), in.readInt(), in.readInt()));
                }
                t.nodes[i] = node;
            }
            // The transition is installed only after every room has been read; when a read fails
            // nothing is set.
            BaseScreen.setPendingTransition(t);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static int getLevel() {
        return level;
    }

    /**
     * The level recorded for the current slot at the last markSaved, which can trail the playing
     * level until the next saveProfile.
     */
    public static int getSavedLevel() {
        return slotLevels[slot];
    }

    public static void setCurrentLevel(int newLevel) {
        level = newLevel;
    }

    public static int getDifficulty() {
        return difficulty;
    }

    public static void setDifficulty(int newDifficulty) {
        difficulty = newDifficulty;
    }

    public static int getUnlockedDifficulty() {
        return unlockedDifficulty;
    }

    public static int getRating() {
        return rating;
    }

    /**
     * The hero's profession, the row of Medal's bonus tables.
     */
    public static int getRank() {
        return profession;
    }

    public static int getCount(int kind) {
        return counts[kind];
    }

    public static void addCount(int kind, int amount) {
        // The sum is narrowed to a short, so values past 32767 wrap.
        counts[kind] = (short) (counts[kind] + amount);
    }

    public static int getCoins() {
        return coins;
    }

    public static void addCoins(int amount) {
        coins += amount;
    }

    public static Inventory getInventory() {
        return inventory;
    }

    public static HeroStats getPlayer() {
        return HeroStats.get();
    }

    public static int getEquippedPower() {
        return inventory.getPower();
    }

    /**
     * Finishing a level: the hero gains a level and rating by the level's worth; the last dungeon
     * level opens the next difficulty.
     */
    public static void completeLevel(int levelId) {
        // The level is capped at levelStats.length; with 30 entries, a hero at level 30 stays at
        // 30.
        level = Math.min(BaseScreen.levelStats.length, level + 1);
        // The rating grows by one more than the level id, so finishing level 4 adds 5.
        rating += 1 + levelId;
        int[] dungeons = GameData.instance.dungeonLevels;
        // The next difficulty opens only when the last dungeon level is won on the highest
        // difficulty opened so far, and never past 2. For example, winning it on difficulty 0
        // while 1 is already open changes nothing.
        if (levelId == dungeons[dungeons.length - 1] && difficulty == unlockedDifficulty && unlockedDifficulty < 2) {
            unlockedDifficulty++;
        }
    }
}
