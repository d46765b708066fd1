/*
 * Shows the introduction screen for the back camera evaluation step. It hosts an app bar and a
 * page description as child fragments. The primary button sends the user to the camera permission
 * screen, with the back camera test as the next destination. The secondary button opens a skip
 * dialog, and the app bar's right button opens an exit dialog. Both dialogs are built in
 * onCreateView, so they exist before any click handler can reach these lateinit fields. Confirming
 * a skip records a result on the activity-wide view model and moves to the next evaluation screen.
 */
package io.pandas.grading.evaluation.ui.back_camera_screen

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
import io.pandas.grading.databinding.PandasGradingEvaluationBackCameraScreenBinding
import io.pandas.grading.evaluation.data_access.evaluation_view_model.EvaluationViewModel
import io.pandas.grading.ui.app_bar.AppBarFragment
import io.pandas.grading.ui.dialog.DialogWarning
import io.pandas.grading.ui.dialog.DialogWarningWithEmoji
import io.pandas.grading.ui.page_description.PageDescriptionFragment
import io.pandas.grading.utils.ThemingUtils

/**
 * EvaluationBackCameraScreenFragment when the evaluation process is in back camera step.
 */
class EvaluationBackCameraScreenFragment : Fragment(),
    AppBarFragment.AppBarListener,
    DialogWarning.DialogWarningListener,
    DialogWarningWithEmoji.DialogWarningWithEmojiListener {
    private val evaluationName =  ConfigEvaluationNames.BACK_CAMERA
    /**
     * One-based position of this step among the configured evaluations. If it is third in the
     * list, indexOf gives 2 and the step is 3. If BACK_CAMERA is absent, indexOf gives -1 and the
     * step is 0.
     */
    private val currentStep = ProjectConfig.evaluations.indexOf(evaluationName) + 1
    private val SKIP_DIALOG_TAG = "Skip Dialog"
    private val EXIT_DIALOG_TAG = "Exit Dialog"

    private lateinit var binding: PandasGradingEvaluationBackCameraScreenBinding
    /**
     * Scoped to the activity, so other evaluation fragments in that activity see the same results,
     * and a submitted result survives navigation away from this fragment.
     */
    private val evaluationVM: EvaluationViewModel by activityViewModels() // share among activity
    private lateinit var skipDialog: DialogWarning
    private lateinit var exitDialog: DialogWarningWithEmoji

    /**
     * Inflate the detail evaluation step description
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PandasGradingEvaluationBackCameraScreenBinding.inflate(inflater, container, false)

        // Passes the step number and the total number of evaluations to the app bar. With listener
        // = this, pressing the app bar's right button calls onClickAppBarRightButton.
        val appBarFragment = AppBarFragment.newInstance(AppBarFragment.Theme.LIGHT, null, canGoBack = true,
            canExit = true, currentStep, ProjectConfig.evaluations.size, listener = this)
        val pageDescriptionFragment = PageDescriptionFragment.newInstance(
            getString(R.string.pandas_grading_common_lets_evaluate),
            getString(R.string.pandas_grading_back_camera_page_evaluate_title),
            getString(R.string.pandas_grading_back_camera_page_evaluate_description_store),
        )

        // replace rather than add keeps each container to a single child when the view is
        // recreated, so nothing stacks on top of an earlier copy.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.app_bar_container, appBarFragment)
            replace(R.id.page_intro_container, pageDescriptionFragment)
            commit()
        }

        // Build the skip and exit dialogs
        skipDialog = DialogWarning.newInstance(
            title = getString(R.string.pandas_grading_back_camera_page_skip_modal_title),
            listener = this,
            tag = SKIP_DIALOG_TAG)

        val emoji = getString(R.string.pandas_grading_common_exit_evaluation_modal_emoji)
        val title = getString(R.string.pandas_grading_common_exit_evaluation_modal_title)
        val description = getString(R.string.pandas_grading_common_evaluation_warning)
        val buttonFirstLabelExit = getString(R.string.pandas_grading_common_resume_evaluation)
        val buttonSecondLabelExit = getString(R.string.pandas_grading_common_exit_evaluation)
        // Both dialogs are rebuilt with each new view. They are lateinit, so a click handler that
        // ran before onCreateView would throw.
        exitDialog = DialogWarningWithEmoji.newInstance(emoji, title, description,
            buttonFirstLabelExit, buttonSecondLabelExit, this, tag = EXIT_DIALOG_TAG)

        return binding.root
    }

    /**
     * Style the primary button and set button listeners
     * when the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThemingUtils.applyThemeOnContainedButton(binding.primaryButton)
        //Set Listener
        binding.primaryButton.setOnClickListener { onPrimaryButtonClicked() }
        binding.secondaryButton.setOnClickListener { onSecondaryButtonClicked() }
    }

    /**
     * Clear different listeners when view destroyed.
     */
    override fun onDestroyView() {
        // Clearing the click listeners when the view goes away stops the buttons from keeping
        // lambdas that point at this fragment.
        binding.primaryButton.setOnClickListener(null)
        binding.secondaryButton.setOnClickListener(null)
        super.onDestroyView()
    }

    private fun onPrimaryButtonClicked() {
        // pass next destination argument to check permission
        val bundle = Bundle().apply {
            putInt("redirectTo", R.id.evaluationBackCameraTestFragment)
        }
        findNavController().navigate(R.id.evaluationCameraPermissionScreenFragment, bundle)
    }
    private fun onSecondaryButtonClicked() {
        // show modal
        if (!skipDialog.isAdded) {
            skipDialog.show(childFragmentManager, SKIP_DIALOG_TAG)
        }
    }

    /**
     * Implements onClickAppBarRightButton of AppBarFragment.AppBarListener
     */
    override fun onClickAppBarRightButton() {
        // Same guard as the skip dialog, so repeated taps on the app bar's right button open only
        // one exit dialog.
        if (!exitDialog.isAdded) {
            exitDialog.show(childFragmentManager, EXIT_DIALOG_TAG)
        }
    }
    /**
     * Implements onDialogSecondButtonClick of DialogWarning.DialogWarningListener
     */
    override fun onDialogSecondButtonClick(dialog: DialogFragment) {
        // The FAIL_SKIP result is recorded before navigating, so it is already in the shared view
        // model when the next screen opens. NavigationManager uses evaluationName to pick the
        // screen that follows this step.
        evaluationVM.submitEvaluationResult(evaluationName, EvaluationViewModel.EvaluationStatus.FAIL_SKIP)
        dialog.dismiss()

        NavigationManager.navigateToNextScreen(findNavController(), evaluationName)
    }
    /**
     * Implements onDialogWithEmojiSecondButtonClick of DialogWarningWithEmoji.DialogWarningWithEmojiListener
     */
    override fun onDialogWithEmojiSecondButtonClick(dialog: DialogFragment) {
        // Confirming the exit records no result for this step and pops the back stack back to the
        // home screen.
        dialog.dismiss()
        NavigationManager.popBackUntilHome(findNavController())
    }
}
