package ads.bridge;

import com.google.android.gms.internal.ads.ar1;
import com.google.android.gms.internal.ads.bc2;
import com.google.android.gms.internal.ads.c60;
import com.google.android.gms.internal.ads.cc2;
import com.google.android.gms.internal.ads.fl1;
import com.google.android.gms.internal.ads.i41;
import com.google.android.gms.internal.ads.jl1;
import com.google.android.gms.internal.ads.k8;
import com.google.android.gms.internal.ads.ll1;
import com.google.android.gms.internal.ads.sp;
import com.google.android.gms.internal.ads.tg2;
import com.google.android.gms.internal.ads.yl1;

import support.MatcherStrategy;

import tasks.Task;
import tasks.TaskHandle;
import tasks.TaskListener;

import java.util.Iterator;

/**
 * One class plays several callback roles. kind decides which types payload and delegate hold, and
 * a method called on the wrong kind fails with ClassCastException.
 */
public final class DelegatingTask implements ar1, TaskListener, i41 {
    public final Object payload;
    // Selects which of the callbacks this instance performs.
    public final int kind;
    public final Object delegate;

    public DelegatingTask(Object payload, int kind, Object delegate) {
        this.kind = kind;
        this.payload = payload;
        this.delegate = delegate;
    }

    public DelegatingTask(String name, k8 listener) {
        this.kind = 1;
        this.payload = name;
        this.delegate = listener;
    }

    public DelegatingTask(String name, sp value) {
        this.kind = 2;
        this.payload = name;
        this.delegate = value;
    }

    /**
     * Kind 4: the payload defaults to ll1.k and the strategy is what iterator uses.
     */
    public DelegatingTask(yl1 strategy) {
        ll1 defaultPayload = ll1.k;
        this.kind = 4;
        this.delegate = strategy;
        this.payload = defaultPayload;
    }

    @Override
    public void d(Object target) {
        // Only kind 5 forwards to target; any other kind just casts target to cc2.
        switch (kind) {
            case 5: {
                bc2 source = (bc2) this.payload;
                tg2 value = (tg2) this.delegate;
                cc2 target2 = (cc2) target;
                target2.k(source, value);
                return;
            }
            default: {
                cc2 target2 = (cc2) target;
            }
        }
    }

    @Override
    public void n(Throwable th) {

    }

    @Override
    public void unregister(Task task) {
        // Assumes payload is an fl1 and delegate a TaskHandle, whatever the kind.
        fl1 registry = (fl1) this.payload;
        TaskHandle handle = (TaskHandle) this.delegate;
        // Removes under registry.f, so it cannot interleave with other code holding that lock.
        synchronized (registry.f) {
            registry.e.remove(handle);
        }

    }

    @Override
    public void h(Object o) {
        // Matches the kind 2 constructor: the payload is the name and the delegate the sp.
        Object adOpenedListener = o;
        ((c60) adOpenedListener).Q0((String) this.payload, (sp) this.delegate);
    }

    /**
     * Builds a kind 4 instance whose strategy wraps ad.
     */
    public static DelegatingTask of(jl1 ad) {
        return new DelegatingTask(new MatcherStrategy(13, ad));
    }

    public Iterator iterator(CharSequence sequence) {
        final CharSequence seq = sequence;
        // The delegate must be a yl1, which only the kind 4 constructor guarantees.
        return ((yl1) this.delegate).l(this, (CharSequence) seq);
    }

}
