/*
 * Lists the items of a cart for reordering, one row for each ViewCartOffers entry in the list
 * passed to the constructor. Each bind reads its entry by position and shows the product name
 * rendered from HTML, the quantity, BV and PV side by side, and the amount after the Rs string.
 * All numbers are shown with two decimals.
 */
package com.evderio.modicare.productcatalogue.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.productcatalogue.Bean.ViewCartOffers;

import java.util.ArrayList;

public class ReOrderCartAdapter extends RecyclerView.Adapter<ReOrderCartAdapter.ReOrderCartViewHolder> {

    private final String tag;
    private final Context context;
    private final Activity activity;
    private final ArrayList<ViewCartOffers> viewCarts;

    private OnRecyclerItemClickListener itemClickListener;

    /*1. Listener method initialization*/
    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /*2. Interface method declaration*/
    public interface OnRecyclerItemClickListener {
        void onItemClickListener(int position);
    }

    public ReOrderCartAdapter(Activity activity, Context context, String TAG, ArrayList<ViewCartOffers> viewCarts) {
        this.activity = activity;
        this.context = context;
        tag = TAG;
        this.viewCarts = viewCarts;
    }

    @Override
    public ReOrderCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReOrderCartViewHolder(LayoutInflater
                .from(context).inflate(R.layout.popup_re_order_cart_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ReOrderCartViewHolder holder, int position) {
        holder.bindTo(position);
    }

    @Override
    public int getItemCount() {
        return viewCarts.size();
    }

    //region VH
    class ReOrderCartViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvName, tvQuantity, tvBVPV, tvAmount;

        public ReOrderCartViewHolder(View view) {
            super(view);

            tvName = view.findViewById(R.id.tvName);
            tvQuantity = view.findViewById(R.id.tvQuantity);
            tvBVPV = view.findViewById(R.id.tvBVPV);
            tvAmount = view.findViewById(R.id.tvAmount);
        }

        void bindTo(int position) {

            // Product names may hold HTML markup, which is rendered instead of shown as tags.
            tvName.setText(Html.fromHtml(viewCarts.get(position).getProductName()));
            tvQuantity.setText(viewCarts.get(position).getQty());

            // BV, PV and amount are parsed from text, so each must be numeric; null makes
            // parseDouble throw NullPointerException and other text throws NumberFormatException.
            // A BV of "12.5" and a PV of "10" show as "12.50 / 10.00".
            double bv = Double.parseDouble(viewCarts.get(position).getBV());
            double pv = Double.parseDouble(viewCarts.get(position).getPV());
            String bvpv = String.format("%.2f", bv) + " / " + String.format("%.2f", pv);
            tvBVPV.setText(bvpv);

            double amount = Double.parseDouble(viewCarts.get(position).getAmount());
            // An amount of "1499" shows as the Rs string, a space and "1499.00".
            String strAmount = context.getString(R.string.Rs) + " " + String.format("%.2f", amount);
            tvAmount.setText(strAmount);
        }
    }
    //endregion
}
