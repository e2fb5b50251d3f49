// Stand-in for the Mobile Ads client's IAppEventListener; the files call only asBinder.
package app.adsclient;

import android.os.IInterface;

public interface AppEventListener extends IInterface {
}
