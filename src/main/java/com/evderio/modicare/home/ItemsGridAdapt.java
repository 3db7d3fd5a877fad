/*
 * Shows one ItemsRowModel as a grid of cells, each pairing a label from the model's string array
 * with an image from its typed array at the same index. The cell count comes from the label array
 * alone, so the image array must hold at least as many entries. ItemsListAdapt builds a new
 * instance of this adapter for each outer row it binds and lays it out in four columns.
 */
package com.evderio.modicare.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;

public class ItemsGridAdapt extends RecyclerView.Adapter<ItemsGridAdapt.MyViewHolder> {

    Context mContext;
    ItemsRowModel itemsListModel;

    public ItemsGridAdapt(Context mContext, ItemsRowModel itemsListModel) {
        this.mContext = mContext;
        this.itemsListModel = itemsListModel;
    }

    @Override
    public ItemsGridAdapt.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the cell view to the parent itself,
        // while the parent still supplies the layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_row_items, viewGroup, false);
        return new ItemsGridAdapt.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemsGridAdapt.MyViewHolder holder, final int i) {

        // Fills the holder from the shared model at position i before the click listener is set.
        holder.setTexts(i);

        holder.gridConstLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every cell uses the same custom_row_items layout.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {

        // Only the label array sets the count: with 6 labels, positions 0 to 5 are bound, and each
        // reads image index i too. A null label array throws here.
        return itemsListModel.getRowLabelStr().length;
    }

    /**
     * Inner (non-static) so setTexts can read the adapter's itemsListModel directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView itemTxt;
        private ImageView logoImg;
        private ConstraintLayout gridConstLay;

        public MyViewHolder(View itemView) {
            super(itemView);

            itemTxt = itemView.findViewById(R.id.itemTxt);
            logoImg = itemView.findViewById(R.id.logoImg);
            gridConstLay = itemView.findViewById(R.id.gridConstLay);
        }

        public void setTexts(int i) {
            itemTxt.setText(itemsListModel.getRowLabelStr()[i]);
            // getResourceId(i, 0) returns 0 when entry i holds no resource, and
            // setBackgroundResource(0) then clears the background.
            logoImg.setBackgroundResource(itemsListModel.getRowImg().getResourceId(i, 0));
        }
    }

}
