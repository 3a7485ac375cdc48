/*
 * Top-level extension helpers for ViewModels, fragments, views, navigation, Paging, WorkManager,
 * Google Maps, string parsing and pre-order option lists. The state helpers wrap values in
 * AuthViewState variants and write them to a LiveDataScope, a MutableStateFlow or a
 * MutableLiveData; the MutableLiveData ones go through sendValue, which picks the write path by
 * thread. The click helpers turn view clicks into a callbackFlow fed by safeOffer, pass it through
 * throttleFirst and then debounce, and launch it in a caller scope; cancelling that scope clears
 * the click listeners. The ordering helpers read a Shop's permissions and build option lists
 * paired with a selected index, and the payment list depends on the delivery type already stored
 * on the shop's deliveryDate.
 */
@file:JvmName("CoreExtensionsKt")

package app.extensions

import android.app.Activity
import android.app.Service
import android.content.ComponentCallbacks
import android.content.ContentProvider
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.GsonBuilder

import java.util.Calendar
import java.util.Locale
import java.util.UUID

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import app.coroutines.AppDispatchers
import app.core.utils.livedata.MergeFirstSourceObserver
import app.core.utils.livedata.MergeSecondSourceObserver
import app.loyalty.client.common.date.operations.CalendarOperation
import app.core.utils.widgets.AlphaVisibilityListener
import app.core.utils.widgets.ImeActionListener
import core.app.modules.domain.models.remote.dto.shop.Shop
import app.mapping.currentCalendar
import app.mapping.parseDate
import app.domain.ordering.DeliveryTypeOption
import app.domain.ordering.PaymentMethodOption
import app.ui.state.AuthViewAction
import app.ui.state.AuthViewState
import app.ui.state.LoadingEvent
import app.ui.widgets.recycler.decorations.DeliveryIconsDecoration
import app.ui.widgets.recycler.decorations.LinearSpacingDecoration
import app.ui.widgets.recycler.listeners.SingleScrollDirectionEnforcer

import io.uployal.drofabeer.R

import ua.com.wl.core.App
import ua.com.wl.core.extensions.widgets.flowable
import ua.com.wl.data.system.NetworkHelper
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod
import ua.com.wl.utils.collectMultiple

fun ViewModel.viewModelContext(): CoroutineContext =
        this.viewModelScope.coroutineContext

/**
 * The plus operator adds AppDispatchers.io to the scope's context and replaces any element with
 * the same key, while the scope's Job stays, so work run with this context is still cancelled when
 * the ViewModel is cleared.
 */
fun ViewModel.ioViewModelContext(): CoroutineContext =
        this.viewModelScope.coroutineContext + AppDispatchers.io

/**
 * The context comes from the fragment's own lifecycleScope, which lives until the fragment is
 * destroyed, not from the view lifecycle used by viewLifecycleScope.
 */
fun Fragment.lifecycleContext(): CoroutineContext =
        this.lifecycleScope.coroutineContext

val Fragment.lifecycleContext: CoroutineContext get() = lifecycleContext()

suspend fun <T, S> LiveDataScope<AuthViewState<T>>.emitStateWithValue(currentState: AuthViewState<T>, value: S) {
    emit(AuthViewState.AuthStateWithValue(currentState, value))
}

suspend fun LiveDataScope<LoadingEvent>.emitLoadingFlags(displayProgress: Boolean, displayFullscreen: Boolean) {
    emit(LoadingEvent.Loading(displayProgress, displayFullscreen))
}

suspend fun <T> LiveDataScope<AuthViewState<T>>.emitEmptyValue(value: T? = null) {
    emit(AuthViewState.AuthResultState(value))
}

suspend fun <T> LiveDataScope<AuthViewState<T>>.emitEmptyOnLast(currentState: AuthViewState<T>) {
    emit(AuthViewState.AuthEmptyState(currentState))
}

suspend fun <T> LiveDataScope<AuthViewState<T>>.emitIdle() {
    emit(AuthViewState.AuthLoadingState)
}

suspend fun <T> LiveDataScope<AuthViewState<T>>.emitLoading(loading: Boolean) {
    emit(AuthViewState.AuthProgressState(loading))
}

