package ua.com.wl.core.extensions.coroutines

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow

/**
 * The LiveData only collects while it has an active observer. collectLatest cancels an emit that
 * is still in progress when a newer value arrives.
 */
internal fun <T> Flow<T>.asLatestLiveData(): LiveData<T> = liveData {
    collectLatest {
        emit(it)
    }
}

// Passes a value on only if more than `duration` ms have passed since the last one passed on.
internal fun <T> Flow<T>.throttleFirst(duration: Long): Flow<T> = flow {
    // Starting at 0 lets the first value through, since the current time is always far more than
    // duration after 0.
    var currentTime = 0L
    this@throttleFirst.collect {
        val now = System.currentTimeMillis()
        if (now - currentTime > duration) {
            currentTime = now
            emit(it)
        }
    }
}
