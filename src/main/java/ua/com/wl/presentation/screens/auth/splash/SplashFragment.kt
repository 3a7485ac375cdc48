/*
 * Restores the session on first show and routes from the outcome. authenticate launches the view
 * model's authentication in the view's lifecycle scope, and the resulting state is observed as
 * LiveData. A result fetches the profile, then opens the main activity and finishes this one. An
 * error goes to phone entry when a network is available, and otherwise shows a retry layout whose
 * button calls authenticate again. Every other state hides that layout.
 */
package ua.com.wl.presentation.screens.auth.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.base.fragment.ViewModelCreator
import app.di.ScreenAnnotation
import app.di.factories.ViewModelFactories
import app.extensions.isAvailable
import app.extensions.networkStatus
import app.extensions.viewLifecycleScope
import app.ui.binding.SplashBindingBase
import app.ui.state.AuthViewState
import io.uployal.drofabeer.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import ua.com.wl.presentation.screens.main.MainActivity

/** Restores the session: the main screen with a valid token, otherwise phone entry. */
@ScreenAnnotation
class SplashFragment : BaseFragment<SplashBindingBase, SplashFragmentVM>() {
    @Inject
    lateinit var viewModelFactories: ViewModelFactories

    override fun getLayoutId() = R.layout.fragment_splash

    override fun getBindingVariable() = 8

    override fun createViewModel(savedInstanceState: Bundle?, binding: SplashBindingBase): ViewModelCreator =
        ViewModelProvider(this, viewModelFactories.create(arguments))[SplashFragmentVM::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A retry launches a new authentication, and its states reach the same observer.
        requiredBinding.retryButton.setOnClickListener { authenticate() }
        viewModel?.state?.asLiveData()?.observe(viewLifecycleOwner) { state ->
            when (state) {
                is AuthViewState.AuthResultState -> viewLifecycleScope.launch {
                    // fetchProfile is awaited before the main screen starts. Its outcome is not
                    // checked, so the main screen opens either way.
                    viewModel?.fetchProfile()
                    startActivity(Intent(requireContext(), MainActivity::class.java))
                    // Finishing after starting the main activity leaves the splash out of the back
                    // stack.
                    activity?.finish()
                }
                // Without a network the consumer may retry; any other failure leads to phone entry.
                is AuthViewState.AuthErrorState ->
                    if (networkStatus.isAvailable()) findNavController().navigate(R.id.authentication)
                    else requiredBinding.errorLayout.visibility = View.VISIBLE
                else -> requiredBinding.errorLayout.visibility = View.GONE
            }
        }
        // Runs only when isRestored is false. Otherwise the observer above still receives the
        // state the view model's flow already holds.
        if (!isRestored) authenticate()
    }

    private fun authenticate() {
        viewLifecycleScope.launch { viewModel?.authentication() }
    }
}
