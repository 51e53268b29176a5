/*
 * Extends the vertical slider by painting a filled icon inside the thumb when no thumb bitmap
 * applies. The icon is built from three even-odd paths scaled to a frame inset by a quarter on
 * each side. It is drawn only when the inherited mic attenuation flag is on, and its color
 * switches between two values by enabled state. The colors are read from the VolumeSliderControl
 * XML attributes in getControlAttributes and can be replaced later with setMicColors, which
 * redraws.
 */
package com.galvemex.mobilesdk.sharedui.slider.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.galvemex.mobilesdk.sharedui.R;
import com.galvemex.mobilesdk.sharedui.slider.drawingkit.DrawingKit;

/** Draws a volume slider displaying a microphone icon
 */
public final class VolumeSliderControl extends VerticalSliderControl {

    /**
     * Icon color used while enabled; defaults to DrawingKit.pHGraphite when the attribute is
     * absent.
     */
    private int enableMicIconColor;
    /**
     * Icon color used while disabled; same default as the enabled color, so the two look alike
     * unless one is set.
     */
    private int disableMicIconColor;

    /**
     * Constructor used when programmatically instantiating a class
     */
    public VolumeSliderControl(Context context) {
        super(context);
    }

    /**
     * Constructor used when creating through the UI painter
     * - This constructor is used when creating an object using findViewById or get tags from XML
     */
    public VolumeSliderControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VolumeSliderControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void getControlAttributes(Context context, AttributeSet attrs, int defStyle) {
        // The parent reads its attributes first, including the flag that decides whether this icon
        // is drawn at all.
        super.getControlAttributes(context, attrs, defStyle);

        //RECUPERER LE ATTRIBUT DU CUSTOM XML
        TypedArray styleAttributes = context.obtainStyledAttributes(attrs, R.styleable.VolumeSliderControl, 0, 0);

        // finally recycles the TypedArray even if a color lookup throws.
        try {
            enableMicIconColor = styleAttributes.getColor(R.styleable.VolumeSliderControl_micIconEnableColor, DrawingKit.pHGraphite);
            disableMicIconColor = styleAttributes.getColor(R.styleable.VolumeSliderControl_micIconDisableColor, DrawingKit.pHGraphite);

        } finally {
            styleAttributes.recycle();
        }
    }

