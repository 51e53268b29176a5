/*
 * Image view that works as a push button or, once a checked-change listener is set, as a toggle.
 * Clicks always go through an internal wrapper listener, which first calls the caller's click
 * listener and then toggles if a checked listener exists. Every change of the checked flag runs
 * update, which swaps between the original drawable and an optional checked image. It then
 * refreshes the drawable state so state_checked is included, and recolors the image from an
 * optional ColorStateList for the current state.
 */
package com.galvemex.mobilesdk.sharedui.buttons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.galvemex.mobilesdk.sharedui.R;

/**
 * ActionImageView is an ImageView that acts as a button, or as a toggle in case an
 * onChecked listener has been added.
 *
 * It has no structure and simply uses the colorStateList and/or an image drawable to show a idle state and a pressed state.
 *
 */
public class ActionImageView extends AppCompatImageView implements Checkable{
    /**
     * Merged into the drawable state while checked so selectors and the color list can react to
     * it.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;
    private OnCheckedChangeListener checkedChangeListener;
    private OnClickListener clickListener;

    private int checkedImageRes = 0;
    /**
     * The drawable seen before the first switch to the checked image, kept so that unchecking can
     * restore it.
     */
    private Drawable unChecked;

    private ColorStateList colorState;

    public ActionImageView(Context context) {
        this(context, null);
    }

    public ActionImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        handleAttributes(attrs, defStyleAttr);
        // Installed through super so clicks reach the wrapper even if no outside click listener is
        // ever set.
        super.setOnClickListener(wrappedClickListener);
        update();
    }

    private void handleAttributes(AttributeSet attrs, int defStyleAttr) {
        if(attrs == null)
            return;
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ActionImageView, defStyleAttr, 0);
        try{
            colorState = a.getColorStateList(R.styleable.ActionImageView_colorState);
            checkedImageRes = a.getResourceId(R.styleable.ActionImageView_checkImageSrc,checkedImageRes);
        }
        finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        update();
    }

    @Override
    public void toggle() {
        // Unlike setChecked, toggle notifies the checked listener, and it does so only after the
        // image and tint have been updated.
        checked = !checked;
        update();
        if(checkedChangeListener != null)
            checkedChangeListener.onCheckedChanged(isChecked());
    }

    private void update(){
        // Without a checked image the drawable is left alone, and only the state and tint change.
        if(checkedImageRes != 0) {
            if (isChecked()) {
                // Caching only while still null keeps the original image; otherwise a second
                // checked update would cache the checked image itself.
                if(unChecked == null)
                    unChecked = getDrawable();
                setImageResource(checkedImageRes);
            } else {
                if(getDrawable() != null && unChecked == null)
                    unChecked = getDrawable();
                setImageDrawable(unChecked);
            }
        }
        refreshDrawableState();
        updateTintColor();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested for state_checked, which mergeDrawableStates writes into.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked())
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        return drawableState;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only a stateful list can give a different color for, say, the pressed state, so other
        // lists skip the recoloring.
        if (colorState != null && colorState.isStateful()) {
            updateTintColor();
        }
    }

    /**
     * @param colorState colorState to use to color the image
     */
    public void setColorFilter(ColorStateList colorState){
        this.colorState = colorState;
        // Applies the color for the current state at once; later state changes are handled by
        // drawableStateChanged.
        super.setColorFilter(colorState.getColorForState(getDrawableState(), 0));
    }

    private void updateTintColor(){
        if(colorState != null){
            final int color = colorState.getColorForState(getDrawableState(), 0);
            // A fully transparent color for the current state clears the filter, so the image
            // shows its own colors.
            if (Color.alpha(color) == 0) {
                setColorFilter((ColorFilter) null);
            } else {
                setColorFilter(color);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    private OnClickListener wrappedClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if(clickListener != null){
                // Passes this view rather than the clicked argument. The outside listener runs
                // before the toggle, so it still sees the old checked state.
                clickListener.onClick(ActionImageView.this);
            }
            if(checkedChangeListener != null){
                toggle();
            }
        }
    };

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
        // Reinstalling the wrapper keeps the toggle behavior; the outside listener is only stored
        // and is called from the wrapper.
        super.setOnClickListener(wrappedClickListener);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

}
