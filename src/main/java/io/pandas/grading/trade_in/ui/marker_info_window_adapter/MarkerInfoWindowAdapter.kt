/*
 * Builds the inner contents of a Google Maps marker info window from the MarkerInfoDataModel kept
 * in the marker's tag, while the map keeps drawing its default window frame.
 */
package io.pandas.grading.trade_in.ui.marker_info_window_adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

import io.pandas.grading.databinding.PandasGradingTradeInStoreLocationsMarkerInfoContentsBinding
import io.pandas.grading.trade_in.data_access.marker_info_data_model.MarkerInfoDataModel

internal class MarkerInfoWindowAdapter(
    private val context: Context
) : GoogleMap.InfoWindowAdapter {

    lateinit var binding: PandasGradingTradeInStoreLocationsMarkerInfoContentsBinding

    /**
     * Returning null tells the map to draw its default frame and then ask getInfoContents for the
     * view that goes inside it.
     */
    override fun getInfoWindow(marker: Marker): View? {
        return null
    }

    override fun getInfoContents(marker: Marker): View {
        // A fresh binding is inflated on every call, so views hidden for one marker never carry
        // over to the next one; the field only holds the most recent binding.
        binding =
            PandasGradingTradeInStoreLocationsMarkerInfoContentsBinding.inflate(LayoutInflater.from(context))

        // A marker with no tag shows the layout as inflated; a tag of any other type makes the
        // cast throw.
        marker.tag?.let {
            val modelData = it as MarkerInfoDataModel

            modelData.title?.let { title ->
                binding.title.text = title
            }?: run { binding.title.visibility = View.GONE }

            modelData.partnerName?.let { partnerName ->
                binding.partnerName.text = partnerName
            }?: run { binding.partnerName.visibility = View.GONE }

            modelData.address?.let { address ->
                binding.address.text = address
            }?: run { binding.address.visibility = View.GONE }

            // The button stays visible only when a maps URL exists; nothing here sets its text or
            // click handling.
            if (modelData.googleMapsUrl == null) {
                binding.button.visibility = View.GONE
            }
        }

        return binding.root
    }
}
