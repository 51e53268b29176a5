/*
 * A two-sided toggle control: a round center icon flanked by a left and a right text button, where
 * tapping a side selects it and tapping it again clears the selection. Construction inflates the
 * layout, reads XML attributes into fields, then builds the children's backgrounds and applies
 * mode visibility and the selection highlight. Each measure pass resizes the side buttons from the
 * center icon's measured height, and each layout pass rounds their backgrounds and wraps them in a
 * ripple. Selection changes from taps are reported through OnSelectionChangeListener, while center
 * taps are forwarded to a separate click listener.
 */
package com.galvemex.phonak.dsapp.commonui.modeselection;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.mobilesdk.sharedui.utils.MetricsUtils;
import com.galvemex.phonak.dsapp.commonui.utils.RippleBackground;
import com.galvemex.phonak.dsapp.commonui.utils.RoundedBackgroundUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationTarget;
import kotlin.annotation.Target;

public class ModifierTemplateSelection extends FrameLayout implements View.OnClickListener {
    @IntDef({ModeTypes.onlyCenter, ModeTypes.onlyButton, ModeTypes.full})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }

    /**
     * Values for the mode field, checked at compile time through the Mode annotation; updateMode
     * treats any other value as hiding all three children.
     */
    public interface ModeTypes {
        int onlyCenter = 0;
        int onlyButton = 1;
        int full = 2;
    }

    @IntDef({SelectionTypes.left, SelectionTypes.undefined, SelectionTypes.right})
    @Retention(RetentionPolicy.SOURCE)
    @Target(allowedTargets = {AnnotationTarget.FUNCTION, AnnotationTarget.TYPE_PARAMETER,
            AnnotationTarget.VALUE_PARAMETER})
    public @interface Selection {
    }

    /**
     * Left and right have opposite signs around undefined, which is also the default case in
     * updateSelectionHighlight, so an unknown value shows no highlight.
     */
    public interface SelectionTypes {
        int left = -1;
        int undefined = 0;
        int right = 1;
    }

    private int mode = ModeTypes.full;
    private int selection = SelectionTypes.undefined;

    /**
     * Subtracted twice from the center icon's height to get the side button height when
     * fullSizeSides is false.
     */
    private int textSizePadding = MetricsUtils.dpToPx(8f);
    private int viewPadding = MetricsUtils.dpToPx(8f);

    /**
     * Clamped to at least one pixel so a tiny dp value that rounds to zero still leaves a gap
     * between the two halves.
     */
    private int dividerWidth = Math.max(MetricsUtils.dpToPx(0.5f), 1);

    private TextView tvLeft, tvRight;
    private ImageView imvCenter;

    private String leftButtonLabel;
    private String rightButtonLabel;

    private int sideButtonsBackgroundColor = Color.WHITE;
    private int sideButtonsSelectedColor = Color.BLUE;
    private int sideButtonsTitleColor = Color.BLACK;
    private int sideButtonsTitleSelectedColor = Color.WHITE;
    private int centralButtonBackgroundColor = Color.WHITE;
    private int centralButtonTintColor = Color.BLUE;
    private int centralButtonImage = 0;
    private boolean fullSizeSides = false;

    private OnClickListener centerButtonClickListener;
    protected OnSelectionChangeListener selectionChangeListener;

    public interface OnSelectionChangeListener {
        void onChange(@Selection int selection);
    }

    public ModifierTemplateSelection(@NonNull Context context) {
        this(context, null);
    }

    public ModifierTemplateSelection(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ModifierTemplateSelection(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs, defStyleAttr);
    }

    private void initView(@Nullable AttributeSet attrs, int defStyleAttr) {
        // The theme's primary color is set before handleAttributes so that explicit XML attributes
        // can still override it.
        centralButtonTintColor = sideButtonsSelectedColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        // Inflation must come before initChildViews, whose findViewById calls need the inflated
        // children.
        inflate(getContext(), R.layout.default_mode_selection, this);
        setClipToPadding(false);
        setClipToOutline(false);
        setPadding(viewPadding, viewPadding, viewPadding, viewPadding);
        handleAttributes(attrs, defStyleAttr);
        initChildViews();
        updateViews();
    }

    /**
     * With no AttributeSet the fields keep their defaults, and both labels stay null.
     */
    private void handleAttributes(@Nullable final AttributeSet attrs, final int defStyleAttr) {
        if (attrs == null)
            return;

        // Values are read by index position within the ModifierTemplateSelection styleable array,
        // so changing the attribute order in that array changes which field each call fills.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ModifierTemplateSelection, defStyleAttr, 0);
        try {
            sideButtonsBackgroundColor = a.getColor(8, sideButtonsBackgroundColor);
            sideButtonsSelectedColor = a.getColor(9, sideButtonsSelectedColor);
            sideButtonsTitleColor = a.getColor(10, sideButtonsTitleColor);
            sideButtonsTitleSelectedColor = a.getColor(11, sideButtonsTitleSelectedColor);

            centralButtonBackgroundColor = a.getColor(0, centralButtonBackgroundColor);
            centralButtonTintColor = a.getColor(2, centralButtonTintColor);
            centralButtonImage = a.getResourceId(1, centralButtonImage);

            // getString returns null when the attribute is absent, which leaves the button without
            // text.
            leftButtonLabel = a.getString(3);
            rightButtonLabel = a.getString(5);

            mode = a.getInteger(6, mode);
            selection = a.getInteger(7, selection);

            fullSizeSides = a.getBoolean(4, fullSizeSides);

        } finally {
            // Recycling happens in finally so the TypedArray is released even if a read throws.
            a.recycle();
        }
    }


    /**
     * Each call creates new plain GradientDrawable backgrounds, replacing any rounded or ripple
     * background set earlier; the next onLayout rounds and wraps them again.
     */
    private void initChildViews() {
        GradientDrawable gd_left = new GradientDrawable();
        gd_left.setColor(sideButtonsBackgroundColor);

        tvLeft = findViewById(R.id.left_text);
        tvLeft.setOnClickListener(this);
        tvLeft.setBackground(gd_left);
        tvLeft.setText(leftButtonLabel);

        GradientDrawable gd_right = new GradientDrawable();
        gd_right.setColor(sideButtonsBackgroundColor);

        tvRight = findViewById(R.id.right_text);
        tvRight.setOnClickListener(this);
        tvRight.setBackground(gd_right);
        tvRight.setText(rightButtonLabel);

        // A zero title color is treated as unset, so the layout's own text color is kept.
        if (sideButtonsTitleColor != 0) {
            tvLeft.setTextColor(sideButtonsTitleColor);
            tvRight.setTextColor(sideButtonsTitleColor);
        }

        imvCenter = findViewById(R.id.center_icon);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(centralButtonBackgroundColor);
        // The oval background gets a ripple tinted with the central button tint color.
        imvCenter.setBackground(RippleBackground.build(gradientDrawable, centralButtonTintColor));
        imvCenter.setOnClickListener(this);

        if (centralButtonImage != 0) {
            imvCenter.setImageResource(centralButtonImage);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The frame first measures all children, then measureSides replaces the side buttons'
        // sizes with exact ones.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureSides();
    }

    // Each side button takes half of the content width and is sized relative to the center icon's height.
    private void measureSides() {
        // For a measured width of 400px, 16px padding on each side and a 1px divider, each side
        // gets (400 - 32) / 2 - 1 = 183px.
        int sideWidthSpec = MeasureSpec.makeMeasureSpec((getMeasuredWidth() - getPaddingStart() - getPaddingEnd()) / 2 - dividerWidth, MeasureSpec.EXACTLY);
        // For a 100px center icon and 16px text padding, sides are 100 - 32 = 68px tall, or the
        // full 100px when fullSizeSides is set.
        int sideHeightSpec = MeasureSpec.makeMeasureSpec(fullSizeSides ? imvCenter.getMeasuredHeight() : (imvCenter.getMeasuredHeight() - (textSizePadding * 2)), MeasureSpec.EXACTLY);

        tvLeft.measure(sideWidthSpec, sideHeightSpec);
        tvRight.measure(sideWidthSpec, sideHeightSpec);
    }

    private void updateMode() {
        // The center becomes INVISIBLE rather than GONE so it keeps its space, while the side
        // buttons are removed from layout.
        imvCenter.setVisibility(mode == ModeTypes.full || mode == ModeTypes.onlyCenter ? View.VISIBLE : View.INVISIBLE);
        tvLeft.setVisibility(mode == ModeTypes.full || mode == ModeTypes.onlyButton ? View.VISIBLE : View.GONE);
        tvRight.setVisibility(mode == ModeTypes.full || mode == ModeTypes.onlyButton ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The RTL flag is passed to updateDrawable, so the rounding follows layout direction.
        boolean isRtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        // Only a background that is a GradientDrawable, such as one set by initChildViews or
        // reDrawButtonsBackground, is rounded by updateDrawable using the measured height and
        // wrapped in a ripple of the selected color.
        if (tvLeft.getBackground() instanceof GradientDrawable) {
            Drawable backgroundLeft = RoundedBackgroundUtil.INSTANCE.updateDrawable(true, isRtl, (GradientDrawable) tvLeft.getBackground(), tvLeft.getMeasuredHeight());
            tvLeft.setBackground(RippleBackground.build(backgroundLeft, sideButtonsSelectedColor));
        }

        if (tvRight.getBackground() instanceof GradientDrawable) {
            Drawable backgroundRight = RoundedBackgroundUtil.INSTANCE.updateDrawable(false, isRtl, (GradientDrawable) tvRight.getBackground(), tvRight.getMeasuredHeight());
            tvRight.setBackground(RippleBackground.build(backgroundRight, sideButtonsSelectedColor));
        }
    }

    /**
     * Uses the same height rule as measureSides, taken from the center icon's current measured
     * height, and gives each side new rounded backgrounds right away.
     */
    private void reDrawButtonsBackground() {
        int height = fullSizeSides ? imvCenter.getMeasuredHeight() : (imvCenter.getMeasuredHeight() - (textSizePadding * 2));
        tvLeft.setHeight(height);
        tvRight.setHeight(height);

        GradientDrawable gd_left = new GradientDrawable();
        gd_left.setColor(sideButtonsBackgroundColor);

        RoundedBackgroundUtil.INSTANCE.updateToLeftRound(gd_left, height);

        tvLeft.setBackground(gd_left);

        GradientDrawable gd_right = new GradientDrawable();
        gd_right.setColor(sideButtonsBackgroundColor);
        RoundedBackgroundUtil.INSTANCE.updateToRightRound(gd_right, height);
        tvRight.setBackground(gd_right);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(@Mode int mode) {
        this.mode = mode;
        updateViews();
    }

    @Selection
    public int getSelection() {
        return selection;
    }

    /**
     * Unlike a tap, setting the selection here does not notify selectionChangeListener.
     */
    public void setSelection(@Selection int selection) {
        this.selection = selection;
        updateSelectionHighlight();
    }

    public void setButtonLabels(String leftButtonLabel, String rightButtonLabel) {
        this.leftButtonLabel = leftButtonLabel;
        this.rightButtonLabel = rightButtonLabel;
        // Rebuilding the children replaces both side backgrounds and resets the title colors. The
        // selection highlight is then reapplied.
        initChildViews();
        updateSelectionHighlight();
    }

    @Override
    public void onClick(@NonNull View v) {
        // Dispatches by view id, so only the three inflated children trigger actions.
        int id = v.getId();
        if (id == R.id.center_icon) {
            centerClick();
        } else if (id == R.id.left_text) {
            leftClick();
        } else if (id == R.id.right_text) {
            rightClick();
        }
    }

    protected void updateViews() {
        updateMode();
        updateSelectionHighlight();
    }

    /**
     * The highlight is applied as a background tint, so the drawables themselves, with their
     * rounding and ripple, stay unchanged.
     */
    private void updateSelectionHighlight() {
        int leftColor;
        int rightColor;
        int leftTextColor;
        int rightTextColor;
        switch (selection) {
            case SelectionTypes.right:
                leftColor = sideButtonsBackgroundColor;
                leftTextColor = sideButtonsTitleColor;

                rightColor = sideButtonsSelectedColor;
                rightTextColor = sideButtonsTitleSelectedColor;

                break;
            case SelectionTypes.left:
                leftColor = sideButtonsSelectedColor;
                leftTextColor = sideButtonsTitleSelectedColor;

                rightColor = sideButtonsBackgroundColor;
                rightTextColor = sideButtonsTitleColor;

                break;
            case SelectionTypes.undefined:
            default:
                leftColor = sideButtonsBackgroundColor;
                leftTextColor = sideButtonsTitleColor;

                rightColor = sideButtonsBackgroundColor;
                rightTextColor = sideButtonsTitleColor;
        }
        tvLeft.setBackgroundTintList(ColorStateList.valueOf(leftColor));
        tvRight.setBackgroundTintList(ColorStateList.valueOf(rightColor));

        tvLeft.setTextColor(leftTextColor);
        tvRight.setTextColor(rightTextColor);

    }

    private void centerClick() {
        if (centerButtonClickListener != null)
            centerButtonClickListener.onClick(imvCenter);
    }

    protected void leftClick() {
        // Toggles: a tap on an already selected left side clears it to undefined, otherwise it
        // selects left.
        selection = selection == SelectionTypes.left ? SelectionTypes.undefined : SelectionTypes.left;
        // The listener gets the new selection before the views are updated to show it.
        if (selectionChangeListener != null)
            selectionChangeListener.onChange(selection);
        updateViews();
    }

    protected void rightClick() {
        // Mirrors leftClick for the right side.
        selection = selection == SelectionTypes.right ? SelectionTypes.undefined : SelectionTypes.right;
        if (selectionChangeListener != null)
            selectionChangeListener.onChange(selection);
        updateViews();
    }

    public void setCenterButtonClickListener(OnClickListener centerButtonClickListener) {
        this.centerButtonClickListener = centerButtonClickListener;
    }

    public void setSelectionChangeListener(OnSelectionChangeListener selectionChangeListener) {
        this.selectionChangeListener = selectionChangeListener;
    }

    /**
     * A null argument leaves that side's current text unchanged, and the stored labels are not
     * updated.
     */
    public void setSideTitles(String leftText, String rightText) {
        if (leftText != null) {
            tvLeft.setText(leftText);
        }

        if (rightText != null) {
            tvRight.setText(rightText);
        }
    }

    public void setImageResource(final int resId) {
        centralButtonImage = resId;
        // A zero id is stored but does not clear the image already shown.
        if (centralButtonImage != 0) {
            imvCenter.setImageResource(centralButtonImage);
        }
    }

    /**
     * The drawable is set directly, and centralButtonImage keeps its previous value.
     */
    public void setImageDrawable(Drawable drawable) {
        imvCenter.setImageDrawable(drawable);
    }


    public boolean isFullSizeSides() {
        return fullSizeSides;
    }

    public void setFullSizeSides(boolean fullSizeSides) {
        // The side buttons are resized and given new backgrounds immediately instead of waiting
        // for the next measure.
        this.fullSizeSides = fullSizeSides;
        reDrawButtonsBackground();
    }
}
