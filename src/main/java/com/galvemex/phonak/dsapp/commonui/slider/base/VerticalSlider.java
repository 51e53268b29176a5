/*
 * Lays out and draws a vertical slider where the top of the track maps to maximumValue and the
 * bottom to minimumValue, building on SliderControlBase's value, touch and colour state. onMeasure
 * stores the frame, and every position helper then derives its coordinates from getCurrentFrame().
 * Each onDraw recomputes currentPosition from currentValue and draws the full rail, then the
 * filled part from the thumb down. Only when couldDrawThumb() holds does it also draw the ticks
 * and the thumb with its shadow and image. When no bitmap exists for the thumb's state, drawing
 * falls to the overridable drawImage hook.
 */
package com.galvemex.phonak.dsapp.commonui.slider.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.mobilesdk.sharedui.slider.base.helpers.Geometry;
import com.galvemex.mobilesdk.sharedui.slider.drawingkit.DrawingKit;

import java.util.Stack;

public class VerticalSlider extends SliderControlBase
{
	/**
	 * Only the height is used, converted from dp, as the preferred height when the parent leaves
	 * the height unspecified.
	 */
	private static final RectF originalFrameDP = new RectF(0, 0, 130, 300);

	/**
	 * Filled from the styled attributes and read by subclasses through the getter; the setter
	 * invalidates so a change appears on the next draw.
	 */
	protected boolean isMicAttenuationIconShown;

	public VerticalSlider(Context context)
	{
		super(context);
	}

