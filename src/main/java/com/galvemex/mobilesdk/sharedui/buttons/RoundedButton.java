/*
 * Button with a solid rounded background whose text, background and compound-drawable colors come
 * from one of four types. The constructor reads the type and the colors for each type from XML
 * attributes. Then update copies the chosen type's colors into the working fields and applies
 * them, and setType repeats that step at run time. onLayout sets the corner radius from the
 * measured height once the size is known, and re-tints the compound drawables, which stay visible
 * only for the destructive type.
 */
package com.galvemex.mobilesdk.sharedui.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.IntDef;
import android.support.v7.appcompat.R;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>
 * RoundedButton is a custom button with a rounded corners, colors are customizable, alternatively can
 * be used with a type identifier with one of the predefined styles.
 * </p>
 */
public class RoundedButton extends AppCompatButton {

    /**
     * SOURCE retention makes this a lint-time check only; setType still accepts any int, and
     * unknown values fall to the default branch.
     */
    @IntDef({Types.primary, Types.destructive, Types.inactive, Types.plain})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    /**
     * The type attribute is read as a plain integer and compared against these values in
     * updateType.
     */
    interface Types {
        /** Primary used for positive actions */
        int primary = 0;
        /** Destructive destructive/negative actions */
        int destructive = 1;
        /** Inactive used for inactive/disabled buttons */
        int inactive = 2;
        /** Plain used for primary text-buttons */
        int plain = 3;
    }

    /** the background color for the button */
    private int bgColor;
    /** the font color for the button */
    private int fontColor;
    /** Color tint for the compound drawable of the button. */
    private int imageTintColor;

    /** the button style type primary, destructive, inactive, plain */
    private int type = Types.primary;

    /**
     * Fallbacks used when the XML sets no value; the colored types start with a black background
     * and white text and tint.
     */
    private int primaryStateBackgroundColor = Color.BLACK;
    private int primaryStateFontColor = Color.WHITE;
    private int primaryStateImageTintColor = Color.WHITE;

    private int destructiveStateBackgroundColor = Color.BLACK;
    private int destructiveStateFontColor = Color.WHITE;
    private int destructiveStateImageTintColor = Color.WHITE;

    private int inactiveStateBackgroundColor = Color.BLACK;
    private int inactiveStateFontColor = Color.WHITE;
    private int inactiveStateImageTintColor = Color.WHITE;

    private int plainStateFontColor = Color.BLACK;

    /**
     * A single drawable reused for every type; applyColors recolors it and onLayout rounds it.
     */
    private GradientDrawable background;
    /**
     * True only for the destructive type. Other types tint their compound drawables fully
     * transparent, which hides them.
     */
    private boolean showDrawable;

    public RoundedButton(Context context) {
        this(context, null);
    }

    public RoundedButton(Context context, AttributeSet attrs) {
        // Uses the appcompat buttonStyle theme attribute, so the button picks up the theme's
        // default button style.
        this(context, attrs, R.attr.buttonStyle);
    }

