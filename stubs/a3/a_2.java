// Stand-in for the Mobile Ads InterstitialAd: no ad is ever available, so a load reports a no-fill
// error on the main looper and no instance is ever made.
package a3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.c_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class a_2 {
    public static void b(Context context, String adUnitId, AdRequest request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.m(new LoadAdError(3, "No ad available")));
    }

    /** Sets the full screen content callback. */
    public abstract void c(c_2 callback);

    /** Shows the ad over the activity. */
    public abstract void e(Activity activity);
}
