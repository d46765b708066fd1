/*
 * Final screen of the flow: it plays a looping thank-you video and offers one button that returns
 * to home. The view is inflated with an untitled app bar in its container. onViewCreated then
 * themes the button, starts the clip and wires the button, and onDestroyView clears that listener.
 */
package io.pandas.grading.home.ui.thank_you_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import io.pandas.grading.R
import io.pandas.grading.core.managers.NavigationManager
import io.pandas.grading.databinding.PandasGradingHomeThankYouScreenBinding
import io.pandas.grading.ui.app_bar.AppBarFragment
import io.pandas.grading.utils.ThemingUtils

class ThankYouScreenFragment : Fragment(), AppBarFragment.AppBarListener {

    private lateinit var binding: PandasGradingHomeThankYouScreenBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PandasGradingHomeThankYouScreenBinding.inflate(inflater, container, false)
        // No title is passed here, and exiting is disabled as on the onboarding screen.
        val appBar = AppBarFragment.newInstance(
                canExit = false,
                listener = this
            )

        childFragmentManager.beginTransaction()
            .replace(R.id.app_bar_container, appBar)
            .commit()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThemingUtils.applyThemeOnContainedButton(binding.button)
        setupAnimationClip()
        // The only way forward is back to home, by popping the back stack through
        // NavigationManager.
        binding.button.setOnClickListener {
            NavigationManager.popBackUntilHome(findNavController())
        }
    }

    override fun onDestroyView() {
        binding.button.setOnClickListener(null)
        super.onDestroyView()
    }

    private fun setupAnimationClip() {
        with(binding.animationClip) {
            // The URI points at the raw thank-you clip inside this app's package.
            setVideoPath("android.resource://${this@ThankYouScreenFragment.context?.packageName}/${R.raw.pandas_grading_home_thank_you}")
            // Draws the video surface above the window's own content, so the layout cannot hide
            // the clip.
            setZOrderOnTop(true)
            // Looping is turned on only once the player is prepared. start() here resolves to the
            // clip view from the enclosing with, not to mp.
            setOnPreparedListener {
                mp -> mp.isLooping = true
                    start()
            }
        }

    }
}
