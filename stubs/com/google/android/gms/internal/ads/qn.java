// Stand-in for a native ad's media content binder: no media (no ad ever loads).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public final class qn {
    /** The video controller binder, if any. */
    public Object f() throws RemoteException {
        return null;
    }

    /** Whether the media holds video. */
    public boolean m() throws RemoteException {
        return false;
    }
}
