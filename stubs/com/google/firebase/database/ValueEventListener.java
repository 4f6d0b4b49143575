// Stand-in for Firebase Realtime Database (com.google.firebase.database), which no package registry
// here serves.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    /** Never called by the in-memory stand-in, which has no server to refuse a read. */
    void onCancelled(DatabaseError error);
}
