/*
 * Runs a timed touch-screen scratch test: an intro clip plays for a fixed delay while touch on the
 * scratch surface is blocked, then touch is enabled and the timer starts. The reveal threshold and
 * timer length come from the partner configuration, with defaults when these are absent. An idle
 * runnable posted on the view shows a reminder dialog if no touch starts within the idle time;
 * touch down cancels it and touch up re-arms it. Reaching the threshold submits success and opens
 * the success screen, while timer expiry opens a fail dialog whose buttons either submit a failure
 * and move on or reload this test; dialog callbacks are routed by dialog tag.
 */
package io.pandas.grading.evaluation.features.digitizer

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import io.pandas.grading.R
import io.pandas.grading.config.ConfigEvaluationNames
import io.pandas.grading.core.managers.NavigationManager
import io.pandas.grading.databinding.PandasGradingEvaluationDigitizerTestBinding
import io.pandas.grading.evaluation.data_access.evaluation_view_model.EvaluationViewModel
import io.pandas.grading.home.data_access.partner_config_view_model.PartnerConfigViewModel
import io.pandas.grading.ui.dialog.DialogWithTextButton
import io.pandas.grading.ui.scratch_view.ScratchView
import io.pandas.grading.ui.timer.TimerFragment
import timber.log.Timber

/**
 * Acts as the listener for both dialogs it creates, telling them apart only by the tag passed to
 * newInstance.
 */
class EvaluationDigitizerTestFragment: Fragment(), DialogWithTextButton.DialogWithTextButtonListener {

    // ------------------ Block: Variables -------------------------
    // region Variables
    private lateinit var binding: PandasGradingEvaluationDigitizerTestBinding

    /**
     * Scoped to the activity, so results submitted here are held in the view model shared by the
     * activity's other evaluation screens.
     */
    private val evaluationVM: EvaluationViewModel by activityViewModels()
    private val partnerConfigVM: PartnerConfigViewModel by activityViewModels()

    /**
     * Used both as the key for submitted results and for asking NavigationManager which evaluation
     * comes next.
     */
    private val evaluationName = ConfigEvaluationNames.DIGITIZER
    private val TAG = "DigitizerFragment"

    private val IDLE_DIALOG_TAG = "Idle Dialog"
    internal val FAIL_DIALOG_TAG = "Fail Dialog"

    // DEFAULT time & accuracy values, in case they are undefined on the dynamic configuration's setting
    private var DEFAULT_TEST_TIME = 30000L
    /**
     * Reveal fraction at which the scratch surface counts as revealed, used when the configuration
     * gives no accuracy.
     */
    private var DEFAULT_ACCURACY = 0.93f

    /**
     * How long the intro clip and overlay stay up, with touch blocked, before the test starts.
     */
    private val HIDE_OVERLAY_DELAY = 5000L
    /** The time (millis) of inactivity time needed to show the modal. */
    internal val IDLE_TIME = 5000L

    private lateinit var idleDialog: DialogWithTextButton
    internal lateinit var failDialog: DialogWithTextButton

    private lateinit var timerFragment: TimerFragment

    /**
     * The isAdded check stops the dialog being shown through childFragmentManager once the
     * fragment is detached, since posted callbacks are not removed in onDestroyView.
     */
    internal val showIdleModal = Runnable {
        if (isAdded) idleDialog.show(childFragmentManager, IDLE_DIALOG_TAG)
    }
    // endregion

    // ------------------ Block: Lifecycle -------------------------
    // region Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PandasGradingEvaluationDigitizerTestBinding.inflate(inflater, container, false)

        // Configuration for the Scratcher's accuracy
        val dynamicAccuracy = partnerConfigVM.initialConfig?.testParams?.digitizer?.accuracy
        // A configured accuracy of 0.9 gives a threshold of 0.9f; a missing value at any level of
        // the chain falls back to 0.93f.
        binding.scratchView.setRevealThreshold(dynamicAccuracy?.toFloat()
            ?: DEFAULT_ACCURACY)

