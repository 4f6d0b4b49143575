/*
 * Writes and reads the test back end over the Parse REST API with the master key. Every request
 * takes the server URL and application id from the app's manifest meta-data, and the master key
 * from the backend.masterKey system property. call does the JSON round trip and raises on failure,
 * and create, get, query, ride and createDriver are built on it. file stores raw bytes, and
 * integrationsFor adds a per-certificate IntegrationsConfig row that pairs with Host.start.
 */
package com.quaderio.testing

import android.content.pm.PackageManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment

/**
 * Makes what a test needs on the stand-in back end (stubs/backend) through the Parse REST API with
 * the master key, as the service's other apps and dashboard would: drivers, cities, rides.
 */
object Backend {
    private val client = OkHttpClient()
    /**
     * Read lazily, because the Robolectric application only exists once a test is running.
     */
    private val settings by lazy {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
    }

    fun call(method: String, path: String, body: JSONObject? = null): JSONObject {
        // A null body sends the method without content, as GET needs.
        val request = Request.Builder()
            .url(settings.getString("com.quaderio.PARSE_SERVER_URL") + path)
            .header("X-Parse-Application-Id", settings.getString("com.quaderio.PARSE_APPLICATION_ID")!!)
            .header("X-Parse-Master-Key", System.getProperty("backend.masterKey")!!)
            .method(method, body?.toString()?.toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            val text = response.body!!.string()
            // The body is read before this check, so a failure message carries the server's
            // answer, such as POST /classes/Taxista: 400 followed by its text.
            check(response.isSuccessful) { "$method $path: ${response.code} $text" }
            return JSONObject(text)
        }
    }

    /** A file stored on the back end, as a ParseFile field refers to it. */
    fun file(name: String, bytes: ByteArray, type: String = "image/png"): JSONObject {
        val request = Request.Builder()
            .url(settings.getString("com.quaderio.PARSE_SERVER_URL") + "/files/" + name)
            .header("X-Parse-Application-Id", settings.getString("com.quaderio.PARSE_APPLICATION_ID")!!)
            .header("X-Parse-Master-Key", System.getProperty("backend.masterKey")!!)
            .post(bytes.toRequestBody(type.toMediaType()))
            .build()
        // The stored name and url come from the upload's answer, not from the name passed in.
        val stored = client.newCall(request).execute().use { JSONObject(it.body!!.string()) }
        return JSONObject().put("__type", "File").put("name", stored.getString("name")).put("url", stored.getString("url"))
    }

    /**
     * The integrations the back end gives an app build signed with [certificate]: the package's,
     * with [changes]. Returns the certificate, which Host.start signs the app with.
     */
    fun integrationsFor(certificate: String, changes: JSONObject): ByteArray {
        // Copies the package's shared row, the one without a hashkey; first throws if there is
        // none.
        val shared = query("IntegrationsConfig", "pacote", "com.mobapps.driver.valedriver").let { rows ->
            (0 until rows.length()).map { rows.getJSONObject(it) }.first { !it.has("hashkey") }
        }
        val bytes = certificate.toByteArray()
        // The new row is keyed by the Base64 SHA-1 of the certificate bytes, with no line breaks.
        val hash = android.util.Base64.encodeToString(java.security.MessageDigest.getInstance("SHA-1").digest(bytes), android.util.Base64.NO_WRAP)
        // Server-managed fields are dropped so that the copy is created as a new row.
        for (key in listOf("objectId", "createdAt", "updatedAt")) shared.remove(key)
        // Each key in changes overwrites the shared value.
        changes.keys().forEach { shared.put(it, changes.get(it)) }
        create("IntegrationsConfig", shared.put("hashkey", hash))
        // The same bytes go to Host.start to sign the app with, so the app's certificate hash
        // matches this row.
        return bytes
    }

    fun create(className: String, fields: JSONObject): String =
        call("POST", "/classes/$className", fields).getString("objectId")

    fun get(className: String, objectId: String): JSONObject = call("GET", "/classes/$className/$objectId")

    /** The rows of [className] whose [key] equals [value]. */
    fun query(className: String, key: String, value: Any): org.json.JSONArray =
        call("GET", "/classes/$className?where=" + java.net.URLEncoder.encode(JSONObject().put(key, value).toString(), "UTF-8"))
            .getJSONArray("results")

    fun pointer(className: String, objectId: String): JSONObject =
        JSONObject().put("__type", "Pointer").put("className", className).put("objectId", objectId)

    /** A ride of the driver's that ended as [status], kept as the service keeps it (taximeter rides in CorridaOffline). */
    fun ride(driverId: String, total: Double, fields: JSONObject = JSONObject(), offline: Boolean = false, status: String = "Completed"): String =
        create(if (offline) "CorridaOffline" else "Corrida", fields.put("taxista", pointer("Taxista", driverId))
            .put("status", pointer("StatusCorrida", status)).put("total", total))

    /** A mobile number no other test has used: Brazilian, as the app's default country. */
    fun newPhone(): String = "119" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')

    /**
     * An approved driver as sign-up and the service's approval leave it: a user named by the phone's
     * digits and an active Taxista row that belongs to it. Returns the Taxista objectId.
     */
    fun createDriver(phone: String, password: String, fields: JSONObject = JSONObject()): String {
        val user = call("POST", "/users", JSONObject().put("username", phone).put("password", password))
        val userId = user.getString("objectId")
        // The caller's fields object is changed in place: it gains the user pointer and the phone,
        // and ativo defaults to true.
        fields.put("user", pointer("_User", userId))
            .put("celular", phone)
            .put("ativo", fields.optBoolean("ativo", true))
        // These defaults apply only to keys the caller did not set.
        if (!fields.has("status_condutor")) fields.put("status_condutor", pointer("StatusCondutor", "GhrjUdf9M8"))
        if (!fields.has("nome")) fields.put("nome", "Driver $phone")
        // By default, the row's ACL lets only the new user read and write it; the master key used
        // here is not bound by ACLs.
        if (!fields.has("ACL")) fields.put("ACL", JSONObject().put(userId, JSONObject().put("read", true).put("write", true)))
        return create("Taxista", fields)
    }
}
