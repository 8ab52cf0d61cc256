/*
 * Handles a tap on a device row and chooses the action from the label currently shown. On
 * "Connect" it selects the route when CastDialog.temp_router is set and switches the row to the
 * spinner at once, without waiting for the next bind. On any other label ("Connected" or
 * "Connecting...") it stops the current CastManager item, ends the cast session and resets the
 * row.
 */
package com.cyrara.audiovideoplayer.casting.adapter;

import android.view.View;


import com.cyrara.audiovideoplayer.casting.model.CastRouteHolder;
import com.cyrara.audiovideoplayer.casting.utils.CastDialog;
import com.cyrara.audiovideoplayer.casting.utils.CastManager;

import com.google.android.gms.cast.framework.CastContext;

public final class ConnectClickListener implements View.OnClickListener {
    final CastDeviceAdapter adapter;
    final CastDeviceAdapter.DeviceViewHolder holder;
    final CastRouteHolder chromecastListModel;

    public ConnectClickListener(final CastDeviceAdapter adapter, final CastDeviceAdapter.DeviceViewHolder holder, final CastRouteHolder chromecastListModel) {
        this.adapter = adapter;
        this.holder = holder;
        this.chromecastListModel = chromecastListModel;
    }

    @Override
    public final void onClick(View it) {
        // Compares the displayed text, so the labels in CastDeviceAdapter and here must stay
        // identical.
        if (holder.tv_device_brand.getText().equals("Connect")) {
            if (CastDialog.temp_router != null) {
                chromecastListModel.getRoute().select();
            }
            CastDeviceAdapter.DeviceViewHolder.getRingCircle(holder).setVisibility(View.VISIBLE);

            holder.iv_image.setVisibility(View.GONE);
            holder.tv_device_brand.setText("Connecting...");


        } else {
            CastManager.Companion.getClass();
            if (CastManager.getCurrent() != null) {
                // The current item is stopped before the session ends.
                CastManager.getCurrent().stop();
            }
            // End the current cast session and reset the row
            try {
                // Passing true also asks the receiver to stop casting, not just this sender. If
                // this throws, the exception is swallowed and the row keeps its old label.
                CastContext.getSharedInstance(adapter.context).getSessionManager().endCurrentSession(true);
                holder.tv_device_brand.setText("Connect");
                CastDeviceAdapter.DeviceViewHolder.getRingCircle(holder).setVisibility(View.GONE);
                holder.iv_image.setVisibility(View.GONE);
            } catch (Exception unused) {

            }
        }
    }
}
