/*
 * Shows the intro screen for the digitizer evaluation step and sends the user onward: start the
 * test, skip it, or leave the evaluation flow. onCreateView inflates the layout, puts an app bar
 * with a step counter and a page description into child containers, and builds both warning
 * dialogs ahead of time. onViewCreated then wires the two buttons. The fragment is the listener
 * for the app bar and both dialogs, so skip and exit confirmations come back into its callbacks,
 * which record results on the activity-scoped view model and navigate.
 */
package io.pandas.grading.evaluation.ui.digitizer_screen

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
import io.pandas.grading.databinding.PandasGradingEvaluationDigitizerScreenBinding
import io.pandas.grading.evaluation.data_access.evaluation_view_model.EvaluationViewModel
import io.pandas.grading.ui.app_bar.AppBarFragment
import io.pandas.grading.ui.dialog.DialogWarning
import io.pandas.grading.ui.dialog.DialogWarningWithEmoji
import io.pandas.grading.ui.page_description.PageDescriptionFragment
import io.pandas.grading.utils.ThemingUtils

class EvaluationDigitizerScreenFragment : Fragment(),
    AppBarFragment.AppBarListener,
    DialogWarning.DialogWarningListener,
    DialogWarningWithEmoji.DialogWarningWithEmojiListener {
    /*-----------------------------------------------------------------------------------------------------------------------------------
     ATTRIBUTES
     -----------------------------------------------------------------------------------------------------------------------------------*/
    // region Attributes
    private val evaluationName = ConfigEvaluationNames.DIGITIZER
    /**
     * indexOf returns a zero-based position, so adding one gives the one-based step the app bar
     * shows; for example, DIGITIZER at index 2 appears as step 3. If the name is not in the list,
     * indexOf returns -1 and the step becomes 0.
     */
    private val currentStep: Int = ProjectConfig.evaluations.indexOf(evaluationName) + 1
    private val SKIP_DIALOG_TAG = "Skip Dialog"
    private val EXIT_DIALOG_TAG = "Exit Dialog"

    private lateinit var binding: PandasGradingEvaluationDigitizerScreenBinding

    /**
     * activityViewModels gives every fragment of the host activity the same EvaluationViewModel,
     * so a result submitted here can be read by later screens.
     */
    private val evaluationVM: EvaluationViewModel by activityViewModels()

    /**
     * Both dialogs are assigned in onCreateView, and the button listeners that open them are only
     * set in onViewCreated, which runs afterwards, so the handlers never read them unset.
     */
    private lateinit var skipDialog: DialogWarning
    private lateinit var exitDialog: DialogWarningWithEmoji
    // endregion

    /*-----------------------------------------------------------------------------------------------------------------------------------
    LIFECYCLE
    -----------------------------------------------------------------------------------------------------------------------------------*/
    // region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        binding = PandasGradingEvaluationDigitizerScreenBinding.inflate(inflater, container, false)

        // bind app bar
        val appBarFragment: AppBarFragment = AppBarFragment.newInstance(
            currentStep = currentStep,
            totalSteps = ProjectConfig.evaluations.size,
            listener = this
        )

        // bind page intro
        val pageDescriptionFragment: PageDescriptionFragment = PageDescriptionFragment.newInstance(
            getString(R.string.pandas_grading_common_lets_evaluate),
            getString(R.string.pandas_grading_digitizer_page_evaluate_title),
            getString(R.string.pandas_grading_digitizer_page_evaluate_description)
        )

        // apply fragments
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // replace clears whatever fragment is already in each container before inserting this
        // one, so a recreated view never stacks a second app bar or page intro.
        fragmentTransaction.replace(R.id.app_bar_container, appBarFragment)
        // Both replacements run in one transaction and are committed together, so the app bar and
        // page intro appear as one change.
        fragmentTransaction.replace(R.id.page_intro_container, pageDescriptionFragment)
        fragmentTransaction.commit()

        // configure skip dialog
        val skipDialogTitle = getString(R.string.pandas_grading_digitizer_page_skip_modal_title)
        skipDialog = DialogWarning.newInstance(
            title = skipDialogTitle,
            listener = this,
            tag = SKIP_DIALOG_TAG
        )

        // configure exit dialog
        val dialogEmoji = getString(R.string.pandas_grading_common_exit_evaluation_modal_emoji)
        val dialogTitle = getString(R.string.pandas_grading_common_exit_evaluation_modal_title)
        val dialogMessage = getString(R.string.pandas_grading_common_evaluation_warning)
        val primaryText = getString(R.string.pandas_grading_common_resume_evaluation)
        val secondaryText = getString(R.string.pandas_grading_common_exit_evaluation)
        exitDialog = DialogWarningWithEmoji.newInstance(
            dialogEmoji,
            dialogTitle,
            dialogMessage,
            primaryText,
            secondaryText,
            this,
            EXIT_DIALOG_TAG
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The theme is applied to the primary button only; the secondary button keeps its layout
        // styling.
        ThemingUtils.applyThemeOnContainedButton(binding.primaryButton)
        binding.primaryButton.setOnClickListener { onPrimaryButtonClicked() }
        binding.secondaryButton.setOnClickListener { onSecondaryButtonClicked() }
    }

    override fun onDestroyView() {
        // The binding field still points at the old views after the view is destroyed, so the
        // listeners are cleared first to drop the lambdas that capture this fragment.
        binding.primaryButton.setOnClickListener(null)
        binding.secondaryButton.setOnClickListener(null)
        super.onDestroyView()
    }
    // endregion

    /*-----------------------------------------------------------------------------------------------------------------------------------
    METHODS
    -----------------------------------------------------------------------------------------------------------------------------------*/
    // region Methods
    private fun onPrimaryButtonClicked() {
        // Opens the test destination directly by id and submits no result here; the result is
        // handled on later screens.
        findNavController().navigate(R.id.evaluationDigitizerTestFragment)
    }

    private fun onSecondaryButtonClicked() {
        // Each dialog is a single instance reused across taps, and showing a DialogFragment that
        // is already added throws. This check makes a quick double tap show it only once.
        if (!skipDialog.isAdded) {
            skipDialog.show(childFragmentManager, SKIP_DIALOG_TAG)
        }
    }

    override fun onClickAppBarRightButton() {
        if (!exitDialog.isAdded) {
            exitDialog.show(childFragmentManager, EXIT_DIALOG_TAG)
        }
    }
    // endregion

    /*-----------------------------------------------------------------------------------------------------------------------------------
    CALLBACKS
    -----------------------------------------------------------------------------------------------------------------------------------*/

    override fun onDialogSecondButtonClick(dialog: DialogFragment) {
        // The skip is stored as FAIL_SKIP before navigating, so the next screen already sees this
        // step's result.
        evaluationVM.submitEvaluationResult(evaluationName, EvaluationViewModel.EvaluationStatus.FAIL_SKIP)
        dialog.dismiss()
        // NavigationManager receives evaluationName to pick the destination after this step.
        NavigationManager.navigateToNextScreen(findNavController(), evaluationName)
    }

    /**
     * Exiting records no result. The dialog is dismissed from the child manager first, and then
     * the back stack is popped until home.
     */
    override fun onDialogWithEmojiSecondButtonClick(dialog: DialogFragment) {
        dialog.dismiss()
        NavigationManager.popBackUntilHome(findNavController())
    }
}
