/*
 * Lets the user edit their profile one field at a time: each field row opens a list, text-input or
 * date dialog prefilled from viewModel.fetchProfile(). A confirmed choice builds a ProfileRequest
 * holding only that field and hands it to the local updateProfile lambda. That lambda starts
 * viewModel.updateProfile in the view lifecycle scope when the network is available, and otherwise
 * shows a toast. The fields job, toast and dialog are shared by all handlers: job blocks new edits
 * while an update runs, and dialog holds the one dialog currently shown. Screen state is drawn by
 * observing viewModel.viewState.
 */
package ua.com.wl.presentation.screens.profile

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import app.extensions.clickWith
import app.extensions.currentDestination
import app.extensions.isAvailable
import app.extensions.isDoneOrCancelled
import app.extensions.networkStatus
import app.extensions.parseCalendar
import app.extensions.seconds
import app.extensions.title as titleString
import app.extensions.viewLifecycleScope
import app.extensions.viewModelContext
import app.base.BaseFragment
import app.loyalty.client.dlp.data.api.requests.profile.update.ProfileRequest
import app.mapping.buildProfileRequest
import app.mapping.formatDate
import app.mapping.genderOptions
import app.mapping.showSingleChoiceDialog as listDialog
import app.mapping.showDatePickerDialog as showDatePicker
import app.mapping.showToast
import app.ui.toolbarConfig
import app.ui.binding.ProfileFragmentBindingBase
import app.di.ScreenAnnotation
import app.ui.ToolbarConfig
import app.ui.ToolbarContentProvider as ToolbarOwner
import app.ui.main.observers.ViewStateObserver
import app.utils.DateDefaults
import com.afollestad.materialdialogs.MaterialDialog
import io.uployal.drofabeer.R
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ua.com.wl.dlp.data.api.responses.embedded.consumer.profiile.GenderEnum
import ua.com.wl.dlp.data.db.entities.embedded.consumer.profile.Gender
import app.mapping.showInputFieldDialog

/**
 * Profile screen fragment; as a ToolbarOwner it also supplies the toolbar content.
 */
