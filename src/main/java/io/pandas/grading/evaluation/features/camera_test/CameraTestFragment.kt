/*
 * Runs a timed camera check for one lens. `onViewCreated` posts `setUpCamera`, which gets the
 * process camera provider and binds a `Preview` to the viewfinder plus an `ImageAnalysis` whose
 * frames `onFrame` handles on a single-thread executor. The first frame brighter than
 * `BLACK_FRAME_LIMIT` hides the spinner and schedules `passRunnable`, which records SUCCESS and
 * opens the success screen. The skip dialog instead records FAIL_SKIP and cancels that runnable,
 * and `resultFound` keeps a pass from being submitted after a skip.
 */
package io.pandas.grading.evaluation.features.camera_test

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import io.pandas.grading.R
import io.pandas.grading.config.ConfigEvaluationNames
import io.pandas.grading.core.managers.NavigationManager
import io.pandas.grading.evaluation.data_access.evaluation_view_model.EvaluationViewModel
import io.pandas.grading.ui.app_bar.AppBarFragment
import io.pandas.grading.ui.dialog.DialogWarning
import io.pandas.grading.utils.ImageUtils
import io.pandas.grading.utils.PermissionsUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import timber.log.Timber

/**
 * Shows one lens's frames. Once the camera has shown a picture that is not black, the frames stay
 * on screen for TEST_DURATION and the test passes; the app bar's right button offers the skip.
 * The front and back camera tests differ only in what they pass here.
 */
