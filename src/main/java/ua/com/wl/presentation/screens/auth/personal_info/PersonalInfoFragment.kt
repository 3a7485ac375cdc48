/*
 * Lets the user edit full name, gender and birth date and save the profile. Field edits go to the
 * view model either as events on uiEvents or as values set directly on its state. One waitDialog
 * field holds whichever loading, date-picker or error dialog is showing, and each show path
 * dismisses the previous one first. The companion extensions enqueue a unique consumer sync
 * request and observe it through WorkObserver for as long as the view lives.
 */
package ua.com.wl.presentation.screens.auth.personal_info

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import io.uployal.drofabeer.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.extensions.clicks
import app.extensions.enqueueUniqueWork
import app.extensions.isAvailable
import app.extensions.liveWorkInfo
import app.extensions.networkStatus
import app.extensions.parseCalendar
import app.extensions.setClickableAndFocusable
import app.extensions.textFlow
import app.extensions.viewLifecycleScope
import app.extensions.viewModelContext
import app.base.BaseFragment
import ua.com.wl.data.workers.ConsumerSyncWorker
import app.ui.binding.PersonalInfoFragmentBinding as FragmentPersonalInfoBinding
import app.di.ScreenAnnotation
import ua.com.wl.presentation.screens.auth.personal_info.PersonalInfoEvent.FullNameUpdated
import ua.com.wl.presentation.screens.auth.personal_info.PersonalInfoEvent.BirthDateUpdated
import app.mapping.formatDate
import app.mapping.GenderOption
import app.mapping.genderOptions
import app.mapping.showDatePickerDialog as showDatePicker
import app.mapping.showProgressDialog as showLoadingDialog
import app.mapping.showMaterialDialog
import app.mapping.showToast
import app.mapping.toCityAdapter
import app.utils.DateDefaults

@ScreenAnnotation
class PersonalInfoFragment :
    BaseFragment<FragmentPersonalInfoBinding, PersonalInfoFragmentVM>() {

    companion object {
        const val DEFAULT_ID = 0

        /**
         * Dismisses any current dialog before showing the loading one, so waitDialog only tracks
         * the newest dialog.
         */
        fun PersonalInfoFragment.showWaitDialog() {
            hideWaitDialog()

            waitDialog = showLoadingDialog(
                requireContext(),
                message = getString(R.string.alert_wait)
            )
        }

        /**
         * Builds a one-time sync request for step ALL with no constraints and linear backoff from
         * 10 seconds, so retries wait 10 s, 20 s, 30 s and so on. It enqueues the request as
         * unique work named after the worker class and then observes its status.
         */
        fun PersonalInfoFragment.enqueueConsumerSync() {
            val context = requireContext()
            val workStep = ConsumerSyncWorker.WorkStep.ALL
            val workRequest = OneTimeWorkRequestBuilder<ConsumerSyncWorker>()
                .apply {
                    // The step name is used both as the tag and as the "work_step" input value.
                    addTag(workStep.name)
                    setInputData(workDataOf("work_step" to workStep.name))
                    setConstraints(Constraints.NONE)
                    setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        10000L,
                        TimeUnit.MILLISECONDS
                    )
                }
                .build()

            context.enqueueUniqueWork(ConsumerSyncWorker::class.java.simpleName, workRequest)

            // Observation is tied to viewLifecycleOwner, so it stops when the view is destroyed.
            requireContext().liveWorkInfo(workRequest.id)
                .observe(viewLifecycleOwner, WorkObserver(this))
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The previous toast is passed back into showToast on each call.
     */
    private var toast: Toast? = null
    private var waitDialog: MaterialDialog? = null

    override fun getBindingVariable() = 8
    override fun getLayoutId() = R.layout.fragment_personal_info

    override fun createViewModel(
        savedInstanceState: Bundle?,
        binding: FragmentPersonalInfoBinding
    ): PersonalInfoFragmentVM =
        ViewModelProvider(this, viewModelFactory).get(PersonalInfoFragmentVM::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fills the gender dropdown, labelling each option by its title or null when the item is
        // null.
        binding?.genderSpinner?.setAdapter(
            context?.toCityAdapter(
                requireContext().genderOptions()
            ) { it?.title },
        )

        val showNetworkConnectionErrorToast = {
            val message = getString(R.string.alert_network_connection_error)
            toast = showToast(toast, requireContext(), message)
        }

        viewLifecycleScope.launch {
            // Each emitted text becomes a FullNameUpdated event, and collection ends with the view
            // lifecycle scope.
            binding?.fullNameEditText?.textFlow(500L, false)?.collect {
                viewModel?.uiEvents?.value = FullNameUpdated(fullName = it)
            }
        }

        // Gender skips uiEvents and writes the selected option's value straight into the view
        // model.
        binding?.genderSpinner?.setOnItemClickListener { parent, _, position, _ ->
            viewModel?.gender?.value = (parent.adapter.getItem(position) as GenderOption?)?.value
        }

        // The click disables the field, and only the picker's onDismiss enables it again, so a
        // second picker cannot open while one is shown.
        binding?.birthDateEditText?.clicks(disableOnClick = true, scope = viewLifecycleScope) {
            hideWaitDialog()

            waitDialog = showDatePicker(
                requireContext(),
                maxDate = DateDefaults.maxDate,
                currentDate = viewModel?.birthDate?.value?.parseCalendar("yyyy-MM-dd"),
            ) { _, date ->
                viewModel?.uiEvents?.value =
                    BirthDateUpdated(date.time.formatDate())
            }.apply {
                this.onDismiss {
                    binding?.birthDateEditText?.setClickableAndFocusable(true)
                }
            }
        }

        // Save disables the button. When offline, it shows a toast and re-enables the button at
        // once. Otherwise invokeOnCompletion re-enables it once updateProfile ends, whether it
        // succeeds, throws or is cancelled.
        binding?.saveButton?.clicks(disableOnClick = true, scope = viewLifecycleScope) {
            if (networkStatus.isAvailable()) {
                viewLifecycleScope.launch {
                    viewModel?.updateProfile()
                }.apply {
                    invokeOnCompletion { binding?.saveButton?.setClickableAndFocusable(true) }
                }
            } else {
                showNetworkConnectionErrorToast()
                binding?.saveButton?.setClickableAndFocusable(true)
            }
        }

        // The update state flow becomes LiveData in the view model's context and is handled by
        // StateObserver for the view's lifetime.
        viewModel?.updateState?.asLiveData(viewModel!!.viewModelContext())?.observe(
            viewLifecycleOwner, StateObserver(this)
        )
    }

    /**
     * Only dismisses the dialog, and waitDialog keeps its reference.
     */
    fun hideWaitDialog() {
        waitDialog?.dismiss()
    }

    /**
     * Replaces any current dialog with an error dialog. Its title is always the alert_error
     * string, and the header, message, button text and button action come from the caller.
     */
    fun showErrorDialog(
        header: String,
        message: String,
        buttonText: String,
        positiveCallback: (MaterialDialog) -> Unit
    ) {
        hideWaitDialog()

        waitDialog = showMaterialDialog(
            requireContext(),
            title = getString(R.string.alert_error),
            headerText = header,
            messageText = message,
            positiveBtnText = buttonText,
            positiveCallback = positiveCallback,
        )
    }
}
