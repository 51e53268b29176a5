/*
 * Draws a horizontal slider on a Canvas: a full-width maximum track, a minimum track from the left
 * padding to the thumb, a thumb with a tinted shadow, and optional ticks and a row of markers.
 * Styled attributes are read once into fields. onMeasure picks the size and stores the current
 * frame. Each onDraw first recomputes currentPosition from the current value, and every drawing
 * helper then reads that position. Paints, rects and paths are static and shared by all instances,
 * and each draw step resets or overwrites the ones it uses.
 */
package com.galvemex.mobilesdk.sharedui.slider.base;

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

import com.galvemex.mobilesdk.sharedui.R;
import com.galvemex.mobilesdk.sharedui.slider.base.helpers.Geometry;
import com.galvemex.mobilesdk.sharedui.slider.base.helpers.ResizingBehavior;
import com.galvemex.mobilesdk.sharedui.slider.drawingkit.DrawingKit;

/**
 * The Horizontal Slider is the slider concrete class supporting horizontal sliding lanes.
 */
public class HorizontalSliderControl extends SliderControlBase {

    /**
     * Reference size in dp. onMeasure converts it to pixels for the default width and height, and
     * drawSlider resizes from a frame of this size into the view frame.
     */
    private static final int ORIGINAL_WIDTH = 300;
    private static final int ORIGINAL_HEIGHT = 70;

    /**
     * show ticks
     */
    private boolean showTick;

    /**
     * show markers
     */
    private boolean areMarkersVisible;

    /**
     * The color of the markers (before current position and border).
     */
    private int markerColor;

    /**
     * The color of the markers (after current position).
     */
    private int markerBackgroundColor;

    /**
     * The width of the markers
     */
    private float markerThicknessPx;

    /**
     * Margin between the markers and the bottom of the trackbar
     */
    private float markersBottomMarginPx;

    /**
     * is right to left
     */
    private boolean isRightToLeft;

    /**
     * The maximum height of the rail.
     */
    private float maxRailHeight;

    /**
     * the minimum height of the rail.
     */
    private float minRailHeight;

    /**
     * marker type
     */
    private int markerType;

    /**
     * start from thumb
     */
    private boolean isMarkerStartFromThumbCenter;

    /**
     * thumb shape
     */
    private int thumbShape;

    // region static cache
    private static class CacheForHorizontalSlider {
        /**
         * Shared by every slider instance. Each mutable object is reset or overwritten right
         * before use, so nothing from an earlier draw carries over.
         */
        private static Paint paint = new Paint();
        private static Paint shadowPaint = new Paint();
        private static Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private static RectF originalFrame = new RectF(0, 0, ORIGINAL_WIDTH, ORIGINAL_HEIGHT);
        /* resized frame*/
        private static RectF resizedFrame = new RectF();
        /* frame */
        private static RectF frame = new RectF();
        /* track group */
        private static RectF group = new RectF();
        /* rectangle */
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();

        private static RectF rectangle2Rect = new RectF();
        private static Path rectangle2Path = new Path();

        private static RectF maximumTrackRect = new RectF();
        private static Path maximumTrackPath = new Path();

        private static RectF minimumTrackRect = new RectF();
        private static Path minimumTrackPath = new Path();
        /**
         * Eight values in x,y pairs for the top-left, top-right, bottom-right and bottom-left
         * corners.
         */
        private static float[] minimumTrackCornerRadii = new float[8];

        private static RectF thumbRect= new RectF();
        private static Path thumbPath = new Path();
    }

    private static class GlobalCache {
        /**
         * SRC_IN keeps the source colour only where the destination already has alpha. drawThumb
         * uses it to tint the drawn shadow shape.
         */
        static PorterDuffXfermode blendModeSourceIn = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    // endregion

    // region interfaces
    public interface Marker {
        /**
         * Compared against markerType in drawMarkers. With any other value the switch matches no
         * case, so no markers are drawn.
         */
        int caterpillar = 0;
        int stairs = 1;
    }

