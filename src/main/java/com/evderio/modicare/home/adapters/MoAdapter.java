/*
 * Shows a list of scheme images loaded by URL with Glide into a shared description-image row
 * layout. A tap on an image reports that image's URL, not its position, to an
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
import com.evderio.modicare.home.beans.literature.MoPojo;

import java.util.List;

public class MoAdapter extends RecyclerView.Adapter<MoAdapter.MoViewHolder> {

    private final Context context;
    private final List<MoPojo> moPojoList;
    /**
     * Must be set before any image is tapped, since the click lambda calls it without a null
     * check.
     */
    private OnRecyclerItemClickListener itemClickListener;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        itemClickListener = onRecyclerItemClickListener;
    }

    public MoAdapter(Context context, List<MoPojo> moPojoList) {
        this.context = context;
        this.moPojoList = moPojoList;
    }

    @Override
    public MoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_desc_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MoViewHolder holder, int position) {
        holder.bindTo(moPojoList.get(position));
    }

    @Override
    public int getItemCount() {
        return moPojoList.size();
    }

    class MoViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivDescImg;

        public MoViewHolder(View itemView) {
            super(itemView);
            ivDescImg = itemView.findViewById(R.id.ivDescImg);
        }

        private void bindTo(final MoPojo moPojo) {
            Glide.with(context).load(moPojo.getSchemeImage()).into(ivDescImg);

            // The listener is replaced on each bind and captures this item's URL, so a recycled
            // view always reports the item it currently shows.
            ivDescImg.setOnClickListener(view -> itemClickListener.onItemClickListener(moPojo.getSchemeImage()));
        }
    }

    /**
     * Receives the same URL string that Glide loaded for the tapped image.
     */
    public interface OnRecyclerItemClickListener {
        void onItemClickListener(String imgUrl);
    }
}
