/*
 * Robolectric tests for four separate pieces. The first covers a floating action button
 * implementation's state animator, padding and rotation listener. The second covers a radio button
 * whose tint comes from an attribute or the theme. The third checks an analytics sender against a
 * one-shot loopback HTTP server, and the fourth a dispatcher that passes events to a named
 * transport backend or logs and drops them. Each subject is built directly from hand-made
 * collaborators; only the radio test needs an activity, to attach its buttons to a window.
 */
package fabanimation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.StateListAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;

import androidx.core.widget.CompoundButtonCompat;

import app.tasks.Dispatcher;
import app.tasks.TaskRunnable;
import backends.TransportBackend;
import com.google.android.gms.internal.ads.v02;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;
import com.obbelix.app.spidermate.R;
import io.realm.analytics.UrlEncodedAnalytics;
import transport.DecoratedEvent;
import transport.EventInternal;
import transport.TransportContext;
import ui.radio.TintedRadioButton;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FabRadioAnalyticsTransportTest {

    @Test
    public void fabElevationStatesPaddingAndRotation() {
        // Kept in a one-element array so the test can change the size the anonymous subclass
        // reports after the button is built.
        int[] size = {-41};
        FloatingActionButton fab = new FloatingActionButton(RuntimeEnvironment.getApplication()) {
            @Override public int getSizeDimension() { return size[0]; }
        };
        ElevationFabImpl impl = new ElevationFabImpl(fab, new FloatingActionButton.ShadowDelegateImpl(fab));
        impl.j(2, 4, 8);
        StateListAnimator installed = fab.getStateListAnimator();
        assertSame(impl.stateAnimator, installed);
        fab.setPressed(true); // pressed comes before plain enabled
        // jumpDrawablesToCurrentState ends the state animator's transition at once, so
        // translationZ holds its target without the clock moving.
        fab.jumpDrawablesToCurrentState();
        assertEquals(8, fab.getTranslationZ(), 0);
        assertEquals(2, impl.e(), 0);
        fab.setPressed(false);
        fab.jumpDrawablesToCurrentState();
        assertEquals(0, fab.getTranslationZ(), 0);
        fab.setEnabled(false);
        fab.jumpDrawablesToCurrentState();
        assertEquals(0, impl.e(), 0);
        impl.j(3, 4, 8);
        assertNotSame(installed, fab.getStateListAnimator());
        StateListAnimator foreign = new StateListAnimator();
        fab.setStateListAnimator(foreign);
        impl.j(1, 1, 1);
        // Once an outside animator is set on the button, later calls leave it in place.
        assertSame(foreign, fab.getStateListAnimator());

        Rect padding = new Rect(1, 1, 1, 1);
        impl.f(padding);
        assertEquals(new Rect(), padding);
        impl.b = true;
        impl.f(padding);
        assertEquals(new Rect(20, 20, 20, 20), padding);
        impl.j(2, 4, 8);  // the elevation change updates the button's padding
        assertEquals(20, fab.getPaddingLeft());
        fab.setPadding(0, 0, 0, 0);
        impl.h();
        assertEquals(20, fab.getPaddingBottom());
        // Changing only the reported size turns the result back into an empty rect, so the padding
        // depends on getSizeDimension.
        size[0] = 8;
        impl.f(padding);
        assertEquals(new Rect(), padding);

        int[] updates = {0};
        // The anonymous impl counts calls to m, so the test can see how often the listener
        // triggered it.
        RotationSyncListener listener = new RotationSyncListener(new FloatingActionButtonImpl(fab, null) {
            @Override public void m() { updates[0]++; }
        });
        fab.setRotation(30);
        // Two pre-draw passes after one rotation change give a single m call, so the second pass
        // finds nothing new. Both passes return true, which lets drawing go ahead.
        assertTrue(listener.onPreDraw());
        assertTrue(listener.onPreDraw());
        assertEquals(30, listener.fab.j, 0);
        assertEquals(1, updates[0]);
    }

    @Test
    public void radioButtonTintFromAttributeOrTheme() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // An explicit buttonTint attribute applies at construction, while the theme tint does not,
        // so themed starts with no tint list.
        TintedRadioButton tinted = new TintedRadioButton(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.buttonTint, "#ff00ff00").addAttribute(R.attr.useMaterialThemeColors, "true").build());
        TintedRadioButton themed = new TintedRadioButton(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").build());
        assertEquals(0xff00ff00, CompoundButtonCompat.getButtonTintList(tinted).getDefaultColor());
        assertNull(CompoundButtonCompat.getButtonTintList(themed));
        LinearLayout root = new LinearLayout(context);
        root.addView(tinted);
        root.addView(themed);
        // Attaching both buttons to an activity window and idling is what gives themed its
        // theme-based tint.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xff00ff00, CompoundButtonCompat.getButtonTintList(tinted).getDefaultColor());
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(themed);
        int e = android.R.attr.state_enabled, c = android.R.attr.state_checked;
        android.util.TypedValue accent = new android.util.TypedValue();
        // With resolveRefs true, references are followed, so data holds the final activated
        // colour.
        context.getTheme().resolveAttribute(R.attr.colorControlActivated, accent, true);
        assertEquals(accent.data, tint.getColorForState(new int[]{e, c}, 0));
        // black on white at 0.54 and 0.38
        assertEquals(0xff757575, tint.getColorForState(new int[]{e}, 0));
        // Any state without enabled, checked or not, gets the disabled colour.
        assertEquals(0xff9e9e9e, tint.getColorForState(new int[]{c}, 0));
        assertEquals(0xff9e9e9e, tint.getColorForState(new int[0], 0));
        themed.setUseMaterialThemeColors(false);
        assertNull(CompoundButtonCompat.getButtonTintList(themed));
    }

    @Test
    public void analyticsSendsBase64JsonAndSwallowsFailures() throws Exception {
        // Obtained by reflection and made accessible, so the test does not depend on the
        // constructor's access level.
        Constructor<UrlEncodedAnalytics> make = UrlEncodedAnalytics.class.getDeclaredConstructor(String.class, String.class);
        make.setAccessible(true);
        String url;
        // Port 0 lets the system choose a free port, and binding to loopback keeps the server
        // local.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The timeout makes accept throw after 5 seconds instead of hanging the test when no
            // request arrives.
            server.setSoTimeout(5000);
            url = "http://127.0.0.1:" + server.getLocalPort() + "/m?data=";
            FutureTask<String> request = new FutureTask<>(() -> {
                try (Socket s = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    String first = in.readLine();
                    // Reads header lines up to the blank line that ends them, so the reply is sent
                    // only after the full request.
                    while (!in.readLine().isEmpty()) { }
                    s.getOutputStream().write("HTTP/1.1 204 No Content\r\n\r\n".getBytes());
                    return first;
                }
            });
            // accept runs on its own thread so this thread can send the request; request.get then
            // waits for the request line it read.
            new Thread(request).start();
            make.newInstance(url, "&v=1").execute(() -> "{\"a\":1}");
            // The expected request line is the URL prefix, the JSON's standard Base64 text, the
            // suffix, then the HTTP version.
            assertEquals("GET /m?data=" + Base64.getEncoder().encodeToString("{\"a\":1}".getBytes()) + "&v=1 HTTP/1.1",
                    request.get());
        }
        make.newInstance(url, "").execute(() -> "{}"); // port closed now: the failure stays inside
    }

    @Test
    public void scheduleDecoratesOnRegisteredBackendElseLogsAndDrops() {
        List<Runnable> queued = new ArrayList<>();
        List<EventInternal> decorated = new ArrayList<>();
        DecoratedEvent result = new DecoratedEvent();
        // The executor only queues runnables, so the test decides when the second stage runs. The
        // backend under cct records each event and returns one fixed result.
        Dispatcher dispatcher = new Dispatcher(queued::add, Map.of("cct", (TransportBackend) event -> {
            decorated.add(event);
            return result;
        }));
        List<String> logged = new ArrayList<>();
        Dispatcher.LOGGER.addHandler(new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        });
        EventInternal event = new EventInternal();
        // Running the task for cct decorates the event at once but only queues the step that
        // stores the result.
        new TaskRunnable(dispatcher, (TransportContext) () -> "cct", new v02(), event, 0).run();
        assertEquals(List.of(event), decorated);
        assertTrue(dispatcher.store.isEmpty());
        // Running the queued step is what puts the decorated result into store.
        queued.get(0).run();
        assertEquals(List.of(result), dispatcher.store);
        // An unregistered backend name queues nothing and logs one message instead.
        new TaskRunnable(dispatcher, (TransportContext) () -> "gone", new v02(), event, 0).run();
        assertEquals(1, queued.size());
        assertEquals(List.of("Transport backend 'gone' is not registered"), logged);
    }
}
