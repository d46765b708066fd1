// Stand-in for Google Play services maps (SupportMapFragment, GoogleMap, CameraUpdateFactory), whose renderer cannot run here.
package com.google.android.gms.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

/** A blank view; the map is ready at once and is the same one on every getMapAsync. */
open class SupportMapFragment : Fragment() {
    private val map = GoogleMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    fun getMapAsync(callback: OnMapReadyCallback) = callback.onMapReady(map)

    companion object {
        @JvmStatic
        fun newInstance() = SupportMapFragment()
    }
}

class CameraUpdate internal constructor(val target: LatLng, val zoom: Float)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(latLng, zoom)
}

/** Keeps what the screen gives it, for tests to read: markers, camera, adapter, shown info window. */
class GoogleMap {
    interface InfoWindowAdapter {
        fun getInfoWindow(marker: Marker): View?
        fun getInfoContents(marker: Marker): View?
    }

    fun interface OnInfoWindowClickListener {
        fun onInfoWindowClick(marker: Marker)
    }

    val markers = mutableListOf<Marker>()
    var camera: CameraUpdate? = null
        private set
    var infoWindowAdapter: InfoWindowAdapter? = null
        private set
    var infoWindowClickListener: OnInfoWindowClickListener? = null
        private set
    /** The view of the last showInfoWindow, built by the adapter. */
    var shownInfoWindow: View? = null
    var isMyLocationEnabled = false

    fun addMarker(options: MarkerOptions): Marker? =
        Marker(this, requireNotNull(options.position) { "no position" }, options.title).also { markers.add(it) }

    fun moveCamera(update: CameraUpdate) { camera = update }

    fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) { infoWindowAdapter = adapter }

    fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener?) { infoWindowClickListener = listener }
}
