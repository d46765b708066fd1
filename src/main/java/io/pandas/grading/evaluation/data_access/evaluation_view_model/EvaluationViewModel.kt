/*
 * Holds the state of one device-grading session and turns it into a request body for the
 * assessment service. Per-test outcomes live in a read-only map inside LiveData, keyed by
 * evaluation name. Each submit copies that map, changes one entry and publishes the copy, so
 * observers always receive a new value. The constructor seeds every configured evaluation with
 * FAIL_SKIP, so tests that never ran still appear. getEvaluationPostAddAssessmentsBody needs
 * assessmentsTypeComponents to be set first; it matches each stored test to a component of that
 * response by a fixed name and emits items from the stored statuses.
 */
package io.pandas.grading.evaluation.data_access.evaluation_view_model

import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import io.pandas.grading.config.ConfigEvaluationNames
import io.pandas.grading.config.EvaluationName
import io.pandas.grading.config.ProjectConfig
import io.pandas.grading.core.services.platform_pandas_service.PlatformPandasService.PostAddAssessmentsBody
import io.pandas.grading.core.services.platform_pandas_service.PlatformPandasServiceGetAssessmentTypeComponentsResponse

/**
 * The list passed here fixes which evaluation names are in the results map from the start;
 * duplicates collapse into one entry because the map is keyed by name.
 */
