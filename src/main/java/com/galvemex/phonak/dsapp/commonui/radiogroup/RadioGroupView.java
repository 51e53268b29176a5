/*
 * Lays out children as an equal-width horizontal row and makes RadioItem children act as a
 * single-choice group. Every added child passes through addView, which gives it a weighted zero
 * width and the default height, and gives a RadioItem a click handler that selects its current
 * index. setSelectedItem stores the index and updates the checked state and height of every
 * Checkable child. It then reports the index to the listener, if one is set.
 */
package com.galvemex.phonak.dsapp.commonui.radiogroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.galvemex.mobilesdk.sharedui.utils.MetricsUtils;

public class RadioGroupView extends LinearLayout {

    /**
     * The checked child is sized to selectedSize and the rest to defaultSize; the row reserves
     * selectedSize plus padding so the larger child fits.
     */
    protected final int selectedSize = MetricsUtils.dpToPx(68.0F);
    protected final int defaultSize = MetricsUtils.dpToPx(48.0F);
    private CheckChangeListener changeListener;
    /**
     * -1 means nothing is selected; any index that matches no child also leaves every child
     * unchecked.
     */
    private int checkedIndex = -1;

    public RadioGroupView(Context context) {
        super(context, null);
        initView(null);
    }

    public RadioGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RadioGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Styling here relies on params being LinearLayout.LayoutParams, which this layout generates
     * for children added without their own params.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        updateStyleForChild(params);
        updateClickForChild(child);
        super.addView(child, index, params);
    }

    /**
     * Weight 1 with width 0 splits the width evenly: four children in a 400 px row get 100 px
     * each. A new child starts at defaultSize and unchecked, even if checkedIndex already points
     * at its slot, until setSelectedItem runs again.
     */
    private void updateStyleForChild(ViewGroup.LayoutParams childParams) {
        LayoutParams lParams = (LayoutParams) childParams;
        lParams.weight = 1;
        lParams.width = 0;
        lParams.height = defaultSize;
    }

    private void updateClickForChild(View child) {
        if (!(child instanceof RadioItem)) {
            return;
        }

        // The index is looked up at click time, so it stays correct after other children are
        // removed or inserted.
        child.setOnClickListener(v -> selectItem(indexOfChild(child)));
    }

    /**
     * No range check is done. The listener hears the given value even when it matches no child,
     * and hears it again when the same index is selected twice.
     */
    public void setSelectedItem(int checkedIndex) {
        this.checkedIndex = checkedIndex;
        notifyChanges();
        if (changeListener != null) {
            changeListener.onCheckChanged(this.checkedIndex);
        }
    }

    private void selectItem(int position) {
        setSelectedItem(position);
    }

    public void setChangeListener(CheckChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    private void notifyChanges() {
        // Index i counts every child, so a non-Checkable child still uses up an index.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof Checkable)) {
                continue;
            }
            boolean isChecked = checkedIndex == i;
            ((Checkable) child).setChecked(isChecked);
            if (isChecked) {
                setSelectedStyle(child);
            } else {
                setDefaultStyle(child);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Reserves room for a selected child plus padding, for example selectedSize + 16 with 8 px
        // top and bottom padding; this runs only for views inflated from XML.
        setMinimumHeight(selectedSize + getPaddingTop() + getPaddingBottom());
    }

    /**
     * Width stays 0 so the weight still decides it. requestLayout is needed because only the
     * params object changed, and with the vertical centering from initView the taller child grows
     * both up and down.
     */
    private void setSelectedStyle(View child) {
        LayoutParams lParams = (LayoutParams) child.getLayoutParams();
        lParams.width = 0;
        lParams.height = selectedSize;
        child.requestLayout();
    }

    private void setDefaultStyle(View child) {
        LayoutParams lParams = (LayoutParams) child.getLayoutParams();
        lParams.width = 0;
        lParams.height = defaultSize;
        child.requestLayout();
    }
}
