/*
 * Runs a two-stage sound loopback check. A button press plays an encoded message while listening
 * for it, first in a pass logged as volume 100% and then, after the screen is rewritten, in a pass
 * logged as 50%. Each pass swaps in a new capturing listener on the helper, starts capture, then
 * starts playback. When playback ends, a 3-second timeout is armed, and a decode result cancels
 * it. A valid result in the second pass records SUCCESS and opens the success screen. Any invalid
 * result or timeout opens the retry dialog, which either reloads this screen or records FAIL_TEST
 * and moves on.
 */
package io.pandas.grading.evaluation.features.sound_performance

import android.os.Bundle
import android.util.Log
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
import io.pandas.grading.core.sound.SoundPerformanceHelper
import io.pandas.grading.databinding.PandasGradingEvaluationSoundPerformanceTestBinding
import io.pandas.grading.evaluation.data_access.evaluation_view_model.EvaluationViewModel
import io.pandas.grading.ui.app_bar.AppBarFragment
import io.pandas.grading.ui.dialog.DialogSoundPerformanceRetry
import io.pandas.grading.utils.ThemingUtils

class EvaluationSoundPerformanceTestFragment : Fragment(),
    AppBarFragment.AppBarListener,
    DialogSoundPerformanceRetry.DialogSoundPerformanceRetryListener,
    SoundPerformanceHelper.PlaybackListener {
    private val evaluationName = ConfigEvaluationNames.SOUND_PERFORMANCE
    private val TAG = "SoundPerformanceFragment"
    private val RETRY_DIALOG_TAG = "Retry Dialog"
    private lateinit var binding: PandasGradingEvaluationSoundPerformanceTestBinding
    private val evaluationVM: EvaluationViewModel by activityViewModels()
    private lateinit var retryDialog: DialogSoundPerformanceRetry

    private lateinit var soundPerformanceHelper: SoundPerformanceHelper
    /**
     * The message is the keyword repeated four times with hyphens between. checkValidDecoded needs
     * only one intact copy, so a partly garbled decode still passes.
     */
    private val keywordToEncode = "PANDAS_GRADING_2023"

    private val messageToEncode = "$keywordToEncode-$keywordToEncode-$keywordToEncode-$keywordToEncode"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PandasGradingEvaluationSoundPerformanceTestBinding.inflate(
            inflater, container, false
        )

        // The helper is built once per view, before any button press. Passing this fragment makes
        // it the PlaybackListener, so onCompletionPlayback fires at the end of each playback.
        soundPerformanceHelper = SoundPerformanceHelper(this).apply {
            initNative()
            initCapturingThread()
        }
        childFragmentManager.beginTransaction().apply {
            this.replace(R.id.app_bar_container, AppBarFragment.newInstance(
                listener = this@EvaluationSoundPerformanceTestFragment
            ))
            commit()
        }
        // One dialog instance is reused by both passes and by the timeout. Because it is not
        // cancelable, the user must pick one of its two buttons.
        retryDialog = DialogSoundPerformanceRetry.newInstance(this, RETRY_DIALOG_TAG)
        retryDialog.setCancelable(false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThemingUtils.applyThemeOnContainedButton(binding.allowButton)
        binding.allowButton.setOnClickListener {
            startRecordingVolume100()
        }
    }

    override fun onDestroyView() {
        // The lateinit check skips cleanup if the view was torn down before the helper was
        // assigned. Stopping playback and capture here keeps a running pass from calling back into
        // a destroyed view.
        if (::soundPerformanceHelper.isInitialized) {
            soundPerformanceHelper.stopPlayback()
            soundPerformanceHelper.stopCapturing()
        }
        super.onDestroyView()
    }

    private fun checkValidDecoded(message: String): Boolean {
        // This is equivalent to contains, so an empty decoded message returns false.
        return message.indexOf(keywordToEncode) != -1
    }

    private fun startRecordingVolume100() {
        // Hiding the button stops a second pass from being started while one is running.
        binding.allowButton.visibility = View.INVISIBLE
        // The listener is replaced in each pass, so a decode result is handled by the current
        // pass's code.
        soundPerformanceHelper.setCapturingListener(
            object : SoundPerformanceHelper.CapturingListener {
                override fun onCompletionCapturing(message: String) {
                    Log.d(TAG, "Volume 100% message: $message")
                    soundPerformanceHelper.stopCapturing()
                    // UI work is moved to the main thread. The isAdded check drops the result if
                    // the fragment was detached in the meantime, and a null activity drops it too.
                    activity?.runOnUiThread {
                        if (isAdded) {
                            // This cancels the pending timeout so that a result arriving after
                            // playback does not also trigger the timeout dialog.
                            view?.removeCallbacks(showRetryModal)
                            // Unlike the second pass, this pass prepares the second pass even when
                            // the decode is invalid, leaving it set up beneath the dialog.
                            if(!checkValidDecoded(message)) {
                                retryDialog.show(childFragmentManager, RETRY_DIALOG_TAG)
                            }
                            binding.allowButton.visibility = View.VISIBLE
                            binding.allowButton.setOnClickListener {
                                startRecordingVolume50()
                            }
                            binding.title.text =
                                getText(R.string.pandas_grading_test_sound_performance_page_content_volume_down_title)
                            binding.description.text =
                                getText(R.string.pandas_grading_test_sound_performance_page_content_volume_down_description)
                            binding.imageView.setImageResource(R.drawable.pandas_grading_evaluation_ic_sound_performance_volume_down)
                            binding.imageView.contentDescription =
                                getString(R.string.pandas_grading_test_sound_performance_page_content_volume_down_alt_img)
                        }
                    }
                }
            }
        )
        // Capture starts before playback so the listener is already running when the message
        // begins to play.
        soundPerformanceHelper.startCapturing()
        soundPerformanceHelper.startPlayback(messageToEncode)
    }

    private fun startRecordingVolume50() {
        binding.allowButton.visibility = View.INVISIBLE
        soundPerformanceHelper.setCapturingListener(
            object : SoundPerformanceHelper.CapturingListener {
                override fun onCompletionCapturing(message: String) {
                    soundPerformanceHelper.stopCapturing()
                    Log.d(TAG, "Volume 50% message: $message")
                    activity?.runOnUiThread {
                        if (isAdded) {
                            view?.removeCallbacks(showRetryModal)
                            if(!checkValidDecoded(message)) {
                                retryDialog.show(childFragmentManager, RETRY_DIALOG_TAG)
                            } else {
                                // The result is recorded on the activity-scoped view model before
                                // navigating away, so it outlives this fragment.
                                evaluationVM.submitEvaluationResult(
                                    evaluationName,
                                    EvaluationViewModel.EvaluationStatus.SUCCESS
                                )
                                navigateToSuccess()
                            }
                        }
                    }
                }
            }
        )
        soundPerformanceHelper.startCapturing()
        soundPerformanceHelper.startPlayback(messageToEncode)
    }

    private fun retryEvaluation() {
        findNavController().apply {
            val currentScreenId = this.currentDestination?.id
            // Popping the current destination inclusively and then navigating to the same id
            // recreates this fragment, with a new helper, dialog and first-pass layout. The !!
            // throws if there is no current destination.
            popBackStack(currentScreenId!!, true)
            navigate(currentScreenId)
        }
    }

    private fun navigateToSuccess() {
        // setPopUpTo with inclusive true removes this test from the back stack, so Back from the
        // success screen does not return here.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.evaluationSoundPerformanceTestFragment, true)
            .build()

        val bundle = Bundle().apply {
            putString("emoji", getString(R.string.pandas_grading_success_emoji_sound))
            putString("message", getString(R.string.pandas_grading_success_message_sound))
            // The success screen receives the name of the evaluation that follows this one, looked
            // up by NavigationManager.
            putSerializable("redirectToEvaluation", NavigationManager.getNextEvaluationName(evaluationName))
        }
        findNavController().navigate(R.id.evaluationSuccessScreenFragment, bundle, navOptions)
    }

    /**
     * The first dialog button restarts the whole test from the first pass.
     */
    override fun onDialogSoundPerformanceRetryFirstButtonClick(dialog: DialogFragment) {
        dialog.dismiss()
        retryEvaluation()
    }

    override fun onDialogSoundPerformanceRetrySecondButtonClick(dialog: DialogFragment) {
        dialog.dismiss()
        // The second dialog button gives up, recording FAIL_TEST and moving to the next
        // evaluation's screen.
        evaluationVM.submitEvaluationResult(
            evaluationName,
            EvaluationViewModel.EvaluationStatus.FAIL_TEST
        )
        NavigationManager.navigateToNextScreen(findNavController(), evaluationName)
    }

    // Shown when no capture result arrives in time after playback has finished
    private val showRetryModal = Runnable {
        // The guard is needed because a posted runnable can still run after the fragment is
        // detached. Capture is stopped so a late decode cannot arrive behind the dialog.
        if (isAdded) {
            soundPerformanceHelper.stopCapturing()
            retryDialog.show(childFragmentManager, RETRY_DIALOG_TAG)
        }
    }

    override fun onCompletionPlayback() {
        activity?.runOnUiThread {
            if (isAdded) {
                // Example: if playback ends at time t and no decode arrives by t + 3000 ms,
                // showRetryModal runs. If a decode arrives before then, its removeCallbacks call
                // cancels the runnable. The post is attached to the view, so it is dropped when
                // the view is null.
                view?.postDelayed(showRetryModal, 3000L)
            }
        }
    }

}
