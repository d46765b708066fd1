/*
 * Intro screen for the device motion evaluation: it shows a step-counting app bar and a page
 * description as child fragments, then lets the user start the test, skip it or leave the
 * evaluation. The primary button goes to the test destination. The secondary button opens a skip
 * warning, and that dialog's second button records FAIL_SKIP in the shared view model and moves on
 * to the next evaluation. The app bar's right button opens an exit warning, and that dialog's
 * second button pops back to home. Both dialogs are built in onCreateView, so the click handlers
 * rely on that having run first.
 */
package io.pandas.grading.evaluation.ui.device_motion_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import io.pandas.grading.R
import io.pandas.grading.config.ConfigEvaluationNames
import io.pandas.grading.config.ProjectConfig
import io.pandas.grading.core.managers.NavigationManager
import io.pandas.grading.databinding.PandasGradingEvaluationDeviceMotionScreenBinding
import io.pandas.grading.evaluation.data_access.evaluation_view_model.EvaluationViewModel
import io.pandas.grading.ui.app_bar.AppBarFragment
import io.pandas.grading.ui.dialog.DialogWarning
import io.pandas.grading.ui.dialog.DialogWarningWithEmoji
import io.pandas.grading.ui.page_description.PageDescriptionFragment
import io.pandas.grading.utils.ThemingUtils

class EvaluationDeviceMotionScreenFragment : Fragment(),
    AppBarFragment.AppBarListener,
    DialogWarning.DialogWarningListener,
    DialogWarningWithEmoji.DialogWarningWithEmojiListener {

    /**--- ATTRIBUTES ---**/

    private val evaluationName = ConfigEvaluationNames.DEVICE_MOTION
    /**
     * The step is 1-based: if DEVICE_MOTION sits at index 2 of the configured list, the app bar
     * shows step 3. If it is not in the list, indexOf gives -1 and the step becomes 0.
     */
    private val currentStep = ProjectConfig.evaluations.indexOf(evaluationName) + 1
    /**
     * The same tag is passed to each dialog's factory and used again when showing it.
     */
    private val SKIP_DIALOG_TAG = "Skip Dialog"
    private val EXIT_DIALOG_TAG = "Exit Dialog"

    private lateinit var binding: PandasGradingEvaluationDeviceMotionScreenBinding
    /**
     * Scoped to the host activity, so results submitted here land in the same view model instance
     * used by the other fragments of that activity.
     */
    private val evaluationVM: EvaluationViewModel by activityViewModels()
    /**
     * Assigned in onCreateView; touching either dialog before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var skipDialog: DialogWarning
    private lateinit var exitDialog: DialogWarningWithEmoji


    /**--- LIFECYCLE METHODS ---**/

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        binding = PandasGradingEvaluationDeviceMotionScreenBinding.inflate(
            inflater,
            container,
            false
        )

        // setup the app bar
        val appBar = AppBarFragment.newInstance(
            currentStep = currentStep,
            totalSteps = ProjectConfig.evaluations.size,
            listener = this
        )

        // setup the page description
        val pageDescription = PageDescriptionFragment.newInstance(
            intro = getString(R.string.pandas_grading_common_lets_evaluate),
            title = getString(R.string.pandas_grading_device_motion_page_evaluate_title),
            description = getString(R.string.pandas_grading_device_motion_page_evaluate_description)
        )

        // apply fragments to the view
        val transaction = childFragmentManager.beginTransaction()
        // replace rather than add, so a recreated view puts one fresh app bar and description in
        // each container instead of stacking copies.
        transaction.apply {
            replace(R.id.app_bar_container, appBar)
            replace(R.id.page_intro_container, pageDescription)
            commit()
        }

        // setup the skip dialog
        skipDialog = DialogWarning.newInstance(
            title = getString(R.string.pandas_grading_device_motion_page_skip_modal_title),
            listener = this,
            tag = SKIP_DIALOG_TAG
        )
        // setup the exit dialog
        exitDialog = DialogWarningWithEmoji.newInstance(
            emoji = getString(R.string.pandas_grading_common_exit_evaluation_modal_emoji),
            title = getString(R.string.pandas_grading_common_exit_evaluation_modal_title),
            description = getString(R.string.pandas_grading_common_evaluation_warning),
            firstButtonText = getString(R.string.pandas_grading_common_resume_evaluation),
            secondButtonText = getString(R.string.pandas_grading_common_exit_evaluation),
            listener = this,
            tag = EXIT_DIALOG_TAG
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set button theme
        ThemingUtils.applyThemeOnContainedButton(binding.primaryButton)

        // click listener
        binding.primaryButton.setOnClickListener { onPrimaryButtonClicked() }
        binding.secondaryButton.setOnClickListener { onSecondaryButtonClicked() }
    }

    override fun onDestroyView() {
        // Detaches the click lambdas once the view is torn down, since the binding outlives the
        // view until the next onCreateView.
        binding.primaryButton.setOnClickListener(null)
        binding.secondaryButton.setOnClickListener(null)
        super.onDestroyView()
    }


    /**--- METHODS ---**/

    private fun onPrimaryButtonClicked() {
        // The test screen is reached by destination id, so it must be part of the current
        // navigation graph.
        findNavController().navigate(R.id.evaluationDeviceMotionTestFragment)
    }

    private fun onSecondaryButtonClicked() {
        // Showing a DialogFragment instance that is already added throws, so a fast double tap
        // would crash without this check.
        if (!skipDialog.isAdded) {
            skipDialog.show(childFragmentManager, SKIP_DIALOG_TAG)
        }
    }


    /**--- TOP APP BAR CALLBACKS ---**/

    override fun onClickAppBarRightButton() {
        if (!exitDialog.isAdded) {
            exitDialog.show(childFragmentManager, EXIT_DIALOG_TAG)
        }
    }


    /**--- DIALOG CALL-BACKS ---**/

    override fun onDialogSecondButtonClick(dialog: DialogFragment) {
        // The skip is stored as a failure before leaving, and navigateToNextScreen uses
        // evaluationName to pick the screen that follows this one.
        evaluationVM.submitEvaluationResult(evaluationName, EvaluationViewModel.EvaluationStatus.FAIL_SKIP)
        dialog.dismiss()

        // navigate to the next screen
        NavigationManager.navigateToNextScreen(findNavController(), evaluationName)
    }

    /**
     * Leaving submits no result for this evaluation; it only dismisses the dialog and unwinds the
     * back stack to home.
     */
    override fun onDialogWithEmojiSecondButtonClick(dialog: DialogFragment) {
        dialog.dismiss()

        // back to home
        NavigationManager.popBackUntilHome(findNavController())
    }

}
