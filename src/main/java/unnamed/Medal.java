/*
 * Medal is an Item whose kind, 0 to 7, indexes parallel static tables; getPower reads maxCounts,
 * kinds 0 to 2 get a description in their menu and kinds 3 to 5 get bonus lines chosen by the
 * player's rank. Icons come from one strip of 16 px cells in Assets.medalIcons, drawn inside the
 * shared slot image.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Medal extends Item {
   private static final String[] descriptions = new String[]{"T\u00c1NH M\u1ea0NG T\u1ec4 THU\u1ed0C,S\u1eec D\u1ee4NG SAU KH\u00d4I PH\u1ee4C 30% T\u00c1NH M\u1ea0NG TR\u1eca GI\u00c1.", "S\u1eec D\u1ee4NG SAU M\u1ede RA TR\u1ede L\u1ea0I PHONG B\u1ea0O TH\u00c0NH TRUY\u1ec0N T\u1ed0NG M\u00d4N.", "S\u1eec D\u1ee4NG SAU C\u00d3 TH\u1ec2 L\u1eacP T\u1ee8C TRUY\u1ec0N T\u1ed0NG \u0110\u1ebeN L\u1ef0A CH\u1eccN CH\u1eccN GIAN PH\u00d2NG"};
   private static final String[][][] bonusLines = new String[][][]{{{"+30% T\u1ee8C GI\u1eacN T\u0102NG TR\u01af\u1edeNG T\u1ed0C \u0110\u1ed8"}, {"+40 S\u1ef0 CH\u1ecaU \u0110\u1ef0NG"}, {"+10% S\u1ede C\u00d3 TH\u01af\u01a0NG H\u1ea0I"}}, {{"+20% TINH L\u1ef0C T\u1ed0C \u0110\u1ed8 KH\u00d4I PH\u1ee4C"}, {"+10 NHANH NH\u1eb8N", "+25 S\u1ef0 CH\u1ecaU \u0110\u1ef0NG"}, {"+10% S\u1ede C\u00d3 TH\u01af\u01a0NG H\u1ea0I"}}, {{"+30% MA PH\u00c1P T\u1ed0C \u0110\u1ed8 KH\u00d4I PH\u1ee4C"}, {"+15 TR\u00cd L\u1ef0C", "+20 S\u1ef0 CH\u1ecaU \u0110\u1ef0NG"}, {"+10% S\u1ede C\u00d3 TH\u01af\u01a0NG H\u1ea0I"}}, {{"+20% TINH L\u1ef0C T\u1ed0C \u0110\u1ed8 KH\u00d4I PH\u1ee4C"}, {"+10 NHANH NH\u1eb8N", "+25 S\u1ef0 CH\u1ecaU \u0110\u1ef0NG"}, {"+10% S\u1ede C\u00d3 TH\u01af\u01a0NG H\u1ea0I"}}};
   public static final String[] names = new String[]{"T\u00c1NH M\u1ea0NG T\u1ec4 THU\u1ed0C", "H\u1ed2I TH\u00c0NH QUY\u1ec2N TR\u1ee4C", "THI\u00caN S\u1ee8 CHI V\u0168", "PHONG B\u1ea0O CHI\u1ebeN S\u0128 HUY CH\u01af\u01a0NG", "PHONG B\u1ea0O D\u0168NG S\u0128 HUY CH\u01af\u01a0NG", "PHONG B\u1ea0O ANH H\u00d9NG HUY CH\u01af\u01a0NG", "V\u00d4 \u00cdCH", "V\u00d4 \u00cdCH"};
   /**
    * These per-kind tables are indexed by getKind(), for kinds 0 to 7.
    */
   public static final short[] maxCounts = new short[]{100, 250, 10000, 1, 1, 1, 0, 0};
   public static final short[] prices = new short[]{10, 25, 100, 0, 0, 0, 0, 0};
   public static final int[] buyLimits = new int[]{10, 99, 99, 1, 1, 1, 0, 0};
   public static final boolean[] flags = new boolean[]{true, true, true, false, false, false, false, false, false};

   public Medal(int kind) {
      this(kind, 1);
   }

   /**
    * Every new medal starts with a count of 1; kind must be 0 to 7, since getName() and getPower()
    * index the tables with it.
    */
   private Medal(int kind, int amount) {
      super(kind);
      this.setCount(1);
   }

   public final String getName() {
      return names[this.getKind()];
   }

   /**
    * A count of 3, for example, gives the name followed by " x3".
    */
   public final String getLabel() {
      return this.getName() + " x" + this.getCount();
   }

   /**
    * Kind 1 gives 250, which Item's getBonus() and getMaxPower() turn into 62 and 1250.
    */
   public final int getPower() {
      return maxCounts[this.getKind()];
   }

   public final void drawBackground(Graphics2 g, int x, int y, int anchor) {
      if(!this.isEmpty()) {
         // Kinds 0 and 1 are drawn even at count 0; other kinds only with a positive count.
         if(this.getKind() < 2 || this.getCount() > 0) {
            Image icons = Assets.getInstance().medalIcons;
            // Each icon is the 16x16 cell at x = kind * 16 of the strip, so kind 2 reads from x
            // 32.
            g.drawRegion(icons, this.getKind() << 4, 0, 16, 16, Sprite.TRANS_NONE, x, y, anchor);
         }

      }
   }

   /**
    * The level requirement equals the kind, so it ranges over 0 to 7.
    */
   public final int getLevelReq() {
      return this.getKind();
   }

   /**
    * Ranks 3, 4 and 5 map to rankColors entries 0, 2 and 4; any other rank gives white.
    */
   public static final int getColorForRank(int rank) {
      switch(rank) {
      case 3:
         return LevelData.rankColors[0];
      case 4:
         return LevelData.rankColors[2];
      case 5:
         return LevelData.rankColors[4];
      default:
         return 0xffffff;
      }
   }

   /**
    * Kinds 6 and 7 match no case and get an empty menu.
    */
   public final Menu createMenu() {
      Menu menu = new Menu();
      int slot;
      switch(this.getKind()) {
      case 0:
      case 1:
      case 2:
         menu.add(new MedalIcon(this.getKind()));
         menu.add(new MenuText("TI\u00caU HAO PH\u1ea8M", 0xffffff));
         menu.addSeparator();
         menu.add(new MenuText(descriptions[this.getKind()], 0xffffff));
         break;
      case 3:
      case 4:
      case 5:
         // slot is 0 to 2 for kinds 3 to 5; the row is GameState.getRank(), which must be 0 to 3
         // because bonusLines has four rows.
         slot = this.getKind() - 3;
         menu.add(new MedalIcon(this.getKind()));
         menu.add(new MenuText("V\u1eacT PH\u1ea8M TRANG S\u1ee8C ", 0xffffff));
         menu.addSeparator();

         for(int i = 0; i < bonusLines[GameState.getRank()][slot].length; ++i) {
            menu.add(new MenuText(bonusLines[GameState.getRank()][slot][i], 0x3085df));
         }
      }

      return menu;
   }

   /**
    * Unlike Item.drawItem no frame is drawn, and the background sits 3 px inside the slot instead
    * of 2.
    */
   public final void drawItem(Graphics2 g, int x, int y, int anchor) {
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

      this.drawIcon(g, x, y, Graphics.TOP | Graphics.LEFT);
      this.drawBackground(g, x + 3, y + 3, Graphics.TOP | Graphics.LEFT);
   }
}
