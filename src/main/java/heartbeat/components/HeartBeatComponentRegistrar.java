/*
 * createComponent returns a HeartBeatInfoCombiner over all LibraryVersion entries in the container
 * and one process-wide HeartBeatStore. fromBundle rebuilds a MediaItem.LiveConfiguration from five
 * bundle values. invoke leaves the listener untouched, and the two-argument constructor discards
 * its arguments.
 */
package heartbeat.components;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;

import components.ComponentContainer;
import components.ComponentCreator;
import playeranalytics.PlayerAnalyticsListener;
import playerdecoder.DecoderCounters;
import playerutil.ListenerSet;

import java.util.Set;

// One class serving three unrelated callbacks: a component factory, a bundle creator and a listener event.
public final class HeartBeatComponentRegistrar implements ComponentCreator, Bundleable.Creator, ListenerSet.ContainerDecorator {

    public HeartBeatComponentRegistrar() {}

    public HeartBeatComponentRegistrar(PlayerAnalyticsListener.EventTime eventTime, DecoderCounters counters) {}

    @Override
    public Object createComponent(final ComponentContainer container) {
        Set versions = container.setOf(LibraryVersion.class);
        HeartBeatStore store = HeartBeatStore.instance;
        // The store is created lazily, with a second check inside the class lock, so two threads
        // racing here end up sharing one instance instead of each creating one.
        if (store == null) {
            synchronized (HeartBeatStore.class) {
                store = HeartBeatStore.instance;
                if (store == null) {
                    store = new HeartBeatStore();
                    HeartBeatStore.instance = store;
                }
            }
        }
        return new HeartBeatInfoCombiner(versions, store);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Each key absent from the bundle takes the default given beside it, so a partly filled
        // bundle still yields a configuration.
        return new MediaItem.LiveConfiguration(
                bundle.getLong(MediaItem.LiveConfiguration.z, -9223372036854775807L),
                bundle.getLong(MediaItem.LiveConfiguration.A, -9223372036854775807L),
                bundle.getLong(MediaItem.LiveConfiguration.B, -9223372036854775807L),
                bundle.getFloat(MediaItem.LiveConfiguration.C, -3.4028235E38f),
                bundle.getFloat(MediaItem.LiveConfiguration.D, -3.4028235E38f));
    }

    @Override
    public void invoke(final Object listener) {
        // Nothing is forwarded to the listener for this event.
    }

}
