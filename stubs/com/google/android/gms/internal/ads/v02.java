// Stand-in for the ad SDK's transport factory, handed to the event scheduling task.
package com.google.android.gms.internal.ads;

public class v02 {
}
