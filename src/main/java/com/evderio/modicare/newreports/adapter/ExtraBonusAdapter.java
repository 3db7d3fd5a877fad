/*
 * A RecyclerView adapter that shows one popup_extra_bonus_item row per ExtraBonusPojo, with its
 * amount and remarks. The item count and each bound row are read from the list passed to the
 * constructor, so any later change to that list is shown once the adapter is notified.
 */
package com.evderio.modicare.newreports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.newreports.bean.extrabonus.ExtraBonusPojo;

import java.util.List;

public class ExtraBonusAdapter extends RecyclerView.Adapter<ExtraBonusAdapter.ExtraBonusViewHolder> {

    private final Context context;
    private final String tag;
    private final List<ExtraBonusPojo> pojoList;

    /**
     * The caller's list is stored by reference.
     */
    public ExtraBonusAdapter(Context context, String tag, List<ExtraBonusPojo> pojoList) {
        this.context = context;
        this.tag = tag;
        this.pojoList = pojoList;
    }

    @NonNull
    @Override
    public ExtraBonusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        return new ExtraBonusViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.popup_extra_bonus_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ExtraBonusViewHolder holder, int position) {
        holder.bindTo(pojoList.get(position));
    }

    @Override
    public int getItemCount() {
        return pojoList.size();
    }

    /**
     * The holder looks up both text views once, and bindTo only sets their text each time the
     * holder is reused.
     */
    static class ExtraBonusViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvAmount, tvRemarks;

        public ExtraBonusViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvRemarks = itemView.findViewById(R.id.tvRemarks);
        }

        void bindTo(ExtraBonusPojo pojo) {
            tvAmount.setText(pojo.getAmount());
            tvRemarks.setText(pojo.getRemarks());
        }
    }
}
