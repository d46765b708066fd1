package io.pandas.grading.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import kotlin.math.roundToInt

/** Bitmap work for the camera screens: rotation, overlay drawing, blur, crop and brightness. */
object ImageUtils {

    /**
     * Returns a new bitmap turned clockwise by degrees (a camera frame's rotationDegrees makes it
     * upright). The result never shares pixels with the source, which the camera keeps refilling.
     */
    fun rotateImage(bitmap: Bitmap, degrees: Float): Bitmap {
        if (degrees % 90f != 0f) {
            val matrix = Matrix().apply { postRotate(degrees) }
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        val quarterTurns = (((degrees / 90f).roundToInt() % 4) + 4) % 4
        val width = bitmap.width
        val height = bitmap.height
        val source = IntArray(width * height)
        bitmap.getPixels(source, 0, width, 0, 0, width, height)
        if (quarterTurns == 0) {
            return Bitmap.createBitmap(source, width, height, Bitmap.Config.ARGB_8888)
        }
        val rotated = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                val target = when (quarterTurns) {
                    1 -> x * height + (height - 1 - y)
                    2 -> (height - 1 - y) * width + (width - 1 - x)
                    else -> (width - 1 - x) * height + y
                }
                rotated[target] = source[y * width + x]
            }
        }
        return if (quarterTurns == 2) {
            Bitmap.createBitmap(rotated, width, height, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(rotated, height, width, Bitmap.Config.ARGB_8888)
        }
    }

    /** Returns a copy of originalBitmap with guidingBox drawn on it with paint. */
    fun drawRectangleOnBitmap(originalBitmap: Bitmap, guidingBox: Rect, paint: Paint): Bitmap? {
        val result = originalBitmap.copy(Bitmap.Config.ARGB_8888, true) ?: return null
        Canvas(result).drawRect(guidingBox, paint)
        return result
    }

    /**
     * Returns a blurred copy of bitmap: a box blur of the given radius run horizontally and then
     * vertically, twice, with running sums so the cost does not grow with the radius. Null when
     * radius is below 1.
     */
    fun fastBlur(bitmap: Bitmap, radius: Int): Bitmap? {
        if (radius < 1) return null
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val buffer = IntArray(maxOf(width, height))
        repeat(2) {
            for (y in 0 until height) boxBlurLine(pixels, y * width, 1, width, radius, buffer)
            for (x in 0 until width) boxBlurLine(pixels, x, width, height, radius, buffer)
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /** Blurs count pixels starting at start, stride apart, in place; the edges are repeated. */
    private fun boxBlurLine(pixels: IntArray, start: Int, stride: Int, count: Int, radius: Int, buffer: IntArray) {
        for (i in 0 until count) buffer[i] = pixels[start + i * stride]
        val window = 2 * radius + 1
        var a = 0
        var r = 0
        var g = 0
        var b = 0
        for (i in -radius..radius) {
            val p = buffer[i.coerceIn(0, count - 1)]
            a += p ushr 24; r += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
        }
        for (i in 0 until count) {
            pixels[start + i * stride] =
                Color.argb(a / window, r / window, g / window, b / window)
            val out = buffer[(i - radius).coerceIn(0, count - 1)]
            val inp = buffer[(i + radius + 1).coerceIn(0, count - 1)]
            a += (inp ushr 24) - (out ushr 24)
            r += ((inp shr 16) and 0xFF) - ((out shr 16) and 0xFF)
            g += ((inp shr 8) and 0xFF) - ((out shr 8) and 0xFF)
            b += (inp and 0xFF) - (out and 0xFF)
        }
    }

    /**
     * Returns the part of image between left, top, right and bottom; edges past the image are
     * clamped to it.
     */
    fun cropImage(image: Bitmap, left: Int, top: Int, right: Int, bottom: Int): Bitmap {
        val cropLeft = left.coerceIn(0, image.width - 1)
        val cropTop = top.coerceIn(0, image.height - 1)
        val cropRight = right.coerceIn(cropLeft + 1, image.width)
        val cropBottom = bottom.coerceIn(cropTop + 1, image.height)
        return Bitmap.createBitmap(image, cropLeft, cropTop, cropRight - cropLeft, cropBottom - cropTop)
    }

    /**
     * Mean luminance of the image from 0 (black) to 1 (white): Rec. 709 weights on the sRGB
     * channels, sampled on a grid of about 100 points along the shorter side.
     */
    fun calculateRelativeLuminance(bitmap: Bitmap): Float {
        val step = maxOf(1, minOf(bitmap.width, bitmap.height) / 100)
        var sum = 0.0
        var count = 0
        val row = IntArray(bitmap.width)
        for (y in 0 until bitmap.height step step) {
            bitmap.getPixels(row, 0, bitmap.width, 0, y, bitmap.width, 1)
            for (x in 0 until bitmap.width step step) {
                val p = row[x]
                sum += 0.2126 * ((p shr 16) and 0xFF) + 0.7152 * ((p shr 8) and 0xFF) + 0.0722 * (p and 0xFF)
                count++
            }
        }
        return if (count == 0) 0f else (sum / count / 255.0).toFloat()
    }
}
