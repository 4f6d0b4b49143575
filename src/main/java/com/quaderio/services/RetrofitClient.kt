/*
 * Builds the network clients: a Retrofit file service on a default OkHttp client, a preconfigured
 * OkHttp builder for callers to finish, and an autosuggest service whose client adds the given
 * token to every request. Both Retrofit services parse JSON with Gson. The interceptors are
 * private, so they reach requests only through the clients made here.
 */
package com.quaderio.services

import android.util.Log
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

  private const val TAG = "RetrofitClient"

  private const val FILES_BASE_URL = "https://files.example/"
  private const val AUTOSUGGEST_BASE_URL = " https://autosuggest.search.hereapi.com/v1/"

  fun createFileApi(): FileApi {
    Log.d(TAG, "chatRequestBuilder:")
    val client = OkHttpClient.Builder().build()
    return Retrofit.Builder()
      .baseUrl(FILES_BASE_URL)
      .addConverterFactory(GsonConverterFactory.create())
      .client(client)
      .build()
      .create(FileApi::class.java)
  }

  /**
   * Returned unbuilt so callers can add settings before calling build. Redirects and retries are
   * on, there is no response cache, and connect, write and read each time out after 13 seconds.
   */
  fun createOkHttpClientBuilder(): OkHttpClient.Builder {
    Log.d(TAG, "getOkHttpClientBuilder:")

    return OkHttpClient.Builder()
        .followRedirects(true)
        .followSslRedirects(true)
        .retryOnConnectionFailure(true)
        .cache(null)
        .connectTimeout(13, TimeUnit.SECONDS)
        .writeTimeout(13, TimeUnit.SECONDS)
        .readTimeout(13, TimeUnit.SECONDS)
        .addInterceptor(PathHeaderInterceptor())
  }

  fun createHereMapsApi(token: String): AutosuggestApi {
    Log.d(TAG, "hereMapsRequestBuilder:")
    val client = OkHttpClient.Builder()
      .addInterceptor(ApiKeyInterceptor(token))
      .build()
    return Retrofit.Builder()
      .baseUrl(AUTOSUGGEST_BASE_URL)
      .addConverterFactory(GsonConverterFactory.create())
      .client(client)
      .build()
      .create(AutosuggestApi::class.java)
  }

  private class PathHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
      val original = chain.request()
      // header replaces any earlier value. For a request to /v1/items?x=1 the header is exactly
      // "/v1/items", without the query.
      val request = original.newBuilder().header("X-Mobapps-Path", original.url.encodedPath).build()
      return chain.proceed(request)
    }
  }

  private class ApiKeyInterceptor(private val apiKey: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
      val request: Request = chain.request()
      val url: HttpUrl = request.url.newBuilder().addQueryParameter("apiKey", apiKey).build()
      val modifiedRequest: Request = request.newBuilder().url(url).build()
      return chain.proceed(modifiedRequest)
    }
  }
}
