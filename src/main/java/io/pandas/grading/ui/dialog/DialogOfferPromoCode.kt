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
import io.pandas.grading.databinding.PandasGradingDialogOfferPromoCodeBinding
import io.pandas.grading.utils.ThemingUtils

class DialogOfferPromoCode : DialogFragment() {
    interface DialogOfferPromoCodeListener {
        /**
         * Gets the typed code, trimmed; the listener decides whether to dismiss the dialog.
         */
        fun onDialogOfferPromoCodeDialogSubmit(dialog: DialogFragment, code: String)
    }

    private lateinit var binding: PandasGradingDialogOfferPromoCodeBinding
    /**
     * Set only through newInstance and kept in memory, not in arguments.
     */
    private lateinit var listener: DialogOfferPromoCodeListener

    private var TAG: String = "OfferPromoCodeDialog"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dialog that the system rebuilds (after a rotation, say) gets no listener from
        // newInstance. Its host, the fragment that showed it, is that listener.
        if (!::listener.isInitialized) (parentFragment as? DialogOfferPromoCodeListener)?.let { listener = it }
        return activity?.let {
            binding = PandasGradingDialogOfferPromoCodeBinding.inflate(requireActivity().layoutInflater)
            val dialog = AlertDialog.Builder(it).setView(binding.root).create()
            // Only the layout's own background shows.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view inflated in onCreateDialog, which runs first.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ThemingUtils.applyThemeOnContainedButton(button = binding.submitButton)

        binding.submitButton.setOnClickListener {
            listener.onDialogOfferPromoCodeDialogSubmit(this, binding.inputText.text?.toString()?.trim() ?: "")
        }
    }

    private fun setListener(listener: DialogOfferPromoCodeListener) {
        this.listener = listener
    }

    companion object {
        fun newInstance(listener: DialogOfferPromoCodeListener, tag: String) =
            DialogOfferPromoCode().apply {
                this.TAG = tag
                setListener(listener = listener)
            }
    }
}
