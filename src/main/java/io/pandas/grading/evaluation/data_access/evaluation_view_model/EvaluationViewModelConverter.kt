package io.pandas.grading.evaluation.data_access.evaluation_view_model

import io.pandas.grading.evaluation.data_access.evaluation_view_model.EvaluationViewModel.AbnormalityResult
import io.pandas.grading.evaluation.data_access.evaluation_view_model.EvaluationViewModel.ConditionResult
import io.pandas.grading.evaluation.data_access.evaluation_view_model.EvaluationViewModel.CosmeticsResult

/**
 * Turns the grader's wire labels (the enums' value, e.g. "Light Scratches") into results. An
 * unknown or missing label gives null, so callers pick their own default.
 */
object EvaluationViewModelConverter {
    fun convertToCosmeticResult(value: String): CosmeticsResult? =
        CosmeticsResult.values().firstOrNull { it.value == value }

    fun convertToConditionResult(value: String): ConditionResult? =
        ConditionResult.values().firstOrNull { it.value == value }

    fun convertToAbnormalityResult(value: String?): AbnormalityResult? =
        AbnormalityResult.values().firstOrNull { it.value == value }
}
