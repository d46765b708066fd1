/*
 * Runs the step where the user submits the collected assessments and then opens the phone dialer.
 * A button click disables the button and starts a coroutine in lifecycleScope that builds the
 * request body from the activity-scoped EvaluationViewModel, posts it through
 * PlatformPandasService and logs both the request and the response. On an error response, or a
 * response whose success flag is false, a warning dialog is shown and closes itself after a delay.
 * When the call returns ApiResponse.Success, the dialer opens with a preset code, and the button
 * is enabled again in every case.
 */
package io.pandas.grading.evaluation.ui.dial_info_screen

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import com.skydoves.sandwich.suspendOnError
import com.skydoves.sandwich.suspendOnSuccess
import com.skydoves.sandwich.suspendOperator
import io.pandas.grading.R
import io.pandas.grading.config.ProjectConfig
import io.pandas.grading.core.global_operators.LogRequestSuspendOperator
import io.pandas.grading.core.interfaces.Logger
import io.pandas.grading.core.managers.LoggerManager
import io.pandas.grading.core.services.platform_pandas_service.PlatformPandasService
import io.pandas.grading.core.services.platform_pandas_service.PlatformPandasServicePostAddAssessmentsResponse
import io.pandas.grading.databinding.PandasGradingEvaluationDialInfoScreenBinding
import io.pandas.grading.evaluation.data_access.evaluation_view_model.EvaluationViewModel
import io.pandas.grading.ui.dialog.DialogWarning
import io.pandas.grading.utils.ThemingUtils
import kotlinx.coroutines.launch

/**
 * It implements DialogWarning.DialogWarningListener so it can pass itself as the listener to the
 * error dialogs it creates.
 */
class EvaluationDialInfoScreenFragment : Fragment(), DialogWarning.DialogWarningListener {

    private val ERROR_DIALOG_TAG: String = "Error Dialog"
    /**
     * This is the delay in milliseconds, 3000 ms or 3 seconds, before the error dialog dismisses
     * itself.
     */
    private val CLOSE_ERROR_DIALOG_TIME: Long = 3000L

    private lateinit var binding: PandasGradingEvaluationDialInfoScreenBinding

    /**
     * activityViewModels() gives this fragment the same EvaluationViewModel instance as its host
     * activity, which holds the evaluation data used to build the request body.
     */
    private val evaluationVM: EvaluationViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PandasGradingEvaluationDialInfoScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ThemingUtils.applyThemeOnContainedButton(binding.button)
        binding.button.setOnClickListener {
            onButtonClick()
        }
    }

    override fun onDestroyView() {
        // The click listener is cleared here because the binding outlives the view, and the
        // listener captures this fragment.
        binding.button.setOnClickListener(null)
        super.onDestroyView()
    }

    private fun showErrorDialog(title: String) {
        // The UI-thread hop and the isAdded check let this run from request callbacks without
        // touching childFragmentManager after the fragment has been detached.
        activity?.runOnUiThread {
            if (!isAdded)
                return@runOnUiThread

            val dialog = DialogWarning.newInstance(
                R.drawable.pandas_grading_evaluation_ic_imei_fail_dialog,
                false,
                title,
                "",
                null,
                false,
                null,
                false,
                this,
                ERROR_DIALOG_TAG
            )
            dialog.show(childFragmentManager, ERROR_DIALOG_TAG)

            // Close dialog after 3 seconds
            view?.postDelayed({
                // The fragment may have been removed during the 3-second delay, so it is checked
                // again before the dialog is dismissed.
                if (!isAdded)
                    return@postDelayed
                dialog.dismiss()
            }, CLOSE_ERROR_DIALOG_TIME)
        }
    }

    override fun onDialogSecondButtonClick(dialog: DialogFragment) {
        // Nothing to do
    }

    /**
     * It returns null without any network call when the view model has no body to send, and the
     * caller treats null as a failure.
     */
    private suspend fun submitAssessments(): ApiResponse<PlatformPandasServicePostAddAssessmentsResponse>? {
        val body = evaluationVM.getEvaluationPostAddAssessmentsBody() ?: return null
        val step = "add_assessments"

        return PlatformPandasService.instance
            .postAddAssessments(ProjectConfig.sessionId, body)
            .suspendOperator(
                LogRequestSuspendOperator(
                    step = step,
                    request = body,
                    logger = LoggerManager.instance
                )
            )
            .suspendOnSuccess {
                // An HTTP success can still carry success = false, so the log level follows the
                // payload flag rather than the transport result.
                val level = if (data.success) Logger.Level.INFO else Logger.Level.ERROR

                LoggerManager.instance.log(
                    Logger.RequestLogData(
                        partnerId = ProjectConfig.partner.id,
                        pandasSessionId = ProjectConfig.getSafeSessionId(),
                        step = step,
                        level = level,
                        request = body,
                        response = data
                    )
                )

                if (!data.success) {
                    showErrorDialog(data.message)
                }
            }
            .suspendOnError {
                showErrorDialog(message())
            }
    }

    private fun onButtonClick() {
        // The button stays disabled while the request is in flight, which blocks duplicate
        // submissions from repeated taps.
        setButtonEnabled(false)
        lifecycleScope.launch {
            val responseSubmitAssessments = submitAssessments()

            if (responseSubmitAssessments != null && responseSubmitAssessments is ApiResponse.Success) {
                openDialSecret()
            }

            // The button is re-enabled whether the request succeeded, failed or was skipped, so
            // the user can try again.
            setButtonEnabled(true)
        }
    }

    private fun openDialSecret() {
        val callIntent = Intent(Intent.ACTION_DIAL)
        // The code is passed through Uri.encode, which escapes '#' so the URI parser does not read
        // it as a fragment. ACTION_DIAL only pre-fills the dialer and places no call.
        callIntent.data = Uri.parse("tel:" + Uri.encode("*#06#"))
        startActivity(callIntent)
    }

    /**
     * The tint is set by hand to match the state: light grey when disabled, and the themed primary
     * color when enabled.
     */
    private fun setButtonEnabled(enabled: Boolean) {
        binding.button.isEnabled = enabled

        if (!enabled) {
            binding.button.backgroundTintList =
                AppCompatResources.getColorStateList(requireContext(), R.color.pandas_grey_light)
        } else {
            binding.button.backgroundTintList = ColorStateList.valueOf(ThemingUtils.primaryColor)
        }
    }
}