class EvaluationViewModel(
    private val evaluations: List<EvaluationName>,
) : ViewModel() {
    /**
     * Outcome of one hardware test. Only SUCCESS counts as a pass in getEvaluationResultDTO, where
     * both failure kinds give 0. In the request body the status selects the result value and which
     * condition id of the component is sent.
     */
    enum class EvaluationStatus {
        SUCCESS,
        FAIL_TEST,
        /**
         * FAIL_SKIP is also the starting value for every evaluation before any result is
         * submitted.
         */
        FAIL_SKIP,
    }

    /**
     * Holds the two halves of the condition questionnaire. Both start null and are filled
     * independently by the two submitEvaluationResult overloads, so they can be set in either
     * order; a null half has not been submitted yet.
     */
    data class FinalOfferEvaluationResults(
        var frontConditionResult: FrontConditionEvaluationResult? = null,
        var backConditionResult: BackConditionEvaluationResult? = null,
    )

    /**
     * Display text paired with a priority that rises in declaration order, from 0 for NO_SCRATCHES
     * to 3 for CRACKS.
     */
    enum class CosmeticsResult(val value: String, val priority: Int) {
        NO_SCRATCHES("No Scratches", 0),
        LIGHT_SCRATCHES("Light Scratches", 1),
        HEAVY_SCRATCHES("Heavy Scratches", 2),
        CRACKS("Cracks", 3),
    }

    /**
     * Unlike the other two result enums, this one carries only display text and no priority.
     */
    enum class ConditionResult(val value: String) {
        NO_PROBLEMS("No Problems"),
        MINOR_PROBLEMS("Minor Problems"),
        MAJOR_PROBLEMS("Major Problems"),
    }

    /**
     * Priority runs from 0 for NO to 2 for permanent items, in declaration order.
     */
    enum class AbnormalityResult(val value: String, val priority: Int) {
        NO("No", 0),
        REMOVABLE_STICKERS_OR_ACCESSORIES("Removable Sticker or Accessories", 1),
        PERMANENT_STICKERS_OR_ACCESSORIES("Permanent Sticker or Accessories", 2),
    }

    /**
     * Answers for the front side. The class is immutable, so changing an answer means submitting a
     * new instance, which replaces the whole front result.
     */
    data class FrontConditionEvaluationResult(
        val frontCosmetics: CosmeticsResult,
        val bodyFrameCosmetics: CosmeticsResult,
        val lcdCondition: ConditionResult,
        val abnormality: AbnormalityResult,
    )

    /**
     * Back-side counterpart that records its own body frame cosmetics and has camera cosmetics in
     * place of the LCD condition.
     */
    data class BackConditionEvaluationResult(
        val backCosmetics: CosmeticsResult,
        val bodyFrameCosmetics: CosmeticsResult,
        val cameraCosmetics: CosmeticsResult,
        val abnormality: AbnormalityResult,
    )

    /**
     * Only this class writes the mutable holder; other code reads the read-only view below. It
     * starts empty and is filled by init.
     */
    private val _evaluationResults = MutableLiveData(mapOf<EvaluationName, EvaluationStatus>())
    val evaluationResults: LiveData<Map<EvaluationName, EvaluationStatus>> = _evaluationResults

    /**
     * Starts with both halves null.
     */
    private val _finalOfferEvaluationResults = MutableLiveData(FinalOfferEvaluationResults())
    val finalOfferEvaluationResults: LiveData<FinalOfferEvaluationResults> = _finalOfferEvaluationResults

    /**
     * This property and the next are public MutableLiveData, so any caller may set them directly.
     */
    val imagePreview = MutableLiveData<Bitmap>()

    /**
     * Must be set before getEvaluationPostAddAssessmentsBody is called; while it is null, that
     * method returns null.
     */
    val assessmentsTypeComponents =
        MutableLiveData<PlatformPandasServiceGetAssessmentTypeComponentsResponse.Data>()

    /**
     * Records or overwrites the status for one evaluation. A name not in the constructor list is
     * still accepted and added as a new key.
     */
    fun submitEvaluationResult(
        name: EvaluationName,
        result: EvaluationStatus,
    ) {
        // Copies the current map because the published one is read-only; if no value is present,
        // starts from an empty map.
        val newEvaluationResults = evaluationResults.value?.toMutableMap() ?: mutableMapOf()
        newEvaluationResults[name] = result

        // Assigning a new map instead of editing in place is what triggers observers; LiveData
        // requires this assignment to happen on the main thread.
        _evaluationResults.value = newEvaluationResults
    }

    /**
     * Sets only the front half and keeps whatever back half was already stored.
     */
    fun submitEvaluationResult(result: FrontConditionEvaluationResult) {
        // Falls back to a fresh holder if none is present; the temporary LiveData only wraps that
        // holder for the null-safe assignment on the next line.
        val newFinalOfferEvaluationResult = MutableLiveData(finalOfferEvaluationResults.value ?: FinalOfferEvaluationResults())
        newFinalOfferEvaluationResult.value?.frontConditionResult = result

        // Re-assigning the value notifies observers even when the holder is the same instance as
        // before.
        _finalOfferEvaluationResults.value = newFinalOfferEvaluationResult.value
    }

    /**
     * Mirror of the front overload; a front half that was already submitted stays as it is.
     */
    fun submitEvaluationResult(result: BackConditionEvaluationResult) {
        val newFinalOfferEvaluationResult = MutableLiveData(finalOfferEvaluationResults.value ?: FinalOfferEvaluationResults())
        newFinalOfferEvaluationResult.value?.backConditionResult = result

        _finalOfferEvaluationResults.value = newFinalOfferEvaluationResult.value
    }

    /**
     * Returns 1 when the named test passed, 0 for FAIL_TEST or FAIL_SKIP, and null when the name
     * has no entry. Example: after init with a list containing DIGITIZER, the result is 0 until
     * SUCCESS is submitted for it, and 1 after that.
     */
    fun getEvaluationResultDTO(name: EvaluationName): Number? {
        val results = evaluationResults.value ?: return null
        // containsKey separates a missing name, which gives null, from one that is present in the
        // map.
        if (results.containsKey(name).not()) return null
        return if (results[name] == EvaluationStatus.SUCCESS) 1 else 0
    }

    /**
     * Builds the request from the stored statuses and the components response, returning null if
     * either one is not available.
     */
    fun getEvaluationPostAddAssessmentsBody(): PostAddAssessmentsBody? {
        val assessmentTypeComponents = assessmentsTypeComponents.value ?: return null
        val results = evaluationResults.value ?: return null
        // Items are appended in the iteration order of the results map. A name with no branch
        // below, or whose component is not found, adds nothing.
        val body: MutableList<PostAddAssessmentsBody.Item> = mutableListOf()

        // Each map entry yields at most one item, except SOUND_PERFORMANCE, which can add two.
        results.forEach {
            when (it.key) {
                // Every branch follows the same pattern: find the component by its exact name in
                // the matching group and skip this entry if it is absent. It then builds an item
                // from the group id plus a result value and condition id chosen by the status.
                ConfigEvaluationNames.DEVICE_MOTION -> {
                    val assessmentComponent =
                        assessmentTypeComponents.gyroscope.components.find { it.name == "Gyroscope" } ?: return@forEach
                    // SUCCESS sends PASSED with the working condition id, and FAIL_SKIP sends
                    // FAILED with the faulty id. Example: a DEVICE_MOTION entry with SUCCESS
                    // yields Item(gyroscope.id, PASSED value, working id).
                    val item =
                        when (it.value) {
                            EvaluationViewModel.EvaluationStatus.SUCCESS ->
                                PostAddAssessmentsBody.Item(
                                    assessmentTypeComponents.gyroscope.id,
                                    PostAddAssessmentsBody.Item.Results.PASSED.value,
                                    assessmentComponent.conditions.working,
                                )

                            EvaluationViewModel.EvaluationStatus.FAIL_TEST ->
                                PostAddAssessmentsBody.Item(
                                    assessmentTypeComponents.gyroscope.id,
                                    PostAddAssessmentsBody.Item.Results.PASSED.value,
                                    assessmentComponent.conditions.faulty,
                                )

                            EvaluationViewModel.EvaluationStatus.FAIL_SKIP ->
                                PostAddAssessmentsBody.Item(
                                    assessmentTypeComponents.gyroscope.id,
                                    PostAddAssessmentsBody.Item.Results.FAILED.value,
                                    assessmentComponent.conditions.faulty,
                                )
                        }

                    body.add(item)
                }
                // Same mapping, applied to the digitizer group and its "Digitizer" component.
                ConfigEvaluationNames.DIGITIZER -> {
                    val assessmentComponent =
                        assessmentTypeComponents.digitizer.components.find { it.name == "Digitizer" } ?: return@forEach
                    val item =
                        when (it.value) {
                            EvaluationViewModel.EvaluationStatus.SUCCESS ->
                                PostAddAssessmentsBody.Item(
                                    assessmentTypeComponents.digitizer.id,
                                    PostAddAssessmentsBody.Item.Results.PASSED.value,
                                    assessmentComponent.conditions.working,
                                )

                            EvaluationViewModel.EvaluationStatus.FAIL_TEST ->
                                PostAddAssessmentsBody.Item(
                                    assessmentTypeComponents.digitizer.id,
                                    PostAddAssessmentsBody.Item.Results.PASSED.value,
                                    assessmentComponent.conditions.faulty,
                                )

                            EvaluationViewModel.EvaluationStatus.FAIL_SKIP ->
                                PostAddAssessmentsBody.Item(
                                    assessmentTypeComponents.digitizer.id,
                                    PostAddAssessmentsBody.Item.Results.FAILED.value,
                                    assessmentComponent.conditions.faulty,
                                )
                        }

                    body.add(item)
                }
                // The group read here is backCameraAi, while the component name searched for is
                // "Back Camera".
                ConfigEvaluationNames.BACK_CAMERA -> {
                    val assessmentComponent =
                        assessmentTypeComponents.backCameraAi.components.find { it.name == "Back Camera" } ?: return@forEach
                    val item =
                        when (it.value) {
                            EvaluationViewModel.EvaluationStatus.SUCCESS ->
                                PostAddAssessmentsBody.Item(
                                    assessmentTypeComponents.backCameraAi.id,
                                    PostAddAssessmentsBody.Item.Results.PASSED.value,
                                    assessmentComponent.conditions.working,
                                )

                            EvaluationViewModel.EvaluationStatus.FAIL_TEST ->
                                PostAddAssessmentsBody.Item(
                                    assessmentTypeComponents.backCameraAi.id,
                                    PostAddAssessmentsBody.Item.Results.PASSED.value,
                                    assessmentComponent.conditions.faulty,
                                )

                            EvaluationViewModel.EvaluationStatus.FAIL_SKIP ->
                                PostAddAssessmentsBody.Item(
                                    assessmentTypeComponents.backCameraAi.id,
                                    PostAddAssessmentsBody.Item.Results.FAILED.value,
                                    assessmentComponent.conditions.faulty,
                                )
                        }

                    body.add(item)
                }
                // FACE_ID is matched against the biometrics group's "Biometrics" component.
                ConfigEvaluationNames.FACE_ID -> {
                    val assessmentComponent =
                        assessmentTypeComponents.biometrics.components.find { it.name == "Biometrics" } ?: return@forEach
                    val item =
                        when (it.value) {
                            EvaluationViewModel.EvaluationStatus.SUCCESS ->
                                PostAddAssessmentsBody.Item(
                                    assessmentTypeComponents.biometrics.id,
                                    PostAddAssessmentsBody.Item.Results.PASSED.value,
                                    assessmentComponent.conditions.working,
                                )

                            EvaluationViewModel.EvaluationStatus.FAIL_TEST ->
                                PostAddAssessmentsBody.Item(
                                    assessmentTypeComponents.biometrics.id,
                                    PostAddAssessmentsBody.Item.Results.PASSED.value,
                                    assessmentComponent.conditions.faulty,
                                )

                            EvaluationViewModel.EvaluationStatus.FAIL_SKIP ->
                                PostAddAssessmentsBody.Item(
                                    assessmentTypeComponents.biometrics.id,
                                    PostAddAssessmentsBody.Item.Results.FAILED.value,
                                    assessmentComponent.conditions.faulty,
                                )
                        }

                    body.add(item)
                }
                // Same mapping, applied to the frontCameraAi group and its "Front Camera"
                // component.
                ConfigEvaluationNames.FRONT_CAMERA -> {
                    val assessmentComponent =
                        assessmentTypeComponents.frontCameraAi.components.find { it.name == "Front Camera" } ?: return@forEach
                    val item =
                        when (it.value) {
                            EvaluationViewModel.EvaluationStatus.SUCCESS ->
                                PostAddAssessmentsBody.Item(
                                    assessmentTypeComponents.frontCameraAi.id,
                                    PostAddAssessmentsBody.Item.Results.PASSED.value,
                                    assessmentComponent.conditions.working,
                                )

                            EvaluationViewModel.EvaluationStatus.FAIL_TEST ->
                                PostAddAssessmentsBody.Item(
                                    assessmentTypeComponents.frontCameraAi.id,
                                    PostAddAssessmentsBody.Item.Results.PASSED.value,
                                    assessmentComponent.conditions.faulty,
                                )

                            EvaluationViewModel.EvaluationStatus.FAIL_SKIP ->
                                PostAddAssessmentsBody.Item(
                                    assessmentTypeComponents.frontCameraAi.id,
                                    PostAddAssessmentsBody.Item.Results.FAILED.value,
                                    assessmentComponent.conditions.faulty,
                                )
                        }

                    body.add(item)
                }
                // Same mapping, applied to the multitouch group and its "Multitouch" component.
                ConfigEvaluationNames.MULTITOUCH -> {
                    val assessmentComponent =
                        assessmentTypeComponents.multitouch.components.find { it.name == "Multitouch" } ?: return@forEach
                    val item =
                        when (it.value) {
                            EvaluationViewModel.EvaluationStatus.SUCCESS ->
                                PostAddAssessmentsBody.Item(
                                    assessmentTypeComponents.multitouch.id,
                                    PostAddAssessmentsBody.Item.Results.PASSED.value,
                                    assessmentComponent.conditions.working,
                                )

                            EvaluationViewModel.EvaluationStatus.FAIL_TEST ->
                                PostAddAssessmentsBody.Item(
                                    assessmentTypeComponents.multitouch.id,
                                    PostAddAssessmentsBody.Item.Results.PASSED.value,
                                    assessmentComponent.conditions.faulty,
                                )

                            EvaluationViewModel.EvaluationStatus.FAIL_SKIP ->
                                PostAddAssessmentsBody.Item(
                                    assessmentTypeComponents.multitouch.id,
                                    PostAddAssessmentsBody.Item.Results.FAILED.value,
                                    assessmentComponent.conditions.faulty,
                                )
                        }

                    body.add(item)
                }
                ConfigEvaluationNames.SOUND_PERFORMANCE -> {
                    // Speaker and microphone are reported separately; a missing speaker does not skip the microphone
                    val assessmentSpeakerComponent =
                        assessmentTypeComponents.audio.components.find { it.name == "Speaker" }
                    // The speaker item is added only when that component exists; unlike the other
                    // branches, a missing component does not end the entry here.
                    if (assessmentSpeakerComponent != null) {
                        val itemSpeaker =
                            when (it.value) {
                                EvaluationViewModel.EvaluationStatus.SUCCESS ->
                                    PostAddAssessmentsBody.Item(
                                        assessmentTypeComponents.audio.id,
                                        PostAddAssessmentsBody.Item.Results.PASSED.value,
                                        assessmentSpeakerComponent.conditions.working,
                                    )

                                EvaluationViewModel.EvaluationStatus.FAIL_TEST ->
                                    PostAddAssessmentsBody.Item(
                                        assessmentTypeComponents.audio.id,
                                        PostAddAssessmentsBody.Item.Results.PASSED.value,
                                        assessmentSpeakerComponent.conditions.faulty,
                                    )

                                EvaluationViewModel.EvaluationStatus.FAIL_SKIP ->
                                    PostAddAssessmentsBody.Item(
                                        assessmentTypeComponents.audio.id,
                                        PostAddAssessmentsBody.Item.Results.FAILED.value,
                                        assessmentSpeakerComponent.conditions.faulty,
                                    )
                            }
                        body.add(itemSpeaker)
                    }

                    // The early return here skips only the microphone item; a speaker item already
                    // added stays in the body.
                    val assessmentMicComponent =
                        assessmentTypeComponents.audio.components.find { it.name == "Microphone" } ?: return@forEach
                    // Both audio items share the audio group id and the single SOUND_PERFORMANCE
                    // status, and differ only in condition id.
                    val itemMic =
                        when (it.value) {
                            EvaluationViewModel.EvaluationStatus.SUCCESS ->
                                PostAddAssessmentsBody.Item(
                                    assessmentTypeComponents.audio.id,
                                    PostAddAssessmentsBody.Item.Results.PASSED.value,
                                    assessmentMicComponent.conditions.working,
                                )

                            EvaluationViewModel.EvaluationStatus.FAIL_TEST ->
                                PostAddAssessmentsBody.Item(
                                    assessmentTypeComponents.audio.id,
                                    PostAddAssessmentsBody.Item.Results.PASSED.value,
                                    assessmentMicComponent.conditions.faulty,
                                )

                            EvaluationViewModel.EvaluationStatus.FAIL_SKIP ->
                                PostAddAssessmentsBody.Item(
                                    assessmentTypeComponents.audio.id,
                                    PostAddAssessmentsBody.Item.Results.FAILED.value,
                                    assessmentMicComponent.conditions.faulty,
                                )
                        }

                    body.add(itemMic)
                }
            }
        }

        // When nothing matched, a body with an empty list is still returned, so the result is
        // non-null whenever both inputs were set.
        return PostAddAssessmentsBody(body)
    }

    /**
     * Runs after the property initializers above, so _evaluationResults already exists. Seeding
     * every evaluation as FAIL_SKIP means a test that is never completed goes into the body as
     * FAILED with its faulty condition.
     */
    init {
        val evaluationStatusMap = mutableMapOf<EvaluationName, EvaluationStatus>()
        evaluations.forEach {
            evaluationStatusMap[it] = EvaluationStatus.FAIL_SKIP
        }
        _evaluationResults.value = evaluationStatusMap
    }

    companion object {
        /**
         * The initializer ignores creation extras and always uses ProjectConfig.evaluations, so
         * every model built through this factory tracks the same set of names.
         */
        val Factory: ViewModelProvider.Factory =
            viewModelFactory {
                initializer {
                    EvaluationViewModel(evaluations = ProjectConfig.evaluations)
                }
            }
    }
}
