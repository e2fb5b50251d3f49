/*
 * Exercises small ad-library pieces on Robolectric by recording every callback into one shared
 * list and asserting on its exact contents and order. Each test builds fakes whose methods append
 * to that list, runs the piece, then checks what reached the fakes and which exceptions came out.
 */
package ads.bridge;

import static org.junit.Assert.*;

import adsruntime.AdsRuntime;
import adsruntime.ErrorReporter;
import android.graphics.Rect;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.*;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tasks.TaskHandle;

@RunWith(RobolectricTestRunner.class)
public class AdShardsTest {
    /**
     * JUnit builds a fresh test instance per test, so this log starts empty in each one.
     */
    private final List<Object> calls = new ArrayList<>();

    /**
     * The fake's b records its flag and its adapter a records c4's unwrapped argument or the
     * marker "L"; a non-null fail is thrown after recording.
     */
    private id1 adapter(RuntimeException fail) {
        id1 w = new id1() {
            @Override public void b(boolean immersive) { calls.add(immersive); }
        };
        w.a = new id1.Adapter() {
            @Override public void c4(IObjectWrapper c) { calls.add(ObjectWrapper.unwrap(c)); if (fail != null) throw fail; }
            @Override public void L() { calls.add("L"); if (fail != null) throw fail; }
        };
        return w;
    }

    /**
     * Runs l11 in the given mode over a qy0 holding w and returns the yk0 it threw, or null when
     * it finished normally.
     */
    private yk0 show(int mode, id1 w, boolean flag) {
        qy0 h = new qy0();
        h.b = w;
        try {
            new l11(h, mode).c(flag, null, null);
            return null;
        } catch (yk0 e) {
            return e;
        }
    }

    @Test
    public void l11ForwardsByModeAndWrapsErrors() {
        assertNull(show(0, adapter(null), true));
        assertNull(show(2, adapter(null), false));
        // Mode 0 with true reaches b(true) then c4 with a wrapper of null; mode 2 with false
        // reaches b(false) then L.
        assertEquals(Arrays.asList(true, null, false, "L"), calls);
        RuntimeException boom = new RuntimeException("boom");
        // A failure in either adapter call comes back wrapped in yk0 with the original exception
        // as its cause.
        assertSame(boom, show(0, adapter(boom), true).getCause());
        assertSame(boom, show(1, adapter(boom), true).getCause());
    }

    @Test
    public void ll1MatchesNoCharacter() {
        assertFalse(ll1.k.a('a'));
    }

    @Test
    public void o00PassesItsNameOnAndReportsErrorsUnderIt() {
        // Mode 0 hands the consumer the name it was built with, while mode 1 hands it a fixed
        // string instead.
        new o00("f", 0).g(calls::add);
        new o00("f", 1).g(calls::add);
        assertEquals(Arrays.asList("f", "ActiveViewListener.callActiveViewJs"), calls);
        // The reporter is global, so it is swapped in only around the call and restored in finally
        // for the other tests.
        ErrorReporter old = AdsRuntime.instance.errorReporter;
        Throwable err = new Throwable();
        AdsRuntime.instance.errorReporter = (name, e) -> calls.add(Arrays.asList(name, e));
        try {
            new o00("f", 0).n(err);
        } finally {
            AdsRuntime.instance.errorReporter = old;
        }
        assertEquals(Arrays.asList("f", err), calls.get(2));
    }

    @Test
    public void oo0MovesBothPositionHoldersWhenPresent() {
        i60 controller = new i60();
        c60 host = new c60() {
            @Override public void Q0(String name, sp handler) { }
            @Override public i60 R() { return controller; }
        };
        ne event = new ne();
        event.d = new Rect(3, 4, 10, 10);
        // This first call runs while B and D are unset and must neither throw nor record anything.
        new oo0(host).J(event);
        controller.B = (x, y) -> calls.add(Arrays.asList(x, y));
        controller.D = new tv();
        new oo0(host).J(event);
        // Only one entry exists, so only the second call reached B, with the rect's left and top.
        assertEquals(Arrays.asList(Arrays.asList(3, 4)), calls);
        assertEquals(3, controller.D.p);
        assertEquals(4, controller.D.q);
    }

    @Test
    public void delegatingTaskDispatchesByKind() {
        bc2 source = new bc2() { };
        tg2 value = new tg2() { };
        cc2 target = (s, v) -> calls.add(Arrays.asList(s, v));
        new DelegatingTask(source, 5, value).d(target);
        // Kind 0 records nothing for a cc2 target, yet it casts its argument, so the String below
        // fails.
        new DelegatingTask(source, 0, value).d(target);
        assertEquals(Arrays.asList(Arrays.asList(source, value)), calls);
        try {
            new DelegatingTask(source, 0, value).d("not a listener");
            fail();
        } catch (ClassCastException expected) {
        }

        sp handler = new sp() { };
        // The two-argument form registers its handler under its name through Q0.
        new DelegatingTask("name", handler).h((c60) new c60() {
            @Override public void Q0(String name, sp h) { calls.add(Arrays.asList(name, h)); }
            @Override public i60 R() { return null; }
        });
        assertEquals(Arrays.asList("name", handler), calls.get(1));

        fl1 registry = new fl1();
        TaskHandle handle = new TaskHandle() { }, other = new TaskHandle() { };
        registry.e.addAll(Arrays.asList(handle, other));
        // Kind 3 removes the given handle from the registry's list and leaves the other in place.
        new DelegatingTask(registry, 3, handle).unregister(null);
        assertEquals(Arrays.asList(other), registry.e);

        DelegatingTask splitter = new DelegatingTask((s, seq) -> Arrays.asList(s, seq).iterator());
        // The function-only form stores ll1.k as its payload, and iterator passes the task itself
        // and the text to that function.
        assertSame(ll1.k, splitter.payload);
        Iterator it = splitter.iterator("a,b");
        assertSame(splitter, it.next());
        assertEquals("a,b", it.next());
    }
}
