/*
 * Starts the SDK's first screen, which runs three startup requests at once and opens the home
 * screen only when none of them reports a failure. The requests create a pandas session, load the
 * assessment type components into the shared EvaluationViewModel, and load the partner
 * configuration into the shared PartnerConfigViewModel. The requests share one success flag: each
 * sets it to false on a failed call or on a response whose success field is false, and none of
 * them ever sets it back to true. If any request fails, no navigation happens and this screen
 * stays shown.
 */
package io.pandas.grading.home.features.initial_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.skydoves.sandwich.suspendOnFailure
import com.skydoves.sandwich.suspendOnSuccess
import com.skydoves.sandwich.suspendOperator
import io.pandas.grading.R
import io.pandas.grading.config.ProjectConfig
import io.pandas.grading.core.global_operators.LogRequestSuspendOperator
import io.pandas.grading.core.interfaces.Logger
import io.pandas.grading.core.managers.LoggerManager
import io.pandas.grading.core.services.configurator_service.ConfiguratorService
import io.pandas.grading.core.services.configurator_service.ConfiguratorServiceGetConfigsMobileSDK1PartnerResponse
import io.pandas.grading.core.services.platform_pandas_service.PlatformPandasService
import io.pandas.grading.core.services.platform_pandas_service.PlatformPandasServicePostSessionCreateResponse
import io.pandas.grading.databinding.PandasGradingHomeInitialScreenBinding
import io.pandas.grading.evaluation.data_access.evaluation_view_model.EvaluationViewModel
import io.pandas.grading.home.data_access.partner_config_view_model.PartnerConfigViewModel
import io.pandas.grading.utils.JobUtils
import kotlinx.coroutines.launch

class InitialScreenFragment : Fragment() {
    /**
     * Set in onCreateView, which the fragment lifecycle calls before onViewCreated, so later code
     * can use it.
     */
    private lateinit var binding: PandasGradingHomeInitialScreenBinding
    private val evaluationVM: EvaluationViewModel by activityViewModels()
    private val partnerConfigVM: PartnerConfigViewModel by activityViewModels()
    /**
     * Reset to true at the start of each run, then only lowered. For example, if the session and
     * components calls succeed but the configuration response has success false, it ends false and
     * home is not opened.
     */
    private var areInitialRequestsSuccess: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PandasGradingHomeInitialScreenBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs the initial requests in parallel and goes on to home only if all of them succeeded
        lifecycleScope.launch {
            // Clears any false value left by an earlier run of onViewCreated, such as after the
            // view is recreated.
            areInitialRequestsSuccess = true

            // These jobs are launched on lifecycleScope itself rather than as children of this
            // coroutine, so this coroutine does not wait for them on its own, and the explicit
            // await below is needed before the flag is read.
            val jobs = arrayOf(
                lifecycleScope.launch { createSession() },
                lifecycleScope.launch { getAssessmentTypeComponents() },
                lifecycleScope.launch { getInitialConfigData() }
            )

            JobUtils.awaitAll(*jobs)

            // Read only after the await, so all three requests have had the chance to lower the
            // flag.
            if (areInitialRequestsSuccess) {
                navigateToHome()
            }
        }
    }


    private suspend fun createSession() {
        // A stored session id skips creation entirely. The flag is left untouched, so this step
        // counts as a success.
        if(ProjectConfig.storeSessionId != null) return

        val logGroupName = "create_session"

        val requestBody = PlatformPandasService.PostSessionCreateBody(
            PlatformPandasService.PostSessionCreateBody.Initiators.WEBAPP.value,
            PlatformPandasService.PostSessionCreateBody.Steps.START.value,
            ProjectConfig.partner.id
        )
        PlatformPandasService.instance.postSessionCreate(requestBody)
            .suspendOperator(
                LogRequestSuspendOperator<PlatformPandasServicePostSessionCreateResponse>(
                    step = logGroupName,
                    request = requestBody,
                    logger = LoggerManager.instance
                )
            )
            .suspendOnSuccess {
                // The transport call succeeded, but the body's own success field decides both the
                // log level and whether the session id is kept.
                val level = if (data.success) Logger.Level.INFO else Logger.Level.ERROR
                LoggerManager.instance.log(
                    Logger.RequestLogData(
                        partnerId = ProjectConfig.partner.id,
                        pandasSessionId = ProjectConfig.getSafeSessionId(),
                        step = logGroupName,
                        level = level,
                        request = requestBody,
                        response = data
                    )
                )
                if (data.success) {
                    // Stores the new session id globally so that later requests and logs can read
                    // it through ProjectConfig.
                    ProjectConfig.sessionId = data.data.id
                } else {
                    areInitialRequestsSuccess = false
                }
            }
            .suspendOnFailure {
                // Covers errors and exceptions from the call, where there is no response body to
                // log here.
                areInitialRequestsSuccess = false
            }
    }

    private suspend fun getAssessmentTypeComponents() {
        val assessmentsTypesComponents = PlatformPandasService.instance.getAssessmentTypeComponents(
            actor = PlatformPandasService.GetAssessmentTypeComponentsParams.Actor.WEBAPP.value,
            deviceType = PlatformPandasService.GetAssessmentTypeComponentsParams.DeviceType.SMARTPHONE.value,
            actor2 = PlatformPandasService.GetAssessmentTypeComponentsParams.Actor.REMOTE_GRADER.value,
        )

        assessmentsTypesComponents.suspendOnSuccess {
            if(this.data.success) {
                // Published through the activity-scoped view model so that other fragments of the
                // same activity can read the components.
                evaluationVM.assessmentsTypeComponents.value = this.data.data
            } else { areInitialRequestsSuccess = false }
        }.suspendOnFailure {
            areInitialRequestsSuccess = false
        }
    }

    private suspend fun getInitialConfigData() {
        val logGroupName = "get_configuration"
        // The configuration call sends no body, so an empty object stands in as the request in
        // both log entries.
        val request = object {}
        ConfiguratorService.instance.getConfigsMobileSDK1Partner()
            .suspendOperator(
                LogRequestSuspendOperator<ConfiguratorServiceGetConfigsMobileSDK1PartnerResponse>(
                    step = logGroupName,
                    request = request,
                    logger = LoggerManager.instance
                )
            )
            .suspendOnSuccess {
                val level = if (data.success) Logger.Level.INFO else Logger.Level.ERROR
                LoggerManager.instance.log(
                    Logger.RequestLogData(
                        partnerId = ProjectConfig.partner.id,
                        pandasSessionId = ProjectConfig.getSafeSessionId(),
                        step = logGroupName,
                        level = level,
                        request = request,
                        response = data
                    )
                )
                if (data.success) {
                    // Stored on the activity-scoped view model for the screens that follow.
                    partnerConfigVM.initialConfig = data.data
                } else {
                    areInitialRequestsSuccess = false
                }
            }
            .suspendOnFailure {
                areInitialRequestsSuccess = false
            }
    }

    private fun navigateToHome() {
        // Pops this screen inclusively, so pressing back on home does not return to the startup
        // screen.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.initialScreenFragment, true)
            .build()

        findNavController().navigate(R.id.homeScreenFragment, null, navOptions)
    }
}