abstract class CameraTestFragment(
    private val evaluationName: ConfigEvaluationNames,
    private val lensFacing: Int,
    @StringRes private val skipTitle: Int,
    @StringRes private val successEmoji: Int,
    @StringRes private val successMessage: Int,
    @IdRes private val destinationId: Int,
) : Fragment(), AppBarFragment.AppBarListener, DialogWarning.DialogWarningListener {

    /** The views of a camera test's layout that this class drives; overlay may be absent. */
    protected class Views(
        val root: View,
        val viewFinder: PreviewView,
        val progressCircular: View,
        val overlay: ImageView?
    )

    /**
     * Subclasses inflate their own layout here; `onCreateView` calls it once per view, and the
     * layout must hold an `app_bar_container` for the app bar.
     */
    protected abstract fun inflateViews(inflater: LayoutInflater, container: ViewGroup?): Views

    private val SKIP_DIALOG_TAG = "Skip Dialog"
    /**
     * Milliseconds the frames must stay on screen after the first picture before `passRunnable`
     * runs.
     */
    private val TEST_DURATION = 3000L
    /** Below this mean luminance a frame counts as black (covered or broken lens). */
    private val BLACK_FRAME_LIMIT = 0.02f

    private lateinit var binding: Views
    private val evaluationVM: EvaluationViewModel by activityViewModels()
    private lateinit var skipDialog: DialogWarning

    /**
     * A new executor is made per view in `onViewCreated` and shut down in `onDestroyView`; it runs
     * the `onFrame` calls one at a time, in order.
     */
    private lateinit var cameraExecutor: ExecutorService
    private var cameraProvider: ProcessCameraProvider? = null
    private var imageAnalyzer: ImageAnalysis? = null
    /**
     * Sized from the first frame and reused, so `copyPixelsFromBuffer` needs later frames to keep
     * that size and the RGBA layout.
     */
    private lateinit var bitmapBuffer: Bitmap

    /** Set on the camera executor by the first frame that is not black. */
    @Volatile
    private var pictureShown = false
    /**
     * Read and written on the main thread only, by `passRunnable` and the skip handler; once true,
     * `passRunnable` does nothing.
     */
    private var resultFound = false

    /**
     * Runs on the main thread through `view.postDelayed`; the `isAdded` check drops a run that
     * comes after the fragment has left.
     */
    private val passRunnable = Runnable {
        if (isAdded && !resultFound) {
            resultFound = true
            evaluationVM.submitEvaluationResult(evaluationName, EvaluationViewModel.EvaluationStatus.SUCCESS)
            navigateToSuccess()
        }
    }

    override fun onResume() {
        super.onResume()
        // Without camera permission the screen cannot work, so it leaves immediately.
        if (!PermissionsUtils.hasCameraPermissions(requireContext())) {
            // The screen is left without any result being submitted.
            requireActivity().onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateViews(inflater, container)

        val appBarFragment = AppBarFragment.newInstance(listener = this)
        childFragmentManager.beginTransaction()
            .replace(R.id.app_bar_container, appBarFragment)
            .commit()

        skipDialog = DialogWarning.newInstance(
            title = getString(skipTitle),
            description = getString(R.string.pandas_grading_common_offer_warning),
            firstButtonText = getString(R.string.pandas_grading_common_cancel),
            secondButtonText = getString(R.string.pandas_grading_common_continue),
            listener = this,
            tag = SKIP_DIALOG_TAG,
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for each new view, so a recreated view waits for its own first picture.
        pictureShown = false
        cameraExecutor = Executors.newSingleThreadExecutor()
        // Posting lets the viewfinder be attached, so its display is there for the rotation.
        binding.viewFinder.post { setUpCamera() }
    }

    override fun onDestroyView() {
        // A pending pass is cancelled with the view, so no result is submitted for a view that is
        // gone.
        view?.removeCallbacks(passRunnable)
        cameraExecutor.shutdown()
        super.onDestroyView()
    }

    private fun setUpCamera() {
        if (!isAdded) return
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            if (isAdded) bindCameraUseCases()
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun bindCameraUseCases() {
        // The local copy lets the nullable field be used as non-null for the rest of the method.
        val cameraProvider = cameraProvider
            ?: throw IllegalStateException("Camera initialization failed.")

        val cameraSelector =
            CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // Both use cases take the display's current rotation as target; `onConfigurationChanged`
        // later updates only the analyser's.
        val preview = Preview.Builder().setTargetAspectRatio(AspectRatio.RATIO_16_9)
            .setTargetRotation(binding.viewFinder.display.rotation).build()

        // `KEEP_ONLY_LATEST` drops frames while `onFrame` is busy. `RGBA_8888` output matches the
        // byte layout that `copyPixelsFromBuffer` expects for an `ARGB_8888` bitmap.
        imageAnalyzer = ImageAnalysis.Builder().setTargetAspectRatio(AspectRatio.RATIO_16_9)
            .setTargetRotation(binding.viewFinder.display.rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888).build()
            .also {
                it.setAnalyzer(cameraExecutor) { image -> onFrame(image) }
            }

        // The provider is shared by the whole process; unbinding everything first leaves this lens
        // as the only bound camera.
        cameraProvider.unbindAll()
        try {
            cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, preview, imageAnalyzer)
            // If binding throws, this line is skipped and the failure is only logged: no frames
            // arrive, the spinner stays, and only the skip is left.
            preview.setSurfaceProvider(binding.viewFinder.surfaceProvider)
        } catch (exc: Exception) {
            Timber.e(exc, "Use case binding failed")
        }
    }

    /** Runs on cameraExecutor: shows the frame on the overlay, if any, and watches for the first picture. */
    private fun onFrame(image: ImageProxy) {
        if (!::bitmapBuffer.isInitialized) {
            bitmapBuffer = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        }
        // Closing right after the copy lets the camera deliver the next frame.
        image.use { bitmapBuffer.copyPixelsFromBuffer(image.planes[0].buffer) }
        // The frame is rotated by the analyser's `rotationDegrees` before it is measured and
        // shown.
        val frame = ImageUtils.rotateImage(bitmapBuffer, image.imageInfo.rotationDegrees.toFloat())

        // Per view, only one frame sets `firstPicture`, since frames run one at a time and
        // `pictureShown` stays true; e.g. a luminance of 0.01 keeps the test waiting, and a later
        // 0.3 passes it.
        val firstPicture = !pictureShown &&
                ImageUtils.calculateRelativeLuminance(frame) > BLACK_FRAME_LIMIT
        if (firstPicture) pictureShown = true

        // Pixel work stays on the executor; only view updates go to the main thread, where
        // `isAdded` is checked again because the fragment may have left in between.
        if (isAdded) activity?.runOnUiThread {
            if (!isAdded) return@runOnUiThread
            binding.overlay?.setImageBitmap(frame)
            if (firstPicture) {
                binding.progressCircular.visibility = View.GONE
                // The pass is scheduled on the view, so `removeCallbacks` in `onDestroyView` or
                // the skip handler can cancel it.
                view?.postDelayed(passRunnable, TEST_DURATION)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps the analysed frames' `rotationDegrees` in line with the new display rotation.
        imageAnalyzer?.targetRotation = binding.viewFinder.display.rotation
    }

    private fun navigateToSuccess() {
        // `popUpTo` the test's own destination, inclusive, removes the test from the back stack,
        // so going back from the success screen does not return to it.
        findNavController().navigate(
            R.id.evaluationSuccessScreenFragment,
            Bundle().apply {
                putString("emoji", getString(successEmoji))
                putString("message", getString(successMessage))
                // The success screen receives the evaluation that follows this one, as
                // `NavigationManager` gives it.
                putSerializable("redirectToEvaluation", NavigationManager.getNextEvaluationName(evaluationName))
            },
            NavOptions.Builder()
                .setPopUpTo(destinationId, true)
                .build()
        )
    }

    override fun onClickAppBarRightButton() {
        if (!skipDialog.isAdded) {
            skipDialog.show(childFragmentManager, SKIP_DIALOG_TAG)
        }
    }

    override fun onDialogSecondButtonClick(dialog: DialogFragment) {
        // Marks the test as decided, so a pass still pending can no longer submit SUCCESS after
        // FAIL_SKIP.
        resultFound = true
        view?.removeCallbacks(passRunnable)
        evaluationVM.submitEvaluationResult(evaluationName, EvaluationViewModel.EvaluationStatus.FAIL_SKIP)
        dialog.dismiss()
        NavigationManager.navigateToNextScreen(findNavController(), evaluationName)
    }
}
