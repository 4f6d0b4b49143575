// Stand-in for Firebase Realtime Database (com.google.firebase.database), which no package registry
// here serves. Values live in one tree per process; writes are stored per path, reported to the value
// listeners of that path and of the paths above and below it, and sent on to the database's server
// (the app's firebase_database_url) through Firebase's REST API, as the real client syncs them. A
// write the server doesn't take stays local, as when offline.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Map<String, Object> root = new LinkedHashMap<>();
    private final Map<ValueEventListener, String> listeners = new LinkedHashMap<>();
    private final ExecutorService uploads = Executors.newSingleThreadExecutor();
    private final OkHttpClient client = new OkHttpClient();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, normalize(path));
    }

    static String normalize(String path) {
        StringBuilder out = new StringBuilder();
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            if (out.length() > 0) out.append('/');
            out.append(part);
        }
        return out.toString();
    }

    static String join(String parent, String child) {
        return normalize(parent + "/" + child);
    }

    // ---- storage ----

    @SuppressWarnings("unchecked")
    synchronized Object read(String path) {
        // Reads only this process's tree and never asks the server, unlike the real client, which
        // also receives values that other clients wrote.
        Object node = root;
        for (String part : parts(path)) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(part);
        }
        return copy(node == root && root.isEmpty() ? null : node);
    }

    void write(String path, Object value) {
        Object plain = toPlain(value);
        synchronized (this) {
            put(path, plain);
        }
        notifyAround(path);
        send("PUT", path, plain);
    }

    void update(String path, Map<String, Object> children) {
        Map<String, Object> plain = new LinkedHashMap<>();
        synchronized (this) {
            for (Map.Entry<String, Object> e : children.entrySet()) {
                plain.put(e.getKey(), toPlain(e.getValue()));
                put(join(path, e.getKey()), plain.get(e.getKey()));
            }
        }
        notifyAround(path);
        send("PATCH", path, plain);
    }

    /** PUT replaces the value at the path, PATCH writes the given children; in order, off the caller's thread. */
    private void send(String method, String path, Object plain) {
        uploads.execute(() -> {
            try {
                String server = FirebaseApp.getInstance().getOptions().getDatabaseUrl();
                Object json = JSONObject.wrap(plain);
                String body = json == null ? "null" : json instanceof String ? JSONObject.quote((String) json) : json.toString();
                Request request = new Request.Builder().url(server + "/" + path + ".json")
                        .method(method, RequestBody.create(body, MediaType.get("application/json"))).build();
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful()) Log.w("FirebaseDatabase", method + " " + path + ": " + response.code());
                }
            } catch (Exception e) {
                Log.w("FirebaseDatabase", method + " " + path + " not synced", e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void put(String path, Object plain) {
        String[] parts = parts(path);
        if (parts.length == 0) {
            root.clear();
            // A value that is not a map, written at the root, is dropped and leaves the root
            // empty; the real database keeps such a value at the root.
            if (plain instanceof Map) root.putAll((Map<String, Object>) plain);
            return;
        }
        Map<String, Object> node = root;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = node.get(parts[i]);
            if (!(next instanceof Map)) {
                if (plain == null) return;
                next = new LinkedHashMap<String, Object>();
                node.put(parts[i], next);
            }
            node = (Map<String, Object>) next;
        }
        // Removing the last child leaves its parent here as an empty map, which still reads back
        // as existing; in the real database a node without children does not exist, and an empty
        // map or list that is written counts as null.
        if (plain == null) node.remove(parts[parts.length - 1]);
        else node.put(parts[parts.length - 1], plain);
    }

    private static String[] parts(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    /** Strings, booleans, longs, doubles, lists and maps, as the database keeps them. */
    private static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Character || value instanceof Enum) return value.toString();
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object v = toPlain(e.getValue());
                if (v != null) out.put(String.valueOf(e.getKey()), v);
            }
            return out;
        }
        if (value instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object item : (Collection<?>) value) out.add(toPlain(item));
            return out;
        }
        // An object: its public fields and its getters, by property name.
        Map<String, Object> out = new LinkedHashMap<>();
        // Annotations such as @Exclude and @PropertyName are ignored here; the real mapper honors
        // them when it turns an object into a value.
        for (Field f : value.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            try {
                Object v = toPlain(f.get(value));
                if (v != null) out.put(f.getName(), v);
            } catch (IllegalAccessException ignored) {
                // not readable: left out
            }
        }
        for (Method m : value.getClass().getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 0
                    || m.getDeclaringClass() == Object.class) continue;
            String name = m.getName();
            String property;
            if (name.startsWith("get") && name.length() > 3) property = name.substring(3);
            else if (name.startsWith("is") && name.length() > 2 && m.getReturnType() == boolean.class) property = name.substring(2);
            else continue;
            property = property.substring(0, 1).toLowerCase(Locale.ROOT) + property.substring(1);
            try {
                Object v = toPlain(m.invoke(value));
                if (v != null) out.put(property, v);
            } catch (ReflectiveOperationException ignored) {
                // getter failed: left out
            }
        }
        return out;
    }

    private static Object copy(Object plain) {
        if (plain instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) plain).entrySet()) out.put((String) e.getKey(), copy(e.getValue()));
            return out;
        }
        if (plain instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<?>) plain) out.add(copy(item));
            return out;
        }
        return plain;
    }

    // ---- listeners ----

    synchronized void addListener(String path, ValueEventListener listener) {
        listeners.put(listener, path);
        deliver(listener, path);
    }

    synchronized void removeListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private synchronized void notifyAround(String path) {
        for (Map.Entry<ValueEventListener, String> e : listeners.entrySet()) {
            String watched = e.getValue();
            if (watched.isEmpty() || path.isEmpty() || watched.equals(path)
                    || path.startsWith(watched + "/") || watched.startsWith(path + "/")) {
                deliver(e.getKey(), watched);
            }
        }
    }

    /** Reports on the main thread, with the value as it is now. */
    private void deliver(ValueEventListener listener, String path) {
        DataSnapshot snapshot = new DataSnapshot(path, read(path));
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                if (!listeners.containsKey(listener)) return;
            }
            listener.onDataChange(snapshot);
        });
    }
}
