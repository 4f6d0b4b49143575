// Stand-in for firebase-database-ktx (com.google.firebase.database.ktx), which no package registry
// here serves; it hands on to the in-memory FirebaseDatabase stand-in.
package com.google.firebase.database.ktx

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()
