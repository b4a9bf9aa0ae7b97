package unnamed;

public final class CreateArchiveScreen extends SlotSelectScreen{

	public CreateArchiveScreen(int archiveIndex){
		// The selection starts at slot 0.
		super(0, "创建存档");
		this.archiveIndex = archiveIndex;
	}

	public final String[] getSlotLabels(int index){
		// A negative archive index means the slot is empty and gets no labels.
		if(GameState.getArchiveIndex(index) >= 0){
			return new String[]{ItemDatabase.slotNames.names[GameState.getArchiveIndex(index)], "等级:" + GameState.getArchiveLevel(index)};
		}else{
			return null;
		}
	}

	public final Character createSlot(int index){
		return null;
	}

	private void saveArchive(){
		// After the archive is written and flushed, the slot label is refreshed so the list shows
		// the new entry before the success dialog.
		BaseScreen.resetAll();
		GameState.setArchive(getSelectedSlot(), archiveIndex);
		GameState.flush();
		GameState.markSaved(getSelectedSlot());
		setSlotLabels(getSlotLabels(getSelectedSlot()), getSelectedSlot());
		Game.getDisplay().push((new InfoDialog(this, "创建存档成功！", (byte) 0)));
	}

	public final void onConfirm(){
		if(GameState.getArchiveIndex(getSelectedSlot()) >= 0){
			// An occupied slot asks first. confirmSave performs the save later.
			Game.getDisplay().push(new ConfirmDialog(this, "当前位置已有存档，是否覆盖该存档？", (byte) 1));
		}else{
			saveArchive();
		}
	}

	public final void onBack(){
		close();
		// Back hands the selected slot to the new Hero screen.
		Game.getDisplay().push(new Hero( getSelectedSlot()));
	}

	static void confirmSave(CreateArchiveScreen screen){
		screen.saveArchive();
	}

	private int archiveIndex;

}
