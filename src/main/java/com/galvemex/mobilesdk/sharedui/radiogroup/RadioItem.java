/*
 * Image view that implements Checkable by switching between two drawable resources, one for the
 * checked state and one for the unchecked state. setChecked and setIcons both call the same
 * update, so the image follows whichever changed last; a zero resource id for the current state
 * leaves the image as it is.
 */
package com.galvemex.mobilesdk.sharedui.radiogroup;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.Checkable;

public class RadioItem extends AppCompatImageView implements Checkable{

    private boolean checked;

    /**
     * Zero is not a valid resource id, so it marks an icon that has not been set.
     */
    public static final int DEFAULT_RES_ID = 0;

    private int checkedResId = DEFAULT_RES_ID;
    private int uncheckedResId = DEFAULT_RES_ID;

    public RadioItem(Context context) {
        this(context, null);
    }

    public RadioItem(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RadioItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateDrawableIfPossible();
    }

    /**
     * Picks the resource for the current state; before setIcons both are zero, so checking or
     * unchecking changes nothing on screen.
     */
    private void updateDrawableIfPossible (){
        int drawableRes = checked ? checkedResId : uncheckedResId;
        if(drawableRes != DEFAULT_RES_ID){
            setImageResource(drawableRes);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * The unchecked icon comes first, then the checked one; the icon for the current state is
     * applied immediately.
     */
    public void setIcons(@DrawableRes int uncheckedRes, @DrawableRes int checkedRes){
        this.checkedResId = checkedRes;
        this.uncheckedResId = uncheckedRes;
        updateDrawableIfPossible();
    }
}
