/*
 * Draws a speech-bubble value marker beside a slider, showing either the slider's value as a whole
 * number or a muted-microphone icon inside the bubble. The three setters store state and call
 * invalidate, so each change comes back through onDraw. onDraw builds bounds from defaultWidthPx
 * and the view height and hands them to drawIndicator. drawIndicator scales the canvas from a 70
 * by 300 design space, moves to the slider Y, fills the bubble and then draws the label or calls
 * drawMuteImage. The paint, path, rectangles, text paint and layout in CacheForValueIndicator are
 * static, so every instance overwrites the same objects on each draw.
 */
package com.galvemex.mobilesdk.sharedui.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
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

import com.galvemex.mobilesdk.sharedui.R;
import com.galvemex.mobilesdk.sharedui.slider.base.helpers.Geometry;
import com.galvemex.mobilesdk.sharedui.slider.base.helpers.ResizingBehavior;
import com.galvemex.mobilesdk.sharedui.slider.drawingkit.DrawingKit;
import com.galvemex.mobilesdk.sharedui.slider.drawingkit.PaintCodeStaticLayout;

import java.util.Stack;

/**
 * 滑块的气泡指示器视图。
 * 
 * 本类负责绘制一个带数值的气泡形状，
 * 指示当前滑块位置和对应的数值或麦克风衰减图标。
 * 气泡的位置会根据滑块的垂直位置动态调整。
 */
public final class ValueIndicatorControl extends View {
    /**
     * 原始设计尺寸常量（用于等比例缩放）。
     * ORIGINAL_WIDTH: 气泡控件的原始宽度（70px）
     * ORIGINAL_HEIGHT: 气泡控件的原始高度（300px）
     * ORIGINAL_BUBBLE_HEIGHT: 气泡形状的高度（56px）
     * ORIGINAL_LABEL_ASPECT_RATIO: 数值标签的宽高比（1.207）
     */
    private static final int ORIGINAL_WIDTH = 70;
    /**
     * Divisor for the vertical scale in drawIndicator, which turns slider Y pixels into design
     * units.
     */
    private static final int ORIGINAL_HEIGHT = 300;
    private static final int ORIGINAL_BUBBLE_HEIGHT = 56;
    /**
     * Sets the default width from the label radius: with the default radius of 28, defaultWidthPx
     * is 28 × 2 × 1.207 = 67.592, the same width as the bubble path.
     */
    private static final float ORIGINAL_LABEL_ASPECT_RATIO = 1.207f;

    /**
     * 当前显示的数值，由 setCurrentValue 更新。
     */
    private float currentValue = 0;

    /**
     * 当前滑块的 Y 坐标，由 setCurrentY 更新。
     * 用于确定气泡在控件中的垂直位置。
     */
    private float currentVolumeSliderY = 0;

    /**
     * 标记气泡指向滑块的方向。
     * true: 气泡指向右侧
     * false: 气泡指向左侧
     * 由 getControlAttributes 从 XML 属性中读取。
     */
    private boolean isLeftSideIndicator = true;

    /**
     * 标记是否显示麦克风衰减图标而非数值。
     * true: 在气泡中显示麦克风衰减图标
     * false: 在气泡中显示数值
     * 由 setIsMicAttenuationIconShown 更新。
     */
    private boolean isMicAttenuationIconShown = false;

    /**
     * 气泡图形的填充颜色。
     * int 类型的颜色值。
     * 由 getControlAttributes 从 XML 属性中读取，默认为白色。
     */
    private int shapeColor = 0xFFFFFFFF;

    /**
     * 数值标签的颜色。
     * int 类型的颜色值。
     * 由 getControlAttributes 从 XML 属性中读取，默认为黑色。
     */
    private int textColor = 0xFF000000;

    /**
     * 标签半径（以像素为单位）。
     * 用于计算控件的默认宽度。
     * 由 getControlAttributes 从 XML 属性 labelRadius 中读取。
     */
    private float labelRadiusPx;

    /**
     * 控件的默认宽度（以像素为单位）。
     * float 类型的默认宽度值，用于 onMeasure() 方法中当宽度规格不明确时作为默认宽度。
     * 由 getControlAttributes 根据 labelRadiusPx 和 ORIGINAL_LABEL_ASPECT_RATIO 计算得出。
     */
    private float defaultWidthPx;

    /**
     * 类构造函数：创建一个新的空 ValueIndicatorControl 实例。
     * 该构造函数由 Java 代码调用。
     * 
     * @param context Activity 引用。
     */
    public ValueIndicatorControl(Context context) {
        // With no attribute set, the attribute defaults give labelRadiusPx and defaultWidthPx, and
        // the colors, side and Y keep their field defaults.
        super(context);
        // Passing null attrs makes obtainStyledAttributes return only theme values and the
        // defaults given in getControlAttributes.
        getControlAttributes(context, null);
    }