        // Configuration for the timer (configured in seconds)
        val dynamicTestTime = partnerConfigVM.initialConfig?.testParams?.digitizer?.time?.let { it.toLong() * 1000 }
        // The configured time is in seconds, so 45 becomes 45000 ms; without it the timer runs for
        // 30000 ms.
        timerFragment = TimerFragment.newInstance(duration = dynamicTestTime
            ?: DEFAULT_TEST_TIME)
        // Replace rather than add, so the container holds only the timer created for this view.
        childFragmentManager.beginTransaction()
            .replace(R.id.timer_container, timerFragment)
            .commit()

        // Idle modal. Request the user to not leave the touch inactive for too much time
        idleDialog = DialogWithTextButton.newInstance(
            iconResourceId = R.drawable.pandas_grading_evaluation_ic_digitizer_swiping_modal,
            title = getString(R.string.pandas_grading_test_digitizer_scratch_component_modal_swiping_title),
            description = getString(R.string.pandas_grading_test_digitizer_scratch_component_modal_swiping_description),
            firstButtonText = getString(R.string.pandas_grading_common_continue),
            secondButtonShow = false,
            listener = this,
            tag = IDLE_DIALOG_TAG
        )

        // Modal to ask the user if they want to retry or continue the evaluation
        failDialog = DialogWithTextButton.newInstance(
            iconResourceId= R.drawable.pandas_grading_evaluation_ic_digitizer_fail_modal,
            title = getString(R.string.pandas_grading_test_digitizer_scratch_component_modal_touch_not_working_title),
            description = getString(R.string.pandas_grading_test_digitizer_scratch_component_modal_touch_not_working_description),
            firstButtonText = getString(R.string.pandas_grading_common_continue),
            secondButtonText = getString(R.string.pandas_grading_common_try_again),
            listener = this,
            tag = FAIL_DIALOG_TAG
        )
        // With cancel disabled, back press or an outside tap cannot close the fail dialog, so the
        // user must pick continue or try again.
        failDialog.isCancelable = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Touch stays blocked during the intro so scratching cannot begin before the timer runs.
        setScratcherTouchEnabled(enabled = false)
        setupAnimationClip()

        // The listener is set here, after the timer was created in onCreateView, and clears any
        // pending idle reminder so it cannot appear over the fail dialog.
        timerFragment.setTimerListener(object: TimerFragment.TimerFragmentListener {
            override fun onTimerFinish() {
                view.removeCallbacks(showIdleModal)
                failDialog.show(childFragmentManager, FAIL_DIALOG_TAG)
            }
        })

        // After `HIDE_OVERLAY_DELAY` time, hide animation clip and enable touch events on scratcher,
        // and start timer.
        val hideOverlayAndEnableTouch = Runnable {
            if (isAdded) {
                binding.animationClip.visibility = View.GONE
                binding.overlay.visibility = View.GONE
                setScratcherTouchEnabled(enabled = true)
                timerFragment.startTimer()
                // Arms the idle reminder straight away, so it shows if the user never touches the
                // surface after the test starts.
                view.postDelayed(showIdleModal, IDLE_TIME)
            }
        }
        // For example, with the defaults the timer starts 5 s after the view is created and the
        // idle reminder can first appear 10 s after it.
        view.postDelayed(hideOverlayAndEnableTouch, HIDE_OVERLAY_DELAY)

        binding.scratchView.setTouchListener(object : ScratchView.ITouchListener {
            // Each release re-arms the reminder; the next touch down removes every pending copy,
            // because removeCallbacks drops all queued instances of the runnable.
            override fun onTouchUp() {
                // When touch is released, restart counter until idle modal shows
                view.postDelayed(showIdleModal, IDLE_TIME)
            }

            override fun onTouchDown() {
                // Firstly disable idle modal
                view.removeCallbacks(showIdleModal)
            }
        })

