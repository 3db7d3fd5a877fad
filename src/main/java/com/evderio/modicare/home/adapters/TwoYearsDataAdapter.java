/*
 * Shows a list of strings, one per row of profile_item_view. A tap on a row sends the string shown
 * in that row, not its position, to the registered listener. The list is stored as passed, so
 * later changes to it need the caller to notify the adapter.
 */
package com.evderio.modicare.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;

import java.util.ArrayList;

public class TwoYearsDataAdapter extends RecyclerView.Adapter<TwoYearsDataAdapter.TwoYearsDataViewHolder> {

    private final Context context;
    private final ArrayList<String> twoYearDataList;

    public interface OnRecyclerItemClickListener {

        /**
         * Receives the tapped row's own string from twoYearDataList.
         */
        void onItemClickListener(String year);
    }

    private OnRecyclerItemClickListener itemClickListener;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public TwoYearsDataAdapter(Context context, ArrayList<String> twoYearDataList) {
        this.context = context;
        this.twoYearDataList = twoYearDataList;
    }

    @Override
    public TwoYearsDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TwoYearsDataViewHolder(LayoutInflater.from(context).inflate(R.layout.profile_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(TwoYearsDataViewHolder holder, int position) {
        holder.bindTo(twoYearDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return twoYearDataList.size();
    }

    class TwoYearsDataViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView txt;

        public TwoYearsDataViewHolder(View itemView) {
            super(itemView);

            txt = itemView.findViewById(R.id.txt);

            // The whole row is the click target.
            itemView.setOnClickListener(this);
        }

        void bindTo(String data){
            txt.setText(data);
        }

        @Override
        public void onClick(View view) {
            // The string is looked up by binding position when tapped. For a list ["A", "B"],
            // tapping the second row passes "B". itemClickListener must be set before any tap.
            itemClickListener.onItemClickListener(twoYearDataList.get(getBindingAdapterPosition()));
        }
    }
}
