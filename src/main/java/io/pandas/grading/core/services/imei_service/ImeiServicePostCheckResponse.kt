/*
 * Describes the body of an IMEI check response as Gson-mapped data classes, with nested types for
 * per-currency prices and for result entries.
 */
package io.pandas.grading.core.services.imei_service

import com.google.gson.annotations.SerializedName
import io.pandas.grading.core.services.shared_models.PriceByCondition

data class ImeiServicePostCheckResponse(
    val ber: Double,
    val brand: String,
    val buyPrices: PriceByCondition,
    val capacity: String,
    val faulty: Double,
    val good: Int,
    val localPrices: LocalPrices,
    val manufacturer: String,
    val model: String,
    val modelName: String,
    val name: String,
    val poor: Double,
    val price: Int,
    val productId: String,
    val result: List<Result>,
    val salesPrices: PriceByCondition,
    @SerializedName("very_good")
    val veryGood: Double
) {
    /**
     * Maps the uppercase currency keys "EUR", "GBP", "PLN" and "USD" to lowercase properties, each
     * holding a whole-number price.
     */
    data class LocalPrices(
        @SerializedName("EUR")
        val eur: Int,
        @SerializedName("GBP")
        val gbp: Int,
        @SerializedName("PLN")
        val pln: Int,
        @SerializedName("USD")
        val usd: Int
    )

    /**
     * Each entry in result carries only an integer id.
     */
    data class Result(
        val id: Int
    )
}
