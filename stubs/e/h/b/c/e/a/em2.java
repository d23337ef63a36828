/* Stand-in for the Google Mobile Ads SDK (its obfuscated internals, as the app calls them): no ad is loaded or shown. */
package e.h.b.c.e.a;

import android.os.RemoteException;

/** A native ad loader being built; the stand-in keeps only the listener told of failures. */
public class em2 {
    public ok2 adListener;

    public void n6(s5 listener) throws RemoteException {
    }

    public void T5(ok2 listener) throws RemoteException {
        adListener = listener;
    }

    public void Q1(y2 nativeOptions) throws RemoteException {
    }

    public em2 D1() throws RemoteException {
        return this;
    }
}
