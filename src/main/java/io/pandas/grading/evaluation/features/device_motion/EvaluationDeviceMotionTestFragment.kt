/*
 * Runs a timed device-motion evaluation in which a WebView hosts a game page that the fragment
 * steers with phone orientation computed from accelerometer and magnetometer readings, while a
 * child timer counts down the game. Control runs from page load to an instructions dialog, then to
 * a start that fires after a delay or on the dialog's button, and then to JavaScript callbacks
 * (idle, fail, success) or timer expiry, each of which pauses the game and shows a dialog or
 * navigates on. Dialog button callbacks are routed by dialog tag, and choices that end the test
 * record a status in the activity-scoped view model before navigating. isGameFinished is shared by
 * the timer listener and the JavaScript interface so that idle reports after the end are ignored.
 */
package io.pandas.grading.evaluation.features.device_motion

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import io.pandas.grading.R
import io.pandas.grading.config.ConfigEvaluationNames
import io.pandas.grading.core.managers.NavigationManager
import io.pandas.grading.databinding.PandasGradingEvaluationDeviceMotionTestBinding
import io.pandas.grading.evaluation.data_access.evaluation_view_model.EvaluationViewModel
import io.pandas.grading.ui.dialog.DialogWarning
import io.pandas.grading.ui.dialog.DialogWithTextButton
import io.pandas.grading.ui.loader.LoaderDotsFragment
import io.pandas.grading.ui.timer.TimerFragment

import timber.log.Timber

/**
 * Acts as its own sensor listener and as the listener for all four dialogs, so every button click
 * arrives here and is told apart by the dialog's tag.
 */
