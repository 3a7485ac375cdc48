package app.client.core.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** The app's runtime permissions: whether they are granted, and asking for them. */
object PermissionUtils {
    @JvmField
    val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Every permission must be granted; an empty array gives true.
     */
    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<String>) =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** Whether a permission request's answer grants every one of the permissions. */
    @JvmStatic
    fun isGranted(permissions: Array<String>, grantResults: IntArray, wanted: Array<String>) =
        wanted.all { permissions.indexOf(it).let { at -> at >= 0 && grantResults.getOrNull(at) == PackageManager.PERMISSION_GRANTED } }

    /**
     * The answer arrives in the fragment's onRequestPermissionsResult with the same requestCode.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun askPermissions(fragment: Fragment, requestCode: Int, permissions: Array<String>) =
        fragment.requestPermissions(permissions, requestCode)
}
