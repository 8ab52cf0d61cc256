package com.cyrara.audiovideoplayer.casting.utils;

import com.cyrara.audiovideoplayer.casting.adapter.CastDeviceAdapter;

// Empty listener for the device list adapter
public final class NoOpDeviceListener implements CastDeviceAdapter.DeviceListener {
}
