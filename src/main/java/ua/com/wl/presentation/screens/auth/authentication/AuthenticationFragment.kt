/*
 * Runs the phone-entry screen. Typed text flows to the view model, which rewrites it into the
 * mask, and the submit button asks it to request a code. The view model's state flow is observed
 * as LiveData. A result state leads to sign-in when true or to sign-up when false, and both carry
 * the digits-only phone. An error state shows a dialog with a close button.
 */
package ua.com.wl.presentation.screens.auth.authentication

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.base.fragment.ViewModelCreator
import app.di.ScreenAnnotation
import app.di.factories.ViewModelFactories
import app.extensions.clicks
import app.extensions.textFlow
import app.extensions.viewLifecycleScope
import app.mapping.showMessageDialog
import app.ui.binding.ViewBindingBase
import app.ui.state.AuthViewState
import io.uployal.drofabeer.R
import javax.inject.Inject
import kotlinx.coroutines.launch

/** Phone entry: a known phone goes on to sign in, a new one to sign up. */
@ScreenAnnotation
class AuthenticationFragment : BaseFragment<ViewBindingBase, AuthenticationFragmentVM>() {
    @Inject
    lateinit var viewModelFactories: ViewModelFactories

    override fun getLayoutId() = R.layout.fragment_authentication

    override fun getBindingVariable() = 8

    /**
     * The injected factories get this fragment's arguments, and the provider keeps one view model
     * per fragment.
     */
    override fun createViewModel(savedInstanceState: Bundle?, binding: ViewBindingBase): ViewModelCreator =
        ViewModelProvider(this, viewModelFactories.create(arguments))[AuthenticationFragmentVM::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleScope.launch {
            // Every text change goes to onPhoneTyped, which writes the phone LiveData only when
            // the masked form differs. The collection ends with the view's lifecycle scope.
            requiredBinding.phoneEditText.textFlow(0L, true).collect { viewModel?.onPhoneTyped(it) }
        }
        // submitPhone suspends until the server answers. It then sets the state that the observer
        // below routes on.
        requiredBinding.submitButton.clicks(disableOnClick = true, scope = viewLifecycleScope) { viewModel?.submitPhone() }
        // The initial loading state reaches the else branch and does nothing here.
        viewModel?.state?.asLiveData()?.observe(viewLifecycleOwner) { state ->
            val phone = viewModel?.phoneNumber()
            // The phone is read when each state arrives. Navigation therefore carries the number
            // as it then stands, a plus and its digits, such as +380501234567 for
            // +38(050)123-45-67.
            when (state) {
                is AuthViewState.AuthResultState ->
                    if (state.result == true) findNavController().navigate(R.id.signIn, bundleOf("auth_way" to "phone", "phone_number" to phone))
                    else findNavController().navigate(R.id.signUp, bundleOf("phone_number" to phone))
                is AuthViewState.AuthErrorState -> showMessageDialog(requireContext(), getString(R.string.alert_error),
                    state.message(requireContext()), positiveText = getString(R.string.action_close))
                else -> Unit
            }
        }
    }
}
