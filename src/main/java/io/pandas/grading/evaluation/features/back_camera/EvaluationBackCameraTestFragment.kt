/*
 * Runs the shared camera test on the back lens: it hands the lens, evaluation name, skip title,
 * success texts and its own navigation destination to `CameraTestFragment`, and maps its layout's
 * views into `Views`.
 */
package io.pandas.grading.evaluation.features.back_camera

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import io.pandas.grading.R
import io.pandas.grading.config.ConfigEvaluationNames
import io.pandas.grading.databinding.PandasGradingEvaluationBackCameraTestBinding
import io.pandas.grading.evaluation.features.camera_test.CameraTestFragment

/** The back lens's test; its frames show in the viewfinder only. */
class EvaluationBackCameraTestFragment : CameraTestFragment(
    ConfigEvaluationNames.BACK_CAMERA,
    CameraSelector.LENS_FACING_BACK,
    R.string.pandas_grading_back_camera_page_skip_modal_title,
    R.string.pandas_grading_success_emoji_back_camera,
    R.string.pandas_grading_success_message_back_camera,
    R.id.evaluationBackCameraTestFragment
) {
    override fun inflateViews(inflater: LayoutInflater, container: ViewGroup?) =
        PandasGradingEvaluationBackCameraTestBinding.inflate(inflater, container, false).run {
            // With a null overlay, `onFrame` draws nothing, so only the preview in `viewFinder`
            // shows the camera.
            Views(root, viewFinder, progressCircular, null)
        }
}
