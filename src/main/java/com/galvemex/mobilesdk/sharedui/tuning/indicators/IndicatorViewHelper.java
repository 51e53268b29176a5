/*
 * Holds the attribute-driven colors and line width shared by indicator views, and computes their
 * drawing bounds as a centered square shrunk by the padding.
 */
package com.galvemex.mobilesdk.sharedui.tuning.indicators;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.galvemex.mobilesdk.sharedui.R;

class IndicatorViewHelper {

    /**
     * Color of the lines that are not selected.
     */
    @ColorInt
    int baseColor = 0xff000000;

    /**
     * Color of the lines that are selected; red unless the attribute overrides it.
     */
    @ColorInt
    int selectedColor = 0xffff0000;

    RectF drawingBoundsF = new RectF();

    /**
     * Width of the line.
     */
    float lineWidth = 8f;

    public IndicatorViewHelper() {
    }

    void handleAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ValueIndicatorView, 0, 0);

        try {
            baseColor = a.getColor(R.styleable.ValueIndicatorView_baseColor, baseColor);
            selectedColor = a.getColor(R.styleable.ValueIndicatorView_selectedColor, selectedColor);
            // The dimension attribute is rounded to whole pixels, and the 8 px default is passed
            // in as the fallback.
            lineWidth = a.getDimensionPixelSize(R.styleable.ValueIndicatorView_lineWidth, (int) lineWidth);
        } finally {
            a.recycle();
        }
    }

    void calculateBounds(View view) {
        // A square with side equal to the smaller view dimension, centered, with each edge moved
        // inward by its padding. Example: a 200 x 100 view with 10 padding on every side gives
        // left 60, top 10, right 140, bottom 90.
        float radius = Math.min(view.getWidth(), view.getHeight()) / 2f;
        drawingBoundsF.set(
                view.getWidth() / 2f - radius + view.getPaddingStart(),
                view.getHeight() / 2f - radius + view.getPaddingTop(),
                view.getWidth() / 2f + radius - view.getPaddingEnd(),
                view.getHeight() / 2f + radius - view.getPaddingBottom());
    }
}
