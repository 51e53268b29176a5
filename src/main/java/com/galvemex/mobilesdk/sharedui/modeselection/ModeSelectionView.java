/*
 * Draws a three-part selector: a left and a right text button placed around a round center image,
 * with a mode choosing which parts are visible. The constructor inflates the layout and reads the
 * XML attributes into the color, image, mode, selection and size fields. It then finds the
 * children, gives them backgrounds and applies the mode and the highlight; the attributes must be
 * read before the children are styled. Measuring sizes each side to half the content width and to
 * the center image's height, and each layout rebuilds the side backgrounds with rounded corners
 * and a ripple. Side clicks toggle a shared selection value, notify the listener and refresh
 * visibility and tint, while center clicks go to a separate listener.
 */
package com.galvemex.mobilesdk.sharedui.modeselection;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvemex.mobilesdk.sharedui.R;
import com.galvemex.mobilesdk.sharedui.utils.MetricsUtils;
import com.galvemex.mobilesdk.sharedui.utils.RippleBackground;
import com.galvemex.mobilesdk.sharedui.utils.RoundedBackgroundUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModeSelectionView  extends FrameLayout implements View.OnClickListener{

    /**
     * Source-only IntDef, so lint checks ints passed to setMode or returned by getMode against the
     * three ModeTypes values; nothing is enforced at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ModeTypes.onlyCenter, ModeTypes.onlyButton, ModeTypes.full})
    public @interface Mode {
    }

    /**
     * onlyCenter shows the image and removes both sides, onlyButton hides the image but keeps its
     * space, and full shows all three (see updateMode).
     */
    public interface ModeTypes {
        int onlyCenter = 0;
        int onlyButton = 1;
        int full = 2;
    }


    /**
     * Source-only lint constraint limiting selection ints to the SelectionTypes values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SelectionTypes.left, SelectionTypes.right, SelectionTypes.undefined})
    public @interface Selection {
    }

    /**
     * Left and right have opposite signs, and undefined is zero, meaning neither side is
     * highlighted.
     */
    public interface SelectionTypes {
        int left = -1;
        int right = 1;
        int undefined = 0;
    }

    private int mode = ModeTypes.full;

    private int selection = SelectionTypes.undefined;

    private View.OnClickListener centerButtonClickListener;

    private OnSelectionChangeListener selectionChangeListener;

    /**
     * Subtracted from both the top and the bottom of the side buttons' height when fullSizeSides
     * is false.
     */
    private int textSizePadding = MetricsUtils.dpToPx(8);

    /**
     * Applied on all four edges in initView; measureSides takes the start and end values off the
     * width it splits.
     */
    private int viewPadding = MetricsUtils.dpToPx(8);

    private TextView tvLeft;

    private TextView tvRight;

    private ImageView imvCenter;

    /**
     * Pixel width taken off each side button; Math.max keeps it at least one pixel even if 0.5 dp
     * rounds to zero.
     */
    private int dividerWidth = Math.max(MetricsUtils.dpToPx(0.5f), 1);

    private int sideButtonsBackgroundColor = Color.WHITE;

    private int sideButtonsSelectedColor = Color.BLUE;

    /**
     * Zero means keep the text color from the inflated layout.
     */
    private int sideButtonsTitleColor = 0;

    private int centralButtonBackgroundColor = Color.WHITE;

    private int centralButtonTintColor = Color.BLUE;

    /**
     * Drawable resource id; zero means keep the image set in the layout.
     */
    private int centralButtonImage = 0;

    /**
     * When true, the side buttons take the center image's full height instead of losing
     * textSizePadding above and below.
     */
    private boolean fullSizeSides = false;


    public ModeSelectionView(Context context) {
        this(context, null);
    }

    public ModeSelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ModeSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs, defStyleAttr);
    }


    /**
     * Order matters: findViewById needs the inflated children, initChildViews needs the colors
     * read by handleAttributes, and updateViews needs the child fields set.
     */
    private void initView(AttributeSet attrs, int defStyleAttr) {
        inflate(getContext(), R.layout.default_mode_selection, this);
        setClipToPadding(false);
        setClipToOutline(false);
        setPadding(viewPadding, viewPadding, viewPadding, viewPadding);
        handleAttributes(attrs, defStyleAttr);
        initChildViews();
        updateViews();
    }

    /**
     * Each read falls back to the field's current value, so a missing attribute keeps the default
     * declared above, and a view built in code without attrs keeps all defaults. Mode and
     * selection are read as plain integers, so a value outside the constants is not checked. With
     * such a value, updateMode hides everything and the highlight switch colors neither side.
     */
    private void handleAttributes(AttributeSet attrs, int defStyleAttr) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ModeSelectionView, defStyleAttr, 0);

        try {
            sideButtonsBackgroundColor = typedArray.getColor(R.styleable.ModeSelectionView_sideButtonsBackgroundColor, sideButtonsBackgroundColor);

            sideButtonsSelectedColor = typedArray.getColor(R.styleable.ModeSelectionView_sideButtonsSelectedColor, sideButtonsSelectedColor);

            sideButtonsTitleColor = typedArray.getColor(R.styleable.ModeSelectionView_sideButtonsTitleColor, sideButtonsTitleColor);

            centralButtonBackgroundColor = typedArray.getColor(R.styleable.ModeSelectionView_centralButtonBackgroundColor, centralButtonBackgroundColor);

            centralButtonTintColor = typedArray.getColor(R.styleable.ModeSelectionView_centralButtonTintColor, centralButtonTintColor);

            centralButtonImage = typedArray.getResourceId(R.styleable.ModeSelectionView_centralButtonImage, centralButtonImage);

            //noinspection WrongConstant
            mode = typedArray.getInteger(R.styleable.ModeSelectionView_modeType, mode);
            //noinspection WrongConstant
            selection = typedArray.getInteger(R.styleable.ModeSelectionView_selectionType, selection);

            fullSizeSides = typedArray.getBoolean(R.styleable.ModeSelectionView_fullSizeSides, fullSizeSides);


        } finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            typedArray.recycle();
        }
    }

    /**
     * Sides start as plain rectangles filled with sideButtonsBackgroundColor; onLayout later swaps
     * in rounded, ripple-wrapped versions once their heights are known.
     */
    private void initChildViews(){
        GradientDrawable leftBackground = new GradientDrawable();
        leftBackground.setColor(sideButtonsBackgroundColor);
        tvLeft = findViewById(R.id.left_text);
        tvLeft.setOnClickListener(this);
        tvLeft.setBackground(leftBackground);


        GradientDrawable rightBackground = new GradientDrawable();
        rightBackground.setColor(sideButtonsBackgroundColor);
        tvRight = findViewById(R.id.right_text);
        tvRight.setOnClickListener(this);
        tvRight.setBackground(rightBackground);

        // Zero is the unset value, so a fully transparent title color from XML, which is also 0,
        // is ignored as well.
        if (sideButtonsTitleColor != 0) {
            tvLeft.setTextColor(sideButtonsTitleColor);
            tvRight.setTextColor(sideButtonsTitleColor);
        }

        imvCenter = findViewById(R.id.center_icon);

        // Oval filled with centralButtonBackgroundColor, wrapped in a ripple of
        // centralButtonTintColor.
        GradientDrawable centerBackground = new GradientDrawable();
        centerBackground.setShape(GradientDrawable.OVAL);
        centerBackground.setColor(centralButtonBackgroundColor);

        imvCenter.setBackground(RippleBackground.build(centerBackground, centralButtonTintColor));
        imvCenter.setOnClickListener(this);

        if (centralButtonImage != 0){
            imvCenter.setImageResource(centralButtonImage);
        }

    }


    /**
     * FrameLayout first measures every child, then the sides are measured again with exact specs;
     * this replaces their own sizing while the container keeps the size already computed.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureSides();
    }


    /**
     * Example: measured width 400 px with 16 px padding on each side leaves 368, and 368 / 2 = 184
     * minus a dividerWidth of 1 gives 183 px per side. With a center height of 100 and
     * textSizePadding 16, the sides get 100 - 32 = 68 px, or 100 with fullSizeSides.
     */
    private void measureSides() {
        int newWidth = getMeasuredWidth() - getPaddingStart() - getPaddingEnd();
        int newWidthSpec = MeasureSpec.makeMeasureSpec(-dividerWidth + newWidth / 2, MeasureSpec.EXACTLY);

        int newHeight = fullSizeSides ? imvCenter.getMeasuredHeight() : (imvCenter.getMeasuredHeight() - textSizePadding * 2);
        int newHeightSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);

        tvLeft.measure(newWidthSpec, newHeightSpec);
        tvRight.measure(newWidthSpec, newHeightSpec);

    }

    /**
     * The image is only ever made INVISIBLE, never GONE, so FrameLayout still measures it and
     * measureSides can use its height even in onlyButton mode.
     */
    private void updateMode() {
        imvCenter.setVisibility(mode == ModeTypes.full || mode == ModeTypes.onlyCenter ? VISIBLE : INVISIBLE);

        int sidesVisibility = (mode == ModeTypes.full || mode == ModeTypes.onlyButton) ? VISIBLE : GONE;

        tvLeft.setVisibility(sidesVisibility);
        tvRight.setVisibility(sidesVisibility);

    }


    /**
     * Corner rounding needs the final side height, so the backgrounds are rebuilt after each
     * layout pass. The first argument marks the left (true) or right (false) button, and isRtl is
     * passed along with it. Only a side whose background is still a GradientDrawable is rounded
     * and wrapped.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        boolean isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;

        if (tvLeft.getBackground() instanceof GradientDrawable) {
            Drawable updatedBackground = RoundedBackgroundUtil.INSTANCE.updateDrawable(true, isRtl, (GradientDrawable) tvLeft.getBackground(), tvLeft.getMeasuredHeight());

            tvLeft.setBackground(RippleBackground.build(updatedBackground, sideButtonsSelectedColor));
        }

        if (tvRight.getBackground() instanceof GradientDrawable) {
            Drawable updatedBackground = RoundedBackgroundUtil.INSTANCE.updateDrawable(false, isRtl, (GradientDrawable) tvRight.getBackground(), tvRight.getMeasuredHeight());


            tvRight.setBackground(RippleBackground.build(updatedBackground, sideButtonsSelectedColor));
        }
    }


    /**
     * Called from setFullSizeSides. It computes the side height the same way measureSides does,
     * fixes it with setHeight, and builds fresh rounded, ripple-wrapped backgrounds instead of
     * reusing the current ones.
     */
    private void reDrawButtonsBackground(){
        int fixedHeight = fullSizeSides ? imvCenter.getMeasuredHeight() : (imvCenter.getMeasuredHeight() - textSizePadding * 2);

        tvLeft.setHeight(fixedHeight);
        tvRight.setHeight(fixedHeight);

        GradientDrawable leftBackground = new GradientDrawable();
        leftBackground.setColor(sideButtonsBackgroundColor);

        boolean isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        Drawable leftRounded = RoundedBackgroundUtil.INSTANCE.updateDrawable(true, isRtl, leftBackground, fixedHeight);

        tvLeft.setBackground(RippleBackground.build(leftRounded,sideButtonsSelectedColor));

        GradientDrawable rightBackground = new GradientDrawable();
        rightBackground.setColor(sideButtonsBackgroundColor);
        Drawable rightRounded = RoundedBackgroundUtil.INSTANCE.updateDrawable(false, isRtl, rightBackground, fixedHeight);

        tvRight.setBackground(RippleBackground.build(rightRounded,sideButtonsSelectedColor));
    }

    public @Mode int getMode() {
        return mode;
    }

    /**
     * Visibility and highlight are refreshed at once.
     */
    public void setMode(@Mode int mode) {
        this.mode = mode;
        updateViews();
    }

    public @Selection int getSelection() {
        return selection;
    }

    /**
     * Only stores the value; the tints change at the next updateViews, such as from setMode or a
     * side click.
     */
    public void setSelection(@Selection int selection) {
        this.selection = selection;
    }


    /**
     * Dispatches by view id, so only the three children registered in initChildViews are handled.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.center_icon) {
            centerClick();
        } else if (id == R.id.left_text) {
            leftClick();
        } else if (id == R.id.right_text) {
            rightClick();
        }
    }

    private void updateViews() {
        updateMode();
        updateSelectionHighlight();
    }


    /**
     * Highlighting uses a background tint over the side backgrounds: the selected side gets
     * sideButtonsSelectedColor and the other gets the normal background color. Undefined, or any
     * unknown value, gives both sides the normal color.
     */
    private void updateSelectionHighlight() {
        ColorStateList leftTint;
        ColorStateList rightTint;

        switch (selection) {
            case SelectionTypes.left:
                leftTint = ColorStateList.valueOf(sideButtonsSelectedColor);
                rightTint = ColorStateList.valueOf(sideButtonsBackgroundColor);
                break;
            case SelectionTypes.undefined:
            default:
                leftTint = ColorStateList.valueOf(sideButtonsBackgroundColor);
                rightTint = ColorStateList.valueOf(sideButtonsBackgroundColor);
                break;
            case SelectionTypes.right:
                leftTint = ColorStateList.valueOf(sideButtonsBackgroundColor);
                rightTint = ColorStateList.valueOf(sideButtonsSelectedColor);
                break;

        }

        tvLeft.setBackgroundTintList(leftTint);
        tvRight.setBackgroundTintList(rightTint);

    }

    /**
     * The center image view is passed as the clicked view.
     */
    private void centerClick() {
        if (centerButtonClickListener != null) {
            centerButtonClickListener.onClick(imvCenter);
        }
    }

    /**
     * Clicking the left side while it is already selected clears the selection to undefined;
     * otherwise left becomes selected. The listener sees the new value before the views are
     * refreshed.
     */
    private void leftClick() {
        selection = selection == SelectionTypes.left ? SelectionTypes.undefined : SelectionTypes.left;

        if (selectionChangeListener != null) {
            selectionChangeListener.onChange(selection);
        }
        updateViews();
    }

    /**
     * Mirror of leftClick: from left, a right click selects right, and a second right click
     * returns to undefined.
     */
    private void rightClick() {
        selection = selection == SelectionTypes.right ? SelectionTypes.undefined : SelectionTypes.right;

        if (selectionChangeListener != null) {
            selectionChangeListener.onChange(selection);
        }
        updateViews();
    }


    public void setCenterButtonClickListener(OnClickListener centerButtonClickListener) {
        this.centerButtonClickListener = centerButtonClickListener;
    }

    public void setSelectionChangeListener(OnSelectionChangeListener selectionChangeListener) {
        this.selectionChangeListener = selectionChangeListener;
    }

    /**
     * Null keeps that side's current text, so one side can be renamed alone.
     */
    public void setSideTitles(@Nullable String left, @Nullable String right){
        if(left != null){
            tvLeft.setText(left);
        }
        if(right != null){
            tvRight.setText(right);
        }
    }

    /**
     * Zero is stored but leaves the current image on screen.
     */
    public void setImageResource(int resId){
        this.centralButtonImage = resId;
        if(centralButtonImage != 0){
            imvCenter.setImageResource(centralButtonImage);
        }

    }

    /**
     * Sets the image directly without changing centralButtonImage.
     */
    public void setImageDrawable(Drawable drawable){
        imvCenter.setImageDrawable(drawable);
    }

    /**
     * Receives the selection after each side click: left, right, or undefined after a side is
     * toggled off.
     */
    public interface OnSelectionChangeListener{
        void onChange(@Selection int selection);
    }

    public boolean isFullSizeSides() {
        return fullSizeSides;
    }

    /**
     * Side heights and backgrounds are rebuilt at once from the center image's current measured
     * height.
     */
    public void setFullSizeSides(boolean fullSizeSides) {
        this.fullSizeSides = fullSizeSides;
        reDrawButtonsBackground();
    }
}
