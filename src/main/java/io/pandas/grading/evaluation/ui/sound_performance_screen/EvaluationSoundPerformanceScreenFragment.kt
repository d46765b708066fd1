/*
 * Introduces the sound performance evaluation with a step-counting app bar and a description, then
 * offers three paths: start the test, skip it, or leave the whole evaluation. Starting opens the
 * microphone permission screen and passes the test screen's id under "redirectTo". Skipping goes
 * through a warning dialog whose second button records FAIL_SKIP in the shared EvaluationViewModel
 * and then moves on via NavigationManager. The exit dialog's second button pops back to home
 * without recording anything. Both dialogs are created in onCreateView, and the button handlers
 * set up in onViewCreated expect them to already exist.
 */
package io.pandas.grading.evaluation.ui.sound_performance_screen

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
import io.pandas.grading.databinding.PandasGradingEvaluationSoundPerformanceScreenBinding
import io.pandas.grading.evaluation.data_access.evaluation_view_model.EvaluationViewModel
import io.pandas.grading.ui.app_bar.AppBarFragment
import io.pandas.grading.ui.dialog.DialogWarning
import io.pandas.grading.ui.dialog.DialogWarningWithEmoji
import io.pandas.grading.ui.page_description.PageDescriptionFragment
import io.pandas.grading.utils.ThemingUtils

class EvaluationSoundPerformanceScreenFragment :
    Fragment(),
    AppBarFragment.AppBarListener,
    DialogWarning.DialogWarningListener,
    DialogWarningWithEmoji.DialogWarningWithEmojiListener {
    private lateinit var binding: PandasGradingEvaluationSoundPerformanceScreenBinding
    /**
     * Scoped to the activity, so the result submitted on skip lives in the same view model
     * instance other evaluation fragments of that activity use.
     */
    private val evaluationVM: EvaluationViewModel by activityViewModels()

    private lateinit var skipDialog: DialogWarning
    private lateinit var exitDialog: DialogWarningWithEmoji
    private val SKIP_DIALOG_TAG = "Skip Dialog"
    private val EXIT_DIALOG_TAG = "Exit Dialog"

    private val evaluationName = ConfigEvaluationNames.SOUND_PERFORMANCE
    /**
     * Turns the zero-based list index into a 1-based step number; for example, if
     * SOUND_PERFORMANCE is third in ProjectConfig.evaluations, index 2 gives step 3. If the name
     * is absent, indexOf returns -1 and the step becomes 0.
     */
    private val currentStep = ProjectConfig.evaluations.indexOf(evaluationName) + 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        binding =
            PandasGradingEvaluationSoundPerformanceScreenBinding.inflate(
                inflater,
                container,
                false,
            )

        val appBarFragment =
            AppBarFragment.newInstance(
                currentStep = currentStep,
                totalSteps = ProjectConfig.evaluations.size,
                listener = this,
            )
        val pageDescriptionFragment =
            PageDescriptionFragment.newInstance(
                intro = getString(R.string.pandas_grading_common_lets_evaluate),
                title =
                    getString(
                        R.string.pandas_grading_sound_performance_page_evaluate_title,
                    ),
                descriptionRes = R.string.pandas_grading_sound_performance_page_evaluate_description,
            )

        // Uses replace rather than add, so when the view is recreated, new child fragments take
        // the containers' places instead of piling up in them.
        childFragmentManager.beginTransaction().also { transaction ->
            transaction.replace(R.id.app_bar_container, appBarFragment)
            transaction.replace(R.id.page_intro_container, pageDescriptionFragment)
            transaction.commit()
        }

        // This fragment is passed as the listener, so the dialog's button presses come back to the
        // callbacks at the end of this class.
        skipDialog =
            DialogWarning.newInstance(
                title = getString(R.string.pandas_grading_sound_performance_page_skip_modal_title),
                listener = this,
                tag = SKIP_DIALOG_TAG,
            )

        exitDialog =
            DialogWarningWithEmoji.newInstance(
                emoji = getString(R.string.pandas_grading_common_exit_evaluation_modal_emoji),
                title = getString(R.string.pandas_grading_common_exit_evaluation_modal_title),
                description = getString(R.string.pandas_grading_common_evaluation_warning),
                firstButtonText = getString(R.string.pandas_grading_common_resume_evaluation),
                secondButtonText = getString(R.string.pandas_grading_common_exit_evaluation),
                listener = this,
                tag = EXIT_DIALOG_TAG,
            )

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        ThemingUtils.applyThemeOnContainedButton(binding.primaryButton)

        binding.primaryButton.setOnClickListener {
            onPrimaryButtonClicked()
        }
        binding.secondaryButton.setOnClickListener {
            onSecondaryButtonClicked()
        }
    }

    override fun onDestroyView() {
        // The listeners are cleared before super runs, so the views being torn down no longer hold
        // lambdas that call into this fragment.
        binding.primaryButton.setOnClickListener(null)
        binding.secondaryButton.setOnClickListener(null)
        super.onDestroyView()
    }

    private fun onPrimaryButtonClicked() {
        // Instead of going straight to the test, the test fragment's id goes along as an argument
        // to the permission screen.
        val bundle = Bundle()
        bundle.putInt(
            "redirectTo",
            R.id.evaluationSoundPerformanceTestFragment,
        )
        findNavController().navigate(
            R.id.evaluationMicrophonePermissionScreenFragment,
            bundle,
        )
    }

    private fun onSecondaryButtonClicked() {
        // The same DialogFragment instance is reused; isAdded stops a quick second tap from
        // showing it while it is still attached, which would make the FragmentManager throw.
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
        // The FAIL_SKIP result is recorded before navigation, so it is stored before
        // NavigationManager chooses the next screen for this evaluation.
        evaluationVM.submitEvaluationResult(
            evaluationName,
            EvaluationViewModel.EvaluationStatus.FAIL_SKIP,
        )

        dialog.dismiss()
        NavigationManager.navigateToNextScreen(findNavController(), evaluationName)
    }

    override fun onDialogWithEmojiSecondButtonClick(dialog: DialogFragment) {
        // The exit path records no result and leaves the evaluation flow by popping back to home.
        dialog.dismiss()
        NavigationManager.popBackUntilHome(findNavController())
    }
}
