/*
 * Shows a warning dialog with an optional icon, a title, a description and two buttons, and passes
 * button clicks to a DialogWarningListener. newInstance stores the display options in the fragment
 * arguments, which the system keeps, and hands the listener over directly. onCreate reads the
 * arguments back into fields and, when no listener was set, takes the parent fragment as the
 * listener. onCreateDialog inflates the binding into an AlertDialog, onCreateView returns that
 * same root, and onViewCreated applies theming, visibility, texts and click handlers from the
 * fields.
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
import io.pandas.grading.databinding.PandasGradingDialogWarningBinding
import io.pandas.grading.utils.ThemingUtils

class DialogWarning : DialogFragment() {
    /**
     * These eight fields are filled from the arguments in onCreate. If the fragment has no
     * arguments they all stay null, and onViewCreated then keeps the layout's own defaults.
     */
    private var iconResId: Int? = null
    private var iconShow: Boolean? = null
    private var title: String? = null
    private var description: String? = null
    private var firstButtonText: String? = null
    private var secondButtonText: String? = null
    private var firstButtonShow: Boolean? = null
    private var secondButtonShow: Boolean? = null

    /**
     * Only newInstance sets this, and it is not stored in the arguments, so a dialog the system
     * rebuilds has the default value.
     */
    private var TAG = "WarningDialog"

    private lateinit var binding: PandasGradingDialogWarningBinding

    /**
     * If neither newInstance nor the parent-fragment fallback in onCreate assigns this, a button
     * click reads it uninitialized and throws.
     */
    private lateinit var listener: DialogWarningListener

    companion object {
        /**
         * Use this factory rather than the constructor. It assigns listener, which the button
         * handlers read; only a dialog that the system rebuilds takes its host instead.
         */
        fun newInstance(
            iconResId: Int? = null,
            iconShow: Boolean = true,
            title: String? = null,
            description: String? = null,
            firstButtonText: String? = null,
            firstButtonShow: Boolean = true,
            secondButtonText: String? = null,
            secondButtonShow: Boolean = true,
            listener: DialogWarningListener,
            tag: String
        ): DialogWarning {
            val fragment = DialogWarning()

            val args = Bundle().apply {
                // A null icon leaves the key out of the bundle. getInt then returns 0 in onCreate,
                // and onViewCreated treats 0 as "keep the layout's image".
                iconResId?.let { putInt(ARG_ICON_RES_ID, it) }
                putBoolean(ARG_ICON_SHOW, iconShow)
                putString(ARG_TITLE, title)
                putString(ARG_DESCRIPTION, description)
                putString(ARG_FIRST_BUTTON_TEXT, firstButtonText)
                putString(ARG_SECOND_BUTTON_TEXT, secondButtonText)
                putBoolean(ARG_FIRST_BUTTON_SHOW, firstButtonShow)
                putBoolean(ARG_SECOND_BUTTON_SHOW, secondButtonShow)
            }

            fragment.arguments = args

            fragment.TAG = tag

            fragment.setListener(listener)

            return fragment
        }

        const val ARG_ICON_RES_ID = "iconResId"
        const val ARG_ICON_SHOW = "iconShow"
        const val ARG_TITLE = "title"
        const val ARG_DESCRIPTION = "description"
        const val ARG_FIRST_BUTTON_TEXT = "firstButtonText"
        const val ARG_SECOND_BUTTON_TEXT = "secondButtonText"
        const val ARG_FIRST_BUTTON_SHOW = "firstButtonShow"
        const val ARG_SECOND_BUTTON_SHOW = "secondButtonShow"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog that the system rebuilds (after a rotation, say) gets no listener from
        // newInstance. Its host, the fragment that showed it, is that listener.
        if (!::listener.isInitialized) (parentFragment as? DialogWarningListener)?.let { listener = it }

        arguments?.let {
            iconResId = it.getInt(ARG_ICON_RES_ID)
            iconShow = it.getBoolean(ARG_ICON_SHOW)
            title = it.getString(ARG_TITLE)
            description = it.getString(ARG_DESCRIPTION)
            firstButtonText = it.getString(ARG_FIRST_BUTTON_TEXT)
            secondButtonText = it.getString(ARG_SECOND_BUTTON_TEXT)
            firstButtonShow = it.getBoolean(ARG_FIRST_BUTTON_SHOW)
            secondButtonShow = it.getBoolean(ARG_SECOND_BUTTON_SHOW)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            // The binding is created here, not in onCreateView, because DialogFragment calls
            // onCreateDialog first while it builds its layout inflater. onCreateView and
            // onViewCreated then depend on the binding already being set.
            binding = PandasGradingDialogWarningBinding.inflate(requireActivity().getLayoutInflater())

            val builder = AlertDialog.Builder(it)
            val dialog = builder.setView(binding.root).create()

            // A transparent window lets the inflated layout's own background show instead of the
            // window's default one.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog
        }
            ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns the same root already placed in the AlertDialog, so the fragment's view and the
        // dialog content are one view tree.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ThemingUtils.applyThemeOnOutlinedButton(binding.firstButton)
        ThemingUtils.applyThemeOnContainedButton(binding.secondButton)

        iconShow?.let {
            if (it) {
                binding.icon.visibility = View.VISIBLE

                // Example: newInstance(iconResId = null) stores no key and getInt yields 0, so the
                // default drawable stays. A nonzero id, such as an R.drawable value, replaces it.
                iconResId?.let { resId ->
                    if (resId != 0) {
                        binding.icon.setImageResource(resId)
                    }
                }
            } else {
                binding.icon.visibility = View.GONE
            }
        }

        title?.let {
            binding.title.text = it
        }

        description?.let {
            binding.description.text = it
        }

        firstButtonShow?.let {
            if (it) {
                binding.firstButton.visibility = View.VISIBLE

                // Text is applied only when the button is shown. A null text keeps the label set
                // in the layout.
                firstButtonText?.let { text ->
                    binding.firstButton.text = text
                }
            } else {
                binding.firstButton.visibility = View.GONE
            }
        }

        secondButtonShow?.let {
            if (it) {
                binding.secondButton.visibility = View.VISIBLE

                secondButtonText?.let { text ->
                    binding.secondButton.text = text
                }
            } else {
                binding.secondButton.visibility = View.GONE
            }
        }

        // The handlers pass this fragment to the listener, and the dialog never closes itself, so
        // closing is left to the listener's methods.
        binding.firstButton.setOnClickListener {
            listener.onDialogFirstButtonClick(this)
        }

        binding.secondButton.setOnClickListener {
            listener.onDialogSecondButtonClick(this)
        }
    }

    private fun setListener(listener: DialogWarningListener) {
        this.listener = listener
    }

    interface DialogWarningListener {
        /**
         * By default the first button only dismisses the dialog. An override must call dismiss
         * itself if the dialog should close.
         */
        fun onDialogFirstButtonClick(dialog: DialogFragment) {
            dialog.dismiss()
        }

        /**
         * This has no default, so every listener decides what the second button does, including
         * whether to dismiss.
         */
        fun onDialogSecondButtonClick(dialog: DialogFragment)
    }
}
