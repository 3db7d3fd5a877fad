/*
 * Shows the MRP choices of a product as a list of tappable rows, one for each ProductDetail in the
 * list given to the constructor. Each row shows MRP and DP with the Rs string in front and "/-"
 * after, plus BV and pack. Tapping a row marks it by clearing its background. It then rebinds the
 * row chosen before, so that row goes back to the white background, and reports the new position
 * to the registered listener.
 */
package com.evderio.modicare.productcatalogue.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.retrofit.ProductDetail;

import java.util.List;

public class DualMRPAdapter extends RecyclerView.Adapter<DualMRPAdapter.DualMRPViewHolder> {

    private final String tag;
    private final Context context;
    private final List<ProductDetail> pojoList;
    /**
     * Position of the tapped row, or -1 before any tap; only the row click handler changes it.
     */
    private int selectedMRPPosition = -1;

    private OnRecyclerItemClickListener itemClickListener;

    /*1. Listener method initialization*/
    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /*2. Interface method declaration*/
    public interface OnRecyclerItemClickListener {
        void onItemClickListener(int position);
    }

    public DualMRPAdapter(Context context, String tag, List<ProductDetail> pojoList) {

        this.context = context;
        this.tag = tag;
        this.pojoList = pojoList;
    }

    @Override
    public DualMRPViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DualMRPViewHolder(LayoutInflater
                .from(context).inflate(R.layout.popup_dual_mrp_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DualMRPViewHolder holder, int position) {
        holder.bindTo(pojoList.get(position));
    }

    @Override
    public int getItemCount() {
        return pojoList.size();
    }

    class DualMRPViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout clProduct;
        private final TextView tvMRP, tvDP, tvBV, tvContent;

        public DualMRPViewHolder(View view) {
            super(view);

            clProduct = view.findViewById(R.id.clProduct);

            tvMRP = view.findViewById(R.id.tvMRP);
            tvDP = view.findViewById(R.id.tvDP);
            tvBV = view.findViewById(R.id.tvBV);
            tvContent = view.findViewById(R.id.tvContent);

            clProduct.setOnClickListener(view1 -> {
                // Tapping the row that is already selected does nothing, so the listener is called
                // once for each change of choice.
                if (selectedMRPPosition != getBindingAdapterPosition()) {
                    clProduct.setBackgroundColor(context.getResources().getColor(R.color.colorTransparent));
                    Log.d(tag, "Adapter - previous selectedMRPPosition - " + selectedMRPPosition);
                    // The previous row is rebound through bindTo, which puts back the white
                    // background; -1 means no row was chosen, so none needs rebinding.
                    if (selectedMRPPosition != -1) notifyItemChanged(selectedMRPPosition);
                    selectedMRPPosition = getBindingAdapterPosition();
                    Log.d(tag, "Adapter - new selectedMRPPosition - " + selectedMRPPosition);
                    // setOnRecyclerItemClickListener must have been called before the first tap,
                    // because the listener is invoked directly.
                    itemClickListener.onItemClickListener(selectedMRPPosition);
                }
            });
        }

        public void bindTo(ProductDetail pojo) {

            // Each bind resets the background to white, so only a tap marks a row and a reused
            // holder does not keep a cleared background.
            clProduct.setBackground(AppCompatResources.getDrawable(context, R.drawable.white_bg));

            String strMRP = context.getResources().getString(R.string.Rs) + " " + pojo.getProductMrp() + "/-";
            tvMRP.setText(strMRP);

            String strDP = context.getResources().getString(R.string.Rs) + " " + pojo.getProductDp() + "/-";
            tvDP.setText(strDP);

            tvBV.setText(pojo.getProductBv());
            tvContent.setText(pojo.getPack());
        }
    }
}
