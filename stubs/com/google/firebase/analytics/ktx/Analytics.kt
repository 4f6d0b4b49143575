// Stand-in for firebase-analytics-ktx (com.google.firebase.analytics.ktx), which no package registry
// here serves; it hands on to the served FirebaseAnalytics of the default FirebaseApp's context.
package com.google.firebase.analytics.ktx

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
