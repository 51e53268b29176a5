/*
 * Image view that keeps a checked flag and shows one of two drawable ids to match it. setIcons and
 * setChecked both end in the same refresh, which swaps the image only when the id for the current
 * state is nonzero.
 */
package com.galvemex.phonak.dsapp.commonui.radiogroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

public class RadioItem extends AppCompatImageView implements Checkable {

    /**
     * Id 0 stands for no icon, and the refresh leaves the current image in place for it.
     */
    public static final int DEFAULT_RES_ID = 0;
    private int checkedResId = DEFAULT_RES_ID;
    private int uncheckedResId = DEFAULT_RES_ID;

    private boolean checked;

    public RadioItem(Context context) {
        this(context, null);
    }

    public RadioItem(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RadioItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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

    private void updateDrawableIfPossible() {
        // Example: after setIcons(a, 0), setChecked(true) picks id 0, skips setImageResource and
        // keeps showing a.
        int drawableId = checked ? checkedResId : uncheckedResId;
        if (drawableId != DEFAULT_RES_ID) {
            setImageResource(drawableId);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * Arguments come unchecked first and checked second, the reverse of the field order.
     */
    public void setIcons(int unchecked, int checked) {
        checkedResId = checked;
        uncheckedResId = unchecked;
        updateDrawableIfPossible();
    }
}
