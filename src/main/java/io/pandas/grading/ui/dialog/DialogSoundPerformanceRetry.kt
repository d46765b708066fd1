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
import io.pandas.grading.databinding.PandasGradingDialogSoundPerformanceRetryBinding
import io.pandas.grading.utils.ThemingUtils

/**
 * Shown when the sound check could not hear its message: lists what to check (volume, speaker,
 * microphone, quiet room) and offers to try again (first button) or to skip the test (second
 * button). Texts come from the layout; clicks go to the listener passed to newInstance.
 */
class DialogSoundPerformanceRetry : DialogFragment() {

    companion object {
        fun newInstance(
            listener: DialogSoundPerformanceRetryListener,
            tag: String
        ): DialogSoundPerformanceRetry {
            val fragment = DialogSoundPerformanceRetry()
            // Tag and listener are plain fields, like in the other dialogs of this package.
            fragment.TAG = tag
            fragment.setListener(listener)
            return fragment
        }
    }

    private lateinit var binding: PandasGradingDialogSoundPerformanceRetryBinding

    private lateinit var listener: DialogSoundPerformanceRetryListener
    private var TAG: String = "DialogSoundPerformanceRetry"

    interface DialogSoundPerformanceRetryListener {
        fun onDialogSoundPerformanceRetryFirstButtonClick(dialog: DialogFragment)
        fun onDialogSoundPerformanceRetrySecondButtonClick(dialog: DialogFragment)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dialog that the system rebuilds (after a rotation, say) gets no listener from
        // newInstance. Its host, the fragment that showed it, is that listener.
        if (!::listener.isInitialized) (parentFragment as? DialogSoundPerformanceRetryListener)?.let { listener = it }
        return activity?.let {
            // onCreateDialog runs before onCreateView, which returns this same root.
            binding = PandasGradingDialogSoundPerformanceRetryBinding.inflate(requireActivity().layoutInflater)
            val dialog = AlertDialog.Builder(it).setView(binding.root).create()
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

        ThemingUtils.applyThemeOnContainedButton(binding.firstButton)

        binding.firstButton.setOnClickListener {
            listener.onDialogSoundPerformanceRetryFirstButtonClick(this)
        }

        binding.secondButton.setOnClickListener {
            listener.onDialogSoundPerformanceRetrySecondButtonClick(this)
        }
    }

    private fun setListener(listener: DialogSoundPerformanceRetryListener) {
        this.listener = listener
    }
}
