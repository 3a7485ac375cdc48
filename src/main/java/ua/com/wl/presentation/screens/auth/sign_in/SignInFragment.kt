/*
 * Runs the SMS-code step of sign-in: text from the code input and clicks on resend and submit are
 * passed to the view model, and the view model's events go to a SignInEventObserver that holds
 * this fragment. The public dialog and work methods serve code that holds the fragment, such as
 * that observer and SignInWorkObserver. enqueueConsumerSyncWork starts one ConsumerSyncWorker run
 * and sends its WorkInfo updates to a SignInWorkObserver. Only the last dialog shown is kept in
 * alertDialog, and the toast and that dialog are closed when the view is destroyed.
 */
package ua.com.wl.presentation.screens.auth.sign_in

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.extensions.clicks
import app.extensions.enqueueUniqueWork
import app.extensions.isAvailable
import app.extensions.liveWorkInfo
import app.extensions.networkStatus
import app.extensions.setClickableAndFocusable
import app.extensions.textFlow
import app.extensions.viewLifecycleScope
import app.extensions.viewModelContext
import app.base.BaseFragment
import app.base.fragment.ViewModelCreator
import app.mapping.showMessageDialog
import app.mapping.showProgressDialog
import app.mapping.showToast
import app.ui.binding.FragmentSignInBinding
import app.di.ScreenAnnotation
import app.di.factories.ViewModelFactories
import auth.signin.support.SignInAction
import auth.signin.support.SignInEventObserver
import auth.signin.support.SignInFragmentArgs
import auth.signin.support.SignInWorkObserver
import com.afollestad.materialdialogs.MaterialDialog
import io.uployal.drofabeer.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ua.com.wl.data.workers.ConsumerSyncWorker
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@ScreenAnnotation
class SignInFragment : BaseFragment<FragmentSignInBinding, SignInFragmentVM>() {

    private val navArgs by navArgs<SignInFragmentArgs>()

    @Inject
    lateinit var viewModelFactories: ViewModelFactories

    /**
     * Holds the last toast shown so that showToast can replace it and onDestroyView can cancel it.
     */
    @JvmField var toast: Toast? = null
    /**
     * Whichever dialog was shown last, progress or error, so dismissWaitDialog closes either kind.
     */
    private var alertDialog: MaterialDialog? = null

    override fun getLayoutId(): Int = R.layout.fragment_sign_in
    override fun getBindingVariable(): Int = 8

    override fun createViewModel(savedInstanceState: Bundle?, binding: FragmentSignInBinding): ViewModelCreator {
        // The navigation arguments are handed to the view model through its factory
        val factory = viewModelFactories.create(
            Bundle().apply {
                // navArgs is read here, so the fragment must have its navigation arguments before
                // createViewModel runs.
                putString("auth_way", navArgs.authWay)
                putString("phone_number", navArgs.phoneNumber)
            }
        )
        // The provider is scoped to this fragment, so an existing view model is returned and the
        // factory is used only when none exists yet.
        return ViewModelProvider(this, factory).get(SignInFragmentVM::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shared by both click handlers for the case where no network is available.
        val showNetworkConnectionErrorToast = {
            val string = getString(R.string.alert_network_connection_error)
            toast = showToast(toast, requireContext(), string)
        }

        viewLifecycleScope.launch {
            // Each text the input's flow emits replaces the pending action with SmsCodeEntered.
            binding?.smsCodeInput?.textFlow(500L, false)?.collect {
                viewModel?.actions?.value = SignInAction.SmsCodeEntered(it)
            }
        }

        binding?.resendCodeView?.clicks(disableOnClick = true, scope = viewLifecycleScope) {
             // clicks disables the view on click, so every branch below must turn it back on.
             if (networkStatus.isAvailable()) {
                viewLifecycleScope.launch {
                    viewModel?.resendSmsCode(true)
                }.invokeOnCompletion {
                    binding?.resendCodeView?.setClickableAndFocusable(true)
                }
            } else {
                showNetworkConnectionErrorToast.invoke()
                binding?.resendCodeView?.setClickableAndFocusable(true)
            }
        }

        // Same pattern as resend: with no network the button is turned back on at once, otherwise
        // when submitSmsCode finishes.
        binding?.submitButton?.clicks(disableOnClick = true, scope = viewLifecycleScope) {
             if (networkStatus.isAvailable()) {
                viewLifecycleScope.launch {
                    viewModel?.submitSmsCode()
                }.invokeOnCompletion {
                    binding?.submitButton?.setClickableAndFocusable(true)
                }
            } else {
                showNetworkConnectionErrorToast.invoke()
                binding?.submitButton?.setClickableAndFocusable(true)
            }
        }

        // Observing with viewLifecycleOwner stops event delivery once the view is destroyed.
        viewModel?.let { vm ->
            vm.events
                .asLiveData(vm.viewModelContext())
                .observe(viewLifecycleOwner, SignInEventObserver(this))
        }
    }

    fun showWaitDialog() {
        // The previous dialog is closed first because its reference is overwritten next and could
        // no longer be dismissed.
        dismissWaitDialog()

        alertDialog = showProgressDialog(
            windowContext = requireContext(),
            message = getString(R.string.alert_wait)
        )
    }

    fun dismissWaitDialog() {
        alertDialog?.dismiss()
    }

    fun showErrorDialog(
        message: String,
        dismissCaption: String?,
        actionCaption: String,
        action: ((dismiss: MaterialDialog) -> Unit)?

    ) {
        // Replaces any wait dialog, so the error dialog becomes the one tracked in alertDialog.
        dismissWaitDialog()

        alertDialog = showMessageDialog(
            windowContext = requireContext(),
            title = getString(R.string.alert_error),
            message = message,
            negativeText = dismissCaption,
            positiveText = actionCaption,
            positiveClick = action
        )

    }

    fun enqueueConsumerSyncWork() {
        val ctx = requireContext()

        val workStep = ConsumerSyncWorker.WorkStep.ALL

        // The worker receives the enum's name, "ALL", under the "work_step" key, and the same name
        // is used as the tag.
        val data = workDataOf("work_step" to workStep.name)

        val workRequest = OneTimeWorkRequestBuilder<ConsumerSyncWorker>()
            .addTag(workStep.name)
            .setInputData(data)
            .setConstraints(Constraints.NONE)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10_000, TimeUnit.MILLISECONDS)
            .build()

        // The unique-work key is the worker's simple class name, so every enqueue from here uses
        // the same key.
        ctx.enqueueUniqueWork(ConsumerSyncWorker::class.java.simpleName, workRequest)

        // Observing by this request's id shows only this run's states, and only while the view
        // exists.
        requireContext().liveWorkInfo(workRequest.id).observe(viewLifecycleOwner, SignInWorkObserver(this))
    }

    override fun onDestroyView() {
        // A pending toast or an open dialog would otherwise stay on screen after the view is gone.
        toast?.cancel()
        dismissWaitDialog()
        // Cleanup happens before the base class tears down the view.
        super.onDestroyView()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