suspend fun <T> LiveDataScope<AuthViewState<T>>.emitFailure(throwable: Throwable) {
    emit(AuthViewState.AuthErrorState(throwable))
}

/**
 * latestValue is the last value of the LiveData being built; when nothing has been emitted yet,
 * check throws IllegalStateException.
 */
suspend fun <T> LiveDataScope<AuthViewState<T>>.emitLastValue() {
    val value = latestValue
    check(value != null) { "There is no last value" }
    emit(AuthViewState.AuthEmptyState(value))
}

/**
 * The result is written into the previous back-stack entry, so the fragment below reads it later
 * through getNavigationResult from its own current entry.
 */
fun <T> Fragment.setNavigationResult(key: String, value: T) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, value)
}

/**
 * Returns null both when there is no back-stack entry and when the key was never set, so a caller
 * cannot observe a result that has not yet been set.
 */
fun <T> Fragment.getNavigationResult(key: String): LiveData<T>? =
        findNavController().currentBackStackEntry?.savedStateHandle?.run {
            if (contains(key)) getLiveData<T>(key)
            else null
        }

/**
 * Removes the key from the current entry's saved state and returns the removed value, or null when
 * it is absent.
 */
fun <T> Fragment.removeNavigationResult(key: String): T? =
        findNavController().currentBackStackEntry?.savedStateHandle?.run {
            remove<T>(key)
        }

fun <T> MutableStateFlow<AuthViewState<T>>.loading(displayProgress: Boolean = false) {
    value = AuthViewState.AuthProgressState(displayProgress)
}

fun <T : Any?> MutableStateFlow<AuthViewState<T>>.success(value: T? = null) {
    this.value = AuthViewState.AuthResultState(value)
}

fun <T : Any?> MutableStateFlow<AuthViewState<T>>.idle() {
    this.value = AuthViewState.AuthLoadingState
}

fun <T : Any?> MutableStateFlow<AuthViewState<T>>.failure(throwable: Throwable?) {
    this.value = AuthViewState.AuthErrorState(throwable)
}

fun MutableStateFlow<AuthViewAction>.reset() {
    this.value = AuthViewAction.Idle
}

/**
 * The current value is wrapped in AuthEmptyState, so the previous state stays reachable inside the
 * new one.
 */
fun <T> MutableStateFlow<AuthViewState<T>>.emptyOnLast() {
    this.value = AuthViewState.AuthEmptyState(value)
}

fun <T> MutableLiveData<AuthViewState<T>>.success(result: T) {
    this.sendValue(AuthViewState.AuthResultState(result))
}

/**
 * require throws a NullPointerException when the LiveData has no value yet.
 */
fun <T> MutableLiveData<AuthViewState<T>>.emptyOnLast() {
    this.sendValue(AuthViewState.AuthEmptyState(this.require()))
}

fun <T> MutableLiveData<AuthViewState<T>>.idle() {
    this.sendValue(AuthViewState.AuthLoadingState)
}

/**
 * Null when the LiveData holds no value; otherwise the result of actual() on the stored state.
 */
fun <T> LiveData<AuthViewState<T>>.actualState(): AuthViewState<T>? =
        this.value?.actual()

/**
 * With attachToParent false the parent only supplies layout params, and the caller must add the
 * returned view itself.
 */
fun ViewGroup.inflateLayout(@LayoutRes layout: Int): View =
        LayoutInflater.from(this.context).inflate(layout, this, false)

fun LayoutInflater.inflateBinding(
        @LayoutRes layoutId: Int,
        parent: ViewGroup? = null,
        attachToParent: Boolean = false
): ViewDataBinding =
        DataBindingUtil.inflate(this, layoutId, parent, attachToParent)

fun WorkInfo.isRunning(): Boolean =
        this.state == WorkInfo.State.RUNNING

fun WorkInfo.isFinished(): Boolean =
        this.state.isFinished

/**
 * Only SUCCEEDED gives true; FAILED and CANCELLED are finished too, but they give false here.
 */
fun WorkInfo.isSuccess(): Boolean =
        this.state.isFinished && (this.state == WorkInfo.State.SUCCEEDED)

fun WorkInfo.isFailure(): Boolean =
        this.state.isFinished && (this.state == WorkInfo.State.FAILED)

fun WorkInfo.outputString(key: String): String? =
        outputData.getString(key)

