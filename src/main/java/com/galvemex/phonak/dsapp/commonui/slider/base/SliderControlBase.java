/*
 * Base Android view for a slider. It reads its colours, sizes and step from styled attributes,
 * keeps a value range, and turns touch drags into a thumb position and a value snapped to a tick.
 * Touch handling runs from onTouchEvent to onActionDown, which presses the thumb, then
 * onActionMove, which moves currentPosition and calls updateSliderValue to snap and publish the
 * value, and finally up or cancel, which releases it. The geometry hooks, such as
 * getRelevantCoordinate, getSlidingLength, getPositionForCurrentValue, getDeltaPosition and
 * isInTargetZone, return fixed defaults here and are protected so they can be overridden.
 * currentPosition, currentValue, isThumbPressed and currentFrame are shared by all these steps.
 */
package com.galvemex.phonak.dsapp.commonui.slider.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.mobilesdk.sharedui.slider.base.listeners.OnControlValueChangedListener;
import com.galvemex.phonak.dsapp.commonui.slider.base.listeners.OnDiscreteRangeChangedListener;
import com.galvemex.mobilesdk.sharedui.slider.base.listeners.UserActionListener;
import com.galvemex.mobilesdk.sharedui.slider.drawingkit.DrawingKit;
import com.galvemex.mobilesdk.sharedui.slider.drawingkit.PaintCodeShadow;

import java.util.concurrent.atomic.AtomicBoolean;

public class SliderControlBase extends View {

    protected Bitmap pressedImage;
    protected Bitmap disabledImage;
    protected Bitmap normalImage;
    protected int bitmapSize;

    /**
     * Each of these listeners is optional: every place that notifies one checks it for null first.
     */
    private UserActionListener userActionListener;
    private OnControlValueChangedListener valueChangedListener;
    private OnDiscreteRangeChangedListener discreteRangeChangedListener;

    // Currently chosen slide item position in view coordinates.
    protected float currentPosition;
    // Current value chosen as slide position.
    protected float currentValue;

    /**
     * Built lazily from the view size by getCurrentFrame and replaced by setCurrentFrame;
     * updateSliderValue reads the field directly.
     */
    private RectF currentFrame;

    protected Paint slidePaint;

    protected float paddingPx;                 // Minimum padding in pixels.
    /**
     * Set in initializeSlider to the larger of 48dp and the thumb radius.
     */
    protected float targetRadiusPx;
    protected float thumbRadiusPx;
    protected float trackThicknessPx;          // Actual thickness of track.
    protected float minTrackThicknessPx;       // Minimum thickness of track (actual thickness should be at least this value).
    protected float tickHeightPx;              // Minimum height of ticks.
    protected float tickWidthPx;               // Minimum width of ticks.
    protected float tickOffsetPx;              // Minimum distance between tick and track end.

    /**
     * getControlAttributes, called from every constructor, overwrites these initial colours with
     * the styled value or its fallback.
     */
    protected int maximumTrackColor = DrawingKit.controlGray;   // Region of the track on the maximum side of the thumb
    protected int minimumTrackColor = DrawingKit.pHGraphite;    // Region of the track on the minimum side of the thumb
    protected int tickColor = DrawingKit.controlGray;           // Color of ticks on the track.
    protected int thumbColor = DrawingKit.white;

    protected int maximumTrackColorDisabled = DrawingKit.controlGray35;
    protected int minimumTrackColorDisabled = DrawingKit.phonakGreen35;
    protected int thumbColorDisabled = DrawingKit.disabledWhite;

    /**
     * Read from attributes before initShadow runs, because both shadows are built from these two
     * values.
     */
    protected float shadowRadius;
    protected float shadowOffset;
    protected PaintCodeShadow thumbShadow;
    protected PaintCodeShadow thumbShadowDisabled;
    protected RectF thumbRect;
    protected Paint thumbFillPaint;

    protected float touchOffset;  // The difference between the position of the touch event and the thumb center point.
    protected boolean isThumbPressed = false; // Whether or not the thumb icon was pressed.

    /**
     * When true, a touch outside the target zone still presses the thumb, with a zero touch
     * offset.
     */
    protected boolean allowTapToSetValue = false;

