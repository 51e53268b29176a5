package com.galvemex.mobilesdk.sharedui.tuning.indicators;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.galvemex.mobilesdk.sharedui.R;
import com.galvemex.mobilesdk.sharedui.utils.MetricsUtils;

/**
 * Base for circular indicators. It draws a stroked circle, and subclasses draw inside it using
 * centerX, centerY, radius and percent from prepareValues.
 */
public class BaseIndicatorView extends View {

    Paint basePaint;

    float centerX;
    float centerY;
    float radius;
    int percent;
    int lineWidth;

    private
    @ColorInt
    int color = 0xff000000;

    public BaseIndicatorView(Context context) {
        this(context, null);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineWidth = Constants.LINE_WIDTH;
        // init is overridable and runs inside this constructor, before subclass field
        // initializers. Overrides must not rely on subclass fields that have initializers.
        // lineWidth is set first because init uses it for the paint.
        init(attrs, defStyleAttr);
    }

    void init(AttributeSet attrs, int defStyleAttr) {
        handleAttributes(attrs, defStyleAttr);

        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint.setColor(color);
        basePaint.setStrokeWidth(lineWidth);
        basePaint.setStyle(Paint.Style.STROKE);
    }

    void handleAttributes(AttributeSet attrs, int defStyleAttr) {
        if (attrs == null) {
            return;
        }

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BaseIndicatorView, defStyleAttr, 0);

        try {
            color = a.getColor(R.styleable.BaseIndicatorView_primaryColor, color);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // setColor only stores the field, so the paint is brought up to date here.
        basePaint.setColor(color);

        prepareValues();

        canvas.drawCircle(centerX, centerY, radius, basePaint);
    }

    protected void prepareValues() {
        // Integer division, so an odd width of 101 gives a centre of 50.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        radius = getRadius(centerX, centerY);
    }

    private float getRadius(float centerX, float centerY) {
        // Half of the combined padding is taken from the half size. Width 100 with 10px start and
        // end padding gives 50 - (10 + 10) / 2 = 40.
        return Math.min(centerX - (getPaddingStart() + getPaddingEnd()) / 2f,
                centerY - (getPaddingTop() + getPaddingBottom()) / 2f);
    }

    /**
     * Clamps to 0..100 but doesn't redraw; subclasses call invalidate.
     */
    public void setPercent(int percent) {
        if (percent < 0) {
            percent = 0;
        }
        this.percent = percent > 100 ? 100 : percent;
    }

    /**
     * Sets color of the indicator
     * @param color the new indicator color
     */
    public void setColor(@ColorInt int color) {
        if (this.color != color) {
            this.color = color;
            invalidate();
        }
    }

    public interface Constants {
        /**
         * Minimum focus angle
         */
        int MIN_FOCUS_ANGLE = 30;
        /**
         * Maximum focus angle
         */
        int MAX_FOCUS_ANGLE = 210;
        /**
         *  Multiplier to calculate the first circle of a focus indicator
         */
        float FIRST_CIRCLE_MULTIPLIER = 0.75f;
        /**
         *  Multiplier to calculate the second circle of a focus indicator
         */
        float SECOND_CIRCLE_MULTIPLIER = 0.55f;
        /**
         *  Multiplier to calculate the third circle of a focus indicator
         */
        float THIRD_CIRCLE_MULTIPLIER = 0.35f;
        /**
         *  Multiplier to calculate the center pie of a focus indicator
         */
        float CENTER_DOT_MULTIPLIER = 0.2f;

        /**
         * The default line width of the indicators
         */
        int LINE_WIDTH = (int) MetricsUtils.dpToPx(2);
    }
}
