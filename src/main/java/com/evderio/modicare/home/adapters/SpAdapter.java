/*
 * Shows a list of images as rows of rv_desc_image_item, each loaded with Glide from its SpPojo's
 * image reference. A tap on an image sends that same reference string to the registered listener.
 * The item is captured at bind time rather than looked up by position.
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
import com.evderio.modicare.home.beans.literature.SpPojo;

import java.util.List;

public class SpAdapter extends RecyclerView.Adapter<SpAdapter.SpViewHolder> {

    private final Context context;
    private final List<SpPojo> spPojoList;


    public interface OnRecyclerItemClickListener {
        void onItemClickListener(String spImg);
    }

    private OnRecyclerItemClickListener itemClickListener;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SpAdapter(Context context, List<SpPojo> spPojoList) {
        this.context = context;
        this.spPojoList = spPojoList;
    }

    @Override
    public SpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.rv_desc_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SpViewHolder holder, int position) {
        holder.bindTo(spPojoList.get(position));
    }

    @Override
    public int getItemCount() {
        return spPojoList.size();
    }

    class SpViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ivDescImg;

        public SpViewHolder(View itemView) {
            super(itemView);

            ivDescImg = itemView.findViewById(R.id.ivDescImg);
        }

        private void bindTo(SpPojo spPojo) {
            // Glide ties the load to the context's lifecycle. Loading into the same ImageView
            // replaces any earlier request for it, so a recycled row does not end up showing the
            // previous item's image.
            Glide.with(context).load(spPojo.getSpecialProgramsimg())
                    .into(ivDescImg);

            // A new listener is set on every bind and captures this item, so a tap reports the
            // image now shown, whatever the row's position. itemClickListener must be set before
            // any tap.
            ivDescImg.setOnClickListener(view -> {
                itemClickListener.onItemClickListener(spPojo.getSpecialProgramsimg());
            });

        }
    }
}
