/*
 * Lists chosen products as "code-name" rows, each with a remove icon. Click handling is handed to
 * an OnRecyclerItemClickListener set by the caller. The listener receives only the row position
 * and must map it back into the same list given to the constructor. The adapter keeps a reference
 * to that list, so removals must happen on it and be followed by a notify call.
 */
package com.evderio.modicare.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.home.beans.myshop.MMSSearchProductsPojo;

import java.util.List;

public class MMSProductsAddedAdapter extends RecyclerView.Adapter<MMSProductsAddedAdapter.MMSProductsAddedViewHolder> {

    private final Context context;
    private final String tag;
    private final List<MMSSearchProductsPojo> pojoList;
    /**
     * Must be set before the first tap, because the click handlers call it without a null check.
     */
    private OnRecyclerItemClickListener itemClickListener;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        itemClickListener = onRecyclerItemClickListener;
    }

    public MMSProductsAddedAdapter(Context context, String tag, List<MMSSearchProductsPojo> pojoList) {
        this.context = context;
        this.tag = tag;
        this.pojoList = pojoList;
    }

    @Override
    public MMSProductsAddedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MMSProductsAddedViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_share_products_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MMSProductsAddedViewHolder holder, int position) {
        holder.bindTo(pojoList.get(position));
    }

    @Override
    public int getItemCount() {
        return pojoList.size();
    }

    class MMSProductsAddedViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvProductName;
        private final ImageView ivRemove;

        public MMSProductsAddedViewHolder(View itemView) {
            super(itemView);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            ivRemove = itemView.findViewById(R.id.ivRemove);

            // Both listeners are attached once per holder and read getBindingAdapterPosition at
            // tap time, so a recycled or shifted row reports its current position. It is -1 while
            // the position is unknown.
            tvProductName.setOnClickListener(view -> itemClickListener.onItemClickListener(getBindingAdapterPosition()));

            ivRemove.setOnClickListener(view -> itemClickListener.onRemoveItemListener(getBindingAdapterPosition()));
        }

        void bindTo(MMSSearchProductsPojo mmsSearchProductsPojo) {
            // For a product with code "A101" and name "Shampoo", the row reads "A101-Shampoo".
            String productDet = mmsSearchProductsPojo.getProductCode()+"-"+mmsSearchProductsPojo.getProductName();
            tvProductName.setText(productDet);
        }
    }

    /**
     * Separates a tap on the product text from a tap on the remove icon; both receive only the
     * adapter position.
     */
    public interface OnRecyclerItemClickListener {
        void onItemClickListener(int pos);
        void onRemoveItemListener(int pos);
    }
}
