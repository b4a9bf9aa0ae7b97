/*
 * A list menu of actions for one item slot, where the type picks the row of options. Each option
 * checks the slot's stored count in GameState before it uses, buys or sells the item. Use works
 * only inside a LevelScene. Slot 0 restores health, slot 1 saves the level state and ends the
 * level, and slot 2 opens a GridSelectScreen. Once a selection exists, the menu closes itself
 * after handling it.
 */
package unnamed;

public final class ItemMenu extends ListMenu{
	
	/**
	 * Rows are indexed by the constructor's type, so type must be 0 to 3. onSelect matches the
	 * selected label against these same string constants.
	 */
	private static String[][] options = {
		{"CẶN KẼ", "SỬ DỤNG","TRỞ VỀ"},
		{"CẶN KẼ", "MUA","TRỞ VỀ"},
		{"CẶN KẼ","TRỞ VỀ"},
		{"CẶN KẼ", "BÁN RA","TRỞ VỀ"}		
	};
	
	public ItemMenu(byte type, int itemSlot){
		super(options[type]);
		this.itemSlot = itemSlot;
	}
	
	public final void onSelect(){
		if(!hasSelection()) return;
		String label = getSelectedLabel();
		if(label == "CẶN KẼ"){
			Medal medal = new Medal(itemSlot);
			Engine.getScene().push(medal.createMenu());
		}else if(label == "SỬ DỤNG"){
			// With a count of zero nothing is used, and the final else branch shows a message
			// instead.
			if(GameState.getCount(itemSlot) > 0){
				switch (itemSlot) {
				case 0:
					// Healing needs a LevelScene. At full health only a message is shown and no
					// item is spent.
					if(Engine.getScene() instanceof LevelScene){
						LevelScene level = (LevelScene) Engine.getScene();
						if(level.getPlayer().getHealth() >= level.getPlayer().getMaxHealth()){
							Engine.getScene().push(new MessageDialog("TÁNH MẠNG TRỊ GIÁ ĐÃ ĐẦY",(byte) 0));
							break;
						}
						// HP rises by half the maximum, capped at the maximum. For example, a max
						// of 200 at 50 gives 150.
						level.getPlayer().setHealth(level.getPlayer().getHealth() + (level.getPlayer().getMaxHealth() >> 1));
						level.getPlayer().showMessage("SỬ DỤNG KHÔI PHỤC TỄ THUỐC",0x52E79C);
						GameState.addCount(itemSlot, -1);
					}else{
						Engine.getScene().push(new MessageDialog("KHÔI PHỤC TỄ THUỐC CHỈ CÓ TẠI CHIẾN ĐẤU LÚC MỚI CÓ THỂ SỬ DỤNG", (byte) 0));
					}
					break;
				case 1:
					if(Engine.getScene() instanceof LevelScene){
						LevelScene level = (LevelScene) Engine.getScene();
						// On tile type 2 the level still ends, but a refusal message is pushed and
						// no item is spent.
						if(level.getTileType() == 2 ){
							level.endLevel();
							Engine.getScene().push(new MessageDialog("LÃNH CHỦ GIAN PHÒNG KHÔNG THỂ SỬ DỤNG " + Medal.names[1], (byte) 0));
							break;
						}
						// LevelData scenes save with true and other level scenes with false. Then
						// the level ends and one item is taken off the count.
						if(level instanceof LevelData){
							level.saveState(true);
						}else{
							level.saveState(false);
						}
						level.endLevel();
						GameState.addCount(itemSlot, -1);
					}else{
						Engine.getScene().push(new MessageDialog(Medal.names[1] + "CHỈ CÓ TẠI CHIẾN ĐẤU LÚC MỚI CÓ THỂ SỬ DỤNG", (byte) 0));
					}
					break;
				case 2:
					// Slot 2 is refused in a LevelData scene and, like slot 1, on tile type 2.
					// Otherwise it only pushes a GridSelectScreen, and this branch takes nothing
					// off the count.
					if(Engine.getScene() instanceof LevelScene){
						if(Engine.getScene() instanceof LevelData){
							Engine.getScene().push(new MessageDialog("CHIẾN TRƯỜNG KHÔNG CÁCH NÀO SỬ DỤNG" + Medal.names[2], (byte) 0));
							break;
						}
						LevelScene level = (LevelScene) Engine.getScene();
						if(level.getTileType() == 2 ){
							level.endLevel();
							Engine.getScene().push(new MessageDialog("LÃNH CHỦ GIAN PHÒNG KHÔNG THỂ SỬ DỤNG " + Medal.names[2], (byte) 0));
							break;
						}
						Engine.getScene().push(new GridSelectScreen(level));
					}else{
						Engine.getScene().push(new MessageDialog(Medal.names[2] + "CHỈ CÓ TẠI CHIẾN ĐẤU LÚC MỚI CÓ THỂ SỬ DỤNG", (byte) 0));
					}
				default:
					break;
				}
			}else{
				Engine.getScene().push(new MessageDialog(Medal.names[itemSlot] + "SỐ LƯỢNG CHƯA ĐẦY", (byte) 0));
			}
			
		}else if(label == "MUA"){
			// Buying is offered only below the slot's buy limit. The dialog gets 1 and the
			// remaining room, so a limit of 9 with 4 held passes 1 and 5.
			if(GameState.getCount(itemSlot) < Medal.buyLimits[itemSlot]){
				BuyDialog buy = new BuyDialog(this,"ĐƯA VÀO MUA SỐ LƯỢNG",1,(Medal.buyLimits[itemSlot] - GameState.getCount(itemSlot)));
				Engine.getScene().push(buy);
			}else{
				Engine.getScene().push(new MessageDialog("KHÔNG CÁCH NÀO NỮA MUA" + Medal.names[itemSlot], (byte) 0));
			}
		}else if(label == "BÁN RA"){
			// Selling passes 1 and the held count. With none held, nothing is pushed.
			if(GameState.getCount(itemSlot) > 0){
				SellDialog sell = new SellDialog(this,"ĐƯA VÀO BÁN RA SỐ LƯỢNG",1,GameState.getCount(itemSlot));
				Engine.getScene().push(sell);
			}
		}
		close();
	}
	
	static int getItemSlot(ItemMenu menu){
		return menu.itemSlot;
	}

	private int itemSlot;

}