    // Movement away from the initial touch position beyond this threshold cancels a pending long press.
    protected final int longPressRadiusInaccuracyThreshold = 10;

    /// Indicates whether the move action after ACTION_DOWN should be ignored.
    private AtomicBoolean suppressMoveAction = new AtomicBoolean(false);

    /// Keeps track of the long press runnable so it can be removed.
    private final Handler handler = new Handler();
    /**
     * Posted on ACTION_DOWN after the system long-press timeout and removed on up, cancel or a
     * large enough move; the same final instance is needed so removeCallbacks can find it.
     */
    private final Runnable longPressedRunnable = () -> {
    };

    protected float minimumValue;  // Minimum value of range (could be fractional).
    protected float maximumValue;  // Maximum value of range (could be fractional).
    protected float stepSize;      // Size of interval of ticks on the track.

    /**
     * Lower bound for the touch target radius; it is truncated to int before the dp conversion.
     */
    private static final float MINIMUM_TARGET_RADIUS_DP = 48;
    protected static final float ICON_SCALE_FACTOR = 0.85f;
    private static final float PADDING_DP = 9; // Minimum padding in dp.

    /**
     * All three constructors finish in initializeSlider, so attributes and paints are always set
     * up before first use.
     */
    public SliderControlBase(Context context) { super(context); initializeSlider(context, null, 0);}

