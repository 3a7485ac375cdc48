package app.loyalty.core.presentation.base.viewholders

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * A list row bound through data binding. Work started for a row runs in holderScope, and what it
 * observes is observed with lifecycleOwner; both end when the row is recycled.
 */
open class BaseViewHolder<B : ViewDataBinding, T>(itemView: View) : RecyclerView.ViewHolder(itemView), LifecycleOwner {
    private var registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry
    val lifecycleOwner: LifecycleOwner get() = this

    @JvmField val binding: B? = DataBindingUtil.bind(itemView)
    @JvmField val rootView: View = itemView
    @JvmField var holderScope: CoroutineScope = newScope()

    private fun newScope() = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun bind(item: T?) {
        // A fresh scope for each bind, so work started for the previous item cannot touch this
        // one.
        holderScope.cancel()
        holderScope = newScope()
        // The old lifecycle ends so its observers stop. One still INITIALIZED is skipped, because
        // LifecycleRegistry does not allow INITIALIZED to go straight to DESTROYED.
        if (registry.currentState != Lifecycle.State.INITIALIZED) registry.currentState = Lifecycle.State.DESTROYED
        registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        // The row's layout observes its data while this binding of the row lasts.
        binding?.lifecycleOwner = null
        binding?.lifecycleOwner = this
        // A null item still resets the scope and lifecycle, but binds nothing and skips
        // onSafeBind.
        if (item == null) return
        binding?.setVariable(ITEM_VARIABLE, item)
        binding?.executePendingBindings()
        onSafeBind(item)
    }

    /** Sets the row up for the item, once the layout's item variable has it. */
    open fun onSafeBind(item: T) {}


    open fun onRecycled() {
        holderScope.cancel()
        registry.currentState = Lifecycle.State.DESTROYED

    }

    companion object {
        const val ITEM_VARIABLE = 4
    }
}
