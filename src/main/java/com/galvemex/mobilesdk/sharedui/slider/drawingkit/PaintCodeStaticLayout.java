package com.galvemex.mobilesdk.sharedui.slider.drawingkit;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Keeps one StaticLayout and builds a new one only when the width, alignment, text, paint or the
 * paint's text size differ from the last call.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class PaintCodeStaticLayout {

  private StaticLayout layout;
  private int width;
  private Layout.Alignment alignment;
  private CharSequence text;
  private TextPaint paint;
  private float textSize;

  public StaticLayout get(int width, Layout.Alignment alignment, CharSequence text, TextPaint paint) {
    if (layout == null || this.width != width || this.alignment != alignment
        || !text.toString().equals(this.text.toString()) || this.paint != paint
        || this.textSize != paint.getTextSize()) {
      this.width = width;
      this.alignment = alignment;
      this.text = text;
      this.paint = paint;
      this.textSize = paint.getTextSize();
      layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(width, 0))
          .setAlignment(alignment)
          .setIncludePad(false)
          .build();
    }
    return layout;
  }
}
