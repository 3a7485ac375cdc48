/*
 * Inflates the subclass's layout with data binding in onCreateView and binds the view model made
 * by createViewModel to the layout variable named by getBindingVariable. When the view goes, it
 * drops the binding. onAttach first fills the @Inject fields from the app's graph, so those fields
 * are set before the view model is created.
 */
package ua.com.wl.archetype.mvvm.view.dialog.binding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.base.bindViewModel
import app.base.fragment.ViewModelCreator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ua.com.wl.core.App

/** A screen shown as a bottom sheet, with its layout bound to its view model like other screens. */
abstract class BaseViewModelFragment<B : ViewDataBinding, VM : ViewModelCreator> : BottomSheetDialogFragment() {
    @JvmField var binding: B? = null
    @JvmField var viewModel: VM? = null

    abstract fun getLayoutId(): Int

    abstract fun getBindingVariable(): Int

    abstract fun createViewModel(savedInstanceState: Bundle?, binding: B): ViewModelCreator

    /**
     * Fields are injected only when the application context is App and its graph is set; otherwise
     * they stay unfilled and nothing fails here.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as? App)?.graph?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the dialog fragment adds the returned root to its sheet
        // itself.
        val binding: B = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        this.binding = binding
        // viewModel keeps what bindViewModel returns, not the object that createViewModel made.
        viewModel = bindViewModel(binding, getBindingVariable(), createViewModel(savedInstanceState, binding))
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is cleared after super so the destroyed view is not held until the fragment
        // itself goes; viewModel is kept.
        super.onDestroyView()
        binding = null
    }
}
