// Stand-in for the Google Maps SDK's map (com.google.android.gms:play-services-maps), which draws only
// through Google Play services: it keeps the markers and the camera in memory and hands taps on to its
// listeners, so the app's code runs; it draws nothing.
package com.google.android.gms.maps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap {
    var isMyLocationEnabled: Boolean = false

    var cameraPosition: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 15f)
        private set

    val uiSettings = UiSettings()

    /** The markers on the map, in the order they were added. */
    val placedMarkers = mutableListOf<Marker>()

    private var mapClick: OnMapClickListener? = null
    private var markerClick: OnMarkerClickListener? = null
    private var cameraIdle: OnCameraIdleListener? = null
    private var cameraMove: OnCameraMoveListener? = null

    fun interface OnMapClickListener { fun onMapClick(point: LatLng) }
    fun interface OnMarkerClickListener { fun onMarkerClick(marker: Marker): Boolean }
    fun interface OnCameraIdleListener { fun onCameraIdle() }
    fun interface OnCameraMoveListener { fun onCameraMove() }
    fun interface CancelableCallback { fun onFinish() }

    /**
     * Always true here; the SDK returns false when the style cannot be parsed.
     */
    fun setMapStyle(style: MapStyleOptions?): Boolean = true

    fun setOnMapClickListener(listener: OnMapClickListener?) { mapClick = listener }
    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) { markerClick = listener }
    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) { cameraIdle = listener }
    fun setOnCameraMoveListener(listener: OnCameraMoveListener?) { cameraMove = listener }

    fun addMarker(options: MarkerOptions): Marker = Marker(this, options.position, options.icon).also { placedMarkers += it }

    /** The camera moves at once; its listeners hear of it afterwards on the main thread, as the SDK's do. */
    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.apply(cameraPosition)
        Handler(Looper.getMainLooper()).post {
            cameraMove?.onCameraMove()
            cameraIdle?.onCameraIdle()
        }
    }

    /**
     * The duration is ignored and onFinish runs at once, before the posted move listeners; the SDK
     * calls it when the animation ends.
     */
    fun animateCamera(update: CameraUpdate, durationMs: Int, callback: CancelableCallback?) {
        moveCamera(update)
        callback?.onFinish()
    }


    /** A tap on the marker, as a finger would give it; the map's own handling is not stood in for. */
    fun click(marker: Marker) { markerClick?.onMarkerClick(marker) }
}

class UiSettings {
    var isZoomControlsEnabled = true
    var isMyLocationButtonEnabled = true
    var isCompassEnabled = true
    var isIndoorLevelPickerEnabled = true
}

/** A change of the camera: to a place and zoom, or to fit bounds. */
class CameraUpdate internal constructor(internal val apply: (CameraPosition) -> CameraPosition)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate { CameraPosition(latLng, zoom) }

    /** The bounds' centre; the stand-in has no screen to fit a zoom to, so the zoom stays. */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate { CameraPosition(bounds.center, it.zoom) }
}

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

/** The map's fragment: an empty view, and the map of that view, handed to whoever asks once it has one; a new view brings a new map. */
class SupportMapFragment : Fragment() {
    lateinit var map: GoogleMap
        private set
    private val callbacks = mutableListOf<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(inflater.context).also { map = GoogleMap() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        callbacks.forEach { it.onMapReady(map) }
        callbacks.clear()
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        if (view != null) callback.onMapReady(map) else callbacks += callback
    }
}
