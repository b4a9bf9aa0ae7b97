package unnamed;

/**
 * A screen that asks: the confirm keys call onConfirm, back calls onBack; both close by default.
 * A tap on the bottom row acts as confirm on its left half and back on its right half.
 */
public class Dialog extends Screen {

    public boolean onKey(int key) {
        if (ListMenu.isConfirm(key)) {
            onConfirm();
        } else if (key == 64) {
            onBack();
        }
        return true;
    }

    public boolean onPointer(int x, int y) {
        if (y >= getY() + getHeight() - 24 && y <= getY() + getHeight() + 4) {
            onKey(x < getX() + (getWidth() >> 1) ? 16 : 64);
        }
        return true;
    }

    public void onConfirm() {
        close();
    }

    public void onBack() {
        close();
    }
}
