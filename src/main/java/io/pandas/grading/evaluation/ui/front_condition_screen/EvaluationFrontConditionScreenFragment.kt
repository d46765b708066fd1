/*
 * Shows the introduction page for the front condition evaluation and sends the user on from it.
 * When the view is created, it fills two child containers: one with an app bar showing step
 * progress, one with a page description. It also builds a skip dialog and an exit dialog, which
 * report back through the listener interfaces this class implements. The primary button goes to
 * the camera permission screen and tells it to continue to the front condition test, and the
 * secondary button opens the skip dialog. Confirming a skip records a failed result in the
 * activity-scoped EvaluationViewModel before moving to the next evaluation, while confirming exit
 * pops back to home.
 */
package io.pandas.grading.evaluation.ui.front_condition_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import io.pandas.grading.R
import io.pandas.grading.config.FinalOfferEvaluationNames
import io.pandas.grading.config.finalOfferEvaluations
import io.pandas.grading.core.managers.NavigationManager
import io.pandas.grading.databinding.PandasGradingEvaluationFrontConditionScreenBinding
import io.pandas.grading.evaluation.data_access.evaluation_view_model.EvaluationViewModel
import io.pandas.grading.ui.app_bar.AppBarFragment
import io.pandas.grading.ui.dialog.DialogWarning
import io.pandas.grading.ui.dialog.DialogWarningWithEmoji
import io.pandas.grading.ui.page_description.PageDescriptionFragment
import io.pandas.grading.utils.ThemingUtils

class EvaluationFrontConditionScreenFragment:
    Fragment(),
    AppBarFragment.AppBarListener,
    DialogWarning.DialogWarningListener,
    DialogWarningWithEmoji.DialogWarningWithEmojiListener {

    private val evaluationName = FinalOfferEvaluationNames.FRONT_CONDITION
    /**
     * The step number is one-based. If FRONT_CONDITION sits at index 2 of finalOfferEvaluations,
     * the app bar shows step 3 of finalOfferEvaluations.count(). If the name were absent, indexOf
     * gives -1 and the step would be 0.
     */
    private val currentStep = finalOfferEvaluations.indexOf(evaluationName) + 1
    private val SKIP_DIALOG_TAG = "Skip Dialog"
    private val EXIT_DIALOG_TAG = "Exit Dialog"

    private lateinit var binding:  PandasGradingEvaluationFrontConditionScreenBinding

    /**
     * activityViewModels shares one instance among the fragments of the hosting activity, so a
     * result submitted here outlives this fragment.
     */
    private val evaluationVM: EvaluationViewModel by activityViewModels()

    /**
     * Both dialogs are rebuilt on every onCreateView, and each one's tag is passed to both
     * newInstance and show.
     */
    private lateinit var skipDialog: DialogWarning
    private lateinit var exitDialog: DialogWarningWithEmoji

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =  PandasGradingEvaluationFrontConditionScreenBinding.inflate(inflater, container, false)

        val appBarFragment = AppBarFragment.newInstance(
            currentStep = currentStep,
            totalSteps = finalOfferEvaluations.count(),
            listener = this
        )
        val pageDescriptionFragment = PageDescriptionFragment.newInstance(
            intro = getString(R.string.pandas_grading_common_lets_evaluate),
            title = getString(R.string.pandas_grading_front_condition_page_title),
            description = getString(R.string.pandas_grading_front_condition_page_description)
        )
        // replace swaps out whatever fragment already sits in each container, so a recreated view
        // does not stack a second app bar or description.
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.app_bar_container, appBarFragment)
        transaction.replace(R.id.page_intro_container, pageDescriptionFragment)
        transaction.commit()

        skipDialog = DialogWarning.newInstance(
            title = getString(R.string.pandas_grading_front_camera_page_skip_modal_title),
            listener = this,
            tag = SKIP_DIALOG_TAG
        )

        exitDialog = DialogWarningWithEmoji.newInstance(
            emoji = getString(R.string.pandas_grading_common_exit_evaluation_modal_emoji),
            title = getString(R.string.pandas_grading_common_exit_evaluation_modal_title),
            description = getString(R.string.pandas_grading_common_evaluation_warning),
            firstButtonText =  getString(R.string.pandas_grading_common_resume_evaluation),
            secondButtonText =  getString(R.string.pandas_grading_common_exit_evaluation),
            listener = this,
            tag = EXIT_DIALOG_TAG,
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThemingUtils.applyThemeOnContainedButton(binding.primaryButton)
        binding.primaryButton.setOnClickListener {
            this.onPrimaryButtonClicked()
        }
        binding.secondaryButton.setOnClickListener {
            this.onSecondaryButtonClicked()
        }
    }

    override fun onDestroyView() {
        // Listeners are cleared before the view is torn down, so the buttons stop holding lambdas
        // that point back at this fragment.
        binding.primaryButton.setOnClickListener(null)
        binding.secondaryButton.setOnClickListener(null)
        super.onDestroyView()
    }

    private fun onPrimaryButtonClicked() {
        val bundle = Bundle().apply {
            // After the camera permission screen, continue to the front condition test
            putInt("redirectTo", R.id.evaluationFrontConditionTestFragment)
        }
        findNavController().navigate(R.id.evaluationCameraPermissionScreenFragment, bundle)
    }

    private fun onSecondaryButtonClicked() {
        // Showing a dialog fragment that is already added would throw, so repeated taps while it
        // is open are ignored.
        if (!skipDialog.isAdded) {
            skipDialog.show(childFragmentManager, SKIP_DIALOG_TAG)
        }
    }

    override fun onClickAppBarRightButton() {
        if (!exitDialog.isAdded) {
            exitDialog.show(childFragmentManager, EXIT_DIALOG_TAG)
        }
    }

    override fun onDialogSecondButtonClick(dialog: DialogFragment) {
        // Records the skip as FAIL_SKIP and then clears any front condition result held in the
        // current results. If finalOfferEvaluationResults has no value, the clearing step does
        // nothing. The dialog is dismissed before navigating onward.
        evaluationVM.submitEvaluationResult(evaluationName, EvaluationViewModel.EvaluationStatus.FAIL_SKIP)
        evaluationVM.finalOfferEvaluationResults.value?.frontConditionResult = null
        dialog.dismiss()
        NavigationManager.navigateToNextScreen(findNavController(), evaluationName)
    }

    /**
     * The exit dialog's second button confirms leaving: it dismisses the dialog and pops back to
     * home without recording any evaluation result.
     */
    override fun onDialogWithEmojiSecondButtonClick(dialog: DialogFragment) {
        dialog.dismiss()
        NavigationManager.popBackUntilHome(findNavController())
    }
}
