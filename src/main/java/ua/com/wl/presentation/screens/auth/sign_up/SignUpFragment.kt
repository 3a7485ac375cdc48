/*
 * Drives a sign-up screen whose view model is built from the phone number in the navigation
 * arguments and is reached through casts of the base class's viewModel and binding. On view
 * creation it shows an indefinite snackbar saying the SMS code was sent, then forwards each value
 * from the code field's textFlow to the view model as a SmsCodeEntered action. Cities and screen
 * state are observed through helper observer and listener objects that receive this fragment. The
 * continue and resend controls check the network first, run the view model call in the view
 * lifecycle scope, and re-enable the control when that coroutine completes, or at once when
 * offline.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import app.mapping.showToast
import app.ui.binding.FragmentSignUpBinding
import app.di.ScreenAnnotation
import app.di.factories.ViewModelFactories
import auth.signup.support.SignUpAction
import auth.signup.support.SignUpCheckedChangeListener
import auth.signup.support.SignUpCitiesDismissListener
import auth.signup.support.SignUpCitiesObserver
import auth.signup.support.SignUpFragmentArgs
import auth.signup.support.SignUpItemClickListener
import auth.signup.support.SignUpStateObserver
import auth.signup.support.SnackbarActionListener
import app.base.fragment.BaseFragment
import app.base.fragment.ViewModelCreator
import app.extensions.clicks
import app.extensions.isAvailable
import app.extensions.networkStatus
import app.extensions.setClickableAndFocusable
import app.extensions.imeOption as setImeOptionListener
import app.extensions.textFlow
import app.extensions.viewLifecycleScope
import app.extensions.viewModelContext
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import io.uployal.drofabeer.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@ScreenAnnotation
class SignUpFragment : BaseFragment() {

    companion object {

        const val INITIAL_STATE = 0
    }

    private val navArgsLazy: SignUpFragmentArgs by navArgs()

    /**
     * Public and nullable; only dismissDialog reads it here, so a dialog is closed by it only if
     * it was first stored in this field.
     */
    @JvmField var dialog: MaterialDialog? = null

    private var snackbar: Snackbar? = null

    /**
     * Holds the last toast so showToast can receive it and replace it, and so onDestroyView can
     * cancel it.
     */
    @JvmField var toast: Toast? = null

    @Inject
    lateinit var viewModelFactories: ViewModelFactories

    override fun createViewModel(arguments: Bundle?, binding: ViewDataBinding): ViewModelCreator {
        // The factory gets the phone number under the "phone_number" key, and ViewModelProvider
        // keeps one instance per fragment across configuration changes.
        val bundle = Bundle().apply {
            putString("phone_number",
                navArgsLazy.phoneNumber)
        }
        return ViewModelProvider(this, viewModelFactories.create(bundle))[SignUpFragmentVM::class.java]
    }

    override fun onDestroyView() {
        // The snackbar is indefinite, so without this call it would stay on screen after its view
        // is gone.
        snackbar?.dismiss()
        toast?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every use below is null-safe, so a null binding skips all wiring instead of crashing.
        val signUpBinding = binding as FragmentSignUpBinding?

        snackbar = signUpBinding?.layout?.let { layout ->
            Snackbar.make(layout.rootView, getString(R.string.sign_up_snackbar_message_sms_code_sent),
                Snackbar.LENGTH_INDEFINITE).apply {
                // The message view is reached through the snackbar's first child, cast to
                // SnackbarContentLayout, because Snackbar exposes no setter for its text colour.
                val color = ContextCompat.getColor(requireActivity(), R.color.colorTextCaptionLight)
                ((this.view as ViewGroup).getChildAt(0) as SnackbarContentLayout)
                    .messageView.setTextColor(color)
            }
        }?.also { snack ->
            snack.view?.translationY = -90f
        }.also { snack ->
            snack?.show()
        }?.also { snack ->
            snack.setAction(getString(R.string.sign_up_snackbar_action_close),
                SnackbarActionListener(snack))
            // The action text colour is set through the same first-child cast, here after the
            // close action is added.
            val color = ContextCompat.getColor(requireActivity(), R.color.colorAccent)
            ((snack.view as ViewGroup).getChildAt(0) as SnackbarContentLayout)
                .actionView.setTextColor(color)
        }

        // Collecting in the view lifecycle scope ends the collection when the view is destroyed,
        // so no code values reach the view model after that.
        viewLifecycleScope.launch {
            (binding as FragmentSignUpBinding?)?.smsCodeEdit?.textFlow(500L, false)?.collect {
                (viewModel as SignUpFragmentVM?)?.actions?.value = SignUpAction.SmsCodeEntered(it)
            }
        }

        // The keyboard's done action only continues when the continue button is enabled and not
        // blocked by a running request, so it cannot bypass the button's own rules.
        signUpBinding?.smsCodeEdit?.setImeOptionListener(EditorInfo.IME_ACTION_DONE, true, {
            if ((binding as FragmentSignUpBinding?)?.continueButton?.run { isEnabled && isClickable } == true) {
                // The button is made non-clickable inside the launched coroutine, as the click
                // handler does for taps.
                performContinue {
                    (binding as FragmentSignUpBinding?)?.continueButton?.setClickableAndFocusable(false)
                }
            }
        })

        signUpBinding?.cityInput?.setOnItemClickListener(SignUpItemClickListener(this))

        signUpBinding?.agreementCheckBox?.setOnCheckedChangeListener(SignUpCheckedChangeListener(this))

        // The click disables the button and blocks it while the request runs; performContinue
        // re-enables it on every path, success, failure or no network.
        signUpBinding?.continueButton?.clicks(disableOnClick = true, scope = viewLifecycleScope) {
            performContinue {
                (binding as FragmentSignUpBinding?)?.continueButton?.setClickableAndFocusable(false)
            }
        }

        signUpBinding?.resendCodeView?.clicks(disableOnClick = true, scope = viewLifecycleScope) {
            // Both branches re-enable the resend view, because clicks disabled it: after the
            // coroutine ends in any way, or straight away when there is no network and no
            // coroutine starts.
            if (networkStatus.isAvailable()) viewLifecycleScope.launch {
                (viewModel as SignUpFragmentVM?)?.resendSms(true)
            }.invokeOnCompletion {
                (binding as FragmentSignUpBinding?)?.resendCodeView?.setClickableAndFocusable(true)
            } else {
                showNetworkConnectionErrorToast()
                (binding as FragmentSignUpBinding?)?.resendCodeView?.setClickableAndFocusable(true)
            }
        }

        (viewModel as SignUpFragmentVM?)?.cities?.observe(viewLifecycleOwner,
            SignUpCitiesObserver(this))

        // The dismiss handling lives in a separate listener class that gets this fragment, like
        // the item click and checkbox listeners.
        signUpBinding?.cityInput?.setOnDismissListener(SignUpCitiesDismissListener(this))

        (viewModel as SignUpFragmentVM?)?.let { vm ->
            vm.state.asLiveData(vm.viewModelContext()).observe(viewLifecycleOwner,
                SignUpStateObserver(this))
        }
    }

    // onLaunch runs first inside the launched coroutine, before the view model proceeds
    private fun performContinue(onLaunch: (() -> Unit)? = null) {
        // The button is re-enabled in invokeOnCompletion, which runs whether proceed returns,
        // throws or is cancelled, so a failed request never leaves it stuck.
        if (networkStatus.isAvailable()) {
            viewLifecycleScope.launch {
                onLaunch?.invoke()
                (viewModel as SignUpFragmentVM?)?.proceed()
            }.invokeOnCompletion {
                (binding as FragmentSignUpBinding?)?.continueButton?.setClickableAndFocusable(true)
            }
        } else {
            // Offline, no coroutine is launched, so the button must be re-enabled here or it would
            // stay disabled after the click.
            showNetworkConnectionErrorToast()
            (binding as FragmentSignUpBinding?)?.continueButton?.setClickableAndFocusable(true)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_sign_up

    override fun getBindingVariable(): Int = 8

    private fun showNetworkConnectionErrorToast() {
        // showToast gets the previous toast and returns the one to keep, so repeated offline taps
        // reuse or replace a single stored toast.
        toast = showToast(toast, requireContext(), getString(R.string.alert_network_connection_error))
    }

    /**
     * Public, so the helper listener and observer objects that hold this fragment can call it; it
     * does nothing when no dialog is stored.
     */
    fun dismissDialog() {
        dialog?.dismiss()
    }
}
