/*
 * Binds wallet summary records to RecyclerView rows inflated from wallet_summary_item. Each view
 * holder looks up its five text views once. onBindViewHolder passes the record at each position to
 * bindTo, which fills them and formats the credit and debit amounts to two decimals.
 */
package com.evderio.modicare.mywallet;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.mywallet.beans.WalletSummary;

import java.util.ArrayList;

public class WalletSummaryAdapter extends RecyclerView.Adapter<WalletSummaryAdapter.WalletSummaryViewHolder> {

    private final Context context;
    /**
     * Log tag supplied by the caller, used only for the size message in the constructor.
     */
    private final String TAG;
    /**
     * Held by reference, so later changes the caller makes to the list change getItemCount.
     */
    private final ArrayList<WalletSummary> summaryArrayList;


    public WalletSummaryAdapter(Context context, String TAG, ArrayList<WalletSummary> summaryArrayList) {
        this.context = context;
        this.TAG = TAG;
        this.summaryArrayList = summaryArrayList;
        // Reads the size at once, so a null list throws NullPointerException here.
        Log.d(TAG, "summaryArrayList.size in adapter - " + summaryArrayList.size());
    }


    @Override
    public WalletSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Not attached to the parent, since RecyclerView adds the row itself.
        return new WalletSummaryViewHolder(layoutInflater.inflate(R.layout.wallet_summary_item, parent, false));

    }

    @Override
    public void onBindViewHolder(WalletSummaryViewHolder holder, int position) {
        // Holders are reused across positions, so bindTo overwrites every field on each bind.
        holder.bindTo(summaryArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return summaryArrayList.size();
    }

    class WalletSummaryViewHolder extends RecyclerView.ViewHolder {

        private final TextView vT_ads_date, vT_ads_transaction, vT_ads_mcaName, vT_ads_credit, vT_ads_debit;

        public WalletSummaryViewHolder(View itemView) {
            super(itemView);

            vT_ads_date = (TextView) itemView.findViewById(R.id.vT_ads_date);
            vT_ads_transaction = (TextView) itemView.findViewById(R.id.vT_ads_transaction);
            vT_ads_mcaName = (TextView) itemView.findViewById(R.id.vT_ads_mcaName);
            vT_ads_credit = (TextView) itemView.findViewById(R.id.vT_ads_credit);
            vT_ads_debit = (TextView) itemView.findViewById(R.id.vT_ads_debit);
        }


        /**
         * The transaction text must be non-null for trim, and both amounts must parse as numbers
         * or Double.parseDouble throws.
         */
        void bindTo(WalletSummary walletSummary) {
            vT_ads_date.setText(walletSummary.getmDated());
            vT_ads_transaction.setText(walletSummary.getmTransaction().trim());
            vT_ads_mcaName.setText(walletSummary.getmName());
            // For example "1500" becomes "1500.00". String.format uses the default locale, so the
            // decimal separator can be a comma.
            vT_ads_credit.setText(String.format("%.2f", Double.parseDouble(walletSummary.getmInamt())));
            vT_ads_debit.setText(String.format("%.2f", Double.parseDouble(walletSummary.getmOutamt())));
        }


    }


}
