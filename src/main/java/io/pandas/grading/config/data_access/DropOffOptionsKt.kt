@file:JvmName("DropOffOptionsKt")

package io.pandas.grading.config.data_access

import io.pandas.grading.R

/**
 * Maps each option to a navigation destination id. A lookup for an option missing here returns
 * null.
 */
val dropOffOptionsToId = mapOf(
    DropOffOptions.AT_STORE to R.id.storeLocationsWebViewScreenFragment,
    DropOffOptions.COURIER_AT_STORE to R.id.courierScreenFragment
)
