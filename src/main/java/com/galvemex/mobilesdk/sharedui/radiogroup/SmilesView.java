/*
 * Rating-style row of RadioItem faces built from drawable arrays. The constructor reads an item
 * background, an array of unchecked drawables and an optional matching array of checked drawables,
 * then builds one RadioItem for each nonzero unchecked entry. Items are added through the
 * inherited addView, so RadioGroupView gives them equal widths, click handling and selection
 * sizing. Measuring fixes the height so the taller checked item always fits.
 */
package com.galvemex.mobilesdk.sharedui.radiogroup;

import static com.galvemex.mobilesdk.sharedui.radiogroup.RadioItem.DEFAULT_RES_ID;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ArrayRes;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;

import com.galvemex.mobilesdk.sharedui.R;

public class SmilesView extends RadioGroupView {

    private int itemBackgroundRes = DEFAULT_RES_ID;

    public SmilesView(Context context) {
        this(context, null);
    }

    public SmilesView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SmilesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init( AttributeSet attrs, int defStyleAttr) {
        handleAttributes(attrs, defStyleAttr);
    }

    /**
     * A checked array without an unchecked array is ignored, and arrays of different lengths throw
     * IllegalArgumentException.
     */
    private void handleAttributes(AttributeSet attrs, int defStyleAttr){

        if (attrs == null) {
            return;
        }

        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SmilesView, defStyleAttr, 0);

        try {

            // Read first, so createSmile can apply it to every item built below.
            itemBackgroundRes = typedArray.getResourceId(R.styleable.SmilesView_item_background,DEFAULT_RES_ID);

            int itemsId = typedArray.getResourceId(R.styleable.SmilesView_items,DEFAULT_RES_ID);

            int[] unchecked = null;

            if(itemsId != DEFAULT_RES_ID){
                unchecked = getDrawablesArray(itemsId);
            }

            int itemsCheckedId = typedArray.getResourceId(R.styleable.SmilesView_items_checked,DEFAULT_RES_ID);

            int[] checked = null;

            if(itemsCheckedId != DEFAULT_RES_ID){
                checked = getDrawablesArray(itemsCheckedId);
            }


            if(unchecked != null && checked != null){
                if(unchecked.length == checked.length){
                    setItems(unchecked,checked);
                }else {
                    throw new IllegalArgumentException("Unchecked and checked items size must be the same");
                }
            }else if (unchecked != null){
                setItems(unchecked);
            }


        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Entries that are not resource references become DEFAULT_RES_ID, which setItems then skips.
     */
    private int[] getDrawablesArray(@ArrayRes int id) {
        TypedArray typedArray = getResources().obtainTypedArray(id);
        int [] result = new int[typedArray.length()];

        for (int i = 0; i < typedArray.length(); i++){
            result[i] = typedArray.getResourceId(i,DEFAULT_RES_ID);
        }

        typedArray.recycle();
        return result;
    }


    /**
     * Null or empty input returns without touching the current children; otherwise all children
     * are replaced. Items get no checked icon, so a checked item keeps its unchecked image.
     */
    public void setItems(@DrawableRes int[] unchecked){

        if(unchecked == null || unchecked.length < 1 ){
            return;
        }

        removeAllViews();

        for (int aUnchecked : unchecked) {
            if (aUnchecked != DEFAULT_RES_ID) {
                addView(createSmile(aUnchecked, DEFAULT_RES_ID));
            }
        }
    }

    /**
     * checked is indexed together with unchecked and must be at least as long. A zero unchecked
     * entry drops the whole pair: unchecked {a, 0, c} with checked {a2, b2, c2} gives two items,
     * a/a2 and c/c2.
     */
    public void setItems(@DrawableRes int[] unchecked, @DrawableRes int[] checked){

        if(unchecked == null || unchecked.length < 1 ){
            return;
        }

        removeAllViews();

        for (int i = 0; i < unchecked.length; i++){
            if (unchecked[i] != DEFAULT_RES_ID) {
                addView(createSmile(unchecked[i], checked[i]));
            }
        }
    }


    private RadioItem createSmile (@DrawableRes int unchecked, @DrawableRes int checked){
        RadioItem result = new RadioItem(getContext());
        result.setIcons(unchecked,checked);
        // The background is applied only when item_background was given.
        if(itemBackgroundRes != DEFAULT_RES_ID){
            result.setBackgroundResource(itemBackgroundRes);
        }

        return result;
    }

    /**
     * The height is forced to exactly selectedSize plus vertical padding, whatever the parent
     * allows, so the row does not change height as the selection moves.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(selectedSize + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY));
    }
}
