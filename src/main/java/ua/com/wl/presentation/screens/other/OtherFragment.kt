/*
 * Builds the main activity's "other" menu screen, a scrollable list of entries. onViewCreated
 * wires each entry to navigate with the nav controller found for R.id.otherFragment, open an
 * external link, or start sign-out. onAttach stores the host activity, which the ranks entry uses
 * to switch to the card tab when no rank is loaded. The scroll offset is kept in scrollPosition
 * and reapplied in onStart. Sign-out shows a confirmation dialog before the view model is called.
 */
package ua.com.wl.presentation.screens.other

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.extensions.clicks as onClick
import app.extensions.findNavControllerById
import app.extensions.toMillis
import app.extensions.viewLifecycleScope
import app.ui.toolbarConfig as createToolbarConfig
import app.mapping.showDialog
import app.di.ScreenAnnotation
import app.base.fragment.BaseFragment
import app.base.fragment.ViewModelCreator as BaseViewModel
import app.ui.binding.FragmentOtherBinding
import app.ui.main.MainActivityHost
import app.ui.main.screens.other.ScrollPositionListener
import app.ui.ToolbarConfig
import app.ui.ToolbarContentProvider as ToolbarProvider
import androidx.databinding.ViewDataBinding
import io.uployal.drofabeer.R
import kotlinx.coroutines.launch

@ScreenAnnotation
class OtherFragment : BaseFragment(), ToolbarProvider {
    /**
     * Must be injected before createViewModel runs; reading a lateinit property before it is set
     * throws UninitializedPropertyAccessException.
     */
    @javax.inject.Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onAttach; stays null when the attaching context is not a MainActivityHost.
     */
    private var host: MainActivityHost? = null
    /**
     * Kept so a second sign-out tap can dismiss the dialog that is already showing before opening
     * a new one.
     */
    private var signOutDialog: com.afollestad.materialdialogs.MaterialDialog? = null
    @JvmField var scrollPosition = 0 to 0

    override fun getLayoutId(): Int = R.layout.fragment_other
    override fun getBindingVariable(): Int = 8
    /**
     * The toolbar for this screen shows the app logo and inflates the main menu resource.
     */
    override fun getToolbarContent(): ToolbarConfig = createToolbarConfig {
        logo { R.drawable.ic_app_logo_toolbar }
        menu { R.menu.menu_main }
    }

    /**
     * Passing this fragment as the ViewModelProvider owner scopes OtherFragmentVM to the fragment.
     * The same instance is returned when the view is recreated.
     */
    override fun createViewModel(arguments: Bundle?, binding: ViewDataBinding): BaseViewModel =
            ViewModelProvider(this, viewModelFactory).get(OtherFragmentVM::class.java)

