/*
 * Shows a list of PNCDetailsPojo items as rows of the profile_item_view layout, with each row
 * showing its item's title. A tap on a row sends that row's adapter position to the listener
 * registered through setOnRecyclerItemClickListener. The list is stored as passed, so changes to
 * it appear only after the caller notifies the adapter.
 */
package com.evderio.modicare.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.home.beans.pnc.PNCDetailsPojo;

import java.util.List;

public class PNCAdapter extends RecyclerView.Adapter<PNCAdapter.PNCViewHolder> {

    private final Context context;
    private final List<PNCDetailsPojo> detailsPojoList;

    public interface OnRecyclerItemClickListener {
        void onItemClickListener(int position);
    }

    /**
     * Must be set before the first tap, because onClick calls it with no null check.
     */
    private OnRecyclerItemClickListener itemClickListener;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public PNCAdapter(Context context, List<PNCDetailsPojo> detailsPojoList) {
        this.context = context;
        this.detailsPojoList = detailsPojoList;
    }

    @Override
    public PNCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching to the RecyclerView.
        return new PNCViewHolder(LayoutInflater.from(context).inflate(R.layout.profile_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(PNCViewHolder holder, int position) {
        holder.bindTo(detailsPojoList.get(position));
    }

    @Override
    public int getItemCount() {
        return detailsPojoList.size();
    }

    class PNCViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView txt;
        private final ImageView select;

        public PNCViewHolder(View itemView) {
            super(itemView);

            txt = itemView.findViewById(R.id.txt);
            select = itemView.findViewById(R.id.select);

            // The whole row is the click target, so a tap anywhere on it reports the row.
            itemView.setOnClickListener(this);
        }

        void bindTo(PNCDetailsPojo detailsPojo){
            txt.setText(detailsPojo.getTitle());
        }

        @Override
        public void onClick(View view) {
            // getBindingAdapterPosition is read at tap time, so the position matches the current
            // list even after items shift. If the holder is no longer bound, it is
            // RecyclerView.NO_POSITION (-1), which is passed on as is.
            itemClickListener.onItemClickListener(getBindingAdapterPosition());
        }
    }
}
