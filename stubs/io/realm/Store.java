// Stand-in for Realm's storage engine: one in-memory database per realm name, shared by every Realm
// opened on that name in the process. Each stored object is the one instance of its primary key.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
    static final Map<String, Store> ALL = new HashMap<>();
    static final Map<Class<?>, Map<String, Field>> FIELDS = new HashMap<>();
    final Map<Class<?>, Map<Object, RealmModel>> tables = new HashMap<>();
    final List<Realm> open = new ArrayList<>();

    Map<Object, RealmModel> table(Class<?> c) {
        return tables.computeIfAbsent(c, k -> new LinkedHashMap<>());
    }

    static Map<String, Field> fields(Class<?> c) {
        return FIELDS.computeIfAbsent(c, k -> {
            Map<String, Field> m = new LinkedHashMap<>();
            for (Field f : k.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    m.put(f.getName(), f);
                }
            }
            return m;
        });
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object o, Object v) {
        try {
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object pk(Object o) {
        for (Field f : fields(o.getClass()).values()) {
            if (f.isAnnotationPresent(PrimaryKey.class)) return get(f, o);
        }
        return o;
    }

    /** Value of a field path such as "game._id"; a null link gives null. */
    static Object path(Object o, String path) {
        for (String s : path.split("\\.")) {
            if (o == null) return null;
            Field f = fields(o.getClass()).get(s);
            if (f == null) throw new IllegalArgumentException("Invalid field name: " + path);
            o = get(f, o);
        }
        return o;
    }

    /** Text of an object's values and of everything it links to, to tell changed objects. */
    static String print(Object o) {
        StringBuilder b = new StringBuilder();
        print(o, new IdentityHashMap<>(), b);
        return b.toString();
    }

    static void print(Object v, Map<Object, Object> seen, StringBuilder b) {
        if (v instanceof RealmModel) {
            if (seen.put(v, v) != null) {
                b.append('@').append(pk(v));
                return;
            }
            b.append('{');
            for (Field f : fields(v.getClass()).values()) print(get(f, v), seen, b);
            b.append('}');
        } else if (v instanceof List) {
            b.append('[');
            for (Object e : (List<?>) v) print(e, seen, b);
            b.append(']');
        } else {
            b.append(v instanceof Date ? ((Date) v).getTime() : v).append(',');
        }
    }

    /**
     * Stores o under its primary key with everything it links to, and returns the stored object. An
     * object of a key already stored under another instance has its values copied into that one.
     */
    @SuppressWarnings("unchecked")
    RealmModel put(RealmModel o, Map<Object, Object> seen) {
        RealmModel c = table(o.getClass()).putIfAbsent(pk(o), o);
        if (c == null) c = o;
        if (seen.put(o, o) != null) return c;
        for (Field f : fields(o.getClass()).values()) {
            Object v = get(f, o);
            if (v instanceof RealmModel) {
                v = put((RealmModel) v, seen);
            } else if (v instanceof RealmList) {
                List<Object> l = c == o ? (List<Object>) v : new RealmList<>();
                if (c != o) l.addAll((List<Object>) v);
                l.replaceAll(e -> put((RealmModel) e, seen));
                v = l;
            }
            set(f, c, v);
        }
        return c;
    }

    /** Stores every object newly linked from stored ones, as a commit does. */
    void sweep() {
        Map<Object, Object> seen = new IdentityHashMap<>();
        for (Map<Object, RealmModel> t : new ArrayList<>(tables.values())) {
            for (RealmModel o : new ArrayList<>(t.values())) put(o, seen);
        }
    }

    /** Makes p the stored object in place of c (same key), so p is managed from now on. */
    @SuppressWarnings("unchecked")
    void adopt(RealmModel c, RealmModel p) {
        for (Field f : fields(c.getClass()).values()) set(f, p, get(f, c));
        table(c.getClass()).put(pk(c), p);
        for (Map<Object, RealmModel> t : tables.values()) {
            for (RealmModel o : t.values()) {
                for (Field f : fields(o.getClass()).values()) {
                    Object v = get(f, o);
                    if (v == c) set(f, o, p);
                    else if (v instanceof List) ((List<Object>) v).replaceAll(e -> e == c ? p : e);
                }
            }
        }
    }
}
