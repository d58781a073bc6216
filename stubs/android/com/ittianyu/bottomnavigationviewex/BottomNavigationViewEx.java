// Stand-in for BottomNavigationViewEx: a BottomNavigationView with switches for item labels and shifting, and item positions.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;

public class BottomNavigationViewEx extends BottomNavigationView {
    private boolean textVisible = true;
    private boolean shifting = true;

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows or hides every item's label. */
    public BottomNavigationViewEx setTextVisibility(boolean visible) {
        textVisible = visible;
        applyModes();
        return this;
    }

    /** Shifting mode: only the selected item shows its label and items move when selected. */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        shifting = enable;
        applyModes();
        return this;
    }

    private void applyModes() {
        if (!textVisible) {
            setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED);
        } else {
            setLabelVisibilityMode(shifting ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED
                    : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        }
        setItemHorizontalTranslationEnabled(shifting);
    }

    /** Index of the item in the menu, or -1 when it is not there. */
    public int getMenuItemPosition(MenuItem item) {
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i) == item || menu.getItem(i).getItemId() == item.getItemId()) return i;
        }
        return -1;
    }
}
