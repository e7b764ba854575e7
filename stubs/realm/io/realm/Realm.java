// Stand-in for Realm (io.realm): an in-memory object store, one per app files directory, with write transactions and primary-key upserts.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Stores live only in process memory, keyed by path, and are lost when the process ends; Realm
     * keeps them in the file.
     */
    private static final Map<String, Map<Class<?>, LinkedHashMap<Object, RealmObject>>> FILES = new HashMap<>();
    private static String sDefaultPath;

    private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> mTables;
    private Map<Class<?>, LinkedHashMap<Object, RealmObject>> mSnapshot;
    private boolean mClosed;

    private Realm(Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables) {
        mTables = tables;
    }

    public static synchronized void init(Context context) {
        sDefaultPath = new File(context.getFilesDir(), "default.realm").getAbsolutePath();
    }

    /**
     * Each call returns a new instance over the same shared tables, so closing one leaves the
     * others open; Realm hands back a reference-counted instance per thread.
     */
    public static synchronized Realm getDefaultInstance() {
        if (sDefaultPath == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = FILES.get(sDefaultPath);
        if (tables == null) {
            tables = new HashMap<>();
            FILES.put(sDefaultPath, tables);
        }
        return new Realm(tables);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public boolean isInTransaction() {
        return mSnapshot != null;
    }

    public void beginTransaction() {
        checkOpen();
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        mSnapshot = new HashMap<>();
        for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> table : mTables.entrySet()) {
            mSnapshot.put(table.getKey(), new LinkedHashMap<>(table.getValue()));
        }
    }

    public void commitTransaction() {
        checkWrite();
        mSnapshot = null;
    }

    public void cancelTransaction() {
        checkWrite();
        mTables.clear();
        mTables.putAll(mSnapshot);
        mSnapshot = null;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /** Stores a copy of the object, replacing the one with the same primary key; returns the stored copy. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // The stored copy is a plain object: its setters need no transaction, and
        // cancelTransaction does not undo their changes, unlike Realm's managed objects.
        checkWrite();
        E managed = copy(object);
        managed.realm = this;
        table(object.getClass()).put(read(primaryKey(object.getClass()), managed), managed);
        return managed;
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    @Override
    public void close() {
        mClosed = true;
    }

    void delete(RealmObject object) {
        checkWrite();
        table(object.getClass()).values().remove(object);
        object.realm = null;
    }

    <E extends RealmObject> List<E> objects(Class<E> clazz) {
        List<E> objects = new ArrayList<>();
        for (RealmObject object : table(clazz).values()) {
            // read through this instance, so managed by it (another instance may have stored it and been closed)
            object.realm = this;
            objects.add(clazz.cast(object));
        }
        return objects;
    }

    private LinkedHashMap<Object, RealmObject> table(Class<?> clazz) {
        LinkedHashMap<Object, RealmObject> table = mTables.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<>();
            mTables.put(clazz, table);
        }
        return table;
    }

    private void checkOpen() {
        if (mClosed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    private void checkWrite() {
        checkOpen();
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction");
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key");
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid field name: " + name);
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copy(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(object));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
