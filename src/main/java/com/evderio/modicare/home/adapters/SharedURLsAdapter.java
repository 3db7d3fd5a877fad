/*
 * Lists shared shop URLs as rows of rv_shop_shared_url_item, each showing recipient name, mobile,
 * URL, discount, created date, active status and an action label. Only the action label is
 * clickable, and a tap on it sends the row's position, id and action value to the registered
 * listener. The holder looks up the item by its current binding position when tapped, so recycled
 * rows report the item they now show.
 */
package com.evderio.modicare.home.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.home.beans.myshop.ShopShareListPojo;

import java.util.List;

public class SharedURLsAdapter extends RecyclerView.Adapter<SharedURLsAdapter.SharedURLsViewHolder> {

    private final Context context;
    private final List<ShopShareListPojo> shareListPojos;

    public interface OnRecyclerItemClickListener {
        /**
         * The third argument carries the item's action value, not the isActive value shown in
         * tvStatus.
         */
        void onItemClickListener(int position, String id, String status);
    }

    private OnRecyclerItemClickListener itemClickListener;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public SharedURLsAdapter(Context context, List<ShopShareListPojo> shareListPojos) {
        this.context = context;
        this.shareListPojos = shareListPojos;
    }

    @Override
    public SharedURLsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SharedURLsViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.rv_shop_shared_url_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SharedURLsViewHolder holder, int position) {
        holder.bindTo(shareListPojos.get(position));
    }

    @Override
    public int getItemCount() {
        return shareListPojos.size();
    }

    class SharedURLsViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView tvName;
        private final AppCompatTextView tvMobile;
        private final AppCompatTextView tvUrl;
        private final AppCompatTextView tvDiscount;
        private final AppCompatTextView tvCreated;
        private final AppCompatTextView tvStatus;
        private final AppCompatTextView tvAction;

        public SharedURLsViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvMobile = itemView.findViewById(R.id.tvMobile);
            tvUrl = itemView.findViewById(R.id.tvUrl);
            tvDiscount = itemView.findViewById(R.id.tvDiscount);
            tvCreated = itemView.findViewById(R.id.tvCreated);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvAction = itemView.findViewById(R.id.tvAction);

            // The listener is attached once per holder and reads the list when tapped, so it
            // always reports the item currently bound to this row. The position is fetched three
            // times, once for each argument. itemClickListener must be set before any tap.
            tvAction.setOnClickListener(v -> {
                itemClickListener.onItemClickListener(getBindingAdapterPosition(),
                        shareListPojos.get(getBindingAdapterPosition()).getId(),
                        shareListPojos.get(getBindingAdapterPosition()).getAction()
                );
            });
        }

        private void bindTo(ShopShareListPojo pojo) {

            // TextUtils.isEmpty treats null and "" alike. Either one clears the name, so a
            // recycled row does not keep the previous item's name.
            if (!TextUtils.isEmpty(pojo.getSharedToName())) {
                tvName.setText(pojo.getSharedToName());
            } else {
                tvName.setText("");
            }
            tvMobile.setText(pojo.getMobile());
            tvUrl.setText(pojo.getShopUrl());
            tvDiscount.setText(pojo.getDiscount());
            tvCreated.setText(pojo.getCreatedDate());
            tvStatus.setText(pojo.getIsActive());
            // The action value is the format argument to the toggle_url_action string resource, so
            // the label text comes from resources and the verb comes from the item.
            String actionText = context.getString(R.string.toggle_url_action, pojo.getAction());
            tvAction.setText(actionText);
        }
    }
}
