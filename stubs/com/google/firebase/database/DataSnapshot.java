// Stand-in for Firebase Realtime Database (com.google.firebase.database), which no package registry
// here serves.
package com.google.firebase.database;

/** The value at a path when it was read: null, a String, Boolean, Long, Double, List or Map. */
public class DataSnapshot {
    private final String path;
    private final Object value;

    DataSnapshot(String path, Object value) {
        this.path = path;
        this.value = value;
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }
}
