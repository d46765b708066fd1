/*
 * Runs the shared camera test on the front lens: it passes the lens, evaluation name, skip and
 * success strings and its destination id to `CameraTestFragment`, which does the work.
 */
package io.pandas.grading.evaluation.features.front_camera

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import io.pandas.grading.R
import io.pandas.grading.config.ConfigEvaluationNames
import io.pandas.grading.databinding.PandasGradingEvaluationFrontCameraTestBinding
import io.pandas.grading.evaluation.features.camera_test.CameraTestFragment

/** The front lens's test; its frames also show on the overlay behind the guide. */
class EvaluationFrontCameraTestFragment : CameraTestFragment(
    ConfigEvaluationNames.FRONT_CAMERA,
    CameraSelector.LENS_FACING_FRONT,
    R.string.pandas_grading_front_camera_page_skip_modal_title,
    R.string.pandas_grading_success_emoji_front_camera,
    R.string.pandas_grading_success_message_front_camera,
    R.id.evaluationFrontCameraTestFragment
) {
    override fun inflateViews(inflater: LayoutInflater, container: ViewGroup?) =
        PandasGradingEvaluationFrontCameraTestBinding.inflate(inflater, container, false).run {
            // `overlayBackground` becomes the overlay, so analysed frames are also drawn into that
            // `ImageView` besides the `viewFinder` preview.
            Views(root, viewFinder, progressCircular, overlayBackground)
        }
}
