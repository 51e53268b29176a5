/*
 * Measures and draws a vertical slider on top of SliderControlBase. onMeasure sizes the view and
 * stores the frame. Each onDraw then recomputes the thumb Y from the current value and paints the
 * full track, the filled part below the thumb, two ticks, and the thumb with its shadow and image.
 * Values map to Y so that maximumValue sits at the top of the sliding range and minimumValue at
 * the bottom. The touch overrides here read the Y coordinate and test hits around the thumb
 * center. Subclasses can paint an icon through drawImage when no thumb bitmap applies.
 */
package com.galvemex.mobilesdk.sharedui.slider.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.galvemex.mobilesdk.sharedui.R;
import com.galvemex.mobilesdk.sharedui.slider.base.helpers.Geometry;
import com.galvemex.mobilesdk.sharedui.slider.drawingkit.DrawingKit;

import java.util.Stack;

/** Draws a vertical slider control.
 */
public class VerticalSliderControl extends SliderControlBase {
    /**
     * Read from the VerticalSlider XML attributes; the setter redraws so subclasses that check it
     * in drawImage pick up the change.
     */
    protected boolean isMicAttenuationIconShown;
    /**
     * Design frame in dp; only its height (300) is used, as the fallback height when the parent
     * gives no height constraint.
     */
    private static RectF originalFrameDP = new RectF(0, 0, 130, 300); //DP

    /**
     * Constructor used when programmatically instantiating a class
     */
    public VerticalSliderControl(Context context) {
        super(context);
    }

    /**
     * Called when creating through the UI painter - This constructor is used when creating an object using findViewById
     * or get tags from XML
     */
    public VerticalSliderControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSliderControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int defaultWidth = getDefaultWidth();
        // 300 dp converted to pixels, e.g. 900 px on a density-3 screen.
        int defaultHeight = (int) DrawingKit.convertDPtoPX(getContext(),(int)originalFrameDP.height()) ;
        int measuredWidth;
        int measuredHeight;

