/*
 * A two-page text menu. Page 0 or 1 selects a row of menuLabels. onSelect matches the chosen label
 * against string constants to push a screen, replace the whole scene, save the game or open page
 * 1. The menu closes itself once any selection is handled.
 */
package unnamed;

public final class MainMenu extends ListMenu
{
    /**
     * Only pages 0 and 1 exist, so the constructor's page must be one of them.
     */
    private static String menuLabels[][] = 
    {
        {
            "NH\u00c2N V\u1eacT THU\u1ed8C T\u00cdNH", "T\u00c0I N\u0102NG K\u1ef8 N\u0102NG", "\u0110\u1ea0O C\u1ee4 V\u00c0 THI\u1ebeT B\u1ecA", "L\u01afU TR\u00d2 CH\u01a0I", "MENU H\u1ec6 TH\u1ed0NG"
        }, {
            "\u00c2M NH\u1ea0C C\u00c0I \u0110\u1eb6T", "CH\u01a0I L\u00d4 T\u00d4", "TR\u1ede L\u1ea0I M\u1ee4C L\u1ee4C"
        }
    };
    private static byte menuCodes[][] = 
    {
        {
            1, 3, 2, 0, 13, 13
        }, {
            4, 5, 6
        }
    };

    public MainMenu(int page)
    {
        super(menuLabels[page]);
    }

    public final void onSelect()
    {
        if(!hasSelection())
            return;

        // labels are compared by reference against the same constants
        String label = getSelectedLabel();
        if(label == "\u0110\u1ea0O C\u1ee4 V\u00c0 THI\u1ebeT B\u1eca")
            Engine.getScene().push(new InventoryScreen());
        else if(label == "NH\u00c2N V\u1eacT THU\u1ed8C T\u00cdNH")
            Engine.getScene().push(new CharacterScreen());
        else if(label == "T\u00c0I N\u0102NG K\u1ef8 N\u0102NG")
            Engine.getScene().push(new SkillScreen());
        else if(label == "CH\u01a0I L\u00d4 T\u00d4")
            Engine.getScene().push(new LotteryScreen());
        else if(label == "TRONG C\u00c1C TH\u1eca TR\u1ea4N")
            Engine.setScene(new TownScreen());
        else if(label == "QUAY TR\u1ede L\u1ea0I TH\u00c0NH PH\u1ed0 V\u00c0 TH\u1eca X\u00c3")
            Engine.setScene(ForestScreen.createTownSpawn());
        else if(label == "\u00c2M NH\u1ea0C C\u00c0I \u0110\u1eb6T")
            Engine.getScene().push(new SoundSettings());
        else if(label == "TR\u1ede L\u1ea0I M\u1ee4C L\u1ee4C")
            Engine.setScene(new IntroScene());
        else if(label == "L\u01afU TR\u00d2 CH\u01a0I")
        {
            // Both the profile and the records are written before the confirmation message
            // appears.
            GameState.saveProfile();
            GameState.saveRecords();
            Engine.getScene().push(new MessageDialog("HO\u00c0N TH\u00c0NH H\u1ed2 S\u01a0 L\u01afU GI\u1eee,", (byte)0));
        }
        else if(label == "BOSS RUSH")
        {
            // Boss ids for the selection dialog, which gets the range 0 to bossIds.length - 1,
            // here 0 to 25.
            int[] bossIds = {7, 18, 25, 26, 54, 69, 81, 97, 110, 134, 147, 165, 182, 205, 206, 236, 246, 264, 277, 300, 315,
                    330, 362, 380, 408, 427};
            Engine.getScene().push(new BossSelectDialog(this, "CH\u1eccN BOSS", 0, 0, bossIds.length - 1, bossIds));
        }
        else if(label == "MENU H\u1ec6 TH\u1ed0NG")
            Engine.getScene().push(new MainMenu(1));

        // Runs for every branch once a row is selected, including an unmatched label, so this page
        // closes even when it has just pushed page 1 or a dialog.
        close();
    }
}
