package io.pandas.grading.evaluation.features.image_preview

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import io.pandas.grading.R
import io.pandas.grading.config.FinalOfferEvaluationNames
import io.pandas.grading.databinding.PandasGradingEvaluationImagePreviewBinding
import io.pandas.grading.evaluation.data_access.evaluation_view_model.EvaluationViewModel
import io.pandas.grading.ui.app_bar.AppBarFragment
import io.pandas.grading.ui.dialog.DialogWarning

class EvaluationImagePreviewFragment : Fragment(), DialogWarning.DialogWarningListener,
    AppBarFragment.AppBarListener {

    private val INFO_DIALOG_TAG = "Info Dialog"

    private lateinit var binding: PandasGradingEvaluationImagePreviewBinding
    private lateinit var infoDialog: DialogWarning

    // Activity-scoped EvaluationViewModel
    private val evaluationVM: EvaluationViewModel by activityViewModels()

    // Definitions for obtaining the argument when sent by the navController and to send extra data
    private var fromEvaluation: FinalOfferEvaluationNames? = null
    /**
     * This key is shared by newInstance, onCreate and the bundle passed on to the status page, so
     * all three must keep using it.
     */
    companion object {
        const val ARG_FROM_EVALUATION = "fromEvaluation"
        @JvmStatic
        fun newInstance(fromEvaluation: FinalOfferEvaluationNames): EvaluationImagePreviewFragment {
            val fragment = EvaluationImagePreviewFragment()
            val args = Bundle()
            args.putSerializable(ARG_FROM_EVALUATION, fromEvaluation)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The cast is non-null. A bundle that lacks the key therefore throws here. With no
            // arguments at all, fromEvaluation stays null and onViewCreated wires nothing.
            fromEvaluation = it.getSerializable(ARG_FROM_EVALUATION) as FinalOfferEvaluationNames
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PandasGradingEvaluationImagePreviewBinding.inflate(inflater, container, false)

        //Setup the AppBar
        val appBarFragment = AppBarFragment.newInstance(canExit = false, listener = this)
        // Uses the child manager so the app bar lives inside this fragment. replace, rather than
        // add, keeps a single app bar when the view is recreated.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.app_bar_container, appBarFragment)
            commit()
        }

        // Setup the info tooltip
        infoDialog = DialogWarning.newInstance(
            iconResId = R.drawable.pandas_grading_ic_info,
            secondButtonShow = false,
            title = getString(R.string.pandas_grading_image_preview_page_tooltip_title),
            description = getString(R.string.pandas_grading_image_preview_page_tooltip_message),
            firstButtonText = getString(R.string.pandas_grading_common_continue),
            listener = this,
            tag = INFO_DIALOG_TAG
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Configure UI and listeners based on the value of fromEvaluation
        fromEvaluation?.let {
            // These run only when fromEvaluation is set. Without it, the image is never loaded and
            // the buttons have no listeners.
            setupPreviewImage()
            setupInfoButton()
            setupPrimaryButton()
            setupSecondaryButton()
        }
    }

    private fun setupPreviewImage() {
        // Mirror the preview for the front condition evaluation
        if (fromEvaluation == FinalOfferEvaluationNames.FRONT_CONDITION) {
            // A scaleX of -1 flips the view around its pivot, which defaults to its center.
            binding.imagePreview.scaleX = -1f
        }
        // Obtain and load image from the ViewModel
        evaluationVM.imagePreview.value?.let { imageBitmap ->
            binding.imagePreview.foreground = BitmapDrawable(resources, imageBitmap)
        }
    }

    private fun setupInfoButton() {
        binding.infoButton.setOnClickListener {
            // Showing the same DialogFragment instance while it is already added throws, so quick
            // repeated taps are ignored.
            if (!infoDialog.isAdded) {
                infoDialog.show(this.childFragmentManager, INFO_DIALOG_TAG)
            }
        }
    }

    private fun setupPrimaryButton() {
        binding.primaryButton.setOnClickListener {
            // Logic to move forward to the next step goes here
            navigateToStatusPage()
        }
    }

    /** Move forward to the next step
     * It sets the NavController options to define that once the full screen pushes the new one, it removes the full screen that called it
     * **/
    private fun navigateToStatusPage() {
        // With inclusive set to true, this preview is popped as well, so going back from the
        // status page skips it.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.evaluationImagePreviewFragment, true)
            .build()
        val args = Bundle().apply {
            // Forwards the same evaluation under the same key for the status page to read.
            putSerializable(ARG_FROM_EVALUATION, fromEvaluation)
        }
        findNavController().navigate(R.id.evaluationPhoneConditionStatusFragment, args, navOptions)
    }

    private fun setupSecondaryButton() {
        binding.secondaryButton.setOnClickListener {
            // Logic to go back to the previous step goes here
            requireActivity().onBackPressed()
        }
    }

    override fun onDialogSecondButtonClick(dialog: DialogFragment) {
        dialog.dismiss()
    }

}