        // Under both AT_MOST and EXACTLY the slider takes the full offered height, so it stretches
        // to the available space instead of capping at the default.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        } else {
            measuredHeight = defaultHeight;
        }

        // Measure Width
        if (widthMode == MeasureSpec.AT_MOST) {
            // Width, unlike height, is capped at the computed default, so the control stays only
            // as wide as its thumb, touch target and ticks need.
            measuredWidth = Math.min(defaultWidth, widthSize);
        } else if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        } else {
            measuredWidth = defaultWidth;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
        // Every later position and drawing calculation reads this frame through getCurrentFrame,
        // so measurement must run before any of them gives meaningful results.
        setCurrentFrame(new RectF(0,0, measuredWidth, measuredHeight));
    }

    public boolean getIsMicAttenuationIconShown() {
        return isMicAttenuationIconShown;

    }

    /**
     * Redraws so the icon drawn by drawImage appears or disappears at once.
     */
    public void setIsMicAttenuationIconShown(boolean _isMicAttenuationIconShown) {
        isMicAttenuationIconShown = _isMicAttenuationIconShown;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSlider(canvas,getCurrentFrame());
    }


    @Override
    protected void getControlAttributes(Context context, AttributeSet attrs, int defStyle) {
        // thumbRadiusPx must already hold its final value after this call, because the bitmap size
        // below is derived from it.
        super.getControlAttributes(context, attrs, defStyle);
        //RECUPERER LE ATTRIBUT DU CUSTOM XML
        TypedArray styleAttributes = context.obtainStyledAttributes(attrs,R.styleable.VerticalSlider, 0, 0);

        // Nested try blocks recycle both TypedArrays even if reading an attribute throws.
        try {
            TypedArray sliderAttributes = context.obtainStyledAttributes(attrs, R.styleable.Slider, 0, 0);
            try {
                tickColor =sliderAttributes.getColor(R.styleable.Slider_tickColor, Color.BLACK);
                // getDimension returns these defaults unchanged as pixels when the attribute is
                // absent: 6 px wide, 1 px high, 8 px offset.
                tickWidthPx =sliderAttributes.getDimension(R.styleable.Slider_tickWidth, 6);
                tickHeightPx =sliderAttributes.getDimension(R.styleable.Slider_tickHeight, 1);
                tickOffsetPx =sliderAttributes.getDimension(R.styleable.Slider_tickOffset, 8);
            } finally {
                sliderAttributes.recycle();
            }
            Boolean useBitmap =styleAttributes.getBoolean(R.styleable.VerticalSlider_useBitmaps, false);
            if (useBitmap) {
                // Bitmaps are sized from 85% of the thumb radius, e.g. a 20 px radius gives
                // bitmapSize 17.
                bitmapSize = (int)(thumbRadiusPx * 0.85f);
                normalImage = DrawingKit.drawableToScaledBitmap(styleAttributes.getDrawable(R.styleable.VerticalSlider_thumbImageNormal), bitmapSize);
                pressedImage = DrawingKit.drawableToScaledBitmap(styleAttributes.getDrawable(R.styleable.VerticalSlider_thumbImagePressed), bitmapSize);
                disabledImage = DrawingKit.drawableToScaledBitmap(styleAttributes.getDrawable(R.styleable.VerticalSlider_thumbImageDisabled), bitmapSize);
            }
            isMicAttenuationIconShown = styleAttributes.getBoolean(R.styleable.VerticalSlider_isMicAttenuationIconShown, false);
        } finally {
            styleAttributes.recycle();
        }
    }

    @Override
    protected float getRelevantCoordinate(float eventX, float eventY) {
        // Dragging only changes the value along Y, so X is ignored.
        return eventY;
    }

    @Override
    protected float getDeltaPosition(RectF currentFrame) {
        // Pixel distance between where the current value places the thumb and where it was last
        // drawn.
        return getPositionForCurrentValue() - currentPosition;
    }

    @Override
    protected boolean isInTargetZone(float eventX, float eventY) {
        // The hit zone is a square of half-size targetRadiusPx, centered on the frame's horizontal
        // middle and the thumb Y. For example, radius 24 with width 100 accepts X from 26 to 74.
        return Math.abs(eventX - getCurrentFrame().width() / 2.0f) <= targetRadiusPx
                &&
                Math.abs(eventY - currentPosition) <= targetRadiusPx;
    }

    @Override
    protected float getPositionForCurrentValue() {
        return getPositionForValue(currentValue);
    }

    @Override
    protected float getSlidingLength(RectF currentFrame) {
        // Travel excludes the sliding margin at both ends, e.g. a 300 px height with a 20 px
        // margin gives 260 px.
        return currentFrame.height() - getSlidingMargin() * 2f;
    }

    @Override
    public boolean getIsCurrentPositionAtMinEndRange() {
        if (!couldDrawThumb()) {
            return false;
        }

        // Reference Y is the top of the sliding range plus the value span scaled by slidingLength
        // over getValueRange.
        float middlePosition = Geometry.getTopY(getCurrentFrame(), getSlidingLength(getCurrentFrame())) + (maximumValue - minimumValue) * getSlidingLength(getCurrentFrame()) / getValueRange();

        // True only when the value equals the minimum exactly and the thumb sits at or below that
        // reference Y.
        return currentValue == minimumValue && middlePosition <= currentPosition;
    }

    private float  getPositionForValue(float value) {
        RectF currentFrame = getCurrentFrame();
        float slidingLength = getSlidingLength(currentFrame);
        // Higher values sit nearer the top. With top 20, length 260, range 0 to 100 and value 25,
        // Y = 20 + 75 * 260 / 100 = 215. When no thumb can be drawn, the divisor is 1 instead of
        // the range.
        return Geometry.getTopY(currentFrame, slidingLength) + (maximumValue - value) * slidingLength / (couldDrawThumb() ? getValueRange() : 1.0f);
    }

    private int getDefaultWidth() {
        // The largest of three widths wins: the touch target diameter, the thumb diameter plus
        // padding on each side, or half the thickest track plus the tick offset and tick width.
        return (int) Math.max(targetRadiusPx * 2, Math.max((thumbRadiusPx + paddingPx) * 2,
                (getLargestTrackThickness() / 2) + tickOffsetPx + tickWidthPx));
    }

    public float getSliderLength() {
        // Rail length removes paddingPx at each end, unlike getSlidingLength, which uses the
        // sliding margin.
        return getCurrentFrame().height() - 2 * paddingPx;
    }

    protected void drawImage(Canvas context, RectF boundingFrame) {
        // drawThumb calls this only when the chosen thumb bitmap is null; subclasses override it
        // to paint inside the thumb rectangle.
        return;
    }

    /**
     * Point representing the coordinates of the top left point on the rail
     * @param sliderLength Length of the control on the widest axis
     */
    private PointF getRailTopLeft(float sliderLength) {
        return Geometry.getTopLeftPoint(
                getCurrentFrame(),
                getLargestTrackThickness(),
                sliderLength,
                getOffsetFromCenterX());
    }

    @Override
    public void calculateThumbRect() {
        // Zero is treated as not yet computed and is filled from the current value; drawSlider
        // sets the position first, so this affects other callers only.
        if (currentPosition == 0) {
            currentPosition = getPositionForCurrentValue();
        }
        PointF topLeft = getRailTopLeft(getSliderLength());
        // The thumb square is centered horizontally on the rail's middle (left edge plus half the
        // thickest track) and vertically on currentPosition. For example, radius 20 at Y 215 spans
        // 195 to 235.
        PointF start = new PointF(topLeft.x + (getLargestTrackThickness() / 2) - thumbRadiusPx, currentPosition - thumbRadiusPx);
        thumbRect = Geometry.RectF(start, thumbRadiusPx * 2, thumbRadiusPx * 2);
    }


    private void drawSlider(Canvas context, RectF boundingFrame) {
        // Starts with an identity matrix, which drawThumb copies and inverts for the shadow
        // offset.
        Stack<Matrix> localTransforms = new Stack<>();
        localTransforms.push(new Matrix());
        // Recomputed on every draw, so a value change shows without separate position bookkeeping.
        currentPosition = getPositionForCurrentValue();
        float sliderLength = getSliderLength();
        // The filled track runs from the thumb down to the bottom padding, e.g. height 300,
        // padding 20 and thumb at 215 give 65.
        float maximumTrackSize = boundingFrame.height() - paddingPx - currentPosition;
        getOffsetFromCenterX();
        PointF topLeft = getRailTopLeft(sliderLength);
        // Moves X from the rail's left edge to its center line, which drawSlide centers both
        // tracks on.
        topLeft.x = topLeft.x + (getLargestTrackThickness() / 2);
        drawSlide(context, sliderLength, currentPosition, maximumTrackSize, topLeft);
        // When couldDrawThumb is false, only the track is painted.
        if(couldDrawThumb()) {
            drawTicks(context, boundingFrame);
            calculateThumbRect();
            drawThumb(context, localTransforms);
        }
    }

    private void drawSlide(Canvas context, float sliderLength, float currentPosition, float maximumTrackLength, PointF topLeft) {
        Path path = new Path();

        // Track of width trackThicknessPx centered on topLeft.x, ending one pixel short of the
        // rail length; a corner radius of half the thickness rounds both ends.
        RectF trackRectF = new RectF(topLeft.x - (trackThicknessPx / 2), topLeft.y, (topLeft.x + trackThicknessPx) - (trackThicknessPx / 2), (topLeft.y + sliderLength) - 1);

        path.addRoundRect(trackRectF, (trackThicknessPx / 2), (trackThicknessPx / 2), Path.Direction.CW);
        slidePaint.setColor(isEnabled() ? maximumTrackColor : maximumTrackColorDisabled);
        context.drawPath(path, slidePaint);

        if(couldDrawThumb()) {
            // Uses its own thickness centered on the same X, and runs from the thumb Y down by
            // maximumTrackLength.
            RectF minimumTrackRectF = new RectF(topLeft.x - (minTrackThicknessPx / 2), currentPosition, (topLeft.x + minTrackThicknessPx) - (minTrackThicknessPx / 2), currentPosition + maximumTrackLength);
            Path minimumTrackPath = new Path();
            minimumTrackPath.addRoundRect(minimumTrackRectF, minTrackThicknessPx / 2, minTrackThicknessPx / 2, Path.Direction.CW);
            slidePaint.setColor( isEnabled() ? minimumTrackColor : minimumTrackColorDisabled);
            context.drawPath(minimumTrackPath, slidePaint);
        }
    }

    private void drawThumb(Canvas canvas, Stack<Matrix> localTransforms) {
        Path thumbPath = new Path();
        thumbPath.addOval(thumbRect, Path.Direction.CW);

        // Rebuilt on every draw, starting from thumbColor and switched below to the disabled color
        // when the view is disabled.
        thumbFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbFillPaint.setStyle(Paint.Style.FILL);
        thumbFillPaint.setColor(thumbColor);

        if (!isEnabled()) {
            thumbFillPaint.setColor(thumbColorDisabled);
        }

        // The opaque layer isolates the shadow compositing; it is closed by the restore after the
        // outer transform pop.
        canvas.saveLayerAlpha(null, 0xFF, Canvas.ALL_SAVE_FLAG);

        localTransforms.push(new Matrix(localTransforms.peek()));

        // The shadow is skipped in the layout editor preview.
        if (!isInEditMode()) {
            Matrix mat = new Matrix();
            // Undoing the top matrix, translating, then reapplying it applies the shadow offset in
            // untransformed coordinates; with the identity matrices here it is a plain shift by
            // dx, dy.
            localTransforms.peek().invert(mat);

            canvas.concat(mat);
            canvas.translate(thumbShadow.dx, thumbShadow.dy);
            canvas.concat(localTransforms.peek());

            Paint shadowPaint = new Paint(thumbFillPaint);

            // Blur is added only for a positive radius; a radius of 0 draws a hard-edged shadow.
            if (thumbShadow.radius > 0) {
                shadowPaint.setMaskFilter(new BlurMaskFilter(thumbShadow.radius, BlurMaskFilter.Blur.NORMAL));
            }

            canvas.drawPath(thumbPath, shadowPaint);
            // With SRC_IN on the layer paint, the color flooded next only survives where the
            // shadow shape was drawn, which tints the shadow.
            shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.saveLayer(null, shadowPaint, Canvas.ALL_SAVE_FLAG);

            localTransforms.push(new Matrix(localTransforms.peek()));

            canvas.drawColor(isEnabled() ? thumbShadow.color : thumbShadowDisabled.color);

            localTransforms.pop();
            // Closes the tinted layer; the next restore then removes the translate, so the thumb
            // is drawn at its real position.
            canvas.restore();
        }

        localTransforms.pop();
        canvas.restore();

        // Drawn after the shadow so the fill covers it.
        canvas.drawPath(thumbPath, thumbFillPaint);
        // A disabled view always uses disabledImage; otherwise isThumbPressed picks between the
        // pressed and normal images.
        Bitmap image = isEnabled() ? ( isThumbPressed ? pressedImage : normalImage) : disabledImage;

        if (image != null){
            // Centers the bitmap on the thumb center using integer half-sizes.
            canvas.drawBitmap(image, thumbRect.centerX() - (image.getWidth() / 2), thumbRect.centerY() - (image.getHeight() / 2), null);
        } else {
            drawImage(canvas, thumbRect);
        }
    }

    private void drawTicks(Canvas canvas, RectF frame) {
        // Defaults to the top of the frame for the tick height. When zero lies in the range, the
        // zero value's Y replaces it, e.g. a range of -10 to 10 puts the ticks mid-track.
        float yPosition = Geometry.getTopY(frame, tickHeightPx);

        // 0 in range -> draw 0 tick even in floating point case
        if (maximumValue >= 0 && minimumValue <= 0) {
            yPosition = getPositionForValue(0);
        }

        // ticks positioned on both sides of the slider rail.
        float positionFromCenter = frame.centerX() + getOffsetFromCenterX();
        // The left tick's left edge sits one full track thickness, the tick offset and the tick
        // width left of the center.
        float railPosition = positionFromCenter - trackThicknessPx - tickOffsetPx - tickWidthPx;
        drawTick(canvas, new PointF(railPosition, yPosition));

        // The right tick starts one track thickness plus the offset right of the center, mirroring
        // the left one.
        railPosition = positionFromCenter + trackThicknessPx + tickOffsetPx;
        drawTick(canvas, new PointF(railPosition, yPosition));
    }

    private void drawTick(Canvas context, PointF topLeft) {
        // Each tick is a plain tickWidthPx by tickHeightPx rectangle from topLeft, filled with
        // tickColor.
        RectF trackRectF = Geometry.RectF(topLeft, tickWidthPx, tickHeightPx);
        Path tracklightPath = new Path();
        tracklightPath.addRect(trackRectF, Path.Direction.CW);

        slidePaint.setColor(isEnabled() ? maximumTrackColor : maximumTrackColorDisabled);
        slidePaint.setColor(tickColor);
        context.drawPath(tracklightPath, slidePaint);
    }

    private float getOffsetFromCenterX() {
        // Zero keeps the rail, thumb and ticks on the frame's vertical center line.
        return 0;
    }

}
