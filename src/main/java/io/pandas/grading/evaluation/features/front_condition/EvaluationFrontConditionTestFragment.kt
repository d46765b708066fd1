/*
 * Runs a front-camera capture step. When the object detector helper reports it is ready, CameraX
 * is bound with a preview and an RGBA analysis stream on a single-thread executor. Each analyzed
 * frame is copied into one shared bitmap and drawn rotated onto an overlay: blurred while
 * detection is held back, or with a red guiding rectangle once it is allowed. Only then is the
 * frame handed to the detector. Results labelled "cell phone" or "tv" pass through ordered
 * brightness and position guards, and any failure shows a short-lived guard card. The first frame
 * that passes every guard crops the object into the shared view model and opens the success
 * screen, while the app bar button offers a dialog that skips the step.
 */
package io.pandas.grading.evaluation.features.front_condition

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import io.pandas.grading.R
import io.pandas.grading.config.FinalOfferEvaluationNames
import io.pandas.grading.core.camera.ObjectDetectorHelper
import io.pandas.grading.core.managers.NavigationManager
import io.pandas.grading.databinding.PandasGradingEvaluationFrontConditionTestBinding
import io.pandas.grading.evaluation.data_access.evaluation_view_model.EvaluationViewModel
import io.pandas.grading.ui.app_bar.AppBarFragment
import io.pandas.grading.ui.dialog.DialogWarningWithEmoji
import io.pandas.grading.utils.GuardsUtils
import io.pandas.grading.utils.ImageUtils
import io.pandas.grading.utils.PermissionsUtils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import org.tensorflow.lite.task.gms.vision.detector.Detection

import timber.log.Timber

