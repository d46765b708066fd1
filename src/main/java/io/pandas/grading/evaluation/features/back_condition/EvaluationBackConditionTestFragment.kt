/*
 * Runs a back-camera screen that waits for a phone-like object to sit inside an on-screen guiding
 * box, then captures it. CameraX sends a preview to the viewfinder and RGBA frames to a
 * single-thread executor. Each frame is copied into one reused bitmap and drawn rotated on an
 * overlay: blurred until canDetect turns on, then with the red guiding box. Only after that is the
 * frame passed to ObjectDetectorHelper. Its onResults callback picks a box, checks it against
 * brightness and guiding-box guards, and on the first pass crops the frame, stores it in the
 * shared view model and navigates to the success screen. The camera is set up from onInitialized,
 * which is also where cameraExecutor is created, so the analyzer cannot be bound earlier.
 */
package io.pandas.grading.evaluation.features.back_condition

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
import androidx.core.graphics.toRect
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import io.pandas.grading.R
import io.pandas.grading.config.FinalOfferEvaluationNames
import io.pandas.grading.core.camera.ObjectDetectorHelper
import io.pandas.grading.core.managers.NavigationManager
import io.pandas.grading.databinding.PandasGradingEvaluationBackConditionTestBinding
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

/**
 * Acts as listener for the app bar, the skip dialog and the object detector, so all three report
 * back into this fragment.
 */
