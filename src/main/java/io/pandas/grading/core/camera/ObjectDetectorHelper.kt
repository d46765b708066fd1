package io.pandas.grading.core.camera

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import io.pandas.grading.utils.ImageUtils
import org.tensorflow.lite.task.gms.vision.detector.Detection
import org.tensorflow.lite.task.gms.vision.detector.ObjectDetector
import timber.log.Timber

/**
 * Runs the object detector on camera frames. The detector is set up asynchronously and the
 * listener's onInitialized arrives on the main thread; detect() runs on the caller's thread (the
 * camera executor) and reports there. After clearObjectDetector() the next detect() sets the
 * detector up again, so a screen can detect again after coming back.
 */
class ObjectDetectorHelper(
    private val threshold: Float,
    private val context: Context,
    private val objectDetectorListener: DetectorListener,
) {

    private val MAX_RESULTS = 3

    private var objectDetector: ObjectDetector? = null

    init {
        Handler(Looper.getMainLooper()).post {
            if (setupObjectDetector()) objectDetectorListener.onInitialized()
        }
    }

    @Synchronized
    private fun setupObjectDetector(): Boolean {
        return try {
            val options = ObjectDetector.ObjectDetectorOptions.builder()
                .setScoreThreshold(threshold)
                .setMaxResults(MAX_RESULTS)
                .build()
            objectDetector = ObjectDetector.createFromOptions(context, options)
            true
        } catch (e: Exception) {
            Timber.e(e, "Object detector setup failed")
            objectDetectorListener.onError("Object detector failed to initialize: ${e.message}")
            false
        }
    }

    @Synchronized
    fun clearObjectDetector() {
        objectDetector?.close()
        objectDetector = null
    }

    /**
     * Rotates the frame upright by imageRotation and detects on it; onResults receives the rotated
     * frame, so the boxes are in its coordinates.
     */
    fun detect(image: Bitmap, imageRotation: Int) {
        val detector = synchronized(this) {
            if (objectDetector == null) setupObjectDetector()
            objectDetector
        } ?: return

        var inferenceTime = SystemClock.uptimeMillis()
        val rotatedImage = ImageUtils.rotateImage(image, imageRotation.toFloat())
        val results: MutableList<Detection>? = try {
            detector.detect(rotatedImage)
        } catch (e: IllegalStateException) {
            // cleared by another thread meanwhile: this frame is dropped
            return
        }
        inferenceTime = SystemClock.uptimeMillis() - inferenceTime

        objectDetectorListener.onResults(
            rotatedImage,
            results,
            inferenceTime,
            rotatedImage.height,
            rotatedImage.width,
        )
    }

    interface DetectorListener {
        fun onInitialized()
        fun onError(error: String)
        fun onResults(
            image: Bitmap,
            results: MutableList<Detection>?,
            inferenceTime: Long,
            imageHeight: Int,
            imageWidth: Int,
        )
    }
}
