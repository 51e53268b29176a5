/*
 * Draws a speech-bubble marker that shows a whole-number value at a vertical position taken from
 * the slider. Attributes, or their defaults, set the side, the colours and the bubble's drawing
 * width. onDraw maps a 70 by 300 design space onto that width and the view height, moves down to
 * the current Y and paints the bubble outline and a centered number. Callers update the value and
 * Y through setters that redraw, and a Y of 0 draws nothing. Paint, path and layout objects are
 * shared statically by all instances and reset on each draw.
 */
package com.galvemex.phonak.dsapp.commonui.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.mobilesdk.sharedui.slider.base.helpers.Geometry;
import com.galvemex.mobilesdk.sharedui.slider.base.helpers.ResizingBehavior;
import com.galvemex.mobilesdk.sharedui.slider.drawingkit.DrawingKit;
import com.galvemex.mobilesdk.sharedui.slider.drawingkit.PaintCodeStaticLayout;
import com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol.behaviors.ShrinkBehavior;

import java.util.Stack;

/**
 * Bubble-shaped indicator that shows the current slider value next to the slider position.
 */
public final class SliderValueIndicator extends View {

    private static final int ORIGINAL_WIDTH = 70;
    /**
     * ORIGINAL_HEIGHT also gives the preferred height in dp when the parent sets no height limit.
     */
    private static final int ORIGINAL_HEIGHT = 300;
    /**
     * Height of the bubble shape in design units.
     */
    private static final int ORIGINAL_BUBBLE_HEIGHT = 56;
    private static final float ORIGINAL_LABEL_ASPECT_RATIO = 1.207f;

    private float currentValue = 0;
    /**
     * Vertical slider position in view pixels; 0 means not set yet and hides the bubble.
     */
    private float currentVolumeSliderY = 0;

    ///////////////////////////////////////////////////////////////////////////
    // Init
    ///////////////////////////////////////////////////////////////////////////

    public SliderValueIndicator(Context context) {
        super(context);
        // A view built in code usually has no layout params yet, so the behavior is attached only
        // when params already exist.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) getLayoutParams();
        if (layoutParams != null) {
            layoutParams.setBehavior(new ShrinkBehavior());
        }
        // With null attrs every attribute falls back to its default, so defaultWidthPx becomes 28
        // × 1.207 × 2 = 67.592 px, the same number as the bubble's width in design units.
        getControlAttributes(context, null);
    }

