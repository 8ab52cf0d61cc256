// Stand-in for the Google Cast framework (play-services-cast-framework, needs Google Play services):
// the app's class named in the manifest that gives the framework its options.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
