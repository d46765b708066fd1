/*
 * Shows a looping transition video for a fixed delay, then navigates onward and removes itself
 * from the back stack. ProjectConfig.emailSubmission decides the target: the email submission
 * screen when true, the offer screen otherwise. The video is set up before the delayed navigation
 * is posted, so the clip plays while the timer runs.
 */
package io.pandas.grading.trade_in.ui.preparing_quote_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import io.pandas.grading.R
import io.pandas.grading.config.ProjectConfig
import io.pandas.grading.databinding.PandasGradingTransitionalPreparingQuoteScreenBinding

/**
 * Time in milliseconds that the screen stays up before navigating: 3000 ms is 3 seconds.
 */
internal const val REDIRECT_DELAY = 3000L

internal class PreparingQuoteScreenFragment : Fragment() {

    private lateinit var binding: PandasGradingTransitionalPreparingQuoteScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PandasGradingTransitionalPreparingQuoteScreenBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // UI Setup
        setupAnimationClip()

        // The runnable is posted to the view, so it runs on the main thread once REDIRECT_DELAY
        // has passed. The isAdded check skips navigation if the fragment was removed in the
        // meantime.
        view.postDelayed({
            if (isAdded) {
                // Popping up to and including this destination takes it off the back stack, so
                // pressing back on the next screen does not return to the transition.
                val optionsToPop = NavOptions.Builder().setPopUpTo(R.id.preparingQuoteScreenFragment, true).build()

                if (ProjectConfig.emailSubmission) {
                    findNavController().navigate(R.id.tradeInEmailSubmissionScreenFragment, null, optionsToPop)
                } else {
                    findNavController().navigate(R.id.tradeInOfferScreenFragment, null, optionsToPop)
                }
            }
        }, REDIRECT_DELAY)
    }

    private fun setupAnimationClip() {
        binding.animationClip.apply {
            // The resource URI is built from the app's package name and the raw resource id, which
            // lets the VideoView play the clip bundled with the app.
            setVideoPath(
                "android.resource://${this@PreparingQuoteScreenFragment.context?.packageName}/${R.raw.pandas_grading_transitional_preparing_quote}"
            )
            // This places the video surface above the window, so it is not drawn behind the rest
            // of the layout.
            setZOrderOnTop(true)
            // Playback starts only once the media is prepared, and looping keeps the clip
            // repeating until navigation replaces the screen.
            setOnPreparedListener { mp ->
                mp.isLooping = true
                this.start()
            }
        }
    }
}
