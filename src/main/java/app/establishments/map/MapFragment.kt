/*
 * Shows shops as pins on a Google map and keeps the camera, the selected pin and the user's
 * location in step. onCreate builds the location helper and pin icons, onViewCreated asks for the
 * map and wires the buttons and observers, and onMapReady installs style and listeners once per
 * map. Shop list changes flow from the view model through setupPins, which fits the camera to the
 * pins and the user and redraws markers. Pin taps, map taps and the navigation result all share
 * selectedMarkerId and setMarkerHighlighted. Location goes through updateLocation, which either
 * asks for permission or enables location and sets lastKnownLocation, whose observer can center
 * the camera once.
 */
package app.establishments.map

import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import ua.com.wl.data.system.LocationConfig
import app.data.preferences.AppPreferences
import app.di.ScreenAnnotation
import app.extensions.bitmapDescriptorFromRes
import app.extensions.clicks
import app.extensions.getCameraZoom
import app.extensions.getNavigationResult
import app.extensions.ifResumed
import app.extensions.isMyLocationOn
import app.extensions.toLatLng
import app.extensions.toMillis
import app.extensions.viewLifecycleScope
import app.ui.binding.MapFragmentBindingBase
import app.ui.dialogs.createAlertDialog
import app.client.core.utils.PermissionUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.afollestad.materialdialogs.callbacks.onDismiss
import io.uployal.drofabeer.R
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import ua.com.wl.data.system.LocationHelper
import ua.com.wl.presentation.screens.establishments.map.MapFragmentVM
import ua.com.wl.presentation.screens.establishments.map.MapFragmentHolder
import ua.com.wl.presentation.screens.establishments.map.MapFragmentInitLocationHelperListener
import ua.com.wl.presentation.screens.establishments.map.MapFragmentLocationDialogSetup
import ua.com.wl.presentation.screens.establishments.map.MapFragmentLocationDialogViews
import ua.com.wl.presentation.screens.establishments.map.MapFragmentMarkersObserver
import ua.com.wl.presentation.screens.establishments.map.centerOnUser
import ua.com.wl.presentation.screens.establishments.map.openShopsFilter
import ua.com.wl.presentation.screens.establishments.map.openSelectedShop
import ua.com.wl.presentation.screens.establishments.map.centerOnUserWithoutShops
import com.afollestad.materialdialogs.callbacks.onShow

@ScreenAnnotation
class MapFragment : BaseFragment<MapFragmentBindingBase, MapFragmentVM>(), OnMapReadyCallback {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Set the first time updateLocation finds location services off, so the enable-location prompt
     * appears at most once per fragment instance unless forcePermDialog is passed.
     */
    private var locationUpdatesRequested = false
    /**
     * True while the permission explanation dialog is up; it is cleared on dismiss, so the dialog
     * can show again later but never two at once.
     */
    private var locationPermissionDialogShown = false
    /**
     * One-shot flag read by the lastKnownLocation observer: the next assignment of a location
     * clears it, whether or not the camera moved.
     */
    var centerOnNextLocation = false
    /**
     * Id of the shop whose pin is highlighted, or null; it is matched against marker tags.
     */
    var selectedMarkerId: Int? = null

    var cameraPositionAndZoom: Pair<LatLng, Float>? = null

    /**
     * Set once per view in onMapReady and cleared in onDestroyView; the calls here go through null
     * checks, so before the map is ready or after the view is gone they do nothing.
     */
    var googleMap: GoogleMap? = null
    /**
     * Built in onCreate and dropped in onDestroy; updates are stopped in onPause and requested
     * again through updateLocation in onResume.
     */
    private var locationHelper: LocationHelper? = null
    private var mapFragment: SupportMapFragment? = null

    /**
     * Both icons are built in onCreate, which has to run before setupPins or setMarkerHighlighted
     * read them.
     */
    private lateinit var markerIconDefault: BitmapDescriptor
    private lateinit var markerIconHighlighted: BitmapDescriptor

    /**
     * Pins currently on the map; lookups find a shop's pin by comparing its tag to a shop id.
     */
    val markers = mutableListOf<Marker>()

    var cameraNeedsInit = true

