/*
 * Retrofit GET on autosuggest, sending the search text as q and the position as at.
 */
package com.quaderio.services

import com.quaderio.services.models.PlacesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface AutosuggestApi {

  @GET("autosuggest") fun autosuggest(@Query("q") query: String?, @Query("at") center: String?): Call<PlacesResponse>

}