    /**
     * drawThumb checks only for roundRect. Every other value, circle included, draws a round
     * thumb.
     */
    public interface ThumbShape {
        int circle = 0;
        int roundRect = 1;
    }
    // endregion

    // region Constructors
    public HorizontalSliderControl(Context context) {
        super(context);
    }

    public HorizontalSliderControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalSliderControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    // endregion

    /**
     * get Control Attributes
     *
     * @param context      context
     * @param attrs        attribute sets
     * @param defStyleAttr default style attributes
     */
    @Override
    protected void getControlAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        super.getControlAttributes(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.HorizontalSlider, 0, 0);

        try {
            this.markerColor = a.getColor(R.styleable.HorizontalSlider_markerColor, Color.BLACK);
            this.markerBackgroundColor = a.getColor(R.styleable.HorizontalSlider_markerBackgroundColor, Color.BLACK);
            this.markerThicknessPx = a.getDimension(R.styleable.HorizontalSlider_markerThickness, 1.0f);
            this.markersBottomMarginPx = a.getDimension(R.styleable.HorizontalSlider_markersBottomMargin, 2.0f);
            this.areMarkersVisible = a.getBoolean(R.styleable.HorizontalSlider_showMarkers, false);
            this.isRightToLeft = a.getBoolean(R.styleable.HorizontalSlider_isRightToLeft, false);
            // thumbRadiusPx must already hold its value here, because the default rail height is
            // 3.25 thumb radii.
            this.maxRailHeight = a.getDimension(R.styleable.HorizontalSlider_maxRailHeight, this.thumbRadiusPx * 3.25f);
            // markerThicknessPx is read on an earlier line because it is the default for
            // minRailHeight.
            this.minRailHeight = a.getDimension(R.styleable.HorizontalSlider_minRailHeight, this.markerThicknessPx);
            this.markerType = a.getInteger(R.styleable.HorizontalSlider_markersType, Marker.caterpillar);
            this.isMarkerStartFromThumbCenter = a.getBoolean(R.styleable.HorizontalSlider_isCenterThumbMarker, false);
            this.thumbShape = a.getInteger(R.styleable.HorizontalSlider_thumbShape, ThumbShape.circle);
            this.showTick = a.getBoolean(R.styleable.HorizontalSlider_showTick, false);
            // Tick values come from the separate Slider styleable. The inner finally recycles this
            // array even if a read fails, and the outer finally still recycles the first array.
            TypedArray s = context.obtainStyledAttributes(attrs, R.styleable.Slider, 0, 0);
            try {
                this.tickColor = s.getColor(R.styleable.Slider_tickColor, Color.BLACK);
                this.tickWidthPx = s.getDimension(R.styleable.Slider_tickWidth, 1.f);
                this.tickHeightPx = s.getDimension(R.styleable.Slider_tickHeight, 16.f);
                this.tickOffsetPx = s.getDimension(R.styleable.Slider_tickOffset, 8.f);
            } finally {
                s.recycle();
            }
        } finally {
            a.recycle();
        }
    }

    // region Override from SliderControlBase

    /**
     * get delta position
     *
     * @param frame frame
     * @return delta position
     */
    @Override
    protected float getDeltaPosition(RectF frame) {
        float position = this.getPositionForCurrentValue();
        // This is the gap between the last drawn or dragged thumb x and the x of the snapped
        // value. It is negated in right-to-left mode, so a positive delta always means movement
        // toward larger values.
        return (this.isRightToLeft ? -1 : 1) * (this.currentPosition - position);
    }

    /**
     * is In Target Zone
     *
     * @param x x position
     * @param y y position
     * @return result if is in target zone
     */
    @Override
    protected boolean isInTargetZone(float x, float y) {
        // The hit area is a square of half-side targetRadiusPx around the thumb x and the vertical
        // middle of the frame.
        return Math.abs(x - this.currentPosition) <= this.targetRadiusPx
                && Math.abs(y - this.getCurrentFrame().height() / 2) <= this.targetRadiusPx;
    }

