/*
 * Builds a horizontal row of icon choices from drawable resource ids, given either as layout
 * attributes or through setItems. Attribute parsing reads an item background and two parallel
 * arrays of drawable ids, then passes them to setItems. setItems clears the row and adds one
 * RadioItem per nonzero id through the inherited addView, so sizing and click handling come from
 * RadioGroupView. Measuring pins the row's height so the selected child's larger size always fits.
 */
package com.galvemex.phonak.dsapp.commonui.radiogroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.galvemex.phonak.dsapp.R;

public class EmotionsPicker extends RadioGroupView {
    /**
     * Zero means no background, and each item made by createSmile then keeps its default
     * background.
     */
    private int itemBackgroundRes = 0;

    public EmotionsPicker(Context context) {
        this(context, null);
    }

    public EmotionsPicker(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public EmotionsPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        handleAttributes(attrs, defStyleAttr);
    }

    private void handleAttributes(AttributeSet attrs, int defStyleAttr) {
        if (attrs == null) {
            return;
        }
        // Reads the EmotionsPicker styleable through the theme; the recycle in finally releases
        // the TypedArray even when the size check below throws.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.EmotionsPicker,
                defStyleAttr, 0);
        try {
            // 0: item background, 1: unchecked items array, 2: checked items array
            itemBackgroundRes = a.getResourceId(0,
                    0);

            // A missing array attribute yields id 0, which leaves the list null and skips loading.
            int uncheckedItemsArrayId = a.getResourceId(1, 0);
            int[] uncheckedItems = null;
            if (uncheckedItemsArrayId != 0) {
                uncheckedItems = getDrawablesArray(uncheckedItemsArrayId);
            }

            int checkedItemsArrayId = a.getResourceId(2, 0);
            int[] checkedItems = null;
            if (checkedItemsArrayId != 0) {
                checkedItems = getDrawablesArray(checkedItemsArrayId);
            }

            // With both arrays present, entry i of each becomes one item's pair of icons, so their
            // lengths must match. With only a checked array nothing is set, and with only an
            // unchecked array each item keeps the same icon when checked.
            if (uncheckedItems != null && checkedItems != null) {
                if (uncheckedItems.length != checkedItems.length) {
                    throw new IllegalArgumentException("Unchecked and checked items size must be the same");
                }
                setItems(uncheckedItems, checkedItems);
            } else if (uncheckedItems != null) {
                setItems(uncheckedItems);
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * Turns an array resource into drawable ids; entries that are not resources come back as 0 and
     * are skipped later by setItems.
     */
    private int[] getDrawablesArray(int arrayId) {
        TypedArray typedArray = getResources().obtainTypedArray(arrayId);
        int[] itemsRes = new int[typedArray.length()];
        for (int i = 0; i < typedArray.length(); i++) {
            itemsRes[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
        return itemsRes;
    }

    /**
     * Null or empty input returns without touching existing children; otherwise every current
     * child is replaced.
     */
    public void setItems(int[] items) {
        if (items == null || items.length < 1) {
            return;
        }

        removeAllViews();
        for (int item : items) {
            // Zero ids are skipped, so child indexes can differ from array positions: items {a, 0,
            // b} give two children with b at index 1, and a click on b reports 1.
            if (item != 0) {
                addView(createSmile(item, 0));
            }
        }
    }

    /**
     * checkedItems must be non-null with at least as many entries as uncheckedItems, read in
     * parallel by index; a zero checked id means that item keeps its unchecked icon when selected.
     */
    public void setItems(int[] uncheckedItems, int[] checkedItems) {
        if (uncheckedItems == null || uncheckedItems.length < 1) {
            return;
        }
        removeAllViews();
        for (int i = 0; i < uncheckedItems.length; i++) {
            if (uncheckedItems[i] != 0) {
                addView(createSmile(uncheckedItems[i], checkedItems[i]));
            }
        }
    }

    /**
     * setIcons shows the unchecked icon at once, since a new RadioItem starts unchecked.
     */
    private RadioItem createSmile(int uncheckedSource, int checkedSource) {
        RadioItem smile = new RadioItem(getContext());
        smile.setIcons(uncheckedSource, checkedSource);
        if (itemBackgroundRes != 0) {
            smile.setBackgroundResource(itemBackgroundRes);
        }

        return smile;
    }

    /**
     * The parent sets its minimum height only in onFinishInflate, so items created in code would
     * not reserve room. Forcing this exact height keeps the row from changing height when a child
     * grows from defaultSize to selectedSize. With 10 px top and bottom padding, the height is
     * selectedSize + 20.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height is always fixed to selectedSize plus vertical padding
        int measureSpec = MeasureSpec.makeMeasureSpec(
                selectedSize + getPaddingTop() + getPaddingBottom(),
                MeasureSpec.EXACTLY
        );
        super.onMeasure(widthMeasureSpec, measureSpec);
    }
}
