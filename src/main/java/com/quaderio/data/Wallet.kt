/*
 * Loads the wallet of an owner whose ownerClass is "Taxista" from Parse on the IO dispatcher, and
 * exposes its balance with a zero default.
 */
package com.quaderio.data

import android.util.Log
import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@ParseClassName("Wallet")
class Wallet : ParseObject() {

    companion object {
        const val TAG = "Wallet"
        const val PARSE_CLASS_NAME = "Wallet"

        suspend fun getOwnedBy(ownerId: String, selectKeys: ArrayList<String>? = arrayListOf("objectId", "balance")): Wallet? =
            withContext(Dispatchers.IO) {
                Log.d(TAG, "getOwnedBy: id:$ownerId")
                ParseQuery.getQuery<Wallet>(PARSE_CLASS_NAME).apply {
                    whereEqualTo("ownerId", ownerId)
                    whereEqualTo("ownerClass", "Taxista")
                    selectKeys(selectKeys)
                }.first
            }
    }

    val balance: Double
        get() = if (has("balance")) getDouble("balance") else 0.0
}
