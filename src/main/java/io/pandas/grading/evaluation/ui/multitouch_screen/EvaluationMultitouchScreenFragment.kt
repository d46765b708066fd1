/*
 * Shows the intro screen for the multitouch evaluation and routes the user from it to the test, a
 * skip or an exit. The app bar with step progress and the page description are placed as child
 * fragments, and both confirmation dialogs are built in onCreateView, so the click handlers depend
 * on that method having run first. Confirming a skip records a FAIL_SKIP result in the
 * activity-scoped view model and then moves to the next evaluation through NavigationManager.
 * Confirming an exit records nothing and pops back to home.
 */
package io.pandas.grading.evaluation.ui.multitouch_screen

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
import io.pandas.grading.databinding.PandasGradingEvaluationMultitouchScreenBinding
import io.pandas.grading.evaluation.data_access.evaluation_view_model.EvaluationViewModel
import io.pandas.grading.ui.app_bar.AppBarFragment
import io.pandas.grading.ui.dialog.DialogWarning
import io.pandas.grading.ui.dialog.DialogWarningWithEmoji
import io.pandas.grading.ui.page_description.PageDescriptionFragment
import io.pandas.grading.utils.ThemingUtils

class EvaluationMultitouchScreenFragment: Fragment(), AppBarFragment.AppBarListener, DialogWarning.DialogWarningListener, DialogWarningWithEmoji.DialogWarningWithEmojiListener {

    // region Properties
    // `val`s
    private val evaluationName = ConfigEvaluationNames.MULTITOUCH
    /**
     * The step is one-based: if MULTITOUCH sits at index 2 in the evaluation list, the app bar
     * shows step 3. If it is missing, indexOf gives -1 and the step becomes 0.
     */
    private val currentStep = ProjectConfig.evaluations.indexOf(evaluationName) + 1
    private val SKIP_DIALOG_TAG = "Skip Dialog"
    private val EXIT_DIALOG_TAG = "Exit Dialog"

    // `lateinit`s
    private lateinit var binding: PandasGradingEvaluationMultitouchScreenBinding
    /**
     * Because it is scoped to the activity, every evaluation fragment in the same activity shares
     * this instance, so a result submitted here outlives this fragment.
     */
    private val evaluationVM: EvaluationViewModel by activityViewModels()
    /**
     * A new instance of each dialog is created every time the view is recreated, and they are kept
     * so that the isAdded checks below test the same object that was shown.
     */
    private lateinit var skipDialog: DialogWarning
    private lateinit var exitDialog: DialogWarningWithEmoji
    // endregion

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment and Initialize the view binding
        binding = PandasGradingEvaluationMultitouchScreenBinding.inflate(inflater, container, false)

        // Set app bar
        val appBarFragment = AppBarFragment.newInstance(currentStep = currentStep, totalSteps = ProjectConfig.evaluations.size, listener = this)

        // Set page description
        val pageDescriptionFragment = PageDescriptionFragment
            .newInstance(getString(R.string.pandas_grading_common_lets_evaluate),
                getString(R.string.pandas_grading_multitouch_page_title),
                getString(R.string.pandas_grading_multitouch_page_description))

        // Put app bar and page description into containers
        childFragmentManager
            .beginTransaction()
            .replace(R.id.app_bar_container, appBarFragment)
            .replace(R.id.page_intro_container, pageDescriptionFragment)
            .commit()

        // Create dialogs
        skipDialog = DialogWarning
            .newInstance(
                title = getString(R.string.pandas_grading_multitouch_page_skip_modal_title),
                listener = this,
                tag = SKIP_DIALOG_TAG)

        // This fragment handles only the second button of each dialog; the skip dialog's second
        // button confirms the skip and this one's confirms the exit.
        exitDialog = DialogWarningWithEmoji
            .newInstance(emoji = getString(R.string.pandas_grading_common_exit_evaluation_modal_emoji), title = getString(R.string.pandas_grading_common_exit_evaluation_modal_title), description = getString(R.string.pandas_grading_common_evaluation_warning), firstButtonText = getString(R.string.pandas_grading_common_resume_evaluation), secondButtonText = getString(R.string.pandas_grading_common_exit_evaluation), listener = this, tag = EXIT_DIALOG_TAG)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ThemingUtils.applyThemeOnContainedButton(binding.primaryButton)

        // Set listeners for buttons.
        binding.primaryButton.setOnClickListener { onPrimaryButtonClicked() }
        binding.secondaryButton.setOnClickListener { onSecondaryButtonClicked() }
    }

    override fun onDestroyView() {
        // The listeners are cleared before super so the lambdas that capture this fragment are
        // released while the view is torn down.
        binding.primaryButton.setOnClickListener(null)
        binding.secondaryButton.setOnClickListener(null)
        super.onDestroyView()
    }

    private fun onPrimaryButtonClicked() {
        findNavController().navigate(R.id.evaluationMultitouchTestFragment)
    }

    private fun onSecondaryButtonClicked() {
        // Showing a DialogFragment that is already added throws, so a quick double tap must not
        // call show twice.
        if (!skipDialog.isAdded) {
            skipDialog.show(childFragmentManager, SKIP_DIALOG_TAG)
        }
    }

    override fun onClickAppBarRightButton() {
        if (!exitDialog.isAdded) {
            exitDialog.show(childFragmentManager, EXIT_DIALOG_TAG)
        }
    }

    /**
     * The FAIL_SKIP result is submitted before navigating so that it is recorded before this
     * screen is left.
     */
    override fun onDialogSecondButtonClick(dialog: DialogFragment) {
        // Submit fail evaluation result.
        evaluationVM.submitEvaluationResult(evaluationName, EvaluationViewModel.EvaluationStatus.FAIL_SKIP)

        dialog.dismiss()
        NavigationManager.navigateToNextScreen(findNavController(), evaluationName)
    }

    /**
     * Unlike the skip path, exiting submits no result and returns straight to home.
     */
    override fun onDialogWithEmojiSecondButtonClick(dialog: DialogFragment) {
        dialog.dismiss()
        NavigationManager.popBackUntilHome(findNavController())
    }
}
