/*
 * Sends log records to a remote ingest endpoint through Retrofit, one record per POST. init stores
 * the caller's coroutine scope and builds the client, so it must run before any log call;
 * otherwise parentScope is uninitialized and launch throws. Each log overload launches in that
 * scope on Dispatchers.IO and ignores the returned ApiResponse.
 */
package io.pandas.grading.core.services.axiom_logger_service

import io.pandas.grading.config.ProjectConfig
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory
import io.pandas.grading.core.interfaces.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

object AxiomLoggerService : Logger {
    private const val BASE_URL = "https://api.axiom.co/"
    private const val DATASET_NAME = "mobile-sdk"
    private const val AUTH_TOKEN = "YOUR_AXIOM_API_TOKEN"

    private lateinit var parentScope: CoroutineScope

    /**
     * Built once, on first access; the interceptor adds a bearer Authorization header to every
     * request.
     */
    private val serviceBuild: Retrofit by lazy {
        val authClient = OkHttpClient.Builder().addInterceptor { chain: Interceptor.Chain ->
            val newRequest: Request = chain.request().newBuilder()
                .addHeader("Authorization", "Bearer $AUTH_TOKEN")
                .build()
            chain.proceed(newRequest)
        }.build()

        Retrofit.Builder()
            .client(authClient)
            .baseUrl(ProjectConfig.serverUrl ?: BASE_URL)
            .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val instance: IAxiomLoggerService by lazy {
        serviceBuild.create(IAxiomLoggerService::class.java)
    }

    override fun init(scope: CoroutineScope) {
        parentScope = scope
        // Reading the property runs the lazy build now rather than on the first log.
        instance
    }

    override fun log(data: Logger.BaseLogData) {

        parentScope.launch(Dispatchers.IO) {
            instance.postLog(arrayOf(data))
        }
    }

    override fun log(data: Logger.RequestLogData) {
        parentScope.launch(Dispatchers.IO) {
            instance.postLog(arrayOf(data))
        }
    }

    override fun log(data: Logger.MessageLogData, callback: Runnable) {

        parentScope.launch(Dispatchers.IO) {
            instance.postLog(arrayOf(data))
            // Runs after postLog returns, whether the response is a success or a failure.
            callback.run()
        }
    }

    interface IAxiomLoggerService {
        /**
         * The leading slash makes Retrofit resolve this path from the host root, dropping any path
         * in the base URL.
         */
        @POST("/v1/datasets/$DATASET_NAME/ingest")
        suspend fun postLog(
            @Body
            body: Array<Logger.LogData>
        ): ApiResponse<Unit>
    }
}
