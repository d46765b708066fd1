/*
 * Defines the REST client for the grading platform API. A singleton picks a base URL, builds one
 * Retrofit instance on first use and exposes the endpoint interface, along with request bodies and
 * enums whose value strings callers pass as parameters. Callers go through instance, which creates
 * the Retrofit proxy lazily. Every call is a suspend function returning a Sandwich ApiResponse, so
 * HTTP and network failures arrive as values instead of thrown exceptions. Gson serializes bodies
 * to JSON, and because enum-backed fields are plain Strings, callers send the enum's value, not
 * its name.
 */
package io.pandas.grading.core.services.platform_pandas_service

import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory
import io.pandas.grading.config.ProjectConfig
import io.pandas.grading.config.data_access.Environment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

object PlatformPandasService {
    private const val PRODUCTION_BASE_URL = "https://api.grader.example/"
    private const val STAGING_BASE_URL = "https://api-staging.grader.example/"

    /**
     * Read once when the object initializes; every environment other than PRODUCTION resolves to
     * the staging URL.
     */
    internal val BASE_URL = when(ProjectConfig.environment) {
        Environment.PRODUCTION -> PRODUCTION_BASE_URL
        else -> STAGING_BASE_URL
    }

    /**
     * Built on first access to instance, not at object init; a non-null ProjectConfig.serverUrl
     * takes precedence over the environment-based BASE_URL.
     */
    private val serviceBuild: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(ProjectConfig.serverUrl ?: BASE_URL)
            .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val instance: IPlatformPandasService by lazy {
        serviceBuild.create(IPlatformPandasService::class.java)
    }

    /**
     * Paths start with "/", so Retrofit resolves them from the host root and drops any path
     * segment of the base URL.
     */
    interface IPlatformPandasService {
        @POST("/api/v1/session/create")
        suspend fun postSessionCreate(
            @Body body: PostSessionCreateBody
        ): ApiResponse<PlatformPandasServicePostSessionCreateResponse>

        /**
         * actor and actor2 both bind the query name "actor": with actor2 null only one is sent,
         * otherwise the URL carries it twice, e.g. actor=webapp&actor=remote_grader.
         */
        @GET("/api/v1/assessment/get-assessment-type-components")
        suspend fun getAssessmentTypeComponents(
            @Query("actor") actor: String,
            @Query("deviceType") deviceType: String,
            @Query("actor") actor2: String? = null
        ): ApiResponse<PlatformPandasServiceGetAssessmentTypeComponentsResponse>

        /**
         * Retrofit URL-encodes sessionId before substituting it into the path.
         */
        @POST("/api/v1/session/{sessionId}/add-assessments")
        suspend fun postAddAssessments(
            @Path("sessionId") sessionId: String,
            @Body body: PostAddAssessmentsBody
        ): ApiResponse<PlatformPandasServicePostAddAssessmentsResponse>

        /**
         * The imei argument is sent under the query name "identifier", and type takes a
         * GetIdentificationByDeviceIdentifierParams.Type value.
         */
        @GET("/api/v1/identification/by-device-identifier")
		suspend fun getIdentificationByDeviceIdentifier(
            @Query("sessionId") sessionId: String,
            @Query("type") type: String,
            @Query("identifier") imei: String
        ): ApiResponse<PlatformPandasServiceGetIdentificationByDeviceIdentifierResponse>

        @GET("/api/v1/session/{sessionId}/get-price")
        suspend fun getPrice(
            @Path("sessionId") sessionId: String
        ): ApiResponse<PlatformPandasServiceGetPriceResponse>

        @POST("/api/v1/session/{sessionId}/send-offer-email")
        suspend fun postSendOfferEmail(
            @Path("sessionId") sessionId: String,
            @Body body: PostSendOfferEmailBody
        ): ApiResponse<PlatformPandasServicePostSendOfferEmailResponse>

        @POST("/api/v1/session/{sessionId}/add-transient")
        suspend fun postAddTransient(
            @Path("sessionId") sessionId: String,
            @Body body: PostAddTransientBody
        ): ApiResponse<PlatformPandasServicePostAddTransientResponse>
    }

    /**
     * initiator and step are Strings, filled from Initiators and Steps values, e.g. Steps.START
     * gives "start".
     */
    data class PostSessionCreateBody(
        val initiator: String,
        val step: String,
        val partnerId: String
    ) {
        enum class Steps(val value: String) {
            START("start")
        }

        enum class Initiators(val value: String) {
            WEBAPP("webapp")
        }
    }

    /**
     * Carries no fields; it only groups the query values accepted by getAssessmentTypeComponents.
     */
    class GetAssessmentTypeComponentsParams {
        enum class Actor(val value: String) {
            WEBAPP("webapp"),
            REMOTE_GRADER("remote_grader"),
        }

        enum class DeviceType(val value: String) {
            SMARTPHONE("smartphone"),
        }
    }

    data class PostAddAssessmentsBody(
        val assessments: List<Item>
    ) {
        /**
         * result takes a Results value; metadata defaults to null, and Gson by default omits null
         * fields, so it is then absent from the JSON.
         */
        data class Item(
            val assessmentTypeId: String,
            val result: String,
            val componentConditionId: String,
            val metadata: Metadata? = null
        ) {
            enum class Results(val value: String) {
                PASSED("passed"),
                FAILED("failed")
            }

            data class Metadata(
                val key1: String,
                val key2: String
            )
        }
    }

    class GetIdentificationByDeviceIdentifierParams {
        enum class Type(val value: String) {
            SMARTPHONE("smartphone")
        }
    }

    data class PostSendOfferEmailBody(
        val email: String
    )

    /**
     * With the defaults, a body sends key "userInput" and ttl 30, so callers usually set only
     * value.
     */
    data class PostAddTransientBody(
        val key: String = Keys.USER_INPUT.value,
        val value: String,
        val ttl: Int = 30
    ) {
        enum class Keys(val value: String) {
            USER_INPUT("userInput")
        }

        /**
         * value is typed String, so an instance of this class cannot be passed as value directly.
         */
        data class PersonalInfoValue(
            val fullName: String,
            val email: String,
            val phoneNumber: String
        )
    }
}