    /**
     * get Position For Current Value
     *
     * @return position for current value
     */
    @Override
    protected float getPositionForCurrentValue() {
        RectF currentFrame = this.getCurrentFrame();
        float slidingLength = this.getSlidingLength(currentFrame);
        float leftX = Geometry.getLeftX(currentFrame, slidingLength, 0);

        // For a range of 0..100, current 25 and sliding length 200, left-to-right gives leftX + 25
        // * 200 / 100 = leftX + 50. Right-to-left uses 100 - 25 and gives leftX + 150.
        float maxRangeValue = this.isRightToLeft ? this.maximumValue : this.currentValue;
        float minRangeValue = this.isRightToLeft ? this.currentValue : this.minimumValue;
        // Returns 0 whenever couldDrawThumb is false.
        return this.couldDrawThumb()
                ? leftX + (maxRangeValue - minRangeValue) * slidingLength / this.getValueRange()
                : 0;
    }

    /**
     * get positon corresponding for touch position
     *
     * @param x x positon of touched point
     * @param y y positon of touched point
     * @return position corresponding for touch position
     */
    @Override
    protected float getRelevantCoordinate(float x, float y) {
        // Only x matters for a horizontal lane, so y is ignored.
        return x;
    }

    /**
     * Calculate the rectangle available for sliding the thumb.
     */
    @Override
    protected void calculateThumbRect() {
        // nothing to do here
    }

    /**
     * get Horizontal Slider Sliding Length
     *
     * @param frame frame of slider
     * @return sliding length
     */
    @Override
    protected float getSlidingLength(RectF frame) {
        // The sliding margin is removed at both ends.
        return frame.width() - this.getSlidingMargin() * 2;
    }
    // endregion

    // region Override from View
    /**
     * onMeasure callback
     *
     * @param widthMeasureSpec  width measure spec
     * @param heightMeasureSpec height measure spec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int defaultWidth = (int) DrawingKit.convertDPtoPX(this.getContext(), ORIGINAL_WIDTH);
        int defaultHeight = (int) DrawingKit.convertDPtoPX(this.getContext(), ORIGINAL_HEIGHT);

        // Unless the parent fixes the height, the height becomes at least what the thumb, ticks
        // and markers need, from getMinHeight.
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = this.getMinHeight(defaultHeight, heightSize);
        }

        // AT_MOST and EXACTLY take the offered width as is. Only an unspecified width falls back
        // to the default.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
            // do nothing
        } else {
            widthSize = defaultWidth;
        }

        setMeasuredDimension(widthSize, heightSize);
        // The stored frame at the origin is what drawing, hit testing and position calculation
        // read.
        this.setCurrentFrame(new RectF(0, 0, widthSize, heightSize));
    }

    private int getMinHeight(int defaultHeight, int heightSize) {
        // Space below the track centre that the thumb needs, including its shadow blur and offset.
        float thumbHeight = this.shadowRadius + this.shadowOffset + this.thumbRadiusPx;

        // The reach of one tick from the track centre: half the thickest track, the offset, then
        // the tick itself.
        float ticksHeight = this.showTick ? this.tickHeightPx + this.tickOffsetPx + this.getLargestTrackThickness() / 2 : 0;

        // space below the track center
        float requiredHeight = Math.max(thumbHeight, ticksHeight);

        // space above the track center
        float minHeight = 0;
        float markersHeight = this.areMarkersVisible
                ? Math.max(this.minRailHeight, this.maxRailHeight) + this.markersBottomMarginPx + this.getLargestTrackThickness() / 2
                : 0;
        minHeight = Math.max(minHeight, markersHeight);
        minHeight = Math.max(minHeight, ticksHeight);
        minHeight = Math.max(minHeight, thumbHeight);
        // With ticks and markers off and thumb 10, shadow radius 6 and offset 2, each half needs
        // 18, so 36. An UNSPECIFIED spec with size 0 makes min(defaultHeight, 0) = 0, so 36 is
        // returned.
        return Math.max((int) (requiredHeight + minHeight), Math.min(defaultHeight, heightSize));
    }

    /**
     * onDraw callback
     *
     * @param canvas canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.drawSlider(canvas, this.getCurrentFrame());
    }
    // endregion

    // region Drawing Kit
    private void drawSlider(Canvas context, RectF frame) {
        // Recomputed first because the tracks, thumb and markers below all read currentPosition.
        this.currentPosition = this.getPositionForCurrentValue();
        ResizingBehavior resizing = ResizingBehavior.Stretch;
        Paint paint = CacheForHorizontalSlider.paint;

        context.save();

    /* Resize to frame */
        RectF resizedFrame = CacheForHorizontalSlider.resizedFrame;
        // Maps the reference frame into the view frame with the Stretch behaviour. Only its origin
        // is used, as the canvas translation that follows.
        Geometry.resizingBehaviorApply(resizing, CacheForHorizontalSlider.originalFrame, frame, resizedFrame);

