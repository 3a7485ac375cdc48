/*
 * Shows a bottom-sheet screen for rating an order. The star rating, the comment text and submit
 * clicks each become an OrderRateAction value written to the view model's viewActions. The view
 * model is built by a factory that receives the rate id from the navigation arguments. When the
 * view model signals success, the sheet dismisses itself one second later, and each time the
 * dialog is shown it opens fully expanded.
 */
package ua.com.wl.presentation.screens.order.rate

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.uployal.drofabeer.R
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.extensions.clicks
import app.extensions.forceDismiss
import app.extensions.isAvailable
import app.extensions.networkStatus
import app.extensions.textFlow
import app.extensions.toMillis
import app.extensions.viewLifecycleScope
import ua.com.wl.archetype.mvvm.view.dialog.binding.BaseViewModelFragment
import app.ui.binding.OrderRateFragmentBinding
import app.di.ScreenAnnotation
import app.di.factories.ViewModelFactories
import app.mapping.showToast

@ScreenAnnotation
class OrderRateFragment : BaseViewModelFragment<OrderRateFragmentBinding, OrderRateFragmentVM>() {

    /**
     * Being lateinit, this must be injected before createViewModel runs, or reading it throws.
     */
    @Inject lateinit var viewModelFactories: ViewModelFactories

    private val navArgs by navArgs<OrderRateFragmentArgs>()

    private var toast: Toast? = null

    override fun getBindingVariable(): Int = 8

    override fun getLayoutId(): Int = R.layout.fragment_order_rate

    override fun createViewModel(savedInstanceState: Bundle?, binding: OrderRateFragmentBinding): OrderRateFragmentVM {
        // The factory gets the rate id in a Bundle under the "rate_id" key.
        val factory = viewModelFactories.create(Bundle().apply { putInt("rate_id", navArgs.rateId) })
        return ViewModelProvider(this, factory).get(OrderRateFragmentVM::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.ratingView?.setOnRatingChangeListener { rating ->
            viewModel?.viewActions?.value = OrderRateAction.Rating(rating)
        }

        viewLifecycleScope.launch {
            // Each collected comment overwrites viewActions, so that value holds only the last
            // action set by any of these listeners.
            binding?.commentInput?.textFlow(500L, false)?.collect { comment ->
                viewModel?.viewActions?.value = OrderRateAction.Comment(comment)
            }
        }

        binding?.submitButton?.clicks(2.toMillis(), scope = viewLifecycleScope) {
            // A submit is only sent when the network is available; otherwise only the error toast
            // appears.
            if (networkStatus.isAvailable()) {
                viewModel?.viewActions?.value = OrderRateAction.Submit
            } else {
                // The current toast is passed in and the returned one is stored, so each call
                // works from the one shown last.
                toast = showToast(toast, requireContext(), getString(R.string.alert_network_connection_error))
            }
        }

        // Close the sheet shortly after the rating has been sent
        viewModel?.successEvents?.observe(viewLifecycleOwner) {
            viewLifecycleScope.launch {
                // The one-second delay runs in the view lifecycle scope before the dialog is
                // force-dismissed.
                delay(1000L)
                forceDismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // The window resizes for the soft keyboard.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            setOnShowListener(ExpandOnShowListener)
        }

    /**
     * This stateless singleton is shared by every dialog this fragment creates, and it leaves any
     * dialog that is not a BottomSheetDialog unchanged.
     */
    private object ExpandOnShowListener : DialogInterface.OnShowListener {
        override fun onShow(di: DialogInterface?) {
            if (di is BottomSheetDialog) {
                di.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
