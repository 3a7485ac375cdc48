/*
 * Holds the personal-info form and sends it as the consumer's profile. Events pushed into uiEvents
 * are collected in the view model's scope and copied into the fullName and birthDate LiveData,
 * while gender is set directly. updateProfile splits the full name and marks updateState as
 * loading. It then sends the request and turns each outcome into success or failure on
 * updateState.
 */
package ua.com.wl.presentation.screens.auth.personal_info

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.domain.interactors.ConsumerInteractor
import app.extensions.failure
import app.extensions.loading
import app.extensions.success
import app.mapping.buildProfileRequest
import app.ui.state.AuthViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel

/** The consumer's name, gender and birth date, given once after signing up. */
class PersonalInfoFragmentVM(
    application: Application,
    private val consumerInteractor: ConsumerInteractor
) : StatelessFragmentViewModel(application) {

    /**
     * A state flow keeps only the latest event. The event classes are plain classes compared by
     * identity, so each new instance is emitted even when its text repeats.
     */
    val uiEvents = MutableStateFlow<PersonalInfoEvent?>(null)

    @JvmField
    val fullName = MutableLiveData("")

    /** yyyy-MM-dd */
    @JvmField
    val birthDate = MutableLiveData<String>()

    /** MALE or FEMALE. */
    val gender = MutableLiveData<String?>()

    /**
     * Starts as the loading state and is set to progress, result or error by updateProfile.
     */
    val updateState = MutableStateFlow<AuthViewState<Unit>>(AuthViewState.AuthLoadingState)

    init {
        viewModelScope.launch {
            uiEvents.collect { event ->
                when (event) {
                    is PersonalInfoEvent.FullNameUpdated -> fullName.value = event.fullName
                    is PersonalInfoEvent.BirthDateUpdated -> birthDate.value = event.date
                    // Null is the initial value and carries no change.
                    null -> Unit
                }
            }
        }
    }

    /** Sends the profile: the first word of the full name as the first name, the rest as the family name. */
    suspend fun updateProfile() {
        // Runs of whitespace count as one gap, and limit 2 keeps everything after the first gap
        // together. For example, "  a  b c " gives ["a", "b c"]. An empty name gives [""], so
        // first() below always has an element.
        val names = fullName.value.orEmpty().trim().split(Regex("\\s+"), limit = 2)
        updateState.loading(true)
        consumerInteractor.sendProfile(buildProfileRequest {
            firstName = names.first()
            // Null when the name is a single word.
            lastName = names.getOrNull(1)
            // Qualified with the view model because an unqualified gender here would mean the
            // builder's own property.
            gender = this@PersonalInfoFragmentVM.gender.value
            birthday = this@PersonalInfoFragmentVM.birthDate.value
        })
            .onSuccess { updateState.success() }
            .onFailure { updateState.failure(it) }
            .onError { updateState.failure(it) }
    }
}

/** What the consumer changed on the personal-info screen. */
sealed class PersonalInfoEvent {
    class FullNameUpdated(val fullName: String) : PersonalInfoEvent()
    class BirthDateUpdated(val date: String) : PersonalInfoEvent()
}
