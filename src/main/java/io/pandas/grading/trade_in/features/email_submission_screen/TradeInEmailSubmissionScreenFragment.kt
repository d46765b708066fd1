/*
 * Collects an email address, checks it after every edit, and asks the platform service to send the
 * offer to it. onCreateView inflates the binding, puts the app bar and a dots loader into their
 * child containers and builds the exit dialog. onViewCreated then wires the submit button, text
 * watcher and privacy link. Each edit recolours the input and enables submit only for a valid
 * address. Submitting shows the loader, sends the request in lifecycleScope, logs the outcome and,
 * on success, moves to the offer screen.
 */
package io.pandas.grading.trade_in.features.email_submission_screen

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.Fragment

import com.skydoves.sandwich.suspendOnSuccess
import com.skydoves.sandwich.suspendOperator

import io.pandas.grading.R
import io.pandas.grading.config.ProjectConfig
import io.pandas.grading.core.global_operators.LogRequestSuspendOperator
import io.pandas.grading.core.interfaces.Logger
import io.pandas.grading.core.managers.LoggerManager
import io.pandas.grading.core.managers.NavigationManager
import io.pandas.grading.core.services.platform_pandas_service.PlatformPandasService
import io.pandas.grading.databinding.PandasGradingTradeInEmailSubmissionScreenBinding
import io.pandas.grading.trade_in.data_access.trade_in_view_model.TradeInViewModel
import io.pandas.grading.ui.app_bar.AppBarFragment
import io.pandas.grading.ui.dialog.DialogWarningWithEmoji
import io.pandas.grading.ui.loader.LoaderDotsFragment
import io.pandas.grading.utils.ThemingUtils
import io.pandas.grading.utils.ValidatorUtils

import kotlinx.coroutines.launch

