/*
 * Sends the device grading results to the platform service, then fetches a trade-in price and
 * opens the offer screen. Once the view exists, a coroutine builds an assessment body from the
 * activity-scoped EvaluationViewModel, posts it, and requests the price only after that post
 * reports success. The price is written into the shared TradeInViewModel, and navigation replaces
 * this screen with the offer screen. A transport error or a reply whose success flag is false
 * shows a toast and pops the back stack. The body builder turns each evaluated part into one item
 * holding an assessment type id, a PASSED or FAILED result and a component condition id.
 */
package io.pandas.grading.trade_in.features.submit_final_offer_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.skydoves.sandwich.message
import com.skydoves.sandwich.suspendOnFailure
import com.skydoves.sandwich.suspendOnSuccess
import com.skydoves.sandwich.suspendOperator
import io.pandas.grading.R
import io.pandas.grading.config.ProjectConfig
import io.pandas.grading.core.global_operators.LogRequestSuspendOperator
import io.pandas.grading.core.interfaces.Logger
import io.pandas.grading.core.managers.LoggerManager
import io.pandas.grading.core.services.platform_pandas_service.PlatformPandasService
import io.pandas.grading.core.services.shared_models.Price
import io.pandas.grading.databinding.PandasGradingTradeInSubmitFinalOfferScreenBinding
import io.pandas.grading.evaluation.data_access.evaluation_view_model.EvaluationViewModel
import io.pandas.grading.trade_in.data_access.trade_in_view_model.TradeInViewModel
import io.pandas.grading.ui.loader.LoaderDotsFragment
import kotlinx.coroutines.launch

class SubmitFinalOfferScreenFragment : Fragment() {
    /**
     * Assigned in onCreateView. Because it is lateinit, reading it before that call throws.
     */
    private lateinit var binding: PandasGradingTradeInSubmitFinalOfferScreenBinding
    /**
     * Both view models are scoped to the host activity, so this fragment reads and writes the same
     * instances that the activity's other fragments use.
     */
    private val evaluationVM: EvaluationViewModel by activityViewModels()
    /**
     * Written only in calculateOffer, after a price response that reports success.
     */
    private val tradeInVM: TradeInViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = PandasGradingTradeInSubmitFinalOfferScreenBinding
            .inflate(inflater, container, false)

