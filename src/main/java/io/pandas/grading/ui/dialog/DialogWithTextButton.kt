/*
 * Shows a modal dialog with an optional icon, title, description and up to two text buttons, and
 * passes button clicks and view teardown to a listener. newInstance packs the display options into
 * the arguments bundle, and onCreate reads them back into fields. onCreateDialog inflates the
 * binding and wraps its root in an AlertDialog. onCreateView returns that same root, and
 * onViewCreated fills it and wires the clicks. binding is assigned only in onCreateDialog, so the
 * later view callbacks rely on the fragment framework calling onCreateDialog before onCreateView.
 */
package io.pandas.grading.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import io.pandas.grading.databinding.PandasGradingDialogWithTextButtonBinding
import io.pandas.grading.utils.ThemingUtils

class DialogWithTextButton : DialogFragment() {

    companion object {
        const val ARG_ICON_RESOURCE_ID = "iconResourceId"

        const val ARG_TITLE = "title"
        const val ARG_DESCRIPTION = "description"

        const val ARG_FIRST_BUTTON_TEXT = "firstButtonText"
        const val ARG_SECOND_BUTTON_TEXT = "secondButtonText"
        const val ARG_FIRST_BUTTON_SHOW = "firstButtonShow"
        const val ARG_SECOND_BUTTON_SHOW = "secondButtonShow"


        fun newInstance(
            @DrawableRes
            iconResourceId: Int? = null,

            title: String? = null,
            description: String? = null,

            firstButtonText: String? = null,
            secondButtonText: String? = null,
            firstButtonShow: Boolean = true,
            secondButtonShow: Boolean = true,

            listener: DialogWithTextButtonListener,
            tag: String
        ): DialogWithTextButton {
            val fragment = DialogWithTextButton()
            val bundle = Bundle()

            // The icon key is written only when an icon is given. When the key is missing, getInt
            // reads it back as 0, and onViewCreated treats 0 as no icon.
            if (iconResourceId != null)
                bundle.putInt(ARG_ICON_RESOURCE_ID, iconResourceId)

            bundle.putString(ARG_TITLE, title)
            bundle.putString(ARG_DESCRIPTION, description)

            bundle.putString(ARG_FIRST_BUTTON_TEXT, firstButtonText)
            bundle.putString(ARG_SECOND_BUTTON_TEXT, secondButtonText)
            // Both show flags default to true, so a caller must pass false to hide a button.
            bundle.putBoolean(ARG_FIRST_BUTTON_SHOW, firstButtonShow)
            bundle.putBoolean(ARG_SECOND_BUTTON_SHOW, secondButtonShow)

            fragment.arguments = bundle
            // Tag and listener are plain fields, not stored in the arguments bundle, so only this
            // instance made by newInstance carries them. A rebuilt one takes its host as listener.
            fragment.TAG = tag
            fragment.setListener(listener)

            return fragment
        }
    }

    private lateinit var binding: PandasGradingDialogWithTextButtonBinding

    private var iconResourceId: Int? = null

    private var title: String? = null
    private var description: String? = null

    private var firstButtonText: String? = null
    private var secondButtonText: String? = null
    /**
     * These stay null only when the fragment has no arguments. In that case the buttons keep the
     * visibility set in the layout.
     */
    private var firstButtonShow: Boolean? = null
    private var secondButtonShow: Boolean? = null

    /**
     * If neither newInstance nor a listener parent fragment sets this, any button click and
     * onDestroyView throw UninitializedPropertyAccessException.
     */
    private lateinit var listener: DialogWithTextButtonListener
    private var TAG: String = "DialogWithTextButton"


    interface DialogWithTextButtonListener {
        fun onDialogWithTextButtonFirstButtonClick(dialog: DialogFragment)
        fun onDialogWithTextButtonSecondButtonClick(dialog: DialogFragment)
        /**
         * This has an empty default body, so implementers may leave teardown unhandled.
         */
        fun onDialogWithTextButtonDestroyView(dialog: DialogFragment) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog that the system rebuilds (after a rotation, say) gets no listener from
        // newInstance. Its host, the fragment that showed it, is that listener.
        if (!::listener.isInitialized) (parentFragment as? DialogWithTextButtonListener)?.let { listener = it }
        arguments?.let {
            // getInt returns 0 for a missing key, so after this line the field is never null. For
            // example, a dialog made without an icon stores 0 here.
            iconResourceId = it.getInt(ARG_ICON_RESOURCE_ID)

            title = it.getString(ARG_TITLE)
            description = it.getString(ARG_DESCRIPTION)

            firstButtonText = it.getString(ARG_FIRST_BUTTON_TEXT)
            secondButtonText = it.getString(ARG_SECOND_BUTTON_TEXT)

            firstButtonShow = it.getBoolean(ARG_FIRST_BUTTON_SHOW)
            secondButtonShow = it.getBoolean(ARG_SECOND_BUTTON_SHOW)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The return inside let exits the method directly. The throw is reached only when the
        // fragment has no activity.
        return activity?.let {
            binding = PandasGradingDialogWithTextButtonBinding.inflate(requireActivity().layoutInflater)
            val builder = AlertDialog.Builder(it)

            builder.setView(binding.root)

            val dialog = builder.create()
            // A transparent window background means that only the inflated layout's own drawing
            // shows around the content.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            return dialog
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This root is the view already set on the AlertDialog, so the fragment's view and the
        // dialog content are the same view.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the first button gets the theme treatment.
        ThemingUtils.applyThemeOnContainedButton(binding.firstButton)

        iconResourceId?.let {
            // A value of 0 means no icon was given, so the image that the layout declares stays in
            // place.
            if (it != 0) binding.icon.setImageResource(it)
        }

        // A null title or description leaves the layout's default text unchanged.
        title?.let { binding.title.text = it }
        description?.let { binding.description.text = it}

        firstButtonShow?.let {
            if (it) {
                binding.firstButton.visibility = View.VISIBLE
                // A shown button with null text keeps the label from the layout. A hidden button
                // is set to GONE, so it takes no space.
                firstButtonText?.let { text -> binding.firstButton.text = text }
            } else {
                binding.firstButton.visibility = View.GONE
            }
        }

        secondButtonShow?.let {
            if (it) {
                binding.secondButton.visibility = View.VISIBLE
                secondButtonText?.let { text -> binding.secondButton.text = text }
            } else {
                binding.secondButton.visibility = View.GONE
            }
        }

        // The listener receives this fragment, so it can dismiss the dialog itself.
        binding.firstButton.setOnClickListener {
            listener.onDialogWithTextButtonFirstButtonClick(this)
        }

        binding.secondButton.setOnClickListener {
            listener.onDialogWithTextButtonSecondButtonClick(this)
        }
    }

    private fun setListener(listener: DialogWithTextButtonListener) {
        this.listener = listener
    }

    override fun onDestroyView() {
        // The listener is told before super runs, while the binding views still exist.
        listener.onDialogWithTextButtonDestroyView(this)
        super.onDestroyView()
    }
}
