/*
 * Lists the sets of an offer as single-choice rows, each a CheckBox drawn with a radio-button
 * image and a set name rendered from HTML. selectedSetPosition starts at the value passed to the
 * constructor and holds the ticked row, with -1 meaning none. A tap updates that position, rebinds
 * the row ticked before so it loses its tick, and passes the new position to the registered
 * listener. Rows whose isEnabled flag is "N" are disabled and get a disabled radio image.
 */
package com.evderio.modicare.productcatalogue.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.productcatalogue.Bean.newoffertype.NewOfferDetailPojo;

import java.util.List;

public class NewOffersAdapter extends RecyclerView.Adapter<NewOffersAdapter.NewOffersViewHolder> {

    private final String tag;
    private final Context context;
    private final List<NewOfferDetailPojo> detailPojoList;
    private OnRecyclerItemClickListener itemClickListener;
    /**
     * Index of the ticked row, or -1 when no row is ticked; onBindViewHolder compares each
     * position against it.
     */
    private int selectedSetPosition;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public NewOffersAdapter(Context context, String tag, List<NewOfferDetailPojo> detailPojoList, int selectedSetPosition) {
        this.context = context;
        this.tag = tag;
        this.detailPojoList = detailPojoList;
        this.selectedSetPosition = selectedSetPosition;
        Log.d(tag, "Adapter - detailPojoList.size - " + detailPojoList.size());
        Log.d(tag, "Adapter - selectedSetPosition - " + selectedSetPosition);
    }

    @Override
    public NewOffersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewOffersViewHolder(LayoutInflater.from(context).inflate(R.layout.popup_new_offer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NewOffersViewHolder holder, int position) {
        holder.bindTo(detailPojoList.get(position));
        holder.productName.setChecked(position == selectedSetPosition);
    }

    @Override
    public int getItemCount() {
        return detailPojoList.size();
    }

    //region VH
    class NewOffersViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final CheckBox productName;
        private final TextView outOfStock;

        public NewOffersViewHolder(View view) {
            super(view);

            productName = view.findViewById(R.id.productName);
            outOfStock = view.findViewById(R.id.outOfStock);
            productName.setOnClickListener(this);
        }

        void bindTo(NewOfferDetailPojo pojo) {
            // Every bind unchecks the box; onBindViewHolder then restores it from selectedSetPosition.
            // That is how rebinding the old row in onClick clears its tick.
            productName.setChecked(false);
            String setName = pojo.getSetName();

            // Html.FROM_HTML_MODE_COMPACT needs API 24 (N), so older devices use the one-argument
            // fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                productName.setText(Html.fromHtml(setName, Html.FROM_HTML_MODE_COMPACT));
            else productName.setText(Html.fromHtml(setName));

            // Only the exact value "N" disables the row; any other value, including "n", enables
            // it. getIsEnabled must not return null, because equals is called on its result.
            if (pojo.getIsEnabled().equals("N")) {
                productName.setEnabled(false);
                productName.setButtonDrawable(R.drawable.ic_radio_disabled);
            } else {
                productName.setEnabled(true);
                productName.setButtonDrawable((R.drawable.ic_radio_bg));
            }
        }

        @Override
        public void onClick(View view) {
            // The CheckBox has already toggled itself when onClick runs, so this is the state
            // after the tap.
            boolean checked = ((CompoundButton) view).isChecked();
            Log.d(tag, "Adapter - previous selectedSetPosition - " + selectedSetPosition);
            // A tap that ticks the box moves the selection to this row; a tap that unticks the
            // ticked row leaves no selection, -1.
            if (checked) {
                // With -1 no row was ticked before, so no row needs rebinding.
                if (selectedSetPosition != -1) {
                    notifyItemChanged(selectedSetPosition);
                }
                selectedSetPosition = getBindingAdapterPosition();
            } else selectedSetPosition = -1;

            Log.d(tag, "Adapter - new selectedSetPosition - " + selectedSetPosition);
            // The listener receives -1 after an untick, and it must be registered before the first
            // tap because it is called directly.
            itemClickListener.onItemClickListener(selectedSetPosition);
        }
    }
    //endregion

    /*2. Interface method declaration*/
    public interface OnRecyclerItemClickListener {
        void onItemClickListener(int position);
    }
}
