/*
 * Uploads the evaluation's preview image to S3, asks the grading service to grade it, and waits
 * for the grade on an Ably channel. onCreate reads which evaluation this is, onCreateView shows a
 * loader, and onViewCreated starts the upload on the IO dispatcher. initGraderRequest posts the
 * image URL and subscribes to the channel named by the returned id. onAblyMessage then either
 * lists the reported image problems or stores the cosmetic results and moves on. Both
 * fromEvaluation and ablyChannel are shared across these steps, and background work reaches the
 * view only through runOnUi.
 */
package io.pandas.grading.evaluation.features.phone_condition_status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.skydoves.sandwich.ApiResponse
import io.ably.lib.realtime.Channel
import io.ably.lib.types.Message
import io.pandas.grading.MainActivity
import io.pandas.grading.R
import io.pandas.grading.config.FinalOfferEvaluationNames
import io.pandas.grading.config.ProjectConfig
import io.pandas.grading.core.interfaces.Logger
import io.pandas.grading.core.managers.LoggerManager
import io.pandas.grading.core.managers.NavigationManager
import io.pandas.grading.core.services.ably_service.AblyService
import io.pandas.grading.core.services.ably_service.AblyServiceGradeCosmeticsMessage
import io.pandas.grading.core.services.aws_s3_service.AWSS3Service
import io.pandas.grading.core.services.grader_service.GraderService
import io.pandas.grading.databinding.PandasGradingEvaluationPhoneConditionStatusScreenBinding
import io.pandas.grading.evaluation.data_access.evaluation_view_model.EvaluationViewModel
import io.pandas.grading.evaluation.data_access.evaluation_view_model.EvaluationViewModelConverter
import io.pandas.grading.evaluation.data_access.phone_condition_status_row_adapter.PhoneConditionStatusRowAdapter
import io.pandas.grading.evaluation.data_access.phone_condition_status_row_data_model.PhoneConditionStatusRow
import io.pandas.grading.trade_in.data_access.trade_in_view_model.TradeInViewModel
import io.pandas.grading.ui.loader.LoaderDotsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class EvaluationPhoneConditionStatusFragment : Fragment() {
    companion object {
        /**
         * Argument key under which the caller passes a FinalOfferEvaluationNames value; it is read
         * once in onCreate.
         */
        const val ARG_FROM_EVALUATION = "fromEvaluation"
    }

    private lateinit var binding: PandasGradingEvaluationPhoneConditionStatusScreenBinding
    private val evaluationVM by activityViewModels<EvaluationViewModel>()
    private val tradeInVM by activityViewModels<TradeInViewModel>()
    private lateinit var mainActivity: MainActivity
    /**
     * Assigned only after a successful grade response, so it can still be uninitialized when the
     * fragment is destroyed.
     */
    private lateinit var ablyChannel: Channel
    private val gson = Gson()

    /**
     * Stays null when the fragment has no arguments; then Ably messages are ignored, handleSuccess
     * does nothing and the grading set falls back to the back set.
     */
    private var fromEvaluation: FinalOfferEvaluationNames? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Kept for initGraderRequest and onAblyMessage, which both choose between the front
            // and back handling from it.
            fromEvaluation = it.getSerializable(ARG_FROM_EVALUATION) as FinalOfferEvaluationNames
        }

        mainActivity = (requireActivity() as MainActivity)

        mainActivity.acquireWakeLock()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PandasGradingEvaluationPhoneConditionStatusScreenBinding.inflate(
            inflater,
            container,
            false
        )


        // The loader fills loader_container while the upload and grading run; only showFailStatus
        // makes pageContainer visible.
        val loaderDotsFragment: LoaderDotsFragment = LoaderDotsFragment.newInstance(
            requireContext().getString(
                R.string.pandas_grading_grading_answer_loading_title
            )
        )

        // replace rather than add, so a recreated view does not stack a second loader in the same
        // container.
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.loader_container,
            loaderDotsFragment
        )
        fragmentTransaction.commit()


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Going back leaves this screen so the user can take the photo again.
        binding.button.setOnClickListener { requireActivity().onBackPressed() }

        // Runs on every view creation, so a recreated view uploads and requests grading again.
        handleImageUpload()
    }

    override fun onDestroy() {
        // Reading an unassigned lateinit property throws, and the channel exists only once a grade
        // request has succeeded.
        if (this::ablyChannel.isInitialized)
            ablyChannel.unsubscribe()

        super.onDestroy()
    }

    private fun handleImageUpload() {
        // With no preview image nothing is uploaded or requested, and the loader stays on screen.
        evaluationVM.imagePreview.value?.let {
            // The same key is used for the upload and for the URL lookup, so the URL sent for
            // grading points at this upload.
            val uniqueFileName = AWSS3Service.createRequestKey()

            // The coroutine is cancelled with the fragment's lifecycle and runs off the main
            // thread, which is why initGraderRequest and the callbacks after it reach the view
            // through runOnUi.
            lifecycleScope.launch(Dispatchers.IO) {

                // Upload the preview, then send its URL for grading
                AWSS3Service.uploadImage(
                    it,
                    uniqueFileName
                )

                val resourceUrl = AWSS3Service.getResourceUrl(uniqueFileName)
                Timber.d("PREVIEW URL: $resourceUrl")
                initGraderRequest(listOf(resourceUrl))
            }
        }
    }

    private suspend fun initGraderRequest(
        images: List<String>,
    ) {
        // The device name comes from the trade-in flow; "UNNAMED" is sent when no device was
        // identified.
        val name = tradeInVM.deviceIdentified.value?.name ?: "UNNAMED"
        // Enum identity check: FRONT_CONDITION selects the front set, while BACK_CONDITION, null
        // or any other name selects the back set.
        val imageCategory =
            if (fromEvaluation === FinalOfferEvaluationNames.FRONT_CONDITION)
                GraderService.GradingSets.FRONT_CONDITION.value
            else GraderService.GradingSets.BACK_CONDITION.value

        when (val response =
            GraderService.instance.postGradeRequest(
                GraderService.PostGradeRequestBody(
                    device = name,
                    gradingSet = imageCategory,
                    images = images
                )
            )) {
            is ApiResponse.Success -> {
                // A failed ApiResponse, or a success whose body reports success = false,
                // subscribes no channel and shows the fail page, whose button retakes the photo.
                if (response.data.success) {
                    // The grading job's id also names the Ably channel on which its result is
                    // published.
                    val ablyId = response.data.data.id

                    Timber.d("ABLY_ID: $ablyId")
                    ablyChannel = AblyService.instance.channels.get(ablyId)

                    Timber.d("CHANNEL: $ablyChannel")

                    // Messages arrive on the Ably client's thread rather than the main thread, so
                    // onAblyMessage touches the view only through runOnUi.
                    ablyChannel.subscribe(this::onAblyMessage)
                } else runOnUi { showFailStatus(emptyList()) }
            }
            else -> runOnUi { showFailStatus(emptyList()) }
        }
    }

    private fun onAblyMessage(message: Message) {
        // Local non-null copy, captured by the runOnUi lambda below.
        val fromEvaluation = this.fromEvaluation ?: return

        Timber.d("ABLY_MESSAGE: $message")

        // Only grade-cosmetics messages are acted on; messages with any other name are just logged
        // at the end.
        when (message.name) {
            AblyService.MessageNames.GRADE_COSMETICS.value -> {
                // Gson turns the untyped message payload into a JSON tree, which the Ably
                // deserializer maps onto the cosmetics message type.
                val cosmeticsMessage =
                    AblyService.Deserializer.toGradeCosmeticsMessage(gson.toJsonTree(message.data))

                Timber.d("Response: $cosmeticsMessage")

                // Every grade-cosmetics response is logged with the partner and session ids; the
                // request part is an empty lambda.
                LoggerManager.instance.log(
                    Logger.RequestLogData(
                        partnerId = ProjectConfig.partner.id,
                        pandasSessionId = ProjectConfig.sessionId,
                        step = "grading_response",
                        level = Logger.Level.INFO,
                        request = {},
                        response = cosmeticsMessage
                    )
                )

                // Only false counts as an unclear image; any other value of isImageClear takes the
                // success path.
                when (cosmeticsMessage.isImageClear) {
                    false -> {
                        // With a null errors list nothing is shown and the loader stays. For
                        // example, errors ["brightness", "glare"] give two rows: the brightness
                        // text and "Error not mapped properly".
                        cosmeticsMessage.errors?.let { errorList ->
                            val mappedErrors =
                                errorList.map { mapStringToPhoneConditionStatusRow(it) }

                            runOnUi {
                                showFailStatus(mappedErrors)
                            }
                        }
                    }

                    else -> {
                        runOnUi {
                            // The detailed cosmetic result is stored before handleSuccess marks
                            // the evaluation as a success and navigates away.
                            submitEvaluationResult(fromEvaluation, cosmeticsMessage)
                            handleSuccess()
                        }
                    }
                }
            }
        }
        Timber.d("Received `" + message.name + "` message with data: " + message.data);
    }

    /**
     * Any grade the message leaves null is stored as its best outcome. For example, a null
     * frontCosmetics becomes NO_SCRATCHES, and a null from convertToAbnormalityResult becomes NO.
     * For other evaluation names nothing is stored here, though handleSuccess still runs.
     */
    private fun submitEvaluationResult(
        fromEvaluation: FinalOfferEvaluationNames,
        cosmeticsMessage: AblyServiceGradeCosmeticsMessage,
    ) {
        when (fromEvaluation) {
            FinalOfferEvaluationNames.FRONT_CONDITION -> {
                evaluationVM.submitEvaluationResult(
                    EvaluationViewModel.FrontConditionEvaluationResult(
                        frontCosmetics = cosmeticsMessage.frontCosmetics?.let {
                            EvaluationViewModelConverter.convertToCosmeticResult(
                                it
                            )
                        }
                            ?: EvaluationViewModel.CosmeticsResult.NO_SCRATCHES,
                        bodyFrameCosmetics = cosmeticsMessage.bodyFrameCosmetics?.let {
                            EvaluationViewModelConverter.convertToCosmeticResult(
                                it
                            )
                        }
                            ?: EvaluationViewModel.CosmeticsResult.NO_SCRATCHES,
                        lcdCondition = cosmeticsMessage.lcdCondition?.let {
                            EvaluationViewModelConverter.convertToConditionResult(
                                it
                            )
                        }
                            ?: EvaluationViewModel.ConditionResult.NO_PROBLEMS,
                        abnormality = EvaluationViewModelConverter.convertToAbnormalityResult(
                            cosmeticsMessage.abnormality
                        ) ?: EvaluationViewModel.AbnormalityResult.NO,
                    )
                )
            }
            FinalOfferEvaluationNames.BACK_CONDITION -> {
                evaluationVM.submitEvaluationResult(
                    EvaluationViewModel.BackConditionEvaluationResult(
                        backCosmetics = cosmeticsMessage.backCosmetics?.let {
                            EvaluationViewModelConverter.convertToCosmeticResult(
                                it
                            )
                        }
                            ?: EvaluationViewModel.CosmeticsResult.NO_SCRATCHES,
                        bodyFrameCosmetics = cosmeticsMessage.bodyFrameCosmetics?.let {
                            EvaluationViewModelConverter.convertToCosmeticResult(
                                it
                            )
                        }
                            ?: EvaluationViewModel.CosmeticsResult.NO_SCRATCHES,
                        cameraCosmetics = cosmeticsMessage.cameraCosmetics?.let {
                            EvaluationViewModelConverter.convertToCosmeticResult(
                                it
                            )
                        }
                            ?: EvaluationViewModel.CosmeticsResult.NO_SCRATCHES,
                        abnormality = EvaluationViewModelConverter.convertToAbnormalityResult(
                            cosmeticsMessage.abnormality
                        ) ?: EvaluationViewModel.AbnormalityResult.NO,
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * An empty list, as sent when the grade request fails, shows the page with no rows.
     */
    private fun showFailStatus(errorList: List<PhoneConditionStatusRow>) {
        binding.pageContainer.visibility = View.VISIBLE
        // A new layout manager and adapter are set on each call, replacing any rows shown earlier.
        binding.listContainer.layoutManager = LinearLayoutManager(requireContext())
        binding.listContainer.adapter = PhoneConditionStatusRowAdapter(errorList)
    }

    /**
     * NavigationManager picks the next screen from the evaluation name; with a null fromEvaluation
     * the user stays here.
     */
    private fun handleSuccess() {
        fromEvaluation?.let {
            evaluationVM.submitEvaluationResult(
                it,
                EvaluationViewModel.EvaluationStatus.SUCCESS
            )

            NavigationManager.navigateToNextScreen(findNavController(), it)
        }
    }

    /**
     * The work is posted to the main thread, and the isAdded check drops it once the fragment is
     * detached, since requireContext and resources throw there.
     */
    private fun runOnUi(runnable: Runnable) {
        mainActivity.runOnUiThread {
            if (isAdded) {
                runnable.run()
            }
        }
    }

    /**
     * Maps the grader's error codes to localized row text; any unknown code gets a fixed English
     * fallback instead of failing.
     */
    private fun mapStringToPhoneConditionStatusRow(value: String): PhoneConditionStatusRow {
        return when (value) {
            "out-of-focus" -> PhoneConditionStatusRow(
                text = resources.getString(R.string.pandas_grading_grading_answers_list_page_answers_out_of_focus)
            )
            "device-not-visible" -> PhoneConditionStatusRow(
                text = resources.getString(R.string.pandas_grading_grading_answers_list_page_answers_device_not_visible)
            )
            "accessories" -> PhoneConditionStatusRow(
                text = resources.getString(R.string.pandas_grading_grading_answers_list_page_answers_accessories)
            )
            "brightness" -> PhoneConditionStatusRow(
                text = resources.getString(R.string.pandas_grading_grading_answers_list_page_answers_brightness)
            )
            "device-holding" -> PhoneConditionStatusRow(
                text = resources.getString(R.string.pandas_grading_grading_answers_list_page_answers_device_holding)
            )
            else -> {
                PhoneConditionStatusRow(text = "Error not mapped properly")
            }
        }
    }

}
