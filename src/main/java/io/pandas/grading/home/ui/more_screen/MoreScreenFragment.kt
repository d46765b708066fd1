/*
 * Builds the "more" screen: it inflates the view binding, puts an app bar child fragment in place,
 * then sets up each card, list row and social button from ProjectConfig. Each item either gets a
 * click handler or is hidden. Taps go to NavigationManager info pages or to nav controller
 * destinations, and social buttons open their configured address with an ACTION_VIEW intent.
 * onCreateView must run before onViewCreated, because every setup step reads binding, and
 * onDestroyView clears all the handlers.
 */
package io.pandas.grading.home.ui.more_screen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import io.pandas.grading.R
import io.pandas.grading.config.ProjectConfig
import io.pandas.grading.core.managers.NavigationManager
import io.pandas.grading.databinding.PandasGradingHomeMoreScreenBinding
import io.pandas.grading.ui.app_bar.AppBarFragment

/**
 * Passes itself to AppBarFragment.newInstance as the app bar's listener.
 */
public class MoreScreenFragment : Fragment(), AppBarFragment.AppBarListener {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PandasGradingHomeMoreScreenBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = PandasGradingHomeMoreScreenBinding.inflate(
            inflater, container, false
        )

        val appBarFragment = AppBarFragment.newInstance(
            title = getString(R.string.pandas_grading_more_page_title),
            canExit = false,
            listener = this
        )

        // The child fragment manager ties the app bar to this fragment's lifecycle. replace swaps
        // out any fragment already in the container, so a recreated view does not stack a second
        // app bar. commit runs asynchronously.
        with(childFragmentManager.beginTransaction()) {
            replace(R.id.app_bar_container, appBarFragment)
            commit()
        }

        return binding.root
    }

    /**
     * The four setup steps read config and binding independently, so their order does not matter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupCards()
        setupList1()
        setupList2()
        setupSocialButtons()
    }

    private fun setupCards() {
        // When a flag is off, the card is set to GONE so it takes no space, and no listener is
        // attached.
        if (ProjectConfig.ourStory) {
            binding.card1Container.setOnClickListener {
                NavigationManager.navigateToInfoPage(
                    context = requireContext(),
                    navController = findNavController(),
                    type = NavigationManager.InfoPages.OUR_STORY
                )
            }
        } else {
            binding.card1Container.visibility = View.GONE
        }

        if (ProjectConfig.manifesto) {
            binding.card2Container.setOnClickListener {
                NavigationManager.navigateToInfoPage(
                    context = requireContext(),
                    navController = findNavController(),
                    type = NavigationManager.InfoPages.OUR_MANIFESTO
                )
            }
        } else {
            binding.card2Container.visibility = View.GONE
        }
    }

    private fun setupList1() {
        // With both flags off, the whole list is hidden and the early return skips row setup. For
        // example, faq=false and contactUs=true keeps the list, hides row 1 and wires row 2.
        if (!ProjectConfig.faq && !ProjectConfig.contactUs) {
            binding.list1Container.visibility = View.GONE
            return
        }

        if (ProjectConfig.faq) {
            binding.list1Row1Container.setOnClickListener {
                findNavController().navigate(R.id.faqScreenFragment)
            }
        } else {
            binding.list1Row1Container.visibility = View.GONE
        }

        if (ProjectConfig.contactUs) {
            binding.list1Row2Container.setOnClickListener {
                findNavController().navigate(R.id.contactUsScreenFragment)
            }
        } else {
            binding.list1Row2Container.visibility = View.GONE
        }
    }

    private fun setupList2() {
        // These two rows are always shown and wired, whatever the config says.
        binding.list2Row1Container.setOnClickListener {
            NavigationManager.navigateToInfoPage(
                context = requireContext(),
                navController = findNavController(),
                type = NavigationManager.InfoPages.PRIVACY_POLICY
            )
        }

        binding.list2Row2Container.setOnClickListener {
            NavigationManager.navigateToInfoPage(
                context = requireContext(),
                navController = findNavController(),
                type = NavigationManager.InfoPages.TERMS_OF_SERVICES
            )
        }
    }

    private fun setupSocialButtons() {
        // let returns the Unit from setOnClickListener, which is non-null, so run executes only
        // when the URL is null. Inside the click lambda, it still refers to the URL because the
        // click parameter is named _.
        ProjectConfig.socialMedia.instagram?.let {
            binding.instagramButton.setOnClickListener { _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
        } ?: run {
            binding.instagramButton.visibility = View.GONE
        }

        ProjectConfig.socialMedia.facebook?.let {
            binding.facebookButton.setOnClickListener { _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
        } ?: run {
            binding.facebookButton.visibility = View.GONE
        }

        ProjectConfig.socialMedia.youtube?.let {
            binding.youtubeButton.setOnClickListener { _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
        } ?: run {
            binding.youtubeButton.visibility = View.GONE
        }

        ProjectConfig.socialMedia.tiktok?.let {
            binding.tiktokButton.setOnClickListener { _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
        } ?: run {
            binding.tiktokButton.visibility = View.GONE
        }

        ProjectConfig.socialMedia.linkedin?.let {
            binding.linkedinButton.setOnClickListener { _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
        } ?: run {
            binding.linkedinButton.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        // Detaches the lambdas that capture this fragment from the views. Clearing the listener on
        // a hidden view that never got one has no effect.
        binding.card1Container.setOnClickListener(null)
        binding.card2Container.setOnClickListener(null)
        binding.list1Row1Container.setOnClickListener(null)
        binding.list1Row2Container.setOnClickListener(null)
        binding.list2Row1Container.setOnClickListener(null)
        binding.list2Row2Container.setOnClickListener(null)
        binding.instagramButton.setOnClickListener(null)
        binding.facebookButton.setOnClickListener(null)
        binding.youtubeButton.setOnClickListener(null)
        binding.tiktokButton.setOnClickListener(null)
        binding.linkedinButton.setOnClickListener(null)

        // super is called last so that binding and its views are still usable while the listeners
        // are cleared.
        super.onDestroyView()
    }

}
