package app.base.fragment

import androidx.databinding.ViewDataBinding

/** A screen whose binding and view model are read through their base types. */
abstract class BaseFragment : app.base.BaseFragment<ViewDataBinding, ViewModelCreator>() {
    /**
     * Unchecked cast: a wrong T fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> viewModel(): T? = viewModel as T?
}
