/*
 * A RecyclerView adapter for the report menu that binds each ReportMenuPojo name into an
 * rv_web_report_menu_item row. Entries whose isDisplay() is false still take up a row, but that
 * row has blank text and is disabled. A tap on an enabled row passes its adapter position to the
 * listener set through setOnRecyclerItemClickListener.
 */
package com.evderio.modicare.newreports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.newreports.bean.reportmenu.ReportMenuPojo;

import java.util.List;

public class ReportMenuAdapter extends RecyclerView.Adapter<ReportMenuAdapter.ReportMenuViewHolder> {
    private final Context context;
    private final String tag;
    private final List<ReportMenuPojo> webPojoList;
    /**
     * This stays null until setOnRecyclerItemClickListener is called, and onClick calls it without
     * a check, so it must be set before any row can be tapped.
     */
    private OnRecyclerItemClickListener itemClickListener;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener clickListener){
        itemClickListener = clickListener;
    }

    public ReportMenuAdapter(Context context, String tag, List<ReportMenuPojo> webPojoList) {
        this.context = context;
        this.tag = tag;
        this.webPojoList = webPojoList;
    }

    @NonNull
    @Override
    public ReportMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReportMenuViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.rv_web_report_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReportMenuViewHolder holder, int position) {
        // Holders are recycled, so a hidden row must have its text cleared here. Otherwise it
        // would keep the name of the item it showed before.
        boolean display = webPojoList.get(position).isDisplay();
        if (display)
            holder.bindTo(webPojoList.get(position));
        else
            holder.tvReportMenu.setText("");
        // Enabled state is set on every bind, so a recycled holder cannot stay disabled or enabled
        // from an earlier item. A disabled view does not deliver taps to its click listener.
        holder.itemView.setEnabled(display);
    }

    @Override
    public int getItemCount() {
        return webPojoList.size();
    }

    /**
     * This is an inner class rather than a static one so that onClick can reach the adapter's
     * itemClickListener.
     */
    class ReportMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ConstraintLayout clReportMenu;
        private final TextView tvReportMenu;

        public ReportMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            clReportMenu = itemView.findViewById(R.id.clReportMenu);
            tvReportMenu = itemView.findViewById(R.id.tvReportMenu);

            itemView.setOnClickListener(this);
        }

        private void bindTo(ReportMenuPojo pojo) {
            tvReportMenu.setText(pojo.getName());
        }

        @Override
        public void onClick(View view) {
            // getBindingAdapterPosition can return RecyclerView.NO_POSITION (-1) while an update
            // is pending, and the listener receives that value unchanged.
            itemClickListener.onItemClickListener(getBindingAdapterPosition());
        }
    }

    public interface OnRecyclerItemClickListener{
        void onItemClickListener(int position);
    }
}
