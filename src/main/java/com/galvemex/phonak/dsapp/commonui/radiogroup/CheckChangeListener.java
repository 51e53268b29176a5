/*
 * Callback that receives the index a radio group has just selected.
 */
package com.galvemex.phonak.dsapp.commonui.radiogroup;

public interface CheckChangeListener {
    void onCheckChanged(int checkedIndex);
}
