// Stand-in for the Mobile Ads SDK's AdLoader builder binder: collects the listeners.
package v6;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.sx;

public final class g0_2 {
    public final String adUnitId;
    public sx loadedListener;
    public m3_2 adListener;

    public g0_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void U5(sx listener) throws RemoteException {
        this.loadedListener = listener;
    }

    public void s5(m3_2 listener) throws RemoteException {
        this.adListener = listener;
    }

    /** build */
    public x2_2 d() throws RemoteException {
        return new x2_2(this);
    }
}