        // set the loader fragment
        val loaderFragment = LoaderDotsFragment.newInstance()
        // The loader is held by the child fragment manager, so it is tied to this fragment's
        // lifecycle. This class never removes it, so it stays visible until navigation leaves the
        // screen.
        childFragmentManager.beginTransaction()
            .replace(R.id.loader_container, loaderFragment)
            .commit()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // lifecycleScope is cancelled when the fragment is destroyed, which drops a pending
        // request. Each newly created view starts a fresh submission, for example after the
        // fragment is recreated.
        lifecycleScope.launch { submitAssessments() }
    }

    /**
     * Returns null when either the assessment components or the evaluation results have no value
     * yet. Otherwise it returns a body whose list may hold fewer than six items, or none, because
     * a type whose component is not found by name adds nothing.
     */
    private fun getPostAddAssessmentsBody(): PlatformPandasService.PostAddAssessmentsBody? {
        val assessmentTypeComponents = evaluationVM.assessmentsTypeComponents.value ?: return null
        val finalOfferEvaluationResults = evaluationVM.finalOfferEvaluationResults.value ?: return null
        // Each block below adds at most one item, in this order: front cosmetics, LCD, back
        // cosmetics, body frame, camera, abnormality.
        val items = arrayListOf<PlatformPandasService.PostAddAssessmentsBody.Item>()

        val frontResult = finalOfferEvaluationResults.frontConditionResult
        val backResult = finalOfferEvaluationResults.backConditionResult

        // The component is looked up by exact name. If no component has that name, find returns
        // null and this assessment type is left out of the body.
        assessmentTypeComponents.graderFrontCosmetics.components.find {
            it.name == "Front Cosmetics"
        }?.let { frontCosmetics ->
            val value = frontResult?.frontCosmetics
            when (value) {
                // With no front cosmetics result, the item is FAILED and carries the same
                // condition id that CRACKS maps to.
                null -> items.add(
                    PlatformPandasService.PostAddAssessmentsBody.Item(
                        assessmentTypeId = assessmentTypeComponents.graderFrontCosmetics.id,
                        result = PlatformPandasService.PostAddAssessmentsBody.Item.Results.FAILED.value,
                        componentConditionId = frontCosmetics.conditions.cracks
                    )
                )

                else -> {
                    // A present value always gives PASSED, and only the condition id carries the
                    // level. For example, HEAVY_SCRATCHES sends PASSED with heavyScratches.
                    items.add(
                        PlatformPandasService.PostAddAssessmentsBody.Item(
                            assessmentTypeId = assessmentTypeComponents.graderFrontCosmetics.id,
                            result = PlatformPandasService.PostAddAssessmentsBody.Item.Results.PASSED.value,
                            componentConditionId = when (value) {
                                // This when is exhaustive over CosmeticsResult, so a new enum
                                // value will not compile until it is mapped here and in the other
                                // cosmetics blocks.
                                EvaluationViewModel.CosmeticsResult.NO_SCRATCHES -> frontCosmetics.conditions.noScratches
                                EvaluationViewModel.CosmeticsResult.LIGHT_SCRATCHES -> frontCosmetics.conditions.lightScratches
                                EvaluationViewModel.CosmeticsResult.HEAVY_SCRATCHES -> frontCosmetics.conditions.heavyScratches
                                EvaluationViewModel.CosmeticsResult.CRACKS -> frontCosmetics.conditions.cracks
                            }
                        )
                    )
                }
            }
        }

        // The LCD condition is read only from the front result.
        assessmentTypeComponents.graderLcdCondition.components.find {
            it.name == "LCD Condition"
        }?.let { lcdCondition ->
            when (val value = frontResult?.lcdCondition) {
                // With no LCD result, the item is FAILED with the majorProblems id.
                null -> items.add(
                    PlatformPandasService.PostAddAssessmentsBody.Item(
                        assessmentTypeId = assessmentTypeComponents.graderLcdCondition.id,
                        result = PlatformPandasService.PostAddAssessmentsBody.Item.Results.FAILED.value,
                        componentConditionId = lcdCondition.conditions.majorProblems
                    )
                )

                else -> {
                    items.add(
                        PlatformPandasService.PostAddAssessmentsBody.Item(
                            assessmentTypeId = assessmentTypeComponents.graderLcdCondition.id,
                            result = PlatformPandasService.PostAddAssessmentsBody.Item.Results.PASSED.value,
                            componentConditionId = when (value) {
                                EvaluationViewModel.ConditionResult.NO_PROBLEMS -> lcdCondition.conditions.noProblems
                                EvaluationViewModel.ConditionResult.MINOR_PROBLEMS -> lcdCondition.conditions.minorProblems
                                EvaluationViewModel.ConditionResult.MAJOR_PROBLEMS -> lcdCondition.conditions.majorProblems
                            }
                        )
                    )
                }
            }
        }

        // Back cosmetics come only from the back result. A null value is sent as FAILED with
        // cracks, the same as the front.
        assessmentTypeComponents.graderBackCosmetics.components.find {
            it.name == "Back Cosmetics"
        }?.let { backCosmetics ->
            when (val value = backResult?.backCosmetics) {
                null -> items.add(
                    PlatformPandasService.PostAddAssessmentsBody.Item(
                        assessmentTypeId = assessmentTypeComponents.graderBackCosmetics.id,
                        result = PlatformPandasService.PostAddAssessmentsBody.Item.Results.FAILED.value,
                        componentConditionId = backCosmetics.conditions.cracks
                    )
                )

                else -> {
                    items.add(
                        PlatformPandasService.PostAddAssessmentsBody.Item(
                            assessmentTypeId = assessmentTypeComponents.graderBackCosmetics.id,
                            result = PlatformPandasService.PostAddAssessmentsBody.Item.Results.PASSED.value,
                            componentConditionId = when (value) {
                                EvaluationViewModel.CosmeticsResult.NO_SCRATCHES -> backCosmetics.conditions.noScratches
                                EvaluationViewModel.CosmeticsResult.LIGHT_SCRATCHES -> backCosmetics.conditions.lightScratches
                                EvaluationViewModel.CosmeticsResult.HEAVY_SCRATCHES -> backCosmetics.conditions.heavyScratches
                                EvaluationViewModel.CosmeticsResult.CRACKS -> backCosmetics.conditions.cracks
                            }
                        )
                    )
                }
            }
        }

        // The body frame can be graded on either side, so the two results are merged into a single
        // item instead of two.
        val frontBodyFrameCosmeticsItem = frontResult?.bodyFrameCosmetics
        val backBodyFrameCosmeticsItem = backResult?.bodyFrameCosmetics

        when {
            // If neither side was graded, the item is FAILED with the cracks id.
            frontBodyFrameCosmeticsItem == null && backBodyFrameCosmeticsItem == null -> {
                assessmentTypeComponents.graderBodyFrameCosmetics.components.find {
                    it.name == "Body Frame Cosmetics"
                }?.let { bodyFrameCosmetics ->
                    items.add(
                        PlatformPandasService.PostAddAssessmentsBody.Item(
                            assessmentTypeId = assessmentTypeComponents.graderBodyFrameCosmetics.id,
                            result = PlatformPandasService.PostAddAssessmentsBody.Item.Results.FAILED.value,
                            componentConditionId = bodyFrameCosmetics.conditions.cracks
                        )
                    )
                }
            }

            // If only the front was graded, its level is used and the result is PASSED.
            frontBodyFrameCosmeticsItem != null && backBodyFrameCosmeticsItem == null -> {
                assessmentTypeComponents.graderBodyFrameCosmetics.components.find {
                    it.name == "Body Frame Cosmetics"
                }?.let { bodyFrameCosmetics ->
                    items.add(
                        PlatformPandasService.PostAddAssessmentsBody.Item(
                            assessmentTypeId = assessmentTypeComponents.graderBodyFrameCosmetics.id,
                            result = PlatformPandasService.PostAddAssessmentsBody.Item.Results.PASSED.value,
                            componentConditionId = when (frontBodyFrameCosmeticsItem) {
                                EvaluationViewModel.CosmeticsResult.NO_SCRATCHES -> bodyFrameCosmetics.conditions.noScratches
                                EvaluationViewModel.CosmeticsResult.LIGHT_SCRATCHES -> bodyFrameCosmetics.conditions.lightScratches
                                EvaluationViewModel.CosmeticsResult.HEAVY_SCRATCHES -> bodyFrameCosmetics.conditions.heavyScratches
                                EvaluationViewModel.CosmeticsResult.CRACKS -> bodyFrameCosmetics.conditions.cracks
                            }
                        )
                    )
                }
            }

            // If only the back was graded, its level is used and the result is PASSED.
            frontBodyFrameCosmeticsItem == null && backBodyFrameCosmeticsItem != null -> {
                assessmentTypeComponents.graderBodyFrameCosmetics.components.find {
                    it.name == "Body Frame Cosmetics"
                }?.let { bodyFrameCosmetics ->
                    items.add(
                        PlatformPandasService.PostAddAssessmentsBody.Item(
                            assessmentTypeId = assessmentTypeComponents.graderBodyFrameCosmetics.id,
                            result = PlatformPandasService.PostAddAssessmentsBody.Item.Results.PASSED.value,
                            componentConditionId = when (backBodyFrameCosmeticsItem) {
                                EvaluationViewModel.CosmeticsResult.NO_SCRATCHES -> bodyFrameCosmetics.conditions.noScratches
                                EvaluationViewModel.CosmeticsResult.LIGHT_SCRATCHES -> bodyFrameCosmetics.conditions.lightScratches
                                EvaluationViewModel.CosmeticsResult.HEAVY_SCRATCHES -> bodyFrameCosmetics.conditions.heavyScratches
                                EvaluationViewModel.CosmeticsResult.CRACKS -> bodyFrameCosmetics.conditions.cracks
                            }
                        )
                    )
                }
            }

            frontBodyFrameCosmeticsItem != null && backBodyFrameCosmeticsItem != null -> {
                // The larger priority wins, and because the comparison is strict, a tie picks the
                // back result. Example: front priority 1 and back priority 3 gives back; front 3
                // and back 3 also gives back.
                val higherPriorityBodyFrameCosmeticsItem =
                    when (frontBodyFrameCosmeticsItem.priority > backBodyFrameCosmeticsItem.priority) {
                        true -> frontBodyFrameCosmeticsItem
                        else -> backBodyFrameCosmeticsItem
                    }

                assessmentTypeComponents.graderBodyFrameCosmetics.components.find {
                    it.name == "Body Frame Cosmetics"
                }?.let { bodyFrameCosmetics ->
                    items.add(
                        PlatformPandasService.PostAddAssessmentsBody.Item(
                            assessmentTypeId = assessmentTypeComponents.graderBodyFrameCosmetics.id,
                            result = PlatformPandasService.PostAddAssessmentsBody.Item.Results.PASSED.value,
                            componentConditionId = when (higherPriorityBodyFrameCosmeticsItem) {
                                EvaluationViewModel.CosmeticsResult.NO_SCRATCHES -> bodyFrameCosmetics.conditions.noScratches
                                EvaluationViewModel.CosmeticsResult.LIGHT_SCRATCHES -> bodyFrameCosmetics.conditions.lightScratches
                                EvaluationViewModel.CosmeticsResult.HEAVY_SCRATCHES -> bodyFrameCosmetics.conditions.heavyScratches
                                EvaluationViewModel.CosmeticsResult.CRACKS -> bodyFrameCosmetics.conditions.cracks
                            }
                        )
                    )
                }
            }
        }

        // Camera cosmetics are read only from the back result.
        assessmentTypeComponents.graderCameraCosmetics.components.find {
            it.name == "Camera Cosmetics"
        }?.let { cameraCosmetics ->
            when (val value = backResult?.cameraCosmetics) {
                // With no camera result, the item is FAILED with the cracks id.
                null -> items.add(
                    PlatformPandasService.PostAddAssessmentsBody.Item(
                        assessmentTypeId = assessmentTypeComponents.graderCameraCosmetics.id,
                        result = PlatformPandasService.PostAddAssessmentsBody.Item.Results.FAILED.value,
                        componentConditionId = cameraCosmetics.conditions.cracks
                    )
                )

                else -> {
                    items.add(
                        PlatformPandasService.PostAddAssessmentsBody.Item(
                            assessmentTypeId = assessmentTypeComponents.graderCameraCosmetics.id,
                            result = PlatformPandasService.PostAddAssessmentsBody.Item.Results.PASSED.value,
                            componentConditionId = when (value) {
                                EvaluationViewModel.CosmeticsResult.NO_SCRATCHES -> cameraCosmetics.conditions.noScratches
                                EvaluationViewModel.CosmeticsResult.LIGHT_SCRATCHES -> cameraCosmetics.conditions.lightScratches
                                EvaluationViewModel.CosmeticsResult.HEAVY_SCRATCHES -> cameraCosmetics.conditions.heavyScratches
                                EvaluationViewModel.CosmeticsResult.CRACKS -> cameraCosmetics.conditions.cracks
                            }
                        )
                    )
                }
            }
        }

        // Abnormality is merged from both sides using the same four cases as the body frame.
        val frontAbnormalityItem = frontResult?.abnormality
        val backAbnormalityItem = backResult?.abnormality

        when {
            // If neither side has a result, the item is FAILED with the
            // permanentStickerOrAccessories id.
            frontAbnormalityItem == null && backAbnormalityItem == null -> {
                assessmentTypeComponents.graderAbnormality.components.find {
                    it.name == "Abnormality"
                }?.let { abnormality ->
                    items.add(
                        PlatformPandasService.PostAddAssessmentsBody.Item(
                            assessmentTypeId = assessmentTypeComponents.graderAbnormality.id,
                            result = PlatformPandasService.PostAddAssessmentsBody.Item.Results.FAILED.value,
                            componentConditionId = abnormality.conditions.permanentStickerOrAccessories
                        )
                    )
                }
            }

            // If only the front has a result, that value picks the condition id with PASSED.
            frontAbnormalityItem != null && backAbnormalityItem == null -> {
                assessmentTypeComponents.graderAbnormality.components.find {
                    it.name == "Abnormality"
                }?.let { abnormality ->
                    items.add(
                        PlatformPandasService.PostAddAssessmentsBody.Item(
                            assessmentTypeId = assessmentTypeComponents.graderAbnormality.id,
                            result = PlatformPandasService.PostAddAssessmentsBody.Item.Results.PASSED.value,
                            componentConditionId = when (frontAbnormalityItem) {
                                EvaluationViewModel.AbnormalityResult.NO -> abnormality.conditions.no
                                EvaluationViewModel.AbnormalityResult.REMOVABLE_STICKERS_OR_ACCESSORIES -> abnormality.conditions.removableStickerOrAccessories
                                EvaluationViewModel.AbnormalityResult.PERMANENT_STICKERS_OR_ACCESSORIES -> abnormality.conditions.permanentStickerOrAccessories
                            }
                        )
                    )
                }
            }

            // If only the back has a result, that value picks the condition id with PASSED.
            frontAbnormalityItem == null && backAbnormalityItem != null -> {
                assessmentTypeComponents.graderAbnormality.components.find {
                    it.name == "Abnormality"
                }?.let { abnormality ->
                    items.add(
                        PlatformPandasService.PostAddAssessmentsBody.Item(
                            assessmentTypeId = assessmentTypeComponents.graderAbnormality.id,
                            result = PlatformPandasService.PostAddAssessmentsBody.Item.Results.PASSED.value,
                            componentConditionId = when (backAbnormalityItem) {
                                EvaluationViewModel.AbnormalityResult.NO -> abnormality.conditions.no
                                EvaluationViewModel.AbnormalityResult.REMOVABLE_STICKERS_OR_ACCESSORIES -> abnormality.conditions.removableStickerOrAccessories
                                EvaluationViewModel.AbnormalityResult.PERMANENT_STICKERS_OR_ACCESSORIES -> abnormality.conditions.permanentStickerOrAccessories
                            }
                        )
                    )
                }
            }

            // Same rule as the body frame: a strictly larger front priority picks the front, and
            // otherwise the back is used.
            frontAbnormalityItem != null && backAbnormalityItem != null -> {
                val higherPriorityAbnormalityItem =
                    when (frontAbnormalityItem.priority > backAbnormalityItem.priority) {
                        true -> frontAbnormalityItem
                        else -> backAbnormalityItem
                    }

                assessmentTypeComponents.graderAbnormality.components.find {
                    it.name == "Abnormality"
                }?.let { abnormality ->
                    items.add(
                        PlatformPandasService.PostAddAssessmentsBody.Item(
                            assessmentTypeId = assessmentTypeComponents.graderAbnormality.id,
                            result = PlatformPandasService.PostAddAssessmentsBody.Item.Results.PASSED.value,
                            componentConditionId = when (higherPriorityAbnormalityItem) {
                                EvaluationViewModel.AbnormalityResult.NO -> abnormality.conditions.no
                                EvaluationViewModel.AbnormalityResult.REMOVABLE_STICKERS_OR_ACCESSORIES -> abnormality.conditions.removableStickerOrAccessories
                                EvaluationViewModel.AbnormalityResult.PERMANENT_STICKERS_OR_ACCESSORIES -> abnormality.conditions.permanentStickerOrAccessories
                            }
                        )
                    )
                }
            }
        }

        // An empty list still produces a body, so the post is sent even when none of the component
        // names matched.
        return PlatformPandasService.PostAddAssessmentsBody(items)
    }

    /**
     * Posts the assessments, then requests the price only when the response body reports success.
     * A failed HTTP call, or success == false, ends the flow here through onSubmitFailed.
     */
    private suspend fun submitAssessments() {
        // This step name tags both log entries written for this request.
        val step = "add_assessments"
        // If the evaluation data is missing, the function returns without a request, toast or
        // navigation, so the loader stays on screen.
        val body = getPostAddAssessmentsBody() ?: return

        // The operator is given the step, the body and the logger. The success branch then logs
        // the request together with the response.
        PlatformPandasService.instance.postAddAssessments(
            sessionId = ProjectConfig.sessionId,
            body = body
        ).suspendOperator(
            LogRequestSuspendOperator(step = step, request = body, logger = LoggerManager.instance)
        ).suspendOnSuccess {
            // The call can return HTTP success while the body reports failure. That case is logged
            // at ERROR and fails the submission.
            val logLevel = when (data.success) {
                true -> Logger.Level.INFO
                else -> Logger.Level.ERROR
            }
            LoggerManager.instance.log(
                data = Logger.RequestLogData(
                    partnerId = ProjectConfig.partner.id,
                    pandasSessionId = ProjectConfig.getSafeSessionId(),
                    step = step,
                    level = logLevel,
                    request = body,
                    response = data
                )
            )

            // calculateOffer runs in the same coroutine, so the price is requested only after this
            // response has been handled.
            if (data.success) calculateOffer() else onSubmitFailed(data.message)
        }.suspendOnFailure { onSubmitFailed(message()) }
    }

    /**
     * Shows why the submission failed and returns to the last photo step, so the user can send it
     * again or leave.
     */
    private fun onSubmitFailed(message: String) {
        // The message comes from the response body's message, or from the failed response's
        // message() on transport errors.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        // Popping shows the previous destination. Nothing here retries the request.
        findNavController().popBackStack()
    }

    /**
     * Requests the price for the current session once the assessments are accepted, stores it and
     * opens the offer screen. Failures go through onSubmitFailed, the same as for the submission.
     */
    private suspend fun calculateOffer() {
        val step = "get_price"
        // getPrice takes no body. This empty object only gives both logging calls a request value.
        val body = object {}

        PlatformPandasService.instance.getPrice(
            sessionId = ProjectConfig.sessionId,
        ).suspendOperator(LogRequestSuspendOperator(step = step, request = body, logger = LoggerManager.instance))
            .suspendOnSuccess {
                val logLevel = when (data.success) {
                    true -> Logger.Level.INFO
                    else -> Logger.Level.ERROR
                }
                LoggerManager.instance.log(
                    data = Logger.RequestLogData(
                        partnerId = ProjectConfig.partner.id,
                        pandasSessionId = ProjectConfig.getSafeSessionId(),
                        step = step,
                        level = logLevel,
                        request = body,
                        response = data
                    )
                )

                // A reply with success false is treated as a failure even though the HTTP call
                // succeeded.
                if (data.success) {
                    val priceRes = data.data.finalPrice

                    // The currency and value go into the activity-scoped TradeInViewModel, where
                    // other fragments of the same activity share that instance.
                    tradeInVM.localPrice.value = Price(
                        currency = priceRes.currency,
                        price = priceRes.value
                    )

                    // popUpTo this fragment, inclusive, removes it from the back stack, so
                    // pressing Back on the offer screen does not return here and submit again.
                    val navOptions = NavOptions.Builder()
                        .setPopUpTo(R.id.submitFinalOfferScreenFragment, true)
                        .build()
                    // The offer screen receives hideFinalOffer set to true as a navigation
                    // argument.
                    findNavController().navigate(
                        R.id.tradeInOfferScreenFragment,
                        bundleOf("hideFinalOffer" to true),
                        navOptions
                    )
                } else onSubmitFailed(data.message)
            }.suspendOnFailure { onSubmitFailed(message()) }
    }
}