        binding.scratchView.setRevealListener(object : ScratchView.IRevealListener {
            // Called once the revealed fraction passes the threshold; the result is submitted
            // before navigating away.
            override fun onRevealed(scratchView: ScratchView?) {
                evaluationVM.submitEvaluationResult(
                    evaluationName,
                    EvaluationViewModel.EvaluationStatus.SUCCESS)
                navigateToSuccess()
            }
            // Used only for debug logging of scratch progress.
            override fun onRevealPercentChangedListener(scratchView: ScratchView?, percent: Float) {
                Timber.tag(TAG).d("PERCENTAGE: $percent")
            }
        })
    }

    override fun onDestroyView() {
        // Stops the timer that hideOverlayAndEnableTouch started, before the view hierarchy is
        // torn down.
        timerFragment.cancelTimer()
        super.onDestroyView()
    }
    // endregion

    // ------------------ Block: Private Functions -------------------------
    // region Private Functions
    private fun setupAnimationClip() {
        val animationClip = binding.animationClip
        // Builds an android.resource URI from the package name and the raw resource id of the
        // intro clip.
        val videoPath = "android.resource://${context?.packageName}/${R.raw.pandas_grading_evaluate_digitizer}"
        animationClip.setVideoPath(videoPath)
        // The clip is drawn on a surface placed above the window, so it shows over the overlay and
        // scratch view.
        animationClip.setZOrderOnTop(true)
        // Playback starts as soon as the video is prepared.
        animationClip.setOnPreparedListener {
            animationClip.start()
        }
    }

    /**
     * Enables or disables the touch scratcher screen touch events.
     * The purpose of this is to allow the video clip to be played while the touch events are
     * disabled.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setScratcherTouchEnabled(enabled: Boolean) {
        // A null listener restores the scratch view's own touch handling, while the lambda returns
        // true to consume every event so onTouchEvent never sees it.
        if (enabled) {
            binding.scratchView.setOnTouchListener(null)
        } else {
            // disable touch events with this empty listener
            binding.scratchView.setOnTouchListener { _, _ -> true }
        }
    }

    private fun retryEvaluation() {
        val navController = findNavController()
        // The double bang throws if the controller has no current destination.
        val currentDestId = navController.currentDestination?.id!!
        // Popping this destination inclusively and navigating to the same id creates a fresh
        // instance, so the overlay, timer and scratch surface all start over.
        navController.popBackStack(currentDestId, true)
        navController.navigate(currentDestId)
    }

    private fun navigateToSuccess() {

        // Popping this test inclusively means Back from the success screen does not return to a
        // finished test.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.evaluationDigitizerTestFragment , true)
            .build()

        val argumentsBundle = Bundle().apply {
            putString("emoji", getString(R.string.pandas_grading_success_emoji_digitizer))
            putString("message", getString(R.string.pandas_grading_success_message_digitizer))
            // The success screen gets the name of the next evaluation so it can redirect there.
            putSerializable("redirectToEvaluation",
                NavigationManager.getNextEvaluationName(evaluationName))
        }

        findNavController().navigate(
            R.id.evaluationSuccessScreenFragment,
            argumentsBundle,
            navOptions
        )
    }
    // endregion

    // ------------------ Block: Override Functions -------------------------
    // region Override Functions
    override fun onDialogWithTextButtonFirstButtonClick(dialog: DialogFragment) {
        when (dialog.tag) {
            IDLE_DIALOG_TAG -> {
                // go back to the testing screen
                dialog.dismiss()
            }
            // Continuing after a timeout records FAIL_TEST and hands navigation to
            // NavigationManager for the next screen.
            FAIL_DIALOG_TAG -> {
                dialog.dismiss()
                evaluationVM.submitEvaluationResult(
                    evaluationName,
                    EvaluationViewModel.EvaluationStatus.FAIL_TEST)
                NavigationManager.navigateToNextScreen(findNavController(), evaluationName)
            }
        }
    }

    override fun onDialogWithTextButtonSecondButtonClick(dialog: DialogFragment) {
        when (dialog.tag) {
            IDLE_DIALOG_TAG -> {
                // not applicable
            }
            FAIL_DIALOG_TAG -> {
                dialog.dismiss()
                // The idle reminder may be on screen at the same time, so it is closed before the
                // test reloads.
                if (idleDialog.isAdded) idleDialog.dismiss()
                retryEvaluation()
            }
        }
    }

    override fun onDialogWithTextButtonDestroyView(dialog: DialogFragment) {
        when (dialog.tag) {
            IDLE_DIALOG_TAG -> {
                // Closing the idle dialog re-arms the reminder; view? skips posting when the
                // fragment no longer has a view.
                view?.postDelayed(showIdleModal, IDLE_TIME)
            }
            FAIL_DIALOG_TAG -> {
                // not applicable
            }
        }
    }
    // endregion
}
