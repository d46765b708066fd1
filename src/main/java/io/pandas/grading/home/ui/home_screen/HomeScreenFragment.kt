/*
 * Shows the home screen of the grading flow: it inflates its view binding, places an app bar child
 * fragment with no back action, and wires four buttons to navigation destinations. The binding is
 * created in onCreateView and must exist before onViewCreated themes the start button and sets the
 * listeners, which onDestroyView clears. The onboarding button is hidden when
 * ProjectConfig.tutorial is false. The start button logs a "start_grading" step before navigating.
 */
package io.pandas.grading.home.ui.home_screen

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import io.pandas.grading.R
import io.pandas.grading.config.ProjectConfig
import io.pandas.grading.core.interfaces.Logger
import io.pandas.grading.core.managers.LoggerManager
import io.pandas.grading.core.managers.NavigationManager
import io.pandas.grading.databinding.PandasGradingHomeHomeScreenBinding
import io.pandas.grading.ui.app_bar.AppBarFragment

class HomeScreenFragment : Fragment(), AppBarFragment.AppBarListener {

    private lateinit var binding: PandasGradingHomeHomeScreenBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        binding = PandasGradingHomeHomeScreenBinding.inflate(inflater, container, false)


        // Configure AppBarFragment
        val appBarFragment = AppBarFragment.newInstance(
            canGoBack = false,
            listener = this
        )


        // Using replace instead of add keeps a single app bar in the container when the view is
        // created again.
        val ft = childFragmentManager.beginTransaction()
        ft.replace(R.id.app_bar_container, appBarFragment)
        ft.commit()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTheming()

        // The button is only hidden; its click listener is still set below but cannot be reached
        // while the button is GONE.
        if (!ProjectConfig.tutorial) {
            binding.onboardingButton.visibility = View.GONE
        }

        // Setup OnClick
        binding.onboardingButton.setOnClickListener {
            findNavController().navigate(R.id.onboardingScreenFragment)
        }

        binding.startButton.setOnClickListener {
            // The entry is written at INFO level with the partner id and session id from
            // ProjectConfig, before navigation is requested.
            LoggerManager.instance.log(
                Logger.BaseLogData(
                    partnerId = ProjectConfig.partner.id,
                    pandasSessionId = ProjectConfig.sessionId,
                    step = "start_grading",
                    level = Logger.Level.INFO
                )
            )
            findNavController().navigate(R.id.evaluationIntroScreenFragment)
        }

        binding.impactButton.setOnClickListener {
            findNavController().navigate(R.id.impactScreenFragment)
        }

        binding.moreButton.setOnClickListener {
            findNavController().navigate(R.id.moreScreenFragment)
        }

    }

    override fun onDestroyView() {
        // Detaches the click lambdas before the view is torn down; binding is still assigned here
        // because onCreateView always set it first.
        binding.onboardingButton.setOnClickListener(null)
        binding.startButton.setOnClickListener(null)
        binding.impactButton.setOnClickListener(null)
        binding.moreButton.setOnClickListener(null)
        super.onDestroyView()
    }

    /**
     * The app bar calls this when its right button is pressed; activity may be null if the
     * fragment is detached, and it is passed on as is.
     */
    override fun onClickAppBarRightButton() {
        NavigationManager.quitActivity(activity)
    }

    /**
     * Color.parseColor throws IllegalArgumentException if the configured primary color is not a
     * valid color string such as "#RRGGBB", and ColorStateList.valueOf applies that one tint to
     * every state.
     */
    private fun setupTheming() {
        binding.startButton.backgroundTintList = ColorStateList.valueOf(
            Color.parseColor(ProjectConfig.colors.primary)
        )
    }
}
