/*
 * Retrofit GET to whatever URL is passed at call time, returning the raw body.
 */
package com.quaderio.services

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface FileApi {

  @GET
  fun getFile(@Url fileUrl: String): Call<ResponseBody>
}
