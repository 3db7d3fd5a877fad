/*
 * Adapts a list of wallet summary records to an ExpandableListView as one group per record, with a
 * blank header and a single child row showing date, transaction, name, credit and debit. Every
 * group and child view is inflated fresh without reusing convertView. Observer registration does
 * nothing, so nothing is notified when the list changes. Ids are positions, and combined ids are
 * always 0.
 */
package com.evderio.modicare.mywallet;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.evderio.modicare.R;
import com.evderio.modicare.mywallet.beans.WalletSummary;

import java.util.ArrayList;

/**
 * Each record appears as the single child of its own group. The group count equals the list size,
 * and children are picked by groupPosition.
 */
public class WalletExpListAdapter implements ExpandableListAdapter {

    /**
     * Used only to inflate the header and child layouts.
     */
    private Context _ctx;
    /**
     * Always set to 1 by getChildrenCount.
     */
    private int childrenCount;
    /**
     * Reassigned on each getChildView call, so these hold the views of the last child built.
     */
    private TextView mc_vTs_data, mc_vTs_transaction, mc_vTs_transactionnumber, mc_vTs_mca, mc_vTs_mcaname, mc_vTs_credit, mc_vTs_creditmoney, mc_vTs_debit, mc_vTs_debitmoney, mc_vTs_Itzid, mc_vTs_itzTranid;
    /**
     * Held as passed, not copied, so changes the caller makes to the list change the group count.
     */
    private ArrayList<WalletSummary> walletSummaries;


    /**
     * No null check here; a null list makes getGroupCount throw NullPointerException.
     */
    public WalletExpListAdapter(Context context, ArrayList<WalletSummary> walletSummaries) {
        this.walletSummaries = walletSummaries;
        this._ctx = context;
    }

    /**
     * Observers are dropped, so no data change notification ever reaches the list.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public int getGroupCount() {
        return walletSummaries.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        this.childrenCount = 1;
        return this.childrenCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group object is the record's date string, not the record itself.
        return walletSummaries.get(groupPosition).getmDated();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Each group has one child: the record at groupPosition.
        return walletSummaries.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // Inflated with a null parent, so layout parameters from the list are not applied at
        // inflation.
        View groupView = View.inflate(_ctx, R.layout.wallet_header_view, null);
        TextView txtTitle = (TextView) groupView.findViewById(R.id.txtHeader);
        // The header text is emptied and hidden, leaving only the rest of wallet_header_view
        // visible for each group.
        txtTitle.setText("");
        txtTitle.setVisibility(View.GONE);
        return groupView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View childView = View.inflate(_ctx, R.layout.wallet_child_view, null);
        mc_vTs_data = (TextView) childView.findViewById(R.id.vT_ads_date);
        mc_vTs_transactionnumber = (TextView) childView.findViewById(R.id.vT_ads_transaction);
        mc_vTs_mcaname = (TextView) childView.findViewById(R.id.vT_ads_mcaName);
        mc_vTs_creditmoney = (TextView) childView.findViewById(R.id.vT_ads_credit);
        mc_vTs_debitmoney = (TextView) childView.findViewById(R.id.vT_ads_debit);
        // Indexed by groupPosition because every group has exactly one child, so childPosition is
        // always 0.
        mc_vTs_data.setText(walletSummaries.get(groupPosition).getmDated());
        mc_vTs_transactionnumber.setText(walletSummaries.get(groupPosition).getmTransaction().trim());
        mc_vTs_creditmoney.setText(walletSummaries.get(groupPosition).getmInamt());
        mc_vTs_debitmoney.setText(walletSummaries.get(groupPosition).getmOutamt());
        mc_vTs_mcaname.setText(walletSummaries.get(groupPosition).getmName());
        return childView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // Every child shares the combined id 0.
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even when the list has no records.
        return false;
    }
}
