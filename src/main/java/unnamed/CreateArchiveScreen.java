/*
 * Labels each slot with its hero type name and level. It writes a new archive for the given
 * profession into the selected slot, and asks for confirmation first when that slot already holds
 * one.
 */
package unnamed;

public final class CreateArchiveScreen extends SlotSelectScreen{

	public CreateArchiveScreen(int profession){
		super(0, "创建存档");
		this.profession = profession;
	}

	public final String[] getSlotLabels(int index){
		// A negative hero type means the slot is empty and gets no labels.
		if(GameState.getSlotHeroType(index) >= 0){
			return new String[]{ItemDatabase.data.heroTypeNames[GameState.getSlotHeroType(index)], "等级:" + GameState.getSlotLevel(index)};
		}else{
			return null;
		}
	}

	/**
	 * Returns null for every slot, so the base screen builds no character figure here.
	 */
	public final Character createSlot(int index){
		return null;
	}

	/**
	 * The archive is written and flushed before the slot is marked saved. The slot's labels are
	 * then rebuilt so the list shows the new entry before the success dialog appears.
	 */
	private void saveArchive(){
		BaseScreen.resetState();
		GameState.setArchive(getSelectedSlot(), profession);
		GameState.flush();
		GameState.markSaved(getSelectedSlot());
		setSlotLabels(getSlotLabels(getSelectedSlot()), getSelectedSlot());
		Engine.getScene().push(new InfoDialog(this, "创建存档成功！", (byte) 0));
	}

	public final void onConfirm(){
		if(GameState.getSlotHeroType(getSelectedSlot()) >= 0){
			Engine.getScene().push(new ConfirmDialog(this, "当前位置已有存档，是否覆盖该存档？", (byte) 1));
		}else{
			saveArchive();
		}
	}

	public final void onBack(){
		close();
		Engine.getScene().push(new Hero(getSelectedSlot()));
	}

	/**
	 * Static entry point that runs the private save on the given screen from outside the class.
	 */
	static void confirmSave(CreateArchiveScreen screen){
		screen.saveArchive();
	}

	private int profession;

}
