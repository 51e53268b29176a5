/*
 * Draws a three-band tone curve over three vertical sliders for bass, middle and treble, placed
 * side by side in a frame. A touch down or move on any slider triggers a redraw. On each draw,
 * preparePath rebuilds two curves, bass-to-middle and middle-to-treble, from each slider's center
 * x and clamped thumb y, and optionally builds filled gradient areas under them. Optional center
 * indicator bars are drawn between the slider centers before the curves. The range setters post a
 * redraw, and the value-change listeners are passed straight to the matching slider.
 */
package com.galvemex.mobilesdk.sharedui.tuning;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

import com.galvemex.mobilesdk.sharedui.R;
import com.galvemex.mobilesdk.sharedui.slider.base.DiscreteRange;
import com.galvemex.mobilesdk.sharedui.slider.base.VerticalSliderControl;
import com.galvemex.mobilesdk.sharedui.slider.base.listeners.OnControlValueChangedListener;
import com.galvemex.mobilesdk.sharedui.slider.base.listeners.UserActionListener;
import com.galvemex.mobilesdk.sharedui.utils.MetricsUtils;

public class BassTrebleView extends FrameLayout {

    /**
     * Dash and gap lengths, 6dp each, used only when lineStyle selects LineType.stroke.
     */
    private final int strokeDash = MetricsUtils.dpToPx(6.0f);
    private final int strokeSpace = MetricsUtils.dpToPx(6.0f);
    /**
     * Transparent end color of the vertical fill gradient, so the fill fades from primaryColor at
     * the top to nothing at the bottom.
     */
    private
    @ColorInt
    final int secondaryColor = 0x00000000;
    private
    @ColorInt
    int primaryColor = 0xff000000;
    /**
     * Both stay 0 when no attributes are given: a 0 stroke width draws hairlines, and style 0 is
     * LineType.line, a solid curve.
     */
    private int lineThickness;
    private int lineStyle;
    private boolean drawGradient;

    private VerticalSliderControl bassControl;
    private VerticalSliderControl middleControl;
    private VerticalSliderControl trebleControl;

    private Paint paint;
    private Paint gradientPaint;

    private UserActionListener updateNotifier;

    /**
     * The curves start empty, so nothing is drawn until preparePath sees a non-empty range; the
     * gradient paths stay null until drawGradient builds them.
     */
    private Path leftCurve = new Path();
    private Path leftGradient;
    private Path rightCurve = new Path();
    private Path rightGradient;

    /**
     * Scratch objects reused by updateCurve on every draw, so onDraw allocates nothing for the
     * bezier control points.
     */
    private PointF controlPointsStartCache;
    private PointF controlPointsEndCache;
    private RectF controlPointsRectCache;

    private @ColorInt
    int centerIndicatorColor;
    private Paint centerIndicatorPaint;
    private RectF leftCenterIndicatorRect;
    private RectF rightCenterIndicatorRect;
    private float centerIndicatorMargin;
    private float centerIndicatorThickness;

    public BassTrebleView(Context context) {
        this(context, null);
    }

    public BassTrebleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BassTrebleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        controlPointsRectCache = new RectF();
        controlPointsStartCache = new PointF();
        controlPointsEndCache = new PointF();
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        // A ViewGroup skips onDraw by default; this turns it on so the curves get painted.
        setWillNotDraw(false);
        setClipToPadding(false);

        // Attributes are read before the paints are built, because the paints copy primaryColor,
        // lineThickness, lineStyle and centerIndicatorColor.
        handleAttributes(attrs, defStyleAttr);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(primaryColor);
        paint.setStrokeWidth(lineThickness);
        if (lineStyle == LineType.stroke) {
            PathEffect effect = new DashPathEffect(new float[]{strokeDash, strokeSpace}, 0);
            paint.setPathEffect(effect);
        }
        paint.setStyle(Paint.Style.STROKE);
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint.setStyle(Paint.Style.FILL);

        // Shared by all three sliders: a touch down or move on a slider schedules a redraw so the
        // curves follow the thumb. Other events are ignored, and false is returned for every
        // event.
        updateNotifier = new UserActionListener() {
            @Override
            public boolean onUserAction(int eventId) {
                if (eventId == MotionEvent.ACTION_DOWN || eventId == MotionEvent.ACTION_MOVE) {
                    update();
                }
                return false;
            }
        };

        centerIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerIndicatorPaint.setColor(centerIndicatorColor);
        leftCenterIndicatorRect = new RectF();
        rightCenterIndicatorRect = new RectF();

