package io.pandas.grading.ui.scratch_view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A view covered by an opaque overlay that the finger scratches clear.
 *
 * The overlay lives in an offscreen mask bitmap; each finger move draws a wide stroke onto it
 * with PorterDuff CLEAR. After each move the revealed share (0..1) of the mask is measured on a
 * coarse grid and reported to [IRevealListener.onRevealPercentChangedListener]; the first time it
 * reaches the reveal threshold, [IRevealListener.onRevealed] is called (once).
 */
class ScratchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface ITouchListener {
        fun onTouchUp()
        fun onTouchDown()
    }

    interface IRevealListener {
        fun onRevealed(scratchView: ScratchView?)
        fun onRevealPercentChangedListener(scratchView: ScratchView?, percent: Float)
    }

    private val density = resources.displayMetrics.density

    /** Width of the scratching stroke (48 dp, about a fingertip). */
    private val strokeWidthPx = STROKE_WIDTH_DP * density
    /** Side of a cell of the sampling grid used to measure the revealed share. */
    private val gridStepPx = (GRID_STEP_DP * density).toInt().coerceAtLeast(1)

    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        style = Paint.Style.FILL
    }

    private var mask: Bitmap? = null
    private var maskCanvas: Canvas? = null
    private val path = Path()
    private var lastX = 0f
    private var lastY = 0f
    private var rowBuffer = IntArray(0)

    private var revealThreshold = 1f
    private var revealed = false
    private var lastPercent = -1f

    private var touchListener: ITouchListener? = null
    private var revealListener: IRevealListener? = null

    /** Colour of the scratchable overlay. */
    var overlayColor: Int = DEFAULT_OVERLAY_COLOR

    /** Share (0..1) of the area that must be cleared before onRevealed fires. */
    fun setRevealThreshold(threshold: Float) {
        revealThreshold = threshold
    }

    fun setTouchListener(listener: ITouchListener) {
        touchListener = listener
    }

    fun setRevealListener(listener: IRevealListener) {
        revealListener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mask?.recycle()
        mask = null
        maskCanvas = null
        if (w <= 0 || h <= 0) return
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(overlayColor)
        mask = bitmap
        maskCanvas = Canvas(bitmap)
        rowBuffer = IntArray(w)
        revealed = false
        lastPercent = -1f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mask?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchListener?.onTouchDown()
                lastX = x
                lastY = y
                maskCanvas?.drawCircle(x, y, strokeWidthPx / 2, dotPaint)
                updateRevealed()
            }
            MotionEvent.ACTION_MOVE -> {
                path.reset()
                path.moveTo(lastX, lastY)
                // Historical points keep fast swipes from cutting corners.
                for (i in 0 until event.historySize) {
                    path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i))
                }
                path.lineTo(x, y)
                maskCanvas?.drawPath(path, clearPaint)
                lastX = x
                lastY = y
                updateRevealed()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchListener?.onTouchUp()
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
            }
        }
        invalidate()
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    private fun updateRevealed() {
        val percent = computeRevealedShare()
        if (percent != lastPercent) {
            lastPercent = percent
            revealListener?.onRevealPercentChangedListener(this, percent)
        }
        if (!revealed && percent >= revealThreshold) {
            revealed = true
            revealListener?.onRevealed(this)
        }
    }

    /**
     * Samples the mask at the centre of each grid cell and returns the share of samples whose
     * overlay was cleared (alpha 0). Rows are read with one getPixels call each.
     */
    private fun computeRevealedShare(): Float {
        val bitmap = mask ?: return 0f
        val w = bitmap.width
        val h = bitmap.height
        var total = 0
        var cleared = 0
        var y = gridStepPx / 2
        while (y < h) {
            bitmap.getPixels(rowBuffer, 0, w, 0, y, w, 1)
            var x = gridStepPx / 2
            while (x < w) {
                total++
                if (Color.alpha(rowBuffer[x]) == 0) cleared++
                x += gridStepPx
            }
            y += gridStepPx
        }
        return if (total == 0) 0f else cleared.toFloat() / total
    }

    companion object {
        private const val STROKE_WIDTH_DP = 48f
        private const val GRID_STEP_DP = 8f
        private val DEFAULT_OVERLAY_COLOR = Color.rgb(0xC4, 0xC4, 0xC4)
    }
}
