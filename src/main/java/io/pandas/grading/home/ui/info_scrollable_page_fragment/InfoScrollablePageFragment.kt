/*
 * Shows a scrollable info page built from a Bundle of arguments. newInstance packs the title,
 * banner, badge, header and HTML content into the fragment's arguments, and onCreate reads them
 * back into fields. onCreateView inflates the binding and places a dark, non-exiting app bar in
 * the child container, and onViewCreated fills the views. The fields are read in onCreate before
 * onViewCreated uses them, and binding is only set once onCreateView has run.
 */
package io.pandas.grading.home.ui.info_scrollable_page_fragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.pandas.grading.R
import io.pandas.grading.databinding.PandasGradingHomeInfoScrollablePageBinding
import io.pandas.grading.ui.app_bar.AppBarFragment

class InfoScrollablePageFragment : Fragment(), AppBarFragment.AppBarListener {

    private var title: String? = null
    private var bannerTitle: String? = null
    private var bannerImage: Int? = null
    private var badgeIcon: Int? = null
    private var header: String? = null
    private var content: String? = null

    private lateinit var binding: PandasGradingHomeInfoScrollablePageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments were never set, every field stays null and onViewCreated leaves the badge,
        // banner and content as the layout defines them.
        arguments?.let { argument ->
            title = argument.getString(ARG_TITLE)
            bannerTitle = argument.getString(ARG_BANNER_TITLE)
            // getInt yields 0 when the key is absent, so an image passed as null to newInstance
            // arrives here as 0, not null, and onViewCreated treats 0 as no image.
            bannerImage = argument.getInt(ARG_BANNER_IMAGE)
            badgeIcon = argument.getInt(ARG_BADGE_ICON)
            header = argument.getString(ARG_HEADER)
            content = argument.getString(ARG_CONTENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PandasGradingHomeInfoScrollablePageBinding.inflate(inflater, container, false)

        val appBarFragment = AppBarFragment.newInstance(
            theme = AppBarFragment.Theme.DARK,
            title = title,
            canExit = false,
            listener = this
        )

        // replace keeps a single app bar in the container, and listener = this sends the app bar's
        // button callbacks to this fragment.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.app_bar_container, appBarFragment)
        }.commit()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A badgeIcon of 0 hides the badge view, whereas a bannerImage of 0 just keeps whatever
        // the layout shows.
        if (badgeIcon != null) {
            if (badgeIcon!! != 0) {
                binding.badgeIcon.setImageResource(badgeIcon!!)
            } else {
                binding.badgeIcon.visibility = View.GONE
            }
        }
        if (bannerImage != null) {
            if (bannerImage!! != 0) {
                binding.banner.setImageResource(bannerImage!!)
            }
        }
        binding.bannerTitle.text = bannerTitle
        binding.title.text = header

        if (content != null) {
            // FROM_HTML_MODE_COMPACT separates block elements with single line breaks, and this
            // overload needs API 24.
            binding.content.text =
                Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
        }
    }

    companion object {
        const val ARG_TITLE = "title"
        const val ARG_BANNER_TITLE = "bannerTitle"
        const val ARG_BANNER_IMAGE = "bannerImage"
        const val ARG_BADGE_ICON = "badgeIcon"
        const val ARG_HEADER = "header"
        const val ARG_CONTENT = "content"

        @JvmStatic
        fun newInstance(
            title: String,
            bannerTitle: String,
            bannerImage: Int? = null,
            badgeIcon: Int? = null,
            header: String,
            content: String
        ) = InfoScrollablePageFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_BANNER_TITLE, bannerTitle)
                // A null image leaves its key absent rather than storing a value, which onCreate
                // then reads back as 0.
                bannerImage?.let { putInt(ARG_BANNER_IMAGE, it) }
                badgeIcon?.let { putInt(ARG_BADGE_ICON, it) }
                putString(ARG_HEADER, header)
                putString(ARG_CONTENT, content)
            }
        }
    }

    override fun onClickAppBarRightButton() {
        super.onClickAppBarRightButton()
    }
}
