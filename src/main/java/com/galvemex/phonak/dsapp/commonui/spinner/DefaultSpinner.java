package com.galvemex.phonak.dsapp.commonui.spinner;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.galvemex.phonak.dsapp.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Image view that shows a rotating progress drawable or a status drawable, depending on the mode.
 */
public class DefaultSpinner extends AppCompatImageView {

    private ObjectAnimator objectAnimator;

    /**
     * A resource id of 0 means "not set": the getters below return null for it and updateMode then
     * leaves the current image untouched.
     */
    private int progressDrawableRes = 0;
    private int successDrawableRes = 0;
    private int errorDrawableRes = 0;
    private int warningDrawableRes = 0;
    private int noneDrawableRes = 0;

    private int mode = 0;
    private boolean autoStart = true;
    private boolean resumeOnAttach = false;

    /**
     * Constructor with parameters.
     *
     * @param context Application context.
     * @param attrs   The attributes of the
     *                XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that
     *                     contains a reference to a style resource that
     *                     supplies default values for the view.
     */
    public DefaultSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * Constructor for programmatic creation.
     * @param context Application context.
     */
    public DefaultSpinner(Context context) {
        this(context, null);
    }

    /**
     * Constructor with the provided attributes set.
     * @param context Application context.
     * @param attrs The attributes of the
     *              XML tag that is inflating the view.
     */
    public DefaultSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Initialize the view.
     * @param attrs The attributes of the
     *              XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that
     *                     contains a reference to a style resource that
     *                     supplies default values for the view.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        handleAttributes(attrs, defStyleAttr);
        // Runs after the attributes are read, so the first image already reflects the mode and
        // drawables given in XML.
        updateMode();
    }

    /**
     * Apply the attributes from the layout XML file.
     * @param attrs The attributes of the
     *              XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that
     *                     contains a reference to a style resource that
     *                     supplies default values for the view.
     */
    private void handleAttributes(AttributeSet attrs, int defStyleAttr) {
        // Without XML attributes every field keeps its default: progress mode, no drawables, and
        // autoStart on.
        if (attrs == null) {
            return;
        }

        // Indices are positions within R.styleable.DefaultSpinner, not attribute ids, so
        // reordering that styleable's attributes changes which value each read picks up.
        TypedArray array = getContext().getTheme()
            .obtainStyledAttributes(attrs, R.styleable.DefaultSpinner, defStyleAttr, 0);
        try {
            mode = array.getInteger(2, mode);
            progressDrawableRes =
                array.getResourceId(4,
                    progressDrawableRes);
            successDrawableRes =
                array.getResourceId(5,
                    successDrawableRes);
            errorDrawableRes =
                array.getResourceId(1, errorDrawableRes);
            warningDrawableRes =
                array.getResourceId(6, warningDrawableRes);
            noneDrawableRes =
                array.getResourceId(3, noneDrawableRes);
            // Defaults to true, so a progress spinner starts turning as soon as it is created
            // unless the layout turns this off.
            autoStart = array.getBoolean(0, autoStart);
        } finally {
            array.recycle();
        }
    }

    /**
     * Set the current mode.
     * @param mode Int mode constant.
     */
    public void setMode(@Mode int mode) {
        this.mode = mode;
        updateMode();
    }

    /**
     * Update the drawable on mode change.
     */
    private void updateMode() {
        Drawable drawable = null;

        if (objectAnimator != null) {
            objectAnimator.cancel();
            resumeOnAttach = false;
        }

        switch (mode) {
            case SpinnerMode.progress: {
                drawable = getSpinnerDrawable(progressDrawableRes);
                animateSpinner(drawable);
            }

                break;

            case SpinnerMode.success:
                drawable = getStatusDrawable(successDrawableRes);
                break;

            case SpinnerMode.error:
                drawable = getStatusDrawable(errorDrawableRes);
                break;

            case SpinnerMode.warning:
                drawable = getStatusDrawable(warningDrawableRes);
                break;

            case SpinnerMode.none:
                drawable = getStatusDrawable(noneDrawableRes);
                break;

            // An unknown mode leaves the drawable null, so the previous image stays on screen.
            default:
                break;
        }

        // A missing drawable for the new mode keeps the old image. For example, switching to
        // success with no success drawable keeps showing the spinner.
        if (drawable != null) {
            setImageDrawable(drawable);
        }
    }

    /**
     * Animate the level of the drawable, which causes the drawable to rotate.
     * @param drawable Spinner drawable that will be animated.
     */
    private void animateSpinner(Drawable drawable) {
        if (drawable == null) {
            return;
        }

        // Drawable levels run from 0 to 10000, and RotateDrawable maps that range onto
        // fromDegrees..toDegrees, so 10000 is 360 degrees: one full turn every 2000 ms.
        objectAnimator = ObjectAnimator.ofInt(drawable, "level", 0, 10000).setDuration(2000);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // A linear interpolator keeps the speed constant, and each repeat restarts at 0 degrees,
        // which looks the same as 360, so the loop has no visible jump.
        objectAnimator.setInterpolator(new LinearInterpolator());

        // With autoStart off, the animator is built but stays idle until start() is called.
        if (autoStart) {
            objectAnimator.start();
        }
    }

    /**
     * Returns the drawable based on the id.
     * @param drawableId Id of the drawable.
     * @return drawable based on the given id.
     */
    private Drawable getStatusDrawable(@DrawableRes int drawableId) {
        if (drawableId == 0) {
            return null;
        } else {
            return ContextCompat.getDrawable(getContext(), drawableId);
        }
    }

    /**
     * Creates a Rotate drawable with attributes.
     * @param drawableId Resource id of the source drawable.
     * @return RotateDrawable based on the source drawable.
     */
    private Drawable getSpinnerDrawable(@DrawableRes int drawableId) {
        if (drawableId == 0) {
            return null;
        }

        // mutate() gives this view its own drawable state, so changes here do not reach other
        // drawables loaded from the same resource.
        Drawable source = ContextCompat.getDrawable(getContext(), drawableId).mutate();

        RotateDrawable rotateDrawable = new RotateDrawable();
        rotateDrawable.setDrawable(source);
        // The pivot values are fractions of the bounds, so 0.5 on both axes rotates around the
        // center.
        rotateDrawable.setPivotX(0.5f);
        rotateDrawable.setPivotY(0.5f);
        rotateDrawable.setFromDegrees(0);
        rotateDrawable.setToDegrees(360);

        return rotateDrawable;
    }

    /**
     * Starts the spinner animation, if one has been created.
     */
    public void start() {
        // Does nothing until progress mode with a progress drawable has created an animator.
        if (objectAnimator != null) {
            objectAnimator.start();
        }
    }

    /**
     * Stops the running animation.
     */
    public void stop() {
        if (objectAnimator != null) {
            // Cancelling leaves the drawable at its current angle; a later start() runs again from
            // level 0.
            objectAnimator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach && objectAnimator != null) {
            resumeOnAttach = false;
            objectAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        resumeOnAttach = objectAnimator != null && objectAnimator.isStarted();
        stop();
        super.onDetachedFromWindow();
    }

    /**
     * Retention is SOURCE, so this is checked only by lint; setMode accepts any int at runtime.
     */
    @IntDef({SpinnerMode.progress, SpinnerMode.success, SpinnerMode.error, SpinnerMode.warning,
        SpinnerMode.none})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }

    /**
     * Spinner mode constants.
     */
    public interface SpinnerMode {
        /**
         * The raw integer read from the XML mode attribute is compared directly against these
         * values.
         */
        int progress = 0;
        int success = 1;
        int error = 2;
        int warning = 3;
        int none = 4;
    }
}
