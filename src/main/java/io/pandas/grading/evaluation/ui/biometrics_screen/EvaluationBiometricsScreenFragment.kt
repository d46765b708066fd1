/*
 * Runs one evaluation step in which the user must pass a system biometric prompt, then records the
 * outcome in the activity-scoped EvaluationViewModel and moves on. onCreateView builds the child
 * app bar and description fragments, four dialogs and the prompt. onViewCreated wires the three
 * buttons. From then on, the prompt's callback and the dialog listener methods drive the flow,
 * sharing the same prompt and dialog instances and telling dialogs apart by tag. Success, failure
 * and skip each submit a status before navigating, while leaving through the exit dialog pops back
 * home without submitting one.
 */
package io.pandas.grading.evaluation.ui.biometrics_screen

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import io.pandas.grading.R
import io.pandas.grading.config.ConfigEvaluationNames
import io.pandas.grading.config.ProjectConfig
import io.pandas.grading.core.managers.NavigationManager
import io.pandas.grading.databinding.PandasGradingEvaluationBiometricsScreenBinding
import io.pandas.grading.evaluation.data_access.evaluation_view_model.EvaluationViewModel
import io.pandas.grading.ui.app_bar.AppBarFragment
import io.pandas.grading.ui.dialog.DialogWarning
import io.pandas.grading.ui.dialog.DialogWarningWithEmoji
import io.pandas.grading.ui.dialog.DialogWithTextButton
import io.pandas.grading.ui.page_description.PageDescriptionFragment
import io.pandas.grading.utils.ThemingUtils

import java.util.concurrent.Executor

