/*
 * Shows a warning dialog with an emoji, a title, a description and two buttons, and reports button
 * taps to a listener. newInstance packs the texts into the fragment arguments and sets the
 * listener, onCreate reads the texts back, onCreateDialog inflates the binding, and onViewCreated
 * fills the views and wires the clicks. The binding has to be inflated in onCreateDialog before
 * onCreateView and onViewCreated read it, and a listener has to be set before any button is
 * tapped.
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
import androidx.fragment.app.DialogFragment
import io.pandas.grading.databinding.PandasGradingDialogWarningWithEmojiBinding
import io.pandas.grading.utils.ThemingUtils

class DialogWarningWithEmoji : DialogFragment() {
    /**
     * Callbacks for the two buttons; the first has a default that only dismisses the dialog, so a
     * listener needs to implement only the second.
     */
    interface DialogWarningWithEmojiListener {
        fun onDialogWithEmojiFirstButtonClick(dialog: DialogFragment) {
            dialog.dismiss()
        }
        fun onDialogWithEmojiSecondButtonClick(dialog: DialogFragment)
    }

    /**
     * Inflated in onCreateDialog and read by onCreateView and onViewCreated, so those two work
     * only after onCreateDialog has run.
     */
    private lateinit var binding: PandasGradingDialogWarningWithEmojiBinding
    private lateinit var listener: DialogWarningWithEmojiListener

    /**
     * Each text stays null when its argument is missing or was passed as null, and the matching
     * view then keeps the text the layout gives it.
     */
    private var emoji: String? = null
    private var title: String? = null
    private var description: String? = null
    private var firstButtonText: String? = null
    private var secondButtonText: String? = null
    private var TAG: String = "WarningEmojiDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog that the system rebuilds (after a rotation, say) gets no listener from
        // newInstance. Its host, the fragment that showed it, is that listener.
        if (!::listener.isInitialized) (parentFragment as? DialogWarningWithEmojiListener)?.let { listener = it }
        arguments?.let {
            emoji = it.getString(ARG_EMOJI)
            title = it.getString(ARG_TITLE)
            description = it.getString(ARG_DESCRIPTION)
            firstButtonText = it.getString(ARG_FIRST_BUTTON_TEXT)
            secondButtonText = it.getString(ARG_SECOND_BUTTON_TEXT)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            // Inflated with the activity's inflater and no parent, so the same root serves as the
            // dialog's content view and as the fragment view returned by onCreateView.
            binding = PandasGradingDialogWarningWithEmojiBinding.inflate(requireActivity().layoutInflater)
            val builder = AlertDialog.Builder(it)
            val dialog = builder.setView(binding.root).create()
            // Clears the default window background so only the inflated layout draws the dialog's
            // look.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ThemingUtils.applyThemeOnContainedButton(button = binding.firstButton)
        ThemingUtils.applyThemeOnOutlinedButton(button = binding.secondButton)

        emoji?.let { binding.emoji.text = it }
        title?.let { binding.title.text = it }
        description?.let { binding.description.text = it }
        firstButtonText?.let { binding.firstButton.text = it }
        secondButtonText?.let { binding.secondButton.text = it }

        // A tap reads listener, so newInstance or onCreate must have set it by then; each callback
        // gets this fragment so it can dismiss it.
        binding.firstButton.setOnClickListener { listener.onDialogWithEmojiFirstButtonClick(this) }
        binding.secondButton.setOnClickListener { listener.onDialogWithEmojiSecondButtonClick(this) }
    }

    private fun setListener(listener: DialogWarningWithEmojiListener) {
        this.listener = listener
    }

    companion object {
        const val ARG_EMOJI = "emoji"
        const val ARG_TITLE = "title"
        const val ARG_DESCRIPTION = "description"
        const val ARG_FIRST_BUTTON_TEXT = "firstButtonText"
        const val ARG_SECOND_BUTTON_TEXT = "secondButtonText"

        fun newInstance(
            emoji: String? = null,
            title: String? = null,
            description: String? = null,
            firstButtonText: String? = null,
            secondButtonText: String? = null,
            listener: DialogWarningWithEmojiListener,
            tag: String
        ) =
            DialogWarningWithEmoji().apply {
                // Null texts are stored as null entries, and getString in onCreate returns them as
                // null.
                arguments = Bundle().apply {
                    putString(ARG_EMOJI, emoji)
                    putString(ARG_TITLE, title)
                    putString(ARG_DESCRIPTION, description)
                    putString(ARG_FIRST_BUTTON_TEXT, firstButtonText)
                    putString(ARG_SECOND_BUTTON_TEXT, secondButtonText)
                }

                this.TAG = tag
                setListener(listener = listener)
            }
    }
}
