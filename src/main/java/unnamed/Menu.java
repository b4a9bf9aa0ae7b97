/*
 * add stacks each MenuText under the previous one and grows the panel to fit. The first command
 * added becomes the selection. The selection is held as a child index, and the selected flag on
 * each line is kept in step with it.
 */
package unnamed;

/**
 * Lines stacked top-down in a centred panel; up and down move among the commands, confirm runs
 * the selected one and closes the menu, back closes it.
 */
public final class Menu extends UiContainer {

    /**
     * This is the y of the next line. The 8 px top margin is matched by the bottom + 8 height in
     * add.
     */
    private int bottom = 8;
    private int selected = -1;

    public Menu() {
        setBounds(24, 40, Engine.getDisplayWidth() - 48, 16);
    }

    public void add(Object entry) {
        MenuText line = (MenuText) entry;
        line.setBounds(0, bottom, getWidth(), line.getHeight());
        bottom += line.getHeight();
        setBounds(getX(), getY(), getWidth(), bottom + 8);
        addChild(line);
        // Text lines and separators are never selected. A menu without commands keeps selected at
        // -1.
        if (selected < 0 && line.isCommand()) {
            select(getChildCount() - 1);
        }
    }

    public void addSeparator() {
        add(new MenuText(null, 0xaa8d60));
    }

    private void select(int index) {
        if (selected >= 0) {
            ((MenuText) getChild(selected)).selected = false;
        }
        selected = index;
        ((MenuText) getChild(index)).selected = true;
    }

    private void move(int step) {
        // Scans from the neighbour in the step's direction, skipping non-commands. It stops at
        // either end without wrapping, and does nothing while selected is -1.
        for (int i = selected + step; selected >= 0 && i >= 0 && i < getChildCount(); i += step) {
            if (((MenuText) getChild(i)).isCommand()) {
                select(i);
                return;
            }
        }
    }

    public boolean onKey(int key) {
        switch (key) {
            case 1:
            case 1024:
                move(-1);
                break;
            case 2:
            case 65536:
                move(1);
                break;
            case 64:
                close();
                break;
        }
        // The confirm keys are not in the switch. The menu closes before the command runs, and
        // with no selection, confirm only closes.
        if (ListMenu.isConfirm(key)) {
            close();
            if (selected >= 0) {
                ((MenuText) getChild(selected)).run();
            }
        }
        return true;
    }

    protected void drawContent(Graphics2 g) {
        Assets.drawPanel(g, 0, 0, getWidth(), getHeight());
    }
}
