package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import javax.microedition.lcdui.Graphics;

/**
 * A piece of equipment: a base item of ItemDatabase, its rarity rank (0 plain, 3 to 5 rare) and
 * the suit or legend entry it came from.
 */
public final class ItemDrop extends Item {

    /**
     * The rank each rarity tier gives; tier 1 is the rarest.
     */
    public static final byte[] rarityTiers = {0, 5, 4, 3};
    private byte rarity;
    private int sourceIndex = -1;

    public ItemDrop(int baseId) {
        super(baseId);
        setCount(1);
    }

    ItemDrop(DataInputStream in) throws IOException {
        super(in);
        rarity = in.readByte();
        sourceIndex = in.readInt();
    }

    public void write(DataOutputStream out) throws IOException {
        super.write(out);
        out.writeByte(rarity);
        out.writeInt(sourceIndex);
    }

    public void setRarity(byte rarity) {
        this.rarity = rarity;
    }

    public void setSourceIndex(int index) {
        sourceIndex = index;
    }

    public byte getRank() {
        return rarity;
    }

    public String getName() {
        return (String) ItemDatabase.data.baseItems[getKind()];
    }

    public String getShortName() {
        return getName();
    }

    public boolean isEquippable() {
        return true;
    }

    public byte getFlags() {
        return (byte) ItemDatabase.data.baseFlags[getKind()];
    }

    public int getMaxCount() {
        return ItemDatabase.data.baseLevels[getKind()];
    }

    public int getPower() {
        return 8 + ItemDatabase.data.baseLevels[getKind()] + rarity * 4;
    }

    public int getBuyPrice() {
        return getPower() * 10;
    }

    public int getSellPrice() {
        return getPower() * 4;
    }

    public int getColorRgb() {
        return Medal.getColorForRank(rarity);
    }

    public String getColorHex() {
        String hex = Integer.toHexString(getColorRgb() | 0x1000000);
        return hex.substring(hex.length() - 6);
    }

    /**
     * The rarity square of a 16 px slot; y is the slot's bottom when the anchor has BOTTOM.
     */
    public void drawBackground(Graphics2 g, int x, int y, int anchor) {
        g.setColor(getColorRgb());
        g.fillRect(x + 2, y + 2 - ((anchor & Graphics.BOTTOM) != 0 ? 16 : 0), 12, 12);
    }
}
