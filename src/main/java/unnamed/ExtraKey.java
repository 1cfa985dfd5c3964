package unnamed;

import android.os.Bundle;

import java.io.Serializable;

/** The name of an intent extra together with the type of value stored under it. */
public final class ExtraKey<T> {
    public final String name;
    public final Class<T> type;

    public ExtraKey(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    /** A null value leaves the bundle unchanged. Values that are not Serializable are rejected. */
    public void put(Bundle extras, T value) {
        if (value == null) {
            return;
        }
        if (!(value instanceof Serializable)) {
            throw new IllegalArgumentException(name + ": " + value.getClass().getName() + " is not Serializable");
        }
        extras.putSerializable(name, (Serializable) value);
    }
}