class EvaluationDeviceMotionTestFragment : Fragment(), SensorEventListener,
    DialogWithTextButton.DialogWithTextButtonListener,
    DialogWarning.DialogWarningListener {
    /**
     * Key under which results are submitted and from which NavigationManager picks the next
     * screen.
     */
    private val evaluationName = ConfigEvaluationNames.DEVICE_MOTION

    // dialog tags
    private val INSTRUCTIONS_DIALOG_TAG = "Instructions Dialog"
    /**
     * Each tag is passed both to newInstance and to show, so dialog.tag in the click handlers
     * matches these constants.
     */
    private val IDLE_DIALOG_TAG = "Idle Dialog"
    private val FAIL_DIALOG_TAG = "Fail Dialog"
    private val SKIP_DIALOG_TAG = "Skip Dialog"

    /**
     * Game length in milliseconds (30 s), handed to the TimerFragment.
     */
    private val GAME_DURATION = 30000L
    /**
     * After the page finishes loading, the game starts on its own 3 s later even if the
     * instructions button was never pressed.
     */
    private val HIDE_INSTRUCTIONS_DELAY = 3000L
    /**
     * Only scheme, host and port of this address are used by isGameOrigin; its path plays no part
     * in the origin checks.
     */
    private val WEB_URL = "https://motion-sensors-mini-game.example/"

    // view binding
    private lateinit var binding: PandasGradingEvaluationDeviceMotionTestBinding

    // shared vm
    private val evaluationVM: EvaluationViewModel by activityViewModels()

    // dialogs
    private lateinit var instructionsDialog: DialogWithTextButton
    private lateinit var idleDialog: DialogWithTextButton
    private lateinit var failDialog: DialogWithTextButton
    private lateinit var skipDialog: DialogWarning

    private lateinit var timerFragment: TimerFragment

    // sensors
    private lateinit var sensorManager: SensorManager
    /**
     * Null when the device has no sensor of this type.
     */
    private var accelerometer: Sensor? = null
    /**
     * Latest reading per sensor, kept as a copy so the stored values do not depend on the event
     * object after the callback returns.
     */
    private var accelerometerValues: FloatArray? = null
    private var magnetometer: Sensor? = null
    private var magnetometerValues: FloatArray? = null

    /**
     * Set by timer expiry or by fail(); nothing here sets it back, so it stays true for this
     * instance, and a retry gets a fresh instance through navigation.
     */
    private var isGameFinished: Boolean = false


    /**
     * Can run from a delayed post after the fragment has left, hence the isAdded guard. It
     * dismisses the instructions if they are still up, sends "start" to the page and starts the
     * timer.
     */
    private val startGameRunnable = Runnable {
        if (isAdded) {
            if (instructionsDialog.isAdded) instructionsDialog.dismiss()
            WebAppBridge.start(binding.webView)
            timerFragment.startTimer()
        }
    }

    /**
     * Pauses the timer before telling the page to pause; used by the footer button and by every
     * JavaScript callback.
     */
    private val pauseGameRunnable = Runnable {
        if (isAdded) {
            timerFragment.pauseTimer()
            WebAppBridge.pause(binding.webView)
        }
    }

    /**
     * Sensors are looked up here so that onResume and onPause only have to register and
     * unregister.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext().let {
            sensorManager = it.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        }
    }

    override fun onResume() {
        super.onResume()
        // Both sensors share this listener at game rate; onSensorChanged tells their events apart
        // by sensor type.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME)
    }

    override fun onPause() {
        super.onPause()
        // One call unregisters every sensor for this listener, so no orientation updates reach the
        // page while the fragment is paused.
        sensorManager.unregisterListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PandasGradingEvaluationDeviceMotionTestBinding.inflate(inflater, container, false)
        // A new timer is created with each view, so a recreated view starts from the full 30 s.
        timerFragment = TimerFragment.newInstance(GAME_DURATION)

        val loader = LoaderDotsFragment.newInstance(
            requireContext().getString(R.string.pandas_grading_test_device_motion_page_loading)
        )
        // The loader covers the page until onPageFinished hides its container.
        childFragmentManager.beginTransaction()
            .replace(R.id.loader_container, loader)
            .replace(R.id.timer_container, timerFragment)
            .commit()

        // init dialogs
        instructionsDialog =
            DialogWithTextButton.newInstance(
                iconResourceId = R.drawable.pandas_grading_evaluation_ic_device_motion_instructions_dialog,
                title = getString(R.string.pandas_grading_device_motion_page_intro_modal_title),
                description = getString(R.string.pandas_grading_device_motion_page_intro_modal_description),
                secondButtonText = getString(R.string.pandas_grading_device_motion_page_intro_modal_button),
                firstButtonShow = false,
                listener = this,
                tag = INSTRUCTIONS_DIALOG_TAG
            )

        idleDialog =
            DialogWithTextButton.newInstance(
                iconResourceId = R.drawable.pandas_grading_evaluation_ic_device_motion_idle_dialog,
                title = getString(R.string.pandas_grading_device_motion_page_warning_modal_title),
                description = getString(R.string.pandas_grading_device_motion_page_warning_modal_description),
                firstButtonText = getString(R.string.pandas_grading_common_try_again),
                secondButtonText = getString(R.string.pandas_grading_device_motion_page_warning_modal_second_button),
                listener = this,
                tag = IDLE_DIALOG_TAG
            )

        // Its first button continues with a failed result, and its second button retries.
        failDialog =
            DialogWithTextButton.newInstance(
                iconResourceId = R.drawable.pandas_grading_evaluation_ic_device_motion_fail_dialog,
                title = getString(R.string.pandas_grading_device_motion_page_fail_modal_title),
                description = "",
                firstButtonText = getString(R.string.pandas_grading_common_continue),
                secondButtonText = getString(R.string.pandas_grading_common_try_again),
                listener = this,
                tag = FAIL_DIALOG_TAG
            )

        skipDialog = DialogWarning.newInstance(
            title = getString(R.string.pandas_grading_device_motion_page_skip_modal_title),
            description = getString(R.string.pandas_grading_common_offer_warning),
            firstButtonText = getString(R.string.pandas_grading_common_cancel),
            secondButtonText = getString(R.string.pandas_grading_common_continue),
            listener = this,
            tag = SKIP_DIALOG_TAG
        )

        // None of the dialogs can be dismissed by back or an outside tap, so they close only
        // through the button handlers below.
        instructionsDialog.isCancelable = false
        idleDialog.isCancelable = false
        failDialog.isCancelable = false
        skipDialog.isCancelable = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loads the game page, registers the timer expiry listener and wires the skip button.
        setupWebView()
        setupTimer()
        setupFooterButton()
    }

    override fun onDestroyView() {
        // Cancelling here keeps onTimerFinish from showing the fail dialog once the view is gone.
        timerFragment.cancelTimer()
        super.onDestroyView()
    }

    /**
     * Compares origins only: a URL on the same scheme and host with another path returns true,
     * while http against https or a different explicit port returns false. A null URL returns
     * false.
     */
    private fun isGameOrigin(url: Uri?): Boolean {
        val base = Uri.parse(WEB_URL)
        return url != null &&
            url.scheme == base.scheme &&
            url.host == base.host &&
            url.port == base.port
    }

    /**
     * Checks the WebView's current URL, so callbacks arriving while another page is shown, or
     * before any page loaded, are ignored.
     */
    private fun isGamePageLoaded(): Boolean {
        return isGameOrigin(binding.webView.url?.let { Uri.parse(it) })
    }

    /**
     * JavascriptInterface methods are called off the main thread; this moves the work onto the UI
     * thread and skips it if the activity is gone or the fragment is no longer added.
     */
    private fun runOnUiThread(runnable: Runnable) {
        activity?.runOnUiThread {
            if (isAdded) {
                runnable.run()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // JavaScript must be on both for the game itself and for the events sent through
        // evaluateJavascript.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = MyWebViewClient()
        // The page calls idle, fail and success on the object exposed under this name.
        binding.webView.addJavascriptInterface(WebAppInterface(), "NativeGradingInterface")
        binding.webView.loadUrl(WEB_URL)
    }

    /**
     * Timer expiry marks the game finished and shows the fail dialog unless fail() already showed
     * it.
     */
    private fun setupTimer() {
        timerFragment.setTimerListener(object : TimerFragment.TimerFragmentListener {
            override fun onTimerFinish() {
                isGameFinished = true
                if (!failDialog.isAdded) {
                    failDialog.show(childFragmentManager, FAIL_DIALOG_TAG)
                }
            }
        })
    }

    private fun setupFooterButton() {
        binding.footerButton.setOnClickListener {
            // The game is paused before the skip dialog opens; its cancel button resumes it.
            pauseGameRunnable.run()
            if (!skipDialog.isAdded) {
                skipDialog.show(childFragmentManager, SKIP_DIALOG_TAG)
            }
        }
    }

    private inner class MyWebViewClient : WebViewClient() {
        /**
         * Each call hides the loader, shows the instructions unless they are already showing, and
         * schedules the automatic start.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            binding.loaderContainer.visibility = View.GONE
            if (!instructionsDialog.isAdded) {
                instructionsDialog.show(childFragmentManager, INSTRUCTIONS_DIALOG_TAG)
            }
            // The instructions button handler calls removeCallbacks for this runnable before
            // starting the game itself.
            view?.postDelayed(startGameRunnable, HIDE_INSTRUCTIONS_DELAY)
        }
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Sub-frame loads and null requests are left to the WebView.
            if (request == null || !request.isForMainFrame) {
                return false
            }
            // Returning true cancels the load, so main-frame navigation to another origin is
            // blocked and same-origin pages load normally.
            return !isGameOrigin(request.url)
        }
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            // Only main-frame requests get the extra header; for all others null lets the WebView
            // load them itself.
            if (request != null && request.isForMainFrame) {
                // Copies the original headers and adds one entry, replacing any header of the same
                // name.
                val modifiedHeaders = mutableMapOf<String, String>().apply {
                    putAll(request.requestHeaders)
                    this["ngrok-skip-browser-warning"] = "any-value"
                }

                val modifiedRequest = WebResourceRequestWrapper(request, modifiedHeaders)
                return super.shouldInterceptRequest(view, modifiedRequest)
            }
            return null
        }
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Errors are only logged; no dialog or retry follows from here.
            Timber.e("WebView Error: $error")
        }
    }

    /**
     * Pops the current destination, inclusive, and navigates to it again, giving a fresh fragment
     * with a new timer and dialogs and isGameFinished set to false.
     */
    private fun retryEvaluation() {
        findNavController().let { navController ->
            val currentDestId = navController.currentDestination?.id!!
            navController.popBackStack(currentDestId, true)
            navController.navigate(currentDestId)
        }
    }

    /**
     * popUpTo with inclusive true drops this test from the back stack, so going back from the
     * success screen skips it. The args carry emoji, message and the next evaluation to open.
     */
    private fun navigateToSuccess() {
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.evaluationDeviceMotionTestFragment, true)
            .build()
        val args = Bundle().apply {
            putString("emoji", getString(R.string.pandas_grading_success_emoji_device_motion))
            putString("message", getString(R.string.pandas_grading_success_message_device_motion))
            putSerializable(
                "redirectToEvaluation",
                NavigationManager.getNextEvaluationName(evaluationName)
            )
        }
        findNavController().navigate(
                R.id.evaluationSuccessScreenFragment, args, navOptions)
    }

    //
    // region SensorListener part
    //
    override fun onSensorChanged(event: SensorEvent?) {
        // Stores the latest reading by sensor type; once both exist, every event from either
        // sensor recomputes the orientation.
        val sensor: Sensor? = event?.sensor

        if (event != null && sensor?.type == Sensor.TYPE_ACCELEROMETER) {
            accelerometerValues = event.values.clone()
        } else if (event != null && sensor?.type == Sensor.TYPE_MAGNETIC_FIELD) {
            magnetometerValues = event.values.clone()
        }

        val accelValues: FloatArray? = accelerometerValues
        val magValues: FloatArray? = magnetometerValues

        // Nothing is sent until both sensors have reported at least once.
        if (accelValues != null && magValues != null) {
            val rotationMatrix = FloatArray(9)
            val inclinationMatrix = FloatArray(9)

            val orientationAngles = FloatArray(3)

            // getRotationMatrix returns false when it cannot build a matrix from the readings;
            // that event is then dropped.
            if (SensorManager.getRotationMatrix(
                    rotationMatrix,
                    inclinationMatrix,
                    accelValues,
                    magValues
                )
            ) {
                // Fills azimuth, pitch and roll in radians, which are passed as alpha, beta and
                // gamma.
                SensorManager.getOrientation(rotationMatrix, orientationAngles)
                // Sent on every usable sensor event, whether the game is running, paused or not
                // yet started.
                WebAppBridge.updateCoordinates(
                    binding.webView,
                    orientationAngles[0],
                    orientationAngles[1],
                    orientationAngles[2]
                )
            }
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    //endregion

    //
    // region JS-KT part
    //

    private object WebAppBridge {
        /**
         * Each call runs a script that dispatches a window CustomEvent; the script's result is
         * discarded through the null callback.
         */
        fun start(webView: WebView) {
            val event = createJsEvent("start", "null")
            webView.evaluateJavascript(event, null)
        }

        fun pause(webView: WebView) {
            val event = createJsEvent("pause", "null")
            webView.evaluateJavascript(event, null)
        }

        fun updateCoordinates(webView: WebView, alpha: Float, beta: Float, gamma: Float) {
            // The payload is a JavaScript object literal built from the floats' text, e.g. 0.1,
            // -1.2 and 0.5 give {alpha: 0.1, beta: -1.2, gamma: 0.5}.
            val event = createJsEvent("update-coordinates", "{alpha: $alpha, beta: $beta, gamma: $gamma}")
            webView.evaluateJavascript(event, null)
        }

        private fun createJsEvent(name: String, payload: String): String {
            // For example, ("start", "null") builds a script that dispatches a 'start' event whose
            // detail is null.
            return "(function() { window.dispatchEvent(new CustomEvent('$name', { detail: $payload })); })();"
        }
    }

    /**
     * Methods called by the page's JavaScript; each one checks that the game page is still loaded
     * before acting.
     */
    private inner class WebAppInterface {
        @JavascriptInterface
        fun idle() {
            // ignore idle events once the game has finished
            if (!isGameFinished)
                // isGameFinished is read on the calling thread before the work is posted to the UI
                // thread.
                runOnUiThread {
                    if (!isGamePageLoaded()) return@runOnUiThread
                    pauseGameRunnable.run()
                    // The idle dialog offers to try again (resume) or skip with a FAIL_SKIP
                    // result.
                    idleDialog.show(childFragmentManager, IDLE_DIALOG_TAG)
                }
        }

        @JavascriptInterface
        fun fail() {
            runOnUiThread {
                if (!isGamePageLoaded()) return@runOnUiThread
                pauseGameRunnable.run()
                // Marks the game finished so later idle calls are ignored.
                isGameFinished = true
                // The timer may already have shown this dialog when it ran out.
                if (!failDialog.isAdded) failDialog.show(childFragmentManager, FAIL_DIALOG_TAG)
            }
        }

        @JavascriptInterface
        fun success() {
            runOnUiThread {
                if (!isGamePageLoaded()) return@runOnUiThread
                pauseGameRunnable.run()
                // The timer is already paused by this point, so it cannot expire and show the fail
                // dialog during navigation.
                evaluationVM.submitEvaluationResult(evaluationName, EvaluationViewModel.EvaluationStatus.SUCCESS)
                navigateToSuccess()
            }
        }
    }

    //endregion

    //
    // region DialogWithTextButtonListener part
    //

    override fun onDialogWithTextButtonFirstButtonClick(dialog: DialogFragment) {
        // The instructions dialog hides its first button, so that case does nothing.
        when (dialog.tag) {
            INSTRUCTIONS_DIALOG_TAG -> return
            IDLE_DIALOG_TAG -> {
                // Try again closes the idle dialog and resumes the game from where idle paused it.
                dialog.dismiss()
                startGameRunnable.run()
            }
            FAIL_DIALOG_TAG -> {
                // Continue on the fail dialog records a test failure and moves on without
                // retrying.
                evaluationVM.submitEvaluationResult(
                    evaluationName,
                    EvaluationViewModel.EvaluationStatus.FAIL_TEST
                )
                NavigationManager.navigateToNextScreen(findNavController(), evaluationName)
            }
        }
    }

    override fun onDialogWithTextButtonSecondButtonClick(dialog: DialogFragment) {
        when (dialog.tag) {
            // Removes the pending delayed start so the game is not started a second time, then
            // starts it right away.
            INSTRUCTIONS_DIALOG_TAG -> {
                dialog.dismiss()
                view?.removeCallbacks(startGameRunnable)
                startGameRunnable.run()
            }
            IDLE_DIALOG_TAG -> {
                // Skipping from the idle dialog is recorded as FAIL_SKIP, the same status as the
                // footer skip.
                evaluationVM.submitEvaluationResult(evaluationName, EvaluationViewModel.EvaluationStatus.FAIL_SKIP)
                NavigationManager.navigateToNextScreen(findNavController(), evaluationName)
            }
            // Try again on the fail dialog reloads this destination from scratch.
            FAIL_DIALOG_TAG -> retryEvaluation()
        }
    }

    //endregion

    //
    // region DialogWarningListener part
    //

    override fun onDialogFirstButtonClick(dialog: DialogFragment) {
        // Cancel on the skip dialog resumes the game where the footer button paused it. Before the
        // page has finished loading there is no game yet; onPageFinished starts it then.
        if (binding.loaderContainer.visibility == View.GONE) startGameRunnable.run()
        // Dismissed in every case, whether or not the game was resumed.
        dialog.dismiss()
    }

    /**
     * Confirming the skip records FAIL_SKIP and leaves the test.
     */
    override fun onDialogSecondButtonClick(dialog: DialogFragment) {
        evaluationVM.submitEvaluationResult(evaluationName, EvaluationViewModel.EvaluationStatus.FAIL_SKIP)
        NavigationManager.navigateToNextScreen(findNavController(), evaluationName)
    }

    //endregion

    //
    // region Override WebResourceRequest wrapper
    //
    private inner class WebResourceRequestWrapper(
        private val request: WebResourceRequest,
        private val headers: Map<String, String>
    ) : WebResourceRequest {

        /**
         * Every member delegates to the wrapped request except getRequestHeaders.
         */
        override fun getUrl(): Uri {
            return request.url
        }

        override fun isForMainFrame(): Boolean {
            return request.isForMainFrame
        }

        override fun isRedirect(): Boolean {
            return request.isRedirect
        }

        override fun hasGesture(): Boolean {
            return request.hasGesture()
        }

        override fun getMethod(): String {
            return request.method
        }

        /**
         * Returns the copied map with the extra header instead of the original headers.
         */
        override fun getRequestHeaders(): Map<String, String> {
            return headers
        }
    }
    //endregion
}
