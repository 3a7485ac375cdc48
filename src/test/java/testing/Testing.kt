package testing

import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import stubserver.LoyaltyServer
import ua.com.wl.core.App
import ua.com.wl.core.AppGraph

/** Runs the server stand-in on loopback for a test and points the app at it. */
class ServerRule : ExternalResource() {
    lateinit var server: LoyaltyServer

    /**
     * Port 0 takes any free port; url() then gives the one actually bound.
     */
    override fun before() {
        server = LoyaltyServer(0).apply { start() }
        System.setProperty("drofabeer.server.url", server.url())
    }

    override fun after() {
        server.stop()
        // Cleared so a later test without the rule does not reach this stopped server.
        System.clearProperty("drofabeer.server.url")
    }
}

/** The app's object graph, as the app made it when it started. */
val graph: AppGraph get() = (RuntimeEnvironment.getApplication() as App).graph!!

inline fun <reified T : Any> get(): T = graph.get(T::class.java)

/** The items of the first pages of a paged list, as a list would show them. */
fun <T : Any> Flow<PagingData<T>>.items(): List<T> = runBlocking(Dispatchers.Unconfined) {
    // Items are compared as whole values, both for identity and for content.
    val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }, object : ListUpdateCallback {
        // Position updates are ignored; only the final snapshot is read.
        override fun onInserted(position: Int, count: Int) {}
        override fun onRemoved(position: Int, count: Int) {}
        override fun onMoved(fromPosition: Int, toPosition: Int) {}
        override fun onChanged(position: Int, count: Int, payload: Any?) {}
    }, Dispatchers.Unconfined, Dispatchers.Unconfined)
    // collectLatest drops a PagingData still being submitted once a newer one arrives.
    val job = launch { collectLatest { differ.submitData(it) } }
    var waited = 0
    // Waits at most 5000 ms in 50 ms steps for the first items; a list still empty then is
    // returned empty.
    while (differ.itemCount == 0 && waited < 5000) {
        delay(50)
        waited += 50
    }
    // The paging flow need not complete, and runBlocking would wait for this job until it does.
    job.cancel()
    differ.snapshot().items
}

/** Lets the main thread run until the condition holds, for at most 20 s of work off the main thread. */
fun waitFor(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (true) {
        // Runs every task due on the main looper before each check.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        if (condition()) return
        // Checked after the condition, so a condition that holds at the deadline still passes.
        check(System.currentTimeMillis() < deadline) { "The condition did not come true" }
        // The sleep gives threads off the main thread time to post their results.
        Thread.sleep(20)
    }
}

/** Moves the stand-in's known consumer to Odesa, a city without shops, with no shop of theirs. */
fun ServerRule.moveConsumerToACityWithoutShops() = server.data.getAsJsonArray("consumers")[0].asJsonObject.apply {
    addProperty("cityId", 3)
    add("shopId", com.google.gson.JsonNull.INSTANCE)
}

/** Signs the stand-in's known consumer in and brings their data into the app, as the sign-in screen does. */
fun ServerRule.signIn(phone: String = "+380501234567") = runBlocking {
    get<domain.interactor.AuthPreferences>().requestSmsCode(phone)
    // The code is read from the server, since no SMS is sent.
    get<domain.interactor.AuthPreferences>().signIn(phone, server.smsCode(phone))
    // The sync worker runs directly, not through WorkManager, so the consumer's data is stored
    // when this returns.
    androidx.work.testing.TestListenableWorkerBuilder<ua.com.wl.data.workers.ConsumerSyncWorker>(RuntimeEnvironment.getApplication()).build().doWork()
}

/** Lets the app use the location and turns the GPS on; gives the location service, to send fixes through. */
fun grantLocation(): android.location.LocationManager {
    val app = RuntimeEnvironment.getApplication()
    org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
    return app.getSystemService(android.location.LocationManager::class.java).also {
        org.robolectric.Shadows.shadowOf(it).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
    }
}

/** Starts the main screen, as the intent asks, and gives its navigation host once the first screen shows. */
fun mainHost(intent: android.content.Intent? = null): androidx.navigation.fragment.NavHostFragment {
    // setup() takes the activity through create, start and resume.
    val activity = org.robolectric.Robolectric.buildActivity(ua.com.wl.presentation.screens.main.MainActivity::class.java, intent).setup().get()
    val host = activity.supportFragmentManager.findFragmentById(io.uployal.drofabeer.R.id.main_host_fragment) as androidx.navigation.fragment.NavHostFragment
    waitFor { host.childFragmentManager.primaryNavigationFragment?.view != null }
    return host
}

/** The list's row at the position once the list, laid out as a screen of the height would, shows it. */
fun androidx.recyclerview.widget.RecyclerView.rowAt(position: Int, height: Int = 1920): androidx.recyclerview.widget.RecyclerView.ViewHolder {
    waitFor {
        // Measured and laid out on every check at 1080 by the height, because rows exist only
        // after a layout pass with data.
        measure(0, 0)
        layout(0, 0, 1080, height)
        findViewHolderForAdapterPosition(position) != null
    }
    return findViewHolderForAdapterPosition(position)!!
}

/** The texts of the text views under the view that show. */
fun android.view.View.shownTexts(): List<String> = when {
    // isShown is false when the view or any of its ancestors is not visible.
    !isShown -> emptyList()
    this is android.widget.TextView -> listOf(text.toString())
    this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}