    public SliderValueIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These read attributes. Without them defaultWidthPx stays 0.
        initializeView(attrs);
        getControlAttributes(context, attrs);
    }

    public SliderValueIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeView(attrs);
        getControlAttributes(context, attrs);
    }

    private void initializeView(AttributeSet attrs) {
        // The cast requires any existing params to be CoordinatorLayout params.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) getLayoutParams();
        if (layoutParams != null) {
            layoutParams.setBehavior(new ShrinkBehavior(getContext(), attrs));
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Getters & Setters
    ///////////////////////////////////////////////////////////////////////////

    public void setCurrentValue(float value) {
        this.currentValue = value;
        // invalidate schedules onDraw so the new number appears.
        invalidate();
    }

    public void setCurrentY(float currentY) {
        this.currentVolumeSliderY = currentY;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // defaultWidthPx comes from attributes, or their defaults for the context-only constructor.
        int preferredWidth = (int) defaultWidthPx;
        int preferredHeight = (int) DrawingKit.convertDPtoPX(getContext(), ORIGINAL_HEIGHT);

        int width = widthSize;
        int height = heightSize;

        // Height takes the full spec size under AT_MOST or EXACTLY, and the 300 dp preference only
        // when unspecified. Width is capped at defaultWidthPx under AT_MOST, so an AT_MOST spec of
        // 200 px with the default 67.592 px width yields 67 px.
        if (heightMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.EXACTLY) {
            height = preferredHeight;
        }

        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(preferredWidth, widthSize);
        } else if (widthMode != MeasureSpec.EXACTLY) {
            width = preferredWidth;
        }
        setMeasuredDimension(width, height);
    }

    private boolean isLeftSideIndicator = true;
    private float defaultWidthPx;
    private int shapeColor = Color.WHITE;
    private int textColor = Color.BLACK;

    private void getControlAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.SliderValueIndicator, 0, 0);
        try {
            // 0: Y position, 1: left side indicator, 2: display width,
            // 3: shape color, 4: text color
            isLeftSideIndicator = a.getBoolean(1, true);
            // The Y attribute seeds the position, so a nonzero value shows the bubble before any
            // setCurrentY call.
            currentVolumeSliderY = a.getFloat(0, 0);
            // The default 28 is used as pixels, since getDimension returns its fallback unchanged.
            float displayWidthPx = a.getDimension(2, 28.0f);

            textColor = a.getColor(4, textColor);
            shapeColor = a.getColor(3, shapeColor);

            // The display width is doubled and scaled by the label aspect ratio; for example, 30
            // px gives 30 × 1.207 × 2 = 72.42 px.
            defaultWidthPx = displayWidthPx * ORIGINAL_LABEL_ASPECT_RATIO * 2;
        } finally {
            a.recycle();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Draw
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The frame uses defaultWidthPx rather than the measured width, so a wider view leaves the
        // extra space empty.
        RectF frame = new RectF(0.0f, 0.0f, defaultWidthPx, getHeight());
        drawIndicator(canvas, frame);
    }

    private void drawIndicator(Canvas canvas, RectF canvasFrame) {
        if (currentVolumeSliderY == 0) {
            // only draw the indicator if the user has actually interacted
            // with the user interface to set the volume slider position
            return;
        }

        //// Init

        Stack<Matrix> matrixStack = new Stack<Matrix>();
        matrixStack.push(new Matrix());

        // Local float copies shadow the int constants of the same names and values.
        float ORIGINAL_WIDTH = 70.0f;
        float ORIGINAL_HEIGHT = 300.0f;

        // Cached objects are shared by every instance, so each use resets them before setting its
        // own state.
        Paint paint = CacheForValueIndicator.paint;

        //// Group
        {
            canvas.save();

            //// Resize to Target Rect
            RectF truncatedFrame = new RectF();
            // Fits the 70 by 300 design space into the frame while keeping its shape. Each scale
            // factor is the fitted size over the design size; for example, a 67.592 by 600 px
            // frame gives a fitted width of 67.592 and a scale of about 0.9656.
            Geometry.resizingBehaviorApply(ResizingBehavior.AspectFit, new RectF(0.0f, 0.0f, ORIGINAL_WIDTH, ORIGINAL_HEIGHT), canvasFrame, truncatedFrame);
            float resizedScaleX = truncatedFrame.width() / ORIGINAL_WIDTH;
            float resizedScaleY = truncatedFrame.height() / ORIGINAL_HEIGHT;
            // Moves the fitted rect to the top edge while keeping its height, so origin.y is 0 and
            // the slider Y is measured from the view's top.
            truncatedFrame.bottom -= truncatedFrame.top;
            truncatedFrame.top = 0;

            PointF origin = new PointF(truncatedFrame.left, truncatedFrame.top);
            canvas.translate(origin.x, origin.y);
            canvas.scale(resizedScaleX, resizedScaleY);

            // slider Y position in the scaled drawing coordinates
            float transfDeltaY = (currentVolumeSliderY - origin.y) / resizedScaleY;

            //// Group 2
            {
                canvas.save();

                // The translation is in design units: a Y of 150 px at scale 0.9656 gives about
                // 155.3. A right-side bubble is also shifted 2 units to the right.
                canvas.translate(isLeftSideIndicator ? 0.0f : 2.0f, transfDeltaY);
                matrixStack.peek().postTranslate(0.0f, transfDeltaY);

                //// Background
                {
                    RectF backgroundRect = CacheForValueIndicator.backgroundRect;
                    backgroundRect.set(0.0f, 0.0f, 67.592f, ORIGINAL_BUBBLE_HEIGHT);

                    Path backgroundPath = CacheForValueIndicator.backgroundPath;
                    backgroundPath.reset();
                    // The left-side shape has its round body on the left and a point at x 67.6, y
                    // 28.2. The other branch mirrors it with the point at x 0, so in both cases
                    // the point sits 28.2 units below the given Y.
                    if (isLeftSideIndicator) {
                        backgroundPath.moveTo(49.69f, 10.3f);
                        backgroundPath.cubicTo(54.65f, 15.25f, 67.6f, 28.2f, 67.6f, 28.2f);
                        backgroundPath.lineTo(47.8f, 48);
                        backgroundPath.cubicTo(47.8f, 48, 47.76f, 47.97f, 47.7f, 47.9f);
                        backgroundPath.cubicTo(42.64f, 52.91f, 35.68f, 56.0f, 28.0f, 56.0f);
                        backgroundPath.cubicTo(12.54f, 56.0f, 0.0f, 43.46f, 0.0f, 28.0f);
                        backgroundPath.cubicTo(0.0f, 18.33f, 4.9f, 9.81f, 12.35f, 4.78f);
                        backgroundPath.cubicTo(16.82f, 1.76f, 22.2f, 0.0f, 28.0f, 0.0f);
                        backgroundPath.cubicTo(36.75f, 0.0f, 44.56f, 4.01f, 49.69f, 10.3f);
                    } else {
                        backgroundPath.moveTo(17.9f, 10.3f);
                        backgroundPath.cubicTo(12.95f, 15.25f, 0.0f, 28.2f, 0.0f, 28.2f);
                        backgroundPath.lineTo(19.8f, 48);
                        backgroundPath.cubicTo(19.8f, 48, 19.83f, 47.97f, 19.9f, 47.9f);
                        backgroundPath.cubicTo(24.96f, 52.91f, 31.92f, 56.0f, 39.6f, 56.0f);
                        backgroundPath.cubicTo(55.06f, 56.0f, 67.6f, 43.46f, 67.6f, 28.0f);
                        backgroundPath.cubicTo(67.6f, 18.33f, 62.7f, 9.81f, 55.25f, 4.78f);
                        backgroundPath.cubicTo(50.78f, 1.76f, 45.39f, 0.0f, 39.6f, 0.0f);
                        backgroundPath.cubicTo(30.85f, 0.0f, 23.04f, 4.01f, 17.9f, 10.3f);
                    }
                    backgroundPath.close();

                    // reset clears state left by other draws or instances before this fill.
                    paint.reset();
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(shapeColor);

                    canvas.drawPath(backgroundPath, paint);
                }

                canvas.restore();
            }

            // Text Field

            {
                // The cast truncates toward zero: 42.9 shows 42 and -0.5 shows 0.
                String displayedValue = Integer.toString((int) currentValue);

                RectF valueLabelRect = CacheForValueIndicator.valueLabelRect;
                // The label box starts 16 units below the bubble top and is 24 units high,
                // spanning 16 to 40 of the 56-unit bubble. It is 31 units wide on the left side
                // and 37 on the right.
                float labelTop = transfDeltaY + 16.0f;
                valueLabelRect.set(isLeftSideIndicator ? 16.0f : 18.0f, labelTop, isLeftSideIndicator ? 47.0f : 55.0f, 24.0f + labelTop);

                TextPaint valueLabelTextPaint = CacheForValueIndicator.valueLabelTextPaint;
                valueLabelTextPaint.reset();
                valueLabelTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                valueLabelTextPaint.setColor(textColor);
                valueLabelTextPaint.setTypeface(Typeface.create((String) null, Typeface.NORMAL));
                // Three or more characters, such as 100 or -10, drop the text size from 24 to 18
                // units.
                valueLabelTextPaint.setTextSize(displayedValue.length() > 2 ? valueLabelRect.height() * 0.75f : valueLabelRect.height());

                StaticLayout textToRender;
                // The layout is built at the label width with centered alignment.
                textToRender = CacheForValueIndicator.valueLabelStaticLayout.get((int) valueLabelRect.width(), Layout.Alignment.ALIGN_CENTER, displayedValue, valueLabelTextPaint);

                canvas.save();
                // Clipping cuts off any text that runs outside the label box.
                canvas.clipRect(valueLabelRect);
                // Centers the text block vertically: a 20-unit layout in the 24-unit box starts 2
                // units lower.
                canvas.translate(valueLabelRect.left, valueLabelRect.top + (valueLabelRect.height() - textToRender.getHeight()) / 2.0f);
                textToRender.draw(canvas);
                canvas.restore();
            }

            // Restores the state saved before the design-space transform.
            canvas.restore();
        }
    }

    /**
     * Static drawing objects that onDraw reuses on every draw, in every instance, instead of
     * allocating new ones.
     */
    private static class CacheForValueIndicator {
        private static final Paint paint = new Paint();
        private static final RectF backgroundRect = new RectF();
        private static final Path backgroundPath = new Path();
        private static final RectF valueLabelRect = new RectF();
        private static final TextPaint valueLabelTextPaint = new TextPaint();
        private static final PaintCodeStaticLayout valueLabelStaticLayout = new PaintCodeStaticLayout();
    }
}
