/*
 * Callback for RadioGroupView that receives the index of the newly checked child.
 */
package com.galvemex.mobilesdk.sharedui.radiogroup;

public interface CheckChangeListener {
    void onCheckChanged(int itemIndex);
}
