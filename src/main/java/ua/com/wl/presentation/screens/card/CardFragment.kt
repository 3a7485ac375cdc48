/*
 * Shows the loyalty card and keeps the pull-to-refresh spinner in step with the view model's
 * state. A pull calls refreshCard, progress states turn the spinner on, and errors with a
 * throwable go to handleError. The business info LiveData toggles the blocked-consumer notice. The
 * toolbar shows the app logo and the main menu.
 */
package ua.com.wl.presentation.screens.card

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.base.BaseFragment
import app.di.ScreenAnnotation
import app.ui.ToolbarConfig
import app.ui.ToolbarContentProvider
import app.ui.toolbarConfig
import app.ui.binding.CardBindingBase
import app.ui.state.AuthViewState
import io.uployal.drofabeer.R
import javax.inject.Inject

/** The loyalty card: the consumer's barcode and balance; a pull fetches them again. */
@ScreenAnnotation
class CardFragment : BaseFragment<CardBindingBase, CardFragmentVM>(), ToolbarContentProvider {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getLayoutId() = R.layout.fragment_card

    override fun getBindingVariable() = 8

    override fun getToolbarContent(): ToolbarConfig = toolbarConfig {
        logo { R.drawable.ic_app_logo_toolbar }
        menu { R.menu.menu_main }
    }

    override fun createViewModel(bundle: Bundle?, binding: CardBindingBase) =
        ViewModelProvider(this, viewModelFactory)[CardFragmentVM::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.swipeRefresh?.setOnRefreshListener { viewModel?.refreshCard() }
        viewModel?.authState?.asLiveData()?.observe(viewLifecycleOwner) { state ->
            binding?.swipeRefresh?.isRefreshing = state is AuthViewState.AuthProgressState
            // An error state without a throwable is not reported.
            if (state is AuthViewState.AuthErrorState) state.throwable?.let(::handleError)
        }
        // The notice under the code shows only where the consumer is blocked.
        viewModel?.businessInfo?.observe(viewLifecycleOwner) { binding?.consumerBlockedText?.isVisible = !it.getBlockedConsumers().isNullOrBlank() }
    }
}