        // Sliders are created last, after updateNotifier exists, because each one is given that
        // listener.
        initSubViews();
    }

    private void handleAttributes(AttributeSet attrs, int defStyleAttr) {
        if (attrs == null) {
            return;
        }

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BassTrebleView, defStyleAttr, 0);
        try {
            primaryColor = a.getColor(R.styleable.BassTrebleView_primaryColor, primaryColor);
            drawGradient = a.getBoolean(R.styleable.BassTrebleView_drawGradient, false);
            lineThickness = a.getDimensionPixelSize(R.styleable.BassTrebleView_lineThickness, 1);
            lineStyle = a.getInteger(R.styleable.BassTrebleView_lineStyle, 0);
            centerIndicatorColor = a.getColor(R.styleable.BassTrebleView_centerIndicatorColor, 0xff000000);
            centerIndicatorThickness = a.getDimensionPixelSize(R.styleable.BassTrebleView_centerIndicatorThickness, 0);
            centerIndicatorMargin = a.getDimensionPixelSize(R.styleable.BassTrebleView_centerIndicatorMargin, 0);
        } finally {
            a.recycle();
        }
    }

    private void initSubViews() {
        bassControl = getControl(Gravity.START);
        bassControl.setUserActionListener(updateNotifier);
        middleControl = getControl(Gravity.CENTER_HORIZONTAL);
        middleControl.setUserActionListener(updateNotifier);
        trebleControl = getControl(Gravity.END);
        trebleControl.setUserActionListener(updateNotifier);
    }

    private VerticalSliderControl getControl(int gravity) {
        VerticalSliderControl control = new VerticalSliderControl(getContext(), null, 0);

        // Each slider is four thumb radii wide and as tall as this view; gravity pins bass to the
        // start edge, middle to the horizontal center and treble to the end edge.
        FrameLayout.LayoutParams lp = new LayoutParams((int) (4 * control.getThumbRadiusPx()), ViewGroup.LayoutParams.MATCH_PARENT, gravity);
        control.setLayoutParams(lp);
        this.addView(control);
        return control;
    }

    public void setDiscreteRange(DiscreteRange discreteRange) {
        bassControl.setDiscreteRange(discreteRange);
        middleControl.setDiscreteRange(discreteRange);
        trebleControl.setDiscreteRange(discreteRange);

        // The redraw is posted to the view's message queue, so it runs later on the UI thread
        // rather than inside this call.
        post(updateRunnable);
    }

    public void setBassDiscreteRange(DiscreteRange discreteRange) {
        bassControl.setDiscreteRange(discreteRange);
        post(updateRunnable);
    }

    public void setMiddleDiscreteRange(DiscreteRange discreteRange) {
        middleControl.setDiscreteRange(discreteRange);
        post(updateRunnable);
    }

    public void setTrebleDiscreteRange(DiscreteRange discreteRange) {
        trebleControl.setDiscreteRange(discreteRange);
        post(updateRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Paths are rebuilt from the current slider positions on every draw. The order sets
        // stacking: indicator bars first, then the frame's own drawing, then fills and curves on
        // top. The sliders are children and paint after this method.
        preparePath();

        drawCenterIndicator(canvas);

        super.onDraw(canvas);

        drawBackground(canvas);
    }

    private void drawCenterIndicator(Canvas canvas) {
        // Skipped when the bars have no thickness or when four margins would take up the whole
        // width. The bars sit on the middle slider's vertical midpoint.
        if (centerIndicatorThickness <= 0 || centerIndicatorMargin * 4 >= getWidth()) {
            return;
        }

        final float halfWidth = middleControl.getWidth() * 0.5f;
        final float halfHeight = middleControl.getHeight() * 0.5f;
        final float top = halfHeight - centerIndicatorThickness * 0.5f;
        final float bottom = halfHeight + centerIndicatorThickness * 0.5f;

        // left indicator
        float leftStart = bassControl.getRight() - halfWidth + centerIndicatorMargin;
        // A control's right edge minus the middle slider's half width gives a slider center, so
        // each bar runs from one slider center to the next, inset by the margin at both ends.
        // Example: 60-wide sliders at 0..60 and 150..210 with margin 8 give a left bar from 38 to
        // 172.
        float leftEnd = middleControl.getLeft() + halfWidth - centerIndicatorMargin;
        leftCenterIndicatorRect.set(leftStart, top, leftEnd, bottom);
        canvas.drawRect(leftCenterIndicatorRect, centerIndicatorPaint);

        // right indicator
        float rightStart = middleControl.getRight() - halfWidth + centerIndicatorMargin;
        // The right bar ends at the treble slider's center minus the margin.
        float rightEnd = trebleControl.getRight() - halfWidth - centerIndicatorMargin;
        rightCenterIndicatorRect.set(rightStart, top, rightEnd, bottom);
        canvas.drawRect(rightCenterIndicatorRect, centerIndicatorPaint);
    }

    private void drawBackground(Canvas canvas) {
        if (leftCurve == null || rightCurve == null) {
            return;
        }

        // Fills are drawn under the curve lines, and only once preparePath has built them with
        // drawGradient on.
        if (drawGradient && leftGradient != null && rightGradient != null) {
            canvas.drawPath(leftGradient, gradientPaint);
            canvas.drawPath(rightGradient, gradientPaint);
        }
        canvas.drawPath(leftCurve, paint);
        canvas.drawPath(rightCurve, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The shader spans the measured height, so it is rebuilt on each measure to follow size
        // changes; MIRROR repeats it beyond that height.
        if (drawGradient) {
            Shader gradient = new LinearGradient(0, 0, 0, getMeasuredHeight(), primaryColor, secondaryColor, Shader.TileMode.MIRROR);
            gradientPaint.setShader(gradient);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * The curve runs from the left slider's horizontal center at its thumb height to the same
     * point on the right slider. It is a straight line when both thumbs have the same y, otherwise
     * a cubic bezier.
     */
    private void updateCurve(Path curve, VerticalSliderControl left, VerticalSliderControl right) {
        curve.reset();

        float leftX = left.getX() + left.getMeasuredWidth() / 2f;
        float leftY = getThumbPosition(left);

        curve.moveTo(leftX, leftY);

        float rightX = right.getX() + right.getMeasuredWidth() / 2f;
        float rightY = getThumbPosition(right);

        if (leftY == rightY) {
            curve.lineTo(rightX, rightY);
        } else {
            // The cached objects carry the endpoints in and receive the two bezier control points
            // back.
            controlPointsRectCache.set(leftX, leftY, rightX, rightY);
            controlPointsStartCache.set(leftX, leftY);
            controlPointsEndCache.set(rightX, rightY);

            updateControlPointsForRect(controlPointsRectCache, controlPointsStartCache, controlPointsEndCache);
            curve.cubicTo(controlPointsStartCache.x, controlPointsStartCache.y, controlPointsEndCache.x, controlPointsEndCache.y, rightX, rightY);
        }
    }

    private float getThumbPosition(VerticalSliderControl control) {
        // Thumb y is the start position plus one radius, clamped to at least the sliding margin
        // and at most the slider length minus half a radius. Example: start 100, radius 20, margin
        // 30, length 400 gives max(120, 30) = 120, then min(120, 390) = 120.
        final float nullThumbPosition = control.getThumbStartPosition() + control.getThumbRadiusPx();
        float thumbY = Math.max(nullThumbPosition, control.getSlidingMargin());
        thumbY = Math.min(thumbY, control.getSliderLength() - (control.getThumbRadiusPx() / 2f));
        return thumbY;
    }

    private void updateControlPointsForRect(RectF area, PointF start, PointF end) {
        // The rect's height equals the same y difference, so distance is 15 px for any pair of
        // unequal thumbs. The caller only gets here when the ys differ, so the divisor is never
        // zero.
        float distance = 15 * (Math.abs(start.y - end.y)) / Math.abs(area.height());
        // Control points move a quarter of the horizontal span inward and 15 px vertically away
        // from the other end, which gives an S shape with flattened ends. Example: start (30,
        // 200), end (180, 100) gives width 150, margin 37.5, and control points (67.5, 215) and
        // (142.5, 85).
        float widthMargin = area.width() / 4.0f;
        if (start.y > end.y) {
            start.set(start.x + widthMargin, start.y + distance);
            end.set(end.x - widthMargin, end.y - distance);
        } else {
            start.set(start.x + widthMargin, start.y - distance);
            end.set(end.x - widthMargin, end.y + distance);
        }
    }

    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    /**
     * Updates the view.
     */
    private void update() {
        // postInvalidate may be called from any thread; the redraw it causes rebuilds the paths in
        // onDraw.
        postInvalidate();
    }

    private void preparePath() {
        // Equal min and max on the bass slider counts as no range yet. The paths are then left as
        // they were, which is empty before the first range is set.
        if (bassControl.getMaximumValue() == bassControl.getMinimumValue()) {
            return;
        }

        updateCurve(leftCurve, bassControl, middleControl);
        updateCurve(rightCurve, middleControl, trebleControl);

        if (drawGradient) {
            // Fill paths are recreated on every draw. The left fill follows the bass-to-middle
            // curve and closes down to bottomY, half a thumb radius above the bottom, between the
            // view's horizontal center and the bass slider's center.
            leftGradient = new Path();
            float leftX = bassControl.getX() + bassControl.getWidth() / 2f;
            float rightX = trebleControl.getX() + trebleControl.getWidth() / 2f;
            final float bottomY = getHeight() - (bassControl.getThumbRadiusPx() / 2f);
            leftGradient.moveTo(leftX, 0);
            leftGradient.addPath(leftCurve);
            leftGradient.lineTo(getWidth() / 2f, bottomY);
            leftGradient.lineTo(leftX, bottomY);

            rightGradient = new Path();
            // The right fill follows the middle-to-treble curve, then runs down at the treble
            // center and across to the view's horizontal center; filling closes it back to the
            // curve start.
            rightGradient.addPath(rightCurve);
            rightGradient.lineTo(rightX, bottomY);
            rightGradient.lineTo(getWidth() / 2f, bottomY);
        }
    }

    public void setBassValueChangeListener(OnControlValueChangedListener listener) {
        bassControl.setValueChangedListener(listener);
    }

    public void setMiddleValueChangeListener(OnControlValueChangedListener listener) {
        middleControl.setValueChangedListener(listener);
    }

    public void setTrebleValueChangeListener(OnControlValueChangedListener listener) {
        trebleControl.setValueChangedListener(listener);
    }

    /**
     * Values match the lineStyle attribute integers; only stroke changes the drawing, by adding
     * the dash effect.
     */
    private interface LineType {
        int line = 0;
        int stroke = 1;
    }
}
