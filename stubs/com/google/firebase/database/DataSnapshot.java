// Stand-in for the Firebase Realtime Database's snapshot (firebase-database is not served here):
// the value found at one path of the FirebaseDatabase stand-in's tree.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.Map;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * A child map becomes an instance of the class, each child set on the field of its name.
     */
    public <T> T getValue(Class<T> valueType) {
        if (value == null || valueType.isInstance(value)) {
            return valueType.cast(value);
        }
        if (!(value instanceof Map)) {
            throw new IllegalStateException("Can't convert " + value.getClass().getName() + " to " + valueType.getName());
        }
        try {
            T instance = valueType.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                try {
                    Field field = valueType.getDeclaredField(String.valueOf(entry.getKey()));
                    field.setAccessible(true);
                    field.set(instance, entry.getValue());
                } catch (NoSuchFieldException ignored) {
                    // A child the class has no field for is left out.
                }
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't convert to " + valueType.getName(), e);
        }
    }
}
