/*
 * Empty AdCallback that AppOpenAdManager hands to each full-screen callback.
 */
package app.ui.handlers;

import callbacks.AdCallback;

public final class AdDismissCallback implements AdCallback {
}
