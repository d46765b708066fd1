/*
 * Shows a final-offer onboarding screen: a swipeable pager of four intro cards with a dot
 * indicator, an app bar whose right button leads back to home, and a start button that opens the
 * first final-offer evaluation. onCreateView inflates the binding and installs the app bar as a
 * child fragment. onViewCreated then themes and wires the button, sets the footer text and builds
 * the pager. The lateinit binding is set only in onCreateView, so the later callbacks rely on that
 * having run first.
 */
package io.pandas.grading.evaluation.ui.final_offer_onboarding_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import io.pandas.grading.R
import io.pandas.grading.config.evaluationNameToId
import io.pandas.grading.config.finalOfferEvaluations
import io.pandas.grading.core.managers.NavigationManager
import io.pandas.grading.databinding.PandasGradingEvaluationFinalOfferOnboardingBinding
import io.pandas.grading.home.data_access.onboarding.IntroCard
import io.pandas.grading.home.data_access.onboarding.IntroCardAdapter
import io.pandas.grading.ui.app_bar.AppBarFragment
import io.pandas.grading.utils.ThemingUtils

internal class EvaluationFinalOfferOnboardingScreenFragment : Fragment(),
    AppBarFragment.AppBarListener {
    private lateinit var binding: PandasGradingEvaluationFinalOfferOnboardingBinding
    private var viewPager2: ViewPager2? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = PandasGradingEvaluationFinalOfferOnboardingBinding.inflate(
            inflater, container, false
        )

        // The app bar is created with back navigation off, and this fragment is its listener, so
        // its right button calls onClickAppBarRightButton.
        val appBarFragment = AppBarFragment.newInstance(canGoBack = false, listener = this)
        childFragmentManager.beginTransaction().apply {
            // replace swaps out any fragment already in the container instead of stacking a second
            // app bar on it.
            replace(R.id.app_bar_container, appBarFragment)
            commit()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ThemingUtils.applyThemeOnContainedButton(binding.startButton)

        binding.startButton.setOnClickListener {
            // Only the first entry of finalOfferEvaluations is used. If evaluationNameToId has no
            // destination id for it, the click does nothing.
            evaluationNameToId[finalOfferEvaluations[0]]?.let { redirectId ->
                findNavController().navigate(redirectId)
            }
        }

        binding.footerMessage.text = "Service available\n09:00 - 16:00 (Monday to Saturday)"

        setupViewAdapter(binding)
    }

    override fun onDestroyView() {
        // Clearing the listener drops the lambda that captures this fragment once its view is
        // gone.
        binding.startButton.setOnClickListener(null)
        super.onDestroyView()
    }

    private fun setupViewAdapter(binding: PandasGradingEvaluationFinalOfferOnboardingBinding) {
        // Each card pairs an icon, a title and a background colour. Their order here is the page
        // order in the pager.
        val introCards = listOf(
            IntroCard(
                iconResourceId = R.drawable.pandas_grading_evaluation_ic_final_offer_onboarding_slide_1,
                title = getString(R.string.pandas_grading_mirror_walkthrough_page_slide_1_title),
                bgColor = ContextCompat.getColor(requireContext(), R.color.pandas_good_light)
            ),
            IntroCard(
                iconResourceId = R.drawable.pandas_grading_evaluation_ic_final_offer_onboarding_slide_2,
                title = getString(R.string.pandas_grading_mirror_walkthrough_page_slide_2_title),
                bgColor = ContextCompat.getColor(requireContext(), R.color.pandas_poor_light)
            ),
            IntroCard(
                iconResourceId = R.drawable.pandas_grading_evaluation_ic_final_offer_onboarding_slide_3,
                title = getString(R.string.pandas_grading_mirror_walkthrough_page_slide_3_title),
                bgColor = ContextCompat.getColor(requireContext(), R.color.pandas_brand_new_light)
            ),
            IntroCard(
                iconResourceId = R.drawable.pandas_grading_evaluation_ic_final_offer_onboarding_slide_4,
                title = getString(R.string.pandas_grading_mirror_walkthrough_page_slide_4_title),
                bgColor = ContextCompat.getColor(requireContext(), R.color.pandas_fail_light)
            ),
        )

        val adapter = IntroCardAdapter(introCards)
        viewPager2 = binding.viewPager2

        viewPager2?.adapter = adapter
        // The adapter is attached before the dots are bound to the pager.
        binding.wormDotsIndicator.setViewPager2(viewPager2!!)
    }

    override fun onClickAppBarRightButton() {
        // Pops the back stack all the way to home, not just one step.
        NavigationManager.popBackUntilHome(findNavController())
    }
}
