/* Stand-in for the Google Mobile Ads SDK (its obfuscated internals, as the app calls them): no ad is loaded or shown. */
package e.h.b.c.e.a;

import android.os.RemoteException;

import e.h.b.c.c.b_2;

/** The SDK's settings manager; the stand-in does nothing. */
public class bn2 {
    public void B2(cb adapterCreator) throws RemoteException {
    }

    public void initialize() throws RemoteException {
    }

    public void v6(String appId, b_2<?> listener) throws RemoteException {
    }
}
