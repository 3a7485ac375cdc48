/*
 * Runs the checkout screen for a pre-order. It wires each form field and choice to the view model
 * as OrderingEvent values and routes on the view model's results. Field listeners run in separate
 * coroutines in the view's lifecycle scope. Choice layouts open single-choice dialogs, and the
 * chosen index maps back into the shop's delivery types, payment methods or the operator-callback
 * values. A sent pre-order opens its own screen by id, and a failure shows an error dialog. At
 * most one general dialog is kept, because replaceDialog dismisses the old one first.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.base.fragment.ViewModelCreator
import app.di.ScreenAnnotation
import app.di.factories.ViewModelFactories
import app.extensions.clicks
import app.extensions.possibleDeliveryTypes
import app.extensions.possiblePaymentMethods
import app.extensions.safeOffer
import app.extensions.viewLifecycleScope
import app.mapping.errorMessage
import app.mapping.showMessageDialog
import app.mapping.showSingleChoiceDialog
import app.presentation.ordering.OrderingEvent
import app.ui.ToolbarConfig
import app.ui.ToolbarContentProvider
import app.ui.binding.OrderingBindingBase
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import io.uployal.drofabeer.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback

/** The phone number without its leading zeros. */
fun String.trimLeadingZero(): String = trimStart('0')

/** The checkout of the current shop's pre-order. */
@ScreenAnnotation
class OrderingFragment : BaseFragment<OrderingBindingBase, OrderingFragmentVM>(), ToolbarContentProvider {
    @Inject
    lateinit var viewModelFactories: ViewModelFactories

    @Inject
    lateinit var configurator: Configurator

    // Held apart from dialog, so replaceDialog never closes it. Only clearPreviousDialog does.
    var dateTimeDialog: MaterialDialog? = null

    private var dialog: MaterialDialog? = null

    override fun getLayoutId() = R.layout.fragment_ordering

    override fun getBindingVariable() = 8

    override fun createViewModel(savedInstanceState: Bundle?, binding: OrderingBindingBase): ViewModelCreator =
        ViewModelProvider(this, viewModelFactories.create(arguments))[OrderingFragmentVM::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands this fragment to the layout under binding variable 2, so the layout's expressions
        // can call its public methods.
        requiredBinding.setVariable(2, this)
        // Each listener suspends while it collects, so each gets its own coroutine. Run in one
        // coroutine, the later listeners would wait for the earlier ones to finish.
        viewLifecycleScope.launch { attachNameListener() }
        viewLifecycleScope.launch { attachPhoneListener() }
        viewLifecycleScope.launch { attachEmailListener() }
        viewLifecycleScope.launch { attachCityListener() }
        viewLifecycleScope.launch { attachStreetListener() }
        viewLifecycleScope.launch { attachHouseListener() }
        viewLifecycleScope.launch { checkPaymentMethodValue() }
        requiredBinding.dateTimeLayout.clicks(scope = viewLifecycleScope) { showDateTimePicker() }
        requiredBinding.deliveryTypeView.clicks(scope = viewLifecycleScope) {
            // The shop is loaded on each click. When there is none, the click does nothing.
            val shop = viewModel?.loadShop() ?: return@clicks
            // The second element of the pair is the option list. The dialog's index points into
            // it, because the titles are built from the same list in the same order.
            val options = shop.possibleDeliveryTypes(requireContext()).second
            showChoice(options.map { it.title }) { viewModel?.events?.safeOffer(OrderingEvent.DeliveryTypeSelected(options[it].type)) }
        }
        requiredBinding.paymentTypeLayout.clicks(scope = viewLifecycleScope) {
            val shop = viewModel?.loadShop() ?: return@clicks
            val options = shop.possiblePaymentMethods(requireContext()).second
            showChoice(options.map { it.title }) { viewModel?.events?.safeOffer(OrderingEvent.PaymentMethodSelected(options[it].method)) }
        }
        requiredBinding.operatorCallLayout.clicks(scope = viewLifecycleScope) {
            // Dialog index 0 or 1 picks the enum constant in declaration order. The two titles
            // must therefore follow that order.
            val callbacks = PreOrderOperatorCallback.values()
            showChoice(listOf(getString(R.string.ordering_text_operator_call_waiting), getString(R.string.ordering_text_operator_call_not_waiting))) {
                viewModel?.events?.safeOffer(OrderingEvent.OperatorCallbackSelected(callbacks[it]))
            }
        }
        requiredBinding.actionButton.clicks(disableOnClick = true, scope = viewLifecycleScope) { viewModel?.submit() }
        // The emitted id becomes the pre_order_id argument of the pre-order screen.
        viewModel?.sentPreOrder?.observe(viewLifecycleOwner) { id ->
            findNavController().navigate(R.id.preOrder, bundleOf("pre_order_id" to id))
        }
        // The error dialog replaces any choice or cancel dialog still open.
        viewModel?.failure?.observe(viewLifecycleOwner) { error ->
            replaceDialog(showMessageDialog(requireContext(), getString(R.string.alert_error), errorMessage(requireContext(), error),
                positiveText = getString(R.string.action_close)))
        }
    }

    private fun showChoice(titles: List<String>, onChosen: (Int) -> Unit) {
        replaceDialog(showSingleChoiceDialog(requireContext(), variants = titles, selection = { _, index, _ -> onChosen(index) }))
    }

    // Dismisses the current dialog before keeping the new one. Passing null only closes it.
    private fun replaceDialog(newDialog: MaterialDialog?) {
        dialog?.dismiss()
        dialog = newDialog
    }

    fun clearPreviousDialog() {
        dateTimeDialog?.dismiss()
    }

    /** Asks whether to cancel the pre-order; a yes empties it. */
    fun setCancelDialogVisible(visible: Boolean) {
        // Hiding closes the current dialog and returns early.
        if (!visible) return replaceDialog(null)
        // Confirming calls cancelPreOrder. However the dialog is dismissed,
        // OrderingFragmentCancelDialogDismiss is called with this fragment.
        replaceDialog(showMessageDialog(requireContext(), getString(R.string.ordering_alert_cancel), null,
            negativeText = getString(R.string.action_close),
            positiveText = getString(R.string.ordering_action_cancel),
            positiveClick = { viewModel?.cancelPreOrder() }).onDismiss(OrderingFragmentCancelDialogDismiss(this)))
    }

    // Built by applying OrderingToolbarContent to a fresh builder.
    override fun getToolbarContent(): ToolbarConfig = ToolbarConfig.Builder().apply(OrderingToolbarContent(this)).build()
}
