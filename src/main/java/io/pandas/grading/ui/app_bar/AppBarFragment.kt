/*
 * Renders a configurable app bar with theme colours, a title, an optional back button, an optional
 * exit button and a step counter with a progress indicator. Settings pass through newInstance into
 * the arguments bundle, onCreate reads them back into fields, and onViewCreated applies them to
 * the views. The back button hands off to the activity's back handling, while the exit button
 * calls the AppBarListener. newInstance sets that listener directly; a fragment rebuilt by the
 * system takes it from its parent fragment instead.
 */
package io.pandas.grading.ui.app_bar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import io.pandas.grading.R
import io.pandas.grading.databinding.PandasGradingUiAppBarBinding
import io.pandas.grading.utils.ThemingUtils

/**
 * Bundle keys that newInstance writes and onCreate reads; each value must use the same key on both
 * sides.
 */
internal const val ARG_THEME = "theme"
internal const val ARG_TITLE = "title"
internal const val ARG_CAN_GO_BACK = "canGoBack"
internal const val ARG_CAN_EXIT = "canExit"
internal const val ARG_CURRENT_STEP = "currentStep"
internal const val ARG_TOTAL_STEPS = "totalSteps"

internal class AppBarFragment : Fragment() {

    /**
     * These fields stay null until onCreate reads the arguments. With no arguments, the theme is
     * left untouched, both buttons and the step counter are hidden, and the title is cleared.
     */
    private var theme: Theme? = null
    private var title: String? = null
    private var canGoBack: Boolean? = null
    private var canExit: Boolean? = null
    private var currentStep: Int? = null
    private var totalSteps: Int? = null

    /**
     * If neither newInstance nor the parent fragment provides a listener, a tap on the exit button
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: AppBarListener

    private lateinit var binding: PandasGradingUiAppBarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment that the system rebuilds (after a rotation, say) gets no listener from
        // newInstance. Its host, the fragment that holds it, is that listener.
        if (!::listener.isInitialized) (parentFragment as? AppBarListener)?.let { listener = it }
        arguments?.let {
            theme = it.getSerializable(ARG_THEME) as Theme
            title = it.getString(ARG_TITLE)
            // A missing key reads as false for the booleans and 0 for the ints, and 0 passes the
            // step counter's check.
            canGoBack = it.getBoolean(ARG_CAN_GO_BACK)
            canExit = it.getBoolean(ARG_CAN_EXIT)
            currentStep = it.getInt(ARG_CURRENT_STEP)
            totalSteps = it.getInt(ARG_TOTAL_STEPS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PandasGradingUiAppBarBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val darkColor = ContextCompat.getColor(requireContext(), R.color.pandas_dark)
        val lightColor = ContextCompat.getColor(requireContext(), R.color.pandas_white)

        // Theme Setup
        theme?.let {
            // Any theme other than LIGHT, here DARK, gets light text on a dark bar and the white
            // back icon.
            if (it == Theme.LIGHT) {
                binding.appBarTitle.setTextColor(darkColor)
                binding.appBarContainer.setBackgroundColor(lightColor)
                binding.appBarLeftButton.setImageResource(R.drawable.pandas_grading_ic_back)
            } else {
                binding.appBarTitle.setTextColor(lightColor)
                binding.appBarContainer.setBackgroundColor(darkColor)
                binding.appBarLeftButton.setImageResource(R.drawable.pandas_grading_ic_back_white)
            }
        }

        // Title Setup
        binding.appBarTitle.text = title

        if (canGoBack == true) {
            binding.appBarLeftButton.setOnClickListener {
                requireActivity().onBackPressed()
            }
        } else {
            binding.appBarLeftButton.visibility = View.GONE
        }

        if (canExit == true) {
            binding.appBarRightButton.visibility = View.VISIBLE
            binding.appBarRightButton.setOnClickListener {
                listener.onClickAppBarRightButton()
            }
        } else {
            binding.appBarRightButton.visibility = View.GONE
        }

        // The progress colour comes from ThemingUtils whatever the theme is.
        binding.stepCounterProgress.setIndicatorColor(ThemingUtils.primaryColor)

        // Copying the fields into locals lets Kotlin smart-cast them to non-null Int for the
        // checks below.
        val currentStep = this.currentStep
        val totalSteps = this.totalSteps

        // The default of -1 hides the counter. For example, currentStep 2 and totalSteps 5 show
        // "2" and "/5" and fill the indicator 2 out of a maximum of 5.
        if (
            currentStep != null && currentStep > -1 &&
            totalSteps != null && totalSteps > -1
        ) {
            binding.currentStep.text = currentStep.toString()
            binding.totalSteps.text = "/$totalSteps"

            binding.stepCounterProgress.max = totalSteps
            binding.stepCounterProgress.progress = currentStep

        } else {
            binding.stepCounterContainer.visibility = View.GONE
        }
    }

    /**
     * Clearing the click listeners drops the lambdas that reference this fragment once its view is
     * gone. The left button is cleared only when canGoBack is true, because only then was a
     * listener set on it.
     */
    override fun onDestroyView() {
        if (canGoBack == true) {
            binding.appBarLeftButton.setOnClickListener(null)
        }

        binding.appBarRightButton.setOnClickListener(null)

        super.onDestroyView()
    }

    internal companion object {
        /**
         * JvmStatic makes newInstance callable from Java as a static method. The defaults give a
         * light bar with both buttons shown and no step counter.
         */
        @JvmStatic
        fun newInstance(
            theme: Theme?               = Theme.LIGHT,
            title: String?              = null,
            canGoBack: Boolean          = true,
            canExit: Boolean            = true,
            currentStep: Int            = -1,
            totalSteps: Int             = -1,
            listener: AppBarListener
        ) =
            AppBarFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_THEME, theme)
                    putString(ARG_TITLE, title)
                    putBoolean(ARG_CAN_GO_BACK, canGoBack)
                    putBoolean(ARG_CAN_EXIT, canExit)
                    putInt(ARG_CURRENT_STEP, currentStep)
                    putInt(ARG_TOTAL_STEPS, totalSteps)
                }
                // The listener is not stored in the bundle, so it is lost when the system
                // recreates the fragment; onCreate then takes it from the parent.
                this.listener = listener
            }
    }

    internal interface AppBarListener {
        /**
         * The empty default body means an implementer does not have to override this method.
         */
        fun onClickAppBarRightButton() {}
    }

    internal enum class Theme {
        LIGHT,
        DARK
    }
}
