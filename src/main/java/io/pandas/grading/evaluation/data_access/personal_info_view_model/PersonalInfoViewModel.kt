package io.pandas.grading.evaluation.data_access.personal_info_view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

internal class PersonalInfoViewModel : ViewModel() {

    data class InputField(val value: String, val error: String? = null)

    /**
     * Fields hold no value until their first edit, so the submit body stays null until every
     * field has been typed in.
     */
    val fullName = MutableLiveData<InputField>()

    val email = MutableLiveData<InputField>()

    val phone = MutableLiveData<InputField>()

    // Every field must have been edited and carry no error (null or empty) to count as valid
    fun isValid(): Boolean =
        listOf(fullName, email, phone).all { field ->
            field.value.let { it != null && it.error.isNullOrEmpty() }
        }
}
