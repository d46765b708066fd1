/*
 * Runs a two-round multitouch check: the user first presses two fingers, then three, and markers
 * show where each press landed before the screen moves on. A child TimerFragment limits each
 * round, and when it finishes it opens a retry dialog. Touches reach the root view, and two flags
 * decide whether they are handled: isTouchEnabled and isFirstRound. Each press handler turns input
 * off, pauses the timer and schedules a delayed step that either starts round two or submits
 * SUCCESS and navigates away. The fail dialog either retries by re-creating this destination or
 * records FAIL_TEST, and the footer's skip dialog records FAIL_SKIP.
 */
package io.pandas.grading.evaluation.features.multitouch

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import io.pandas.grading.R
import io.pandas.grading.config.ConfigEvaluationNames
import io.pandas.grading.core.managers.NavigationManager
import io.pandas.grading.databinding.PandasGradingEvaluationMultitouchTestBinding
import io.pandas.grading.evaluation.data_access.evaluation_view_model.EvaluationViewModel
import io.pandas.grading.evaluation.ui.touch_point_view.TouchPointView
import io.pandas.grading.ui.dialog.DialogWarning
import io.pandas.grading.ui.dialog.DialogWithTextButton
import io.pandas.grading.ui.timer.TimerFragment

/**
 * Implements both dialog listener interfaces because each dialog is built with this fragment as
 * its listener, so the button callbacks arrive here.
 */
