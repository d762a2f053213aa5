/*
 * Extends SeekBar to draw the current progress as a number above the thumb. The init block
 * installs an internal listener on the superclass. That listener updates the text, redraws and
 * then forwards every callback to a listener set from outside. onDraw places the text at the thumb
 * position, which it works out from progress, max and the horizontal padding.
 */
package com.telreno.control.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.SeekBar

class IndicatorProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.seekBarStyle
) : SeekBar(context, attrs, defStyleAttr) {

    private val textPaint = Paint().apply {
        color = Color.BLACK
        textSize = toPx(14f)
        isAntiAlias = true
    }
    private val textBounds = Rect()
    /**
     * Stays empty until the first progress change after construction, so the starting value is not
     * drawn.
     */
    private var indicatorText: String = ""
    /**
     * Receives the forwarded callbacks; when it is null, only the text updates.
     */
    private var externalListener: OnSeekBarChangeListener? = null

    init {
        // Calls super directly, because the override below only stores the listener and would
        // leave this internal one uninstalled.
        super.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                indicatorText = progress.toString()
                invalidate()
                externalListener?.onProgressChanged(seekBar, progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                externalListener?.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                externalListener?.onStopTrackingTouch(seekBar)
            }
        })
    }

    override fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener?) {
        externalListener = l
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 在滑块位置上方居中绘制当前进度文字
        textPaint.getTextBounds(indicatorText, 0, indicatorText.length, textBounds)
        // Example: progress 30, max 100, width 300 and padding 20 on each side give 0.3 × 260 + 20
        // = 98.
        val thumbPosition = progress.toFloat() / max * (width - paddingLeft - paddingRight) + paddingLeft
        val textX = thumbPosition - textBounds.width() / 2f
        // Baseline sits 4dp above paddingTop, so paddingTop must exceed text height plus 4dp or the
        // text is clipped.
        val textY = paddingTop - toPx(4f)
        canvas.drawText(indicatorText, textX, textY, textPaint)
    }

    private fun toPx(dp: Float): Float {
        val metrics = resources.displayMetrics
        return dp * metrics.density
    }
}
