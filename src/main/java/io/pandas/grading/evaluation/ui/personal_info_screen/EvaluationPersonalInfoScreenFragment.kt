/*
 * Collects a user's full name, email and phone, checks each on every edit, and posts them to the
 * platform service before moving to the dial info screen. Text watchers write each field's text
 * and error into the view model, and the view model's observers redraw that field and enable the
 * submit button from isValid(). A tap on submit disables the button, builds a Gson body from the
 * view model values and posts it with the session id in lifecycleScope. Server rejections and
 * error responses show a warning dialog that closes itself. The binding must be inflated in
 * onCreateView before onViewCreated wires listeners and observers.
 */
package io.pandas.grading.evaluation.ui.personal_info_screen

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
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message

import io.pandas.grading.R
import io.pandas.grading.config.ProjectConfig
import io.pandas.grading.config.ProtectedEvaluationNames
import io.pandas.grading.core.services.platform_pandas_service.PlatformPandasService
import io.pandas.grading.core.services.platform_pandas_service.PlatformPandasServicePostAddTransientResponse
import io.pandas.grading.databinding.PandasGradingEvaluationPersonalInfoScreenBinding
import io.pandas.grading.evaluation.data_access.personal_info_view_model.PersonalInfoViewModel
import io.pandas.grading.ui.dialog.DialogWarning
import io.pandas.grading.utils.InputFieldUtils
import io.pandas.grading.utils.ThemingUtils
import io.pandas.grading.utils.ValidatorUtils

import kotlinx.coroutines.launch

class EvaluationPersonalInfoScreenFragment : Fragment(), DialogWarning.DialogWarningListener {
    private val evaluationName = ProtectedEvaluationNames.PERSONAL_INFO
    private val ERROR_DIALOG_TAG = "Error Dialog"
    /**
     * Delay in milliseconds, here 3 s, before the error dialog is dismissed by postDelayed in
     * showErrorDialog.
     */
    private val CLOSE_ERROR_DIALOG_TIME = 3000L

