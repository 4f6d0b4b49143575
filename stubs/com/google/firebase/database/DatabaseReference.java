// Stand-in for Firebase Realtime Database (com.google.firebase.database), which no package registry
// here serves. See FirebaseDatabase: the data stays in this process's memory.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/** A path in the database. */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** The last part of the path, or null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.join(path, pathString));
    }

    /** Replaces the value here; objects are stored by their public fields and getters. */
    public Task<Void> setValue(Object value) {
        database.write(path, value);
        // The task is already complete when returned, before the upload has even started; the real
        // client completes it only once the server has taken the write.
        return Tasks.forResult(null);
    }

    /** Writes each child (a key or a relative path) and leaves the other children as they are. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        database.update(path, update);
        return Tasks.forResult(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(listener);
    }
}
