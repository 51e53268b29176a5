/*
 * Adds a vector icon drawn inside the slider thumb, used whenever no bitmap exists for the thumb's
 * current state. getControlAttributes lets the parent read its attributes first, then reads an
 * enabled and a disabled icon colour from this class's own styleable. VerticalSlider.drawThumb
 * calls the drawImage override with thumbRect. The override draws only while
 * getIsMicAttenuationIconShown() is true and picks its colour from isEnabled(). The icon is three
 * filled paths whose points are fixed fractions of an inset square, so it scales with the thumb.
 */
package com.galvemex.phonak.dsapp.commonui.slider.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.mobilesdk.sharedui.slider.drawingkit.DrawingKit;

public final class VolumeSlider extends VerticalSlider
{
	/**
	 * The colour used while enabled; both colours fall back to DrawingKit.pHGraphite when the
	 * attribute is absent.
	 */
	private int enableMicIconColor;
	/**
	 * The colour used when isEnabled() is false.
	 */
	private int disableMicIconColor;

	public VolumeSlider( Context context )
	{
		super( context );
	}

	public VolumeSlider( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	public VolumeSlider( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );
	}

	@Override
	protected void getControlAttributes( Context context, AttributeSet attributeSet, int defStyle )
	{
		// The parent must run first, because it reads the shared and VerticalSlider attributes,
		// including the flag that drawImage checks.
		super.getControlAttributes( context, attributeSet, defStyle );

		final TypedArray a =
				context.obtainStyledAttributes( attributeSet, R.styleable.VolumeSlider, 0, 0 );

		try {
			enableMicIconColor = a.getColor(
					R.styleable.VolumeSlider_micIconColor,
					DrawingKit.pHGraphite );

			disableMicIconColor = a.getColor(
					R.styleable.VolumeSlider_micIconDisableColor,
					DrawingKit.pHGraphite );
		}
		finally {
			// Recycling in finally returns the array even if a colour lookup throws.
			a.recycle();
		}
	}

