/*
 * Shows a vertical list of sections, each with a heading and a nested grid of items. Each bind
 * sets the heading from the section's label, then builds a new ItemsGridAdapt over that section's
 * ItemsRowModel with a four-column GridLayoutManager. A recycled holder therefore always gets a
 * fresh inner grid for its new position.
 */
package com.evderio.modicare.home;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;

import java.util.ArrayList;

public class ItemsListAdapt extends RecyclerView.Adapter<ItemsListAdapt.MyViewHolder> {

    Context mContext;
    ArrayList<ItemsListModel> itemsListModel;
    /**
     * Replaced on every bind, so it only refers to the grid adapter of the most recently bound
     * row.
     */
    private ItemsGridAdapt itemsGridAdapt;

    public ItemsListAdapt(Context mContext, ArrayList<ItemsListModel> itemsListModel) {
        this.mContext = mContext;
        this.itemsListModel = itemsListModel;
    }

    @Override
    public ItemsListAdapt.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_cell_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemsListAdapt.MyViewHolder holder, final int i) {

        // Heading first, then the nested grid for the same position.
        holder.setTexts(i);

        itemsGridAdapt = new ItemsGridAdapt(mContext, itemsListModel.get(i).getItemsRowModel());
        // Four spans per row: a section with 10 labels lays out as rows of 4, 4 and 2 cells.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 4);
        holder.itemsRowRecyclerView.setLayoutManager(mLayoutManager);
        holder.itemsRowRecyclerView.setAdapter(itemsGridAdapt);


    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {

        // One outer row per section model; a null list throws here.
        return itemsListModel.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView lHeadTxt;
        private RecyclerView itemsRowRecyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);

            lHeadTxt = itemView.findViewById(R.id.lHeadTxt);
            itemsRowRecyclerView = itemView.findViewById(R.id.itemsRowRecyclerView);
        }

        /**
         * Reads the adapter's list through the enclosing instance, so it must only be called with
         * a valid position.
         */
        public void setTexts(int i) {
            Log.i("DEMO", "itemsListModel.get(i).getLabelStr()" + itemsListModel.get(i).getLabelStr());
            lHeadTxt.setText(itemsListModel.get(i).getLabelStr());
        }
    }

}
