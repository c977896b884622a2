// Stand-in for the Firebase Realtime Database's reference (firebase-database is not served here):
// a path into the FirebaseDatabase stand-in's in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        String trimmed = name.replaceAll("^/+|/+$", "");
        return new DatabaseReference(database, path.isEmpty() ? trimmed : path + "/" + trimmed);
    }

    /**
     * Writes the value here (null removes it), then tells every listener at or under this path, and
     * every listener above it.
     */
    @SuppressWarnings("unchecked")
    public Task<Void> setValue(Object value) {
        Map<String, Object> node = database.root;
        String[] names = path.split("/");
        for (int i = 0; i < names.length - 1; i++) {
            Object next = node.get(names[i]);
            if (!(next instanceof Map)) {
                next = new HashMap<String, Object>();
                node.put(names[i], next);
            }
            node = (Map<String, Object>) next;
        }
        if (value == null) {
            node.remove(names[names.length - 1]);
        } else {
            node.put(names[names.length - 1], value);
        }
        for (Map.Entry<ValueEventListener, DatabaseReference> entry : new ArrayList<>(database.listeners.entrySet())) {
            String other = entry.getValue().path;
            if (other.isEmpty() || path.equals(other) || path.startsWith(other + "/") || other.startsWith(path + "/")) {
                entry.getKey().onDataChange(entry.getValue().snapshot());
            }
        }
        return Tasks.forResult(null);
    }

    /**
     * Calls the listener at once with the current value, and again after each change that reaches
     * this path.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listeners.put(listener, this);
        listener.onDataChange(snapshot());
        return listener;
    }

    /**
     * Calls the listener once with the current value, and never again.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(snapshot());
    }

    @SuppressWarnings("unchecked")
    private DataSnapshot snapshot() {
        Object node = database.root;
        if (!path.isEmpty()) {
            for (String name : path.split("/")) {
                node = node instanceof Map ? ((Map<String, Object>) node).get(name) : null;
            }
        }
        return new DataSnapshot(node);
    }
}