    /**
     * 类构造函数：从 XML 布局文件中加载并创建一个新的 ValueIndicatorControl 实例。
     * 该构造函数应由 Android Layout Inflater 调用。
     * 会从 XML 属性中读取配置，如 isLeftSideIndicator、currentY、labelRadius、textColor、shapeColor 等。
     * 
     * @param context Activity 引用。
     * @param attrs 从 XML 文件编译的属性。
     */
    public ValueIndicatorControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the XML values after the superclass is built, so the colors and side are in place
        // before the first measure or draw.
        getControlAttributes(context, attrs);
    }

    /**
     * 类构造函数：从 XML 布局文件中加载并创建一个新的 ValueIndicatorControl 实例。
     * 该构造函数应由 Android Layout Inflater 调用。
     * 会从 XML 属性中读取配置，如 isLeftSideIndicator、currentY、labelRadius、textColor、shapeColor 等。
     * 
     * @param context Activity 引用。
     * @param attrs 从 XML 文件编译的属性。
     * @param defStyle 样式资源 ID。
     */
    public ValueIndicatorControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read from attrs with style arguments of 0, so defStyle reaches only the
        // View superclass.
        getControlAttributes(context, attrs);
    }

    //region Public interface
    /**
     * 更新当前数值，该值将在气泡中显示。
     * 更新后会触发视图重绘，重新渲染气泡形状和数值。
     * 如果 isMicAttenuationIconShown 为 true，则该值不会被显示（会改为显示麦克风图标）。
     * 
     * @param value 当前的数值，如果 isMicAttenuationIconShown 为 true，则该值不会被显示。
     */
    public void setCurrentValue(float value) {
        // The float is kept as given and cut to an int only at draw time, so 42.9 shows as 42.
        this.currentValue = value;

        // Requests a redraw; nothing is measured or laid out again, because the value does not
        // change the view size.
        invalidate();
    }

    /**
     * 更新当前 Y 位置，气泡将根据该位置重新定位。
     * 值为 0 时，控件不会被绘制。
     * 
     * @param currentYSliderPos 当前的 Y 位置。
     */
    public void setCurrentY(float currentYSliderPos) {
        // Taken in view pixels and turned into design units in drawIndicator by dividing by the
        // vertical scale.
        this.currentVolumeSliderY = currentYSliderPos;

        // Only a redraw is needed, because the bubble moves by a canvas translate and the view
        // bounds stay the same.
        invalidate();
    }

    /**
     * 更新是否在气泡中显示衰减麦克风图标。
     * 值为 true 时，将显示麦克风图标，而不是当前数值。
     * 更新后会触发视图重绘，重新渲染气泡形状和麦克风图标。
     * 
     * @param isShown 是否显示衰减图标的标志。值为 true 时，将显示麦克风图标。
     */
    public void setIsMicAttenuationIconShown(boolean isShown) {
        // Picks which branch drawIndicator takes; drawMuteImage checks the same flag and returns
        // at once when it is false.
        this.isMicAttenuationIconShown = isShown;

        // A redraw swaps the content in place; the bubble shape does not depend on this flag.
        invalidate();
    }

    /**
     * 计算控件的尺寸。
     * 宽度默认为 defaultWidthPx，高度默认为 300dp。
     * 所有内部元素（气泡形状、数值标签、麦克风图标）
     * 通过比较其原始尺寸和新尺寸计算其位置。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The float default is cut toward zero, so 67.592 becomes 67 pixels.
        int width = (int)defaultWidthPx;

        // 默认高度为 300dp
        final int defaultHeightDp = 300;
        // The 300 is passed through DrawingKit.convertDPtoPX so the fallback height follows screen
        // density.
        final int defaultHeightPx = (int)DrawingKit.convertDPtoPX(getContext(), defaultHeightDp);
        int height = defaultHeightPx;

        // Under AT_MOST the height takes the whole size offered rather than the smaller of it and
        // the default; only UNSPECIFIED falls back to the 300 value.
        if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) {
            height = heightSize;
        }

        // EXACTLY takes the parent's width, AT_MOST caps the default (an offer of 50 gives min(67,
        // 50) = 50), and UNSPECIFIED keeps the default.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }

        // The measured width does not feed the drawing; onDraw sizes its bounds from
        // defaultWidthPx, not from getWidth.
        setMeasuredDimension(width, height);
    }

    /**
     * 绘制控件。
     * 委托到 drawIndicator()，它负责：
     * - 外部容器的位置和缩放
     * - 气泡形状的绘制，该形状根据滑块的 Y 位置进行定位
     * - 数值标签或麦克风图标的绘制（根据 isMicAttenuationIconShown 判断）
     * Y 位置为 0 时，控件不会被绘制（在 drawIndicator() 中检查）。
     * 
     * @param canvas 画布。
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bounds are as wide as defaultWidthPx and as tall as the laid-out view, and the
        // design space is fitted into this rectangle.
        RectF boundsRect = new RectF(0, 0, defaultWidthPx, getHeight());

        drawIndicator(canvas, boundsRect);
    }
    //endregion

    //region Internal Methods

    /**
     * 属性处理程序，提供对 XML 属性的访问。
     * 检索并使用 XML 属性定制对象，例如 labelRadius、isLeftSideIndicator、currentY、
     * textColor、shapeColor 等。
     * 
     * @param context Activity 引用。
     * @param attrs 从 XML 文件编译的属性。
     */
    private void getControlAttributes(Context context, AttributeSet attrs) {
        // The array must be recycled after reading; the finally block below does this even if one
        // of the getters throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ValueIndicatorControl, 0, 0);
        try {
            // Defaults to true, which the path code draws with the pointed tip on the right edge
            // at x 67.6.
            isLeftSideIndicator = a.getBoolean(R.styleable.ValueIndicatorControl_isLeftSideIndicator, true);
            // The default of 0 is the hidden state, so a view built without this attribute draws
            // nothing until setCurrentY gets a value other than 0.
            currentVolumeSliderY = a.getFloat(R.styleable.ValueIndicatorControl_currentY, 0.0f);
            // getDimension returns its default unchanged, so a missing attribute gives 28 raw
            // pixels, not 28 dp.
            labelRadiusPx = a.getDimension(R.styleable.ValueIndicatorControl_labelRadius, 28f);
            // Falls back to the field's own starting value, black for text and white for the
            // shape.
            textColor = a.getColor(R.styleable.ValueIndicatorControl_textColor, textColor);
            shapeColor = a.getColor(R.styleable.ValueIndicatorControl_shapeColor, shapeColor);

            // Width is twice the radius times the label aspect ratio, for example 28 × 2 × 1.207 =
            // 67.592.
            defaultWidthPx = labelRadiusPx * 2.0f * ORIGINAL_LABEL_ASPECT_RATIO;
        } finally {
            // Returns the array to the framework; no attribute may be read from it after this.
            a.recycle();
        }
    }

    /**
     * 类的绘制方法。
     * 绘制指示器视图的界面。
     * 
     * 计算外部容器的位置和大小，并按原始尺寸与新尺寸的比例缩放画布。
     * 绘制气泡形状，该形状根据滑块的 Y 位置进行定位。
     * 根据 isMicAttenuationIconShown 的状态，绘制数值标签或麦克风图标。
     * 
     * @param context 画布。
     * @param bounds 控件的边界。
     */
    private void drawIndicator(Canvas context,
                                   RectF bounds) {
        // Exact comparison with 0: only a Y of exactly 0 skips drawing, and any other value,
        // negative ones included, draws the bubble.
        if (currentVolumeSliderY == 0) {
            return;
        }

        //// 常规声明
        Stack<Matrix> originStack = new Stack<>();
        Matrix originMatrix = new Matrix();
        originStack.push(originMatrix);

        // The shared paint is reset further down before it is set up, so settings left by an
        // earlier draw do not carry over.
        Paint p = CacheForValueIndicator.paint;
        // Paired with the last restore in this method, which undoes the container translate and
        // scale.
        context.save();

        // 气泡在原始坐标系中的纵向偏移
        float value;

        //// 外部容器
        {
            //// 外部容器绘制
            RectF externalContainer = new RectF();
            // The helper maps the 70 by 300 design rectangle into bounds and writes the result
            // into externalContainer.
            Geometry.resizingBehaviorApply(ResizingBehavior.AspectFit, new RectF(0, 0, ORIGINAL_WIDTH, ORIGINAL_HEIGHT), bounds, externalContainer);

            // Moves the container up to top 0 while keeping its height: top 10 and bottom 310
            // become top 0 and bottom 300, so the vertical part of the translate below is always
            // 0.
            externalContainer.bottom -= externalContainer.top;
            externalContainer.top = 0;

            PointF boundsTopLeft = new PointF(externalContainer.left, externalContainer.top);
            context.translate(boundsTopLeft.x, boundsTopLeft.y);

            // 外部容器/总体缩放
            float sliderScale = externalContainer.height() / ORIGINAL_HEIGHT;
            // After this call, every coordinate drawn is in design units, where the bubble is
            // 67.592 wide and 56 high.
            context.scale(externalContainer.width() / ORIGINAL_WIDTH, sliderScale);

            // Turns the slider Y into design units, because the translate by value runs on the
            // already scaled canvas; with a scale of 2 and Y 300, value is 150, which lands the
            // bubble's top edge back at pixel 300.
            value = (currentVolumeSliderY - boundsTopLeft.y) / sliderScale;

            // Inner save: the icon branch restores it after drawing the icon, while the label
            // branch restores it first and adds value to its rectangle by hand.
            context.save();
            // 可见区域/水平偏移
            {
                // The right-pointing variant starts at x 0; the left-pointing variant is moved 2
                // design units to the right, and both are moved down by value.
                context.translate(isLeftSideIndicator ? 0 : 2, value);
                Matrix matrix = originStack.peek();
                matrix.postTranslate(0, value);

                //// 背景图形绘制
                {
                    //// 背景图形声明
                    RectF backgroundRect = CacheForValueIndicator.backgroundRect;
                    backgroundRect.set(0, 0, 67.592f, 56);
                    Path backgroundPath = CacheForValueIndicator.backgroundPath;

                    // The path is shared and static, so it must be cleared before a new outline is
                    // added, or the last frame's outline would stay in it.
                    backgroundPath.reset();

                    // When true, the round body is centred at (28, 28) with radius 28 and the tip
                    // at (67.6, 28.2); the other branch mirrors it about x 33.8, centring the body
                    // at 39.6 with the tip at x 0.
                    if (isLeftSideIndicator) {
                        backgroundPath.moveTo(49.69f, 10.3f);
                        backgroundPath.cubicTo(54.65f, 15.25f, 67.6f, 28.2f, 67.6f, 28.2f);
                        backgroundPath.lineTo(47.8f, 48);
                        backgroundPath.cubicTo(47.8f, 48, 47.76f, 47.97f, 47.7f, 47.9f);
                        backgroundPath.cubicTo(42.64f, 52.91f, 35.68f, 56, 28, 56);
                        backgroundPath.cubicTo(12.54f, 56, 0, 43.46f, 0, 28);
                        backgroundPath.cubicTo(0, 18.33f, 4.9f, 9.81f, 12.35f, 4.78f);
                        backgroundPath.cubicTo(16.82f, 1.76f, 22.2f, 0, 28, 0);
                        backgroundPath.cubicTo(36.75f, 0, 44.56f, 4.01f, 49.69f, 10.3f);
                    } else {
                        backgroundPath.moveTo(17.9f, 10.3f);
                        backgroundPath.cubicTo(12.95f, 15.25f, 0, 28.2f, 0, 28.2f);
                        backgroundPath.lineTo(19.8f, 48);
                        backgroundPath.cubicTo(19.8f, 48, 19.83f, 47.97f, 19.9f, 47.9f);
                        backgroundPath.cubicTo(24.96f, 52.91f, 31.92f, 56, 39.6f, 56);
                        backgroundPath.cubicTo(55.06f, 56, 67.6f, 43.46f, 67.6f, 28);
                        backgroundPath.cubicTo(67.6f, 18.33f, 62.7f, 9.81f, 55.25f, 4.78f);
                        backgroundPath.cubicTo(50.78f, 1.76f, 45.39f, 0, 39.6f, 0);
                        backgroundPath.cubicTo(30.85f, 0, 23.04f, 4.01f, 17.9f, 10.3f);
                    }

                    // Closing the contour joins the last curve back to the start point so the fill
                    // has no gap.
                    backgroundPath.close();

                    //// 背景图形绘制
                    {
                        // Clears color, style and flags left on the shared paint before it is set
                        // up for the anti-aliased fill.
                        p.reset();
                        p.setFlags(Paint.ANTI_ALIAS_FLAG);
                        p.setStyle(Paint.Style.FILL);

                        p.setColor(shapeColor);

                        context.drawPath(backgroundPath, p);
                    }
                }
            }

            if (isMicAttenuationIconShown) {
                // 11.592 is 67.592 − 56, so the 56-wide icon frame sits right-aligned over the
                // round body; its centre at 39.592 matches the circle centre at 39.6 in that
                // variant.
                float offsetX = isLeftSideIndicator ? 0 : 11.592003f;

                //// 麦克风图标绘制
                {
                    // Drawn inside the inner translate, so y 0 to 56 is the bubble's own height
                    // and value needs no adding.
                    RectF frameRect = new RectF(offsetX, 0, offsetX + 56, 56);

                    // The icon is drawn while the bubble translate is still on the canvas, so it
                    // moves with the bubble.
                    drawMuteImage(context, frameRect);

                    // Undoes the inner translate only after the icon is drawn.
                    context.restore();
                }
            } else {
                // Removes the bubble translate before drawing the label, so the label rectangle
                // below adds value itself and does not get the 2-unit horizontal offset.
                context.restore();

                //// 数值标签文本绘制
                {
                    //// 局部声明
                    String text = Integer.toString((int)currentValue);

                    //// 数值标签矩形绘制
                    RectF textRect = CacheForValueIndicator.valueLabelRect;
                    // The label runs from 16 to 47 in one variant and from 18 to 55 in the other,
                    // giving layout widths of 31 and 37 design units.
                    float leftOffset = isLeftSideIndicator ? 16 : 18;
                    float rightOffset = isLeftSideIndicator ? 47 : 55;
                    // The label is 24 high, from 16 to 40 below the bubble top, so its vertical
                    // middle is at 28, the centre line of the 56-high bubble.
                    textRect.set(leftOffset, value + 16f, rightOffset, value + 16f + 24);

                    //// 数值标签文本字体声明
                    TextPaint textFont = CacheForValueIndicator.valueLabelTextPaint;
                    // The text paint is shared and static, so it is reset before each use, just
                    // like the fill paint.
                    textFont.reset();
                    textFont.setFlags(Paint.ANTI_ALIAS_FLAG);
                    textFont.setColor(textColor);
                    // Uses the default family in normal weight.
                    Typeface textFontFamily = Typeface.create((String)null, Typeface.NORMAL);
                    textFont.setTypeface(textFontFamily);
                    // 超过两位数时缩小字号
                    float fontSize = text.length() > 2 ? 0.75f * textRect.height() : textRect.height();
                    textFont.setTextSize(fontSize);

                    //// 文本绘制
                    StaticLayout textTextLayout = CacheForValueIndicator.valueLabelStaticLayout.get(
                            (int)textRect.width(),
                            Layout.Alignment.ALIGN_CENTER,
                            text,
                            textFont);

                    // 裁剪到标签区域
                    context.save();
                    // Anything the layout draws outside the 24-high label area is cut off.
                    context.clipRect(textRect);
                    // The layout is shifted down by half the spare height: a 20-high layout in the
                    // 24-high rectangle moves down 2; a layout taller than the rectangle gets a
                    // negative shift, and the clip trims both ends.
                    context.translate(textRect.left, textRect.top + (textRect.height() - textTextLayout.getHeight()) / 2f); // 基于实际高度垂直居中文本
                    textTextLayout.draw(context);
                    // Removes the clip and the text translate, leaving the container transform for
                    // the final restore.
                    context.restore();
                }
            }
        }
        // Undoes the container translate and scale from the first save in this method.
        context.restore();
    }

    protected void drawMuteImage(Canvas context, RectF frame) {
        // Drawing only happens while the icon flag is set, so a call made while the value label is
        // shown draws nothing.
        if (!isMicAttenuationIconShown) {
            return;
        }

        //// 常规声明
        int micGraphiteColor = DrawingKit.pHGraphite;

        // 图标占据外框中间一半的区域
        float insetX = frame.width() * 0.25f;
        float insetY = frame.height() * 0.25f;
        // Every path point below is a fraction of this inner rectangle, so the icon scales with
        // any frame size.
        RectF frameRect = new RectF(frame.left + insetX, frame.top + insetY, frame.right - insetX, frame.bottom - insetY);

        // A diagonal bar running from near the top-left to the bottom-right corner of the icon
        // area.
        Path maskShapePath = new Path();
        maskShapePath.moveTo(frameRect.left + 0.97148f * frameRect.width(), frameRect.top + 0.86460f * frameRect.height());
        maskShapePath.lineTo(frameRect.left + 0.13762f * frameRect.width(), frameRect.top + 0.06746f * frameRect.height());
        maskShapePath.cubicTo(frameRect.left + 0.09959f * frameRect.width(), frameRect.top + 0.03108f * frameRect.height(), frameRect.left + 0.03796f * frameRect.width(), frameRect.top + 0.03108f * frameRect.height(), frameRect.left, frameRect.top + 0.06741f * frameRect.height());
        maskShapePath.lineTo(frameRect.left + 0.06881f * frameRect.width(), frameRect.top + 0.13325f * frameRect.height());
        maskShapePath.lineTo(frameRect.left + 0.90256f * frameRect.width(), frameRect.top + 0.93041f * frameRect.height());
        maskShapePath.lineTo(frameRect.left + 0.97148f * frameRect.width(), frameRect.top + 0.99623f * frameRect.height());
        maskShapePath.cubicTo(frameRect.left + 1.00951f * frameRect.width(), frameRect.top + 0.95989f * frameRect.height(), frameRect.left + 1.00951f * frameRect.width(), frameRect.top + 0.90095f * frameRect.height(), frameRect.left + 0.97148f * frameRect.width(), frameRect.top + 0.86460f * frameRect.height());
        maskShapePath.close();
        // One fill paint is made for this call and shared by all three paths; it gets only a style
        // and a color.
        Paint graphiteFillPaint = new Paint();
        // Even-odd filling is set on each path, so any overlapping parts of a path's outline cut
        // holes instead of filling twice.
        maskShapePath.setFillType(Path.FillType.EVEN_ODD);
        graphiteFillPaint.setStyle(Paint.Style.FILL);
        graphiteFillPaint.setColor(micGraphiteColor);
        context.drawPath(maskShapePath, graphiteFillPaint);

        // Upper outline of the icon, covering roughly the top 28 percent of the icon area.
        Path micPath = new Path();
        micPath.moveTo(frameRect.left + 0.62888f * frameRect.width(), frameRect.top + 0.11440f * frameRect.height());
        micPath.cubicTo(frameRect.left + 0.62920f * frameRect.width(), frameRect.top + 0.11413f * frameRect.height(), frameRect.left + 0.62942f * frameRect.width(), frameRect.top + 0.11390f * frameRect.height(), frameRect.left + 0.62959f * frameRect.width(), frameRect.top + 0.11367f * frameRect.height());
        micPath.cubicTo(frameRect.left + 0.63833f * frameRect.width(), frameRect.top + 0.10125f * frameRect.height(), frameRect.left + 0.65316f * frameRect.width(), frameRect.top + 0.09322f * frameRect.height(), frameRect.left + 0.67000f * frameRect.width(), frameRect.top + 0.09322f * frameRect.height());
        micPath.lineTo(frameRect.left + 0.67000f * frameRect.width(), frameRect.top + 0.09308f * frameRect.height());
        micPath.cubicTo(frameRect.left + 0.69689f * frameRect.width(), frameRect.top + 0.09308f * frameRect.height(), frameRect.left + 0.71865f * frameRect.width(), frameRect.top + 0.11388f * frameRect.height(), frameRect.left + 0.71865f * frameRect.width(), frameRect.top + 0.13954f * frameRect.height());
        micPath.lineTo(frameRect.left + 0.71865f * frameRect.width(), frameRect.top + 0.44684f * frameRect.height());
        micPath.cubicTo(frameRect.left + 0.71865f * frameRect.width(), frameRect.top + 0.49825f * frameRect.height(), frameRect.left + 0.76224f * frameRect.width(), frameRect.top + 0.53988f * frameRect.height(), frameRect.left + 0.81591f * frameRect.width(), frameRect.top + 0.53988f * frameRect.height());
        micPath.lineTo(frameRect.left + 0.81591f * frameRect.width(), frameRect.top + 0.44684f * frameRect.height());
        micPath.lineTo(frameRect.left + 0.81591f * frameRect.width(), frameRect.top + 0.13954f * frameRect.height());
        micPath.lineTo(frameRect.left + 0.81603f * frameRect.width(), frameRect.top + 0.13954f * frameRect.height());
        micPath.cubicTo(frameRect.left + 0.81603f * frameRect.width(), frameRect.top + 0.06247f * frameRect.height(), frameRect.left + 0.75068f * frameRect.width(), frameRect.top, frameRect.left + 0.67000f * frameRect.width(), frameRect.top);
        micPath.lineTo(frameRect.left + 0.67000f * frameRect.width(), frameRect.top + 0.00009f * frameRect.height());
        micPath.cubicTo(frameRect.left + 0.62008f * frameRect.width(), frameRect.top + 0.00009f * frameRect.height(), frameRect.left + 0.57609f * frameRect.width(), frameRect.top + 0.02404f * frameRect.height(), frameRect.left + 0.54974f * frameRect.width(), frameRect.top + 0.06052f * frameRect.height());
        micPath.cubicTo(frameRect.left + 0.54927f * frameRect.width(), frameRect.top + 0.06104f * frameRect.height(), frameRect.left + 0.54882f * frameRect.width(), frameRect.top + 0.06153f * frameRect.height(), frameRect.left + 0.54842f * frameRect.width(), frameRect.top + 0.06195f * frameRect.height());
        micPath.cubicTo(frameRect.left + 0.49886f * frameRect.width(), frameRect.top + 0.13356f * frameRect.height(), frameRect.left + 0.41747f * frameRect.width(), frameRect.top + 0.17865f * frameRect.height(), frameRect.left + 0.32947f * frameRect.width(), frameRect.top + 0.18570f * frameRect.height());
        micPath.lineTo(frameRect.left + 0.32947f * frameRect.width(), frameRect.top + 0.18563f * frameRect.height());
        micPath.lineTo(frameRect.left + 0.26142f * frameRect.width(), frameRect.top + 0.18563f * frameRect.height());
        micPath.lineTo(frameRect.left + 0.35615f * frameRect.width(), frameRect.top + 0.27629f * frameRect.height());
        micPath.cubicTo(frameRect.left + 0.46581f * frameRect.width(), frameRect.top + 0.26232f * frameRect.height(), frameRect.left + 0.56610f * frameRect.width(), frameRect.top + 0.20427f * frameRect.height(), frameRect.left + 0.62888f * frameRect.width(), frameRect.top + 0.11440f * frameRect.height());
        micPath.close();
        micPath.setFillType(Path.FillType.EVEN_ODD);
        // Uses the same graphite paint as the bar, so the whole icon is one color.
        context.drawPath(micPath, graphiteFillPaint);

        // Lower outline of the icon, covering from about 21 percent of the height down to the
        // bottom edge.
        Path maskShape2Path = new Path();
        maskShape2Path.moveTo(frameRect.left + 0.71867f * frameRect.width(), frameRect.top + 0.86045f * frameRect.height());
        maskShape2Path.lineTo(frameRect.left + 0.71867f * frameRect.width(), frameRect.top + 0.86045f * frameRect.height());
        maskShape2Path.cubicTo(frameRect.left + 0.71867f * frameRect.width(), frameRect.top + 0.88615f * frameRect.height(), frameRect.left + 0.69691f * frameRect.width(), frameRect.top + 0.90689f * frameRect.height(), frameRect.left + 0.66997f * frameRect.width(), frameRect.top + 0.90689f * frameRect.height());
        maskShape2Path.cubicTo(frameRect.left + 0.65314f * frameRect.width(), frameRect.top + 0.90689f * frameRect.height(), frameRect.left + 0.63836f * frameRect.width(), frameRect.top + 0.89882f * frameRect.height(), frameRect.left + 0.62960f * frameRect.width(), frameRect.top + 0.88636f * frameRect.height());
        maskShape2Path.cubicTo(frameRect.left + 0.62945f * frameRect.width(), frameRect.top + 0.88620f * frameRect.height(), frameRect.left + 0.62920f * frameRect.width(), frameRect.top + 0.88591f * frameRect.height(), frameRect.left + 0.62889f * frameRect.width(), frameRect.top + 0.88568f * frameRect.height());
        maskShape2Path.cubicTo(frameRect.left + 0.56102f * frameRect.width(), frameRect.top + 0.78863f * frameRect.height(), frameRect.left + 0.44940f * frameRect.width(), frameRect.top + 0.72826f * frameRect.height(), frameRect.left + 0.32957f * frameRect.width(), frameRect.top + 0.72099f * frameRect.height());
        maskShape2Path.lineTo(frameRect.left + 0.23220f * frameRect.width(), frameRect.top + 0.72099f * frameRect.height());
        maskShape2Path.lineTo(frameRect.left + 0.23220f * frameRect.width(), frameRect.top + 0.72103f * frameRect.height());
        maskShape2Path.cubicTo(frameRect.left + 0.20529f * frameRect.width(), frameRect.top + 0.72103f * frameRect.height(), frameRect.left + 0.18346f * frameRect.width(), frameRect.top + 0.70021f * frameRect.height(), frameRect.left + 0.18346f * frameRect.width(), frameRect.top + 0.67445f * frameRect.height());
        maskShape2Path.lineTo(frameRect.left + 0.18346f * frameRect.width(), frameRect.top + 0.32533f * frameRect.height());
        maskShape2Path.cubicTo(frameRect.left + 0.18346f * frameRect.width(), frameRect.top + 0.30294f * frameRect.height(), frameRect.left + 0.20015f * frameRect.width(), frameRect.top + 0.28427f * frameRect.height(), frameRect.left + 0.22213f * frameRect.width(), frameRect.top + 0.27980f * frameRect.height());
        maskShape2Path.lineTo(frameRect.left + 0.14941f * frameRect.width(), frameRect.top + 0.21031f * frameRect.height());
        maskShape2Path.cubicTo(frameRect.left + 0.11120f * frameRect.width(), frameRect.top + 0.23550f * frameRect.height(), frameRect.left + 0.08617f * frameRect.width(), frameRect.top + 0.27763f * frameRect.height(), frameRect.left + 0.08617f * frameRect.width(), frameRect.top + 0.32533f * frameRect.height());
        maskShape2Path.lineTo(frameRect.left + 0.08617f * frameRect.width(), frameRect.top + 0.67445f * frameRect.height());
        maskShape2Path.cubicTo(frameRect.left + 0.08617f * frameRect.width(), frameRect.top + 0.75159f * frameRect.height(), frameRect.left + 0.15157f * frameRect.width(), frameRect.top + 0.81407f * frameRect.height(), frameRect.left + 0.23220f * frameRect.width(), frameRect.top + 0.81407f * frameRect.height());
        maskShape2Path.lineTo(frameRect.left + 0.32957f * frameRect.width(), frameRect.top + 0.81407f * frameRect.height());
        maskShape2Path.cubicTo(frameRect.left + 0.41748f * frameRect.width(), frameRect.top + 0.82127f * frameRect.height(), frameRect.left + 0.49885f * frameRect.width(), frameRect.top + 0.86660f * frameRect.height(), frameRect.left + 0.54843f * frameRect.width(), frameRect.top + 0.93814f * frameRect.height());
        maskShape2Path.cubicTo(frameRect.left + 0.54879f * frameRect.width(), frameRect.top + 0.93868f * frameRect.height(), frameRect.left + 0.54924f * frameRect.width(), frameRect.top + 0.93908f * frameRect.height(), frameRect.left + 0.54970f * frameRect.width(), frameRect.top + 0.93951f * frameRect.height());
        maskShape2Path.cubicTo(frameRect.left + 0.57606f * frameRect.width(), frameRect.top + 0.97605f * frameRect.height(), frameRect.left + 0.62018f * frameRect.width(), frameRect.top + 1f * frameRect.height(), frameRect.left + 0.66997f * frameRect.width(), frameRect.top + 1f * frameRect.height());
        maskShape2Path.cubicTo(frameRect.left + 0.75063f * frameRect.width(), frameRect.top + 1f * frameRect.height(), frameRect.left + 0.81608f * frameRect.width(), frameRect.top + 0.93758f * frameRect.height(), frameRect.left + 0.81608f * frameRect.width(), frameRect.top + 0.86045f * frameRect.height());
        maskShape2Path.lineTo(frameRect.left + 0.81608f * frameRect.width(), frameRect.top + 0.84770f * frameRect.height());
        maskShape2Path.lineTo(frameRect.left + 0.71867f * frameRect.width(), frameRect.top + 0.75454f * frameRect.height());
        maskShape2Path.lineTo(frameRect.left + 0.71867f * frameRect.width(), frameRect.top + 0.86045f * frameRect.height());
        maskShape2Path.close();
        maskShape2Path.setFillType(Path.FillType.EVEN_ODD);
        // Drawn last with the same paint, completing the three-part icon inside the frame that
        // drawIndicator passed in.
        context.drawPath(maskShape2Path, graphiteFillPaint);
    }
    //endregion

    //region Resources Classes

    /**
     * 用于维护对经常使用的 PaintStyles、TextStyles 和其他资源对象的引用的缓存。
     * 避免了重建和重新分配相同资源的需要，这使得渲染更高效。
     */
    private static class CacheForValueIndicator {
        /**
         * 经常重用的 Paint 对象。
         * Paint 对象用于控制 Canvas 绘制的图形的颜色和样式。
         */
        private static Paint paint = new Paint();
        
        /**
         * 气泡背景矩形的缓存对象。
         * RectF 对象定义了气泡形状的边界矩形。
         */
        private static RectF backgroundRect = new RectF();
        
        /**
         * 气泡背景路径的缓存对象。
         * Path 对象定义了气泡形状的几何路径，使用贝塞尔曲线绘制。
         */
        private static Path backgroundPath = new Path();
        
        /**
         * 数值标签矩形的缓存对象。
         * RectF 对象定义了数值标签文本的显示区域。
         */
        private static RectF valueLabelRect = new RectF();
        
        /**
         * 数值标签文本的 TextPaint 缓存对象。
         * TextPaint 对象用于控制文本的字体、大小、颜色等样式。
         */
        private static TextPaint valueLabelTextPaint = new TextPaint();
        
        /**
         * 数值标签文本的 PaintCodeStaticLayout 缓存对象。
         * PaintCodeStaticLayout 对象用于管理文本的静态布局。
         */
        private static PaintCodeStaticLayout valueLabelStaticLayout = new PaintCodeStaticLayout();
    }
    //endregion
}
