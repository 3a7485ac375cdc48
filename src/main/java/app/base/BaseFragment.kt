package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import app.base.fragment.ViewModelCreator
import app.mapping.errorMessage
import ua.com.wl.core.App

/**
 * A screen: inflates its layout through data binding, gets its view model, binds it to the layout
 * and registers it with the screen's lifecycle.
 */
abstract class BaseFragment<B : ViewDataBinding, VM : ViewModelCreator> : Fragment() {
    /**
     * Kept after the view is destroyed, so a screen that comes back reuses it. It is null until
     * the first onCreateView.
     */
    @JvmField var binding: B? = null
    @JvmField var viewModel: VM? = null

    /** True when this screen gets back the view it had (back navigation): what it set up once stays. */
    @JvmField var isRestored = false

    /**
     * Throws when read before the first onCreateView.
     */
    val requiredBinding: B get() = binding!!

    abstract fun getLayoutId(): Int

    /** The layout's variable that takes the view model. */
    abstract fun getBindingVariable(): Int

    abstract fun createViewModel(savedInstanceState: Bundle?, binding: B): ViewModelCreator

    override fun onAttach(context: Context) {
        (context.applicationContext as? App)?.graph?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // While the fragment lives, a screen that comes back keeps its view, with its adapters, observers and data.
        isRestored = binding != null
        val binding: B = this.binding ?: DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        this.binding = binding
        // A new view model is created on every onCreateView, also for a kept binding, and replaces
        // the one bound before.
        viewModel = bindViewModel(binding, getBindingVariable(), createViewModel(savedInstanceState, binding))
        return binding.root
    }

    /** Goes where the directions lead from this screen. */
    fun NavDirections.navigate() = NavHostFragment.findNavController(this@BaseFragment).navigate(this)

    /** Tells the user what went wrong. */
    fun handleError(throwable: Throwable) {
        // requireContext throws once the screen is detached, so call this only while it is
        // attached.
        Toast.makeText(requireContext(), errorMessage(requireContext(), throwable), Toast.LENGTH_SHORT).show()
    }
}

/**
 * Binds the view model to the screen's layout and registers it with the screen's lifecycle; the
 * view model's first work runs the first time a screen gets it.
 */
@Suppress("UNCHECKED_CAST")
fun <VM : ViewModelCreator> Fragment.bindViewModel(binding: ViewDataBinding, variable: Int, viewModel: ViewModelCreator): VM {
    binding.setVariable(variable, viewModel)
    // The binding follows the view's lifecycle, not the fragment's, so LiveData stops updating a
    // destroyed view.
    binding.lifecycleOwner = viewLifecycleOwner
    // The view model observes the fragment's lifecycle, which outlives the view.
    lifecycle.addObserver(viewModel)
    viewModel.init()
    // Unchecked cast: if the caller asks for a type other than the one createViewModel returns, it
    // fails only where the result is used.
    return viewModel as VM
}