class TradeInEmailSubmissionScreenFragment :
    Fragment(),
    AppBarFragment.AppBarListener,
    DialogWarningWithEmoji.DialogWarningWithEmojiListener {

    private lateinit var binding: PandasGradingTradeInEmailSubmissionScreenBinding
    private val tradeInVM: TradeInViewModel by activityViewModels()
    /**
     * Used both as the tag handed to the dialog and as the fragment manager tag when showing it.
     */
    private val EXIT_DIALOG_TAG = "Exit Dialog"
    /**
     * Built in onCreateView, so the app bar callback must not run before the view exists or this
     * lateinit access throws.
     */
    private lateinit var exitDialog: DialogWarningWithEmoji

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PandasGradingTradeInEmailSubmissionScreenBinding.inflate(
            inflater,
            container,
            false
        )

        // App bar
        AppBarFragment.newInstance(
            listener = this
        ).also { appBar ->
            LoaderDotsFragment
                .newInstance(requireContext().getString(R.string.pandas_grading_offer_page_loader))
                .also { loader ->
                    childFragmentManager.beginTransaction().apply {
                        // replace rather than add, so a recreated view swaps in fresh app bar and
                        // loader instances instead of stacking them.
                        replace(R.id.app_bar_container, appBar)
                        replace(R.id.loader_container, loader)
                    }.commit()
                }
        }

        // Passing this as host routes the dialog's button clicks to
        // onDialogWithEmojiSecondButtonClick.
        exitDialog = DialogWarningWithEmoji.newInstance(
            getString(R.string.pandas_grading_common_exit_evaluation_modal_emoji),
            getString(R.string.pandas_grading_common_exit_evaluation_modal_title),
            getString(R.string.pandas_grading_common_evaluation_warning),
            getString(R.string.pandas_grading_common_resume_evaluation),
            getString(R.string.pandas_grading_common_exit_evaluation),
            this, // host
            EXIT_DIALOG_TAG
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ThemingUtils.applyThemeOnContainedButton(binding.submitButton)
        // Starts disabled because the field is empty and handleTextChange only runs after the
        // first edit.
        setSubmitButtonEnabled(false)
        binding.submitButton.setOnClickListener { onSubmit() }

        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                handleTextChange(s)
            }
        })

        binding.privacyPolicyLink.setOnClickListener {
            NavigationManager.navigateToInfoPage(
                requireContext(),
                findNavController(),
                NavigationManager.InfoPages.PRIVACY_POLICY
            )
        }
    }

    override fun onDestroyView() {
        // Drops the click listeners, which capture this fragment, when the view is torn down.
        binding.submitButton.setOnClickListener(null)
        binding.privacyPolicyLink.setOnClickListener(null)
        super.onDestroyView()
    }

    private fun handleTextChange(s: Editable) {
        // Three states: an empty field gets neutral grey with no message, a valid address gets the
        // good colour with a confirmation, and an invalid one gets the poor colour with a warning
        // icon; only the valid state enables submit.
        if (s.isNotEmpty()) {
            if (ValidatorUtils.isValidEmail(s.toString())) {
                context?.let {
                    AppCompatResources.getColorStateList(it, R.color.pandas_good).also { color ->
                        setInputMainColor(color)
                        // Removes the warning icon that the invalid branch may have set on an
                        // earlier edit.
                        binding.inputContainer.errorIconDrawable = null
                    }
                }
                // The error slot doubles as a status line, so even a valid address shows a message
                // here, tinted in the good colour.
                binding.inputContainer.error = getString(R.string.pandas_grading_get_quote_page_input_valid_email)
                setSubmitButtonEnabled(true)
            } else {
                context?.let {
                    AppCompatResources.getColorStateList(it, R.color.pandas_poor).also { color ->
                        setInputMainColor(color)
                        binding.inputContainer.errorIconDrawable = ContextCompat.getDrawable(it, R.drawable.pandas_grading_ic_round_warning)
                    }
                }
                binding.inputContainer.error = getString(R.string.pandas_grading_get_quote_page_input_invalid_email)
                setSubmitButtonEnabled(false)
            }
        } else {
            // An empty string clears whatever valid or invalid message the last edit left.
            binding.inputContainer.error = ""
            context?.let { AppCompatResources.getColorStateList(it, R.color.pandas_grey).also(::setInputMainColor) }
            setSubmitButtonEnabled(false)
        }
    }

    /**
     * Applies one colour to the error stroke, error text, hint and error icon so the whole field
     * shows a single state.
     */
    private fun setInputMainColor(color: ColorStateList) {
        binding.inputContainer.apply {
            boxStrokeErrorColor = color
            setErrorTextColor(color)
            setHintTextColor(color)
            setErrorIconTintList(color)
        }
    }

    private fun setSubmitButtonEnabled(enabled: Boolean) {
        binding.submitButton.apply {
            isEnabled = enabled
            // Enabled takes the theme's primary colour; disabled falls back to light grey.
            backgroundTintList = when (enabled) {
                true -> ColorStateList.valueOf(ThemingUtils.primaryColor)
                false -> AppCompatResources.getColorStateList(requireContext(), R.color.pandas_grey_light)
            }
        }
    }

    private fun onSubmit() {
        // Read at click time; the button is only enabled while the latest edit passed validation.
        val email = binding.inputText.text.toString()

        // The loader is shown before the request starts and hidden again once the whole call chain
        // has finished.
        setLoading(true)

        lifecycleScope.launch {
            val step = "send_offer_email"

            val body = PlatformPandasService.PostSendOfferEmailBody(email)
            // suspendOperator logs the request through LogRequestSuspendOperator, and
            // suspendOnSuccess runs only for a successful response. Inside it, data.success
            // decides both the log level and whether to navigate. A successful response with
            // success false is logged as ERROR and keeps the user here.
            PlatformPandasService.instance.postSendOfferEmail(
                sessionId = ProjectConfig.sessionId,
                body = body
            ).suspendOperator(
                LogRequestSuspendOperator(
                    step = step,
                    request = body,
                    logger = LoggerManager.instance
                )
            ).suspendOnSuccess {
                // Log success or error depending on result
                LoggerManager.instance.log(
                    Logger.RequestLogData(
                        partnerId = ProjectConfig.partner.id,
                        pandasSessionId = ProjectConfig.getSafeSessionId(),
                        step = step,
                        level = when (data.success) {
                            true -> Logger.Level.INFO
                            false -> Logger.Level.ERROR
                        },
                        request = body,
                        response = data
                    )
                )

                // Success
                if (data.success) {
                    // Popping up to this screen inclusively removes it from the back stack, so
                    // Back on the offer screen skips the email form.
                    findNavController().navigate(
                        R.id.tradeInOfferScreenFragment,
                        null,
                        NavOptions.Builder()
                            .setPopUpTo(R.id.tradeInEmailSubmissionScreenFragment, true)
                            .build()
                    )
                }
            }
            // Runs whether or not the success block ran, so a failed request hides the loader and
            // leaves the form usable for another try.
            setLoading(false)
        }
    }

    private fun setLoading(loading: Boolean) {
        when (loading) {
            true -> {
                binding.loaderContainer.visibility = View.VISIBLE
            }
            false -> {
                binding.loaderContainer.visibility = View.GONE
            }
        }
    }


    override fun onClickAppBarRightButton() {
        // Showing the same dialog instance while it is already added would throw, so repeated taps
        // are ignored.
        if (!exitDialog.isAdded) {
            exitDialog.show(childFragmentManager, EXIT_DIALOG_TAG)
        }
    }

    /**
     * Dismisses the dialog first, then pops the navigation stack back to home, abandoning the
     * evaluation.
     */
    override fun onDialogWithEmojiSecondButtonClick(dialog: DialogFragment) {
        dialog.dismiss()
        NavigationManager.popBackUntilHome(findNavController())
    }
}
