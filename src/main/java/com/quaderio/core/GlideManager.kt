/*
 * Registers an app-wide Glide module that makes Glide load every GlideUrl through an OkHttp
 * client, so image downloads share the HTTP setup built by RetrofitClient.
 */
package com.quaderio.core

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.quaderio.services.RetrofitClient
import java.io.InputStream

@GlideModule
class GlideManager : AppGlideModule() {

    companion object {
        private const val TAG = "GlideManager"
    }

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry,
    ) {
        Log.d(TAG, "registerComponents: ")
        // Each time Glide calls this during its setup, a new client is built from that builder.
        val okClient = RetrofitClient.createOkHttpClientBuilder().build();
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okClient))
    }


}
