/*
 * Lists the cast routes in the device picker and shows each route's connection state on its row.
 * onBindViewHolder combines the route's own connection state with the shared
 * CastManager.mCastSession to choose the "Connect", "Connecting..." or "Connected" label, the
 * spinner and the check image. It also updates the picker's static count and empty-state views
 * owned by CastDialog. Taps on a row go to ConnectClickListener, which acts on the label shown;
 * taps on the check image are forwarded to the row by SelectDeviceClickListener. Binding casts the
 * listener field to NoOpDeviceListener and calls getClass() on it, so setOnItemClickListener must
 * be called before the first bind.
 */
package com.cyrara.audiovideoplayer.casting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoPlayerActivity;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.casting.model.CastRouteHolder;
import com.cyrara.audiovideoplayer.casting.utils.CastDialog;
import com.cyrara.audiovideoplayer.casting.utils.CastManager;
import com.cyrara.audiovideoplayer.casting.utils.NoOpDeviceListener;

import java.util.ArrayList;

public final class CastDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface DeviceListener {
    }

    /**
     * Fields are package-private so the click listeners in this package can read and change the
     * row's label and image directly.
     */
    public final class DeviceViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_image;
        ImageView iv_preview;


        TextView tv_device_name;
        TextView tv_device_brand;

        LinearLayout ll_select_device;

        private final SpinKitView ringCirlce;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            iv_preview = (ImageView) itemView.findViewById(R.id.iv_preview);

            tv_device_name = (TextView) itemView.findViewById(R.id.tv_device_name);

            tv_device_brand = (TextView) itemView.findViewById(R.id.tv_device_brand);
            ll_select_device = (LinearLayout) itemView.findViewById(R.id.ll_select_device);
            ringCirlce = (SpinKitView) itemView.findViewById(R.id.spin_kit);
        }

        /**
         * Static accessor for the private spinner, used here and by ConnectClickListener to show
         * or hide it.
         */
        public static SpinKitView getRingCircle(DeviceViewHolder holder) {
            return holder.ringCirlce;
        }


    }

    Context context;


    DeviceListener onItemClickListenerS;


    boolean connecting;

    /**
     * Replaced by the constructor; the adapter keeps the caller's list by reference, so changes
     * made to that list elsewhere show up on the next bind.
     */
    ArrayList<CastRouteHolder> chromecastListModels = new ArrayList<>();

    public CastDeviceAdapter(VideoPlayerActivity context, ArrayList<CastRouteHolder> arrayList) {

        this.context = context;
        this.chromecastListModels = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DeviceViewHolder(LayoutInflater.from(this.context).inflate(R.layout.cromecast_device_list, null));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DeviceViewHolder holder = (DeviceViewHolder) viewHolder;
        CastRouteHolder chromecastListModel = chromecastListModels.get(i);
        // The header is rewritten on every bind, so it follows the list size; with three routes it
        // reads "Available Device(3)".
        TextView availableDeviceSize = CastDialog.tv_available_device_size;

        if (availableDeviceSize != null) {
            availableDeviceSize.setText("Available Device(" + chromecastListModels.size() + ")");
        }

        if (CastDialog.tv_nothing_to_display != null) {
            if (chromecastListModels.size() == 0) {
                CastDialog.tv_nothing_to_display.setVisibility(View.VISIBLE);
            } else {
                CastDialog.tv_nothing_to_display.setVisibility(View.GONE);
            }
        }
        if (chromecastListModel != null) {
            holder.tv_device_name.setText(chromecastListModel.getRoute().getName());
        }

        // Show the route's connection state (2 = connected, 1 = connecting)
        if (chromecastListModel != null) {
            // Any route state other than 2 resets the row to "Connect". The dialog's cast icon is
            // hidden only while no session is connected, as another row may be the connected one.
            if (chromecastListModel.getRoute().getConnectionState() != 2) {
                // Route state 1 also passes through here first and is then relabelled by the check
                // below.
                holder.tv_device_brand.setText("Connect");
                ((NoOpDeviceListener) this.onItemClickListenerS).getClass();
                if (CastManager.mCastSession == null || !CastManager.mCastSession.isConnected()) {
                    // The cast icon is shown again by the connected branch when another row binds
                    // with a live session.
                    CastDialog.getIvCast().setVisibility(View.GONE);
                }
                DeviceViewHolder.getRingCircle(holder).setVisibility(View.GONE);
                holder.iv_image.setVisibility(View.GONE);
            } else if (CastManager.mCastSession != null) {
                if (CastManager.mCastSession.isConnected()) {
                    ((NoOpDeviceListener) this.onItemClickListenerS).getClass();
                    CastDialog.getIvCast().setVisibility(View.VISIBLE);

                    holder.tv_device_brand.setText("Connected");
                    DeviceViewHolder.getRingCircle(holder).setVisibility(View.GONE);
                    holder.iv_image.setVisibility(View.VISIBLE);
                } else if (CastManager.mCastSession.isConnecting()) {
                    holder.tv_device_brand.setText("Connecting...");
                    DeviceViewHolder.getRingCircle(holder).setVisibility(View.VISIBLE);
                    holder.iv_image.setVisibility(View.GONE);
                }
            }
        }
        // Runs after the branches above and overrides them; a route in state 1 was first labelled
        // "Connect", and this turns it into "Connecting..." with the spinner.
        if (chromecastListModel.getRoute().getConnectionState() == 1) {
            DeviceViewHolder.getRingCircle(holder).setVisibility(View.VISIBLE);
            holder.iv_image.setVisibility(View.GONE);
            holder.tv_device_brand.setText("Connecting...");
        }
        // A tap on the check image is forwarded to the row, so it follows the same connect or
        // disconnect path.
        holder.iv_image.setOnClickListener(new SelectDeviceClickListener(this, holder));

        // ConnectClickListener decides what to do from the label text set above, so these label
        // strings must match the ones it compares against.
        holder.ll_select_device.setOnClickListener(new ConnectClickListener(this, holder, chromecastListModel));
    }

    /**
     * Must be called before any bind, with a NoOpDeviceListener.
     */
    public final void setOnItemClickListener(NoOpDeviceListener mListener) {
        this.onItemClickListenerS = mListener;
    }

    /**
     * Only the list reference is replaced; no change notification is sent here, so the caller must
     * trigger the refresh.
     */
    public final void setModels(ArrayList<CastRouteHolder> chromecastListModels) {
        this.chromecastListModels = chromecastListModels;
    }

    @Override
    public int getItemCount() {
        return this.chromecastListModels.size();
    }
}
