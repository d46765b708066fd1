/*
 * Runs a contact form with four text fields: each edit is validated here and stored as an
 * InputField in ContactUsViewModel, whose LiveData observers repaint that field's container and
 * set the submit button from the view model's isValid. Colours are loaded in onCreate before any
 * view exists, the binding and child app bar are built in onCreateView, and observers, listeners
 * and the click handler are wired in onViewCreated. Submitting posts all four values through
 * ContactService in a coroutine and, on success, moves to the thank-you screen.
 */
package io.pandas.grading.home.features.contact_us

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.google.android.material.textfield.TextInputLayout
import com.skydoves.sandwich.ApiResponse

import io.pandas.grading.R
import io.pandas.grading.core.services.contact_service.ContactService
import io.pandas.grading.databinding.PandasGradingHomeContactUsScreenBinding
import io.pandas.grading.home.data_access.contact_us_view_model.ContactUsViewModel
import io.pandas.grading.ui.app_bar.AppBarFragment
import io.pandas.grading.utils.InputFieldUtils
import io.pandas.grading.utils.ThemingUtils
import io.pandas.grading.utils.ValidatorUtils

import kotlinx.coroutines.launch

class ContactUsScreenFragment : Fragment(), AppBarFragment.AppBarListener {
    private lateinit var binding: PandasGradingHomeContactUsScreenBinding
    private val contactUsVM: ContactUsViewModel by viewModels()
    /**
     * Set in onCreate and read by handleTextChange and setSubmitButtonEnabled; as a lateinit, any
     * read before onCreate throws.
     */
    lateinit var inputFieldColors: InputFieldUtils.FieldColors

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needs a context, which requireContext provides once the fragment is attached.
        inputFieldColors = InputFieldUtils.getFieldColors(
            requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = PandasGradingHomeContactUsScreenBinding.inflate(inflater, container, false)

        val appBarFrag = AppBarFragment.newInstance(
            theme = AppBarFragment.Theme.DARK,
            title = getString(R.string.pandas_grading_contact_us_page_title),
            canExit = false,
            listener = this
        )
        // The child fragment manager ties the app bar to this fragment; replace rather than add
        // keeps a single app bar in the container when the view is rebuilt.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.app_bar_container, appBarFrag)
            commit()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ThemingUtils.applyThemeOnContainedButton(binding.submitButton)
        // Observers use viewLifecycleOwner, so they stop with the view and never touch a binding
        // from a destroyed view; a LiveData that already holds a value delivers it straight away.
        setupObservers()
        setupTextListeners()

        binding.submitButton.setOnClickListener {
            onSubmit()
        }
    }

