// Stand-in for Google Play services maps model classes (LatLng, MarkerOptions, Marker), whose renderer cannot run here.
package com.google.android.gms.maps.model

import com.google.android.gms.maps.GoogleMap

data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)

class MarkerOptions {
    var position: LatLng? = null
        private set
    var title: String? = null
        private set

    fun position(latLng: LatLng) = apply { position = latLng }
    fun title(title: String?) = apply { this.title = title }
}

class Marker internal constructor(private val map: GoogleMap, val position: LatLng, val title: String?) {
    var tag: Any? = null

    fun showInfoWindow() {
        map.shownInfoWindow = map.infoWindowAdapter?.let { it.getInfoWindow(this) ?: it.getInfoContents(this) }
    }
}
