/*
 * A touch-driven slider view base that turns a finger position along one axis into a value snapped
 * to steps between a minimum and a maximum. Touch events go from onTouchEvent to down, move and up
 * handlers that press, drag and release the thumb. A drag turns a pixel delta into a value delta
 * through geometry hooks (getRelevantCoordinate, getDeltaPosition, getSlidingLength,
 * getPositionForCurrentValue), which return zero or false here. A Handler-based long-press timer
 * runs alongside the drag and, once it fires, ignores moves for 750 ms. Listeners hear of value
 * changes, reaching the minimum end, range changes, and press, release and move actions.
 */
package com.galvemex.mobilesdk.sharedui.slider.base;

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

import com.galvemex.mobilesdk.sharedui.R;
import com.galvemex.mobilesdk.sharedui.slider.base.listeners.OnControlMinValueSelectedListener;
import com.galvemex.mobilesdk.sharedui.slider.base.listeners.OnControlValueChangedListener;
import com.galvemex.mobilesdk.sharedui.slider.base.listeners.OnDiscreteRangeChangedListener;
import com.galvemex.mobilesdk.sharedui.slider.base.listeners.OnLongPressListener;
import com.galvemex.mobilesdk.sharedui.slider.base.listeners.UserActionListener;
import com.galvemex.mobilesdk.sharedui.slider.drawingkit.DrawingKit;
import com.galvemex.mobilesdk.sharedui.slider.drawingkit.PaintCodeShadow;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps the value in value units and the thumb position in pixels along the sliding axis; both are
 * synced through getPositionForCurrentValue except during a drag, where the position follows the
 * finger and the value snaps to steps.
 */
public class SliderControlBase extends View {

    /**
     * Converted to px in initializeSlider and combined with the thumb radius through Math.max, so
     * the touch target is never smaller than the drawn thumb.
     */
    private static final float MINIMUM_TARGET_RADIUS_DP = 48;
    /**
     * Added to the thumb radius in getSlidingMargin to keep the thumb off the view edge.
     */
    private static final float PADDING_DP = 9;
    protected static final float ICON_SCALE_FACTOR = 0.85f;

    protected Paint thumbFillPaint;
    protected Paint slidePaint;

    /**
     * Every constructor calls getControlAttributes, which overwrites these colours with its own
     * black or white fallbacks; only the tick colours keep these initial values.
     */
    protected int maximumTrackColor = DrawingKit.controlGray;
    protected int minimumTrackColor = DrawingKit.pHGraphite;
    protected int tickColor = DrawingKit.controlGray;
    protected int thumbColor = DrawingKit.white;
    protected int maximumTrackColorDisabled = DrawingKit.controlGray35;
    protected int minimumTrackColorDisabled = DrawingKit.phonakGreen35;
    protected int tickColorDisabled = DrawingKit.controlGray35;
    protected int thumbColorDisabled = DrawingKit.disabledWhite;

    protected Bitmap normalImage;
    protected Bitmap pressedImage;
    protected Bitmap disabledImage;

    protected int bitmapSize;

    /**
     * Created lazily by getCurrentFrame from the view size; updateSliderValue passes this field
     * itself, not getCurrentFrame(), to the geometry hooks.
     */
    private RectF currentFrame;


    protected boolean isThumbPressed = false;
    protected boolean allowTapToSetValue = false;

    protected float minimumValue;
    protected float maximumValue;
    protected float stepSize;
    /**
     * Value units, kept inside minimumValue..maximumValue by setCurrentValue.
     */
    protected float currentValue;
    /**
     * Pixel coordinate of the thumb along the axis that getRelevantCoordinate measures.
     */
    protected float currentPosition;

    protected float thumbRadiusPx;
    protected float targetRadiusPx;
    protected float paddingPx;

    /**
     * Gap between finger and thumb position at press, subtracted on each move so the thumb does
     * not jump under the finger; set to 0 for a tap outside the target zone.
     */
    protected float touchOffset;

    protected float trackThicknessPx;
    protected float minTrackThicknessPx;

    protected float shadowRadius;
    protected float shadowOffset;
    protected PaintCodeShadow thumbShadow;
    protected PaintCodeShadow thumbShadowDisabled;

    protected float tickOffsetPx;
    protected float tickWidthPx;
    protected float tickHeightPx;

    protected RectF thumbRect;

