/*
 * Shows the intro screen for the front camera evaluation step. It places an app bar with step
 * progress and a page description into child containers, and gives two choices: start the test or
 * skip it. Starting goes through the camera permission screen. A confirmed skip stores a FAIL_SKIP
 * result in the activity-scoped view model and then moves on through NavigationManager. The app
 * bar's right button opens an exit dialog; confirming it pops back to home.
 */
package io.pandas.grading.evaluation.ui.front_camera_screen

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
import io.pandas.grading.databinding.PandasGradingEvaluationFrontCameraScreenBinding
import io.pandas.grading.evaluation.data_access.evaluation_view_model.EvaluationViewModel
import io.pandas.grading.ui.app_bar.AppBarFragment
import io.pandas.grading.ui.dialog.DialogWarning
import io.pandas.grading.ui.dialog.DialogWarningWithEmoji
import io.pandas.grading.ui.page_description.PageDescriptionFragment
import io.pandas.grading.utils.ThemingUtils

class EvaluationFrontCameraScreenFragment : Fragment(),
    AppBarFragment.AppBarListener,
    DialogWarning.DialogWarningListener,
    DialogWarningWithEmoji.DialogWarningWithEmojiListener {
    private val evaluationName: ConfigEvaluationNames = ConfigEvaluationNames.FRONT_CAMERA
    /**
     * indexOf returns -1 when FRONT_CAMERA is not configured, which makes this 0. For example,
     * index 2 gives step 3 of evaluations.size.
     */
    private val currentStep = ProjectConfig.evaluations.indexOf(evaluationName) + 1
    private val SKIP_DIALOG_TAG = "Skip Dialog"
    private val EXIT_DIALOG_TAG = "Exit Dialog"

    private lateinit var binding: PandasGradingEvaluationFrontCameraScreenBinding
    /**
     * Scoped to the activity, so every evaluation fragment in that activity shares this instance
     * and its submitted results.
     */
    private val evaluationVM: EvaluationViewModel by activityViewModels()
    private lateinit var skipDialog: DialogWarning
    private lateinit var exitDialog: DialogWarningWithEmoji

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            PandasGradingEvaluationFrontCameraScreenBinding.inflate(inflater, container, false)
        val appBarFragment = AppBarFragment.newInstance(
            currentStep = currentStep,
            totalSteps = ProjectConfig.evaluations.size,
            listener = this
        )
        val pageDescriptionFragment = PageDescriptionFragment.newInstance(
            getString(R.string.pandas_grading_common_lets_evaluate),
            getString(R.string.pandas_grading_front_camera_page_evaluate_title),
            getString(R.string.pandas_grading_front_camera_page_evaluate_description_store)
        )
        // replace, not add, so a recreated view does not stack duplicate child fragments in the
        // two containers.
        childFragmentManager.beginTransaction().run {
            replace(R.id.app_bar_container, appBarFragment)
            replace(R.id.page_intro_container, pageDescriptionFragment)
            commit()
        }

        // Both dialogs are built here, before onViewCreated attaches the listeners that show them.
        skipDialog = DialogWarning.newInstance(
            title = getString(R.string.pandas_grading_front_camera_page_skip_modal_title),
            listener = this,
            tag = SKIP_DIALOG_TAG
        )

        exitDialog = DialogWarningWithEmoji.newInstance(
            getString(R.string.pandas_grading_common_exit_evaluation_modal_emoji),
            getString(R.string.pandas_grading_common_exit_evaluation_modal_title),
            getString(R.string.pandas_grading_common_evaluation_warning),
            getString(R.string.pandas_grading_common_resume_evaluation),
            getString(R.string.pandas_grading_common_exit_evaluation),
            this, EXIT_DIALOG_TAG
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThemingUtils.applyThemeOnContainedButton(binding.primaryButton)
        binding.primaryButton.setOnClickListener { onPrimaryButtonClicked() }
        binding.secondaryButton.setOnClickListener { onSecondaryButtonClicked() }
    }

    override fun onDestroyView() {
        // Clearing the listeners stops clicks from reaching a fragment whose view is being torn
        // down.
        binding.primaryButton.setOnClickListener(null)
        binding.secondaryButton.setOnClickListener(null)
        super.onDestroyView()
    }

    // Goes through the camera permission screen, which then redirects to the front camera test.
    private fun onPrimaryButtonClicked() {
        val bundle = Bundle().apply {
            // The key name is the contract with the permission screen, so changing it on either
            // side breaks the redirect.
            this.putInt("redirectTo", R.id.evaluationFrontCameraTestFragment)
        }
        findNavController().navigate(R.id.evaluationCameraPermissionScreenFragment, bundle)
    }

    private fun onSecondaryButtonClicked() {
        // isAdded guards against a fast double tap, because showing an already added
        // DialogFragment instance throws.
        if (!skipDialog.isAdded)
            skipDialog.show(childFragmentManager, SKIP_DIALOG_TAG)
    }

    override fun onClickAppBarRightButton() {
        if (!exitDialog.isAdded)
            exitDialog.show(childFragmentManager, EXIT_DIALOG_TAG)
    }

    /**
     * Confirming the skip stores the result before navigating, so it is in the shared view model
     * whatever screen comes next.
     */
    override fun onDialogSecondButtonClick(dialog: DialogFragment) {
        evaluationVM.submitEvaluationResult(evaluationName, EvaluationViewModel.EvaluationStatus.FAIL_SKIP)
        dialog.dismiss()
        NavigationManager.navigateToNextScreen(findNavController(), evaluationName)
    }

    /**
     * Leaves without recording any result for this step and pops the back stack to home.
     */
    override fun onDialogWithEmojiSecondButtonClick(dialog: DialogFragment) {
        dialog.dismiss()
        NavigationManager.popBackUntilHome(findNavController())
    }
}
