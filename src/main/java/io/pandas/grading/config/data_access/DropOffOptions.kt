package io.pandas.grading.config.data_access

import io.pandas.grading.R

/**
 * value is the hyphenated string form. Screen destinations are mapped in dropOffOptionsToId.
 */
enum class DropOffOptions(
    val value: String
) {
    AT_STORE("at-store"),
    COURIER_AT_STORE("courier-at-store")
}

/**
 * Maps each option to a navigation destination id. A lookup for an option missing here returns
 * null.
 */
val dropOffOptionsToId = mapOf(
    DropOffOptions.AT_STORE to R.id.storeLocationsWebViewScreenFragment,
    DropOffOptions.COURIER_AT_STORE to R.id.courierScreenFragment
)
