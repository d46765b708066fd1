package io.pandas.grading.core.services.aws_s3_service

import android.graphics.Bitmap
import io.pandas.grading.config.ProjectConfig
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.UUID

/**
 * Stores the condition photos in the image storage, whose objects are then read by the grader
 * through getResourceUrl. uploadImage blocks, so call it off the main thread.
 */
object AWSS3Service {
    private const val BASE_URL = "https://grading-images.example/"
    private const val JPEG_QUALITY = 90

    private val baseUrl: String
        get() = ProjectConfig.serverUrl ?: BASE_URL

    private val serviceBuild: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .build()
    }

    val instance: IAWSS3Service by lazy { serviceBuild.create(IAWSS3Service::class.java) }

    interface IAWSS3Service {
        /**
         * Relative path, so it resolves under the base URL like getResourceUrl does.
         */
        @Headers("Content-Type: image/jpeg")
        @PUT("storage/{key}")
        fun putObject(@Path("key") key: String, @Body body: RequestBody): Call<ResponseBody>
    }

    /**
     * A fresh, unique object key for one upload, e.g. "3f2c...-....jpg".
     */
    fun createRequestKey(): String = "${UUID.randomUUID()}.jpg"

    /**
     * Uploads the bitmap as JPEG under key. A failed upload is only logged: the grader then
     * reports the image as not usable.
     */
    fun uploadImage(bitmap: Bitmap, key: String) {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream)

        try {
            val response = instance.putObject(key, RequestBody.create(null, stream.toByteArray())).execute()
            response.body()?.close()
            if (!response.isSuccessful) Timber.e("Image upload failed: ${response.code()} ${response.message()}")
        } catch (e: IOException) {
            Timber.e(e, "Image upload failed")
        }
    }

    fun getResourceUrl(key: String): String = baseUrl + "storage/" + key
}
