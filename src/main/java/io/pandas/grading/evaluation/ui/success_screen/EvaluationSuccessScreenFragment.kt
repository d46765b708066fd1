package io.pandas.grading.evaluation.ui.success_screen

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import io.pandas.grading.R
import io.pandas.grading.config.ConfigEvaluationNames
import io.pandas.grading.config.EvaluationName
import io.pandas.grading.config.evaluationNameToId
import io.pandas.grading.databinding.PandasGradingEvaluationSuccessScreenBinding

import java.io.Serializable

/** The delay between showing the success screen and redirecting to the next screen */
private const val REDIRECT_DELAY = 2000L

/**
 * A fragment for displaying a success screen in the evaluation UI.
 *
 * @property emoji The emoji to display.
 * @property message The message to display.
 * @property redirectToEvaluation The evaluation to redirect to.
 * @property isMirror Whether to mirror the message.
 */
class EvaluationSuccessScreenFragment : Fragment() {
    /**
     * These are filled from the arguments in onCreate. They stay null if the fragment was created
     * without arguments.
     */
    private var emoji: String? = null
    private var message: String? = null
    private var redirectToEvaluation: EvaluationName? = null
    private var redirectToId: Int? = null
    private var redirectToIdBundle: Bundle? = null
    private var isMirror: Boolean? = null

    private lateinit var binding: PandasGradingEvaluationSuccessScreenBinding
    private var navigateToNextScreenRunnable: NavigateWithDelayRunnable? = null
    /** Posts the redirect; unlike the view, it can still drop it once the view has been detached. */
    private val handler = Handler(Looper.getMainLooper())

    /** A runnable for navigating to the next screen. */
    private class NavigateWithDelayRunnable(
        private val navController: NavController,
        private val resId: Int,
        private val args: Bundle?,
        private val navOptions: NavOptions?
    ) : Runnable {

        override fun run() {
            navController.navigate(resId, args, navOptions)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            emoji: String,
            message: String,
            redirectToEvaluation: ConfigEvaluationNames? = null,
            redirectToId: Int = -1,
            redirectToIdBundle: Bundle? = null,
            isMirror: Boolean = false
        ) = EvaluationSuccessScreenFragment().apply {
            // Values go through the arguments bundle so they survive fragment recreation, which
            // constructor parameters would not.
            arguments = Bundle().apply {
                putString(ARG_EMOJI, emoji)
                putString(ARG_MESSAGE, message)
                putSerializable(ARG_REDIRECT_TO_EVALUATION, redirectToEvaluation)
                putInt(ARG_REDIRECT_TO_ID, redirectToId)
                putBundle(ARG_REDIRECT_TO_ID_BUNDLE, redirectToIdBundle)
                putBoolean(ARG_IS_MIRROR, isMirror)
            }
        }

        const val ARG_EMOJI = "emoji"
        const val ARG_MESSAGE = "message"
        const val ARG_REDIRECT_TO_EVALUATION = "redirectToEvaluation"
        const val ARG_REDIRECT_TO_ID = "redirectToId"
        const val ARG_REDIRECT_TO_ID_BUNDLE = "redirectToIdBundle"
        const val ARG_IS_MIRROR = "isMirror"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            emoji = it.getString(ARG_EMOJI)
            message = it.getString(ARG_MESSAGE)
            // as? leaves the value null if the stored object is not an EvaluationName, so no
            // evaluation redirect is scheduled.
            redirectToEvaluation = it.getSerializable(ARG_REDIRECT_TO_EVALUATION) as? EvaluationName
            // A missing key reads as -1, the same "no id" value newInstance stores.
            redirectToId = it.getInt(ARG_REDIRECT_TO_ID, -1)
            redirectToIdBundle = it.getBundle(ARG_REDIRECT_TO_ID_BUNDLE)
            isMirror = it.getBoolean(ARG_IS_MIRROR)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding =
            PandasGradingEvaluationSuccessScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emoji.text = emoji
        binding.message.text = message
        // Compared with true because isMirror is null when there were no arguments. A scaleX of -1
        // flips the text around the view's pivot.
        if (isMirror == true) {
            // mirror the text
            binding.message.scaleX = -1f
        }

        // pop this screen off the back stack when navigating away
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.evaluationSuccessScreenFragment, true)
            .build()

        // Navigate to the next screen after a delay
        redirectToEvaluation?.let { evalName ->
            evaluationNameToId[evalName]?.let { configId ->
                navigateToNextScreenRunnable =
                    NavigateWithDelayRunnable(findNavController(), configId, null, navOptions)
                // The runnable runs on the main thread after 2000 ms, and only while it is still
                // queued on the handler.
                handler.postDelayed(navigateToNextScreenRunnable!!, REDIRECT_DELAY)
            }
        }

        redirectToId?.let { redirectId ->
            // -1 means there is no id to redirect to
            if (redirectId != -1) {
                navigateToNextScreenRunnable =
                    NavigateWithDelayRunnable(
                        findNavController(),
                        redirectId,
                        redirectToIdBundle,
                        navOptions
                    )
                handler.postDelayed(navigateToNextScreenRunnable!!, REDIRECT_DELAY)
            }
        }
    }

    override fun onDestroyView() {
        // clear the pending callback
        navigateToNextScreenRunnable?.let {
            // The runnable is removed from the handler it was posted to, before the super call, so
            // navigation cannot fire after the view is destroyed. The view itself is already
            // detached here, so view.removeCallbacks would miss a runnable it had queued.
            handler.removeCallbacks(it)
        }

        super.onDestroyView()
    }
}