@ScreenAnnotation
class ProfileFragment : BaseFragment<ProfileFragmentBindingBase, ProfileFragmentVM>(),
    ToolbarOwner {

    /**
     * Must be injected before createViewModel runs, because reading an unset lateinit property
     * throws.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The most recent update coroutine, or null before the first one. Click handlers check it to
     * refuse new edits, and updateProfile cancels it before replacing it.
     */
    private var job: Job? = null
    /**
     * The last toast shown. It is passed back into showToast on each offline attempt and cancelled
     * in onStop.
     */
    private var toast: Toast? = null
    /**
     * The one dialog currently tracked. Every path that opens a dialog calls dismissDialog first,
     * so opening a new one closes the old one.
     */
    private var dialog: MaterialDialog? = null

    /**
     * The back icon navigates up, and the title comes from the current navigation destination, so
     * it is null when there is none.
     */
    override fun getToolbarContent(): ToolbarConfig = toolbarConfig {
        navigationIcon { R.drawable.ic_nav_back }
        title { currentDestination?.titleString }
        navigationClick { View.OnClickListener { findNavController().navigateUp() } }
    }

    override fun getLayoutId(): Int = R.layout.fragment_profile

    override fun getBindingVariable(): Int = 8

    /**
     * The provider is scoped to this fragment, so the same ProfileFragmentVM instance is returned
     * for as long as the fragment's store lives.
     */
    override fun createViewModel(state: Bundle?, binding: ProfileFragmentBindingBase): ProfileFragmentVM =
        ViewModelProvider(this, viewModelFactory)[ProfileFragmentVM::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces any running update with a new one, or warns when offline
        val updateProfile: (ProfileRequest) -> Unit = { request ->
            if (networkStatus.isAvailable()) {
                // Cancelling before relaunching means only the coroutine for the latest request
                // keeps running.
                job?.cancel()
                job = viewLifecycleScope.launch {
                    viewModel?.updateProfile(request)
                }
            } else {
                toast = showToast(
                    toast, requireContext(), getString(R.string.alert_network_connection_error)
                )
            }
        }
        // City row: it loads the cities inside a coroutine and returns early if viewModel or
        // fetchCities yields null. indexOfFirst gives -1 when the profile's cityId matches no
        // city, so -1 is then passed as the selection.
        binding?.cityLayout?.clickWith(
            requiredBinding.cityButton, 1.seconds, scope = viewLifecycleScope
        ) {
            // Ignore clicks while a profile update is still running
            val task = job
            if (task != null && !task.isDoneOrCancelled) {
                return@clickWith
            }
            viewLifecycleScope.launch {
                val items = viewModel?.fetchCities() ?: return@launch
                val currentSelection = items.indexOfFirst {
                    it.id == viewModel?.fetchProfile()?.cityId
                }
                showListDialog(
                    title = getString(R.string.profile_hint_city),
                    selection = currentSelection,
                    items = items.map { it.name.orEmpty() }
                ) { _, index, _ ->
                    if (index != currentSelection) {
                        // Only a changed index sends a request. For example, if the profile city
                        // is at index 2 and the user taps 2 again, nothing is sent.
                        updateProfile(buildProfileRequest {
                            cityId = items[index].id
                        })
                    }
                }
            }
        }
        // First-name row: the same busy check as the other rows, then a text dialog prefilled with
        // the stored first name.
        binding?.firstNameLayout?.clickWith(
            requiredBinding.firstNameButton, 1.seconds, scope = viewLifecycleScope
        ) {
            val task = job
            if (task != null && !task.isDoneOrCancelled) {
                return@clickWith
            }
            showInputDialog(
                title = getString(R.string.profile_tip_first_name),
                inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                        InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
                hint = getString(R.string.profile_hint_first_name),
                prefill = viewModel?.fetchProfile()?.firstName,
                label = getString(R.string.action_ok),
                listener = { _, name ->
                    updateProfile(buildProfileRequest {
                        // The input is trimmed before sending, so "  Ann " becomes "Ann", and
                        // all-blank input is sent as an empty string.
                        firstName = name.trim().toString()
                    })
                }
            )
        }
        // Family-name row: it mirrors the first-name row, prefilled with the stored family name.
        binding?.familyNameLayout?.clickWith(
            requiredBinding.familyNameButton, 1.seconds, scope = viewLifecycleScope
        ) {
            val task = job
            if (task != null && !task.isDoneOrCancelled) {
                return@clickWith
            }
            showInputDialog(
                title = getString(R.string.profile_tip_family_name),
                inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                        InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
                hint = getString(R.string.profile_hint_family_name),
                prefill = viewModel?.fetchProfile()?.familyName,
                label = getString(R.string.action_ok),
                listener = { _, name ->
                    updateProfile(buildProfileRequest {
                        familyName = name.trim().toString()
                    })
                }
            )
        }
        // Email row: its input type combines the email-address variation with the multi-line flag.
        binding?.emailLayout?.clickWith(
            requiredBinding.emailButton, 1.seconds, scope = viewLifecycleScope
        ) {
            val task = job
            if (task != null && !task.isDoneOrCancelled) {
                return@clickWith
            }
            showInputDialog(
                title = getString(R.string.profile_tip_email),
                inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or
                        InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                hint = getString(R.string.profile_hint_email),
                prefill = viewModel?.fetchProfile()?.email,
                label = getString(R.string.action_ok),
                listener = { _, email ->
                    updateProfile(buildProfileRequest {
                        // The qualifier is required because the lambda parameter email shadows the
                        // builder's email property.
                        this.email = email.trim().toString()
                    })
                }
            )
        }
        binding?.genderLayout?.clickWith(
            requiredBinding.genderButton, 1.seconds, scope = viewLifecycleScope
        ) {
            val task = job
            if (task != null && !task.isDoneOrCancelled) {
                return@clickWith
            }
            // MALE maps to 0, FEMALE maps to 1, and anything else, including a null profile or
            // gender, maps to -1.
            val currentSelection = when (viewModel?.fetchProfile()?.gender) {
                Gender.MALE -> 0
                Gender.FEMALE -> 1
                else -> -1
            }
            showListDialog(
                title = getString(R.string.profile_hint_gender),
                selection = currentSelection,
                items = requireContext().genderOptions().map { it.title }
            ) { _, index, _ ->
                if (index != currentSelection) {
                    updateProfile(buildProfileRequest {
                        // Index 0 maps to MALE and every other index maps to FEMALE, so picking
                        // index 1 sends FEMALE.
                        gender = when (index) {
                            0 -> GenderEnum.MALE
                            else -> GenderEnum.FEMALE
                        }
                    })
                }
            }
        }
        binding?.birthDateLayout?.clickWith(
            requiredBinding.birthDateButton, 1.seconds, scope = viewLifecycleScope
        ) {
            val task = job
            if (task != null && !task.isDoneOrCancelled) {
                return@clickWith
            }
            // The earliest selectable date comes from DateDefaults. The stored birth date is
            // parsed with the yyyy-MM-dd pattern, so "1990-05-14" becomes a calendar, and the
            // result is null when the profile or its birthDate is missing.
            val minDate = DateDefaults.defaultCalendar
            val lastSelectedDate = viewModel?.fetchProfile()?.birthDate?.parseCalendar("yyyy-MM-dd")
            // The date picker does not go through the helpers below, so it closes the tracked
            // dialog itself before replacing it.
            dismissDialog()
            dialog = showDatePicker(
                requireContext(),
                minDate = minDate,
                currentDate = lastSelectedDate
            ) { _, calendar ->
                updateProfile(buildProfileRequest {
                    // The picked calendar's time is turned into text with formatDate before it
                    // goes into the request.
                    birthDate = calendar.time.formatDate()
                })
            }
        }
        // viewState is converted to LiveData with the view model's context and observed with
        // viewLifecycleOwner, so observation ends when the view is destroyed.
        viewModel?.let { vm ->
            vm.viewState
                .asLiveData(vm.viewModelContext())
                .observe(viewLifecycleOwner, ViewStateObserver(this))
        }
    }

    /**
     * This closes the tracked dialog but keeps the reference, which the next assignment
     * overwrites.
     */
    private fun dismissDialog() {
        dialog?.dismiss()
    }

    override fun onDestroyView() {
        // An open dialog would otherwise stay attached after the view is gone.
        dismissDialog()
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here keeps an offline toast from staying on screen after the fragment is no
        // longer visible.
        toast?.cancel()
    }

    companion object {

        /**
         * Text-input helper: it closes the tracked dialog, then stores the new input dialog, whose
         * positive button calls listener with the dialog and the entered text.
         */
        private fun ProfileFragment.showInputDialog(
            title: CharSequence?,
            inputType: Int,
            hint: CharSequence?,
            prefill: CharSequence?,
            label: CharSequence?,
            listener: (MaterialDialog, CharSequence) -> Unit
        ) {
            dismissDialog()
            dialog = showInputFieldDialog(
                requireContext(),
                title = title,
                hint = hint,
                prefill = prefill,
                inputType = inputType,
                positiveText = label,
                callback = listener
            )
        }

        /**
         * List helper: selection is the index passed to the dialog, where -1 comes from an
         * unmatched city or gender. listener receives the dialog, the chosen index and its label.
         */
        private fun ProfileFragment.showListDialog(
            title: CharSequence?,
            selection: Int,
            items: List<CharSequence>,
            listener: (MaterialDialog, Int, CharSequence) -> Unit
        ) {
            dismissDialog()
            // The title is passed as a String, so a null title stays null.
            dialog = listDialog(
                requireContext(), title?.toString(), selection, items, selection = listener
            )
        }
    }
}