class EvaluationBackConditionTestFragment : Fragment(), AppBarFragment.AppBarListener,
    DialogWarningWithEmoji.DialogWarningWithEmojiListener,
    ObjectDetectorHelper.DetectorListener {

    /**
     * Passed as fromEvaluation on both exits, the success redirect bundle and the skip navigation.
     */
    private val evaluationName = FinalOfferEvaluationNames.BACK_CONDITION

    private val SKIP_DIALOG_TAG = "Skip Dialog"
    /**
     * For three seconds after each resume, and after the first analysed frame, frames stay blurred
     * and the detector is not called.
     */
    private val CAN_DETECT_DELAY = 3000L
    /**
     * Example: a box of (100, 200, 400, 700) is cropped as (80, 180, 420, 720).
     */
    private val CROP_OFFSET = 20 // padding added around the detection box when cropping
    /**
     * The guard card hides two seconds after the most recent showGuardCard call.
     */
    private val HIDE_GUARD_DELAY = 2000L

    private lateinit var binding: PandasGradingEvaluationBackConditionTestBinding

    private val evaluationVM: EvaluationViewModel by activityViewModels()

    private lateinit var skipDialog: DialogWarningWithEmoji

    private lateinit var objectDetectorHelper: ObjectDetectorHelper

    /**
     * Allocated on the first analysed frame at that frame's size and reused for every later frame
     * through copyPixelsFromBuffer.
     */
    private lateinit var bitmapBuffer: Bitmap

    private var preview: Preview? = null
    private var imageAnalyzer: ImageAnalysis? = null
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * Latches the first accepted detection so the crop and navigation happen once per resume;
     * onResume clears it.
     */
    private var resultFound: Boolean = false

    /**
     * Written by the delayed post on the UI thread and read per frame on the camera executor; it
     * controls both the overlay style and whether the detector runs.
     */
    private var canDetect: Boolean = false

    /**
     * Holds the box of the last matching detection from the most recent onResults, or null when
     * none matched.
     */
    private var detectionBox: Rect? = null

    private val guidingBoxPaint = Paint()
    /**
     * Built once from the first rotated frame's size and never recomputed, so all later guard
     * checks use those dimensions.
     */
    private lateinit var guidingBox: Rect

    private lateinit var hideGuardRunnable: Runnable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        guidingBoxPaint.color = Color.RED
        guidingBoxPaint.style = Paint.Style.STROKE
        guidingBoxPaint.strokeWidth = 2F
    }

    /**
     * Without camera permission the screen is left at once; otherwise the latches reset and
     * detection is held off for CAN_DETECT_DELAY again.
     */
    override fun onResume() {
        super.onResume()
        if (!PermissionsUtils.hasCameraPermissions(requireContext())) {
            requireActivity().onBackPressed()
        } else {
            resultFound = false
            canDetect = false
            activateDetectionWithDelay()
        }
    }

    /**
     * Created only in onInitialized, which is why onDestroyView checks isInitialized before
     * shutting it down.
     */
    private lateinit var cameraExecutor: ExecutorService

    override fun onDestroyView() {
        super.onDestroyView()
        if (::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PandasGradingEvaluationBackConditionTestBinding.inflate(
            inflater,
            container,
            false
        )

        // The app bar's right button opens the skip dialog through onClickAppBarRightButton.
        val appBarFragment = AppBarFragment.newInstance(
            listener = this,
        )

        childFragmentManager.beginTransaction()
            .replace(R.id.app_bar_container, appBarFragment)
            .commit()

        // - skip dialog
        skipDialog = DialogWarningWithEmoji.newInstance(
            emoji = getString(R.string.pandas_grading_test_back_condition_page_modal_emoji),
            title = getString(R.string.pandas_grading_test_back_condition_page_modal_title),
            description = getString(R.string.pandas_grading_test_back_condition_page_modal_description),
            firstButtonText = getString(R.string.pandas_grading_test_back_condition_page_modal_primary_button),
            secondButtonText = getString(R.string.pandas_grading_common_skip_step),
            listener = this,
            tag = SKIP_DIALOG_TAG,
        )

        return binding.root
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The runnable fires after a delay, so it checks isAdded before touching the binding.
        hideGuardRunnable = Runnable {
            if (isAdded) binding.guardCardContainer.visibility = View.GONE
        }

        // Detections scoring under 0.65 are filtered by the helper, which reports back through the
        // DetectorListener methods of this fragment.
        objectDetectorHelper = ObjectDetectorHelper(
            threshold = 0.65f,  // score value
            context = requireContext(),
            objectDetectorListener = this,
        )
    }

    /**
     * The provider future completes asynchronously; its listener runs on the main executor, where
     * binding the use cases is allowed.
     */
    private fun setUpCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener(
            {
                cameraProvider = cameraProviderFuture.get()
                bindCameraUseCases()
            },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun bindCameraUseCases() {
        // Copying the property into a local lets it be used as non-null below; a missing provider
        // throws instead of binding nothing.
        val cameraProvider = cameraProvider
            ?: throw IllegalStateException("Camera initialization failed.")

        val cameraSelector =
            CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()

        // Preview and analysis share the 16:9 ratio and the display rotation, so overlay frames
        // and the viewfinder match in shape.
        preview = Preview.Builder()
            .setTargetAspectRatio(AspectRatio.RATIO_16_9)
            .setTargetRotation(binding.viewFinder.display.rotation)
            .build()

        // KEEP_ONLY_LATEST drops frames while the analyzer is busy, and the RGBA_8888 output lets
        // plane 0 be copied straight into the ARGB_8888 bitmap.
        imageAnalyzer = ImageAnalysis.Builder()
            .setTargetAspectRatio(AspectRatio.RATIO_16_9)
            .setTargetRotation(binding.viewFinder.display.rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
            .build()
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

        // must unbind the use-cases before rebinding them
        cameraProvider.unbindAll()
        // A binding failure is only logged, leaving the screen without a camera feed.
        try {
            // A variable number of use-cases can be passed here
            camera = cameraProvider.bindToLifecycle(
                this,
                cameraSelector,
                preview,
                imageAnalyzer
            )

            // Attach the viewfinder's surface provider to preview use case
            preview?.setSurfaceProvider(binding.viewFinder.surfaceProvider)
        } catch (exc: Exception) {
            Timber.e(exc, "Use case binding failed")
        }
    }

    /**
     * Called on the camera executor for every frame; canDetect is read once into a local so this
     * frame uses one value for the style choice.
     */
    private fun drawOnOverlay(image: Bitmap, rotationDegrees: Float) {
        val canDetect = canDetect
        val rotatedImage = ImageUtils.rotateImage(image, rotationDegrees)

        if (!::guidingBox.isInitialized) {
            // Example: a rotated 1080x1920 frame gives the box (216, 640, 864, 1880), a fifth in
            // from each side, a third down from the top and 40 pixels above the bottom.
            guidingBox = Rect(
                rotatedImage.width / 5,
                rotatedImage.height / 3,
                rotatedImage.width - rotatedImage.width / 5,
                rotatedImage.height - 40
            )
        }

        val imageToDraw = if (canDetect) {
            ImageUtils.drawRectangleOnBitmap(rotatedImage, guidingBox, guidingBoxPaint)
        } else {
            // A blur radius of 16 hides the scene while detection is still off.
            ImageUtils.fastBlur(rotatedImage, 16)
        }

        // The bitmap is built off the main thread, but the ImageView is set on the UI thread, and
        // only while the fragment is attached.
        if (isAdded) {
            activity?.runOnUiThread {
                imageToDraw?.let { binding.overlayBackground.setImageBitmap(it) }
            }
        }
    }

    private fun detectObjects(image: ImageProxy) {
        // use closes the ImageProxy once the pixels are copied, which lets CameraX deliver the
        // next frame.
        image.use { bitmapBuffer.copyPixelsFromBuffer(image.planes[0].buffer) }
        val imageRotation = image.imageInfo.rotationDegrees

        // The overlay updates on every frame, even while detection is off.
        drawOnOverlay(bitmapBuffer, imageRotation.toFloat())

        if (!canDetect) return

        // The detector receives the unrotated buffer together with the rotation to apply.
        objectDetectorHelper.detect(bitmapBuffer, imageRotation)
    }

    private fun activateDetectionWithDelay() {
        // Posted on the fragment view, so nothing is scheduled when the view is gone. After the
        // delay it hides the info card and enables detection.
        view?.postDelayed({
            binding.infoCardContainer.visibility = View.GONE
            canDetect = true
        }, CAN_DETECT_DELAY)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps the analysis output rotation in step with the display after a rotation change.
        imageAnalyzer?.targetRotation = binding.viewFinder.display.rotation
    }

    override fun onError(error: String) {
        // Detector errors appear as a short toast on the UI thread.
        activity?.runOnUiThread {
            Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResults(
        image: Bitmap,
        results: MutableList<Detection>?,
        inferenceTime: Long,
        imageHeight: Int,
        imageWidth: Int,
    ) {
        // Logs every category of every detection, whether or not it matches.
        results?.forEach { detection ->
            detection.categories.forEach { category ->
                Timber.d(
                    "Label: ${category.label}\n" +
                            "Display name: ${category.displayName}\n" +
                            "Score: ${category.score}"
                )
            }
        }

        // Cleared first so a stale box is never reused; when several detections match, the last
        // one in the list wins.
        detectionBox = null
        results?.forEach { detection ->
            // only phone-like labels count as a detection
            if (detection.categories.any { it.label in listOf("cell phone", "tv") }) {
                detectionBox = detection.boundingBox.toRect()
            }
        }

        detectionBox?.let {
            // A failing guard has already shown its own message; a passing frame shows the
            // stabilized message instead.
            if (!checkGuards(it, image)) return

            showGuardCard(getString(R.string.pandas_grading_detection_guards_is_stabilized_guard))

            // The latch and clearObjectDetector stop further results from triggering a second
            // navigation. The crop and navigation then run on the UI thread.
            if (!resultFound) {
                resultFound = true

                objectDetectorHelper.clearObjectDetector()

                activity?.runOnUiThread {
                    onDetectionFound(image, it)
                }
            }
        }
    }

    /**
     * Posting to the viewfinder runs setUpCamera once the view is attached, since
     * bindCameraUseCases reads its display rotation. The progress spinner is then hidden.
     */
    override fun onInitialized() {
        // Initialize our background executor
        cameraExecutor = Executors.newSingleThreadExecutor()
        binding.viewFinder.post { setUpCamera() }

        binding.progressCircular.visibility = View.GONE
    }

    private fun onDetectionFound(image: Bitmap, boundingBox: Rect) {
        // crop image with padding around the detection box
        val croppedImage = ImageUtils.cropImage(
            image = image,
            left = boundingBox.left - CROP_OFFSET,
            top = boundingBox.top - CROP_OFFSET,
            right = boundingBox.right + CROP_OFFSET,
            bottom = boundingBox.bottom + CROP_OFFSET,
        )

        // update view model with cropped image
        evaluationVM.imagePreview.value = croppedImage

        // redirect to success screen
        val bundle = Bundle().apply {
            putString(
                "emoji",
                getString(R.string.pandas_grading_success_emoji_back_condition)
            )
            putString(
                "message",
                getString(R.string.pandas_grading_success_message_back_condition)
            )
            putSerializable(
                "redirectToId",
                R.id.evaluationImagePreviewFragment
            )
            putBundle(
                "redirectToIdBundle", Bundle().apply {
                    putSerializable("fromEvaluation", evaluationName)
                }
            )
        }
        findNavController().navigate(
            R.id.evaluationSuccessScreenFragment,
            bundle
        )
    }

    private fun showGuardCard(message: String) {
        // Cancelling the pending hide gives each new message the full delay; messages at 0 s and
        // 1.5 s hide together at 3.5 s.
        view?.removeCallbacks(hideGuardRunnable)

        if (isAdded) activity?.runOnUiThread {
            binding.guardCardContainer.visibility = View.VISIBLE
            binding.guardTextView.text = message
        }
        view?.postDelayed(hideGuardRunnable, HIDE_GUARD_DELAY)
    }

    /**
     * Checks run in a fixed order: whole-frame brightness, then box size, then each edge. The
     * first failure shows its message and returns false.
     */
    private fun checkGuards(detectionBox: Rect, image: Bitmap): Boolean {
        val relativeLuminance =
            ImageUtils.calculateRelativeLuminance(image)

        if (GuardsUtils.checkGuardTooBright(relativeLuminance)) {
            showGuardCard(
                getString(
                    R.string.pandas_grading_detection_guards_image_brightness_guard_bright
                )
            )
            return false
        }

        if (GuardsUtils.checkGuardTooDark(relativeLuminance)) {
            showGuardCard(
                getString(
                    R.string.pandas_grading_detection_guards_image_brightness_guard_dark
                )
            )
            return false
        }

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
                getString(
                    R.string.pandas_grading_detection_guards_object_detected_percentage_guard
                )
            )
            return false
        }

        if (GuardsUtils.checkGuardLeftEdge(detectionBox, guidingBox)) {
            showGuardCard(getString(R.string.pandas_grading_detection_guards_wrong_edge_left))
            return false
        }

        if (GuardsUtils.checkGuardRightEdge(detectionBox, guidingBox)) {
            showGuardCard(getString(R.string.pandas_grading_detection_guards_wrong_edge_right))
            return false
        }

        if (GuardsUtils.checkGuardTopEdge(detectionBox, guidingBox)) {
            showGuardCard(getString(R.string.pandas_grading_detection_guards_wrong_edge_top))
            return false
        }

        if (GuardsUtils.checkGuardBottomEdge(detectionBox, guidingBox)) {
            showGuardCard(getString(R.string.pandas_grading_detection_guards_wrong_edge_bottom))
            return false
        }

        return true
    }

    override fun onClickAppBarRightButton() {
        // Checking isAdded stops a second tap from showing the same dialog instance twice.
        if (!skipDialog.isAdded) {
            skipDialog.show(childFragmentManager, SKIP_DIALOG_TAG)
        }
    }

    override fun onDialogWithEmojiSecondButtonClick(dialog: DialogFragment) {
        // Skipping clears any stored back-condition result, when a results object exists, before
        // moving to the next evaluation.
        evaluationVM.finalOfferEvaluationResults.value.let {
            it?.backConditionResult = null
        }
        findNavController().let {
            NavigationManager.navigateToNextScreen(
                navController = it,
                fromEvaluation = evaluationName
            )
        }
    }
}
