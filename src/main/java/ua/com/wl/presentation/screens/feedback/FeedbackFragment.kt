/*
 * Ties the feedback form to FeedbackFragmentVM. Each of the three text fields turns its text into
 * an action and feeds it to the view model's uiEvents. The send button calls sendFeedback, and the
 * view state decides what happens next. A result state shows a confirmation toast and leaves the
 * screen. An error state hands its throwable to handleError. Every collector and observer is tied
 * to the view's lifecycle, so each one stops with the view.
 */
package ua.com.wl.presentation.screens.feedback

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseFragment
import app.di.ScreenAnnotation
import app.extensions.clicks
import app.extensions.textFlow
import app.extensions.viewLifecycleScope
import app.presentation.auth.feedback.events.EmailChanged
import app.presentation.auth.feedback.events.MessageChanged
import app.presentation.auth.feedback.events.PhoneChanged
import app.ui.binding.FeedbackFragmentBinding
import app.ui.state.AuthViewAction
import app.ui.state.AuthViewState
import io.uployal.drofabeer.R
import javax.inject.Inject
import kotlinx.coroutines.launch

/** Feedback to the company: e-mail and phone from the profile, and the message; Send submits it. */
@ScreenAnnotation
class FeedbackFragment : BaseFragment<FeedbackFragmentBinding, FeedbackFragmentVM>() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getLayoutId() = R.layout.fragment_feedback

    override fun getBindingVariable() = 8

    override fun createViewModel(bundle: Bundle?, binding: FeedbackFragmentBinding) =
        ViewModelProvider(this, viewModelFactory)[FeedbackFragmentVM::class.java]

    /**
     * Collects the field's text for as long as the view lifecycle scope lives, and sets each text,
     * wrapped by the given action constructor, as the latest uiEvents value; while viewModel is
     * null, nothing is sent.
     */
    private fun AppCompatEditText.sendsTo(action: (String) -> AuthViewAction) =
        viewLifecycleScope.launch { textFlow(0L, false).collect { viewModel?.uiEvents?.value = action(it) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requiredBinding
        binding.emailEditText.sendsTo(::EmailChanged)
        binding.phoneEditText.sendsTo(::PhoneChanged)
        binding.messageEditText.sendsTo(::MessageChanged)
        // The tap reaches the view model only through sendFeedback, so the field texts must
        // already have reached uiEvents through the collectors above.
        binding.sendButton.clicks(disableOnClick = true, scope = viewLifecycleScope) { viewModel?.sendFeedback() }
        // Any state other than a result or an error is ignored here, and an error without a
        // throwable does nothing.
        viewModel?.viewState?.asLiveData()?.observe(viewLifecycleOwner) { state ->
            if (state is AuthViewState.AuthResultState) {
                Toast.makeText(requireContext(), R.string.feedback_text_sent, Toast.LENGTH_SHORT).show()
                NavHostFragment.findNavController(this).popBackStack()
            } else if (state is AuthViewState.AuthErrorState) state.throwable?.let(::handleError)
        }
    }
}
