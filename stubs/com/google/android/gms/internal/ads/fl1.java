// Stand-in for a Mobile Ads task registry: e holds the handles, f guards e.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

import tasks.TaskHandle;

public final class fl1 {
    public final Object f = new Object();
    public final List<TaskHandle> e = new ArrayList<>();
}
