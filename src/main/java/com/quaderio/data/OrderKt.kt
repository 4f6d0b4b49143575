/*
 * Builds a JSONObject from an Order, adding each field only when it is non-null, so absent fields
 * are left out rather than written as null.
 */
@file:JvmName("OrderKt")

package com.quaderio.data

import org.json.JSONObject

fun Order.toJsonObject(): JSONObject {
    val orderJson = JSONObject()

    idOrder?.let {
        orderJson.put("idOrder", it)
    }

    clientName?.let {
        orderJson.put("clientName", it)
    }

    phoneNumber?.let {
        orderJson.put("phoneNumber", it)
    }

    description?.let {
        orderJson.put("description", it)
    }

    productPrice?.let {
        orderJson.put("productPrice", it)
    }

    isToReturnToTheOrigin?.let {
        orderJson.put("isToReturnToTheOrigin", it)
    }

    receiverSignal?.let {
        // The receiver signal becomes a nested object: name, document and signed are always
        // written, and extraNote only when it holds non-whitespace text.
        val signalJson = JSONObject().apply {
            put("name", it.name)
            put("document", it.document)
            if (it.extraNote.isNotBlank()) {
                put("extraNote", it.extraNote)
            }
            put("signed", it.signed)
        }

        orderJson.put("receiverSignal", signalJson)
    }

    return orderJson
}