	public VerticalSlider(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public VerticalSlider(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		final int widthMode = MeasureSpec.getMode( widthMeasureSpec );
		final int heightMode = MeasureSpec.getMode( heightMeasureSpec );

		int width = MeasureSpec.getSize( widthMeasureSpec );
		int height = MeasureSpec.getSize( heightMeasureSpec );

		final int preferredWidth = getDefaultWidth();
		final int preferredHeight = (int) DrawingKit.convertDPtoPX( getContext(),
																														(int) originalFrameDP.height() );

		// Height falls back to the preferred size only when UNSPECIFIED; under AT_MOST the full
		// offered height is kept, unlike the width.
		if( heightMode != MeasureSpec.EXACTLY && heightMode != MeasureSpec.AT_MOST ) {
			height = preferredHeight;
		}

		// Under AT_MOST a preferred 120px against an offered 200px gives 120, and against an
		// offered 90px gives 90.
		if( widthMode == MeasureSpec.AT_MOST ) {
			width = Math.min( preferredWidth, width );
		}
		else if( widthMode != MeasureSpec.EXACTLY ) {
			width = preferredWidth;
		}

		setMeasuredDimension( width, height );
		// The position helpers all read this frame, so their results only make sense after a
		// measure pass.
		setCurrentFrame( new RectF( 0, 0, width, height ) );
	}

	public boolean getIsMicAttenuationIconShown()
	{
		return isMicAttenuationIconShown;
	}

	public void setIsMicAttenuationIconShown( boolean isMicAttenuationIconShown )
	{
		this.isMicAttenuationIconShown = isMicAttenuationIconShown;
		invalidate();
	}

	@Override
	protected void onDraw( Canvas canvas )
	{
		super.onDraw( canvas );

		RectF frame = getCurrentFrame();

		drawSlider( canvas, frame );
	}

	@Override
	protected void getControlAttributes( Context context, AttributeSet attributeSet, int defStyle )
	{
		super.getControlAttributes( context, attributeSet, defStyle );

		// super runs first, so thumbRadiusPx is already set when the bitmap size below is derived.
		final TypedArray a = context.obtainStyledAttributes( attributeSet,
																												 R.styleable.VerticalSlider,
																												 0, 0 );

		try {
			tickColor = a.getColor( R.styleable.VerticalSlider_tickColor, Color.BLACK );

			// The fallback values are raw pixels, not dp: 6, 1 and 8 px.
			tickWidthPx = a.getDimension( R.styleable.VerticalSlider_tickWidth, 6 );

			tickHeightPx = a.getDimension( R.styleable.VerticalSlider_tickHeight, 1 );

			tickOffsetPx = a.getDimension( R.styleable.VerticalSlider_tickOffset, 8 );

			final boolean useImages = a.getBoolean( R.styleable.VerticalSlider_useImages, false );

			if( useImages ) {
				// Make the bitmap slightly smaller than the thumb.
				bitmapSize = (int) ( thumbRadiusPx * 0.85f );

				// The size is 85% of the radius, not the diameter, so a 40px radius gives 34px
				// images; a state with no bitmap later falls back to drawImage in drawThumb.
				normalImage =
						DrawingKit.drawableToScaledBitmap( a.getDrawable( R.styleable
																.VerticalSlider_img ),
																							 bitmapSize );
				pressedImage =
						DrawingKit.drawableToScaledBitmap( a.getDrawable( R.styleable
																.VerticalSlider_imgPressed ),
																							 bitmapSize );
				disabledImage =
						DrawingKit.drawableToScaledBitmap( a.getDrawable( R.styleable
																.VerticalSlider_imgDisabled ),
																							 bitmapSize );
			}

			isMicAttenuationIconShown = a.getBoolean( 0, false );
		}
		finally {
			a.recycle();
		}
	}

	// Foundation

	@Override
	protected float getDeltaPosition( RectF currentFrame )
	{
		float positionForCurrentValue = getPositionForCurrentValue();

		// A positive result means the value's spot lies below the drawn thumb, since y grows
		// downward.
		return positionForCurrentValue - currentPosition;
	}

	@Override
	protected float getRelevantCoordinate( float x, float y )
	{
		return y;
	}

	@Override
	protected boolean isInTargetZone( float x, float y )
	{
		float centerX = getCurrentFrame().width() / 2f;
		float currentPositionY = currentPosition;

		// The hit zone is a square of half-side targetRadiusPx around the frame's middle and the
		// thumb's y, not a circle.
		return Math.abs( x - centerX ) <= targetRadiusPx &&
					 Math.abs( y - currentPositionY ) <= targetRadiusPx;
	}

	@Override
	protected float getPositionForCurrentValue()
	{
		return getPositionForValue( currentValue );
	}

	@Override
	protected float getSlidingLength( RectF currentFrame )
	{
		// This length drives the value mapping and is inset by getSlidingMargin; getSliderLength
		// insets by paddingPx instead for drawing.
		return currentFrame.height() - 2f * getSlidingMargin();
	}

	@Override
	public boolean getIsCurrentPositionAtMinEndRange()
	{
		if( !couldDrawThumb() ) {
			return false;
		}

		RectF currentFrame = getCurrentFrame();
		float slidingLength = getSlidingLength( currentFrame );

		float slidingMinYPosition = Geometry.getTopY( getCurrentFrame(), slidingLength );
		float mimistickVisualValue = ( ( maximumValue - minimumValue ) * slidingLength ) /
																 getValueRange();
		float minEndPoint = slidingMinYPosition + mimistickVisualValue;

		// Returns true only if the value equals minimumValue and the drawn position is at or below
		// minEndPoint; without a drawable thumb it returns false.
		return currentValue == minimumValue && minEndPoint <= currentPosition;
	}

	// Helpers

	private float getPositionForValue( float forValue )
	{
		RectF currentFrame = getCurrentFrame();

		float slidingLength = getSlidingLength( currentFrame );
		float slidingMinYPosition = Geometry.getTopY( currentFrame, slidingLength );
		// When no thumb can be drawn, a range of 1 replaces getValueRange().
		float range = couldDrawThumb() ? getValueRange() : 1;

		// With top 20, length 260, values 0 to 10 and a range of 10: value 10 maps to y 20, value
		// 5 to y 150 and value 0 to y 280.
		return slidingMinYPosition + ( maximumValue - forValue ) * slidingLength / range;
	}

	private int getDefaultWidth()
	{
		// Picks the widest of three needs: the target diameter, the thumb plus padding on both
		// sides, and half the thickest track plus the tick offset and width. Example: radii 24 and
		// 20, padding 5, an 8px track and 8/6px ticks give max(48, 50, 18) = 50.
		return (int) Math.max( targetRadiusPx * 2f,
													 Math.max( ( thumbRadiusPx + paddingPx ) * 2f,
																		 getLargestTrackThickness() / 2f +
																		 tickOffsetPx + tickWidthPx ) );
	}

	public float getSliderLength()
	{
		return getCurrentFrame().height() - 2f * paddingPx;
	}

	private PointF getRailTopLeft( float height )
	{
		RectF frame = getCurrentFrame();
		float largestTrackThickness = getLargestTrackThickness();
		float offset = getOffsetFromCenterX();

		return Geometry.getTopLeftPoint( frame, largestTrackThickness, height, offset );
	}

	@Override
	public void calculateThumbRect()
	{
		// Zero is treated as not yet computed, so a position of exactly 0 is also recomputed.
		if( currentPosition == 0 ) {
			currentPosition = getPositionForCurrentValue();
		}

		float height = getSliderLength();
		PointF slidingOrigin = getRailTopLeft( height );

		// Centres a square with sides of twice the radius on the rail's centre line and on
		// currentPosition.
		PointF origin =
				new PointF( slidingOrigin.x + getLargestTrackThickness() / 2f - thumbRadiusPx,
										currentPosition - thumbRadiusPx );
		float size = 2f * thumbRadiusPx;

		thumbRect = Geometry.RectF( origin, size, size );
	}

	private void drawSlider( Canvas canvas, RectF currentFrame )
	{
		// The stack starts with an identity matrix. drawThumb works on copies of it, so its
		// invert-and-concat pair cancels out.
		Stack<Matrix> matrixStack = new Stack<>();
		matrixStack.push( new Matrix() );

		// Recomputed from currentValue on every draw, so the thumb is always drawn at the value's
		// exact spot.
		currentPosition = getPositionForCurrentValue();

		float sliderLength = getSliderLength();

		// The distance from the thumb to the bottom inset. Height 300, padding 20 and position 100
		// give 180, so the filled track spans y 100 to 280.
		float maximumTrackHeight = currentFrame.height() - paddingPx - currentPosition;
		PointF slidingOrigin = getRailTopLeft( sliderLength );
		slidingOrigin.x += getLargestTrackThickness() / 2f;

		drawSlide( canvas, sliderLength, currentPosition, maximumTrackHeight, slidingOrigin );

		if( couldDrawThumb() ) {
			// Ticks are drawn before the thumb so the thumb covers them, and calculateThumbRect
			// must run before drawThumb, which reads thumbRect.
			drawTicks( canvas, currentFrame );

			calculateThumbRect();

			drawThumb( canvas, matrixStack );
		}
	}

	private void drawSlide( Canvas canvas,
													float sliderLength,
													float currentPosition,
													float maximumTrackHeight,
													PointF slidingOrigin )
	{
		Path maximumTrackPath = new Path();
		float maximumTrackLeft = slidingOrigin.x - trackThicknessPx / 2f;
		float maximumTrackRight = maximumTrackLeft + trackThicknessPx;
		// The rail covers the whole slider length, with its bottom edge pulled in by one pixel.
		RectF roundedFrame = new RectF( maximumTrackLeft,
																		slidingOrigin.y,
																		maximumTrackRight,
																		slidingOrigin.y + sliderLength - 1 );

		maximumTrackPath.addRoundRect( roundedFrame,
																	 trackThicknessPx / 2f,
																	 trackThicknessPx / 2f,
																	 Path.Direction.CW );

		slidePaint.setColor( isEnabled() ? maximumTrackColor : maximumTrackColorDisabled );
		canvas.drawPath( maximumTrackPath, slidePaint );
		// The filled part, from the thumb to the bottom, is painted over the rail at its own
		// thickness.
		if( couldDrawThumb() ) {
			// Draw minimum track rect
			float minimumTrackLeft = slidingOrigin.x - minTrackThicknessPx / 2f;
			float minimumTrackRight = minimumTrackLeft + minTrackThicknessPx;
			RectF minTrackRect = new RectF( minimumTrackLeft, currentPosition,
																			minimumTrackRight,
																			currentPosition + maximumTrackHeight );
			Path minimumTrackPath = new Path();
			minimumTrackPath.addRoundRect( minTrackRect,
																		 minTrackThicknessPx / 2f,
																		 minTrackThicknessPx / 2f,
																		 Path.Direction.CW );
			slidePaint.setColor( isEnabled() ? minimumTrackColor : minimumTrackColorDisabled );
			canvas.drawPath( minimumTrackPath, slidePaint );
		}
	}

	private void drawThumb( Canvas canvas, Stack<Matrix> matrixStack )
	{
		Path thumbPath = new Path();
		thumbPath.addOval( thumbRect, Path.Direction.CW );

		// A new paint is made on each draw, and the disabled colour replaces thumbColor when the
		// view is disabled.
		thumbFillPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		thumbFillPaint.setStyle( Paint.Style.FILL );
		thumbFillPaint.setColor( thumbColor );

		if( !isEnabled() ) {
			thumbFillPaint.setColor( thumbColorDisabled );
		}

		// An opaque layer isolates the shadow, so the SRC_IN tint below reaches only the shadow's
		// pixels.
		canvas.saveLayerAlpha( null, 255, Canvas.ALL_SAVE_FLAG );
	 	matrixStack.push(new Matrix(matrixStack.peek()));

		if( !isInEditMode() ) {
			Matrix inverse = new Matrix();
			matrixStack.peek().invert( inverse );
			// With the identity matrices from drawSlider these concats cancel, leaving only a
			// translate by the shadow offset.
			canvas.concat( inverse );
			canvas.translate( thumbShadow.dx, thumbShadow.dy );
			canvas.concat( matrixStack.peek() );

			Paint shadowBase = new Paint( thumbFillPaint );
			if( thumbShadow.radius > 0 ) {
				shadowBase.setMaskFilter( new BlurMaskFilter( thumbShadow.radius,
																											BlurMaskFilter.Blur.NORMAL ) );
			}

			canvas.drawPath( thumbPath, shadowBase );
			shadowBase.setXfermode( new PorterDuffXfermode( PorterDuff.Mode.SRC_IN ) );

			// On restore this layer is composited with SRC_IN, so the flood of shadow colour
			// survives only where the blurred shape was drawn.
			canvas.saveLayer(null, shadowBase, Canvas.ALL_SAVE_FLAG);
			matrixStack.push(new Matrix(matrixStack.peek()));
			canvas.drawColor( !isEnabled() ? thumbShadowDisabled.color : thumbShadow.color );
			matrixStack.pop();
			canvas.restore();
		}
		matrixStack.pop();
		// Restoring the outer layer also drops the translate, so the thumb fill lands in its true
		// place on top of its shadow.
		canvas.restore();
		canvas.drawPath( thumbPath, thumbFillPaint );

		Bitmap img = null;

		// Precedence is disabled, then pressed, then normal; a null bitmap sends drawing to
		// drawImage instead.
		if( !isEnabled() ) {
			img = disabledImage;
		}
		else if( isThumbPressed ) {
			img = pressedImage;
		}
		else {
			img = normalImage;
		}

		if( img != null ) {
			canvas.drawBitmap( img, thumbRect.centerX() - img.getWidth() / 2f,
												 thumbRect.centerY() - img.getHeight() / 2f, null );
		}
		else {
			drawImage( canvas, thumbRect );
		}
	}

	/**
	 * Receives thumbRect, so an override draws within the thumb's bounds after the fill.
	 */
	protected void drawImage( Canvas canvas, RectF currentFrame )
	{
		// Imp.: This method will be overridden by subclasses
	}

	private void drawTicks( Canvas canvas, RectF currentFrame )
	{
		float originY = 0;

		// When zero lies within the range, the ticks mark its position; otherwise Geometry.getTopY
		// places them using the tick height.
		if( maximumValue >= 0 && minimumValue <= 0 ) {
			originY = getPositionForValue( 0 );
		}
		else {
			originY = Geometry.getTopY( currentFrame, tickHeightPx );
		}

		float centerX = currentFrame.centerX() + getOffsetFromCenterX();

		// The ticks sit symmetrically beside the track. Centre 65, thickness 4, offset 8 and width
		// 6 put the left tick at x 47 to 53 and the right one at x 77 to 83.
		float leftTickOriginX = centerX - trackThicknessPx - tickOffsetPx - tickWidthPx;
		drawTick( canvas, new PointF( leftTickOriginX, originY ) );

		float rightTickOriginX = centerX + trackThicknessPx + tickOffsetPx;
		drawTick( canvas, new PointF( rightTickOriginX, originY ) );
	}

	private void drawTick( Canvas canvas, PointF origin )
	{
		RectF rect = Geometry.RectF( origin, tickWidthPx, tickHeightPx );

		Path tickPath = new Path();
		tickPath.addRect( rect, Path.Direction.CW );

		// slidePaint is shared with drawSlide, which sets its own colour before each use; here the
		// later tickColor is what paints the tick.
		slidePaint.setColor( isEnabled() ? maximumTrackColor : maximumTrackColorDisabled );

		slidePaint.setColor( tickColor );

		canvas.drawPath( tickPath, slidePaint );
	}

	private float getOffsetFromCenterX()
	{
		// Because this returns 0, the rail and the ticks centre on the frame's middle, matching
		// the hit zone's width / 2.
		return 0;
	}
}