    /**
     * This runs on every start, including a return from a screen opened here, so the list goes
     * back to the last stored offset. If the binding is null or not a FragmentOtherBinding, the
     * call does nothing.
     */
    override fun onStart() {
        super.onStart()

        (binding as FragmentOtherBinding?)?.scrollView?.scrollTo(scrollPosition.first, scrollPosition.second)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every access below is null-safe, so with no binding no listeners are attached and the
        // screen stays inert.
        with(binding as FragmentOtherBinding?) {
            this?.scrollView?.setOnScrollChangeListener(ScrollPositionListener(this@OtherFragment))
            // Each navigation handler below looks up the nav controller for R.id.otherFragment.
            // When that lookup returns null, the tap is silently ignored.
            this?.profileView?.onClick(1.toMillis(), scope = viewLifecycleScope) {
                findNavControllerById(R.id.otherFragment)?.also {
                    it.navigate(R.id.profile, Bundle())
                }
            }
            this?.ranksCard?.onClick(1.toMillis(), scope = viewLifecycleScope) {
                // loadRank suspends, so it runs in a coroutine tied to the view lifecycle and
                // is cancelled when the view goes away.
                viewLifecycleScope.launch {
                    // The cast is nullable, so a missing or mismatched view model yields null here
                    // and takes the card-tab branch below.
                    val rank = (viewModel as OtherFragmentVM?)?.loadRank()

                    // When no rank is loaded, the ranks screen is not opened; the host
                    // switches to the card tab instead. If the host is null, the tap does nothing.
                    if (rank == null) {
                        host?.selectNavItem(R.id.nav_item_card, false)
                    } else {
                        findNavControllerById(R.id.otherFragment)?.also {
                            it.navigate(R.id.ranks, Bundle())
                        }
                    }
                }
            }
            this?.transactionsHistoryView?.onClick(1.toMillis(), scope = viewLifecycleScope) {
                findNavControllerById(R.id.otherFragment)?.also {
                    it.navigate(R.id.transactionsHistory, Bundle())
                }
            }
            this?.newsFeedView?.onClick(1.toMillis(), scope = viewLifecycleScope) {
                findNavControllerById(R.id.otherFragment)?.also {
                    // The news feed is the only destination given an argument: "source" set to
                    // "city". All other destinations get an empty Bundle.
                    it.navigate(R.id.newsFeed, Bundle().apply { putString("source", "city") })
                }
            }
            this?.notificationsHistoryView?.onClick(1.toMillis(), scope = viewLifecycleScope) {
                findNavControllerById(R.id.otherFragment)?.also {
                    it.navigate(R.id.notificationsHistory, Bundle())
                }
            }
            this?.establishmentsView?.onClick(1.toMillis(), scope = viewLifecycleScope) {
                findNavControllerById(R.id.otherFragment)?.also {
                    it.navigate(R.id.action_global_establishments, Bundle())
                }
            }
            this?.bookingsView?.onClick(1.toMillis(), scope = viewLifecycleScope) {
                findNavControllerById(R.id.otherFragment)?.also {
                    it.navigate(R.id.bookings, Bundle())
                }
            }
            this?.settingsView?.onClick(1.toMillis(), scope = viewLifecycleScope) {
                findNavControllerById(R.id.otherFragment)?.also {
                    it.navigate(R.id.settings, Bundle())
                }
            }
            this?.faqView?.onClick(1.toMillis(), scope = viewLifecycleScope) {
                findNavControllerById(R.id.otherFragment)?.also {
                    it.navigate(R.id.faq, Bundle())
                }
            }
            this?.feedbackView?.onClick(1.toMillis(), scope = viewLifecycleScope) {
                findNavControllerById(R.id.otherFragment)?.also {
                    it.navigate(R.id.feedback, Bundle())
                }
            }
            this?.termsView?.onClick(1.toMillis(), scope = viewLifecycleScope) {
                // The terms link is handed to whichever app handles ACTION_VIEW for that URI,
                // leaving this app's navigation graph.
                Uri.parse(getString(R.string.const_terms_link))?.also {
                    startActivity(Intent(Intent.ACTION_VIEW, it))
                }
            }
            this?.inviteView?.onClick(1.toMillis(), scope = viewLifecycleScope) {
                findNavControllerById(R.id.otherFragment)?.also {
                    it.navigate(R.id.invite, Bundle())
                }
            }
            this?.referralView?.onClick(1.toMillis(), scope = viewLifecycleScope) {
                findNavControllerById(R.id.otherFragment)?.also {
                    it.navigate(R.id.referral, Bundle())
                }
            }
            // Passing true makes the tap only open the confirmation dialog.
            this?.signOutView?.onClick(1.toMillis(), scope = viewLifecycleScope) {
                signOut(true)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The safe cast stores null instead of throwing when the activity does not implement
        // MainActivityHost.
        host = context as? MainActivityHost
    }

    // Asks for confirmation first; the dialog's callback signs out for real.
    private fun signOut(openDialog: Boolean = true) {
        // The confirmed path launches in the fragment's lifecycleScope, not the view scope. The
        // view model's signOut therefore keeps running after the view is destroyed, as long as the
        // fragment is alive.
        if (!openDialog) {
            lifecycleScope.launch {
                (viewModel as OtherFragmentVM?)?.signOut()
            }
        } else {
            // The old dialog is dismissed first, so repeated taps leave at most one confirmation
            // dialog on screen.
            signOutDialog?.dismiss()
            signOutDialog = requireContext().showDialog(
                message = getString(R.string.other_text_sign_out_confirm),
                positiveText = getString(R.string.action_confirm),
                negativeText = getString(R.string.action_close)
            ) {
                signOut(false)
            }
        }
    }
}
