/*
 * Builds the intro screen of the evaluation flow. It inflates its layout and places an app bar and
 * a page description (a title followed by the device maker and model) as child fragments. It then
 * themes the primary button and hides any of the four list-item descriptions whose string resource
 * is empty. The primary button opens the destination mapped from the first configured evaluation
 * name, and the secondary button opens the privacy policy info page. The app bar's right button
 * pops back to home.
 */
package io.pandas.grading.evaluation.ui.intro_screen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import io.pandas.grading.R
import io.pandas.grading.config.evaluationNameToId
import io.pandas.grading.config.ProjectConfig
import io.pandas.grading.core.managers.NavigationManager
import io.pandas.grading.databinding.PandasGradingEvaluationIntroScreenBinding
import io.pandas.grading.ui.app_bar.AppBarFragment
import io.pandas.grading.ui.page_description.PageDescriptionFragment
import io.pandas.grading.utils.ThemingUtils

class EvaluationIntroScreenFragment : Fragment(), AppBarFragment.AppBarListener {


    private lateinit var binding: PandasGradingEvaluationIntroScreenBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The lateinit binding is assigned here, and onViewCreated and onDestroyView depend on it,
        // so reading it before this call throws.
        binding = PandasGradingEvaluationIntroScreenBinding.inflate(inflater, container, false)

        val appBarFragment = AppBarFragment.newInstance(listener = this)
        // The title is the title string, a space, the manufacturer with its first character
        // titlecased, a space and the model; for example, manufacturer "google" and model "Pixel
        // 7" give "<title> Google Pixel 7".
        val pageDescriptionFragment = PageDescriptionFragment.newInstance(
            getString(R.string.pandas_grading_what_you_need_page_subtitle),
            "${getString(R.string.pandas_grading_what_you_need_page_title)} ${
                Build.MANUFACTURER.replaceFirstChar { it.titlecase() }
            } ${Build.MODEL}"
        )

        // Both child fragments go in one transaction; replace swaps out whatever a container
        // already holds, so recreating the view does not stack copies.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.app_bar_container, appBarFragment)
            replace(R.id.page_intro_container, pageDescriptionFragment)
        }.commit()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ThemingUtils.applyThemeOnContainedButton(binding.primaryButton)

        // Each of these checks only sets GONE and never sets VISIBLE, so a description whose
        // string is non-empty keeps the visibility given by the layout.
        getString(R.string.pandas_grading_what_you_need_page_list_item_1_description).also {
            // If item 1 description string is empty, hide its view
            if (it.isEmpty()) {
                binding.item1Description.visibility = View.GONE
            }
        }
        getString(R.string.pandas_grading_what_you_need_page_list_item_2_description).also {
            // If item 2 description string is empty, hide its view
            if (it.isEmpty()) {
                binding.item2Description.visibility = View.GONE
            }
        }
        getString(R.string.pandas_grading_what_you_need_page_list_item_3_description).also {
            // If item 3 description string is empty, hide its view
            if (it.isEmpty()) {
                binding.item3Description.visibility = View.GONE
            }
        }
        getString(R.string.pandas_grading_what_you_need_page_list_item_4_description).also {
            // If item 4 description string is empty, hide its view
            if (it.isEmpty()) {
                binding.item4Description.visibility = View.GONE
            }
        }

        /*
         * Navigate to first evaluation page
         */
        binding.primaryButton.setOnClickListener {
            // If the first evaluation name has no entry in evaluationNameToId, the click does
            // nothing; with an empty evaluations list, index 0 throws IndexOutOfBoundsException.
            evaluationNameToId[ProjectConfig.evaluations[0]]?.let {
                findNavController().navigate(it)
            }
        }

        /*
         * Navigate to privacy policy page
         */
        binding.secondaryButton.setOnClickListener {
            NavigationManager.navigateToInfoPage(requireContext(),
                findNavController(),
                NavigationManager.InfoPages.PRIVACY_POLICY
            )
        }
    }

    override fun onDestroyView() {
        // Drops the primary button's listener, whose lambda captures this fragment, before the
        // base class tears the view down.
        binding.primaryButton.setOnClickListener(null)
        super.onDestroyView()
    }

    override fun onClickAppBarRightButton() {
        // The right app-bar button leaves the flow by popping the back stack until home.
        NavigationManager.popBackUntilHome(findNavController())
    }
}