    public SliderControlBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeSlider(context, attrs, 0);
    }

    public SliderControlBase(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initializeSlider (context, attrs, defStyleAttr);
    }

    public void setValueChangedListener(OnControlValueChangedListener listener) {
        valueChangedListener = listener;
    }

    public void setDiscreteRangeChangedListener(OnDiscreteRangeChangedListener listener) {
        discreteRangeChangedListener = listener;
    }

    public void setUserActionListener(UserActionListener listener) {
        userActionListener = listener;
    }

    /**
     * Values equal to the current one or outside [minimumValue, maximumValue] are dropped; for
     * example, with a range of 0..10, a value of 12 does nothing. When the thumb is not pressed,
     * the value and position are updated and redrawn without calling the listener. While the thumb
     * is pressed, only calls with notifyListeners true store the value and notify. Programmatic
     * updates with false are therefore lost during a drag.
     */
    public void setCurrentValue (float value, boolean notifyListeners) {
        if (value != currentValue && isInRange(value)) {
            if (!isThumbPressed) {
                currentValue = value;
                currentPosition = getPositionForCurrentValue(); // Update slider position if needed
                invalidate();
                requestLayout();
            } else if (notifyListeners) {
                // When a new value is set by moving the sliding icon, we must not update the slider's position or redraw.
                // Because of some edge cases, the value obtained from the slide position can be slightly different from
                // the current position.
                currentValue = value;

                if (valueChangedListener != null) {
                    valueChangedListener.onValueChanged(currentValue);
                }
            }
        }
    }

    public float getCurrentValue () {
        return currentValue;
    }

    /**
     * Returns 0 until calculateThumbRect has produced thumbRect.
     */
    public float getThumbStartPosition(){
        if(thumbRect!=null){
            return thumbRect.top;
        }
        return 0;
    }

    public float getThumbRadiusPx(){
        return thumbRadiusPx;
    }

    /**
     * Bounds and step are updated before the value is applied, so the range check in
     * setCurrentValue uses the new bounds. A redraw and relayout happen only if one of those three
     * changed.
     */
    public void setDiscreteRange(DiscreteRange range) {
        boolean hasChanged = false;

        // True for a fresh view whose fields are all still zero. In that state setCurrentValue may
        // skip an equal value, so the position has to be recomputed explicitly below.
        boolean hasInitialData = minimumValue == maximumValue && currentValue == 0;

        if (minimumValue != range.getMinimum()) {
            minimumValue = range.getMinimum();
            hasChanged = true;
        }

        if (maximumValue != range.getMaximum()) {
            maximumValue = range.getMaximum();
            hasChanged = true;
        }

        if (stepSize != range.getStepSize()) {
            stepSize = range.getStepSize();
            hasChanged = true;
        }

        setCurrentValue(range.getCurrent(), false);

        if (hasInitialData) {
            currentPosition = getPositionForCurrentValue();
        }

        if (hasChanged) {
            invalidate();
            requestLayout();
        }

        // Called on every invocation, even when nothing changed.
        if (discreteRangeChangedListener != null) {
            discreteRangeChangedListener.onDiscreteRangeChanged(range);
        }
    }

    /**
     * This method reads color settings from styleable attributes
     */
    protected void getControlAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Uses defStyleAttr with no default style resource; the finally block recycles the array
        // even if a read throws.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.Slider, defStyle, 0);

        try {
            maximumTrackColor = arr.getColor(R.styleable.Slider_maximumTrackColor, Color.BLACK);
            minimumTrackColor = arr.getColor(R.styleable.Slider_minimumTrackColor, Color.BLACK);
            thumbColor = arr.getColor(R.styleable.Slider_thumbColor, Color.WHITE);

            maximumTrackColorDisabled = arr.getColor(R.styleable.Slider_maximumTrackColorDisabled, Color.BLACK);
            minimumTrackColorDisabled = arr.getColor(R.styleable.Slider_minimumTrackColorDisabled, Color.BLACK);
            thumbColorDisabled = arr.getColor(R.styleable.Slider_thumbColorDisabled, Color.WHITE);

            stepSize = arr.getFloat(R.styleable.Slider_stepSize, 1.0f);

            // The fallback of 24 is already in pixels, because getDimension returns its default
            // unconverted.
            thumbRadiusPx = arr.getDimension(R.styleable.Slider_thumbRadius, 24);

            // Both thicknesses are truncated to whole pixels. The minimum defaults to the actual
            // thickness, so getLargestTrackThickness equals trackThicknessPx unless
            // minTrackThickness is set.
            trackThicknessPx = (int)arr.getDimension(R.styleable.Slider_trackThickness, 4);
            minTrackThicknessPx = (int)arr.getDimension(R.styleable.Slider_minTrackThickness, trackThicknessPx);

            allowTapToSetValue = arr.getBoolean(R.styleable.Slider_allowTapToSetValue, false);

            // Unlike the thumb radius, the shadow fallbacks are converted from dp (8dp and 4dp).
            shadowRadius = arr.getDimension(R.styleable.Slider_shadowRadius, DrawingKit.convertDPtoPX(context, 8));
            shadowOffset = arr.getDimension(R.styleable.Slider_shadowOffset, DrawingKit.convertDPtoPX(context, 4));
        } finally {
            arr.recycle();
        }
    }

    protected float getLargestTrackThickness() {
        return Math.max(this.trackThicknessPx, this.minTrackThicknessPx);
    }

    /**
     * Stores the down point so later moves can be measured against it.
     */
    protected void startLongTouchEvent(MotionEvent event) {
        handler.postDelayed(longPressedRunnable, ViewConfiguration.getLongPressTimeout());
        initialTouchX = event.getX();
        initialTouchY = event.getY();
    }

    private float initialTouchX;
    private float initialTouchY;
    /**
     * Maps a touch point to the single coordinate that is compared with currentPosition. Here it
     * returns 0, so touch offsets and move deltas computed in this class come out as 0.
     */
    protected float getRelevantCoordinate(float xEvent, float yEvent) {
        return  0.0f;
    };

    /**
     * Up and cancel always remove the pending runnable; a move removes it only when its distance
     * exceeds longPressRadiusInaccuracyThreshold.
     */
    protected void finishLongTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Finger was removed from screen
            handler.removeCallbacks(longPressedRunnable);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && getMoveDeltaFromLastLongPress(event) > longPressRadiusInaccuracyThreshold) {
            // Moving too far from the initial touch cancels the pending long press.
            handler.removeCallbacks(longPressedRunnable);
        }
    }

    /**
     * Only the relevant coordinate counts; for example, moving from 100 to 112 gives 12, which is
     * more than 10 and so cancels the pending long press.
     */
    private float getMoveDeltaFromLastLongPress(MotionEvent event) {
        float currCoord = getRelevantCoordinate(event.getX(), event.getY());
        float lastCoord = getRelevantCoordinate(initialTouchX, initialTouchY);

        return Math.abs(currCoord - lastCoord);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled slider does not consume events, so they go on to the parent.
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event.getX(), event.getY());
                startLongTouchEvent(event);
                // Returning true on down is what makes the view receive the following move and up
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                finishLongTouchEvent(event);
                if (suppressMoveAction.get()) {
                    return true;
                }

                onActionMove(event.getX(), event.getY());
                // Stops parent scroll containers from taking over the gesture while dragging; it
                // is cleared again on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_UP:
                // Fall through
            case MotionEvent.ACTION_CANCEL:
                finishLongTouchEvent(event);
                getParent().requestDisallowInterceptTouchEvent(false);

                // Checking the flag means the "up" user action fires only once per press.
                if (isThumbPressed) {
                    releaseThumb();
                }
                return true;
        }

        return false;
    }

    /**
     * If this is called before layout, the frame is 0×0; setCurrentFrame treats such an empty
     * frame as not yet created.
     */
    protected RectF getCurrentFrame() {
        if (currentFrame == null) {
            currentFrame = new RectF(0,0, getWidth(), getHeight());
        }
        return currentFrame;
    }

    /**
     * The position is recomputed only when the previous frame was null or empty, so later frame
     * changes keep the current position.
     */
    protected void setCurrentFrame(RectF frame) {
        boolean frameIsNotCreatedYet = currentFrame == null || currentFrame.isEmpty();
        currentFrame = frame;
        if (frameIsNotCreatedYet) {
            currentPosition = getPositionForCurrentValue(); // update slider position if needed
        }
    }

    protected void calculateThumbRect(){
    }

    /**
     * Because this returns false here, only allowTapToSetValue can lead to a press in this class.
     */
    protected boolean isInTargetZone(float eventX, float eventY) {
        return false;
    }


    /**
     * Gets a position of start sliding
     */
    public float getSlidingMargin() {
        // For example, a thumb radius of 24px plus 9dp of padding at density 2 (18px) gives 42px.
        return thumbRadiusPx + paddingPx;
    }

    /**
     * Gets a length of sliding
     */
    protected float getSlidingLength(RectF frame) {
        return  0;
    }

    protected float getPositionForCurrentValue() {
        return  0;
    }

    /**
     * Gets a change of sliding position in view coordinates
     */
    protected float getDeltaPosition(RectF frame) {
        return  0;
    }

    protected float getValueRange() {
        return maximumValue - minimumValue;
    }

    /**
     * False when the range is empty, for example the initial 0..0 state.
     */
    protected boolean couldDrawThumb() {
        return getValueRange() != 0;
    }

    /**
     * Out of bounds means outside [margin, margin + sliding length].
     */
    protected boolean isPositionOutOfBounds(RectF frame) {
        float left = getSlidingMargin();
        float right = left + getSlidingLength(frame);

        return currentPosition < left || currentPosition > right;
    }

    protected boolean getIsCurrentPositionAtMinEndRange() {
        return  false;
    }

    /**
     * Both ends are inclusive.
     */
    private boolean isInRange(float value) {
        return (value >= minimumValue && value <= maximumValue);
    }

    private void initializeSlider(Context context, AttributeSet attrs, int defStyle) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Must run first, because targetRadiusPx and initShadow depend on the values it reads.
        getControlAttributes(context, attrs, defStyle);

        paddingPx = DrawingKit.convertDPtoPX(getContext(), (int)PADDING_DP);

        // For example, 48dp at density 2 is 96px, which is larger than a 24px thumb radius, so the
        // target radius is 96.
        targetRadiusPx = Math.max(DrawingKit.convertDPtoPX(context, (int)MINIMUM_TARGET_RADIUS_DP), thumbRadiusPx);

        initShadow();

        thumbFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbFillPaint.setStyle(Paint.Style.FILL);

        slidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        slidePaint.setStyle(Paint.Style.FILL);
    }

    private void initShadow(){
        // An alpha of 89/255 gives about 35% black for the enabled shadow; 26/255 gives about 10%
        // for the disabled one.
        int enabledShadowColor = Color.argb(89, 0, 0, 0);
        thumbShadow = new PaintCodeShadow  (enabledShadowColor, 0, shadowOffset, shadowRadius);

        int disabledShadowColor = Color.argb(26, 0, 0, 0);
        thumbShadowDisabled = new PaintCodeShadow  (disabledShadowColor, 0, shadowOffset, shadowRadius);
    }

    /**
     * Returns a snapped value, not an index. Ticks are multiples of stepSize counted from zero,
     * not from minimumValue. For example, with step 1, 3.6 gives 4 and -2.3 gives -2, because the
     * int cast truncates toward zero; a tie such as 3.5 picks up, giving 4. The result is then
     * clamped, so 10.7 in 0..10 gives 10.
     */
    private float getClosestTickIndex(float value) {
        float down = ((int)(value / stepSize)) * stepSize;
        float up =  down + (value >= 0 ? 1 : -1) * stepSize;

        // Pick whichever neighbouring tick is closer to the value
        float tmp = Math.abs(value - down) < Math.abs(value - up) ? down : up;
        float result = Math.max (minimumValue, Math.min(tmp, maximumValue));

        return result;
    }

    private void onActionDown(float eventX, float eventY) {
        if (isInTargetZone (eventX, eventY)) {
            if (!isThumbPressed) {
                // Keeping the offset between the finger and the thumb centre stops the thumb from
                // jumping to the finger when dragging starts.
                touchOffset = getRelevantCoordinate(eventX, eventY) - currentPosition;
                pressThumb();
            }
        } else if(allowTapToSetValue){
            touchOffset = 0;
            pressThumb();
        }
    }


    private void onActionMove(float eventX, float eventY) {
        if (isThumbPressed) {
            // With tap mode on, a grab inside the target zone but at least a thumb radius from the
            // centre (for example 30px with a 24px radius) snaps the thumb centre under the
            // finger.
            if(allowTapToSetValue && Math.abs(touchOffset) >= thumbRadiusPx){
                currentPosition = getRelevantCoordinate(eventX,eventY);
            } else {
                currentPosition = getRelevantCoordinate(eventX,eventY) - touchOffset;
            }
            updateSliderValue();
            calculateThumbRect();

            if (userActionListener != null) {
                userActionListener.onUserAction(2); // drag
            }
        }
    }

    private void updateSliderValue() {
        // Turns the position change into a value change in proportion to the range. For example,
        // range 0..10, length 200 and delta 30 give 1.5; added to 4 this is 5.5, which snaps to 6.
        float deltaUserVal = getValueRange() * getDeltaPosition(currentFrame) / getSlidingLength(currentFrame);
        float newCurrentValue = getClosestTickIndex(currentValue + deltaUserVal);

        // The thumb is pressed here, so this only stores the value and notifies, leaving
        // currentPosition where the finger put it.
        setCurrentValue(newCurrentValue, true);

        // At either end of the range, a finger that has gone past the track drags the thumb off
        // it; the position is pulled back to the end value.
        if ((newCurrentValue == maximumValue || newCurrentValue == minimumValue) && isPositionOutOfBounds(currentFrame)) {
            // Drawing must be updated when value is set to the end values but on device screen sliding continues.
            currentPosition = getPositionForCurrentValue(); // update slider position
        }

        invalidate();
    }


    private void pressThumb() {
        isThumbPressed = true;
        if (userActionListener != null) {
            userActionListener.onUserAction(0); // down
        }
        invalidate();
    }

    private void releaseThumb() {
        isThumbPressed = false;
        if (userActionListener != null) {
            userActionListener.onUserAction(1); // up
        }
        invalidate();
    }

    /**
     * Only the enabled colours change; the disabled ones stay as read from attributes. It redraws
     * without a relayout.
     */
    public void updateColors(int thumbColor, int maximumTrackColor, int minimumTrackColor){
        this.thumbColor = thumbColor;
        this.maximumTrackColor = maximumTrackColor;
        this.minimumTrackColor = minimumTrackColor;
        invalidate();
    }

    public float getMinimumValue() {
        return minimumValue;
    }

    public float getMaximumValue() {
        return maximumValue;
    }

    public int getPercent() {
        // Truncated toward zero; for example, 3.7 in 0..10 gives 37. When minimum equals maximum
        // and equals the value, 0/0 is NaN and the cast gives 0.
        return (int) ((currentValue - minimumValue) / (maximumValue - minimumValue) * 100);
    }

}