    @Override
    protected void drawImage(Canvas context, RectF boundingFrame) {

        // With the flag off, nothing is painted inside the thumb and only the thumb fill shows.
        if (!this.getIsMicAttenuationIconShown())
            return;

        // Chosen once here and shared by all three paths.
        int color = isEnabled() ? enableMicIconColor : disableMicIconColor;


        // A 25% inset on each side leaves the middle half of each axis, e.g. a 40 px thumb gives a
        // 20 px square from 10 to 30.
        float horizontalOffset = boundingFrame.width() * 0.25f;
        float verticalOffset = boundingFrame.height() * 0.25f;
         RectF frame = new RectF(
                boundingFrame.left + horizontalOffset,
                boundingFrame.top + verticalOffset,
                boundingFrame.right - horizontalOffset,
                boundingFrame.bottom - verticalOffset
        );

        // One paint serves all three shapes; its style and color are set before the first draw and
        // kept for the rest.
        Paint paint = new Paint();
        Path path = null;

        //Draw diagonal
        path = new Path();
        // Each point is frame.left plus a fraction of the width and frame.top plus a fraction of
        // the height, so the shape scales with the frame. For example, with a 20 px frame at left
        // 10, 0.97148 lands at about 29.43.
        path.moveTo( frame.left + (0.97148f * frame.width()), frame.top + (0.86460f * frame.height()));
        path.lineTo( frame.left + (0.13762f * frame.width()), frame.top + (0.06746f * frame.height()));
        // Curve segments take two control points then an end point, each given as the same frame
        // fractions.
        path.cubicTo(frame.left + (0.09959f * frame.width()), frame.top + (0.03108f * frame.height()), frame.left + (0.03796f * frame.width()), frame.top + (0.03108f * frame.height()), frame.left, frame.top + (0.06741f * frame.height()));
        path.lineTo( frame.left + (0.06881f * frame.width()), frame.top + (0.13325f * frame.height()));
        path.lineTo( frame.left + (0.90256f * frame.width()), frame.top + (0.93041f * frame.height()));
        path.lineTo( frame.left + (0.97148f * frame.width()), frame.top + (0.99623f * frame.height()));
        // A fraction above 1 places control points just right of the frame edge, e.g. 1.00951 of
        // 20 px is about 20.19 px from the left.
        path.cubicTo(frame.left + (1.00951f * frame.width()), frame.top + (0.95989f * frame.height()), frame.left + (1.00951f * frame.width()), frame.top + (0.90095f * frame.height()), frame.left + (0.97148f * frame.width()), frame.top + (0.86460f * frame.height()));
        path.close();
        // Under even-odd fill, areas enclosed an even number of times stay unpainted.
        path.setFillType(Path.FillType.EVEN_ODD);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // Drawn first, so later shapes in the same color paint over it where they overlap.
        context.drawPath(path, paint);

        //Draw body
        path = new Path();
        // The outline starts and ends at the same point, and close joins the last segment back to
        // it.
        path.moveTo( frame.left + (0.62888f * frame.width()), frame.top + (0.11440f * frame.height()));
        path.cubicTo(frame.left + (0.62920f * frame.width()), frame.top + (0.11413f * frame.height()), frame.left + (0.62942f * frame.width()), frame.top + (0.11390f * frame.height()), frame.left + (0.62959f * frame.width()), frame.top + (0.11367f * frame.height()));
        path.cubicTo(frame.left + (0.63833f * frame.width()), frame.top + (0.10125f * frame.height()), frame.left + (0.65316f * frame.width()), frame.top + (0.09322f * frame.height()), frame.left + (0.67000f * frame.width()), frame.top + (0.09322f * frame.height()));
        path.lineTo( frame.left + (0.67000f * frame.width()), frame.top + (0.09308f * frame.height()));
        path.cubicTo(frame.left + (0.69689f * frame.width()), frame.top + (0.09308f * frame.height()), frame.left + (0.71865f * frame.width()), frame.top + (0.11388f * frame.height()), frame.left + (0.71865f * frame.width()), frame.top + (0.13954f * frame.height()));
        path.lineTo( frame.left + (0.71865f * frame.width()), frame.top + (0.44684f * frame.height()));
        path.cubicTo(frame.left + (0.71865f * frame.width()), frame.top + (0.49825f * frame.height()), frame.left + (0.76224f * frame.width()), frame.top + (0.53988f * frame.height()), frame.left + (0.81591f * frame.width()), frame.top + (0.53988f * frame.height()));
        path.lineTo( frame.left + (0.81591f * frame.width()), frame.top + (0.44684f * frame.height()));
        path.lineTo( frame.left + (0.81591f * frame.width()), frame.top + (0.13954f * frame.height()));
        path.lineTo( frame.left + (0.81603f * frame.width()), frame.top + (0.13954f * frame.height()));
        // Fractions 0.00000 put this end point exactly on the top edge of the inset frame.
        path.cubicTo(frame.left + (0.81603f * frame.width()), frame.top + (0.06247f * frame.height()), frame.left + (0.75068f * frame.width()), frame.top + (0.00000f * frame.height()), frame.left + (0.67000f * frame.width()), frame.top + (0.00000f * frame.height()));
        path.lineTo( frame.left + (0.67000f * frame.width()), frame.top + (0.00009f * frame.height()));
        path.cubicTo(frame.left + (0.62008f * frame.width()), frame.top + (0.00009f * frame.height()), frame.left + (0.57609f * frame.width()), frame.top + (0.02404f * frame.height()), frame.left + (0.54974f * frame.width()), frame.top + (0.06052f * frame.height()));
        path.cubicTo(frame.left + (0.54927f * frame.width()), frame.top + (0.06104f * frame.height()), frame.left + (0.54882f * frame.width()), frame.top + (0.06153f * frame.height()), frame.left + (0.54842f * frame.width()), frame.top + (0.06195f * frame.height()));
        // In this stretch the outline spans horizontally from about 0.26 to 0.82 of the frame
        // width.
        path.cubicTo(frame.left + (0.49886f * frame.width()), frame.top + (0.13356f * frame.height()), frame.left + (0.41747f * frame.width()), frame.top + (0.17865f * frame.height()), frame.left + (0.32947f * frame.width()), frame.top + (0.18570f * frame.height()));
        path.lineTo( frame.left + (0.32947f * frame.width()), frame.top + (0.18563f * frame.height()));
        path.lineTo( frame.left + (0.26142f * frame.width()), frame.top + (0.18563f * frame.height()));
        path.lineTo( frame.left + (0.35615f * frame.width()), frame.top + (0.27629f * frame.height()));
        path.cubicTo(frame.left + (0.46581f * frame.width()), frame.top + (0.26232f * frame.height()), frame.left + (0.56610f * frame.width()), frame.top + (0.20427f * frame.height()), frame.left + (0.62888f * frame.width()), frame.top + (0.11440f * frame.height()));
        path.close();
        path.setFillType(Path.FillType.EVEN_ODD);
        // Reuses the fill style and color already set on the shared paint.
        context.drawPath(path, paint);

        //Draw waves
        path = new Path();
        // The lineTo to the same point adds a zero-length segment, so the visible outline begins
        // with the curve after it.
        path.moveTo( frame.left + (0.71867f * frame.width()), frame.top + (0.86045f * frame.height()));
        path.lineTo( frame.left + (0.71867f * frame.width()), frame.top + (0.86045f * frame.height()));
        path.cubicTo(frame.left + (0.71867f * frame.width()), frame.top + (0.88615f * frame.height()), frame.left + (0.69691f * frame.width()), frame.top + (0.90689f * frame.height()), frame.left + (0.66997f * frame.width()), frame.top + (0.90689f * frame.height()));
        path.cubicTo(frame.left + (0.65314f * frame.width()), frame.top + (0.90689f * frame.height()), frame.left + (0.63836f * frame.width()), frame.top + (0.89882f * frame.height()), frame.left + (0.62960f * frame.width()), frame.top + (0.88636f * frame.height()));
        path.cubicTo(frame.left + (0.62945f * frame.width()), frame.top + (0.88620f * frame.height()), frame.left + (0.62920f * frame.width()), frame.top + (0.88591f * frame.height()), frame.left + (0.62889f * frame.width()), frame.top + (0.88568f * frame.height()));
        path.cubicTo(frame.left + (0.56102f * frame.width()), frame.top + (0.78863f * frame.height()), frame.left + (0.44940f * frame.width()), frame.top + (0.72826f * frame.height()), frame.left + (0.32957f * frame.width()), frame.top + (0.72099f * frame.height()));
        path.lineTo( frame.left + (0.23220f * frame.width()), frame.top + (0.72099f * frame.height()));
        path.lineTo( frame.left + (0.23220f * frame.width()), frame.top + (0.72103f * frame.height()));
        path.cubicTo(frame.left + (0.20529f * frame.width()), frame.top + (0.72103f * frame.height()), frame.left + (0.18346f * frame.width()), frame.top + (0.70021f * frame.height()), frame.left + (0.18346f * frame.width()), frame.top + (0.67445f * frame.height()));
        path.lineTo( frame.left + (0.18346f * frame.width()), frame.top + (0.32533f * frame.height()));
        path.cubicTo(frame.left + (0.18346f * frame.width()), frame.top + (0.30294f * frame.height()), frame.left + (0.20015f * frame.width()), frame.top + (0.28427f * frame.height()), frame.left + (0.22213f * frame.width()), frame.top + (0.27980f * frame.height()));
        // Points with fractions near 0.09 to 0.15 place this part of the outline near the left
        // side of the inset frame.
        path.lineTo( frame.left + (0.14941f * frame.width()), frame.top + (0.21031f * frame.height()));
        path.cubicTo(frame.left + (0.11120f * frame.width()), frame.top + (0.23550f * frame.height()), frame.left + (0.08617f * frame.width()), frame.top + (0.27763f * frame.height()), frame.left + (0.08617f * frame.width()), frame.top + (0.32533f * frame.height()));
        path.lineTo( frame.left + (0.08617f * frame.width()), frame.top + (0.67445f * frame.height()));
        path.cubicTo(frame.left + (0.08617f * frame.width()), frame.top + (0.75159f * frame.height()), frame.left + (0.15157f * frame.width()), frame.top + (0.81407f * frame.height()), frame.left + (0.23220f * frame.width()), frame.top + (0.81407f * frame.height()));
        path.lineTo( frame.left + (0.32957f * frame.width()), frame.top + (0.81407f * frame.height()));
        path.cubicTo(frame.left + (0.41748f * frame.width()), frame.top + (0.82127f * frame.height()), frame.left + (0.49885f * frame.width()), frame.top + (0.86660f * frame.height()), frame.left + (0.54843f * frame.width()), frame.top + (0.93814f * frame.height()));
        path.cubicTo(frame.left + (0.54879f * frame.width()), frame.top + (0.93868f * frame.height()), frame.left + (0.54924f * frame.width()), frame.top + (0.93908f * frame.height()), frame.left + (0.54970f * frame.width()), frame.top + (0.93951f * frame.height()));
        // 1.00000 puts this end point on the bottom edge of the inset frame, e.g. 30 px for a 20
        // px frame at top 10.
        path.cubicTo(frame.left + (0.57606f * frame.width()), frame.top + (0.97605f * frame.height()), frame.left + (0.62018f * frame.width()), frame.top + (1.00000f * frame.height()), frame.left + (0.66997f * frame.width()), frame.top + (1.00000f * frame.height()));
        path.cubicTo(frame.left + (0.75063f * frame.width()), frame.top + (1.00000f * frame.height()), frame.left + (0.81608f * frame.width()), frame.top + (0.93758f * frame.height()), frame.left + (0.81608f * frame.width()), frame.top + (0.86045f * frame.height()));
        path.lineTo( frame.left + (0.81608f * frame.width()), frame.top + (0.84770f * frame.height()));
        path.lineTo( frame.left + (0.71867f * frame.width()), frame.top + (0.75454f * frame.height()));
        path.lineTo( frame.left + (0.71867f * frame.width()), frame.top + (0.86045f * frame.height()));
        path.close();
        // Even-odd fill again, matching the other two shapes.
        path.setFillType(Path.FillType.EVEN_ODD);
        // Last of the three shapes, drawn with the same paint and color.
        context.drawPath(path, paint);
    }

	/**
	 * Takes color ints as used by Paint.setColor, replaces both colors, and invalidates so the
	 * next draw uses them.
	 */
	public void setMicColors(int _enableColor, int _disableColor)
	{
		this.enableMicIconColor = _enableColor;
		this.disableMicIconColor = _disableColor;
		invalidate();
	}
}