class EvaluationMultitouchTestFragment : Fragment(), DialogWarning.DialogWarningListener,
    DialogWithTextButton.DialogWithTextButtonListener {

    /**
     * Used both as the key for submitted results and to look up the next screen in
     * NavigationManager.
     */
    private val evaluationName = ConfigEvaluationNames.MULTITOUCH

    /**
     * Each tag is given to newInstance and also used as the FragmentManager tag when the dialog is
     * shown.
     */
    private val FAIL_DIALOG_TAG = "Fail Dialog"
    private val SKIP_DIALOG_TAG = "Skip Dialog"

    /**
     * Round length in milliseconds. The same timer is reset to it again for the three-finger
     * round.
     */
    private val TEST_TIME = 10_000L
    /**
     * How long the markers stay visible after a successful press before the next step runs.
     */
    private val NEXT_ROUND_DELAY = 2_000L
    /**
     * Marker width and height in pixels, as RelativeLayout.LayoutParams takes raw pixels. Half of
     * it is used to centre a marker on the finger.
     */
    private val TOUCH_POINT_DIMENSION = 96

    private lateinit var binding: PandasGradingEvaluationMultitouchTestBinding

    private val evaluationVM: EvaluationViewModel by activityViewModels()

    /**
     * These are assigned in onCreateView, which must run before onViewCreated attaches the timer
     * listener and the button listeners.
     */
    private lateinit var timerFragment: TimerFragment
    private lateinit var failDialog: DialogWithTextButton
    private lateinit var skipDialog: DialogWarning

    /**
     * These fields are reassigned on every press, and the delayed removal reads them when it runs.
     */
    private lateinit var touchPoint1: TouchPointView
    private lateinit var touchPoint2: TouchPointView
    private lateinit var touchPoint3: TouchPointView

    /**
     * This is false from a successful press until the delayed step finishes, so extra touches in
     * that window are consumed and ignored.
     */
    private var isTouchEnabled = true
    /**
     * Selects which pointer count is accepted: two while true, three once round two starts.
     */
    private var isFirstRound = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PandasGradingEvaluationMultitouchTestBinding.inflate(inflater, container, false)

        // Replaced into the child fragment manager so the timer is owned by this fragment's
        // lifecycle.
        timerFragment = TimerFragment.newInstance(TEST_TIME, true)
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.timer_container, timerFragment)
        transaction.commit()

        // These locals are reused for the second dialog below.
        var dialogTitle = getString(R.string.pandas_grading_test_multitouch_page_retry_modal_title)
        var dialogDescription = getString(R.string.pandas_grading_test_multitouch_page_retry_modal_description)
        var dialogFirstButton = getString(R.string.pandas_grading_common_try_again)
        var dialogSecondButton = getString(R.string.pandas_grading_test_multitouch_page_retry_modal_skip_test)
        failDialog = DialogWithTextButton.newInstance(
            title = dialogTitle,
            description = dialogDescription,
            firstButtonText = dialogFirstButton,
            secondButtonText = dialogSecondButton,
            listener = this,
            tag = FAIL_DIALOG_TAG,
        )

        dialogTitle = getString(R.string.pandas_grading_multitouch_page_skip_modal_title)
        dialogDescription = getString(R.string.pandas_grading_common_offer_warning)
        dialogFirstButton = getString(R.string.pandas_grading_common_cancel)
        dialogSecondButton = getString(R.string.pandas_grading_common_continue)
        skipDialog = DialogWarning.newInstance(
            title = dialogTitle,
            description = dialogDescription,
            firstButtonText = dialogFirstButton,
            secondButtonText = dialogSecondButton,
            listener = this,
            tag = SKIP_DIALOG_TAG,
        )

        // Only the fail dialog is made non-cancelable, so after a timeout the user has to choose
        // either retry or skip.
        failDialog.isCancelable = false

        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A timeout only shows the fail dialog. The press handlers call pauseTimer so that a
        // finished press is not followed by this.
        timerFragment.setTimerListener(object : TimerFragment.TimerFragmentListener {
            override fun onTimerFinish() {
                failDialog.show(childFragmentManager, FAIL_DIALOG_TAG)
            }
        })

        // The isAdded check stops repeated taps from adding the same dialog instance a second
        // time.
        binding.footerButton.setOnClickListener {
            if (!skipDialog.isAdded) {
                skipDialog.show(childFragmentManager, SKIP_DIALOG_TAG)
            }
        }

        // Returning true keeps the root view receiving the whole gesture. ACTION_POINTER_DOWN
        // fires each time another finger lands, so the count is checked finger by finger. For
        // example, in round one the first finger's ACTION_DOWN is ignored and the second finger's
        // POINTER_DOWN (count 2) triggers the handler.
        binding.root.setOnTouchListener { _, event ->
            if (!isTouchEnabled) return@setOnTouchListener true

            when (event.actionMasked) {
                MotionEvent.ACTION_POINTER_DOWN -> {
                    // In round one, a third finger never gets here, because the second finger has
                    // already turned input off.
                    if (event.pointerCount == 2 && isFirstRound) {
                        // Get X, Y coordinates relative to root layout
                        val point1 = event.findPointerIndex(event.getPointerId(0))
                            .let { index ->
                                event.getX(index) to event.getY(index)
                            }

                        val point2 = event.findPointerIndex(event.getPointerId(1))
                            .let { index ->
                                event.getX(index) to event.getY(index)
                            }

                        handleTwoFingersPressed(point1, point2)
                    }

                    // In round two, landing fingers one at a time gives counts 1, 2 and then 3,
                    // and only the third POINTER_DOWN is accepted.
                    if (event.pointerCount == 3 && !isFirstRound) {
                        val point1 = event.findPointerIndex(event.getPointerId(0))
                            .let { index ->
                                event.getX(index) to event.getY(index)
                            }

                        val point2 = event.findPointerIndex(event.getPointerId(1))
                            .let { index ->
                                event.getX(index) to event.getY(index)
                            }

                        val point3 = event.findPointerIndex(event.getPointerId(2))
                            .let { index ->
                                event.getX(index) to event.getY(index)
                            }

                        handleThreeFingersPressed(point1, point2, point3)
                    }
                }
            }

            true
        }
    }

    /**
     * The timer is cancelled before the view goes away so that onTimerFinish cannot show a dialog
     * afterwards.
     */
    override fun onDestroyView() {
        timerFragment.cancelTimer()
        super.onDestroyView()
    }

    /**
     * Marks the two touch positions, then after NEXT_ROUND_DELAY clears them, swaps the
     * instructions to three fingers and restarts the timer.
     */
    private fun handleTwoFingersPressed(point1: Pair<Float, Float>, point2: Pair<Float, Float>) {
        isTouchEnabled = false

        timerFragment.pauseTimer()

        touchPoint1 = TouchPointView(requireContext())
        touchPoint2 = TouchPointView(requireContext())

        touchPoint1.layoutParams = RelativeLayout.LayoutParams(TOUCH_POINT_DIMENSION, TOUCH_POINT_DIMENSION).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START)
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            leftMargin = calculatePointCoordinate(point1.first)
            topMargin = calculatePointCoordinate(point1.second)
        }
        touchPoint2.layoutParams = RelativeLayout.LayoutParams(TOUCH_POINT_DIMENSION, TOUCH_POINT_DIMENSION).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START)
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            leftMargin = calculatePointCoordinate(point2.first)
            topMargin = calculatePointCoordinate(point2.second)
        }

        binding.touchPointsContainer.addView(touchPoint1)
        binding.touchPointsContainer.addView(touchPoint2)

        // If view is null, nothing is scheduled and the round does not advance. The isAdded check
        // skips the work if the fragment was detached during the delay.
        view?.postDelayed({
            if (isAdded) {
                binding.touchPointsContainer.removeView(touchPoint1)
                binding.touchPointsContainer.removeView(touchPoint2)

                binding.title.text = getString(R.string.pandas_grading_test_multitouch_page_instructions_three_fingers)
                binding.image.setImageResource(R.drawable.pandas_grading_evaluation_ic_multitouch_test_three_fingers)

                timerFragment.resetTimer()

                // The flags are changed last, so touches are accepted only once the round-two UI
                // and timer are in place.
                isFirstRound = false
                isTouchEnabled = true
            }
        }, NEXT_ROUND_DELAY)
    }

    /**
     * Marks three touch positions, then after the delay records SUCCESS and opens the success
     * screen. The markers are left in place because the screen is leaving.
     */
    private fun handleThreeFingersPressed(point1: Pair<Float, Float>, point2: Pair<Float, Float>, point3: Pair<Float, Float>) {
        isTouchEnabled = false

        timerFragment.pauseTimer()

        touchPoint1 = TouchPointView(requireContext())
        touchPoint2 = TouchPointView(requireContext())
        touchPoint3 = TouchPointView(requireContext())

        touchPoint1.layoutParams = RelativeLayout.LayoutParams(TOUCH_POINT_DIMENSION, TOUCH_POINT_DIMENSION).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START)
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            leftMargin = calculatePointCoordinate(point1.first)
            topMargin = calculatePointCoordinate(point1.second)
        }
        touchPoint2.layoutParams = RelativeLayout.LayoutParams(TOUCH_POINT_DIMENSION, TOUCH_POINT_DIMENSION).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START)
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            leftMargin = calculatePointCoordinate(point2.first)
            topMargin = calculatePointCoordinate(point2.second)
        }
        touchPoint3.layoutParams = RelativeLayout.LayoutParams(TOUCH_POINT_DIMENSION, TOUCH_POINT_DIMENSION).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START)
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            leftMargin = calculatePointCoordinate(point3.first)
            topMargin = calculatePointCoordinate(point3.second)
        }

        binding.touchPointsContainer.addView(touchPoint1)
        binding.touchPointsContainer.addView(touchPoint2)
        binding.touchPointsContainer.addView(touchPoint3)

        view?.postDelayed({
            if (isAdded) {
                evaluationVM.submitEvaluationResult(evaluationName, EvaluationViewModel.EvaluationStatus.SUCCESS)
                navigateToSuccess()
            }
        }, NEXT_ROUND_DELAY)
    }

    /**
     * Pops the current destination, including itself, and then navigates to the same id. This
     * gives a new fragment instance with fresh flags, dialogs and timer.
     */
    private fun retryEvaluation() {
        val navController = findNavController()
        val fragmentId = navController.currentDestination?.id
        navController.popBackStack(fragmentId!!, true)
        navController.navigate(fragmentId)
    }

    /**
     * Passes the emoji, the message and the next evaluation's name to the success screen. popUpTo
     * with inclusive set removes this test from the back stack, so Back does not return here.
     */
    private fun navigateToSuccess() {
        findNavController().navigate(
            R.id.evaluationSuccessScreenFragment,
            Bundle().apply {
                putString("emoji", getString(R.string.pandas_grading_success_emoji_multitouch))
                putString("message", getString(R.string.pandas_grading_success_message_multitouch))
                putSerializable("redirectToEvaluation", NavigationManager.getNextEvaluationName(evaluationName))
            },
            NavOptions.Builder()
                .setPopUpTo(R.id.evaluationMultitouchTestFragment, true)
                .build()
        )
    }

    /**
     * Turns a touch coordinate into a top or left margin that centres the marker on the finger. 96
     * / 2 is integer 48, so x = 300.0 gives a margin of 252. A touch at 20.0 gives -28, which
     * places the marker partly off the edge.
     */
    private fun calculatePointCoordinate(distance: Float): Int {
        return (distance - (TOUCH_POINT_DIMENSION / 2)).toInt()
    }

    /**
     * The fail dialog's try-again button dismisses both the passed dialog and failDialog, then
     * rebuilds this test.
     */
    override fun onDialogWithTextButtonFirstButtonClick(dialog: DialogFragment) {
        dialog.dismiss()

        failDialog.dismiss()

        retryEvaluation()
    }

    /**
     * The fail dialog's skip button records FAIL_TEST, which is kept separate from a user-chosen
     * skip.
     */
    override fun onDialogWithTextButtonSecondButtonClick(dialog: DialogFragment) {
        dialog.dismiss()

        evaluationVM.submitEvaluationResult(evaluationName, EvaluationViewModel.EvaluationStatus.FAIL_TEST)

        NavigationManager.navigateToNextScreen(findNavController(), evaluationName)
    }

    /**
     * The skip dialog's continue button records FAIL_SKIP and then moves to the next evaluation.
     */
    override fun onDialogSecondButtonClick(dialog: DialogFragment) {
        evaluationVM.submitEvaluationResult(evaluationName, EvaluationViewModel.EvaluationStatus.FAIL_SKIP)

        NavigationManager.navigateToNextScreen(findNavController(), evaluationName)
    }
}
