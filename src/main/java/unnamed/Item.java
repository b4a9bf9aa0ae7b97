/*
 * Item is the base for inventory entries: a kind number, where any negative value marks an empty
 * slot, plus a count, with the getters here returning fixed defaults for subclasses to override.
 * Items persist as a short kind followed by an int count, and the stream constructor reads them
 * back in that order. The static helpers build vectors of ItemDrop candidates from ItemDatabase
 * tables, keeping entries whose level falls inside the current difficulty's band from levelRanges.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;

public class Item {
   /**
    * -1 is the empty marker set by create(), the no-arg constructor and reset(); isEmpty() treats
    * every negative value as empty.
    */
   private short kind;
   private int count;
   /**
    * Inclusive level bands indexed by GameState.getDifficulty(), so only difficulties 0 to 2 fit;
    * difficulty 1, for example, limits levels to 61 to 120.
    */
   private static final int[][] levelRanges = new int[][]{{0, 60}, {61, 120}, {121, 180}};

   public static final Item create() {
      return new Item(-1);
   }

   protected Item(int kind) {
      this((short)kind);
   }

   /**
    * Every constructor but the stream one reaches this one, so init() runs here, and a subclass
    * override of init() runs before that subclass's own field initializers.
    */
   protected Item(short kind) {
      this.kind = kind;
      this.init();
   }

   protected Item() {
      this(-1);
   }

   /**
    * Reads the layout write() produces, a short kind then an int count; init() is not called on
    * this path.
    */
   protected Item(DataInputStream in) throws IOException {
      this.kind = in.readShort();
      this.count = in.readInt();
   }

   public void write(DataOutputStream out) throws IOException {
      out.writeShort(this.kind);
      out.writeInt(this.count);
   }

   public void init() {
   }

   public void update() {
   }

   public int getIndex() {
      return -1;
   }

   public byte getRank() {
      return -1;
   }

   public final void reset() {
      this.kind = -1;
      this.count = 0;
   }

   /**
    * copyFrom, copyTo and swap move only kind and count, so any state a subclass adds stays with
    * its own object.
    */
   public void copyFrom(Item other) {
      this.kind = other.kind;
      this.count = other.count;
   }

   public void copyTo(Item other) {
      other.kind = this.kind;
      other.count = this.count;
   }

   public void swap(Item other) {
      short savedKind = this.kind;
      int savedCount = this.count;
      this.kind = other.kind;
      this.count = other.count;
      other.kind = savedKind;
      other.count = savedCount;
   }

   public final void setCount(int count) {
      this.count = count;
   }

   public final boolean isEmpty() {
      return this.kind < 0;
   }

   public final short getKind() {
      return this.kind;
   }

   public final int getCount() {
      return this.count;
   }

   public boolean isEquippable() {
      return false;
   }

   public int getPower() {
      return 0;
   }

   /**
    * A quarter of getPower(), rounded down by the shift: power 10 gives 2, power -10 gives -3.
    */
   public int getBonus() {
      return this.getPower() >> 2;
   }

   public int getBasePower() {
      return this.getPower();
   }

   public int getMaxPower() {
      return this.getPower() * 5;
   }

   public int getSecondaryValue() {
      return 0;
   }

   public String getLabel() {
      return this.getName();
   }

   public String getDescription() {
      return "";
   }

   public String getName() {
      return "V\u00d4 \u00cdCH";
   }

   public byte getClassId() {
      return 0;
   }

   public byte getSubType() {
      return 0;
   }

   public byte getFlags() {
      return 0;
   }

   public int getLevelReq() {
      return 0;
   }

   public int getMaxCount() {
      return 0;
   }

   public int getMinCount() {
      return 0;
   }

   public boolean hasFlag(int mask) {
      return (this.getFlags() & mask) != 0;
   }

   /**
    * True once value reaches getMaxCount(); with the base maximum of 0 any non-negative value
    * qualifies.
    */
   public boolean reachesCount(int value) {
      return value >= this.getMaxCount();
   }

   public String getShortName() {
      return "V\u00d4 \u00cdCH";
   }

   public String getTypeLabel() {
      return "TRANG B\u1eca LO\u1ea0I:" + this.getShortName();
   }

   public String getCountLabel() {
      return "TRANG B\u1eca C\u1ea4P B\u1eacC:LV" + this.getMaxCount();
   }

   public String getTitle() {
      return "V\u00d4 \u00cdCH";
   }

   public int getColorIndex() {
      return 0;
   }

   public Icon getIcon(int index) {
      return null;
   }

   public int getCooldown() {
      return 0;
   }

   public int getColorRgb() {
      // The same white as getColorHex().
      return 0xffffff;
   }

   public String getColorHex() {
      return "ffffff";
   }

   /**
    * Wraps the label in colour markup: colour ffffff and label X give |cffffffX|.
    */
   public final String getTooltip() {
      return "|c" + this.getColorHex() + this.getLabel() + "|";
   }

   public void onEquip() {
   }

   public void onUnequip() {
   }

   public int getSellPrice() {
      return 0;
   }

   public int getBuyPrice() {
      return 0;
   }

   public boolean isUsable() {
      return false;
   }

   public void drawIcon(Graphics2 g, int x, int y, int anchor) {
      // The slot image starts exactly at x, y.
      g.drawImage(Assets.getInstance().slotImage, x, y, Graphics.TOP | Graphics.LEFT);
   }

   public void drawBackground(Graphics2 g, int x, int y, int anchor) {
   }

   public void drawFrame(Graphics2 g, int x, int y, int anchor) {
   }

   public void drawItem(Graphics2 g, int x, int y, int anchor) {
      // shift the 20x20 slot according to the anchor bits
      if((anchor & Graphics.HCENTER) != 0) {
         x -= 10;
      } else if((anchor & Graphics.RIGHT) != 0) {
         x -= 20;
      }

      if((anchor & Graphics.VCENTER) != 0) {
         y -= 10;
      } else if((anchor & Graphics.BOTTOM) != 0) {
         y -= 20;
      }

      // Icon, frame and background are drawn in that order at 0, 1 and 2 px insets, so later
      // layers paint over earlier ones; HCENTER|VCENTER at 50,50 puts the slot's corner at 40,40.
      this.drawIcon(g, x, y, Graphics.TOP | Graphics.LEFT);
      this.drawFrame(g, x + 1, y + 1, Graphics.TOP | Graphics.LEFT);
      this.drawBackground(g, x + 2, y + 2, Graphics.TOP | Graphics.LEFT);
   }

   public void drawTooltip(Graphics2 g, int x, int y, int width) {
      // With width 176 and a label 60 px wide the tooltip starts at (176 - 80) >> 1 = 48, because
      // subtraction binds tighter than the shift.
      String label = this.getLabel();
      // centred horizontally within the given width; the x argument is not used
      x = width - (20 + Graphics2.getFont().stringWidth(label)) >> 1;
      // Frame, background and text are all anchored at their bottom edge, so they sit just above
      // this shifted line.
      y += 22;
      this.drawFrame(g, x, y, Graphics.BOTTOM | Graphics.LEFT);
      this.drawBackground(g, x + 1, y - 1, Graphics.BOTTOM | Graphics.LEFT);
      g.setColor(this.getColorRgb());
      // The text starts 20 px right of the frame.
      g.drawString(label, x + 20, y - 1, Graphics.BOTTOM | Graphics.LEFT);
   }

   public void drawOverlay(Graphics2 g, int x, int y, int anchor) {
   }

   public Menu createMenu() {
      Menu menu = new Menu();
      menu.add(new UseCommand(this));
      menu.add(new InfoCommand(this));
      return menu;
   }

   public int getEffectValue(int index) {
      return 0;
   }

   public void applyBonus(int[] stats) {
   }

   /**
    * One roll against dropRates[table][0] gates the whole result: if it fails the vector is empty,
    * and if it passes every suit and legend entry whose band covers level is added, not one picked
    * at random.
    */
   public static final Vector rollDrops(int level, int table) {
      int difficulty = GameState.getDifficulty();
      Vector drops = new Vector();
      if(MathUtil.randomInt(100) < ItemDatabase.data.dropRates[table][0]) {
         int i;
         int low;
         int high;
         ItemDrop drop;
         // The bound comes from suitItems, so suitLevelRanges and suitBaseIds must be at least as
         // long; the legend loop needs the same of its tables.
         for(i = 0; i < ItemDatabase.data.suitItems.length; ++i) {
            // The entry's band is clipped to the difficulty band: difficulty 0 (0 to 60) and an
            // entry band of 50 to 90 keep levels 50 to 60, while a band wholly outside leaves low
            // above high and nothing matches.
            low = Math.max(levelRanges[difficulty][0], ItemDatabase.data.suitLevelRanges[i][0]);
            high = Math.min(levelRanges[difficulty][1], ItemDatabase.data.suitLevelRanges[i][1]);
            if(level >= low && level <= high) {
               drop = new ItemDrop(ItemDatabase.data.suitBaseIds[i]);
               // The index given is i within the suit table; the legend loop also counts from 0,
               // so the two tables' index ranges overlap.
               drop.setSourceIndex(i);
               drops.addElement(drop);
            }
         }

         for(i = 0; i < ItemDatabase.data.legendItems.length; ++i) {
            low = Math.max(levelRanges[difficulty][0], ItemDatabase.data.legendLevelRanges[i][0]);
            high = Math.min(levelRanges[difficulty][1], ItemDatabase.data.legendLevelRanges[i][1]);
            if(level >= low && level <= high) {
               drop = new ItemDrop(ItemDatabase.data.legendBaseIds[i]);
               drop.setSourceIndex(i);
               drops.addElement(drop);
            }
         }
      }

      return drops;
   }

   /**
    * Rarity is chosen once and shared by every returned drop; the base-item loop runs whether or
    * not the first roll passes, and if it fails all drops keep rarity 0.
    */
   public static final Vector rollRareDrops(int level, int table) {
      int dropBonus = GameState.getPlayer().getDropBonus();
      Vector drops = new Vector(4);
      int difficulty = GameState.getDifficulty();
      byte rarity = 0;
      if(MathUtil.randomInt(100) < ItemDatabase.data.rareDropRates[table]) {
         // One roll is reused for tiers 1 to 3 in order and the first tier whose chance exceeds it
         // wins: with chances 10, 40 and 70 a roll of 30 picks tier 2, and 80 leaves rarity 0.
         int roll = MathUtil.randomInt(100);

         for(int tier = 1; tier < 4; ++tier) {
            int chance = ItemDatabase.data.dropRates[table][tier];
            // Only a positive bonus from the player changes the tier's chance, through
            // MathUtil.scale.
            if(dropBonus > 0) {
               chance = MathUtil.scale(dropBonus + 100, 100, chance);
            }

            if(roll < chance) {
               rarity = ItemDrop.rarityTiers[tier];
               break;
            }
         }
      }

      for(int i = 0; i < ItemDatabase.data.baseItems.length; ++i) {
         int low = Math.max(levelRanges[difficulty][0], ItemDatabase.data.baseLevelRanges[i][0]);
         int high = Math.min(levelRanges[difficulty][1], ItemDatabase.data.baseLevelRanges[i][1]);
         if(level >= low && level <= high) {
            ItemDrop drop = new ItemDrop(i);
            drop.setRarity(rarity);
            drops.addElement(drop);
         }
      }

      return drops;
   }

   /**
    * The caller's range is intersected with the difficulty band: difficulty 2 with 100 to 150
    * searches 121 to 150, and a range outside the band gives an empty vector.
    */
   public static final Vector collectByFlag(int minLevel, int maxLevel, int flagIndex) {
      Vector items = new Vector(16);
      int difficulty = GameState.getDifficulty();
      int low = Math.max(levelRanges[difficulty][0], minLevel);
      int high = Math.min(levelRanges[difficulty][1], maxLevel);

      for(int i = 0; i < ItemDatabase.data.baseItems.length; ++i) {
         int itemFlags = ItemDatabase.data.baseFlags[i];
         if((itemFlags & ItemFlags.masks[flagIndex]) != 0 && ItemDatabase.data.baseLevels[i] >= low && ItemDatabase.data.baseLevels[i] <= high) {
            items.addElement(new ItemDrop(i));
         }
      }

      return items;
   }

   /**
    * Level and difficulty are ignored; an entry qualifies when its unlock id is negative or not in
    * the inventory, and its base item carries the flag.
    */
   public static final Vector collectAvailable(int flagIndex) {
      Vector items = new Vector(16);
      // only the first third of each table is considered
      int count = ItemDatabase.data.suitItems.length / 3;

      ItemDrop drop;
      // With 10 suit entries count is 10 / 3 = 3, so indices 0 to 2 are checked.
      for(int i = 0; i < count; ++i) {
         if((ItemDatabase.data.suitUnlockIds[i] < 0 || !GameState.getInventory().hasItem(ItemDatabase.data.suitUnlockIds[i])) && (ItemDatabase.data.baseFlags[ItemDatabase.data.suitBaseIds[i]] & ItemFlags.masks[flagIndex]) != 0) {
            drop = new ItemDrop(ItemDatabase.data.suitBaseIds[i]);
            drop.setSourceIndex(i);
            items.addElement(drop);
         }
      }

      count = ItemDatabase.data.legendItems.length / 3;

      for(int i = 0; i < count; ++i) {
         if((ItemDatabase.data.legendUnlockIds[i] < 0 || !GameState.getInventory().hasItem(ItemDatabase.data.legendUnlockIds[i])) && (ItemDatabase.data.baseFlags[ItemDatabase.data.legendBaseIds[i]] & ItemFlags.masks[flagIndex]) != 0) {
            drop = new ItemDrop(ItemDatabase.data.legendBaseIds[i]);
            drop.setSourceIndex(i);
            items.addElement(drop);
         }
      }

      return items;
   }

   /**
    * Same filter as collectByFlag over the whole difficulty band, with no caller range.
    */
   public static final Vector collectByMask(int flagIndex) {
      Vector items = new Vector(32);
      int difficulty = GameState.getDifficulty();
      int low = levelRanges[difficulty][0];
      int high = levelRanges[difficulty][1];

      for(int i = 0; i < ItemDatabase.data.baseItems.length; ++i) {
         int itemFlags = ItemDatabase.data.baseFlags[i];
         if((itemFlags & ItemFlags.masks[flagIndex]) != 0 && ItemDatabase.data.baseLevels[i] >= low && ItemDatabase.data.baseLevels[i] <= high) {
            items.addElement(new ItemDrop(i));
         }
      }

      return items;
   }
}
