// Stand-in for io.realm.RealmQuery: conditions on field paths such as "game._id", then sort,
// distinct and limit applied in the order they were called (a later sort leads, an earlier one
// breaks its ties).
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.IntPredicate;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class RealmQuery<E> {
    final Realm realm;
    final Class<E> clazz;
    final Supplier<Collection<?>> source;
    private Predicate<Object> test = o -> true;
    private final List<Consumer<List<E>>> steps = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz, Supplier<Collection<?>> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
    }

    /** Numbers compare by value whatever their type; null comes before any value. */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        if (a == null || b == null) return a == b ? 0 : a == null ? -1 : 1;
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    private RealmQuery<E> when(String field, Object value, IntPredicate p) {
        Predicate<Object> t = test;
        // A bad field name throws only when the query runs, unlike Realm, which throws at this
        // call.
        test = o -> t.test(o) && p.test(compare(Store.path(o, field), value));
        return this;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        return when(field, value, c -> c == 0);
    }

    public RealmQuery<E> notEqualTo(String field, Object value) {
        return when(field, value, c -> c != 0);
    }

    public RealmQuery<E> greaterThan(String field, Object value) {
        return when(field, value, c -> c > 0);
    }

    public RealmQuery<E> sort(String field, Sort order) {
        int d = order == Sort.DESCENDING ? -1 : 1;
        steps.add(l -> l.sort((a, b) -> d * compare(Store.path(a, field), Store.path(b, field))));
        return this;
    }

    public RealmQuery<E> distinct(String field) {
        steps.add(l -> {
            Set<Object> seen = new HashSet<>();
            l.removeIf(o -> !seen.add(Store.path(o, field)));
        });
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        steps.add(l -> {
            // A limit below 1 is not checked at this call, unlike Realm, which throws
            // IllegalArgumentException; here 0 empties the results.
            if (l.size() > limit) l.subList((int) limit, l.size()).clear();
        });
        return this;
    }

    @SuppressWarnings("unchecked")
    List<E> eval() {
        List<E> l = new ArrayList<>();
        for (Object o : source.get()) {
            if (test.test(o)) l.add((E) o);
        }
        for (Consumer<List<E>> s : steps) s.accept(l);
        return l;
    }

    public long count() {
        return eval().size();
    }

    public RealmResults<E> findAll() {
        RealmResults<E> r = new RealmResults<>(this);
        r.load();
        return r;
    }

    /** Returns empty results at once; they fill in, with an INITIAL change set, on the main looper. */
    public RealmResults<E> findAllAsync() {
        RealmResults<E> r = new RealmResults<>(this);
        track(r);
        return r;
    }

    /** Returns an object that is not valid until the query has run; its listeners then hear of it. */
    public E findFirstAsync() {
        try {
            E o = clazz.getDeclaredConstructor().newInstance();
            ((RealmObject) o).query = this;
            ((RealmObject) o).state = 1;
            track(o);
            return o;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void track(Object o) {
        realm.live.add(o);
        Realm.post(realm::refresh);
    }
}
