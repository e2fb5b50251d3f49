/*
 * Checks a mixed set of library helpers against Robolectric's shadowed Android system. Each test
 * builds real framework objects, runs one helper, and asserts on both its return value and the
 * side effects the shadows record, such as unbound connections, log lines or the current
 * foreground notification.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.os.*;

import androidx.activity.result.ActivityResult;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.*;
import androidx.work.impl.model.WorkSpec;

import com.google.android.gms.internal.ads_identifier.AdvertisingIdProxy;

import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.*;

import kotlinx.coroutines.*;

import org.bson.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import app.adsclient.*;
import app.common.UntrackedConnection;
import app.connection.ConnectionTracker;
import app.contracts.*;
import app.coroutines.ExceptionHandlerImpl;
import app.parcel.*;
import app.table.*;
import app.work.*;
import coroutine.context.CombinedContext;
import ipc.binder.*;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    // two of these are equal, so the tracker sees them as one connection
    static class Conn implements ServiceConnection {
        public void onServiceConnected(ComponentName n, IBinder b) {}
        public void onServiceDisconnected(ComponentName n) {}
        /**
         * Equality is by exact class and the hash is constant, so every Conn equals every other
         * Conn but not an Untracked.
         */
        @Override public boolean equals(Object o) { return o != null && o.getClass() == getClass(); }
        @Override public int hashCode() { return 1; }
    }

    /**
     * Marks a connection that the tracker binds without recording it in its map.
     */
    static class Untracked extends Conn implements UntrackedConnection {}

    @Test
    public void connectionTrackerBindsTracksAndUnbinds() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectionTracker tracker = ConnectionTracker.getInstance();
        // getInstance returns one shared tracker.
        assertSame(tracker, ConnectionTracker.getInstance());
        Intent intent = new Intent("bind").setComponent(new ComponentName("some.pkg", "some.pkg.Svc"));
        ServiceConnection first = new Conn(), second = new Conn(), untracked = new Untracked();
        assertTrue(tracker.bind(app, "t", intent, first, 1, null));
        // A tracked bind stores the connection as both key and value.
        assertSame(first, tracker.connections.get(first));
        assertTrue(tracker.bind(app, "t", intent, second, 1, null));
        // Binding a second, equal connection still succeeds but writes one log line under the
        // tracker's tag.
        assertEquals(1, ShadowLog.getLogsForTag("ConnectionTracker").size());
        // Unbinding now throws IllegalArgumentException inside the shadow; the tracker must
        // swallow it and still drop the entry, which second removes because it equals first.
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
        tracker.unbind(app, second);
        assertTrue(tracker.connections.isEmpty());
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(false);
        // An untracked connection binds and unbinds through the context while the map stays empty.
        assertTrue(tracker.bind(app, "t", intent, untracked, 1, null));
        assertTrue(tracker.connections.isEmpty());
        tracker.unbind(app, untracked);
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(untracked));
        // With the action made unbindable the bind call fails, so the tracker returns false and
        // records nothing.
        shadowOf(app).declareActionUnbindable("bind");
        assertFalse(tracker.bind(app, "t", intent, first, 1, null));
        assertTrue(tracker.connections.isEmpty());
        PackageInfo stopped = new PackageInfo();
        stopped.packageName = "stopped.pkg";
        stopped.applicationInfo = new ApplicationInfo();
        stopped.applicationInfo.packageName = "stopped.pkg";
        // A target package flagged as stopped makes bind return false.
        stopped.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        shadowOf(app.getPackageManager()).installPackage(stopped);
        assertFalse(tracker.bind(app, "t", new Intent().setClassName("stopped.pkg", "S"), first, 1, null));
    }

    @Test
    public void contractsParseResults() {
        Intent data = new Intent("x");
        // x pairs the result code with the intent into an ActivityResult.
        ActivityResult result = (ActivityResult) new ActivityResultIntentContract().x(data, 5);
        assertEquals(5, result.getResultCode());
        assertSame(data, result.getData());
        PermissionsResultContract contract = new PermissionsResultContract();
        String names = "androidx.activity.result.contract.extra.PERMISSIONS";
        // Names and grant codes are paired in order once the null name is skipped: a gets 0, b
        // gets -1, c gets 0, and only 0 counts as granted.
        Intent granted = new Intent().putExtra(names, new String[] {"a", null, "b", "c"})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[] {0, -1, 0});
        assertEquals(Map.of("a", true, "b", false, "c", true), contract.x(granted, -1));
        // Any result code other than -1 gives an empty map, as do a null intent and names without
        // grant codes.
        assertEquals(Map.of(), contract.x(granted, 0));
        assertEquals(Map.of(), contract.x(null, -1));
        assertEquals(Map.of(), contract.x(new Intent().putExtra(names, new String[] {"a"}), -1));
    }

    @Test
    public void combinedContextLooksUpFoldsAndRemoves() {
        CoroutineName name = new CoroutineName("n");
        ExceptionHandlerImpl handler = new ExceptionHandlerImpl();
        CoroutineDispatcher unconfined = Dispatchers.getUnconfined();
        CombinedContext abc = new CombinedContext(unconfined, new CombinedContext(handler, name));
        // The same three elements in the opposite nesting order.
        CombinedContext cba = new CombinedContext(name, new CombinedContext(handler, unconfined));
        assertSame(handler, abc.get(CoroutineExceptionHandler.Key));
        assertNull(abc.get(Job.Key));
        // Equality and hash ignore nesting order and compare the elements, while a context of only
        // two of them differs.
        assertEquals(abc, cba);
        assertEquals(abc.hashCode(), cba.hashCode());
        CombinedContext two = new CombinedContext(unconfined, name);
        assertNotEquals(abc, two);
        // The elements print in the reverse of the order given to the constructors: name, handler,
        // dispatcher.
        assertEquals("[CoroutineName(n), " + handler + ", Dispatchers.Unconfined]", abc.toString());
        // Removing the handler leaves a context equal to two; removing an absent key returns the
        // same instance.
        assertEquals(two, abc.minusKey(CoroutineExceptionHandler.Key));
        assertSame(abc, abc.minusKey(Job.Key));
        // Removing one of two elements returns the remaining element itself, not a wrapper.
        assertSame(name, two.minusKey(unconfined.getKey()));
        // abc carries a handler, so the exception goes to it and the call must return normally.
        CoroutineExceptionHandlerKt.handleCoroutineException(abc, new IllegalStateException("dropped"));
    }

    @Test
    public void parcelsRoundTrip() {
        Binder remote = new Binder();
        AppEventListenerStub local = new AppEventListenerStub() {};
        // A listener that is a local stub comes back as the same object.
        AppEventParcel event = roundTrip(new AppEventParcel(true, local, remote), AppEventParcel.CREATOR);
        assertTrue(event.enabled);
        assertSame(local, event.listener);
        assertSame(remote, event.binder);
        // A plain Binder as listener comes back wrapped in AppEventListenerProxy over that Binder,
        // and a null binder stays null.
        event = roundTrip(new AppEventParcel(false, remote, null), AppEventParcel.CREATOR);
        assertFalse(event.enabled);
        assertTrue(event.listener instanceof AppEventListenerProxy);
        assertSame(remote, event.listener.asBinder());
        assertNull(event.binder);
        ConnectionParcel connection = roundTrip(new ConnectionParcel(true, remote), ConnectionParcel.CREATOR);
        assertTrue(connection.enabled);
        assertSame(remote, connection.binder);
    }

    static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinding to the start is required before reading back what was just written.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void bufferTableAndScalarWriter() {
        ByteBuffer buffer = ByteBuffer.allocate(12);
        // Bytes 0 to 7 hold the shorts 6, 8, 4, 6 and bytes 8 to 11 the int 8; the table is placed
        // at position 8.
        buffer.putShort(0, (short) 6).putShort(2, (short) 8).putShort(4, (short) 4).putShort(6, (short) 6).putInt(8, 8);
        BufferTable table = new BufferTable();
        table.init(8, buffer);
        assertEquals(4, table.getSlot(4));
        assertEquals(0, table.getSlot(6));
        // With no buffer every slot reads 0.
        table.init(8, null);
        assertEquals(0, table.getSlot(4));
        StringWriter out = new StringWriter();
        StrictJsonWriter json = new StrictCharacterStreamJsonWriter(out, StrictCharacterStreamJsonWriterSettings.builder().build());
        json.writeStartArray();
        // A boolean is written as a bare JSON literal.
        new ScalarWriter(3).convert(false, json);
        // The first instant prints as ISODate; one millisecond later, and the negative value, fall
        // back to new Date with the raw milliseconds.
        for (long date : new long[] {253399536000000L, 253399536000001L, -59014396800001L}) {
            ScalarWriter.instance.convert(date, json);
        }
        json.writeEndArray();
        assertEquals("[false, ISODate(\"9999-11-30T00:00:00.000Z\"), new Date(253399536000001), new Date(-59014396800001)]",
                out.toString());
    }

    @Test
    public void workTasks() {
        SystemForegroundService service = Robolectric.setupService(SystemForegroundService.class);
        Notification notification = new Notification();
        // Running the task puts the service in the foreground with that id, notification and
        // service type.
        new StartForegroundTask(service, 7, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC).run();
        assertEquals(7, shadowOf(service).getLastForegroundNotificationId());
        assertSame(notification, shadowOf(service).getLastForegroundNotification());
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC, service.getForegroundServiceType());
        WorkDatabase database = new WorkDatabase();
        SystemForegroundDispatcher dispatcher = new SystemForegroundDispatcher();
        // Only w carries a constraint.
        WorkSpec constrained = new WorkSpec("w", "charging");
        database.workSpecs.records.put("w", constrained);
        database.workSpecs.records.put("free", new WorkSpec("free"));
        // The constrained spec is stored and tracked, the unconstrained one is not, and an id
        // missing from the database changes nothing and does not throw.
        for (String id : new String[] {"w", "free", "missing"}) {
            new WorkStateUpdater(dispatcher, database, id).run();
        }
        assertEquals(Map.of("w", constrained), dispatcher.workSpecById);
        assertEquals(Set.of(constrained), dispatcher.constraintsTracker.tracked);
    }

    @Test
    public void proxiesReachStubs() throws Exception {
        String descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
        // The stub writes an exception for code 9, a string for 1, 5 for code 2 only when the sent
        // int is 1, 0 for 6, and refuses any other code.
        RemoteStub stub = new RemoteStub(descriptor) {
            @Override
            public boolean onRequest(int code, Parcel data, Parcel reply) {
                if (code == 9) {
                    reply.writeException(new IllegalStateException("remote"));
                    return true;
                }
                reply.writeNoException();
                if (code == 1) reply.writeString("id-42");
                else if (code == 2) reply.writeInt(data.readInt() == 1 ? 5 : 0);
                else if (code == 6) reply.writeInt(0);
                else return false;
                return true;
            }
        };
        AdvertisingIdProxy proxy = new AdvertisingIdProxy(stub);
        assertEquals("id-42", proxy.getAdvertisingId());
        // True can only come from the 5 that code 2 returns when sent 1.
        assertTrue(proxy.isLimitAdTrackingEnabled());
        assertFalse(proxy.isOptOutEnabled());
        RemoteProxy remote = new RemoteProxy(stub, descriptor);
        assertEquals("id-42", remote.transact(remote.obtainRequest(), 1).readString());
        // An exception the stub writes into the reply is rethrown by transact in the caller.
        assertThrows(IllegalStateException.class, () -> remote.transact(remote.obtainRequest(), 9));
        RemoteProxy wrong = new RemoteProxy(stub, "other.Interface");
        // A proxy built with another interface name fails the stub's descriptor check with
        // SecurityException.
        assertThrows(SecurityException.class, () -> wrong.transact(wrong.obtainRequest(), 1));
    }
}