    /**
     * When centerOnNextLocation is set and the my-location layer is on, a non-null location moves
     * the camera there, zoomed out five levels from the current zoom, e.g. zoom 15 gives 10. The
     * finally block resets the flag even when nothing moved or the camera call throws.
     */
    var lastKnownLocation: Location? by Delegates.observable<Location?>(null) { _, old, new ->
        if (centerOnNextLocation) {
            try {
                if (new != null && isMyLocationOn(googleMap)) {
                    moveCamera(
                        new.toLatLng(),
                        getCameraZoom(googleMap) - 5f
                    )
                }
            } finally {
                centerOnNextLocation = false
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_map

    override fun getBindingVariable(): Int = 8

    override fun createViewModel(savedInstanceState: Bundle?, binding: MapFragmentBindingBase): MapFragmentVM {
        // The view model comes from the fragment's viewModels delegate with the injected factory,
        // so it is scoped to this fragment rather than to its view.
        return viewModels<MapFragmentVM> { viewModelFactory }.value
    }

    /* Lifecycle */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Location results reach the screen through MapFragmentInitLocationHelperListener, which
        // is given this fragment; the helper itself holds the application context, not the
        // activity.
        locationHelper = LocationHelper(
            requireContext().applicationContext,
            LocationConfig(true, false),
            listener = MapFragmentInitLocationHelperListener(this)
        )

        markerIconDefault = requireContext().bitmapDescriptorFromRes(R.drawable.ic_map_marker_default)
        markerIconHighlighted = requireContext().bitmapDescriptorFromRes(R.drawable.ic_map_marker_highlighted)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The map lives in a child fragment of the layout; getMapAsync later hands the map to
        // onMapReady.
        mapFragment = childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment
        mapFragment?.getMapAsync(this)

        // Each button's action is bound through the clicks extension to the view lifecycle scope.
        binding?.myLocationFab?.clicks(1.toMillis(), scope = viewLifecycleScope) { centerOnUser() }
        binding?.filterFab?.clicks(1.toMillis(), scope = viewLifecycleScope) { openShopsFilter() }
        binding?.cardView?.clicks(1.toMillis(), scope = viewLifecycleScope) { openSelectedShop() }
        binding?.menuFab?.clicks(1.toMillis(), scope = viewLifecycleScope) { useCurrentCity() }
        binding?.shopsFab?.clicks(1.toMillis(), scope = viewLifecycleScope) { showShopsList() }

        // Once per screen: with no shops to show, the map centers on the user.
        if (!isRestored) viewLifecycleScope.launch { centerOnUserWithoutShops(requireActivity()) }

        // Each new shop list refits the camera and redraws the pins; a null list is passed on and
        // setupPins ignores it.
        viewModel?.shops?.observe(viewLifecycleOwner) {
            setupPins(it?.map { shop -> shop.toLatLng() })
        }

        // A shop id returned from another screen selects that shop only if a pin with that tag
        // exists; anything that is not an Int, or an unknown id, is ignored.
        getNavigationResult<Any>("city_id")?.observe(viewLifecycleOwner) {
            if (it !is Int) return@observe

            val m = markers.find { i -> i.tag == it } ?: return@observe
            selectedMarkerId = it
            setMarkerHighlighted(true)
            viewModel?.selectCityById(it)

            // The camera centers on the chosen pin and keeps the current zoom.
            moveCamera(m.position, getCameraZoom(googleMap))
        }
    }

    /**
     * The map goes with its view, so the next view's map gets its own style and listeners;
     * resetting cameraNeedsInit lets that map take the camera back where the user left it.
     */
    override fun onDestroyView() {
        googleMap = null
        cameraNeedsInit = true
        super.onDestroyView()
    }

    override fun onDestroy() {
        locationHelper = null
        super.onDestroy()
    }

    override fun onPause() {
        // Updates stop while the screen is not in front; onResume requests them again.
        locationHelper?.removeLocationUpdates()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // enableLayer true lets a missing permission lead to the explanation dialog, and
        // forceUpdate defaults to true, so updates are requested again.
        updateLocation(true)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // 157 matches the code sent by requestLocationPermissions; only a grant restarts location,
        // with forceUpdate on and no dialog.
        if (requestCode == 157 &&
            PermissionUtils.isGranted(permissions, grantResults, PermissionUtils.LOCATION_PERMISSIONS)
        ) {
            updateLocation(false)
        }
    }

    // map callbacks
    override fun onMapReady(googleMap: GoogleMap) {
        // A second callback for the view's map is ignored so listeners and style are applied once
        // per map.
        if (this.googleMap != null) return

        this.googleMap = googleMap

        context?.let {
            // A style that fails to load leaves the map with its default style.
            val style = try {
                MapStyleOptions.loadRawResourceStyle(it, R.raw.google_map_style)
            } catch (e: Exception) {
                null
            }

            if (style != null) googleMap.setMapStyle(style)
        }

        googleMap.uiSettings.apply {
            isZoomControlsEnabled = false
            isMyLocationButtonEnabled = false
            isCompassEnabled = false
            isIndoorLevelPickerEnabled = true
        }

        // remove pin on map click
        googleMap.setOnMapClickListener {
            // Clearing first unhighlights the old pin, then the view model drops the selection.
            clearSelectedMarker()
            viewModel?.selectCityById(null)
        }

        // update location callback
        googleMap.setOnCameraIdleListener { updateLocation(false, false, false) }

        // marker tap event
        googleMap.setOnMarkerClickListener { marker ->
            clearSelectedMarker()

            // A pin is tagged with its shop's id and selects that shop; a tag of 0 only clears the
            // selection.
            when (val id = marker.tag as Int) {
                0 -> clearSelectedMarker()
                else -> {
                    // The previous pin was unhighlighted above, so only the new one ends up
                    // highlighted.
                    selectedMarkerId = id
                    setMarkerHighlighted(true)
                    viewModel?.selectCityById(selectedMarkerId)
                }
            }

            // Returning true consumes the tap, so the map skips its default marker behavior of
            // centering on the pin and opening an info window.
            true
        }

        // From here on, every camera move updates cameraPositionAndZoom.
        googleMap.setOnCameraMoveListener(CameraStateListener(googleMap, this@MapFragment))
    }

    fun moveCamera(latLng: LatLng, zoom: Float) {
        // Jumps without animation; does nothing while googleMap is null.
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
    }

    /**
     * Called from onResume, after a permission grant, and on camera idle with all flags false,
     * which only refreshes the layer and the last location when permission exists. With permission
     * it turns on the my-location layer and reloads the last location. forceUpdate then requests
     * updates, or, with location services off, asks to enable them when forced or the first time.
     * Without permission only enableLayer callers can prompt: forcePermDialog asks the system
     * directly, otherwise the explanation dialog shows, one at a time, unless the user opted out.
     */
    fun updateLocation(
        enableLayer: Boolean,
        forceUpdate: Boolean = true,
        forcePermDialog: Boolean = false
    ) {
        // Without an attached activity nothing is done.
        val activity = activity ?: return

        when {
            PermissionUtils.hasPermissions(
                activity.applicationContext,
                PermissionUtils.LOCATION_PERMISSIONS
            ) -> {
                // enable my location layer after permission granted
                googleMap?.run { if (!isMyLocationEnabled) isMyLocationEnabled = true }
                moveToLocation()
                if (forceUpdate) {
                    if (locationHelper?.isLocationEnabled() == true) {
                        locationHelper?.requestLocationUpdates()
                    } else {
                        when {
                            // The when yields the helper that requestEnableLocation is called on;
                            // each return branch skips the prompt, and so does a helper that is
                            // already gone.
                            forcePermDialog -> locationHelper ?: return
                            !locationUpdatesRequested -> {
                                locationUpdatesRequested = true
                                locationHelper ?: return
                            }
                            else -> return
                        }.requestEnableLocation(activity)
                    }
                }
            }
            enableLayer -> {
                when {
                    forcePermDialog -> requestLocationPermissions()
                    !appPreferences.isLocationAlertEnabled -> return
                    locationPermissionDialogShown -> return
                    else -> {
                        locationPermissionDialogShown = true
                        showLocationPermissionDialog()
                    }
                }
            }
        }
    }

    private fun moveToLocation() {
        val activity = activity ?: return
        viewLifecycleScope.launch {
            // Assigning runs the lastKnownLocation observer, which may center the camera; a null
            // helper assigns null.
            lastKnownLocation = locationHelper?.getLastKnownLocation(activity)
        }
    }

    private fun requestLocationPermissions() {
        // The system permission request is made only while the fragment is resumed; its answer
        // arrives in onRequestPermissionsResult.
        ifResumed {
            requestPermissions(PermissionUtils.LOCATION_PERMISSIONS, 157)
        }
    }

    private fun showLocationPermissionDialog() {
        // Dismissal resets the flag, so a later updateLocation can show the dialog again.
        val onDismiss = { locationPermissionDialogShown = false }
        // A checked box turns the alert preference off, which makes updateLocation skip this
        // dialog from then on. Either button saves the answer, and only the positive one goes on
        // to the system request.
        val onAnswer = { dontAskAgain: Boolean -> appPreferences.isLocationAlertEnabled = !dontAskAgain }

        createAlertDialog(
            requireContext(),
            getString(R.string.establishments_location_permissions_alert_title),
            R.layout.md_alert_checkable,
            false,
            false,
            getString(R.string.establishments_location_permissions_action_negative),
            { checked: Boolean -> onAnswer(checked) },
            getString(R.string.establishments_location_permissions_action_positive),
            { checked: Boolean ->
                onAnswer(checked)
                requestLocationPermissions()
            }
        ).apply {
            this.onDismiss { onDismiss() }
            onShow(MapFragmentLocationDialogSetup(MapFragmentLocationDialogViews(this@MapFragment)))
        }
    }

    private fun setupPins(locations: List<LatLng>?) {
        // A null list leaves camera and pins as they are and does not clear cameraNeedsInit.
        if (locations == null) return

        // The bounds include every pin and, when known, the user's location, so both fit on
        // screen; with neither there are no bounds and the camera stays.
        val lastPosition = LatLngBounds.Builder().apply {
            locations.forEach { include(it) }
            lastKnownLocation?.let { include(it.toLatLng()) }
        }.takeIf { locations.isNotEmpty() || lastKnownLocation != null }?.build()

        googleMap?.run {
            // Since run is inline, this return leaves setupPins itself, so without a measured map
            // view nothing is moved or drawn and cameraNeedsInit stays true.
            val height = mapFragment?.view?.height ?: return

            // Padding is a tenth of the map view's height, e.g. 1200 px gives 120 px on each side.
            lastPosition?.let { moveCamera(CameraUpdateFactory.newLatLngBounds(it, height / 10)) }

            // Markers come from the view model's current shops, not from the locations argument,
            // which only sets the bounds: one per shop, tagged with its id, the selected one
            // highlighted, and the user's own.
            MapFragmentMarkersObserver(MapFragmentHolder(this@MapFragment))(viewModel?.shops?.value.orEmpty().map { shop ->
                shop.id to MarkerOptions().position(shop.toLatLng()).icon(if (shop.id == selectedMarkerId) markerIconHighlighted else markerIconDefault)
            })
        }

        // Marks that the camera has been placed for this view.
        cameraNeedsInit = false
    }

    private fun setMarkerHighlighted(highlighted: Boolean) {
        // Only the pin tagged with selectedMarkerId changes icon; if none matches, nothing
        // happens.
        markers.find { it.tag == selectedMarkerId }?.apply {
            setIcon(if (highlighted) markerIconHighlighted else markerIconDefault)
        }
    }

    private fun useCurrentCity() {
        // Selection moves to the current city, or to none if the view model has no current city,
        // and then the camera refits to all shops.
        selectedMarkerId = null
        viewModel?.currentCity?.value?.let {
            viewModel?.selectCity(it)
            selectedMarkerId = it.id
        }

        setMarkerHighlighted(true)
        setupPins(viewModel?.shops?.value?.map { shop -> shop.toLatLng() })
    }

    private fun clearSelectedMarker() {
        // Unhighlighting has to come before clearing the id, since setMarkerHighlighted finds the
        // pin by that id.
        setMarkerHighlighted(false)
        selectedMarkerId = null
    }

    private fun showShopsList() {
        // Opens the shops list screen through the generated navigation action.
        MapFragmentDirections.actionMapFragmentToShopsFragment().navigate()
    }
}
