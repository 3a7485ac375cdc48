/*
 * Two observers for merging two LiveData sources into a MediatorLiveData; either change recomputes
 * the result from the new value and the other source's current one, keeping the transformation's
 * argument order.
 */
package app.core.utils.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** Sets the merge of both sources once the other one has a value too. */
class MergeFirstSourceObserver<S1, S2, R>(
    private val result: MediatorLiveData<R>,
    private val first: LiveData<S1>,
    private val transformation: (S1, S2) -> R,
    private val second: LiveData<S2>
) : Observer<S1> {
    override fun onChanged(value: S1) {
        // While the other source has no value or holds null, the result is left unchanged.
        val other = second.value ?: return
        result.value = transformation(value, other)
    }
}

class MergeSecondSourceObserver<S1, S2, R>(
    private val result: MediatorLiveData<R>,
    private val first: LiveData<S1>,
    private val transformation: (S1, S2) -> R,
    private val second: LiveData<S2>
) : Observer<S2> {
    override fun onChanged(value: S2) {
        val other = first.value ?: return
        result.value = transformation(other, value)
    }
}
