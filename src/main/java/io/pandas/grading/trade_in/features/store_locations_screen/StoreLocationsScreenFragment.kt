/*
 * Shows the partner's stores as map markers. `onCreateView` places the app bar and a new
 * `SupportMapFragment`; `onViewCreated` asks for location permission, waits for the map and starts
 * fetching locations. Fetched locations go into `locationVM.pinnedLocations`, and the map, once
 * ready, observes that `LiveData` and pins them. Because of this, it does not matter whether the
 * map or the data arrives first.
 */
package io.pandas.grading.trade_in.features.store_locations_screen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.skydoves.sandwich.suspendOnSuccess
import io.pandas.grading.R
import io.pandas.grading.config.ProjectConfig
import io.pandas.grading.core.services.session_service.SessionService
import io.pandas.grading.core.services.session_service.SessionServiceGetLocationsResponse
import io.pandas.grading.databinding.PandasGradingTradeInStoreLocationsScreenBinding
import io.pandas.grading.trade_in.data_access.location_view_model.LocationViewModel
import io.pandas.grading.trade_in.data_access.marker_info_data_model.MarkerInfoDataModel
import io.pandas.grading.trade_in.ui.marker_info_window_adapter.MarkerInfoWindowAdapter
import io.pandas.grading.ui.app_bar.AppBarFragment
import io.pandas.grading.utils.LanguageUtils
import io.pandas.grading.utils.LinksUtils
import io.pandas.grading.utils.PermissionsUtils
import io.pandas.grading.utils.ThemingUtils
import kotlinx.coroutines.launch

/**
 * The partner's stores pinned on a map, each with an info window; tapping the window opens the
 * store in Google Maps, and the button opens the partner's own store-locations page.
 */
class StoreLocationsScreenFragment : Fragment(), AppBarFragment.AppBarListener {

    private lateinit var binding: PandasGradingTradeInStoreLocationsScreenBinding
    private lateinit var mapFragment: SupportMapFragment
    private val locationVM by viewModels<LocationViewModel>()
    /**
     * Set when the map is ready and cleared in `onDestroyView`. The permission callback reads it,
     * so a grant that comes before the map exists changes nothing; the map then reads the
     * permission itself when it arrives.
     */
    private var map: GoogleMap? = null

    // The user's own position is shown only once both location permissions are granted.
    private val locationPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            if (results.values.all { it }) map?.isMyLocationEnabled = true
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PandasGradingTradeInStoreLocationsScreenBinding.inflate(inflater, container, false)

        val appBarFragment = AppBarFragment.newInstance(canExit = false, listener = this)
        // A new map fragment is created with each view, and the `replace` below puts it into the
        // `map_fragment` container.
        mapFragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction()
            .replace(R.id.app_bar_container, appBarFragment)
            .replace(R.id.map_fragment, mapFragment)
            .commit()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ThemingUtils.applyThemeOnContainedButton(binding.button)
        binding.button.setOnClickListener { openLink(ProjectConfig.partner.storeLocationsURL) }

        // The request is skipped when permission is already held; the map reads the current state
        // below either way.
        if (!PermissionsUtils.hasLocationPermission(requireContext()))
            locationPermissionRequest.launch(PermissionsUtils.LOCATION_PERMISSIONS_REQUIRED)

        mapFragment.getMapAsync { googleMap ->
            // The map may come after the view is gone.
            if (this.view == null) return@getMapAsync
            map = googleMap
            // Set from the permission held when the map arrives; a later grant goes through
            // `locationPermissionRequest`.
            googleMap.isMyLocationEnabled = PermissionsUtils.hasLocationPermission(requireContext())
            googleMap.setInfoWindowAdapter(MarkerInfoWindowAdapter(requireContext()))
            // Only markers whose tag is a `MarkerInfoDataModel`, as set in `pinLocations`, open a
            // link.
            googleMap.setOnInfoWindowClickListener { marker ->
                (marker.tag as? MarkerInfoDataModel)?.googleMapsUrl?.let(::openLink)
            }
            // Tied to the view's lifecycle: a value fetched earlier is delivered at once, and each
            // new value adds its markers again.
            locationVM.pinnedLocations.observe(viewLifecycleOwner) { pinLocations(googleMap, it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only a successful response stores the data; on any other outcome nothing is pinned
            // and the map stays empty.
            SessionService.instance.getLocations(ProjectConfig.partner.name)
                .suspendOnSuccess { locationVM.pinnedLocations.value = data }
        }
    }

    override fun onDestroyView() {
        binding.button.setOnClickListener(null)
        // Drops the map so a late permission result does not touch the map of a destroyed view.
        map = null
        super.onDestroyView()
    }

    /**
     * One marker per location, named in Greek when the device language is Greek; the camera goes
     * to the first one and shows its info window.
     */
    private fun pinLocations(
        googleMap: GoogleMap,
        locations: List<SessionServiceGetLocationsResponse.SessionServiceGetLocationsResponseItem>?
    ) {
        // Read once per call, so every marker in one batch uses the same language.
        val el = LanguageUtils.isEl()
        // `mapNotNull` leaves out any location whose marker `addMarker` did not create, so
        // `markers` holds only markers that are on the map.
        val markers = locations.orEmpty().mapNotNull { location ->
            val info = MarkerInfoDataModel(
                title = if (el) location.nameGr else location.name,
                partnerName = if (el) location.partnerNameGr else location.partnerName,
                address = if (el) location.addressGr else location.address,
                googleMapsUrl = "https://www.google.com/maps/search/?api=1&query=${location.lat},${location.lng}"
            )
            // The `MarkerInfoDataModel` is stored on the marker's tag, where the info window click
            // listener reads it.
            googleMap.addMarker(MarkerOptions().position(LatLng(location.lat, location.lng)).title(info.title))
                ?.apply { tag = info }
        }
        markers.firstOrNull()?.let {
            // Zoom level 6, centred on the first marker; with no locations the camera stays where
            // it is.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it.position, 6f))
            it.showInfoWindow()
        }
    }

    private fun openLink(url: String) {
        // The URL goes through `LinksUtils.prepareHttpLink` before the system picks an app to view
        // it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(LinksUtils.prepareHttpLink(url))))
    }
}