class EvaluationFrontConditionTestFragment : Fragment(), AppBarFragment.AppBarListener,
    DialogWarningWithEmoji.DialogWarningWithEmojiListener,
    ObjectDetectorHelper.DetectorListener {

    /**
     * Used both when skipping to the next screen and as the "fromEvaluation" value handed on to
     * the image preview.
     */
    private val evaluationName = FinalOfferEvaluationNames.FRONT_CONDITION

    private val SKIP_DIALOG_TAG = "Skip Dialog"
    /**
     * Milliseconds between a call to activateDetectionWithDelay and canDetect becoming true.
     */
    private val CAN_DETECT_DELAY: Long = 3000
    /**
     * Pixels added on every side of the detection box when cropping, e.g. a box left of 100 gives
     * a crop left of 80.
     */
    private val CROP_OFFSET = 20
    /**
     * Milliseconds the guard card stays visible after the most recent guard message.
     */
    private val HIDE_GUARD_DELAY = 2000L

    private lateinit var binding: PandasGradingEvaluationFrontConditionTestBinding
    private val evaluationVM: EvaluationViewModel by activityViewModels()
    private lateinit var skipDialog: DialogWarningWithEmoji

    private lateinit var objectDetectorHelper: ObjectDetectorHelper

    /**
     * Allocated once, sized to the first analyzed frame, then overwritten by every later frame on
     * the camera executor thread.
     */
    private lateinit var bitmapBuffer: Bitmap
    private var preview: Preview? = null
    private var imageAnalyzer: ImageAnalysis? = null
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * Makes sure onDetectionFound runs at most once per resume; onResume resets it.
     */
    private var resultFound: Boolean = false
    /**
     * Written on the main thread by the delayed post but read on the analysis thread, so a frame
     * may see either value around the switch.
     */
    private var canDetect: Boolean = false

    /**
     * Holds the box of the last matching detection in the most recent result batch, or null when
     * none matched.
     */
    private var detectionBox: Rect? = null

    private val guidingBoxPaint = Paint()
    /**
     * Built lazily from the first rotated frame's size. drawOnOverlay runs before detect for each
     * frame, so it exists before checkGuards reads it.
     */
    private lateinit var guidingBox: Rect
    private lateinit var hideGuardRunnable: Runnable

    /**
     * Created in onInitialized, so the camera analyzer cannot be set up before the detector helper
     * reports ready.
     */
    private lateinit var cameraExecutor: ExecutorService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        guidingBoxPaint.apply {
            color = Color.RED
            style = Paint.Style.STROKE
            strokeWidth = 2f
        }
    }

    override fun onResume() {
        super.onResume()
        // Without camera permission the screen is left at once instead of starting detection.
        if (!PermissionsUtils.hasCameraPermissions(requireContext())) {
            requireActivity().onBackPressed()
        } else {
            // Re-arms the whole step on each resume: no result yet, detection blocked, and a fresh
            // delay before it is allowed.
            resultFound = false
            canDetect = false
            activateDetectionWithDelay()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The executor exists only if onInitialized ran, so shutdown is skipped otherwise.
        if (::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PandasGradingEvaluationFrontConditionTestBinding.inflate(inflater, container, false)
        // canExit is false, so the right-hand app bar action comes back through
        // onClickAppBarRightButton.
        val appBarFragment = AppBarFragment.newInstance(
            canExit = false,
            listener = this
        )
        childFragmentManager.beginTransaction().replace(R.id.app_bar_container, appBarFragment)
            .commit()
        // Built once per view and only shown later from the app bar button. Its second button is
        // handled by onDialogWithEmojiSecondButtonClick.
        skipDialog = DialogWarningWithEmoji.newInstance(
            emoji = getString(R.string.pandas_grading_test_front_condition_page_modal_emoji),
            title = getString(R.string.pandas_grading_test_front_condition_page_modal_title),
            description = getString(R.string.pandas_grading_test_front_condition_page_modal_description),
            firstButtonText = getString(R.string.pandas_grading_test_front_condition_page_modal_primary_button),
            secondButtonText = getString(R.string.pandas_grading_common_skip_step),
            listener = this,
            tag = SKIP_DIALOG_TAG
        )
        return binding.root
    }


    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept in a field so showGuardCard can cancel a pending hide with the same instance before
        // scheduling a new one.
        hideGuardRunnable = Runnable {
            // The fragment may no longer be attached when this runs
            if (isAdded) {
                binding.guardCardContainer.visibility = View.GONE
            }
        }
        // Scores below 0.65 are passed as the threshold. This fragment receives onInitialized,
        // onResults and onError, and onInitialized starts the camera.
        objectDetectorHelper = ObjectDetectorHelper(
            threshold = 0.65F,
            context = requireContext(),
            objectDetectorListener = this,
        )
    }

    private fun setUpCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor, so bindCameraUseCases can read the view finder's
        // display safely.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            bindCameraUseCases()
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun bindCameraUseCases() {

        // A local copy lets the compiler treat the provider as non-null for the rest of the
        // method.
        val cameraProvider = cameraProvider
            ?: throw IllegalStateException("Camera initialization failed.")

        val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build()

        // Preview and analysis share the 16:9 ratio and the view finder's current rotation. The
        // display is available because setUpCamera is posted on the view finder.
        preview = Preview.Builder().setTargetAspectRatio(AspectRatio.RATIO_16_9)
            .setTargetRotation(binding.viewFinder.display.rotation).build()

        // KEEP_ONLY_LATEST drops frames while the analyzer is busy. RGBA_8888 output matches the
        // ARGB_8888 bitmap byte for byte, which copyPixelsFromBuffer relies on.
        imageAnalyzer = ImageAnalysis.Builder().setTargetAspectRatio(AspectRatio.RATIO_16_9)
            .setTargetRotation(binding.viewFinder.display.rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888).build()
            .also {
                it.setAnalyzer(cameraExecutor) { image ->
                    if (!::bitmapBuffer.isInitialized) {
                        bitmapBuffer = Bitmap.createBitmap(
                            image.width,
                            image.height,
                            Bitmap.Config.ARGB_8888
                        )
                        activateDetectionWithDelay()
                    }
                    detectObjects(image)
                }
            }

        // Clears any earlier bindings so bindToLifecycle does not clash with use cases already
        // bound.
        cameraProvider.unbindAll()

        try {
            // Bound to this fragment's lifecycle, so the camera stops and starts with it.
            camera = cameraProvider.bindToLifecycle(
                this, cameraSelector, preview, imageAnalyzer
            )

            preview?.setSurfaceProvider(binding.viewFinder.surfaceProvider)
        } catch (exc: Exception) {
            // A binding failure is only logged. No frames then reach the analyzer and detection
            // never starts.
            Timber.e(exc, "Use case binding failed")
        }
    }


    private fun drawOnOverlay(image: Bitmap, rotationDegrees: Float) {
        // Read once so the guiding box and the blur decision for this frame use the same value
        // even if the main thread flips the flag.
        val canDetect = canDetect
        val rotatedImage = ImageUtils.rotateImage(image, rotationDegrees)
        if (!::guidingBox.isInitialized) {
            // Example for a 720×1280 rotated frame: left 144, top 426, right 576, bottom 1240.
            guidingBox = Rect(
                /* left = */ rotatedImage.width / 5,
                /* top = */ rotatedImage.height / 3,
                /* right = */ rotatedImage.width - rotatedImage.width / 5,
                /* bottom = */ rotatedImage.height - 40
            )
        }

        val finalImage = if (canDetect) {
            ImageUtils.drawRectangleOnBitmap(
                originalBitmap = rotatedImage,
                guidingBox = guidingBox,
                paint = guidingBoxPaint
            )
        } else {
            // While detection is blocked, the user sees a blurred frame with radius 16 instead of
            // the guiding box.
            ImageUtils.fastBlur(rotatedImage, radius = 4 * 4)
        }
        if (isAdded) {
            // The overlay must be updated on the UI thread, because this method runs on the camera
            // executor.
            activity?.runOnUiThread {
                finalImage?.let { binding.overlayBackground.setImageBitmap(it) }
            }
        }
    }

    private fun detectObjects(image: ImageProxy) {
        // use closes the ImageProxy right after the pixels are copied, which frees the slot so
        // CameraX can deliver the next frame.
        image.use {
            bitmapBuffer.copyPixelsFromBuffer(image.planes[0].buffer)
        }
        val imageRotation = image.imageInfo.rotationDegrees
        // Draw the current frame on the overlay, then pass it to the object detector helper
        drawOnOverlay(
            bitmapBuffer,
            imageRotation.toFloat()
        )
        if (!canDetect) {
            //detection disabled until a certain amount of milliseconds have passed
            return
        }
        // The unrotated buffer is passed along with its rotation, and the helper reports back
        // through onResults or onError.
        objectDetectorHelper.detect(bitmapBuffer, imageRotation)
    }

    /**
     * This function waits a determined amount of time before letting the detection.
     * It is needed so that the user has a hurry-free time span where he can position himself
     * in the right position
     */
    private fun activateDetectionWithDelay() {
        // If the view is gone nothing is scheduled, and canDetect stays false.
        view?.postDelayed({
            binding.infoCardContainer.visibility = View.GONE
            canDetect = true
        }, CAN_DETECT_DELAY)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rotation is reset when the screen rotates. So this updates rotation.
        imageAnalyzer?.targetRotation = binding.viewFinder.display.rotation
    }

    /**
     * Errors from the helper may arrive off the main thread, so the toast is posted to the UI
     * thread.
     */
    override fun onError(error: String) {
        activity?.runOnUiThread {
            Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResults(
        image: Bitmap,
        results: MutableList<Detection>?,
        inferenceTime: Long,
        imageHeight: Int,
        imageWidth: Int
    ) {
        // Every category of every result is logged before filtering.
        results?.forEach { result ->
            result.categories.forEach { category ->
                Timber.d("Label: ${category.label}\nDisplay name: ${category.displayName}\nScore: ${category.score}")
            }
        }
        // Reset for each batch. If several results match, the last one's box wins.
        detectionBox = null
        results?.forEach { result ->
            if (result.categories.any { category ->
                    category.label in listOf(
                        "cell phone",
                        "tv"
                    )
                }) {
                val box = result.boundingBox
                // roundOut turns the float bounding box into the smallest integer Rect that
                // encloses it.
                detectionBox = Rect().also { box.roundOut(it) }
            }
        }
        detectionBox?.let { detectionBoxReal ->
            if (!checkGuards(detectionBoxReal, image)) return
            showGuardCard(
                getString(R.string.pandas_grading_detection_guards_is_stabilized_guard)
            )

            // Later batches that still pass the guards after the first success only refresh the
            // guard card.
            if (!resultFound) {
                resultFound = true
                objectDetectorHelper.clearObjectDetector()
                activity?.runOnUiThread {
                    onDetectionFound(image, detectionBoxReal)
                }
            }
        }
    }

    /**
     * The executor is created before the camera starts, because the analyzer runs on it.
     * setUpCamera is posted so it runs once the view finder is laid out.
     */
    override fun onInitialized() {
        cameraExecutor = Executors.newSingleThreadExecutor()
        binding.viewFinder.post {
            setUpCamera()
        }
        binding.progressCircular.visibility = View.GONE
    }

    /**
     * [onDetectionFound] is the function called as soon as a detection is found
     *
     * @param image Bitmap
     * @param boundingBox Rect of the bounding box around object you're being searching for
     */
    private fun onDetectionFound(image: Bitmap, boundingBox: Rect) {

        // Example: box (100, 200, 300, 500) gives a crop of (80, 180, 320, 520).
        val croppedImage = ImageUtils.cropImage(
            image = image,
            left = boundingBox.left - CROP_OFFSET,
            top = boundingBox.top - CROP_OFFSET,
            right = boundingBox.right + CROP_OFFSET,
            bottom = boundingBox.bottom + CROP_OFFSET
        )

        // This runs on the UI thread through runOnUiThread in onResults, so setting value directly
        // is allowed.
        evaluationVM.imagePreview.value = croppedImage
        val bundle = Bundle().apply {
            putString(
                "emoji", getString(
                    R.string.pandas_grading_success_emoji_front_condition
                )
            )
            putString(
                "message", getString(
                    R.string.pandas_grading_success_message_front_condition
                )
            )
            // The success screen receives the next destination and its own bundle, which names
            // this evaluation for the preview.
            putSerializable("redirectToId", R.id.evaluationImagePreviewFragment)
            putBoolean("isMirror", true)
            val imagePreviewBundle = Bundle().apply {
                putSerializable("fromEvaluation", evaluationName)
            }
            putBundle("redirectToIdBundle", imagePreviewBundle)
        }
        findNavController().navigate(
            R.id.evaluationSuccessScreenFragment,
            bundle
        )
    }

    private fun showGuardCard(text: String) {
        // Cancelling first means the card hides HIDE_GUARD_DELAY after the latest message, not the
        // first one.
        view?.removeCallbacks(hideGuardRunnable)
        if (isAdded) {
            activity?.runOnUiThread {
                binding.guardCardContainer.visibility = View.VISIBLE
                binding.guardTextView.text = text
            }
        }
        view?.postDelayed(hideGuardRunnable, HIDE_GUARD_DELAY)
    }

    /**
     *
     *  ATTENTION applies a certain sequence of hierarchically ordered checks.
     *  If one of them is invalid, the function will report a guard message to the user
     *  and return false.
     *
     * @param detectionBox the rect box of the computer vision task detection
     * @param image the image provided by the detection on which checks on backgrounds can be done
     * @return true if every check passes
     */
    private fun checkGuards(detectionBox: Rect, image: Bitmap): Boolean {
        // Checks run in a fixed order: brightness, then size against the guiding box, then each
        // edge. Only the first failing guard's message is shown.
        val relativeLuminance = ImageUtils.calculateRelativeLuminance(image)

        if (GuardsUtils.checkGuardTooBright(relativeLuminance)) {
            showGuardCard(
                getString(R.string.pandas_grading_detection_guards_image_brightness_guard_bright)
            )
            return false
        }

        if (GuardsUtils.checkGuardTooDark(relativeLuminance)) {
            showGuardCard(
                getString(R.string.pandas_grading_detection_guards_image_brightness_guard_dark)
            )
            return false
        }

        // guidingBox was set in drawOnOverlay for an earlier frame, so it is initialized here.
        if (GuardsUtils.checkGuardTooClose(detectionBox, guidingBox)) {
            showGuardCard(
                getString(
                    R.string.pandas_grading_detection_guards_box_edges
                )
            )
            return false
        }

        if (GuardsUtils.checkGuardTooFar(detectionBox, guidingBox)) {
            showGuardCard(
                getString(R.string.pandas_grading_detection_guards_object_detected_percentage_guard)
            )
            return false
        }

        if (GuardsUtils.checkGuardLeftEdge(detectionBox, guidingBox)) {
            showGuardCard(
                getString(
                    R.string.pandas_grading_detection_guards_wrong_edge_left
                )
            )
            return false
        }

        if (GuardsUtils.checkGuardRightEdge(detectionBox, guidingBox)) {
            showGuardCard(
                getString(
                    R.string.pandas_grading_detection_guards_wrong_edge_right
                )
            )
            return false
        }

        if (GuardsUtils.checkGuardTopEdge(detectionBox, guidingBox)) {
            showGuardCard(
                getString(
                    R.string.pandas_grading_detection_guards_wrong_edge_top
                )
            )
            return false
        }

        if (GuardsUtils.checkGuardBottomEdge(detectionBox, guidingBox)) {
            showGuardCard(
                getString(
                    R.string.pandas_grading_detection_guards_wrong_edge_bottom
                )
            )
            return false
        }
        return true
    }

    //GESTIONE GRAFICA DELLO SKIP STEP
    override fun onClickAppBarRightButton() {
        // Stops the same dialog instance from being added twice when the button is tapped again.
        if (!skipDialog.isAdded) {
            skipDialog.show(childFragmentManager, SKIP_DIALOG_TAG)
        }
    }

    override fun onDialogWithEmojiSecondButtonClick(dialog: DialogFragment) {
        // Skipping clears any earlier front-condition result before moving on to the screen that
        // follows this evaluation.
        evaluationVM.finalOfferEvaluationResults.value?.frontConditionResult = null
        NavigationManager.navigateToNextScreen(
            findNavController(),
            evaluationName
        )
    }

}
