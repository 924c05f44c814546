package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for icepick (frankiesardo:icepick), which Maven Central does not serve; the real one
 * generates a helper class per target. This one saves the @State fields of the target and its
 * superclasses into the Bundle, and restores them from it, by reflection.
 */
public final class Icepick {
    public static void saveInstanceState(Object target, Bundle state) {
        try {
            for (Field field : stateFields(target)) {
                Object value = field.get(target);
                if (value instanceof Parcelable) state.putParcelable(key(field), (Parcelable) value);
                else state.putSerializable(key(field), (Serializable) value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        if (state == null) return;
        try {
            for (Field field : stateFields(target)) {
                if (state.containsKey(key(field))) field.set(target, state.get(key(field)));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String key(Field field) {
        return field.getDeclaringClass().getName() + "." + field.getName();
    }

    private static List<Field> stateFields(Object target) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!field.isAnnotationPresent(State.class)) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
