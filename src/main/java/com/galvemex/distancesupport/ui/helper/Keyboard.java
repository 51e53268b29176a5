/*
 * Static helper with no state; it does nothing for a null activity or when no view has focus,
 * because the window token comes from the focused view.
 */
package com.galvemex.distancesupport.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Closes the soft keyboard of an activity's focused view.
 */
public final class Keyboard
{
    private Keyboard()
    {
    }

    public static void hide(Activity activity)
    {
        if (activity == null)
        {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view != null)
        {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
