package io.pandas.grading.ui.page_description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import io.pandas.grading.databinding.PandasGradingUiPageDescriptionBinding

import kotlin.jvm.JvmStatic

private const val ARG_INTRO = "intro"
private const val ARG_TITLE = "title"
private const val ARG_DESCRIPTION = "description"
private const val ARG_DESCRIPTION_RES = "descriptionRes"

/**
 * A simple [Fragment] subclass.
 * Use the [PageDescriptionFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PageDescriptionFragment : Fragment() {
    private var intro: String? = null
    private var title: String? = null
    private var description: String? = null
    @StringRes private var descriptionRes: Int? = null

    private lateinit var binding: PandasGradingUiPageDescriptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            intro = it.getString(ARG_INTRO)
            title = it.getString(ARG_TITLE)
            description = it.getString(ARG_DESCRIPTION)
            // The factory always stores this key, with -1 meaning no resource was given.
            descriptionRes = it.getInt(ARG_DESCRIPTION_RES)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = PandasGradingUiPageDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null intro or title values leave the matching views with no text.
        binding.pageDescriptionIntro.text = intro
        binding.pageDescriptionTitle.text = title
        binding.pageDescriptionDescription.text = description
        // A resource description replaces the plain description assigned just above. That is why
        // only one of the two should be passed.
        if(descriptionRes != null && descriptionRes != -1) {
            // With no context, for example when detached, the plain description string stays in
            // place.
            context?.let {
                binding.pageDescriptionDescription.text = it.getText(descriptionRes!!)
            }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param intro The text of the intro.
         * @param title The text of the title.
         * @param description The text of the description. Default is null.
         * @param descriptionRes The string resource of the description. Default is -1. Please, use [description] or [descriptionRes], not both.
         * @return A new instance of fragment PageDescriptionFragment.
         */
        @JvmStatic
        fun newInstance(intro: String? = null, title: String? = null, description: String? = null, @StringRes descriptionRes: Int = -1) =
                PageDescriptionFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_INTRO, intro)
                        putString(ARG_TITLE, title)
                        putString(ARG_DESCRIPTION, description)
                        // This is stored even when it is -1, so the reader can tell that no
                        // resource was chosen.
                        putInt(ARG_DESCRIPTION_RES, descriptionRes)
                    }
                }
    }
}