    public RoundedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created before initView because update, which runs from there, recolors and installs it.
        background = new GradientDrawable();
        initView(attrs, defStyleAttr);
    }

    private void initView(AttributeSet attrs, int defStyleAttr) {
        handleAttributes(attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        update();
    }

    private void handleAttributes(AttributeSet attrs, int defStyleAttr) {
        // R in this file is the appcompat resource class, so the library's own styleable is named
        // with its full package.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, com.galvemex.mobilesdk.sharedui.R.styleable.RoundedButton, defStyleAttr, 0);

        try {
            // Each read falls back to the field's current value, so unset attributes keep the
            // defaults declared above.
            type                               = a.getInteger(com.galvemex.mobilesdk.sharedui.R.styleable.RoundedButton_type, type);
            primaryStateBackgroundColor        = a.getColor(com.galvemex.mobilesdk.sharedui.R.styleable.RoundedButton_primaryStateBackgroundColor, primaryStateBackgroundColor);
            primaryStateFontColor              = a.getColor(com.galvemex.mobilesdk.sharedui.R.styleable.RoundedButton_primaryStateFontColor, primaryStateFontColor);
            primaryStateImageTintColor         = a.getColor(com.galvemex.mobilesdk.sharedui.R.styleable.RoundedButton_primaryStateImageTintColor, primaryStateImageTintColor);

            destructiveStateBackgroundColor    = a.getColor(com.galvemex.mobilesdk.sharedui.R.styleable.RoundedButton_destructiveStateBackgroundColor, destructiveStateBackgroundColor);
            destructiveStateFontColor          = a.getColor(com.galvemex.mobilesdk.sharedui.R.styleable.RoundedButton_destructiveStateFontColor, destructiveStateFontColor);
            destructiveStateImageTintColor     = a.getColor(com.galvemex.mobilesdk.sharedui.R.styleable.RoundedButton_destructiveStateImageTintColor, destructiveStateImageTintColor);

            inactiveStateBackgroundColor       = a.getColor(com.galvemex.mobilesdk.sharedui.R.styleable.RoundedButton_inactiveStateBackgroundColor, inactiveStateBackgroundColor);
            inactiveStateFontColor             = a.getColor(com.galvemex.mobilesdk.sharedui.R.styleable.RoundedButton_inactiveStateFontColor, inactiveStateFontColor);
            inactiveStateImageTintColor        = a.getColor(com.galvemex.mobilesdk.sharedui.R.styleable.RoundedButton_inactiveStateImageTintColor, inactiveStateImageTintColor);

            plainStateFontColor                = a.getColor(com.galvemex.mobilesdk.sharedui.R.styleable.RoundedButton_plainStateFontColor, plainStateFontColor);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    /**
     * Updates the appearance of the button based on attributes.
     */
    private void update() {
        // Order matters: updateType fills bgColor, fontColor, imageTintColor and showDrawable,
        // which the two apply steps then read.
        updateType();
        applyStyleToDrawable();
        applyColors();
    }

    private void updateType() {
        // Re-enabling first means that switching away from inactive, e.g. setType(primary) after
        // setType(inactive), makes the button clickable again.
        setEnabled(true); // Should be overriden if inactive.
        showDrawable = false;
        switch (type) {
            case Types.primary:
                bgColor   = primaryStateBackgroundColor;
                fontColor = primaryStateFontColor;
                imageTintColor = primaryStateImageTintColor;
                break;
            case Types.destructive:
                bgColor   = destructiveStateBackgroundColor;
                fontColor = destructiveStateFontColor;
                imageTintColor = destructiveStateImageTintColor;
                showDrawable = true;
                break;
            case Types.inactive:
                setEnabled(false);
                bgColor   = inactiveStateBackgroundColor;
                fontColor = inactiveStateFontColor;
                imageTintColor = inactiveStateImageTintColor;
                break;
            case Types.plain:
                bgColor   = Color.TRANSPARENT;
                fontColor = plainStateFontColor;
                imageTintColor = Color.TRANSPARENT;
                break;
            // Unknown types get the primary colors but keep showDrawable false, so their compound
            // drawables stay hidden.
            default:
                bgColor = primaryStateBackgroundColor;
                fontColor = primaryStateFontColor;
                imageTintColor = primaryStateImageTintColor;
        }
    }

    private void applyColors() {
        setTextColor(fontColor);

        // Any type whose background color is transparent loses its background: plain always, the
        // others only if configured that way. A null background also makes onLayout skip the
        // corner radius.
        if (bgColor == Color.TRANSPARENT) {
            setBackground(null);
        } else {
            background.setColor(bgColor);
            setBackground(background);
        }
    }

    /**
     * Sets the corner radius of the background to half of the measured height
     * and re-applies the tint of the compound drawables.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if(getBackground() != null) {
            // The radius is half the height, so the ends are fully round. Integer division rounds
            // down, e.g. a height of 45 gives a radius of 22.
            background.setCornerRadius(getMeasuredHeight() / 2);
        }
        // Compound drawables can be replaced after construction, so they are re-tinted on every
        // layout.
        applyStyleToDrawable();
    }

    /**
     * Applies the color to the compund drawables image.
     */
    private void applyStyleToDrawable() {
        Drawable[] drawables = getCompoundDrawables();
        for ( Drawable drawable : drawables) {
            if (drawable == null) { continue; }
            // mutate keeps this tint from reaching other users of the same drawable resource.
            drawable.mutate().setTint(showDrawable ? imageTintColor : Color.TRANSPARENT);
        }
    }

    /**
     * Sets this buttons type
     * @param type this buttons type
     */
    public void setType(@Type int type) {
        this.type = type;
        // Recomputes and reapplies the colors at once; the corner radius is refreshed only at the
        // next layout.
        update();
    }
}
