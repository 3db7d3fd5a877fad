/*
 * Binds a list of MyProfileDetails key/value pairs to rows inflated from downlinelist_item. The
 * key is shown as given, and the value has a double quote at either end removed before display.
 */
package com.evderio.modicare.newreports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.myprofile.bean.MyProfileDetails;

import java.util.List;

public class BusinessSummaryAdapter extends RecyclerView.Adapter<BusinessSummaryAdapter.ViewHolder> {

    /**
     * The adapter keeps the caller's list by reference, and getItemCount reads its current size.
     */
    List<MyProfileDetails> travelAndVehicleSummaryPojos;
    Context context;

    public BusinessSummaryAdapter(List<MyProfileDetails> travelAndVehicleSummaryPojos,
                               Context context) {
        this.travelAndVehicleSummaryPojos = travelAndVehicleSummaryPojos;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.downlinelist_item, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position comes from RecyclerView and lies within getItemCount.
        MyProfileDetails travelAndVehicleSummaryPojo = travelAndVehicleSummaryPojos.get(position);

        holder.key.setText(travelAndVehicleSummaryPojo.getKey());
        holder.value.setText(getRemoveQuotes(travelAndVehicleSummaryPojo.getValue()));
    }

    @Override
    public int getItemCount() {
        return travelAndVehicleSummaryPojos.size();
    }

    /**
     * The two regex alternatives are removed independently, so "\"42\"" becomes 42, "\"abc"
     * becomes abc, and quotes inside the text are kept. value must be non-null, because replaceAll
     * is called on it.
     */
    private String getRemoveQuotes(String value) {
        String valueToDisplay = value
                .replaceAll("^\"|\"$", ""); // To remove Quotes from both end
        return valueToDisplay;
    }

    /**
     * Looks up the key and value text views once per inflated row, so binding only has to set
     * their text.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        TextView key, value;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            key = (TextView) itemView.findViewById(R.id.key);
            value = (TextView) itemView.findViewById(R.id.value);
        }
    }
}
