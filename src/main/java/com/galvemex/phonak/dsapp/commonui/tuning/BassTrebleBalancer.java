/*
 * Lays out three vertical sliders across its width (start, center, end) and draws two curves
 * joining the thumb of each slider to the next, optionally with gradient fills beneath them and
 * two thin horizontal bars at the middle slider's vertical center. Slider user actions and the
 * range setters only request a redraw; every onDraw rebuilds the curve paths from the sliders'
 * current positions and thumb offsets, so no curve state is kept between frames except reused Path
 * objects. Attributes must be read before the paints are built, and the sliders must be created
 * after the user-action listener exists.
 */
package com.galvemex.phonak.dsapp.commonui.tuning;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.commonui.slider.base.DiscreteRange;
import com.galvemex.phonak.dsapp.commonui.slider.base.VerticalSlider;
import com.galvemex.mobilesdk.sharedui.slider.base.listeners.OnControlValueChangedListener;
import com.galvemex.mobilesdk.sharedui.slider.base.listeners.UserActionListener;
import com.galvemex.mobilesdk.sharedui.utils.MetricsUtils;

/** FrameLayout with 3 vertical sliders ( bass, middle, treble ), and 2 curves ( left and right ) that connect those sliders.
 *  Don't add views in this layout using xml, programmatically add them instead.
 **/

public class BassTrebleBalancer extends FrameLayout {

    /**
     * Matched against integer attribute 4; only the value 1 (stroke) switches the line paint to a
     * dashed pattern, and any other value draws solid lines.
     */
    private interface LineType {
        int line = 0;
        int stroke = 1;
    }

    /**
     * Dash and gap lengths for the stroke style, both 6 dp, converted to pixels once when the view
     * is built.
     */
    private final int strokeDash = MetricsUtils.dpToPx(6);
    private final int strokeSpace = MetricsUtils.dpToPx(6);

    private VerticalSlider bassControl;
    private VerticalSlider middleControl;
    private VerticalSlider trebleControl;

    /**
     * Stays black when no attributes are given; it colors the curves and is also the opaque end of
     * the vertical fill gradient.
     */
    private int primaryColor = Color.BLACK;
    /**
     * Width of the curve stroke in pixels; stays 0 if the view is created without attributes,
     * since handleAttributes then returns early.
     */
    private int lineThickness;
    private int centerIndicatorColor;
    /**
     * A value of 0 or less turns the center indicator bars off entirely.
     */
    private float centerIndicatorThickness;
    private float centerIndicatorMargin;
    private int lineStyle;

    private UserActionListener updateNotifier;

    /**
     * False unless set in XML; gates both the shader built in onMeasure and the fill paths built
     * in preparePath.
     */
    private boolean drawGradient;

    private Path leftCurve = new Path();
    private Path rightCurve = new Path();

    /**
     * Recreated on every draw while drawGradient is true, and null until the first draw with a
     * usable range.
     */
    private Path leftGradient;
    private Path rightGradient;

    private RectF leftCenterIndicatorRect;
    private RectF rightCenterIndicatorRect;

    private Paint paint;
    private Paint gradientPaint;
    private Paint centerIndicatorPaint;

    /**
     * Posted by the range setters so the redraw request runs from the view's message queue rather
     * than inside the setter.
     */
    private Runnable updateRunnable = () -> update();
    
    public BassTrebleBalancer( Context context ) {
        this( context, null );
    }

    public BassTrebleBalancer( Context context, AttributeSet attrs ) {
        this( context, attrs, 0 );
    }

    public BassTrebleBalancer( Context context, AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );

        init( attrs, defStyleAttr );
    }
    
    private void init(AttributeSet attrs, int defStyleAttr ) {
        // A FrameLayout skips onDraw by default; without this the curves and indicator bars would
        // never be drawn.
        setWillNotDraw( false );
        setClipToPadding( false );
        
        // Must run before the paints below, which read primaryColor, lineThickness, lineStyle and
        // centerIndicatorColor.
        handleAttributes( attrs, defStyleAttr );

        // Init drawing paint.
        paint = new Paint( Paint.ANTI_ALIAS_FLAG );
        paint.setColor( primaryColor );
        paint.setStrokeWidth( lineThickness );
        if ( lineStyle == LineType.stroke ) {
            paint.setPathEffect( new DashPathEffect(
                new float[]{ strokeDash, strokeSpace }, 0 ) );
        }
        paint.setStyle( Paint.Style.STROKE );

        // Init gradient paint.
        gradientPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
        gradientPaint.setStyle( Paint.Style.FILL );

        // Init change listener.
        updateNotifier = ( action ) -> {
            // Only action codes 0 and 2 trigger a redraw; the listener always returns false.
            if ( action == 0 || action == 2 ) {
                update(); // Redraw the curves.
            }

            return false;
        };

        // Init center indicators.
        centerIndicatorPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
        centerIndicatorPaint.setColor( centerIndicatorColor );
        leftCenterIndicatorRect = new RectF();
        rightCenterIndicatorRect = new RectF();

        // Runs last because each slider is given updateNotifier, which is assigned above.
        initSubViews();
    }
    
    private void handleAttributes( AttributeSet attrs, int defStyleAttr ) {
        if( attrs == null ) {
            return;
        }
        
        // Indices are positions in the BassTrebleBalancer styleable; defaults are 1 px line
        // thickness and 0 for indicator thickness and margin.
        TypedArray array = getContext().obtainStyledAttributes(
            attrs, R.styleable.BassTrebleBalancer, defStyleAttr, 0 );
        
        try {
            primaryColor = array.getColor( 6,
                primaryColor );
            drawGradient = array.getBoolean(
                3, false );
            lineThickness = array.getDimensionPixelSize(
                5, 1 );
            lineStyle = array.getInteger( 4, LineType.line );
            centerIndicatorColor = array.getColor(
                0, Color.BLACK );
            centerIndicatorThickness = array.getDimensionPixelSize(
                2, 0 );
            centerIndicatorMargin = array.getDimensionPixelSize(
                1, 0 );
        } finally {
            array.recycle();
        }
    }

    private void initSubViews() {
        // Sliders are added in this order, so bass is the first child, middle the second and
        // treble the third.
        bassControl = getControl( Gravity.START );
        bassControl.setUserActionListener( updateNotifier );

        middleControl = getControl( Gravity.CENTER_HORIZONTAL );
        middleControl.setUserActionListener( updateNotifier );

        trebleControl = getControl( Gravity.END );
        trebleControl.setUserActionListener( updateNotifier );
    }

    private VerticalSlider getControl( int gravity ) {
        VerticalSlider verticalSlider = new VerticalSlider( getContext(), null, 0 );

        // Each slider is four thumb radii wide and fills the height, e.g. a 12 px radius gives a
        // 48 px wide column.
        LayoutParams layoutParams = new LayoutParams(
            (int) ( 4 * verticalSlider.getThumbRadiusPx() ), LayoutParams.MATCH_PARENT, gravity );
        
        verticalSlider.setLayoutParams( layoutParams );
        addView( verticalSlider );

        return verticalSlider;
    }

    /** Set Discrete Range to 3 internal sliders. **/
    public void setDiscreteRange( DiscreteRange range ) {
        // The same range object is handed to all three sliders.
        bassControl.setDiscreteRange( range );
        middleControl.setDiscreteRange( range );
        trebleControl.setDiscreteRange( range );

        post( updateRunnable );
    }

    public void setBassDiscreteRange( DiscreteRange range ) {
        bassControl.setDiscreteRange( range );

        post( updateRunnable );
    }

    public void setMiddleDiscreteRange( DiscreteRange range ) {
        middleControl.setDiscreteRange( range );

        post( updateRunnable );
    }

    public void setTrebleDiscreteRange( DiscreteRange range ) {
        trebleControl.setDiscreteRange( range );

        post( updateRunnable );
    }

    /**
     * Rebuilds the paths from the sliders' current positions before anything is drawn, then paints
     * the indicator bars first so the curves land on top of them.
     */
    @Override
    protected void onDraw( Canvas canvas ) {
        preparePath();

        drawCenterIndicator( canvas );

        super.onDraw( canvas ); // Draw sub views (sliders).
        
        drawBackground( canvas );
    }

    private void drawCenterIndicator( Canvas canvas ) {
        // Skips when there is no thickness or four margins would not fit the width, e.g. width 200
        // and margin 50 gives 200 >= 200, so nothing is drawn.
        if( centerIndicatorThickness <= 0 || 4 * centerIndicatorMargin >= getWidth() ) {
            return;
        }

        // Find out where ( Y position ) center of middle Slider is:
        final float halfMiddleControlWidth = middleControl.getWidth() / 2.0f;
        // Both bars share this Y, half the middle slider's height, which is also the vertical
        // midpoint of the sliders' full-height column.
        final float middleControlCenterY = middleControl.getHeight() / 2.0f;

        // Left end position in X axis.
        float startPosX = bassControl.getRight() - halfMiddleControlWidth + centerIndicatorMargin;
        // Right end position in X axis.
        float endPosX = middleControl.getLeft()  + halfMiddleControlWidth - centerIndicatorMargin;

        // Top end position in Y axis.
        final float startPosY = middleControlCenterY - centerIndicatorThickness / 2;
        // Bottom end position in Y axis.
        final float endPosY = middleControlCenterY + centerIndicatorThickness / 2;

        // Set left center indicator position.
        leftCenterIndicatorRect.set( startPosX, startPosY, endPosX, endPosY );
        // Draw left center line.
        canvas.drawRect( leftCenterIndicatorRect, centerIndicatorPaint );

        // Left end position in X axis.
        startPosX = middleControl.getRight() - halfMiddleControlWidth + centerIndicatorMargin;
        // Right end position in X axis.
        endPosX = trebleControl.getRight() - halfMiddleControlWidth - centerIndicatorMargin;

        // Set right center indicator position.
        rightCenterIndicatorRect.set( startPosX, startPosY, endPosX, endPosY );
        // Draw right center line.
        canvas.drawRect( rightCenterIndicatorRect, centerIndicatorPaint );
    }

    /** Draw path curves either with or without a gradient. **/
    private void drawBackground( Canvas canvas ) {
        if( leftCurve == null || rightCurve == null ) {
            return;
        }
        // Fills are painted before the lines so the curves stay visible over them.
        if( drawGradient && leftGradient != null && rightGradient != null ) {
            canvas.drawPath( leftGradient, gradientPaint );
            canvas.drawPath( rightGradient, gradientPaint );
        }
        
        canvas.drawPath( leftCurve, paint );
        canvas.drawPath( rightCurve, paint );
    }

    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
        super.onMeasure( widthMeasureSpec, heightMeasureSpec );

        if( drawGradient ) {
            // Vertical gradient from primaryColor at the top to fully transparent color 0 at the
            // measured height, mirrored beyond that height.
            LinearGradient linearGradient = new LinearGradient( 0, 0, 0,
                getMeasuredHeight(), primaryColor, 0, Shader.TileMode.MIRROR );
            
            gradientPaint.setShader( linearGradient );
        }
    }

    @Override
    protected void onLayout( boolean changed, int l, int t, int r, int b ) {
        // Only delegates; child placement comes from the gravity set in getControl.
        super.onLayout( changed, l, t, r, b );
    }

    /**
     * Reused on every draw to avoid allocating objects inside onDraw.
     */
    private RectF controlPointsRectCache = new RectF();
    private PointF controlPointsStartCache = new PointF();
    private PointF controlPointsEndCache   = new PointF();

    /**
     * Starts at the horizontal center of start and its clamped thumb Y; equal heights give a
     * straight segment, otherwise a cubic curve whose control points come from
     * updateControlPointsForRect.
     */
    private void updateCurve( Path path, VerticalSlider start, VerticalSlider end ) {
        path.reset();

        float startPointX = start.getX() + start.getMeasuredWidth() / 2.0f;
        float startPointY = getThumbPosition( start );

        path.moveTo( startPointX, startPointY );

        float endPointX = end.getX() + end.getMeasuredWidth() / 2.0f;
        float endPointY = getThumbPosition( end );

        if( startPointY == endPointY ) {
            path.lineTo( endPointX, endPointY );
        } else {
            controlPointsRectCache .set( startPointX, startPointY, endPointX, endPointY );
            controlPointsStartCache.set( startPointX, startPointY );
            controlPointsEndCache  .set( endPointX, endPointY );

            updateControlPointsForRect(
                controlPointsRectCache, controlPointsStartCache, controlPointsEndCache );

            path.cubicTo( controlPointsStartCache.x, controlPointsStartCache.y,
                controlPointsEndCache.x, controlPointsEndCache.y, endPointX, endPointY );
        }
    }

    /** Get real slider Y thumb position. Needed to not draw connection curves
     *  when thumbs out of the slider factual bounds. **/
    private float getThumbPosition( VerticalSlider verticalSlider ) {
        // Thumb center is the thumb's start offset plus its radius, then clamped between the
        // sliding margin and slider length minus half a radius; e.g. offset -20 and radius 10
        // gives -10, raised to a margin of 20.
        float thumbPositionY = verticalSlider.getThumbStartPosition()
            + verticalSlider.getThumbRadiusPx();
        
        float maxSliderPositionY = verticalSlider.getSlidingMargin();
        float minSliderPositionY = verticalSlider.getSliderLength()
            - verticalSlider.getThumbRadiusPx() / 2.0f;

        return Math.min( Math.max( thumbPositionY, maxSliderPositionY ), minSliderPositionY );
    }

    private void updateControlPointsForRect( RectF rect, PointF start, PointF end ) {
        // The rect height equals the Y difference, so dy is always 15 when this is called with
        // unequal heights; dx is a quarter of the horizontal span.
        float dy = 15 * Math.abs( start.y - end.y ) / Math.abs( rect.height() );
        float dx = rect.width() / 4;

        float startXNew;
        float startYNew;
        float endXNew;
        float endYNew;

        // Start (50,100) and end (250,40) give dx 50 and dy 15, so the control points become
        // (100,115) and (200,25), pushing each end past its own height before turning.
        if( start.y > end.y ) {
            startXNew = start.x + dx;
            startYNew = start.y + dy;
            endXNew   = end.x   - dx;
            endYNew   = end.y   - dy;
        } else {
            startXNew = start.x + dx;
            startYNew = start.y - dy;
            endXNew   = end.x   - dx;
            endYNew   = end.y   + dy;
        }

        start.set( startXNew, startYNew );
        end  .set( endXNew  , endYNew   );
    }

    private void update() {
        // Schedules onDraw, which in turn calls preparePath to rebuild the curves.
        postInvalidate(); // Required to update path.
    }

    private void preparePath() {
        // Equal minimum and maximum means no range has been set yet; the paths then keep their
        // previous contents, empty before the first real range.
        if( bassControl.getMaximumValue() == bassControl.getMinimumValue() ) {
            return; // Discrete range is not ready.
        }
        
        updateCurve( leftCurve, bassControl, middleControl );
        updateCurve( rightCurve, middleControl, trebleControl );

        if( drawGradient ) {
            leftGradient = new Path();

            // Centers of the outer sliders and a bottom edge half a thumb radius above the view's
            // bottom bound the filled areas.
            float leftCenter = bassControl.getX() + bassControl.getWidth() / 2f;
            float rightCenter = trebleControl.getX() + trebleControl.getWidth() / 2f;
            float bottom = getHeight() - bassControl.getThumbRadiusPx() / 2f;

            leftGradient.moveTo( leftCenter, 0 );
            leftGradient.addPath( leftCurve );
            // Closes the left fill from the curve's end down to the bottom at the view's
            // horizontal middle, then back left to below the bass slider.
            leftGradient.lineTo( getWidth() / 2f, bottom );
            leftGradient.lineTo( leftCenter, bottom );

            rightGradient = new Path();
            // Right fill follows the right curve, drops to the bottom below the treble slider,
            // then returns to the horizontal middle.
            rightGradient.addPath( rightCurve );
            rightGradient.lineTo( rightCenter, bottom );
            rightGradient.lineTo( getWidth() / 2f, bottom );
        }
    }

    /** Update listeners. **/
    public void setBassValueChangeListener( OnControlValueChangedListener listener ) {
        // Value-change listeners are forwarded to the slider and are separate from the user-action
        // listener installed in initSubViews.
        bassControl.setValueChangedListener( listener );
    }

    public void setMiddleValueChangeListener( OnControlValueChangedListener listener ) {
        middleControl.setValueChangedListener( listener );
    }

    public void setTrebleValueChangeListener( OnControlValueChangedListener listener ) {
        trebleControl.setValueChangedListener( listener );
    }
}
