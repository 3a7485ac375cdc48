package testing

import androidx.work.impl.WorkManagerImpl
import ua.com.wl.core.App

/** The app as tests start it: each test's app gets its own WorkManager, as each run of the app does. */
class TestApp : App() {
    override fun onCreate() {
        WorkManagerImpl.setDelegate(null)
        super.onCreate()
    }
}