    private fun setupTextListeners() {
        // Each watcher replaces the whole InputField, value and error together, on every edit; the
        // four watchers differ only in the LiveData they write and the InputFields key. Clearing
        // the first name gives the required message; typing "J" gives an empty error.
        binding.inputFirstNameText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                contactUsVM.firstName.value =
                    ContactUsViewModel.InputField(
                        value = s.toString(),
                        error = validate(InputFields.FIRST_NAME, s)
                    )
            }
        })
        binding.inputLastNameText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                contactUsVM.lastName.value =
                    ContactUsViewModel.InputField(
                        value = s.toString(),
                        error = validate(InputFields.LAST_NAME, s)
                    )
            }
        })
        binding.inputEmailText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                contactUsVM.email.value =
                    ContactUsViewModel.InputField(
                        value = s.toString(),
                        error = validate(InputFields.EMAIL, s)
                    )
            }
        })
        binding.inputMessageText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                contactUsVM.message.value =
                    ContactUsViewModel.InputField(
                        value = s.toString(),
                        error = validate(InputFields.MESSAGE, s)
                    )
            }
        })
    }

    private fun setupObservers() {
        // Every observer re-reads isValid after repainting its own field, so the button reflects
        // all four fields, not only the one that changed.
        contactUsVM.firstName.observe(viewLifecycleOwner) { input ->
            handleTextChange(binding.inputFirstNameContainer, input)
            validFormEffect(contactUsVM.isValid)
        }
        contactUsVM.lastName.observe(viewLifecycleOwner) { input ->
            handleTextChange(binding.inputLastNameContainer, input)
            validFormEffect(contactUsVM.isValid)
        }
        contactUsVM.email.observe(viewLifecycleOwner) { input ->
            handleTextChange(binding.inputEmailContainer, input)
            validFormEffect(contactUsVM.isValid)
        }
        contactUsVM.message.observe(viewLifecycleOwner) { input ->
            handleTextChange(binding.inputMessageContainer, input)
            validFormEffect(contactUsVM.isValid)
        }
    }

    private fun validFormEffect(isValid: Boolean) {
        setSubmitButtonEnabled(isValid)
    }

    private fun handleTextChange(container: TextInputLayout, input: ContactUsViewModel.InputField) {
        // A null or empty error clears the shown text.
        container.error = input.error

        // Null and "" both count as no error; turning error off removes the space the layout keeps
        // for error text. In the other branch, giving the layout non-empty error text turns its
        // error display on.
        if (input.error.isNullOrEmpty()) {
            setInputMainColor(container, inputFieldColors.neutral)
            container.isErrorEnabled = false
        } else {
            setInputMainColor(container, inputFieldColors.fail)
            container.errorIconDrawable =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.pandas_grading_ic_round_warning
                )
        }
    }

    private fun onSubmit() {
        // Disabled before the request starts so repeated taps cannot send the message twice while
        // it is in flight.
        setSubmitButtonEnabled(isEnabled = false)

        lifecycleScope.launch {
            val result = ContactService.instance
                .postMessage(
                    body = ContactService.PostMessageBody(
                        firstName = contactUsVM.firstName.value?.value.toString(),
                        lastName = contactUsVM.lastName.value?.value.toString(),
                        email = contactUsVM.email.value?.value.toString(),
                        message = contactUsVM.message.value?.value.toString()
                    )
                )

            // Any response other than success leaves the user on the filled form.
            if (result is ApiResponse.Success<*>) {
                // popUpTo with inclusive true drops this screen from the back stack, so going back
                // from the thank-you screen skips the contact form.
                findNavController().navigate(
                    R.id.thankYouScreenFragment, null, NavOptions.Builder()
                        .setPopUpTo(R.id.contactUsScreenFragment, true)
                        .build()
                )
            }

            // Runs on every outcome, so after a failed request the user can press submit again.
            setSubmitButtonEnabled(isEnabled = true)
        }
    }

    /**
     * Every field is required. Only the email field has an extra format rule. A valid field gets
     * an empty error, which is what ContactUsViewModel.isValid counts as validated.
     */
    private fun validate(inputField: InputFields, value: Editable): String? {
        // A when expression over the enum must cover every entry, so a new InputFields value will
        // not compile until it gets a branch here.
        return when (inputField) {
            InputFields.FIRST_NAME ->
                if (value.isEmpty())
                    getString(R.string.pandas_grading_form_field_error_required)
                else ""
            InputFields.LAST_NAME ->
                if (value.isEmpty())
                    getString(R.string.pandas_grading_form_field_error_required)
                else ""
            InputFields.EMAIL ->
                if (value.isEmpty())
                    getString(R.string.pandas_grading_form_field_error_required)
                else if (!ValidatorUtils.isValidEmail(value.toString()))
                    getString(R.string.pandas_grading_form_field_error_invalid_email)
                else ""
            InputFields.MESSAGE ->
                if (value.isEmpty())
                    getString(R.string.pandas_grading_form_field_error_required)
                else ""
        }
    }

    private fun setSubmitButtonEnabled(isEnabled: Boolean) {
        // The tint is set by hand next to isEnabled, so the two must change together or the button
        // would look enabled while being disabled.
        binding.submitButton.isEnabled = isEnabled

        // Handle the button styling situations
        binding.submitButton.backgroundTintList =
            if (!isEnabled)
                // The disabled look comes from the field colour set; the enabled look is a
                // single-colour list built from the theme's primary colour.
                inputFieldColors.disabled
            else ColorStateList.valueOf(ThemingUtils.primaryColor)
    }

    /**
     * Stroke, error text, hint and error icon all take the same colour, neutral for a valid field
     * and fail for an invalid one, so the whole field changes colour as one.
     */
    private fun setInputMainColor(container: TextInputLayout, color: ColorStateList) {
        container.boxStrokeErrorColor = color
        container.setErrorTextColor(color)
        container.hintTextColor = color
        container.setErrorIconTintList(color)
    }

    /**
     * Keys that only select the rule in validate; they are not stored anywhere.
     */
    private enum class InputFields {
        FIRST_NAME, LAST_NAME, EMAIL, MESSAGE
    }

}
