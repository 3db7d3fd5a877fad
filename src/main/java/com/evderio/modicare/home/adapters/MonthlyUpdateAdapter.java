/*
 * Shows a list of month strings, one per row, and reports the tapped string to an
 * OnRecyclerItemClickListener set by the caller. The holder serves as its own click listener,
 * registered once when it is created. The tapped value is looked up at click time from the
 * adapter's list by the holder's current position.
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

public class MonthlyUpdateAdapter extends RecyclerView.Adapter<MonthlyUpdateAdapter.MonthlyUpdateViewHolder>{

    private final Context context;
    private final ArrayList<String> monthlyUpdateList;
    /**
     * Must be set before any row is tapped, since onClick calls it without a null check.
     */
    private OnRecyclerItemClickListener itemClickListener;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        itemClickListener = onRecyclerItemClickListener;
    }

    public MonthlyUpdateAdapter(Context context, ArrayList<String> monthlyUpdateList) {
        this.context = context;
        this.monthlyUpdateList = monthlyUpdateList;
    }

    @Override
    public MonthlyUpdateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MonthlyUpdateViewHolder(LayoutInflater.from(context).inflate(R.layout.profile_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(MonthlyUpdateViewHolder holder, int position) {
        holder.bindTo(monthlyUpdateList.get(position));
    }

    @Override
    public int getItemCount() {
        return monthlyUpdateList.size();
    }

    class MonthlyUpdateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private final TextView txt;

        public MonthlyUpdateViewHolder(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt);
            // The whole row is clickable, not just the text, and the listener is attached once
            // rather than on every bind.
            itemView.setOnClickListener(this);
        }

        void bindTo(String monthlyUpdate) {
            txt.setText(monthlyUpdate);
        }

        @Override
        public void onClick(View v) {
            // Reading the list by current position, rather than storing the bound string, keeps
            // the reported month in step with the row's current position after the list shifts.
            itemClickListener.onItemClickListener(monthlyUpdateList.get(getBindingAdapterPosition()));
        }
    }

    /**
     * The callback gets the month string itself, so callers do not need the list or a position.
     */
    public interface OnRecyclerItemClickListener {
        void onItemClickListener(String month);
    }
}
