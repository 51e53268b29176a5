/*
 * Static drawing helpers and shared style values. Drawables are turned into bitmaps, either by
 * reusing a BitmapDrawable's bitmap or by rendering into a new ARGB bitmap, and can then be scaled
 * to a square. The class also holds the colour constants, two three-stop gradients blended from
 * them, and a dp-to-pixel conversion.
 */
package com.galvemex.mobilesdk.sharedui.slider.drawingkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Colors, gradients and helper methods used during drawing.
 */
@SuppressWarnings({ "WeakerAccess", "MemberCanBeFinal", "unused" })
public class DrawingKit {

  /**
   * Returns a Bitmap representing the provided Drawable logo.
   *
   * @return a Bitmap representing the provided Drawable logo
   */
  public static Bitmap drawableToBitmap(Drawable drawable) {

    Bitmap bitmap;

    if (drawable instanceof BitmapDrawable) {

      BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;

      if (bitmapDrawable.getBitmap() != null) {
        // Returns the drawable's own Bitmap rather than rendering a new one.
        return bitmapDrawable.getBitmap();
      }
    }

    // Handle a drawable with no intrinsic width and height
    if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
      // Drawables without an intrinsic size, which report −1, are rendered into a single pixel so
      // that createBitmap gets a valid size.
      bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    } else {
      bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
    }

    Canvas canvas = new Canvas(bitmap);
    // Drawables paint within their bounds, so the bounds must match the bitmap before draw or the
    // output is empty or clipped.
    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);

    return bitmap;
  }

  /**
   * Returns a Bitmap representing the provided Drawable logo, scaled to scaleTo width/height
   *
   * @return a Bitmap representing the provided Drawable logo
   */
  public static Bitmap drawableToScaledBitmap(Drawable drawable, int scaleTo) {
    Bitmap bitmap = drawableToBitmap(drawable);
    // Width and height both become scaleTo, so non-square drawables are stretched. The true flag
    // enables filtering when scaling.
    return Bitmap.createScaledBitmap(bitmap, scaleTo, scaleTo, true);
  }

  // An alpha of 89 out of 255 is about 35%, which is what the "35" variants use.
  public static int phonakGreen = Color.argb( 255, 139, 188, 24 );
  public static int phonakGreen35 = Color.argb( 89, 139, 188, 24 );
  public static int phonakGreenDark = Color.argb( 255, 139, 188, 7 );
  public static int backgroundGrey = Color.argb( 255, 248, 246, 245 );
  public static int controlGray = Color.argb( 255, 231, 231, 231 );
  public static int controlGray35  = Color.argb( 89, 231, 231, 231 );
  public static int pHGraphite = Color.argb( 255, 64, 63, 56 );
  public static int pHGraphite35 = Color.argb( 89, 64, 63, 56 );
  public static int pHGraphiteLight = Color.argb( 255, 130, 131, 127 );
  public static int disabledGray = Color.argb( 255, 200, 200, 200 );
  public static int white = Color.argb( 255, 255, 255, 255 );
  // Holds exactly the same value as white.
  public static int disabledWhite = Color.argb( 255, 255, 255, 255 );
  // Must stay declared after the colours it reads, because static initialisers run in textual
  // order. Gray blends to the half-way mix within the first 5% and then fades slowly to the
  // background.
  public static PaintCodeGradient grayGradient = new PaintCodeGradient(
      new int[]{controlGray,
          PaintCodeColor.colorByBlendingColors( controlGray, 0.5f, backgroundGrey ),
          backgroundGrey},
      new float[]{0.0f, 0.05f, 1.0f}
  );
  // Evenly spaced stops, with the middle stop being a half mix of the two greens.
  public static PaintCodeGradient greenGradient = new PaintCodeGradient(
      new int[]{
          phonakGreenDark,
          PaintCodeColor.colorByBlendingColors( phonakGreenDark, 0.5f, phonakGreen ),
          phonakGreen},
      new float[]{0.0f, 0.5f, 1.0f}
  );

  // Scales by screen density, so 16 dp at density 2.0 gives 32 px.
  public static float convertDPtoPX(Context context, int dp){
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
  }
}