        context.translate(resizedFrame.left, resizedFrame.top);

    // region vertical center
        PointF currentFrameSize = new PointF(frame.width(), frame.height());

        float slidingLength = currentFrameSize.x - this.paddingPx * 2;
        // The minimum track ends at the thumb centre. It always grows from the left padding,
        // whatever the direction setting.
        float currentValueLength = this.currentPosition - this.paddingPx;
        // The track centre is lifted above the bottom by the same amount getMinHeight reserves
        // below the centre, so the thumb, shadow and lower tick fit.
        float verticalCenter = currentFrameSize.y - (this.showTick
                ? Math.max(this.thumbRadiusPx + this.shadowRadius + this.shadowOffset, this.tickHeightPx + this.tickOffsetPx + this.getLargestTrackThickness() / 2)
                : this.thumbRadiusPx + this.shadowRadius + this.shadowOffset);

        PointF trackLeftPosition = new PointF(this.paddingPx, verticalCenter);
        float trackCornerRadius = this.getLargestTrackThickness() / 2;

    /* Ticks */
        if (this.showTick) {
            // One pair of ticks marks the horizontal middle of the track.
            float trackCenter = trackLeftPosition.x + slidingLength / 2;
            drawTicks(context, trackCenter, trackLeftPosition.y);
        }

    /* Markers */
        if (this.areMarkersVisible && this.couldDrawThumb()) {
            // Markers stand on the top edge of the thickest track. Like the ticks, they are drawn
            // before the tracks.
            this.drawMarkers(context, resizedFrame, trackLeftPosition.y - this.getLargestTrackThickness() / 2);
        }



    /* Maximum Track */
        RectF maximumTrackRect = CacheForHorizontalSlider.maximumTrackRect;
        // The full-length background track, trackThicknessPx tall. Its corners use half the
        // largest track thickness.
        maximumTrackRect.set(
                trackLeftPosition.x,
                trackLeftPosition.y - this.trackThicknessPx / 2.f,
                trackLeftPosition.x + slidingLength,
                trackLeftPosition.y + this.trackThicknessPx / 2.f);

