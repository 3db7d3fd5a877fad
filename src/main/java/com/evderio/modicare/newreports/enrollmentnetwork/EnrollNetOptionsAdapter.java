/*
 * Shows one checkbox per column entry in a shared list and writes each box's state back into that
 * entry's display flag. The adapter holds and changes the caller's list directly, so the caller
 * sees every toggle without a callback. Binding sets each row's label, lock state and tick, and
 * clicks flip the flag.
 */
package com.evderio.modicare.newreports.enrollmentnetwork;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.newreports.bean.enrollnetwork.ENColumnsPojo;

import java.util.List;

public class EnrollNetOptionsAdapter
        extends RecyclerView.Adapter<EnrollNetOptionsAdapter.EnrollNetOptionsViewHolder> {
    private final Context context;
    private final String tag;
    private final List<ENColumnsPojo> pojoList;

    /**
     * The list must be non-null, since its size is read for the log line.
     */
    public EnrollNetOptionsAdapter(Context context, String tag,
                                   List<ENColumnsPojo> pojoList) {

        this.context = context;
        this.tag = tag;
        this.pojoList = pojoList;
        Log.d(tag, "pojoList.size - " + pojoList.size());
    }

    @Override
    public EnrollNetOptionsViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater
                .inflate(R.layout.popup_enroll_network_options_item, parent,
                        false);
        return new EnrollNetOptionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EnrollNetOptionsViewHolder holder,
                                 int position) {
        holder.bindTo(position);
    }

    @Override
    public int getItemCount() {
        return pojoList.size();
    }

    class EnrollNetOptionsViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private final CheckBox cbOption;

        public EnrollNetOptionsViewHolder(View itemView) {
            super(itemView);

            cbOption = itemView.findViewById(R.id.cbOption);
            // One listener is registered per holder; the row it changes is resolved when the click
            // happens, not here.
            cbOption.setOnClickListener(this);
        }

        public void bindTo(int position) {

            cbOption.setText(pojoList.get(position).getColumnNameDisplay());

            // TextUtils.isEmpty skips a null or empty SNO before equals is called.
            boolean isSpecialSno = !TextUtils.isEmpty(pojoList.get(position).getSNO()) &&
                    (pojoList.get(position).getSNO().equals("43") || pojoList.get(position).getSNO().equals("44"));

            // Display names must be non-null, since equals is called on them unchecked.
            boolean isMcaOrConsultant = pojoList.get(position).getColumnNameDisplay().equals("MCA No") ||
                    pojoList.get(position).getColumnNameDisplay().equals("Consultant Name");

            // Locked rows show a fixed disabled drawable, and their flag is never changed by this
            // adapter.
            if (isSpecialSno || isMcaOrConsultant) {
                cbOption.setEnabled(false);
                cbOption.setButtonDrawable(R.drawable.ic_radio_checked_disabled);
            } else {
                cbOption.setEnabled(true);
                cbOption.setButtonDrawable(R.drawable.ic_radio_bg);
                // checked state is the inverse of the display flag
                cbOption.setChecked(!pojoList.get(position).isDisplay());
            }
        }

        @Override
        public void onClick(View view) {
            CompoundButton cbSelectedOption = (CompoundButton) view;
            boolean isSelected = cbSelectedOption.isChecked();

            // The binding position picks the entry shown now. For example, ticking a box makes
            // isChecked true, so display becomes false.
            pojoList.get(getBindingAdapterPosition()).setDisplay(!isSelected);
        }
    }
}
