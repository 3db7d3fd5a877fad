/*
 * Shows a list of news images loaded by URL with Glide, reusing the same row layout as the
 * scheme-image list. A tap on an image reports that image's URL, not its position, to an
 * OnRecyclerItemClickListener set by the caller.
 */
package com.evderio.modicare.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evderio.modicare.R;
import com.evderio.modicare.home.beans.literature.NpnPojo;

import java.util.List;

public class NpnAdapter extends RecyclerView.Adapter<NpnAdapter.NpnViewHolder> {

    private final Context context;
    private final List<NpnPojo> npnPojoList;
    /**
     * Must be set before any image is tapped, since the click lambda calls it without a null
     * check.
     */
    private OnRecyclerItemClickListener itemClickListener;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        itemClickListener = onRecyclerItemClickListener;
    }

    public NpnAdapter(Context context, List<NpnPojo> npnPojoList) {
        this.context = context;
        this.npnPojoList = npnPojoList;
    }

    @Override
    public NpnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NpnViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_desc_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NpnViewHolder holder, int position) {
        holder.bindTo(npnPojoList.get(position));
    }

    @Override
    public int getItemCount() {
        return npnPojoList.size();
    }

    class NpnViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivDescImg;

        public NpnViewHolder(View itemView) {
            super(itemView);
            ivDescImg = itemView.findViewById(R.id.ivDescImg);
        }

        private void bindTo(final NpnPojo npnPojo) {
            Glide.with(context).load(npnPojo.getNewsimg()).into(ivDescImg);

            // The listener is replaced on each bind and captures this item's URL, so a recycled
            // view never reports a previous item's image.
            ivDescImg.setOnClickListener(view -> itemClickListener.onItemClickListener(npnPojo.getNewsimg()));
        }
    }

    /**
     * Receives the same URL string that Glide loaded for the tapped image.
     */
    public interface OnRecyclerItemClickListener {
        void onItemClickListener(String imgUrl);
    }
}
