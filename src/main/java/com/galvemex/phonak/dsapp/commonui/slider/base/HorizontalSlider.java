/*
 * Lays out and draws a horizontal slider whose geometry follows the thumb position computed from
 * the current value. onMeasure sizes the view from the space needed around the track center and
 * stores the frame, and the hit-testing overrides read that frame. On each draw, drawSlider
 * recomputes currentPosition first, then draws the optional ticks and markers, the full track, the
 * filled track up to the thumb, and the shadowed thumb, in that order, so later pieces cover
 * earlier ones. All instances share static Paint, Path and RectF caches, and each piece resets
 * them before use.
 */
package com.galvemex.phonak.dsapp.commonui.slider.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.mobilesdk.sharedui.slider.base.helpers.Geometry;
import com.galvemex.mobilesdk.sharedui.slider.base.helpers.ResizingBehavior;
import com.galvemex.mobilesdk.sharedui.slider.drawingkit.DrawingKit;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Horizontal slider with marker background.
 * The slider has two different tracks, one for minimal and one for maximum range,
 * which are drawn as a rounded rect. Markers above the track and ticks around its
 * center are drawn optionally. The thumb is drawn with a shadow.
 */
public class HorizontalSlider extends SliderControlBase {
    @Retention(RetentionPolicy.RUNTIME)
    private @interface MarkerType {
    }
    // constant:
    private static final int ORIGINAL_WIDTH = 300;
    /**
     * Together with ORIGINAL_WIDTH, this is the default size in dp when the measure spec leaves it
     * open, and it is also the reference frame that the Stretch resize maps onto the view frame.
     */
    private static final int ORIGINAL_HEIGHT = 70;

    private int  markerColor;
    private int  markerBackgroundColor;
    /**
     * A gap in pixels kept between the top edge of the track and the bottom of every marker bar.
     */
    private float markersBottomMarginPx; // from top edge of tracks to bottom edge of markers
    private float markerThicknessPx;
    private boolean isMarkerStartFromThumbCenter;
    private boolean isRightToLeft;
    private boolean areMarkersVisible;
    /**
     * The tallest marker bar height: the peak of the caterpillar curve and the last step of the
     * stairs.
     */
    private float maxRailHeight;
    /**
     * The shortest marker bar height: the floor of the caterpillar curve and the first step of the
     * stairs.
     */
    private float minRailHeight;
    private int markerType;
    /**
     * These values are what the thumbShape attribute is compared against, and anything other than
     * roundRect is drawn as a circle.
     */
    public interface ThumbShape {
        int circle = 0;
        int roundRect = 1;
    }
    /**
     * These values are what markerType is switched on, and any other value draws no markers at
     * all.
     */
    public interface Marker {
        int caterpillar = 0;
        int stairs = 1;
    }
    private int thumbShape;
    private boolean showTick;

    public HorizontalSlider(Context context) {
        super(context);
    }

