/*
 * Shows a swipeable three-slide introduction, each slide with a video, a title, a description and
 * a background colour, plus a dot indicator and a start button that moves on to the evaluation
 * intro screen. onCreateView inflates the binding and places a titled app bar in its container.
 * onViewCreated then wires the button and builds the pager, so the binding must exist before
 * either runs. The app bar's right button, reached through the AppBarListener hook, pops back to
 * home instead of going forward.
 */
package io.pandas.grading.home.ui.onboarding_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import io.pandas.grading.R
import io.pandas.grading.core.managers.NavigationManager
import io.pandas.grading.databinding.PandasGradingHomeOnboardingScreenBinding
import io.pandas.grading.home.data_access.onboarding.IntroCard
import io.pandas.grading.home.data_access.onboarding.IntroCardAdapter
import io.pandas.grading.ui.app_bar.AppBarFragment
import io.pandas.grading.utils.ThemingUtils

class OnboardingScreenFragment : Fragment(), AppBarFragment.AppBarListener {

    /**
     * Set in setupViewAdapter so the indicator can be attached to the same pager instance.
     */
    private var viewPager2: ViewPager2? = null
    private lateinit var binding: PandasGradingHomeOnboardingScreenBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = PandasGradingHomeOnboardingScreenBinding.inflate(inflater, container, false)
        val appBar = AppBarFragment.newInstance(
            title = getString(R.string.pandas_grading_walkthrough_page_title),
            canExit = false,
            listener = this
        )

        // replace removes any fragment already in the container before adding, so a fresh run does
        // not stack a second app bar.
        childFragmentManager.beginTransaction()
            .replace(R.id.app_bar_container, appBar)
            .commit()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThemingUtils.applyThemeOnContainedButton(binding.startButton)
        // Uses the generated navigation action from this screen to the evaluation intro screen.
        binding.startButton.setOnClickListener {
            findNavController().navigate(
                OnboardingScreenFragmentDirections.actionOnboardingScreenFragmentToEvaluationIntroScreenFragment()
            )
        }

        setupViewAdapter(binding)

    }

    override fun onDestroyView() {
        // Clears the click listener so the discarded view no longer holds the lambda that refers
        // to this fragment.
        binding.startButton.setOnClickListener(null)
        super.onDestroyView()
    }

    private fun setupViewAdapter(binding: PandasGradingHomeOnboardingScreenBinding) {
        val context = requireContext()
        // The list order is the page order in the pager. Each video path is an android.resource
        // URI that points at a raw clip in this app's package.
        val introCardList = listOf<IntroCard>(
            IntroCard(
                videoPath = context?.let {
                    "android.resource://${it.packageName}/${R.raw.pandas_grading_carousel_evaluation}"
                },
                title = getString(R.string.pandas_grading_walkthrough_page_slide_1_title),
                description = getString(R.string.pandas_grading_walkthrough_page_slide_1_content),
                bgColor = ContextCompat.getColor(context, R.color.pandas_good_light)
            ),
            IntroCard(
                videoPath = context?.let {
                    "android.resource://${context.packageName}/${R.raw.pandas_grading_carousel_trade_in}"
                },
                title = getString(R.string.pandas_grading_walkthrough_page_slide_2_title),
                description = getString(R.string.pandas_grading_walkthrough_page_slide_2_content),
                bgColor = ContextCompat.getColor(context, R.color.pandas_poor_light)
            ),
            IntroCard(
                videoPath = context?.let {
                    "android.resource://${context.packageName}/${R.raw.pandas_grading_carousel_dropoff}"
                },
                title = getString(R.string.pandas_grading_walkthrough_page_slide_3_title),
                description = getString(R.string.pandas_grading_walkthrough_page_slide_3_content),
                bgColor = ContextCompat.getColor(context, R.color.pandas_brand_new_light)
            ),
        )
        val introCardAdapter = IntroCardAdapter(introCardList)

        viewPager2 = binding.viewPager2
        viewPager2?.adapter = introCardAdapter
        // Binds the dot indicator to the pager that now holds the three cards, so the dots follow
        // swipes between them.
        binding.wormDotsIndicator.setViewPager2(viewPager2!!)
    }

    /**
     * Leaves the flow entirely by popping the navigation back stack down to the home destination
     * through NavigationManager.
     */
    override fun onClickAppBarRightButton() {
        NavigationManager.popBackUntilHome(findNavController())
    }
}
