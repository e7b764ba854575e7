// Stand-in for Realm (io.realm): a query over one model class, filtered by field equality.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmQuery<E extends RealmObject> {

    private final Realm mRealm;
    private final Class<E> mClass;
    private final Map<Field, Object> mEquals = new LinkedHashMap<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        mRealm = realm;
        mClass = clazz;
    }

    /**
     * Only String values can be compared here; Realm's equalTo also takes other field types.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        mEquals.put(Realm.field(mClass, fieldName), value);
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : mRealm.objects(mClass)) {
            if (matches(object)) {
                found.add(object);
            }
        }
        return new RealmResults<>(found);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    private boolean matches(E object) {
        for (Map.Entry<Field, Object> condition : mEquals.entrySet()) {
            Object value = Realm.read(condition.getKey(), object);
            if (value == null ? condition.getValue() != null : !value.equals(condition.getValue())) {
                return false;
            }
        }
        return true;
    }
}
