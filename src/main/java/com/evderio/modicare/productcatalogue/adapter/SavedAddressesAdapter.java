/*
 * Lists saved addresses as checkboxes with at most one checked at a time, tracked in
 * selectedPosition where -1 means none. The constructor takes the starting selection, bindTo
 * checks the row whose adapter position equals it, and each tap updates it, rebinds the previously
 * checked row and reports the new value through OnRecyclerItemClickListener, which must be set
 * before the first tap.
 */
package com.evderio.modicare.productcatalogue.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.productcatalogue.Bean.savedaddresses.SavedAddressPojo;

import java.util.List;

public class SavedAddressesAdapter extends RecyclerView.Adapter<SavedAddressesAdapter.SavedAddressesViewHolder>
{
    private final Context context;
    private final List<SavedAddressPojo> addressPojoList;
    private final String tag;
    /**
     * Adapter position of the checked address, or -1 when none is checked; shared by every holder.
     */
    private int selectedPosition;

    public interface OnRecyclerItemClickListener
    {
        void onItemClickListener(int position);
    }
    private OnRecyclerItemClickListener itemClickListener;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener){
        itemClickListener = listener;
    }

    public SavedAddressesAdapter(Context context,List<SavedAddressPojo> addressPojoList,String tag,int selectedPosition)
    {
        this.addressPojoList = addressPojoList;
        this.context = context;
        this.tag = tag+" - adapter";
        this.selectedPosition = selectedPosition;
        // The parameter tag shadows the field here, so this log line uses the tag without the " -
        // adapter" suffix.
        Log.d(tag,"selectedPosition - "+selectedPosition);
    }

    @NonNull
    @Override
    public SavedAddressesAdapter.SavedAddressesViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        return new SavedAddressesAdapter.SavedAddressesViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.popup_saved_address_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SavedAddressesAdapter.SavedAddressesViewHolder savedAddressesViewHolder, int i)
    {
        savedAddressesViewHolder.bindTo(addressPojoList.get(i));
    }

    @Override
    public int getItemCount()
    {
        return addressPojoList.size();
    }

    class SavedAddressesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private final CheckBox checkAddress;

        public SavedAddressesViewHolder(@NonNull View itemView)
        {
            super(itemView);
            checkAddress = itemView.findViewById(R.id.checkAddress);
            // The listener is attached once per holder, so onClick reads the adapter position at
            // tap time rather than at bind time.
            checkAddress.setOnClickListener(this);
        }

        void bindTo(SavedAddressPojo addressesPojo)
        {
            checkAddress.setChecked(selectedPosition == getBindingAdapterPosition());
            Log.d(tag,"getAddress - "+addressesPojo.getAddress());
            checkAddress.setText(addressesPojo.getAddress());
        }

        @Override
        public void onClick(View view) {

            boolean checked = ((CompoundButton) view).isChecked();
            Log.d(tag,"previous selectedPosition - "+selectedPosition);
            // Example: row 2 is checked and row 4 is tapped; notifyItemChanged(2) rebinds row 2
            // unchecked, selectedPosition becomes 4 and the listener gets 4. Tapping row 4 again
            // unchecks it and the listener gets -1.
            if (checked) {
                if(selectedPosition !=-1){
                    notifyItemChanged(selectedPosition);
                }
                selectedPosition = getBindingAdapterPosition();
            } else {
                selectedPosition = -1;
            }
            Log.d(tag,"new selectedPosition - "+selectedPosition);
            itemClickListener.onItemClickListener(selectedPosition);
        }
    }
}
