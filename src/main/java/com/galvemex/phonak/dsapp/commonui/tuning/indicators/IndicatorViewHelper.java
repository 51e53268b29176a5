/*
 * Holds the colours, line width and drawing rectangle shared by the indicator views. Each view
 * calls handleAttributes once when it is created, then calls calculateBounds on every draw and
 * reads the package-visible fields directly.
 */
package com.galvemex.phonak.dsapp.commonui.tuning.indicators;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galvemex.phonak.dsapp.R;

class IndicatorViewHelper {
    /**
     * The defaults stay in place when a view is built without attributes or when an attribute is
     * not set.
     */
    int baseColor = Color.BLACK;
    int selectedColor = Color.RED;
    float lineWidth = 8;
    /**
     * This one instance is reset by every calculateBounds call, so drawing allocates no new
     * rectangle.
     */
    RectF drawingBoundsF = new RectF();

    public IndicatorViewHelper() {

    }

    void handleAttributes(Context context, AttributeSet attrs) {
        // Views created in code pass null attributes, and in that case every default is kept.
        if (attrs == null) return;

        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.ValueIndicatorView, 0, 0
        );

        try {
            baseColor = a.getColor(0, baseColor);
            selectedColor = a.getColor(2, selectedColor);
            // getDimensionPixelSize converts the dimension to whole pixels, and the float default
            // is truncated to an int for the fallback.
            lineWidth = a.getDimensionPixelSize(1, (int) lineWidth);
        } finally {
            // Recycling in finally returns the TypedArray to the pool even if reading an attribute
            // throws.
            a.recycle();
        }
    }

    void calculateBounds(View view) {
        // The bounds start as the largest centred square, and padding then shrinks each side. A
        // 200 by 100 view with no padding gives radius 50 and the rectangle (50, 0, 150, 100).
        float radius = Math.min(view.getWidth(), view.getHeight()) / 2f;

        drawingBoundsF.set(
                view.getWidth() / 2f - radius + view.getPaddingStart(),
                view.getHeight() / 2f - radius + view.getPaddingTop(),
                view.getWidth() / 2f + radius - view.getPaddingEnd(),
                view.getHeight() / 2f + radius - view.getPaddingBottom()
        );
    }
}