/**
 * isCancelled turns true as soon as cancellation starts, so this reports true for a job that is
 * still cancelling.
 */
fun Job.isFinished(): Boolean =
        isCancelled || isCompleted

// OBSERVE NETWORK OPERATION

val Context.networkStatus: LiveData<NetworkHelper.Status>
    get() {
        // Throws a NullPointerException when the application context is not an App.
        return (applicationContext as? App)?.networkStatus!!
    }

/**
 * A Fragment that is not attached has a null context, so the !! throws; component types not listed
 * throw IllegalStateException.
 */
val ComponentCallbacks.networkStatus: LiveData<NetworkHelper.Status>
    get() = when (this) {
        is Service -> applicationContext?.networkStatus
        is Activity -> applicationContext?.networkStatus
        is Fragment -> context?.networkStatus
        is ContentProvider -> context?.networkStatus
        else -> throw IllegalStateException("Component callback instance is not supported")
    }!!

/**
 * A LiveData with no status yet gives false.
 */
fun LiveData<NetworkHelper.Status>.isAvailable(): Boolean =
        this.value == NetworkHelper.Status.AVAILABLE

// PAGED ADAPTER
fun PagingDataAdapter<*, out RecyclerView.ViewHolder>.isEmpty(): Boolean = itemCount == 0

// Retries a failed refresh, otherwise starts a new one
suspend fun PagingDataAdapter<*, out RecyclerView.ViewHolder>.reload() {
    // first() reads the current load-state snapshot and stops collecting, so this call does not
    // keep observing.
    val loadState = loadStateFlow.first()

    if (loadState.refresh is LoadState.Error) this.retry()
    else this.refresh()
}

/**
 * RecyclerView then holds its saved scroll position until the adapter has at least one item,
 * instead of restoring it into an empty list.
 */
fun RecyclerView.Adapter<out RecyclerView.ViewHolder>.preventRestoreWhenEmpty() {
    stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
}

val Fragment.viewLifecycleScope: LifecycleCoroutineScope
    get() = viewLifecycleOwner.lifecycleScope

/**
 * The block runs at once only in RESUMED; in any other state it is dropped, not deferred.
 */
fun Fragment.ifResumed(block: () -> Unit) {
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) block()
}

/**
 * Any result other than SUCCESS, such as missing, outdated or disabled services, gives false.
 */
fun isPlayServicesAvailable(context: Context): Boolean {
    val isAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
    return isAvailable == ConnectionResult.SUCCESS
}

/**
 * Mutates and returns the same Calendar; a null or non-Add operation leaves it unchanged. Adding 1
 * to DAY_OF_MONTH on January 31 rolls over to February 1.
 */
fun Calendar.with(shift: CalendarOperation?) = apply {
    if (shift is CalendarOperation.Add) add(shift.field, shift.amount)
}

/**
 * A null map gives false; a RemoteException from the map is rethrown as the Maps
 * RuntimeRemoteException.
 */
