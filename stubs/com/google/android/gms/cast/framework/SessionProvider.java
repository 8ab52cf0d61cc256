// Stand-in for the Google Cast framework (play-services-cast-framework, needs Google Play services):
// a provider of sessions of another kind than cast (the app adds none).
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
