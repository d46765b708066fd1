package io.pandas.grading.core.services.shared_models

/**
 * currency is the three-letter code (see Currency.code) and price a whole amount in it.
 */
data class Price(
    val currency: String,
    val price: Int
)
