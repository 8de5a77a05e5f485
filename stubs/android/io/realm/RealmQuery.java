// Stand-in for Realm's engine (in-memory, JVM-only), written for this app's calls.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Equality conditions on Java field names, all of which a row must meet. The rows are read when
 * findFirst, findAll, count or max runs.
 */
public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<RealmObject> table;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Class<E> clazz, List<RealmObject> table) {
        this.clazz = clazz;
        this.table = table;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addCondition(fieldName, Integer.class, value);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addCondition(fieldName, String.class, value);
    }

    /**
     * The first stored row that matches, or null.
     */
    public E findFirst() {
        List<E> rows = matches();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(matches());
    }

    public long count() {
        return matches().size();
    }

    /**
     * The largest non-null value of a numeric field among the matching rows, or null.
     */
    public Number max(String fieldName) {
        Field field = field(fieldName);
        if (!Number.class.isAssignableFrom(boxed(field.getType()))) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not numeric.");
        }
        Number max = null;
        for (E row : matches()) {
            Number value = (Number) Realm.get(field, row);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) {
                max = value;
            }
        }
        return max;
    }

    private RealmQuery<E> addCondition(String fieldName, Class<?> type, Object value) {
        Field field = field(fieldName);
        if (boxed(field.getType()) != type) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not of type " + type.getSimpleName() + ".");
        }
        fields.add(field);
        values.add(value);
        return this;
    }

    @SuppressWarnings("unchecked")
    private List<E> matches() {
        List<E> rows = new ArrayList<>();
        for (RealmObject row : table) {
            boolean match = true;
            for (int i = 0; i < fields.size() && match; i++) {
                match = Objects.equals(Realm.get(fields.get(i), row), values.get(i));
            }
            if (match) {
                rows.add((E) row);
            }
        }
        return rows;
    }

    private Field field(String fieldName) {
        for (Field field : Realm.fields(clazz)) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no field '" + fieldName + "'.");
    }

    // The app's models only use int among the primitive types.
    private static Class<?> boxed(Class<?> type) {
        return type == int.class ? Integer.class : type;
    }
}
