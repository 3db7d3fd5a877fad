/*
 * RecyclerView adapter that makes one shopping_cart_summary_item_view row for each ViewCartOffers
 * entry in the list it is given. The row count always follows the current size of that list. Each
 * ViewHolder looks up its text and image views once, when the row is inflated, so later binds can
 * reuse them without searching the layout again.
 */
package com.evderio.modicare.productcatalogue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.productcatalogue.Bean.ViewCartOffers;

import java.util.List;

public class ShopCartSummaryAdapter extends RecyclerView.Adapter<ShopCartSummaryAdapter.ViewHolder> {

    private List<ViewCartOffers> shopCategoryDetailsList;
    private Context _ctx;

    /**
     * Keeps a reference to the caller's list rather than a copy, so the caller's later changes to
     * it show up in getItemCount.
     */
    public ShopCartSummaryAdapter(Context context, List<ViewCartOffers> vcOffersList) {
        _ctx = context;
        this.shopCategoryDetailsList = vcOffersList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the parent's layout params apply while RecyclerView
        // itself adds the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_cart_summary_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return shopCategoryDetailsList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImg;
        private TextView mTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxt = (TextView) itemView.findViewById(R.id.txt);
            mImg = (ImageView) itemView.findViewById(R.id.img);
        }
    }


}
