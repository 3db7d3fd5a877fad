/*
 * Shows saved-cart lines from a list supplied by the caller, one row each with consultant, product
 * code, name, quantity and total amount. Rows are display only except the delete icon, which
 * reports the row's position through OnRecyclerItemClickListener; the adapter itself removes
 * nothing. The listener must be set before a delete is tapped.
 */
package com.evderio.modicare.productcatalogue.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.productcatalogue.Bean.savedcart.SavedProductPojo;

import java.util.List;

public class SavedProductsAdapter extends RecyclerView.Adapter<SavedProductsAdapter.SavedProductsViewHolder>
{
    private final Context context;
    /**
     * The caller's list reference is kept, so items the caller adds or removes appear only after a
     * matching notify call on this adapter.
     */
    private final List<SavedProductPojo> savedCartProducts;
    private final String tag;
    public interface OnRecyclerItemClickListener
    {
        void onItemClickListener(int position);
    }
    private OnRecyclerItemClickListener itemClickListener;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener){
        itemClickListener = listener;
    }

    public SavedProductsAdapter(Context context,String tag,List<SavedProductPojo> savedCartProducts)
    {
        this.context = context;
        this.tag = tag;
        this.savedCartProducts = savedCartProducts;
    }

    @NonNull
    @Override
    public SavedProductsAdapter.SavedProductsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        return new SavedProductsViewHolder(LayoutInflater.from(context).inflate(R.layout.saved_cart_product_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SavedProductsAdapter.SavedProductsViewHolder savedProductsViewHolder, int i)
    {
        savedProductsViewHolder.bindTo(savedCartProducts.get(i));
    }

    @Override
    public int getItemCount() {
        return savedCartProducts.size();
    }

    class SavedProductsViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView tvConsultant,tvProductName,tvQuantity,tvAmount;
        private final TextView tvProductCode;

        public SavedProductsViewHolder(View view)
        {
            super(view);
            final ImageView buttonDelete = view.findViewById(R.id.buttonDelete);
            tvConsultant = view.findViewById(R.id.tvConsultant);
            tvProductCode = view.findViewById(R.id.tvProductCode);
            tvProductName = view.findViewById(R.id.tvProductName);
            tvQuantity = view.findViewById(R.id.tvQuantity);
            tvAmount = view.findViewById(R.id.tvAmount);
            // Wired once per holder, the click reads getBindingAdapterPosition at tap time so it
            // stays right after rows shift; during a pending layout change it can be
            // RecyclerView.NO_POSITION, which is passed on unchanged.
            buttonDelete.setOnClickListener(view1 -> {
                Log.d(tag,"Delete position - "+getBindingAdapterPosition());
                itemClickListener.onItemClickListener(getBindingAdapterPosition());
            });
        }


        /**
         * Every bind overwrites all five text views, so a recycled row never keeps text from the
         * item it showed before.
         */
        void bindTo(SavedProductPojo pojo)
        {
            tvConsultant.setText(pojo.getConsultantID());
            tvProductCode.setText(pojo.getProductCode());
            tvProductName.setText(pojo.getPname());
            tvQuantity.setText(pojo.getQuantity());
            tvAmount.setText(pojo.getTotalAmount());
        }
    }
}
