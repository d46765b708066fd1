/*
 * Shows the intro page for the back-condition step of the final-offer evaluation and offers start,
 * skip and exit actions. onCreateView inflates the binding, places an app bar and a page
 * description as child fragments, and builds both warning dialogs ahead of time. The click
 * handlers in onViewCreated and the app bar callback then show those dialogs. Starting goes to the
 * camera permission screen with a redirect target, confirming a skip records the step as skipped
 * and moves on, and confirming exit returns toward home.
 */
package io.pandas.grading.evaluation.ui.back_condition_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import io.pandas.grading.R
import io.pandas.grading.config.FinalOfferEvaluationNames
import io.pandas.grading.config.finalOfferEvaluations
import io.pandas.grading.core.managers.NavigationManager
import io.pandas.grading.databinding.PandasGradingEvaluationBackConditionScreenBinding
import io.pandas.grading.evaluation.data_access.evaluation_view_model.EvaluationViewModel
import io.pandas.grading.ui.app_bar.AppBarFragment
import io.pandas.grading.ui.dialog.DialogWarning
import io.pandas.grading.ui.dialog.DialogWarningWithEmoji
import io.pandas.grading.ui.page_description.PageDescriptionFragment
import io.pandas.grading.utils.ThemingUtils

class EvaluationBackConditionScreenFragment : Fragment(), AppBarFragment.AppBarListener,
    DialogWarning.DialogWarningListener, DialogWarningWithEmoji.DialogWarningWithEmojiListener {

    private val evaluationName = FinalOfferEvaluationNames.BACK_CONDITION
    /**
     * One-based step number for the app bar: if BACK_CONDITION sits at index 2 of the list, the
     * step is 3; if it is absent, indexOf gives -1 and the step is 0.
     */
    private val currentStep: Int = finalOfferEvaluations.indexOf(evaluationName) + 1
    /**
     * Each tag is used twice, passed into the dialog's newInstance and used as the FragmentManager
     * tag when the dialog is shown.
     */
    private val SKIP_DIALOG_TAG = "Skip Dialog"
    private val EXIT_DIALOG_TAG = "Exit Dialog"


    private lateinit var binding: PandasGradingEvaluationBackConditionScreenBinding
    /**
     * Scoped to the activity, so every evaluation screen in it shares the same results.
     */
    private val evaluationVM: EvaluationViewModel by activityViewModels()
    private lateinit var skipDialog: DialogWarning
    private lateinit var exitDialog: DialogWarningWithEmoji

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PandasGradingEvaluationBackConditionScreenBinding.inflate(inflater, container, false)

        // Dynamically add the AppBarFragment and PageDescriptionFragment
        val appBarFragment = AppBarFragment.newInstance(
            currentStep = currentStep,
            totalSteps = finalOfferEvaluations.size,
            listener = this
        )

        val pageDescriptionFragment = PageDescriptionFragment.newInstance(
            getString(R.string.pandas_grading_common_lets_evaluate),
            getString(R.string.pandas_grading_back_condition_page_title),
            getString(R.string.pandas_grading_back_condition_page_description)
        )

        // Perform the fragment transactions
        childFragmentManager.beginTransaction().apply {
            // replace instead of add, so a recreated view puts one child in each container rather
            // than stacking copies.
            replace(R.id.app_bar_container, appBarFragment)
            replace(R.id.page_intro_container, pageDescriptionFragment)
            commit()
        }

        // Initialise the dialogs to be shown on request.
        skipDialog = DialogWarning.newInstance(
            title = getString(R.string.pandas_grading_back_camera_page_skip_modal_title),
            listener = this,
            tag = SKIP_DIALOG_TAG
        )
        // Both dialogs are rebuilt on each onCreateView; the lateinit fields must be set here
        // before any click or app bar callback uses them.
        exitDialog = DialogWarningWithEmoji.newInstance(
            emoji = getString(R.string.pandas_grading_common_exit_evaluation_modal_emoji),
            title = getString(R.string.pandas_grading_common_exit_evaluation_modal_title) ,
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

        ThemingUtils.applyThemeOnContainedButton(binding.primaryButton)

        binding.primaryButton.setOnClickListener{ onPrimaryButtonClicked() }
        binding.secondaryButton.setOnClickListener { onSecondaryButtonClicked() }
    }

    override fun onDestroyView() {
        // Listeners are dropped so the discarded view holds no lambdas that capture this fragment.
        binding.primaryButton.setOnClickListener(null)
        binding.secondaryButton.setOnClickListener(null)
        super.onDestroyView()
    }

    private fun onPrimaryButtonClicked(){
        // Navigate to camera permission screen to perform back condition test
        // Pass the backConditionTest fragment to redirectTo so user comes back backConditionTest fragment after successful permission.
        val redirectTo = Bundle()
        // The destination id goes under the key "redirectTo", so the receiving screen must read
        // that same key.
        redirectTo.putInt("redirectTo", R.id.evaluationBackConditionTestFragment)
        findNavController().navigate(
            R.id.evaluationCameraPermissionScreenFragment,
            redirectTo
        )
    }
    private fun onSecondaryButtonClicked(){
        // Showing a DialogFragment instance that is already added throws IllegalStateException, so
        // quick repeat taps are ignored.
        if(!skipDialog.isAdded){
            skipDialog.show(childFragmentManager, SKIP_DIALOG_TAG)
        }
    }
    override fun onClickAppBarRightButton() {
        if(!exitDialog.isAdded){
            exitDialog.show(childFragmentManager,EXIT_DIALOG_TAG)
        }
    }

    /**
     * Reached from skipDialog's confirm button. It records FAIL_SKIP, clears any stored
     * back-condition result and dismisses before leaving, so the dialog does not outlive the
     * navigation.
     */
    override fun onDialogSecondButtonClick(dialog: DialogFragment) {
        evaluationVM.submitEvaluationResult(evaluationName, EvaluationViewModel.EvaluationStatus.FAIL_SKIP)
        val result = evaluationVM.finalOfferEvaluationResults.value
        // This changes the current LiveData value in place without posting a new value; if the
        // value is null, nothing is cleared.
        result?.backConditionResult = null

        dialog.dismiss()
        NavigationManager.navigateToNextScreen(findNavController(), evaluationName)
    }

    /**
     * Second button is the exit choice; the resume button needs no handling here.
     */
    override fun onDialogWithEmojiSecondButtonClick(dialog: DialogFragment) {
        dialog.dismiss()
        NavigationManager.popBackUntilHome(findNavController())
    }

}
