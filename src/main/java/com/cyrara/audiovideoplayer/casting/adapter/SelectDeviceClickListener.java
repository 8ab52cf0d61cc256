/*
 * Forwards a tap on a row's check image to performClick on the row, so it goes through
 * ConnectClickListener.
 */
package com.cyrara.audiovideoplayer.casting.adapter;

import android.view.View;

public final class SelectDeviceClickListener implements View.OnClickListener {
    final CastDeviceAdapter adapter;
    final CastDeviceAdapter.DeviceViewHolder holder;

    public SelectDeviceClickListener(final CastDeviceAdapter adapter, final CastDeviceAdapter.DeviceViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        holder.ll_select_device.performClick();
    }
}