    private OnControlValueChangedListener valueChangedListener;
    private OnControlMinValueSelectedListener minValueSelectedListener;
    private OnDiscreteRangeChangedListener discreteRangeChangedListener;
    private UserActionListener userActionListener;

    /**
     * Start point of the current touch, used to cancel the long press once the finger drifts too
     * far.
     */
    private float initialTouchX, initialTouchY;

    /**
     * Milliseconds moves stay ignored after a long press fires.
     */
    protected final int suppressMoveActionAfterLongPressDuration = 750;
    /**
     * Pixels the finger may move along the sliding axis before a pending long press is cancelled.
     */
    protected final int longPressRadiusInaccuracyThreshold = 10;

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so both runnables
     * run on the view's thread.
     */
    private final Handler handler = new Handler();
    private OnLongPressListener onLongPressListener;


    /**
     * Set by the long-press runnable and cleared by postLongPressRunnable; while set, onTouchEvent
     * consumes moves without moving the thumb.
     */
    private AtomicBoolean suppressMoveAction = new AtomicBoolean(false);

    private final Runnable postLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            suppressMoveAction.set(false);
        }
    };

    private final Runnable longPressedRunnable = new Runnable() {
        @Override
        public void run() {
            if (onLongPressListener != null) {
                onLongPressListener.onLongPress();
                // Prevent a longTap from beeing also a simple tap on the thumb.
                // Moving the finger slightly while the long-click is detected
                // would otherwise set the thumb-value to the clicked position which
                // is not always desired.
                suppressMoveAction.set(true);
                // This is needed on some devices to disable the suppressMoveAction after
                // the current touch-event has ended, to be able to also handle any
                // subsequently incoming events.
                handler.postDelayed(postLongPressRunnable, suppressMoveActionAfterLongPressDuration);
            }
        }
    };

    public SliderControlBase(Context context) {
        super(context);
        initializeSlider(context, null, 0);
    }

    public SliderControlBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeSlider(context, attrs, 0);
    }

    public SliderControlBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeSlider(context, attrs, defStyleAttr);
    }

    public void setValueChangedListener(OnControlValueChangedListener listener) {
        this.valueChangedListener = listener;
    }

    public void setMinValueSelectedListener(OnControlMinValueSelectedListener minValueSelectedListener) {
        this.minValueSelectedListener = minValueSelectedListener;
    }

    public void setDiscreteRangeChangedListener(OnDiscreteRangeChangedListener listener) {
        this.discreteRangeChangedListener = listener;
    }

    public void setUserActionListener(UserActionListener userActionListener) {
        this.userActionListener = userActionListener;
    }

    public void setLongPressListener(OnLongPressListener onLongPressListener) {
        this.onLongPressListener = onLongPressListener;
    }

    /**
     * Ignores a value equal to the current one or outside the range, e.g. 12 in a 0..10 range.
     * With the thumb up, the value and position both move and the view redraws, but no listener
     * fires. With the thumb held, only user changes are taken, the position is left to the finger,
     * and the value listener is notified.
     */
    public void setCurrentValue(float value, boolean changeByUser) {
        if (value == currentValue || !isInRange(value)) {
            return;
        }
        if (!isThumbPressed) {
            currentValue = value;
            currentPosition = getPositionForCurrentValue();
            invalidate();
            requestLayout();
        }
        else if (changeByUser){
            currentValue = value;
            if (valueChangedListener != null) {
                valueChangedListener.onValueChanged(currentValue);
            }
        }
    }

    public float getCurrentValue() {
        return currentValue;
    }

    public boolean getIsThumbPressed() {
        return isThumbPressed;
    }

    public float getThumbStartPosition() {
        return thumbRect != null ? thumbRect.top : 0;
    }

    public float getThumbRadiusPx() {
        return thumbRadiusPx;
    }

    /**
     * Updates only the fields that differ, then applies the current value with changeByUser false,
     * so it is dropped while the thumb is held. The range listener fires on every call, even when
     * nothing changed.
     */
    public void setDiscreteRange(DiscreteRange discreteRange) {
        boolean valuesChanged = false;

        // Read before the bounds change: a previously empty range with value 0 means no position
        // has been computed from a real range yet, so it is recomputed afterwards.
        boolean resetPosition = minimumValue == maximumValue && currentValue == 0;

        if (minimumValue != discreteRange.getMinimum()) {
            minimumValue = discreteRange.getMinimum();
            valuesChanged = true;
        }

        if (this.maximumValue != discreteRange.getMaximum()) {
            maximumValue = discreteRange.getMaximum();
            valuesChanged = true;
        }

        if (this.stepSize != discreteRange.getStepSize()) {
            this.stepSize = discreteRange.getStepSize();
            valuesChanged = true;
        }

        // Runs after the bounds are updated so isInRange checks the new minimum and maximum.
        this.setCurrentValue(discreteRange.getCurrent(), false);

        if (resetPosition){
            this.currentPosition = getPositionForCurrentValue();
        }

        if (valuesChanged){
            invalidate();
            requestLayout();
        }

        if (discreteRangeChangedListener != null) {
            discreteRangeChangedListener.onDiscreteRangeChanged(discreteRange);
        }
    }

    /**
     * Reads the Slider styleable attributes; the dimension fallbacks 24 and 4 are raw pixels,
     * because getDimension returns the fallback unconverted. The track thicknesses are truncated
     * to whole pixels, and the minimum thickness falls back to the track thickness. recycle runs
     * in finally so the TypedArray is released even if a read throws.
     */
    protected void getControlAttributes(Context context, AttributeSet attributeSet, int defStyle){
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.Slider, defStyle, 0);
        try{
            maximumTrackColor = array.getColor(R.styleable.Slider_maxTrackColor, Color.BLACK);
            minimumTrackColor = array.getColor(R.styleable.Slider_minTrackColor, Color.BLACK);
            thumbColor = array.getColor(R.styleable.Slider_thumbColor, Color.WHITE);
            maximumTrackColorDisabled = array.getColor(R.styleable.Slider_maxTrackColorDisabled, Color.BLACK);
            minimumTrackColorDisabled = array.getColor(R.styleable.Slider_minTrackColorDisabled, Color.BLACK);
            thumbColorDisabled = array.getColor(R.styleable.Slider_thumbColorDisabled, Color.WHITE);
            stepSize = array.getFloat(R.styleable.Slider_stepSize, 1);
            thumbRadiusPx = array.getDimension(R.styleable.Slider_thumbRadius, 24);
            trackThicknessPx = (int)array.getDimension(R.styleable.Slider_trackThickness, 4);
            minTrackThicknessPx = (int)array.getDimension(R.styleable.Slider_minTrackThickness, trackThicknessPx);
            allowTapToSetValue = array.getBoolean(R.styleable.Slider_allowTapToSetValue, false);
            shadowRadius = array.getDimension(R.styleable.Slider_shadowRadius, DrawingKit.convertDPtoPX(context, 8));
            shadowOffset = array.getDimension(R.styleable.Slider_shadowOffset, DrawingKit.convertDPtoPX(context, 4));
        }
        finally {
            array.recycle();
        }
    }

    /**
     * Whichever of the two track thicknesses is thicker.
     */
    protected float getLargestTrackThickness(){
        return Math.max(trackThicknessPx, minTrackThicknessPx);
    }

    /**
     * Schedules the long-press callback after the system long-press timeout and stores the touch
     * start for the drift check.
     */
    protected void startLongTouchEvent(MotionEvent event){
        handler.postDelayed(longPressedRunnable, ViewConfiguration.getLongPressTimeout());
        initialTouchX = event.getX();
        initialTouchY = event.getY();
    }

    /**
     * Cancels the pending long press when the touch ends or moves more than the threshold along
     * the axis; e.g. a start at 100 and a move to 115 gives a delta of 15 > 10, so it is
     * cancelled.
     */
    protected void finishLongTouchEvent(MotionEvent event){
        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Used to disable long click when the thumb is released.
            handler.removeCallbacks(longPressedRunnable);
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE
                && getMoveDeltaFromLastLongPress(event) > longPressRadiusInaccuracyThreshold) {
            // Check the distance the finger moved since the last long touch event
            // and disable long click if it's above threshold.
            handler.removeCallbacks(longPressedRunnable);
        }
    }

    /**
     * Only the sliding-axis coordinate counts, so drift across the track does not cancel a long
     * press.
     */
    private float getMoveDeltaFromLastLongPress(MotionEvent event) {
        return Math.abs(getRelevantCoordinate(event.getX(), event.getY())
                - getRelevantCoordinate(initialTouchX, initialTouchY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled slider's touches pass to other views.
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event.getX(), event.getY());
                startLongTouchEvent(event);
                return true;

            case MotionEvent.ACTION_MOVE:
                finishLongTouchEvent(event);
                // finishLongTouchEvent still runs first, so a move during suppression can cancel a
                // pending long press, but it never moves the thumb.
                if (suppressMoveAction.get()) return true;
                onActionMove(event.getX(), event.getY());
                // Stops a scrolling parent from taking the gesture once a drag has begun.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishLongTouchEvent(event);
                // Gives touch interception back to the parent when the gesture ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                onActionUp(event.getX(), event.getY());
                return true;
        }

        return false;
    }

    protected RectF getCurrentFrame() {
        if (currentFrame == null)
            currentFrame = new RectF(0, 0, this.getWidth(), this.getHeight());
        return currentFrame;
    }

    /**
     * Only the first non-empty frame recomputes the position from the value; later frames keep the
     * current position.
     */
    protected void setCurrentFrame(RectF frame) {
        boolean firstTime = currentFrame == null || currentFrame.isEmpty();

        currentFrame = frame;

        if (firstTime) {
            currentPosition = getPositionForCurrentValue();
        }
    }

    /**
     * Distance from the view edge to where the thumb centre can start, e.g. a 24 px thumb radius
     * plus the converted 9 dp padding.
     */
    public float getSlidingMargin() {
        return thumbRadiusPx + paddingPx;
    }

    protected float getValueRange() {
        return maximumValue - minimumValue;
    }

    /**
     * An empty range (minimum equal to maximum) gives no thumb.
     */
    protected boolean couldDrawThumb() {
        return getValueRange() != 0;
    }

    /**
     * True when the position lies outside margin..margin+slidingLength, the span the thumb centre
     * may occupy.
     */
    protected boolean isPositionOutOfBounds(RectF frame){
        float margin = getSlidingMargin();
        return currentPosition < margin
                || currentPosition > margin + getSlidingLength(frame);
    }

    private boolean isInRange(float value){
        return value >= minimumValue && value <= maximumValue;
    }

    private void initializeSlider(Context context, AttributeSet attrs, int defStyle) {
        // Every slider draws in a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        getControlAttributes(context, attrs, defStyle);

        // The dp constant is cast to int before conversion, so any fraction is dropped.
        paddingPx = DrawingKit.convertDPtoPX(getContext(), (int) PADDING_DP);
        targetRadiusPx = Math.max(DrawingKit.convertDPtoPX(context, (int) MINIMUM_TARGET_RADIUS_DP), thumbRadiusPx);

        initShadow();

        thumbFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbFillPaint.setStyle(Paint.Style.FILL);

        slidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        slidePaint.setStyle(Paint.Style.FILL);
    }

    private void initShadow() {
        // Alpha 89 of 255 is about 35% black for the enabled shadow; 26 is about 10% for the
        // disabled one.
        int shadowColor = Color.argb(89, 0, 0, 0);
        thumbShadow = new PaintCodeShadow(shadowColor, 0, shadowOffset, shadowRadius);
        int disabledShadowColor = Color.argb(26, 0, 0, 0);
        thumbShadowDisabled = new PaintCodeShadow(disabledShadowColor, 0, shadowOffset, shadowRadius);
    }

    /**
     * Returns a snapped value rather than an index: e.g. step 0.5 and value 1.3 give markers 1.0
     * and 1.5, distances 0.3 and 0.2, so 1.5. The int cast rounds toward zero, so the second
     * marker lies away from zero and wins ties; steps count from 0, not from the minimum, before
     * clamping to the range.
     */
    private float getClosestTickIndex(float value) {
        float leftMarker = ((int) (value / stepSize)) * stepSize;
        float rightMarker = leftMarker + (value < 0 ? -1 : 1) * stepSize;

        float result = Math.abs(value - leftMarker) < Math.abs(value - rightMarker) ? leftMarker : rightMarker;

        return Math.max(minimumValue, Math.min(result, maximumValue));
    }

    /**
     * Geometry hooks return neutral results here, so this base alone never enters a target zone or
     * moves the thumb by drag.
     */
    protected boolean isInTargetZone(float eventX, float eventY) {
        return false;
    }

    protected float getRelevantCoordinate(float eventX, float eventY) {
        return 0f;
    }

    protected float getSlidingLength(RectF frame) {
        return 0f;
    }

    protected float getPositionForCurrentValue() {
        return 0;
    }

    /**
     * Outside the target zone a press happens only when tap-to-set is on, with zero offset so the
     * first move puts the thumb at the finger. Inside, the offset keeps the grab point stable, and
     * a held thumb is not pressed twice.
     */
    private void onActionDown(float eventX, float eventY) {
        if (!isInTargetZone(eventX, eventY)){
            if (allowTapToSetValue) {
                touchOffset = 0;
                pressThumb();
            }
        }
        else if (!isThumbPressed) {
            touchOffset = getRelevantCoordinate(eventX, eventY) - currentPosition;
            pressThumb();
        }
    }

    private void onActionUp(float eventX, float eventY) {
        if (isThumbPressed) {
            releaseThumb();
        }
    }

    private void onActionMove(float eventX, float eventY) {
        if (isThumbPressed) {
            // With tap-to-set, an offset of a thumb radius or more snaps the thumb to the finger;
            // e.g. radius 24 and a press 30 px from the centre inside a 48 px target.
            if (allowTapToSetValue && Math.abs(touchOffset) >= thumbRadiusPx) {
                currentPosition = getRelevantCoordinate(eventX, eventY);
            } else {
                currentPosition = getRelevantCoordinate(eventX, eventY) - touchOffset;
            }
            updateSliderValue();
            calculateThumbRect();
            if (userActionListener != null) {
                // 2: thumb moved
                userActionListener.onUserAction(2);
            }
        }
    }

    /**
     * Scales the pixel delta by the value range over the axis length, e.g. range 0..100, a 500 px
     * axis and 25 px give +5, so 40 becomes 45 before snapping. The min-end listener then fires on
     * every move, selected or unselected.
     */
    private void updateSliderValue() {
        float deltaPosition = getDeltaPosition(currentFrame);
        float axisLength = getSlidingLength(currentFrame);

        float deltaValue = getValueRange() * deltaPosition / axisLength;
        float newValue = currentValue + deltaValue;

        newValue = getClosestTickIndex(newValue);

        setCurrentValue(newValue, true);

        if (minValueSelectedListener != null){
            if (getIsCurrentPositionAtMinEndRange()) {
                minValueSelectedListener.onMinValueSelected();
            }
            else {
                minValueSelectedListener.onMinValueUnselected();
            }
        }

        // At either end of the range, a finger past the track end pulls the position back to the
        // value's position so the thumb stays within its span.
        if ((newValue == maximumValue || newValue == minimumValue) && isPositionOutOfBounds(currentFrame)) {
            currentPosition = getPositionForCurrentValue();
        }

        invalidate();
    }

    /**
     * Further hooks returning neutral results here.
     */
    protected boolean getIsCurrentPositionAtMinEndRange() {
        return false;
    }

    protected float getDeltaPosition(RectF frame) {
        return 0f;
    }

    /**
     * Action code 0 reports a press; invalidate redraws the thumb in its pressed state.
     */
    private void pressThumb() {
        isThumbPressed = true;

        if (userActionListener != null) {
            // 0: thumb pressed
            userActionListener.onUserAction(0);
        }
        invalidate();
    }

    /**
     * Action code 1 reports a release.
     */
    private void releaseThumb() {
        isThumbPressed = false;

        if (userActionListener != null) {
            // 1: thumb released
            userActionListener.onUserAction(1);
        }
        invalidate();
    }

    /**
     * Changes only the enabled-state colours; the disabled colours stay as read from attributes.
     */
    public void updateColors(int thumbColor, int maxTrackColor, int minTrackColor) {
        this.thumbColor = thumbColor;
        this.maximumTrackColor = maxTrackColor;
        this.minimumTrackColor = minTrackColor;

        invalidate();
    }

    /**
     * Empty here; overrides refresh thumbRect, which getThumbStartPosition reads, after each drag
     * step.
     */
    protected void calculateThumbRect(){

    }

    public int getThumbColor() {
        return thumbColor;
    }

    public int getMaximumTrackColorDisabled() {
        return maximumTrackColorDisabled;
    }

    public int getMinimumTrackColorDisabled() {
        return minimumTrackColorDisabled;
    }

    public float getMinimumValue() {
        return minimumValue;
    }

    public float getMaximumValue() {
        return maximumValue;
    }

}