fun isMyLocationOn(map: GoogleMap?) =
        try {
            map?.isMyLocationEnabled ?: false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

/**
 * A null map or camera position falls back to zoom 15f.
 */
fun getCameraZoom(map: GoogleMap?) =
        try {
            map?.cameraPosition?.zoom ?: 15f
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

fun NavController.popToStart(
        inclusive: Boolean = false
) {
    // Pops every destination above the graph's start destination; with inclusive true the start
    // destination is popped too. The Boolean result of popBackStack is ignored.
    graph.run { popBackStack(startDestinationId, inclusive) }
}

fun NavController.navigateDirected(
        actionIds: List<Int>,
        args: Bundle? = null
) {
    // The stack is reset to the start destination first, so the action ids must be valid from
    // there in sequence.
    this.popToStart()
    // Only the last action gets args: for [a, b, c] it navigates a and b with null and c with
    // args. An empty list only pops.
    actionIds.forEachIndexed { index, actionId ->
        if (index == actionIds.lastIndex)
            navigate(actionId, args)
        else
            navigate(actionId, null)
    }
}

/**
 * Gives the controller only when the current destination's id equals destinationId; otherwise, or
 * when there is no current destination, it gives null.
 */
fun Fragment.findNavControllerById(destinationId: Int): NavController? =
        currentDestination?.id
                ?.let { destId ->
                    if (destId == destinationId) findNavController()
                    else null
                }

val NavDestination.title: String?
    get() = label?.toString()

val Fragment.currentDestination: NavDestination?
    get() = findNavController().currentDestination

fun findOrCreateNavHostFragment(
        navGraphId: Int,
        containerId: Int,
        fragmentTag: String,
        fragmentManager: FragmentManager
): NavHostFragment {
    // The cast throws ClassCastException when the tag belongs to a fragment of another type.
    val existingFragment = fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?
    if (existingFragment != null) return existingFragment

    val navHostFragment = NavHostFragment.create(navGraphId)
    // commitNow adds the fragment synchronously, so it is attached before it is returned.
    fragmentManager.beginTransaction()
            .add(containerId, navHostFragment, fragmentTag)
            .commitNow()
    return navHostFragment
}

/**
 * Parses through Float and truncates toward zero: " 12.7 " gives 12, "-3.9" gives -3, "1e3" gives
 * 1000, and "abc" gives 0. Float-to-Int conversion clamps out-of-range values and turns NaN into
 * 0.
 */
fun String.int() =
        try {
            this.trim().toFloat().toInt()
        } catch (e: Exception) {
            0
        }

/**
 * Unlike int(), a decimal string such as "12.7" fails toInt and yields 0, as do null and blank
 * input.
 */
fun String?.toIntOrZero(): Int {
    var result = 0
    try {
        if (this != null) result = this.trim().toInt()
    } catch (e: Exception) {
    }
    return result
}

/**
 * Null, blank or unparsable input yields 0F; surrounding whitespace is trimmed first.
 */
fun String?.toFloatOrZero(): Float {
    var result = 0F
    try {
        if (this != null) result = this.trim().toFloat()
    } catch (e: Exception) {
    }
    return result
}

/**
 * Only the empty string maps to null; a string of spaces is returned as is.
 */
fun String.nullIfEmpty(): String? =
        if (this.isEmpty()) null
        else this

/**
 * A new Gson is built for each call; serializeNulls writes null fields as null, and a null
 * receiver becomes the text null.
 */
fun Any?.toJson(): String =
        GsonBuilder()
                .serializeNulls()
                .create()
                .toJson(this)

inline fun View.show() {
    visibility = View.VISIBLE
}

inline fun View.hide() {
    visibility = View.GONE
}

/**
 * One flag drives both properties, so the view cannot be clickable without also being focusable.
 */
fun View.setClickableAndFocusable(clickable: Boolean) {
    isClickable = clickable
    isFocusable = clickable
}

/**
 * Uses this view's window token; the keyboard is hidden only for the window the view is attached
 * to. clearFocus then drops focus from the view.
 */
fun View.hideKeyboard() {
    ContextCompat.getSystemService(context, InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(windowToken, 0)
    clearFocus()
}

/**
 * Only the alpha is animated here, to 1 or 0; the listener gets the view and the target flag.
 */
inline fun View.alphaAnimVisibility(visible: Boolean) {
    animate().alpha(if (visible) 1f else 0f)
            .setListener(
                    AlphaVisibilityListener(this, visible)
            )
}

fun View.applyVisibilityFadeOut() = alphaAnimVisibility(false)

inline fun RecyclerView.scrollToTop() {
    scrollToPosition(0)
}

inline fun Context.enqueueUniqueWork(
        name: String,
        workRequest: OneTimeWorkRequest
) = WorkManager.getInstance(this).run {
    // REPLACE cancels any unfinished work enqueued under the same name before enqueuing the new
    // request.
    enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, workRequest)
}

/**
 * Tries ContextCompat first and falls back to AppCompatResources when that returns null.
 */
fun Context.findDrawable(@DrawableRes drawableId: Int): Drawable? =
        ContextCompat.getDrawable(this, drawableId) ?: AppCompatResources.getDrawable(this, drawableId)

infix fun <T> MutableLiveData<T>.sendValue(value: T?) {

    // On the main thread the value is set synchronously and observers see it at once; from other
    // threads postValue delivers it later on the main thread, and several posts before delivery
    // keep only the last one.
    if (Looper.myLooper() == Looper.getMainLooper()) this.value = value
    else postValue(value)
}

fun Context.liveWorkInfo(workId: UUID): LiveData<WorkInfo> =
        WorkManager.getInstance(this).getWorkInfoByIdLiveData(workId)

/**
 * Throws a NullPointerException when the LiveData holds no value.
 */
fun <T> LiveData<T>.require(): T =
        this.value!!

/**
 * A null LiveData and a LiveData without a value both count as having no value.
 */
fun <T> LiveData<T>?.hasNoValue(): Boolean =
        this?.value == null

fun <S1, S2, R> LiveData<S1>.merge(
        liveData: LiveData<S2>,
        transformation: (S1, S2) -> R
): LiveData<R> {
    // MediatorLiveData observes both sources only while it has active observers; how each source
    // change is combined is left to the two observers, which both receive the result and both
    // sources.
    val result = MediatorLiveData<R>()
    result.addSource(this, MergeFirstSourceObserver(result, this, transformation, liveData))
    result.addSource(liveData, MergeSecondSourceObserver(result, this, transformation, liveData))
    return result
}

fun <E> SendChannel<E>.safeOffer(value: E) {
    // trySend never throws; its result is ignored, so a value is dropped when the channel is
    // closed or its buffer is full.
    if (!isClosedForSend) trySend(value)
}

/**
 * For example, 5.toMillis() is 5000L. Multiplying by a Long avoids Int overflow.
 */
fun Int.toMillis(): Long = this * 1000L

/**
 * Gives milliseconds, not a count of seconds: 3.seconds is 3000L.
 */
val Int.seconds: Long get() = toMillis()


val Fragment.lifecycleOwner: LifecycleOwner get() = viewLifecycleOwner

suspend fun reloadAdapter(adapter: PagingDataAdapter<*, out RecyclerView.ViewHolder>) = adapter.reload()

/**
 * Same result as Job.isFinished(): true while a job is cancelling as well as after it completes.
 */
val Job.isDoneOrCancelled: Boolean get() = isCompleted || isCancelled

/** Clicks on a row or on its button run the same action, at most one per interval. */
fun View.clickWith(button: View, interval: Long, scope: CoroutineScope, clickListener: suspend (View) -> Unit) {
    // Each view gets its own flow and throttle window, so a click on the row does not block a
    // click on the button within the interval.
    clicks(throttleFirst = interval, scope = scope, clickListener = clickListener)
    button.clicks(throttleFirst = interval, scope = scope, clickListener = clickListener)
}

/**
 * Null counts as no.
 */
fun yesNoString(value: Boolean?, context: Context) =
        if (value == null || !value) context.getString(R.string.const_variant_no)
        else context.getString(R.string.const_variant_yes)

fun View.clicks(
        throttleFirst: Long = 0L,
        debounce: Long = 0L,
        disableOnClick: Boolean = false,
        scope: CoroutineScope,
        clickListener: suspend (View) -> Unit
): Job {
    // The listener is installed when collection starts, and awaitClose removes it when the
    // collecting coroutine is cancelled, so the view does not keep a listener after the scope
    // ends.
    val flow = callbackFlow<View> {
        this@clicks.setOnClickListener { safeOffer(it) }
        awaitClose { this@clicks.setOnClickListener(null) }
    }
    // Throttling runs before debounce; each stage is skipped when its value is zero. The listener
    // runs inside onEach, so handlers run one at a time in the given scope.
    return flow
            .throttleFirst(throttleFirst)
            .debounce(debounce)
            .onEach {
                // With disableOnClick the view is disabled while the handler runs. The finally block
                // re-enables it even if the handler throws or is cancelled.
                if (disableOnClick) it.isEnabled = false
                try {
                    clickListener(it)
                } finally {
                    if (disableOnClick) it.isEnabled = true
                }
            }.launchIn(scope)

}

fun View.clickWith(
        view: View,
        throttleFirst: Long = 0L,
        debounceTime: Long = 0L,
        lifecycleOwnerScope: CoroutineScope,
        clickListener: (View) -> Unit
): Job {
    // Each view gets its own callbackFlow, which clears that view's listener when collection ends.
    val first = callbackFlow<View> {
        this@clickWith.setOnClickListener { safeOffer(it) }
        awaitClose { this@clickWith.setOnClickListener(null) }
    }
    val second = callbackFlow<View> {
        view.setOnClickListener { safeOffer(it) }
        awaitClose { view.setOnClickListener(null) }
    }
    // Both click streams are combined by collectMultiple and then share one throttle window and
    // one debounce.
    return collectMultiple(arrayOf(first, second))
            .throttleFirst(throttleFirst)
            .debounce(debounceTime)
            .onEach { clickListener(it) }
            .launchIn(lifecycleOwnerScope)
}

fun <T> Flow<T>.throttleFirst(windowDuration: Long): Flow<T> {
    // A zero window returns the upstream flow itself; a negative window lets every value through,
    // because the time difference is never negative.
    if (windowDuration == 0L) return this
    return flow {
        // Starting from 0 lets the first value through. With a 500 ms window, clicks at t, t+200
        // and t+600 emit the first and the third.
        var lastEmissionTime = 0L
        this@throttleFirst.collect { value ->
            val currentTime = System.currentTimeMillis()
            // Uses wall-clock time, and lastEmissionTime only moves on an emission, so dropped
            // values do not extend the window.
            if (currentTime - lastEmissionTime >= windowDuration) {
                lastEmissionTime = currentTime
                emit(value)
            }
        }
    }
}

fun <T> Flow<T>.asLatestLiveData(
        context: CoroutineContext = EmptyCoroutineContext,
        timeoutInMs: Long = 5000L
): LiveData<T> = liveData(context, timeoutInMs) {
    // collectLatest cancels the emit of an older value when a newer one arrives. The builder stops
    // collecting timeoutInMs after the last observer goes inactive and restarts when observed
    // again.
    this@asLatestLiveData.collectLatest { emit(it) }
}

/**
 * A missing location or coordinate falls back to 0.0, so a shop without a location maps to (0, 0).
 */
fun Shop.toLatLng() = LatLng(location?.lat ?: 0.0, location?.lng ?: 0.0)

fun Location.toLatLng(): LatLng {
    return LatLng(this.latitude, this.longitude)
}

@JvmName("parseCalendarOf")
fun String.parseCalendar(pattern: String): Calendar = parseCalendar(this, pattern)

fun parseCalendar(stringDate: String?, pattern: String): Calendar {
    val calendar = currentCalendar()
    // Null or empty input returns the current time.
    if (stringDate == null || stringDate.isEmpty()) return calendar
    return try {
        // A null parse result keeps the current time, and an exception is caught below with the
        // same result, so failure cannot be told apart from now.
        val date = parseDate(pattern, stringDate) ?: calendar.time
        calendar.apply { time = date }
    } catch (e: Exception) {
        calendar
    }
}

/**
 * A null LocationManager gives false.
 */
fun isProviderEnabled(locationManager: LocationManager?, provider: String): Boolean = locationManager?.isProviderEnabled(provider)
        ?: false

fun isGpsEnabled(locationManager: LocationManager?): Boolean = isProviderEnabled(locationManager, LocationManager.GPS_PROVIDER)

/**
 * Casts the ViewPager2's first child; the cast throws when that child is not a RecyclerView.
 */
val ViewPager2.recyclerView: RecyclerView
    get() = this[0] as RecyclerView

fun RecyclerView.enforceSingleScrollDirection() {
    // The same instance is registered as both touch and scroll listener, so it sees both streams
    // of events.
    val enforcer = SingleScrollDirectionEnforcer()
    addOnItemTouchListener(enforcer)
    addOnScrollListener(enforcer)
}

fun Context.colorInt(@ColorRes color: Int): Int =
        ContextCompat.getColor(this, color)

fun Context.colorToDrawable(@ColorRes color: Int) =
        ColorDrawable(this.colorInt(color))

/**
 * A missing resource gives 0F; otherwise the dimension is already converted to pixels for the
 * current display.
 */
fun Context.pxDimen(@DimenRes dimenRes: Int): Float {
    var result = 0F
    try {
        result = resources.getDimension(dimenRes)
    } catch (e: Resources.NotFoundException) {
    }
    return result
}

fun AppCompatEditText.textFlow(
        debounceInMills: Long,
        distinctUntilChanged: Boolean
): Flow<String> {
    val textFlow = flowable { text -> text.toString() }
    // A debounce of zero or less is skipped, so every text change passes.
    val flow = if (debounceInMills <= 0) textFlow else textFlow.debounce(debounceInMills)
    // distinctUntilChanged drops a value equal to the one just before it.
    return if (distinctUntilChanged) flow.distinctUntilChanged() else flow
}

/**
 * Uses the system density, not the context's resources, and truncates: 10dp at density 2.75 gives
 * 27.
 */
fun dpToPx(dp: Int) = (dp * Resources.getSystem().displayMetrics.density).toInt()

fun AppCompatTextView.drawableStart(drawable: Drawable?) =
        this.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

fun Context.stringByName(key: String?, vararg args: Any?) =
        stringByName(key)
                ?.run {
                    // Formats with the default locale; a null key or an unknown name gives null
                    // before formatting.
                    String.format(Locale.getDefault(), this, *args)
                }

fun Context.stringByName(key: String?) =
        key?.let { nonNullKey ->
            val resId = resources.getIdentifier(nonNullKey, "string", packageName)
            // getIdentifier returns 0 when no string has that name, which maps to null.
            if (resId == 0) null else getString(resId)
        }

fun AppCompatEditText.imeOption(
        imeOption: Int, skipDown: Boolean, imeOptionCallback: () -> Unit
) {
    setOnEditorActionListener(ImeActionListener(this, imeOption, imeOptionCallback, skipDown))
}

fun Bundle.stringToInt(key: String) {
    if (containsKey(key)) {
        // Int values are kept, String values are parsed with parseInt, which throws
        // NumberFormatException on "12.5" or " 12", and any other type throws
        // IllegalArgumentException, including a null stored under the key. An absent key is a
        // no-op.
        val value = when (val value = get(key)) {
            is Int -> value
            is String -> Integer.parseInt(value)
            else -> throw IllegalArgumentException("This key is not associated with String type value")
        }
        // The key is removed and written back with putInt, so it holds an Int afterwards.
        remove(key)
        putInt(key, value)
    }
}

/**
 * The decoration is added only when the drawable resolves to non-null; marginStart defaults to -1
 * and is passed through unchanged.
 */
fun RecyclerView.addVerticalSeparatorDecoration(@DrawableRes drawableRes: Int,
                                                marginStart: Int = -1, marginEnd: Float = 0f,
                                                excludeLastItem: Boolean = false) {
    this.context.getDrawable(drawableRes)
            ?.let {
                addItemDecoration(
                        DeliveryIconsDecoration(marginStart, marginEnd, it, excludeLastItem)
                )
            }
}

/**
 * Each Float is truncated toward zero before use, so 7.9f becomes 7.
 */
fun RecyclerView.addLinearSpaceDecoration(itemSpacePx: Float, everyNItemAdditionalSpacePx: Float, itemsInGroup: Float) {
    this.addItemDecoration(
            LinearSpacingDecoration(
                    itemSpacePx.toInt(), everyNItemAdditionalSpacePx.toInt(), itemsInGroup.toInt()
            )
    )
}

fun BottomNavigationView.selectItem(@IdRes itemIdRes: Int) {
    // The id is set only when it differs from the current one, so choosing the current item does
    // not go through the view's selection path again.
    if (selectedItemId != itemIdRes) {
        selectedItemId = itemIdRes
    }
}

fun DialogFragment.forceDismiss() {
    try {
        // If dismiss throws, for example after state has been saved, it falls back to
        // dismissAllowingStateLoss.
        dismiss()
    } catch (e: Exception) {
        dismissAllowingStateLoss()
    }
}

fun Context.bitmapDescriptorFromRes(@DrawableRes drawableId: Int): BitmapDescriptor {
    val bitmapDrawable = this.findDrawable(drawableId)
    var descriptor: BitmapDescriptor? = null
    if (bitmapDrawable != null) {
        // Bounds must be set before draw, or the drawable paints into an empty rectangle.
        bitmapDrawable.setBounds(
                0, 0, bitmapDrawable.intrinsicWidth, bitmapDrawable.intrinsicHeight
        )
        // The bitmap takes the drawable's intrinsic size, and ARGB_8888 keeps transparency for the
        // marker.
        val bitmap = Bitmap.createBitmap(bitmapDrawable.intrinsicWidth, bitmapDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        bitmapDrawable.draw(canvas)
        descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    // Throws a NullPointerException when the drawable resource cannot be resolved.
    return descriptor!!
}

fun Shop.possibleDeliveryTypes(context: Context): Pair<Int, List<DeliveryTypeOption>> {
    // Returns a selected index and an option list. A missing permissions object or a pre-order
    // flag of false gives (-1, empty); a null pre-order flag counts as available.
    val config = permissions ?: return Pair(-1, emptyList())
    if (config.isPreOrderAvailable == false) return Pair(-1, emptyList())

    // Null flags count as true. Delivery false gives takeaway only, whatever pickup says. Delivery
    // true or null with pickup true or null gives delivery and takeaway. Delivery true or null
    // with pickup false gives delivery only.
    val options = when {
        config.isDeliveryAvailable == false -> listOf(
                DeliveryTypeOption(
                        context.getString(R.string.ordering_text_delivery_type_takeaway),
                        PreOrderDeliveryType.TAKEAWAY
                )
        )
        config.isPickupAvailable != false -> listOf(
                DeliveryTypeOption(
                        context.getString(R.string.ordering_text_delivery_type_delivery),
                        PreOrderDeliveryType.DELIVERY
                ),
                DeliveryTypeOption(
                        context.getString(R.string.ordering_text_delivery_type_takeaway),
                        PreOrderDeliveryType.TAKEAWAY
                )
        )
        else -> listOf(
                DeliveryTypeOption(
                        context.getString(R.string.ordering_text_delivery_type_delivery),
                        PreOrderDeliveryType.DELIVERY
                )
        )
    }

    // -1 when the shop has no deliveryDate, no delivery type, or a type that is not in the list.
    val selectedIndex = options.indexOfFirst { it.type == deliveryDate?.deliveryType }
    return Pair(selectedIndex, options)
}

fun Shop.possiblePaymentMethods(context: Context): Pair<Int, List<PaymentMethodOption>> {
    val config = permissions ?: return Pair(-1, emptyList())
    // With no paymentOptions configured, cash is offered and preselected at index 0.
    val paymentSettings = config.paymentOptions
            ?: return Pair(
                    0,
                    listOf(
                            PaymentMethodOption(
                                    context.getString(R.string.ordering_text_payment_method_cash),
                                    PreOrderPaymentMethod.CASH
                            )
                    )
            )

    // payment options depend on the selected delivery type
    val paymentOptions = when (deliveryDate?.deliveryType) {
        // Delivery uses the courier payments and takeaway the pickup ones. A null pre-order or a
        // null type yields (-1, empty).
        PreOrderDeliveryType.DELIVERY -> paymentSettings.courier
        PreOrderDeliveryType.TAKEAWAY -> paymentSettings.pickup
        else -> return Pair(-1, emptyList())
    }

    val methods = ArrayList<PaymentMethodOption>()
    // A null options object for the chosen delivery type gives (-1, empty).
    if (paymentOptions == null) return Pair(-1, methods)

    // Methods are added in a fixed order: cash, card, then online. A null flag counts as off.
    if (paymentOptions.cash == true) {
        methods.add(
                PaymentMethodOption(
                        context.getString(R.string.ordering_text_payment_method_cash),
                        PreOrderPaymentMethod.CASH
                )
        )
    }
    if (paymentOptions.card == true) {
        methods.add(
                PaymentMethodOption(
                        context.getString(R.string.ordering_text_payment_method_card),
                        PreOrderPaymentMethod.CARD
                )
        )
    }
    // Online also needs the shop-level online flag: with cash true, card null and online true but
    // isOnlinePaymentAvailable false, the result is cash only.
    if (paymentOptions.online == true && config.isOnlinePaymentAvailable == true) {
        methods.add(
                PaymentMethodOption(
                        context.getString(R.string.ordering_text_payment_method_online),
                        PreOrderPaymentMethod.ONLINE
                )
        )
    }

    // -1 when no payment method is stored or the stored one is not in the list.
    val selectedIndex = methods.indexOfFirst { it.method == deliveryDate?.paymentMethod }
    return Pair(selectedIndex, methods)
}