public class EvaluationBiometricsScreenFragment : Fragment(),
  AppBarFragment.AppBarListener,
  DialogWarning.DialogWarningListener,
  DialogWithTextButton.DialogWithTextButtonListener,
  DialogWarningWithEmoji.DialogWarningWithEmojiListener {

  internal val evaluationName = ConfigEvaluationNames.FACE_ID
  /**
   * This is the 1-based position of FACE_ID in the configured evaluation list, shown as the app
   * bar's step, so third in the list gives index 2 and step 3. If FACE_ID is absent, indexOf
   * returns -1 and the step becomes 0.
   */
  private val currentStep = ProjectConfig.evaluations.indexOf(evaluationName) + 1

  /**
   * The tag strings are passed both to newInstance and to show. onDialogFirstButtonClick routes on
   * dialog.tag, so the tags must stay distinct.
   */
  private val SKIP_DIALOG_TAG = "Skip Dialog"
  private val FAIL_DIALOG_TAG = "Fail Dialog"
  internal val INSTRUCTIONS_DIALOG_TAG = "Instructions Dialog"
  private val EXIT_DIALOG_TAG = "Exit Dialog"

  private lateinit var binding: PandasGradingEvaluationBiometricsScreenBinding
  private val evaluationVM: EvaluationViewModel by activityViewModels()

  private lateinit var skipDialog: DialogWarning
  private lateinit var failDialog: DialogWithTextButton
  internal lateinit var instructionsDialog: DialogWarning
  private lateinit var exitDialog: DialogWarningWithEmoji

  private lateinit var executor: Executor
  private lateinit var biometricPrompt: BiometricPrompt
  private lateinit var promptInfo: BiometricPrompt.PromptInfo

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = PandasGradingEvaluationBiometricsScreenBinding.inflate(inflater, container, false)

    // Set up the app bar.
    val appBarFragment = AppBarFragment.newInstance(
      currentStep = currentStep,
      totalSteps = ProjectConfig.evaluations.size,
      listener = this
    )

    // Set up the page description.
    val pageDescriptionFragment = PageDescriptionFragment.newInstance(
      intro = getString(R.string.pandas_grading_common_lets_evaluate),
      title = getString(R.string.pandas_grading_face_id_page_evaluate_title),
      descriptionRes = R.string.pandas_grading_face_id_page_evaluate_description,
    )

    // Using replace rather than add keeps a recreated view from stacking a second app bar or
    // description in the same container.
    childFragmentManager.beginTransaction().apply {
      replace(R.id.app_bar_container, appBarFragment)
      replace(R.id.page_intro_container, pageDescriptionFragment)
    }.commit()

    // Set up the dialogs.
    skipDialog = DialogWarning.newInstance(
      title = getString(R.string.pandas_grading_face_id_page_skip_modal_title),
      listener = this,
      tag = SKIP_DIALOG_TAG,
    )

    // The first button (Continue) records FAIL_TEST and advances. The second (Try again) reopens
    // the prompt. The description is left empty.
    failDialog = DialogWithTextButton.newInstance(
      iconResourceId = R.drawable.pandas_grading_evaluation_ic_biometrics_fail_modal,
      title = getString(R.string.pandas_grading_face_id_page_fail_modal_title),
      description = "",
      firstButtonText = getString(R.string.pandas_grading_common_continue),
      secondButtonText = getString(R.string.pandas_grading_common_try_again),
      tag = FAIL_DIALOG_TAG,
      listener = this,
    )

    instructionsDialog = DialogWarning.newInstance(
      iconResId = R.drawable.pandas_grading_ic_face_id_fingerprint,
      title = getString(R.string.pandas_grading_face_id_page_setup_modal_title),
      description = getString(R.string.pandas_grading_face_id_page_setup_modal_description),
      firstButtonText = getString(R.string.pandas_grading_face_id_page_setup_modal_button),
      listener = this,
      tag = INSTRUCTIONS_DIALOG_TAG,
    )

    exitDialog = DialogWarningWithEmoji.newInstance(
      emoji = getString(R.string.pandas_grading_common_exit_evaluation_modal_emoji),
      title = getString(R.string.pandas_grading_common_exit_evaluation_modal_title),
      description = getString(R.string.pandas_grading_common_evaluation_warning),
      firstButtonText = getString(R.string.pandas_grading_common_resume_evaluation),
      secondButtonText = getString(R.string.pandas_grading_common_exit_evaluation),
      listener = this,
      tag = EXIT_DIALOG_TAG,
    )

    // The prompt is built only when a context is available. Its callbacks run on the main
    // executor, so they can show dialogs and navigate directly.
    context?.let {
      executor = ContextCompat.getMainExecutor(it)
      biometricPrompt = BiometricPrompt(
        this,
        executor,
        object : BiometricPrompt.AuthenticationCallback() {
          override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            // Hardware, processing and vendor errors count as a failed test. Missing enrolled
            // biometrics or a missing device credential opens the instructions dialog, which leads
            // to security settings. Any other code, such as a lockout, only shows a toast with the
            // system's message.
            when (errorCode) {
              BiometricPrompt.ERROR_HW_UNAVAILABLE -> showFailDialog()
              BiometricPrompt.ERROR_UNABLE_TO_PROCESS -> showFailDialog()
              // Cancellations need no action.
              BiometricPrompt.ERROR_CANCELED,
              BiometricPrompt.ERROR_USER_CANCELED,
              BiometricPrompt.ERROR_NEGATIVE_BUTTON -> { }
              BiometricPrompt.ERROR_VENDOR -> showFailDialog()
              BiometricPrompt.ERROR_NO_BIOMETRICS -> instructionsDialog.show(childFragmentManager,
                INSTRUCTIONS_DIALOG_TAG)
              BiometricPrompt.ERROR_HW_NOT_PRESENT -> showFailDialog()
              BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> instructionsDialog.show(childFragmentManager, INSTRUCTIONS_DIALOG_TAG)
              else -> Toast.makeText(requireContext(), "Authentication error: $errString", Toast.LENGTH_SHORT).show()
            }
          }

          // The result is submitted before navigation, so the view model already holds SUCCESS
          // when the success screen opens.
          override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            evaluationVM.submitEvaluationResult(evaluationName, EvaluationViewModel.EvaluationStatus.SUCCESS)
            navigateToSuccess()
          }

          // This fires when a biometric is read but not recognised while the prompt stays open.
          // showFailDialog closes the prompt so the dialog is not hidden behind it.
          override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            showFailDialog()
          }
        })
    }

    // BIOMETRIC_WEAK accepts any weak-or-stronger biometric without a device credential fallback,
    // and that setup requires negative button text. Pressing that button arrives as
    // ERROR_NEGATIVE_BUTTON, which is ignored above.
    promptInfo = BiometricPrompt.PromptInfo.Builder()
      .setTitle(getString(R.string.pandas_grading_face_id_page_check_face_id))
      .setAllowedAuthenticators(BIOMETRIC_WEAK)
      .setNegativeButtonText(getString(R.string.pandas_grading_common_cancel))
      .build()

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Themer
    ThemingUtils.applyThemeOnContainedButton(binding.primaryButton)
    ThemingUtils.applyThemeOnOutlinedButton(binding.secondaryButton)


    // The primary button starts authentication, the secondary button shows setup instructions and
    // the tertiary button offers to skip.
    binding.primaryButton.setOnClickListener { onPrimaryButtonClicked() }
    binding.secondaryButton.setOnClickListener { onSecondaryButtonClicked() }
    binding.tertiaryButton.setOnClickListener { onTertiaryButtonClicked() }
  }

  override fun onDestroyView() {
    // Clearing the listeners stops the destroyed view's buttons from keeping lambdas that point
    // back at this fragment.
    binding.primaryButton.setOnClickListener(null)
    binding.secondaryButton.setOnClickListener(null)
    binding.tertiaryButton.setOnClickListener(null)
    super.onDestroyView()
  }

  internal fun showFailDialog() {
    // The open prompt is cancelled before the dialog appears. If a cancellation error follows, it
    // lands in the no-action branch and does not raise a second dialog.
    biometricPrompt.cancelAuthentication()
    failDialog.show(childFragmentManager, FAIL_DIALOG_TAG)
  }

  private fun onPrimaryButtonClicked() {
    biometricPrompt.authenticate(promptInfo)
  }

  private fun onSecondaryButtonClicked() {
    // Showing a DialogFragment instance that is already added throws, so a double tap must not
    // call show again.
    if (!instructionsDialog.isAdded) {
      instructionsDialog.show(childFragmentManager, INSTRUCTIONS_DIALOG_TAG)
    }
  }

  private fun onTertiaryButtonClicked() {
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
   * Only the skip and instructions dialogs are handled here. The skip case defers to the listener
   * interface's own implementation, while the instructions case dismisses and opens the system
   * security settings so the user can enrol a biometric. Other tags do nothing.
   */
  override fun onDialogFirstButtonClick(dialog: DialogFragment) {
    when (dialog.tag) {
      SKIP_DIALOG_TAG -> super.onDialogFirstButtonClick(dialog)
      INSTRUCTIONS_DIALOG_TAG -> {
        dialog.dismiss()
        startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
      }
    }
  }

  internal fun navigateToSuccess() {
    val bundle = Bundle().apply {
      putString("emoji", getString(R.string.pandas_grading_success_emoji_face_id))
      putString("message", getString(R.string.pandas_grading_success_message_face_id))
      // The success screen receives the name of the evaluation that follows FACE_ID, so it knows
      // where to continue.
      putSerializable("redirectToEvaluation", NavigationManager.getNextEvaluationName(evaluationName))
    }
    findNavController().navigate(R.id.evaluationSuccessScreenFragment, bundle)
  }

  /**
   * The dialog's tag is not checked, so the second button of any DialogWarning records FAIL_SKIP
   * and advances to the next evaluation.
   */
  override fun onDialogSecondButtonClick(dialog: DialogFragment) {
    dialog.dismiss()
    evaluationVM.submitEvaluationResult(evaluationName, EvaluationViewModel.EvaluationStatus.FAIL_SKIP)
    NavigationManager.navigateToNextScreen(findNavController(), evaluationName)
  }

  /**
   * Only the exit dialog reaches this method. It returns to home without submitting any status for
   * this evaluation.
   */
  override fun onDialogWithEmojiSecondButtonClick(dialog: DialogFragment) {
    dialog.dismiss()
    NavigationManager.popBackUntilHome(findNavController())
  }

  /**
   * The fail dialog's Continue records a failed test rather than a skip, then advances the same
   * way as skipping.
   */
  override fun onDialogWithTextButtonFirstButtonClick(dialog: DialogFragment) {
    dialog.dismiss()
    evaluationVM.submitEvaluationResult(evaluationName, EvaluationViewModel.EvaluationStatus.FAIL_TEST)
    NavigationManager.navigateToNextScreen(findNavController(), evaluationName)
  }

  /**
   * Try again reuses the same promptInfo, so the prompt's title, authenticators and cancel button
   * stay as built in onCreateView.
   */
  override fun onDialogWithTextButtonSecondButtonClick(dialog: DialogFragment) {
    dialog.dismiss()
    biometricPrompt.authenticate(promptInfo)
  }
}