        Path maximumTrackPath = CacheForHorizontalSlider.maximumTrackPath;
        maximumTrackPath.reset();
        maximumTrackPath.addRoundRect(maximumTrackRect, trackCornerRadius, trackCornerRadius, Path.Direction.CW);

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.isEnabled() ? this.maximumTrackColor : this.maximumTrackColorDisabled);
        context.drawPath(maximumTrackPath, paint);

    /* Minimum Track */
        if (!this.couldDrawThumb()) {
            // The restore balances the earlier save before the early return. Without a thumb, only
            // the maximum track is drawn.
            context.restore();
            return;
        }
        RectF minimumTrackRect = CacheForHorizontalSlider.minimumTrackRect;
        minimumTrackRect.set(
                trackLeftPosition.x,
                trackLeftPosition.y - this.minTrackThicknessPx / 2.f,
                trackLeftPosition.x + currentValueLength,
                trackLeftPosition.y + this.minTrackThicknessPx / 2.f);

        Path minimumTrackPath = CacheForHorizontalSlider.minimumTrackPath;
        minimumTrackPath.reset();
        // Keeps the radius within half the smaller side. A track 4 wide and 10 tall gets at most
        // 2, so a short track near the left end still forms a valid shape.
        float r = Math.min(Math.min(minimumTrackRect.width(), minimumTrackRect.height()) / 2, trackCornerRadius);
        float[] minimumTrackCornerRadii = CacheForHorizontalSlider.minimumTrackCornerRadii;
        // Only the left corners are rounded. The right end, under the thumb, stays square.
        minimumTrackCornerRadii[0] = r;
        minimumTrackCornerRadii[1] = r;
        minimumTrackCornerRadii[2] = 0;
        minimumTrackCornerRadii[3] = 0;
        minimumTrackCornerRadii[4] = 0;
        minimumTrackCornerRadii[5] = 0;
        minimumTrackCornerRadii[6] = r;
        minimumTrackCornerRadii[7] = r;
        minimumTrackPath.addRoundRect(minimumTrackRect, minimumTrackCornerRadii, Path.Direction.CW);

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.isEnabled() ? this.minimumTrackColor : this.minimumTrackColorDisabled);
        context.drawPath(minimumTrackPath, paint);

    /* Thumb */
        this.drawThumb(context, paint, verticalCenter);

    /* Cleanup */
        context.restore();
    }

    private void drawThumb(Canvas context, Paint paint, float verticalCenter) {
        // The top edge of a round thumb centred on the track.
        float vPos = verticalCenter - this.thumbRadiusPx;

        Path thumbPath = CacheForHorizontalSlider.thumbPath;
        RectF thumbRect = CacheForHorizontalSlider.thumbRect;

        if (this.thumbShape == ThumbShape.roundRect) {
            // The round-rect thumb is twice as wide as it is tall. A radius of 10 gives a 20 x 10
            // rect whose top is 5 above the centre, and corner radius 5 makes the ends fully
            // round.
            PointF size = new PointF(this.thumbRadiusPx * 2, this.thumbRadiusPx);
            PointF pos = new PointF(this.currentPosition - this.thumbRadiusPx, vPos + this.thumbRadiusPx / 2);
            thumbRect.set(pos.x, pos.y, pos.x + size.x, pos.y + size.y);

            float c = this.thumbRadiusPx / 2;
            float[] cornerRadii = new float[8];
            for (int i = 0; i < cornerRadii.length; i++) {
                cornerRadii[i] = c;
            }
            thumbPath.reset();
            thumbPath.addRoundRect(thumbRect, cornerRadii, Path.Direction.CW);
        } else {
            // A circle of diameter 2 * thumbRadiusPx, centred on (currentPosition,
            // verticalCenter).
            PointF size = new PointF(this.thumbRadiusPx * 2, this.thumbRadiusPx * 2);
            PointF pos = new PointF(this.currentPosition - this.thumbRadiusPx, vPos);
            thumbRect.set(pos.x, pos.y, pos.x + size.x, pos.y + size.y);

            thumbPath.reset();
            thumbPath.addOval(thumbRect, Path.Direction.CW);
        }
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // 1. Compute thumb shadow
        context.saveLayerAlpha(null, 255, Canvas.ALL_SAVE_FLAG);

        // 1.1. move the context by shadow offset
        context.translate(this.thumbShadow.dx, this.thumbShadow.dy);

        // 1.2. draw the shape
        Paint shadowPaint = CacheForHorizontalSlider.shadowPaint;
        // Copies the freshly reset paint, so the shape is drawn in the default colour. Only its
        // alpha matters, because it becomes the mask for the tint.
        shadowPaint.set(paint);

        // 1.3. set the shadow
        this.thumbShadow.setBlurOfPaint(shadowPaint);
        context.drawPath(thumbPath, shadowPaint);

        // 1.4 Mask the rest of the shadow
        // blend mode source in uses color of the source through opacity of the destination
        shadowPaint.setXfermode(GlobalCache.blendModeSourceIn);

        //  1.4.1 Now convert the shadow drawn above to solid color.
        context.saveLayer(null, shadowPaint, Canvas.ALL_SAVE_FLAG);
        // Fills the SRC_IN layer with the enabled or disabled shadow colour. On restore, only
        // pixels over the blurred shape keep it.
        context.drawColor((this.isEnabled() ? this.thumbShadow : this.thumbShadowDisabled).color);

        // 1.5 Restore state twice, one to expand shadow, second to flatten the layer
        context.restore();
        // The translate was made inside the outer layer, so this restore also undoes it and the
        // thumb fill below draws at its unshifted place.
        context.restore();

        // 2 Fill the thumb Shape
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.isEnabled() ? this.thumbColor : this.thumbColorDisabled);
        // Drawn after the shadow, so the thumb covers its own shadow.
        context.drawPath(thumbPath, paint);
    }

    private void drawTicks(Canvas context, float trackCenter, float trackVerticalCenter) {
        //  1. Top tick
        PointF topTickPoint = new PointF(
                trackCenter - this.tickWidthPx / 2,
                trackVerticalCenter - this.getLargestTrackThickness() / 2 - this.tickOffsetPx - this.tickHeightPx
        );

        // The upper tick ends tickOffsetPx above the top edge of the thickest track.
        this.drawTick(context, topTickPoint);

        // 2. Bottom tick
        PointF bottomTickPoint = new PointF(
                trackCenter - this.tickWidthPx / 2,
                trackVerticalCenter + this.getLargestTrackThickness() / 2 + this.tickOffsetPx
        );
        // The lower tick starts tickOffsetPx below the bottom edge, mirroring the upper one.
        this.drawTick(context, bottomTickPoint);
    }

    private void drawTick(Canvas context, PointF point) {
        // Builds the tick rect from the given point and the tick width and height, using the
        // Geometry helper.
        RectF tickRect = Geometry.RectF(point, this.tickWidthPx, this.tickHeightPx);

        Path tickPath = new Path();
        tickPath.addRect(tickRect, Path.Direction.CW);

        // tickPaint was anti-aliased at construction and is never reset. Only its colour is set
        // per tick.
        Paint paint = CacheForHorizontalSlider.tickPaint;
        paint.setColor(this.tickColor);
        context.drawPath(tickPath, paint);
    }

    private void drawMarkers(Canvas context, RectF frame, float verticalCenter) {
        float halfThickness = this.markerThicknessPx / 2;

        // The length is trimmed by the thumb diameter or by one marker thickness, so the first and
        // last markers fall inside the padding.
        float slidingLength = frame.width() - this.paddingPx * 2;
        if (this.isMarkerStartFromThumbCenter) {
            slidingLength -= this.thumbRadiusPx * 2;
        } else {
            slidingLength -= this.markerThicknessPx;
        }

        // Marker spacing is about three thicknesses, rounded up to an even count. A length of 300
        // with thickness 4 gives 25, bumped to 26, so the step width is about 11.54.
        int numSteps = (int) (slidingLength / (3.f * this.markerThicknessPx));
        numSteps += numSteps % 2 == 0 ? 0 : 1;

        float stepWidth = slidingLength / numSteps;
        // Markers grow upward from this line, markersBottomMarginPx above the top of the track.
        float bottom = verticalCenter - this.markersBottomMarginPx;
        float maxYForMarker = this.maxRailHeight;

        // Start Position
        float x = this.paddingPx + (this.isMarkerStartFromThumbCenter ? this.thumbRadiusPx : halfThickness);


        // The inclusive bound draws numSteps + 1 markers, so both ends of the lane get one.
        for (int i = 0; i <= numSteps; i++) {
            float markerXPosition = x + i * stepWidth;
            float left = markerXPosition - halfThickness;

            switch (this.markerType) {
                case Marker.caterpillar: {
                    // The marker height comes from Geometry.gaussian, using the marker x,
                    // maxRailHeight, the thumb position and a spread of 5.5 step widths. It is
                    // never lower than minRailHeight.
                    float thisY = bottom - Math.max(Geometry.gaussian(markerXPosition, maxYForMarker, this.currentPosition, stepWidth * 5.5f), this.minRailHeight);

                    this.drawMarker(context, left, thisY, bottom, this.markerBackgroundColor);
                    // First the full marker is drawn in the background colour, then a translucent
                    // markerColor copy is laid over it.
                    this.fillCaterpillarMarkerWithColor(context, left, thisY, bottom, markerXPosition, stepWidth);
                }
                break;
                case Marker.stairs: {
                    // Heights climb evenly from minRailHeight to maxRailHeight. With 2 to 20 over
                    // 10 steps, marker 5 gets 2 + 18 * 0.5 = 11.
                    float thisY = bottom - (this.minRailHeight + (this.maxRailHeight - this.minRailHeight) * (1.f * i / numSteps));
                    // Both x values are truncated to whole pixels, so a marker in the same pixel
                    // column as the thumb counts as passed.
                    this.drawMarker(context, left, thisY, bottom, (int) markerXPosition <= (int) this.currentPosition ? this.markerColor : this.markerBackgroundColor);
                }
                break;
            }
        }
    }

    private void fillCaterpillarMarkerWithColor(Canvas context, float left, float top, float bottom, float thisXPosition, float width) {
        float halfThickness = this.markerThicknessPx / 2;
        Paint paint = CacheForHorizontalSlider.paint;

        // opacity falls off with the squared distance of the marker from the current position
        double alpha = Math.pow(width / Math.abs(this.currentPosition - thisXPosition), 2);
        // Capped at full opacity. At distance 0 the ratio is infinite, so the marker under the
        // thumb is fully coloured.
        alpha =  Math.min(alpha, 1);

        int maxAlphaIfytIsColored = 255;
        int minAlphaIfyIsColored = 60;

        int alphaValue = (int) (alpha * maxAlphaIfytIsColored);
        // With width 12 and distance 30, alpha is 0.16, alphaValue is 40 and layerAlpha is max(60,
        // 200) = 200. At distance 48 the alphaValue is 15, which falls below the threshold, so
        // nothing is drawn.
        int layerAlpha = Math.max(minAlphaIfyIsColored, alphaValue * 5);

    // Fill the markers where already changed
        if (alphaValue > 25) {
            // The fill goes in its own layer so layerAlpha fades the whole marker at once.
            context.saveLayerAlpha(null, layerAlpha, Canvas.ALL_SAVE_FLAG);

            RectF rect = CacheForHorizontalSlider.rectangle2Rect;
            rect.set(left, top, left + this.markerThicknessPx, bottom);
            Path path = CacheForHorizontalSlider.rectangle2Path;
            path.reset();
            path.addRoundRect(rect, halfThickness, halfThickness, Path.Direction.CW);

            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(this.markerColor);

            context.drawPath(path, paint);
            context.restore();
        }
    }

    private void drawMarker(Canvas context, float left, float top, float bottom, int color) {
        float halfThickness = this.markerThicknessPx / 2;

        Paint paint = CacheForHorizontalSlider.paint;

        // Each marker is drawn in its own full-opacity layer, which is then merged back.
        context.saveLayerAlpha(null, 255, Canvas.ALL_SAVE_FLAG);

        RectF rect = CacheForHorizontalSlider.rectangleRect;
        // The marker spans from top down to bottom, markerThicknessPx wide. Radii of half the
        // thickness round both ends into a pill.
        rect.set(left, top, left + this.markerThicknessPx, bottom);

        Path path = CacheForHorizontalSlider.rectanglePath;
        path.reset();
        path.addRoundRect(rect, halfThickness, halfThickness, Path.Direction.CW);

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        context.drawPath(path, paint);
        context.restore();
    }
    // endregion
}
