/*
 * Displays a header and an HTML body passed in as arguments. newInstance stores both strings in
 * the arguments bundle, and onCreate reads them back into fields. onCreateView then builds the
 * binding and an app bar with exit disabled, and onViewCreated fills the title and renders the
 * content. Because the values come from the bundle, they are restored when the system recreates
 * the fragment.
 */
package io.pandas.grading.home.ui.info_page_fragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.pandas.grading.R
import io.pandas.grading.databinding.PandasGradingHomeInfoPageBinding
import io.pandas.grading.ui.app_bar.AppBarFragment

internal class InfoPageFragment : Fragment(), AppBarFragment.AppBarListener {

    /**
     * Both fields stay null if the fragment was created without arguments. A null header then
     * shows as empty text.
     */
    private var header: String? = null
    private var content: String? = null

    private lateinit var binding: PandasGradingHomeInfoPageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            header = it.getString(ARG_HEADER)
            content = it.getString(ARG_CONTENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        binding = PandasGradingHomeInfoPageBinding.inflate(inflater, container, false)


        val appBarFragment = AppBarFragment.newInstance(
            canExit = false,
            listener = this
        )


        val ft = childFragmentManager.beginTransaction()
        ft.replace(R.id.app_bar_container, appBarFragment)
        ft.commit()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.text = header

        // When content is null, the content view keeps its layout text. FROM_HTML_MODE_COMPACT
        // separates block elements with single line breaks, and this overload needs API 24.
        content?.let { html ->
            binding.content.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        }
    }

    companion object {
        const val ARG_HEADER = "header"
        const val ARG_CONTENT = "content"

        /**
         * JvmStatic lets Java code call InfoPageFragment.newInstance without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(header: String, content: String) =
            InfoPageFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_HEADER, header)
                    putString(ARG_CONTENT, content)
                }
            }
    }
}
