package f0;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Stand-in for material's deferred side-sheet state change (not in material 1.1.0): kind 1 sets the
 * given state on the sheet when it runs.
 */
public class h_2 implements Runnable {
    private final int state;
    private final int kind;
    private final SideSheetBehavior sheet;

    public h_2(int state, int kind, SideSheetBehavior sheet) {
        this.state = state;
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public void run() {
        if (kind != 1) {
            throw new UnsupportedOperationException("No side-sheet action of kind " + kind);
        }
        sheet.s(state);
    }
}