	@Override
	protected void drawImage( Canvas canvas, RectF currentFrame )
	{
		// With the flag off, the thumb keeps only its fill; the setter in VerticalSlider
		// invalidates, so toggling the flag redraws the view.
		if( !getIsMicAttenuationIconShown() ) {
			return;
		}

		// The colour is chosen on every call, so the icon follows the enabled state on the next
		// draw.
		int nColor = isEnabled() ? enableMicIconColor : disableMicIconColor;

		// The rect is inset by a quarter on each side, leaving the central half. A thumbRect from
		// 0 to 80 gives a rect from 20 to 60, 40 wide.
		RectF rect = new RectF(
													 currentFrame.left + currentFrame.width() * 0.25f,
													 currentFrame.top + currentFrame.height() * 0.25f,
													 currentFrame.right - currentFrame.width() * 0.25f,
													 currentFrame.bottom - currentFrame.height() *
																								 0.25f
		);

		Path path = new Path();
		// Each coordinate is left or top plus a fraction of the width or height. With the 40-wide
		// rect above, 0.97148 puts x at 20 + 38.86 = 58.86.
		path.moveTo( rect.left + 0.97148f * rect.width(), rect.top + 0.86460f * rect.height() );
		path.lineTo( rect.left + 0.13762f * rect.width(), rect.top + 0.06746f * rect.height() );
		path.cubicTo(
								 rect.left + 0.09959f * rect.width(), rect.top + 0.03108f * rect.height(),
								 rect.left + 0.03796f * rect.width(), rect.top + 0.03108f * rect.height(),
								 rect.left, rect.top + 0.06741f * rect.height() );
		path.lineTo( rect.left + 0.06881f * rect.width(), rect.top + 0.13325f * rect.height() );
		path.lineTo( rect.left + 0.90256f * rect.width(), rect.top + 0.93041f * rect.height() );
		path.lineTo( rect.left + 0.97148f * rect.width(), rect.top + 0.99623f * rect.height() );
		// Control points at 1.00951 sit about 0.4px past the inset rect's right edge, which is
		// still inside the thumb because the inset leaves a quarter margin.
		path.cubicTo(
								 rect.left + 1.00951f * rect.width(), rect.top + 0.95989f * rect.height(),
								 rect.left + 1.00951f * rect.width(), rect.top + 0.90095f * rect.height(),
								 rect.left + 0.97148f * rect.width(), rect.top + 0.86460f * rect.height() );
		// Closing joins the last point back to the start of this outline.
		path.close();

		// One paint, created per call, fills all three paths in the same colour and style.
		Paint paint = new Paint();
		// With EVEN_ODD, regions enclosed an odd number of times are filled and regions enclosed
		// an even number of times are left clear.
		path.setFillType( Path.FillType.EVEN_ODD );
		paint.setStyle( Paint.Style.FILL );
		paint.setColor( nColor );

		canvas.drawPath( path, paint );

		// The second shape uses a fresh Path, so its contours are not mixed with the first
		// shape's.
		path = new Path();
		path.moveTo( rect.left + 0.62888f * rect.width(), rect.top + 0.11440f * rect.height() );
		path.cubicTo(
								 rect.left + 0.62920f * rect.width(), rect.top + 0.11413f * rect.height(),
								 rect.left + 0.62942f * rect.width(), rect.top + 0.11390f * rect.height(),
								 rect.left + 0.62959f * rect.width(), rect.top + 0.11367f * rect.height() );
		path.cubicTo(
								 rect.left + 0.63833f * rect.width(), rect.top + 0.10125f * rect.height(),
								 rect.left + 0.65316f * rect.width(), rect.top + 0.09322f * rect.height(),
								 rect.left + 0.67000f * rect.width(), rect.top + 0.09322f * rect.height() );
		path.lineTo( rect.left + 0.67000f * rect.width(), rect.top + 0.09308f * rect.height() );
		path.cubicTo(
								 rect.left + 0.69689f * rect.width(), rect.top + 0.09308f * rect.height(),
								 rect.left + 0.71865f * rect.width(), rect.top + 0.11388f * rect.height(),
								 rect.left + 0.71865f * rect.width(), rect.top + 0.13954f * rect.height() );
		path.lineTo( rect.left + 0.71865f * rect.width(), rect.top + 0.44684f * rect.height() );
		path.cubicTo(
								 rect.left + 0.71865f * rect.width(), rect.top + 0.49825f * rect.height(),
								 rect.left + 0.76224f * rect.width(), rect.top + 0.53988f * rect.height(),
								 rect.left + 0.81591f * rect.width(), rect.top + 0.53988f * rect.height() );
		path.lineTo( rect.left + 0.81591f * rect.width(), rect.top + 0.44684f * rect.height() );
		path.lineTo( rect.left + 0.81591f * rect.width(), rect.top + 0.13954f * rect.height() );
		path.lineTo( rect.left + 0.81603f * rect.width(), rect.top + 0.13954f * rect.height() );
		path.cubicTo(
								 rect.left + 0.81603f * rect.width(), rect.top + 0.06247f * rect.height(),
								 rect.left + 0.75068f * rect.width(), rect.top,
								 rect.left + 0.67000f * rect.width(), rect.top );
		path.lineTo( rect.left + 0.67000f * rect.width(), rect.top + 0.00009f * rect.height() );
		path.cubicTo(
								 rect.left + 0.62008f * rect.width(), rect.top + 0.00009f * rect.height(),
								 rect.left + 0.57609f * rect.width(), rect.top + 0.02404f * rect.height(),
								 rect.left + 0.54974f * rect.width(), rect.top + 0.06052f * rect.height() );
		path.cubicTo(
								 rect.left + 0.54927f * rect.width(), rect.top + 0.06104f * rect.height(),
								 rect.left + 0.54882f * rect.width(), rect.top + 0.06153f * rect.height(),
								 rect.left + 0.54842f * rect.width(), rect.top + 0.06195f * rect.height() );
		// Each cubic takes two control points and an end point, all in the same fractional scheme.
		path.cubicTo(
								 rect.left + 0.49886f * rect.width(), rect.top + 0.13356f * rect.height(),
								 rect.left + 0.41747f * rect.width(), rect.top + 0.17865f * rect.height(),
								 rect.left + 0.32947f * rect.width(), rect.top + 0.18570f * rect.height() );
		path.lineTo( rect.left + 0.32947f * rect.width(), rect.top + 0.18563f * rect.height() );
		path.lineTo( rect.left + 0.26142f * rect.width(), rect.top + 0.18563f * rect.height() );
		path.lineTo( rect.left + 0.35615f * rect.width(), rect.top + 0.27629f * rect.height() );
		path.cubicTo(
								 rect.left + 0.46581f * rect.width(), rect.top + 0.26232f * rect.height(),
								 rect.left + 0.56610f * rect.width(), rect.top + 0.20427f * rect.height(),
								 rect.left + 0.62888f * rect.width(), rect.top + 0.11440f * rect.height() );
		path.close();
		// Here the fill type is set after the contours are built; that has the same effect,
		// because it is only read when the path is drawn.
		path.setFillType( Path.FillType.EVEN_ODD );

		// Reuses the paint from the first shape, so the colour and the FILL style carry over.
		canvas.drawPath( path, paint );

		// The third shape is again a new Path, built the same way.
		path = new Path();
		path.moveTo( rect.left + 0.71867f * rect.width(), rect.top + 0.86045f * rect.height() );
		path.lineTo( rect.left + 0.71867f * rect.width(), rect.top + 0.86045f * rect.height() );
		path.cubicTo(
								 rect.left + 0.71867f * rect.width(), rect.top + 0.88615f * rect.height(),
								 rect.left + 0.69691f * rect.width(), rect.top + 0.90689f * rect.height(),
								 rect.left + 0.66997f * rect.width(), rect.top + 0.90689f * rect.height() );
		path.cubicTo(
								 rect.left + 0.65314f * rect.width(), rect.top + 0.90689f * rect.height(),
								 rect.left + 0.63836f * rect.width(), rect.top + 0.89882f * rect.height(),
								 rect.left + 0.62960f * rect.width(), rect.top + 0.88636f * rect.height() );
		path.cubicTo(
								 rect.left + 0.62945f * rect.width(), rect.top + 0.88620f * rect.height(),
								 rect.left + 0.62920f * rect.width(), rect.top + 0.88591f * rect.height(),
								 rect.left + 0.62889f * rect.width(), rect.top + 0.88568f * rect.height() );
		path.cubicTo(
								 rect.left + 0.56102f * rect.width(), rect.top + 0.78863f * rect.height(),
								 rect.left + 0.44940f * rect.width(), rect.top + 0.72826f * rect.height(),
								 rect.left + 0.32957f * rect.width(), rect.top + 0.72099f * rect.height() );
		path.lineTo( rect.left + 0.23220f * rect.width(), rect.top + 0.72099f * rect.height() );
		path.lineTo( rect.left + 0.23220f * rect.width(), rect.top + 0.72103f * rect.height() );
		path.cubicTo(
								 rect.left + 0.20529f * rect.width(), rect.top + 0.72103f * rect.height(),
								 rect.left + 0.18346f * rect.width(), rect.top + 0.70021f * rect.height(),
								 rect.left + 0.18346f * rect.width(), rect.top + 0.67445f * rect.height() );
		path.lineTo( rect.left + 0.18346f * rect.width(), rect.top + 0.32533f * rect.height() );
		path.cubicTo(
								 rect.left + 0.18346f * rect.width(), rect.top + 0.30294f * rect.height(),
								 rect.left + 0.20015f * rect.width(), rect.top + 0.28427f * rect.height(),
								 rect.left + 0.22213f * rect.width(), rect.top + 0.27980f * rect.height() );
		path.lineTo( rect.left + 0.14941f * rect.width(), rect.top + 0.21031f * rect.height() );
		path.cubicTo(
								 rect.left + 0.11120f * rect.width(), rect.top + 0.23550f * rect.height(),
								 rect.left + 0.08617f * rect.width(), rect.top + 0.27763f * rect.height(),
								 rect.left + 0.08617f * rect.width(), rect.top + 0.32533f * rect.height() );
		path.lineTo( rect.left + 0.08617f * rect.width(), rect.top + 0.67445f * rect.height() );
		path.cubicTo(
								 rect.left + 0.08617f * rect.width(), rect.top + 0.75159f * rect.height(),
								 rect.left + 0.15157f * rect.width(), rect.top + 0.81407f * rect.height(),
								 rect.left + 0.23220f * rect.width(), rect.top + 0.81407f * rect.height() );
		path.lineTo( rect.left + 0.32957f * rect.width(), rect.top + 0.81407f * rect.height() );
		path.cubicTo(
								 rect.left + 0.41748f * rect.width(), rect.top + 0.82127f * rect.height(),
								 rect.left + 0.49885f * rect.width(), rect.top + 0.86660f * rect.height(),
								 rect.left + 0.54843f * rect.width(), rect.top + 0.93814f * rect.height() );
		path.cubicTo(
								 rect.left + 0.54879f * rect.width(), rect.top + 0.93868f * rect.height(),
								 rect.left + 0.54924f * rect.width(), rect.top + 0.93908f * rect.height(),
								 rect.left + 0.54970f * rect.width(), rect.top + 0.93951f * rect.height() );
		path.cubicTo(
								 rect.left + 0.57606f * rect.width(), rect.top + 0.97605f * rect.height(),
								 rect.left + 0.62018f * rect.width(), rect.top + 1.00000f * rect.height(),
								 rect.left + 0.66997f * rect.width(), rect.top + 1.00000f * rect.height() );
		path.cubicTo(
								 rect.left + 0.75063f * rect.width(), rect.top + 1.00000f * rect.height(),
								 rect.left + 0.81608f * rect.width(), rect.top + 0.93758f * rect.height(),
								 rect.left + 0.81608f * rect.width(), rect.top + 0.86045f * rect.height() );
		path.lineTo( rect.left + 0.81608f * rect.width(), rect.top + 0.84770f * rect.height() );
		path.lineTo( rect.left + 0.71867f * rect.width(), rect.top + 0.75454f * rect.height() );
		path.lineTo( rect.left + 0.71867f * rect.width(), rect.top + 0.86045f * rect.height() );
		path.close();
		// Closed and filled even-odd like the other two shapes.
		path.setFillType( Path.FillType.EVEN_ODD );

		// Only drawPath calls touch the canvas here, so its saved state and matrix are left as
		// drawThumb had them.
		canvas.drawPath( path, paint );
	}
}