    private lateinit var binding: PandasGradingEvaluationPersonalInfoScreenBinding
    private val personalInfoVM: PersonalInfoViewModel by viewModels()
    /**
     * Set in onCreate and read by handleTextChange, so a field change before onCreate would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var inputFieldColors: InputFieldUtils.FieldColors

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inputFieldColors = InputFieldUtils.getFieldColors(
            requireContext()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = PandasGradingEvaluationPersonalInfoScreenBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ThemingUtils.applyThemeOnContainedButton(
            button = binding.submitButton
        )

        // Observers use viewLifecycleOwner, so a view model that survives a view rebuild replays
        // its current values and redraws errors and the button state at once.
        setupObservers()

        setupTextListeners()

        // setup onclick listeners

        binding.submitButton.setOnClickListener { onSubmit() }
    }

    override fun onDestroyView() {
        // The binding field outlives the destroyed view, so the click lambda is cleared here
        // rather than left on the old button.
        binding.submitButton.setOnClickListener(null)
        super.onDestroyView()
    }

    // setup listeners

    private fun setupTextListeners() {
        binding.nameInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs after every edit, deletions included, and replaces the whole InputField, so the
            // stored error always matches the current text; clearing the name gives the
            // required-field message.
            override fun afterTextChanged(s: Editable) {
                personalInfoVM.fullName.value = PersonalInfoViewModel.InputField(
                    value = s.toString(),
                    error = validate(InputFields.NAME, s)
                )
            }
        })
        binding.emailInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                personalInfoVM.email.value = PersonalInfoViewModel.InputField(
                    value = s.toString(),
                    error = validate(InputFields.EMAIL, s)
                )
            }
        })
        binding.phoneInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                personalInfoVM.phone.value = PersonalInfoViewModel.InputField(
                    value = s.toString(),
                    error = validate(InputFields.PHONE, s)
                )
            }
        })
    }

    // setup observers

    private fun setupObservers() {

        // fullname observer
        personalInfoVM.fullName.observe(viewLifecycleOwner) {
            // Each observer redraws only its own container but asks isValid() about the whole
            // form, so the button follows all three fields.
            handleTextChange(
                binding.nameInputContainer,
                it
            )
            validFormEffect(
                personalInfoVM.isValid()
            )
        }

        // email field observer
        personalInfoVM.email.observe(viewLifecycleOwner) {
            handleTextChange(
                binding.emailInputContainer,
                it
            )
            validFormEffect(
                personalInfoVM.isValid()
            )
        }

        // phone number field observer
        personalInfoVM.phone.observe(viewLifecycleOwner) {
            handleTextChange(
                binding.phoneInputContainer,
                it
            )
            validFormEffect(
                personalInfoVM.isValid()
            )
        }
    }

    private fun validFormEffect(isValid: Boolean) {
        setSubmitButtonEnabled(isValid)
    }

    // on field value change effects

    private fun handleTextChange(
        container: TextInputLayout,
        input: PersonalInfoViewModel.InputField
    ) {
        // A null error clears the shown message; the branch below also picks the outline colour
        // and icon.
        container.error = input.error
        // handle error icon and colors
        if (
            input.error.isNullOrEmpty()
        ) {
            InputFieldUtils.setInputMainColor(container, inputFieldColors.neutral)
            // Turning error display off also removes the space the error line reserved under the
            // field.
            container.isErrorEnabled = false
        } else {
            InputFieldUtils.setInputMainColor(container, inputFieldColors.fail)
            container.errorIconDrawable = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.pandas_grading_ic_round_warning
            )
        }
    }

    // actions

    private fun showErrorDialog(title: String) {
        // Checks isAdded on the UI thread so a response that arrives after the fragment left its
        // activity shows no dialog on a detached child fragment manager.
        activity?.runOnUiThread {
            if (isAdded) {
                val warningDialog = DialogWarning.newInstance(
                    iconResId = R.drawable.pandas_grading_evaluation_ic_imei_fail_dialog,
                    title = title,
                    description = "",
                    firstButtonShow = false,
                    secondButtonShow = false,
                    listener = this,
                    tag = ERROR_DIALOG_TAG,
                )
                warningDialog.show(childFragmentManager, ERROR_DIALOG_TAG)
                // The dismissal is posted to the fragment's view; isAdded is checked again because
                // the fragment may be gone after the 3 s wait.
                view?.postDelayed({
                    if (isAdded) {
                        warningDialog.dismiss()
                    }
                }, CLOSE_ERROR_DIALOG_TIME)
            }
        }
    }
    private suspend fun submitPersonalInfo(): ApiResponse<PlatformPandasServicePostAddTransientResponse>? {
        // Returns null without a request when any field has never been typed into, because its
        // LiveData value is still null; onSubmit then only re-enables the button.
        val postAddBody = getSubmitPersonalInfoBody() ?: return null
        val response = PlatformPandasService.instance.postAddTransient(
            ProjectConfig.sessionId,
            postAddBody
        )
        // handle failure
        if (response is ApiResponse.Success) {
            // The HTTP call worked but the service reported failure in its own success flag, so
            // its message is shown.
            if (!response.data.success) {
                showErrorDialog(response.data.message)
            }
        }
        // Failure.Error is a non-success HTTP response; message() is the sandwich library's text
        // for it.
        if (response is ApiResponse.Failure.Error) {
            showErrorDialog(response.message())
        }
        return response
    }

    private fun onSubmit() {
        // Disabled for the length of the request so repeated taps send no duplicate posts.
        setSubmitButtonEnabled(false)
        lifecycleScope.launch {
            // Only a Success whose data.success is true navigates. A rejection shows the error
            // dialog and keeps the form.
            submitPersonalInfo()?.also { response ->
                if (response is ApiResponse.Success && response.data.success) {
                    // go to the dial info screen
                    findNavController().navigate(R.id.evaluationDialInfoScreenFragment)
                }
            }
            // Runs after every outcome, a null body and a rejection included, so the user can try
            // again.
            setSubmitButtonEnabled(true)
        }
    }

    // validators implementation

    private fun validate(field: InputFields, value: Editable): String? {
        // Local helper shared by all three branches; any non-empty text passes it.
        fun requiredValidate() : String?{
            if(value.isEmpty())return getString(R.string.pandas_grading_form_field_error_required)
            return null
        }
        return when (field) {
            InputFields.NAME -> {
                return requiredValidate()
            }

            InputFields.EMAIL -> {
                // Empty text gets the required message first, so the format check only ever sees
                // non-empty input; an empty email yields the required-field string, not the
                // invalid-email one.
                return if (value.isEmpty()) requiredValidate()
                else if (!ValidatorUtils.isValidEmail(value.toString())) getString(R.string.pandas_grading_form_field_error_invalid_email)
                else null
            }

            InputFields.PHONE -> {
                // Same order as email: empty gives the required message, otherwise
                // ValidatorUtils.isValidPhone decides.
                return if (value.isEmpty()) requiredValidate()
                else if (!ValidatorUtils.isValidPhone(value.toString())) getString(R.string.pandas_grading_form_field_error_invalid_phone_number)
                else null
            }
        }
    }

    // helpers

    // fields enum
    private enum class InputFields { NAME, EMAIL, PHONE }

    // button behaviour

    private fun setSubmitButtonEnabled(enabled: Boolean) {
        binding.submitButton.isEnabled = enabled
        // Disabled buttons get a fixed light grey; enabled ones take the theme's primary colour,
        // matching the styling applied in onViewCreated.
        binding.submitButton.backgroundTintList = if (!enabled)
            AppCompatResources.getColorStateList(requireContext(), R.color.pandas_grey_light)
        else
            ColorStateList.valueOf(ThemingUtils.primaryColor)
    }

    // Submit Body

    private fun getSubmitPersonalInfoBody(): PlatformPandasService.PostAddTransientBody? {
        // ?.value unwraps the text inside each InputField; the stored error is not checked here.
        val fullName = personalInfoVM.fullName.value?.value ?: return null
        val email = personalInfoVM.email.value?.value ?: return null
        val phone = personalInfoVM.phone.value?.value ?: return null
        // serialize
        val serializedBody = Gson().toJson(
            PlatformPandasService.PostAddTransientBody.PersonalInfoValue(
                fullName = fullName,
                email = email,
                phoneNumber = phone
            )
        )
        // The personal info travels as a JSON string in the value field under the USER_INPUT key.
        return PlatformPandasService.PostAddTransientBody(
            key = PlatformPandasService.PostAddTransientBody.Keys.USER_INPUT.value,
            value = serializedBody
        )
    }

    /**
     * The error dialog is built with both buttons hidden, so these callbacks do nothing beyond the
     * interface defaults.
     */
    override fun onDialogSecondButtonClick(dialog: DialogFragment) {}
    override fun onDialogFirstButtonClick(dialog: DialogFragment) {
        super.onDialogFirstButtonClick(dialog)
    }
}
