/*
 * Pairs a MediaRouter with one of its routes so that a discovered cast device can sit in a list.
 * The router can be set but is never read back here; only the route is.
 */
package com.cyrara.audiovideoplayer.casting.model;

import androidx.mediarouter.media.MediaRouter;

public final class CastRouteHolder {

    MediaRouter router;
    MediaRouter.RouteInfo route;

    public CastRouteHolder() {}

    public CastRouteHolder(MediaRouter mediaRouter, MediaRouter.RouteInfo routeInfo) {
        this.router = mediaRouter;
        this.route = routeInfo;
    }

    public final MediaRouter.RouteInfo getRoute() {
        return route;
    }

    public final void setRoute(MediaRouter.RouteInfo routeInfo) {
        this.route = routeInfo;
    }

    public final void setRouter(MediaRouter mediaRouter) {
        this.router = mediaRouter;
    }

}
