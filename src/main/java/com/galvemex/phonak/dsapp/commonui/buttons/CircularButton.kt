/*
 * Image view that paints a white filled circle behind its image and is clickable from
 * construction. onSizeChanged caches the circle's centre and radius, and onDraw uses them. The
 * inner outline provider gives the view an oval outline centred in the same square, so elevation
 * shadows follow the circle rather than the rectangle.
 */
package com.galvemex.phonak.dsapp.commonui.buttons

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min

/**
 * Circular background image view.
 */
class CircularButton(context: Context, attributeSet: AttributeSet) : AppCompatImageView(context, attributeSet) {

    private var centerX: Float = 0f
    private var centerY: Float = 0f
    private var radius: Float = 0f
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        isClickable = true
        circlePaint.style = Paint.Style.FILL
        circlePaint.color = Color.WHITE
        outlineProvider = CustomOutlineProvider()
    }

    /**
     * The circle is drawn before super.onDraw so the image is painted on top of it.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(centerX, centerY, radius, circlePaint)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2f
        centerY = h / 2f
        // The radius is half the shorter side, so the circle always fits, e.g. w=200, h=120 gives
        // centre (100,60) and radius 60.
        radius = Math.min(w, h) / 2f
    }

    /**
     * Class used to define the shadow of the view.
     */
    inner class CustomOutlineProvider : ViewOutlineProvider() {

        override fun getOutline(view: View, outline: Outline) {
            val smallestSide = min(view.width, view.height)
            // For a 200x120 view, smallestSide is 120, offsetX is 40 and offsetY is 0, so the oval
            // spans (40,0)-(160,120), the same circle onDraw paints.
            val offsetY = (view.height - smallestSide) / 2
            val offsetX = (view.width - smallestSide) / 2
            outline.setOval(offsetX, offsetY, offsetX + smallestSide, offsetY + smallestSide)
        }
    }
}
