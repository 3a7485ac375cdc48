package testing

import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import ua.com.wl.core.App

/** The app as tests start it: each test's app gets its own WorkManager, which runs the app's work at once. */
class TestApp : App() {
    override fun onCreate() {
        // Drops any WorkManager left from an earlier test's app, so this app does not reuse it.
        WorkManagerImpl.setDelegate(null)
        super.onCreate()
        // Set after App.onCreate; the SynchronousExecutor runs enqueued work on the thread that
        // enqueues it.
        WorkManagerTestInitHelper.initializeTestWorkManager(this, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }
}
