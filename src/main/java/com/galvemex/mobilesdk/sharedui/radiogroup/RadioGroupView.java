/*
 * Horizontal row of equal-width children in which one index is marked as checked; the checked
 * child grows to a taller height and the rest keep a default height. Every added child passes
 * through addView, which forces equal weights and the default height and gives RadioItem children
 * a click handler. A click, or a call to setSelectedItem, stores the index, updates the checked
 * state and height of each Checkable child, then notifies the listener.
 */
package com.galvemex.mobilesdk.sharedui.radiogroup;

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
     * Height of the checked child; it also sets the row's minimum height, so a child growing does
     * not resize the row.
     */
    protected final int selectedSize = MetricsUtils.dpToPx(68);
    protected final int defaultSize = MetricsUtils.dpToPx(48);

    /**
     * -1 means nothing is checked, since it matches no child index.
     */
    private int checkedIndex = -1;


    private CheckChangeListener changeListener;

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
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }


    /**
     * Every ViewGroup addView overload ends in this one, so the style and click rules apply
     * however a child is added, including during XML inflation.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        updateStyleForChild(child, params);
        updateClickForChild(child);
        super.addView(child, index, params);
    }

    private void updateStyleForChild(View child, ViewGroup.LayoutParams params) {
        // The cast needs LinearLayout.LayoutParams, which this layout generates for its children;
        // weight 1 with zero width splits the width equally.
        LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) params;
        lParams.weight = 1;
        lParams.width = 0;
        lParams.height = defaultSize;
    }


    /**
     * Only RadioItem children become clickable; the index is looked up at click time, so it stays
     * correct after children are added or removed.
     */
    private void updateClickForChild(final View view) {
        if (view instanceof RadioItem) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // indexOfChild counts all children, not only Checkable ones, matching the loop
                    // in notifyChanges.
                    selectItem((Checkable) view, indexOfChild(view));
                }
            });
        }
    }


    /**
     * The listener is called every time, even if the index is unchanged; an index that matches no
     * child, such as -1, leaves every item unchecked.
     */
    public void setSelectedItem(int index) {
        this.checkedIndex = index;
        notifyChanges();
        if (changeListener != null) {
            changeListener.onCheckChanged(checkedIndex);
        }
    }

    private void selectItem(Checkable item, int index) {
        setSelectedItem(index);
    }

    public void setChangeListener(CheckChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Example: with three items and checkedIndex 1, item 1 is checked and set to selectedSize,
     * while items 0 and 2 are unchecked and set to defaultSize.
     */
    private void notifyChanges() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Checkable) {

                boolean isCheck = checkedIndex == i;

                ((Checkable) child).setChecked(isCheck);

                if (isCheck) {
                    setSelectedStyle(child);
                } else {
                    setDefaultStyle(child);
                }
            }
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Reserves room for the taller checked child plus the vertical padding.
        setMinimumHeight(selectedSize + getPaddingTop() + getPaddingBottom());
    }

    /**
     * requestLayout is needed for the changed height to take effect.
     */
    private void setSelectedStyle(View view) {
        LinearLayout.LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.width = 0;
        params.height = selectedSize;
        view.requestLayout();
    }

    private void setDefaultStyle(View view) {
        LinearLayout.LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.width = 0;
        params.height = defaultSize;
        view.requestLayout();
    }
}