    public HorizontalSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // part of initialization, inherited from parent
    @Override
    protected void getControlAttributes(Context context, AttributeSet attrs, int defStyle) {
        // The base attributes must be read first, because the maxRailHeight default below is
        // derived from thumbRadiusPx.
        super.getControlAttributes(context, attrs, defStyle); //collect base attributes
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalSlider, 0, 0);
        try {
            markerColor =       a.getColor(3, Color.BLACK);
            markerBackgroundColor = a.getColor(2,
                    Color.BLACK);
            markerThicknessPx = a.getDimension(4, 1);
            markersBottomMarginPx    = a.getDimension(5, 2);
            areMarkersVisible = a.getBoolean(9, false);
            isRightToLeft = a.getBoolean(1, false);
            maxRailHeight = a.getDimension(7, thumbRadiusPx * 3.25f);
            // This line depends on markerThicknessPx having been read on an earlier line, since
            // the default rail height reuses that thickness.
            minRailHeight = a.getDimension(8, markerThicknessPx);
            markerType = a.getInteger(6, Marker.caterpillar);
            isMarkerStartFromThumbCenter =
                    a.getBoolean(0, false);
            thumbShape = a.getInteger(11,
                    ThumbShape.circle);
            showTick = a.getBoolean(10, false);
            tickColor = a.getColor(R.styleable.HorizontalSlider_tickColor, Color.BLACK);
            tickWidthPx = a.getDimension(R.styleable.HorizontalSlider_tickWidth, 1);
            tickHeightPx = a.getDimension(R.styleable.HorizontalSlider_tickHeight, 16);
            tickOffsetPx = a.getDimension(R.styleable.HorizontalSlider_tickOffset, 8);

        } finally {
            // The TypedArray is recycled in finally, so it is returned even if reading an
            // attribute throws.
            a.recycle();
        }
    }

    // steering the slider thumb position
    @Override
    protected float getDeltaPosition(RectF frame) {
        float positionForCurrentValue = getPositionForCurrentValue();
        // In right-to-left mode the sign flips, so the delta keeps pointing in the direction the
        // value grows.
        int signHorizontal = isRightToLeft ? -1 : 1;
        return signHorizontal * (this.currentPosition - positionForCurrentValue);
    }

    //  define a target zone around the thumb
    @Override
    protected boolean isInTargetZone(float x, float y) {
        // The hit box is a square with half-side targetRadiusPx around the thumb x and the
        // vertical middle of the frame, so both distances must be within that radius.
        float dx = Math.abs(x - currentPosition);
        float dy = Math.abs(y - getCurrentFrame().height() / 2);
        return  dx <= targetRadiusPx && dy <= targetRadiusPx;
    }

    /**
     * Get the position for the current value
     * @return position value
     */
    @Override
    protected float getPositionForCurrentValue() {
        RectF sliderFrame = getCurrentFrame();
        float slidingLength = getSlidingLength(sliderFrame);
        float slidingOffset = 0;
        float leftmostX = Geometry.getLeftX(sliderFrame, slidingLength, slidingOffset);

        // In left-to-right mode the offset is current minus minimum, and in right-to-left mode it
        // is maximum minus current. For example, with minimum 0, maximum 10, current 3, a value
        // range of 10, a sliding length of 200 and a leftmost x of 20, the result is 20 + 3·200/10
        // = 80 in LTR and 20 + 7·20 = 160 in RTL.
        float maxPosition = isRightToLeft ? maximumValue : currentValue;

        float startValue = isRightToLeft ? currentValue : minimumValue;

        float offset = maxPosition - startValue;

        // When couldDrawThumb is false, the position falls back to 0 instead of being derived from
        // the value.
        float result = couldDrawThumb() ? leftmostX + offset * slidingLength / getValueRange() : 0;

        return result;
    }

    @Override
    protected float getSlidingLength(RectF frame) {
        // The sliding margin is removed on both sides, so the thumb center stays at least one
        // margin inside each edge.
        return frame.width() - getSlidingMargin() * 2;
    }

    /**
     * Override to measure the desired size
     * @param widthMeasureSpec width
     * @param heightMeasureSpec height
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int defaultWidth = (int) (DrawingKit.convertDPtoPX(getContext(), ORIGINAL_WIDTH));
        int defaultHeight = (int) (DrawingKit.convertDPtoPX(getContext(), ORIGINAL_HEIGHT));

        int width;
        int height;

        // If the height is not EXACTLY, it is computed by getMinHeight. The width takes the given
        // size for AT_MOST or EXACTLY, and otherwise falls back to 300 dp.
        if (heightMode != MeasureSpec.EXACTLY) {
            int preferredHeight = defaultHeight;
            height = getMinHeight(preferredHeight, heightSize);
        }
        else {
            height = heightSize;
        }
        width = (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) ? widthSize : defaultWidth;

        setMeasuredDimension(width, height);
        // The stored frame is what drawing, hit-testing and position mapping later read, so it
        // must match the measured size.
        setCurrentFrame(new RectF(0, 0, width, height));
    }

    private int getMinHeight(int preferredHeight, int heightSize){

        // This is the space the thumb and its shadow need on one side of the track center.
        float thumbHeightPx = shadowRadius + shadowOffset + thumbRadiusPx;

        float tick = 0;
        if (showTick){
            tick = tickHeightPx + tickOffsetPx + getLargestTrackThickness() / 2;
        }

        float markers = 0;
        if (areMarkersVisible) {
            // This is the space the markers need above the track center: the taller rail, then the
            // margin, then half the thickest track.
            markers = Math.max(minRailHeight, maxRailHeight) + markersBottomMarginPx + getLargestTrackThickness() / 2;
        }

        // space needed below the track center plus space needed above it
        float belowTrackPx = Math.max(thumbHeightPx, showTick ? tick : 0);
        float aboveTrackPx = Math.max(Math.max(markers, tick), thumbHeightPx);

        // The content height is a floor, and the preferred height is capped by the spec size. For
        // example, with thumb space 18 and marker space 45 the floor is 18 + 45 = 63, so for a
        // preferred height of 70 and a spec size of 500 the result is max(63, 70) = 70, and for a
        // spec size of 0 it is 63.
        return Math.max((int) (belowTrackPx + 0 + aboveTrackPx), Math.min(preferredHeight, heightSize));
    }


    /**
     * Draw pieces of the slider
     * @param canvas The canvas on which the background will be drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSlider(canvas, getCurrentFrame());
    }

    /**
     * The SRC_IN transfer mode is created once and shared by every thumb shadow drawn.
     */
    private static class GlobalCache{
        static PorterDuffXfermode blendModeSourceIn =
                new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }


    /**
     * Drawing objects are static and shared by every instance. Each drawing step resets or fully
     * sets the object it uses, so no style or geometry carries over from a previous draw.
     */
    private static class CacheForHorizontalSlider{
        private static Paint paint = new Paint();
        private static Paint shadowPaint = new Paint();
        private static Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        private static RectF originalFrame = new RectF(0, 0, ORIGINAL_WIDTH, ORIGINAL_HEIGHT);
        private static RectF resizedFrame = new RectF();
        private static RectF frame = new RectF();
        private static RectF group = new RectF();

        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();

        private static RectF rectangle2Rect = new RectF();
        private static Path rectangle2Path = new Path();

        private static RectF maximumTrackRect = new RectF();
        private static Path maximumTrackPath = new Path();

        private static RectF minimumTrackRect = new RectF();
        private static Path minimumTrackPath = new Path();
        private  static  float[] minimumTrackCornerRadii = new float[8];

        private static RectF thumbRect = new RectF();
        private static Path thumbPath = new Path();
    }

    //Draw all slider pieces individually
    private void drawSlider(Canvas canvas, RectF frame) {

        //// General Declarations
        currentPosition = getPositionForCurrentValue();


        //// Resize to Target Frame
        ResizingBehavior resizedFrameResizing = ResizingBehavior.Stretch;
        // The same Paint is reused for the tracks and passed to drawThumb, which is why every use
        // begins with reset().
        Paint paint = CacheForHorizontalSlider.paint;
        {
            // This save is paired with the restore at the end of drawThumb.
            canvas.save();
            RectF resizedFrame = CacheForHorizontalSlider.resizedFrame;

            // Stretch maps the 300×70 reference frame onto the view frame, and the canvas is moved
            // to the resulting origin.
            Geometry.resizingBehaviorApply(resizedFrameResizing, CacheForHorizontalSlider.originalFrame, frame, resizedFrame);
            canvas.translate(resizedFrame.left, resizedFrame.top);

            PointF resizedFrameScaleValue = new PointF(
                    frame.width(), frame.height()
            );


            // The track spans the frame width minus the padding on each side, while the filled
            // part runs from the left padding to the thumb x.
            float widthForResizing= resizedFrameScaleValue.x - paddingPx *2;
            float minimumTrackIndicatorWidth = currentPosition - paddingPx;
            float trackY;
            if (showTick) {
                float tickMaxHeightPx = tickHeightPx + tickOffsetPx;
                // The track center sits above the bottom edge by whichever is larger: the thumb
                // and shadow space, or the tick space below the track. For example, with a thumb
                // radius of 12, a shadow radius of 4 and an offset of 2 the space is 18, and with
                // ticks of height 16 and offset 8 on a track thickness of 8 the space is 28, so
                // the track center sits 28 above the bottom.
                float trackOffset = Math.max(thumbRadiusPx + shadowRadius + shadowOffset,
                        tickMaxHeightPx + getLargestTrackThickness() / 2);

                trackY = resizedFrameScaleValue.y - trackOffset;
            } else {
                trackY = resizedFrameScaleValue.y - (thumbRadiusPx + shadowRadius + shadowOffset);
            }

            PointF point = new PointF(paddingPx, trackY);
            float cornerRadius = getLargestTrackThickness() / 2;

             //// Subitem for tick
            if (showTick) {
                // Ticks are centered horizontally on the track, independent of the thumb position.
                drawTicks(canvas, point.x + widthForResizing / 2, point.y);
            }

            //// Subitem Markers
            if (areMarkersVisible && couldDrawThumb()) {
                // Markers rest on the top edge of the thickest track, and drawMarkers adds its own
                // margin above that edge.
                float bottom = point.y - getLargestTrackThickness() / 2;
                drawMarkers(canvas, resizedFrame, bottom);
            }

            //// Subitem Maximum Track
            {
                RectF maximumTrackRect = CacheForHorizontalSlider.maximumTrackRect;
                float maximumOffset = trackThicknessPx / 2;
                maximumTrackRect.set(point.x, point.y - maximumOffset,
                        point.x + widthForResizing, point.y - maximumOffset + trackThicknessPx);
                Path maximumTrackPath = CacheForHorizontalSlider.maximumTrackPath;
                maximumTrackPath.reset();
                // Both tracks use half of the thickest track as the corner radius, so the outline
                // stays consistent when the two thicknesses differ.
                maximumTrackPath.addRoundRect(maximumTrackRect, cornerRadius, cornerRadius, Path.Direction.CW);
                paint.reset();
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(isEnabled() ? maximumTrackColor : maximumTrackColorDisabled);
                canvas.drawPath(maximumTrackPath, paint);
            }

            if (couldDrawThumb()) {
                //// Subitem Minimum Track
                {
                    RectF minimumTrackRect = CacheForHorizontalSlider.minimumTrackRect;
                    float minimumOffset = minTrackThicknessPx / 2;
                    minimumTrackRect.set(point.x, point.y - minimumOffset,
                            point.x + minimumTrackIndicatorWidth,
                            point.y - minimumOffset + minTrackThicknessPx);
                    Path minimumTrackPath = CacheForHorizontalSlider.minimumTrackPath;
                    minimumTrackPath.reset();
                    float deviceScale = 1;
                    // The radius is clamped to half the smaller side of the filled rect, so a very
                    // short fill near the start still produces a valid rounded shape.
                    float cornerRadiusBottomLeft = Math.min(Math.min(
                            minimumTrackRect.width(), minimumTrackRect.height()) / 2, cornerRadius * deviceScale);
                    float cornerRadiusBottomRight = Math.min(Math.min(
                            minimumTrackRect.width(), minimumTrackRect.height()) / 2, cornerRadius * deviceScale);


                    float[] minimumTrackTop = CacheForHorizontalSlider.minimumTrackCornerRadii;
                    // The radii pairs run top-left, top-right, bottom-right, bottom-left, so only
                    // the two left corners are rounded and the right end meets the thumb square.
                    minimumTrackTop[1] = minimumTrackTop[0] = cornerRadiusBottomLeft;
                    minimumTrackTop[3] = minimumTrackTop[2] = 0f;
                    minimumTrackTop[5] = minimumTrackTop[4] = 0f;
                    minimumTrackTop[7] = minimumTrackTop[6] = cornerRadiusBottomRight;
                    minimumTrackPath.addRoundRect(minimumTrackRect, minimumTrackTop, Path.Direction.CW);
                    paint.reset();
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(isEnabled() ? minimumTrackColor : minimumTrackColorDisabled);
                    canvas.drawPath(minimumTrackPath, paint);
                }

                //// Subitem for thumb (also restores the canvas state saved above)
                drawThumb(canvas, paint, trackY);
            }
        }
    }


    //Thumb drawing
    private void drawThumb(Canvas canvas, Paint paint, float trackY) {
        float indicatorXPosition = currentPosition;
        // This is the top of a circle of radius thumbRadiusPx whose center lies on the track
        // center line.
        float indicatorYPosition = trackY - (thumbRadiusPx); // top of the thumb, centered on the track
        Path thumbPath = CacheForHorizontalSlider.thumbPath;
        RectF thumbRect = CacheForHorizontalSlider.thumbRect;
        if (thumbShape == ThumbShape.roundRect) {
            float width = thumbRadiusPx * 2;
            float height = thumbRadiusPx ;
            // The round-rect thumb is twice as wide as it is tall, and moving it down by half its
            // height centers it vertically on the track.
            PointF thumbPoint = new PointF(indicatorXPosition - thumbRadiusPx, indicatorYPosition + height / 2);
            thumbRect.set(thumbPoint.x, thumbPoint.y,
                    thumbPoint.x + width, thumbPoint.y + height);

            float cornerRadiusRT = thumbRadiusPx /2;
            float[] thumbRound = {cornerRadiusRT, cornerRadiusRT, cornerRadiusRT, cornerRadiusRT
                    , cornerRadiusRT, cornerRadiusRT, cornerRadiusRT, cornerRadiusRT};

            thumbPath.reset();
            thumbPath.addRoundRect(thumbRect, thumbRound, Path.Direction.CW);
        } else {//default circle
            float width = thumbRadiusPx * 2;
            float height = thumbRadiusPx * 2;
            PointF thumbPoint = new PointF(indicatorXPosition - thumbRadiusPx, indicatorYPosition);
            thumbRect.set(thumbPoint.x, thumbPoint.y,
                    thumbPoint.x + width, thumbPoint.y + height);
            thumbPath.reset();
            thumbPath.addOval(thumbRect, Path.Direction.CW);
        }
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // The shadow uses two layers. The blurred path is drawn shifted by the shadow offset, then
        // a SRC_IN layer filled with the shadow color tints only the blurred pixels. The two
        // restores drop both layers and the translation before the thumb itself is drawn over the
        // shadow.
        canvas.saveLayerAlpha(null, 0xff, Canvas.ALL_SAVE_FLAG);
        canvas.translate(thumbShadow.dx, thumbShadow.dy);
        Paint shadowPaint = CacheForHorizontalSlider.shadowPaint;
        shadowPaint.set(paint);
        thumbShadow.setBlurOfPaint(shadowPaint);
        canvas.drawPath(thumbPath, shadowPaint);
        shadowPaint.setXfermode(GlobalCache.blendModeSourceIn);
        canvas.saveLayer(null, shadowPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawColor(isEnabled() ? thumbShadow.color : thumbShadowDisabled.color);
        canvas.restore();
        canvas.restore();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isEnabled() ? thumbColor : thumbColorDisabled);
        canvas.drawPath(thumbPath, paint);
        // restores the state saved in drawSlider
        canvas.restore();
    }

    //Draw the ticks above and below the track
    private void drawTicks(Canvas canvas, float centerX, float centerY) {

        // The top tick ends tickOffsetPx above the top edge of the thickest track, and the bottom
        // tick starts the same distance below its bottom edge, both at the same x.
        PointF positionTopTick = new PointF(centerX - tickWidthPx / 2
                , centerY - getLargestTrackThickness() / 2  - tickOffsetPx - tickHeightPx);
        float tickSpacing = getLargestTrackThickness() / 2 + tickOffsetPx;

        drawTick(canvas, positionTopTick); //top tick drawing
        drawTick(canvas, new  PointF(positionTopTick.x, centerY + tickSpacing));


    }

    //Draw singular ticks
    private void drawTick(Canvas canvas, PointF position) {

        // This builds a rect tickWidthPx wide and tickHeightPx tall from the given position, then
        // fills it with the tick color.
        RectF rectTick = Geometry.RectF(position, tickWidthPx , tickHeightPx);

        Path path = new Path();
        path.addRect(rectTick, Path.Direction.CW);

        Paint tickPaint = CacheForHorizontalSlider.tickPaint;
        tickPaint.setColor(tickColor);

        canvas.drawPath(path, tickPaint);
    }

    //Draw Markers
    private void drawMarkers(Canvas canvas, RectF parentFrame, float initialTrackY) {

        float markerHalfThickness = markerThicknessPx /2;
        float trackWidth = parentFrame.width() - paddingPx * 2;
        float maxWidth;
        // Starting from the thumb center keeps the first and last markers one thumb radius inside
        // the track ends. Otherwise, the outer markers are inset by half a marker thickness.
        if (isMarkerStartFromThumbCenter){
            maxWidth = trackWidth - thumbRadiusPx*2;
        }else{
            maxWidth = trackWidth - markerThicknessPx;
        }

        // Markers are spaced about three thicknesses apart, and the count is made even. For
        // example, a width of 200 with a thickness of 3 gives 200/9 → 22, a step of about 9.09,
        // and 23 markers from i = 0 to 22.
        int count = (int) (maxWidth / (markerThicknessPx * 3));
        if ((count % 2) != 0) {//Odd?
            count += 1;
        }
        float stepSize = maxWidth / count;
        float initialXPosition;
        float bottom = initialTrackY - markersBottomMarginPx;
        float xPosition =  paddingPx;
        if (isMarkerStartFromThumbCenter){
            initialXPosition = xPosition + thumbRadiusPx;
        } else {
            initialXPosition = xPosition + markerHalfThickness;
        }

        float yPosition =  0;
        float maxDrawHeight = maxRailHeight;
        // The caterpillar spread is 5.5 marker steps wide, so it scales with the marker spacing
        // rather than with pixels.
        float standardDeviation = stepSize * 5.5f;

        for (int i = 0; i <= count; i++) {

            float xWithCurrentIterator = initialXPosition + i * stepSize;
            float left = xWithCurrentIterator - markerHalfThickness;

            //Draw the marker according to  the marker type
            switch(markerType)
            {
                case Marker.caterpillar:
                    // Each bar height comes from Geometry.gaussian with the marker x,
                    // maxRailHeight, the thumb position and the spread. It is floored at
                    // minRailHeight, and the bar is then drawn upward from the bottom edge.
                    float distance = Geometry.gaussian(xWithCurrentIterator,
                            maxDrawHeight, currentPosition, standardDeviation);
                    yPosition = bottom - Math.max(distance, minRailHeight);
                    drawMarker(canvas, left, yPosition, bottom, markerBackgroundColor);
                    fillCaterpillarMarkerWithColor(canvas, left, yPosition, bottom, xWithCurrentIterator, stepSize);
                    break;

                case Marker.stairs:
                    // The height rises linearly from minRailHeight at the first marker to
                    // maxRailHeight at the last one.
                    yPosition = bottom - (minRailHeight + (maxRailHeight - minRailHeight) *
                            ( ((float)i/(float)count) ) );
                    // Both x values are truncated to whole pixels before comparing, so markers at
                    // or left of the thumb take the marker color.
                    int color = (int)xWithCurrentIterator <= (int) currentPosition ? markerColor : markerBackgroundColor;
                    drawMarker(canvas, left, yPosition, bottom, color);
                    break;
            }
        }
    }

    private void fillCaterpillarMarkerWithColor(Canvas canvas,float left, float top, float bottom,
                                               float currentX, float stepSize) {
        float distance = Math.abs(currentPosition - currentX);

        // The fill opacity falls with the square of the distance to the thumb measured in steps,
        // capped at full. At 3 steps the ratio is 1/3, which gives alpha 28, a layer alpha of
        // max(60, 140) = 140, and a drawn marker. At 4 steps alpha is 15, which is at most 25, so
        // nothing is drawn.
        float ratio = stepSize / distance;
        double transparency = Math.min(Math.pow(ratio, 2), 1.0);
        int alpha = (int)(transparency * 255);
        int alphaMultiplier = 5;
        int minMarkerTransparency = 60;

        int adjustedTransparency = Math.max(minMarkerTransparency, alpha * alphaMultiplier);
        if (alpha > 25) {

            Paint paint = CacheForHorizontalSlider.paint;
            // The colored bar is drawn in a layer with the adjusted alpha, so it blends over the
            // background bar that drawMarker already painted at the same place.
            canvas.saveLayerAlpha(null, adjustedTransparency, Canvas.ALL_SAVE_FLAG);

            float markerHalfThickness = markerThicknessPx /2;
            float thickness = markerThicknessPx;

            RectF rectangle2Rect = CacheForHorizontalSlider.rectangle2Rect;
            rectangle2Rect.set(left, top, left + thickness, bottom);
            Path rectangle2 = CacheForHorizontalSlider.rectangle2Path;
            rectangle2.reset();
            rectangle2.addRoundRect(rectangle2Rect, markerHalfThickness, markerHalfThickness, Path.Direction.CW);
            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(markerColor);
            canvas.drawPath(rectangle2, paint);
            canvas.restore();
        }
    }

    /**
     * This draws one bar of markerThicknessPx width from top to bottom, with corners rounded by
     * half the thickness.
     */
    private void drawMarker(Canvas canvas, float left, float top, float bottom, int color) {
        float markerHalfThickness = markerThicknessPx /2;
        float thickness = markerThicknessPx;

        Paint paint = CacheForHorizontalSlider.paint;
        canvas.saveLayerAlpha(null, 0xff, Canvas.ALL_SAVE_FLAG);

        RectF rectangleRect = CacheForHorizontalSlider.rectangleRect;
        rectangleRect.set(left, top, left+ thickness, bottom);
        Path rectanglePath = CacheForHorizontalSlider.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRoundRect(rectangleRect, markerHalfThickness, markerHalfThickness, Path.Direction.CW);

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawPath(rectanglePath, paint);
        canvas.restore();
    }


    @Override
    protected float getRelevantCoordinate(float x, float y) {
        // Only the horizontal coordinate matters when the base class maps a touch to a value.
        return x ;
    }

    // the thumb uses a custom target zone, see isInTargetZone
    @Override
    protected void calculateThumbRect() {

    }

}
