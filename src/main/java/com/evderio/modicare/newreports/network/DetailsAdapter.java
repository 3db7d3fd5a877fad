/*
 * Binds a list of key/value profile entries to rows of two text views, one row per entry. Rows
 * whose key contains "Mobile" stay in the list, but both of their views are hidden, so the number
 * is never shown as text. Other values lose one pair of surrounding double quotes through
 * getRemoveQuotes, which NetworkDetails also calls for its header fields and phone number.
 */
package com.evderio.modicare.newreports.network;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.myprofile.bean.MyProfileDetails;

import java.util.List;

public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.ViewHolder> {
        List<MyProfileDetails> keyValuePairDataList;
        Context context;

        public DetailsAdapter(List<MyProfileDetails> shopCategoryDetailsList, Context context) {
            this.keyValuePairDataList = shopCategoryDetailsList;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.downlinelist_item, parent, false);
            return new ViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            MyProfileDetails keyValuePairData1 = keyValuePairDataList.get(position);
            // Any key containing "Mobile", such as "MobileNo", takes the else branch, and GONE
            // makes that row take no space.
            if (!keyValuePairData1.getKey().contains("Mobile")) {
                // Visibility has to be set back to VISIBLE here, because a recycled holder may
                // last have been hidden for a Mobile row.
                holder.key.setVisibility(View.VISIBLE);
                holder.value.setVisibility(View.VISIBLE);
                if (keyValuePairData1.getKey() != null && !TextUtils.isEmpty(keyValuePairData1.getKey()))
                    holder.key.setText(keyValuePairData1.getKey());
                if (keyValuePairData1.getValue() != null && !TextUtils.isEmpty(keyValuePairData1.getValue()))
                    holder.value.setText(getRemoveQuotes(keyValuePairData1.getValue()));
            } else {
                holder.key.setVisibility(View.GONE);
                holder.value.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return keyValuePairDataList.size();
        }

        public static String getRemoveQuotes(String value) {
            // The anchors ^ and $ remove at most one quote at each end, so "\"A1\"" becomes A1, an
            // unquoted 12.5 comes back unchanged, and inner quotes stay.
            String replace = value.replaceAll("^\"|\"$", "");
            return replace;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView key, value;
            public ViewHolder(View itemView) {
                super(itemView);
                key = (TextView) itemView.findViewById(R.id.key);
                value = (TextView) itemView.findViewById(R.id.value);
            }
        }
    }
