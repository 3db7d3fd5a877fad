/*
 * Feeds a RecyclerView with EnrollmentDetails entries, inflating documents_item_view for each row
 * and showing the entry's name and id. The adapter keeps a reference to the list it is given
 * rather than a copy. Changes the owner makes to that same list object appear after a notify call,
 * and filterList swaps the reference and redraws all rows.
 */
package com.evderio.modicare.downlinebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.enrollmentnetwork.bean.EnrollmentDetails;

import java.util.ArrayList;
import java.util.List;

public class DownlineMcaAdapter extends RecyclerView.Adapter<DownlineMcaAdapter.ViewHolder>  {

    /**
     * The backing list, which getItemCount and onBindViewHolder index directly, so it must not be
     * null.
     */
    private List<EnrollmentDetails> shopCategoryDetailsList;
    private Context _ctx;

    public DownlineMcaAdapter(Context ctx, List<EnrollmentDetails> shopCategoryDetailsList)
    {
        this._ctx = ctx;
        this.shopCategoryDetailsList = shopCategoryDetailsList;
    }


    @Override
    public DownlineMcaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.documents_item_view, parent, false);
        DownlineMcaAdapter.ViewHolder holder = new DownlineMcaAdapter.ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(DownlineMcaAdapter.ViewHolder holder, int position) {
        // Each position is read from whichever list was set last, so positions match the rows
        // currently shown.
        final EnrollmentDetails shopCategory = shopCategoryDetailsList.get(position);

        holder.textMca.setText(shopCategory.getName());
        holder.tv_status.setText(shopCategory.getId());

        holder.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Looks up the three views once per inflated row, so binding only sets text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textMca,tv_status;
        private ImageView select;
        public ViewHolder(View itemView) {

            super(itemView);

            textMca = itemView.findViewById(R.id.tv_doc_name);
            tv_status = itemView.findViewById(R.id.tv_status);
            select = itemView.findViewById(R.id.imageView3);
        }
    }

    @Override
    public int getItemCount() {
        return shopCategoryDetailsList.size();
    }

    /**
     * The activity passes the same list object it gave the constructor, after refilling it in
     * place. The assignment then keeps the same reference, and notifyDataSetChanged is what
     * redraws the rows.
     */
    public void filterList(ArrayList<EnrollmentDetails> filterdNames) {
        this.shopCategoryDetailsList = filterdNames;
        notifyDataSetChanged();
    }
}
