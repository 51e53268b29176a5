/*
 * Image view that shows one drawable per status mode. Attributes are read once at construction,
 * and updateMode then applies the current mode; setMode reapplies it. In progress mode the
 * drawable is wrapped in a RotateDrawable and spun by an endlessly repeating level animator. That
 * animator is paused when the view leaves the window and resumed when it returns.
 */
package com.galvemex.mobilesdk.sharedui.spinner;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.support.annotation.IntDef;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.galvemex.mobilesdk.sharedui.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Spinner layout that supports multiple states for spinning and not spinning modes
 *
 * You can set the mode programmatically, or with the help of the xml attribute mode
 */
public class StatusSpinner extends AppCompatImageView {
  public StatusSpinner(Context context) {
    this(context, null);
  }

  public StatusSpinner(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public StatusSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs, defStyleAttr);
  }

  private void init(AttributeSet attrs, int style) {
    handleAttributes(attrs, style);
    updateMode();
  }

  private void handleAttributes(AttributeSet attrs, int style) {
    // Views created in code keep the field defaults: progress mode, no drawable resources and
    // autoStart on. The view then shows nothing and has no animator until resources exist.
    if (attrs == null) return;

    // Each attribute getter falls back to the current field value, so the field initialisers act
    // as defaults. The recycle in finally releases the TypedArray even if reading throws.
    final TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.StatusSpinner, style, 0);
    try {
      mode = ta.getInteger(R.styleable.StatusSpinner_mode, mode);
      progressDrawableRes = ta.getResourceId(R.styleable.StatusSpinner_progressDrawable, progressDrawableRes);
      successDrawableRes = ta.getResourceId(R.styleable.StatusSpinner_successDrawable, successDrawableRes);
      errorDrawableRes = ta.getResourceId(R.styleable.StatusSpinner_errorDrawable, errorDrawableRes);
      warningDrawableRes = ta.getResourceId(R.styleable.StatusSpinner_warningDrawable, warningDrawableRes);
      noneDrawableRes = ta.getResourceId(R.styleable.StatusSpinner_noneDrawable, noneDrawableRes);
      autoStart = ta.getBoolean(R.styleable.StatusSpinner_autoStart, autoStart);
    } finally {
      ta.recycle();
    }
  }

  /**
   * A resource id of 0 means none was configured. The drawable getters then return null, and
   * updateMode keeps whatever image is already set.
   */
  private int progressDrawableRes = 0;
  private int successDrawableRes = 0;
  private int errorDrawableRes = 0;
  private int warningDrawableRes = 0;
  private int noneDrawableRes = 0;

  //Modes
  @IntDef({SpinnerMode.progress, SpinnerMode.success, SpinnerMode.error, SpinnerMode.warning, SpinnerMode.none})
  @Retention(RetentionPolicy.SOURCE)
  public @interface Mode {}
  /**
   * Values outside 0–4 match no case in updateMode, so the animator is cleared and the image stays
   * unchanged.
   */
  public interface SpinnerMode {
    int progress = 0;
    int success = 1;
    int error = 2;
    int warning = 3;
    int none = 4;
  }

  @Mode
  private int mode = SpinnerMode.progress;

  public void setMode(@Mode int mode) {
    this.mode = mode;
    updateMode();
  }

  private ObjectAnimator objectAnimator;
  private boolean autoStart = true;
  private boolean resumeOnAttach = false;

  private void updateMode() {
    Drawable drawable = null;
    // The previous animator is cancelled and dropped, so at most one runs. Returning to progress
    // mode builds a fresh one.
    if (objectAnimator != null) objectAnimator.cancel();
    objectAnimator = null;
    switch (mode) {
      case SpinnerMode.progress:
        drawable = getSpinnerDrawable(progressDrawableRes);
        animateSpinner(drawable);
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
    }
    // A null drawable keeps the previous mode's image visible.
    if (drawable != null) setImageDrawable(drawable);
  }

  private void animateSpinner(Drawable drawable) {
    if (drawable == null) return;

    // Levels 0 to 10000 are the Drawable's full level range. RotateDrawable maps them onto 0–360
    // degrees, giving one turn every 2000 ms at constant speed.
    objectAnimator = ObjectAnimator.ofInt(drawable, "level", 0, 10000).setDuration(2000);
    objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    objectAnimator.setInterpolator(new LinearInterpolator());
    // With autoStart off, the animator is built but stays idle until start() is called.
    if (autoStart) objectAnimator.start();
  }

  private Drawable getStatusDrawable(int id) {
    if (id == 0) return null;

    return ContextCompat.getDrawable(getContext(), id);
  }

  private Drawable getSpinnerDrawable(int id) {
    if (id == 0) return null;

    // The mutate call lets level changes on this copy avoid affecting other drawables loaded from
    // the same resource.
    Drawable drawable = ContextCompat.getDrawable(getContext(), id).mutate();
    RotateDrawable result = new RotateDrawable();
    result.setDrawable(drawable);
    // Pivot values are fractions of the bounds, so the drawable turns about its centre.
    result.setPivotX(0.5f);
    result.setPivotY(0.5f);
    result.setFromDegrees(0);
    result.setToDegrees(360);
    return result;
  }

  /**
   * Does nothing outside progress mode or when no progress drawable is configured.
   */
  public void start() {
    if (objectAnimator != null) objectAnimator.start();
  }

  /**
   * A cancelled animator is no longer started, so the detach handling will not resume it on
   * reattach.
   */
  public void stop() {
    if (objectAnimator != null) objectAnimator.cancel();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Resumes only an animation that was running at detach. The flag is cleared so a later attach
    // does not restart it.
    if (resumeOnAttach && objectAnimator != null) objectAnimator.start();
    resumeOnAttach = false;
  }

  @Override
  protected void onDetachedFromWindow() {
    // Only a running animator sets resumeOnAttach, so one stopped via stop() stays stopped.
    if (objectAnimator != null && objectAnimator.isStarted()) {
      resumeOnAttach = true;
      objectAnimator.cancel();
    }
    super.onDetachedFromWindow();
  }
}
