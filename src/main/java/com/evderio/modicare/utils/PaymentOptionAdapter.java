/*
 * Shows payment options as a single-choice list of radio buttons. The adapter owns the selection,
 * not the buttons: onBindViewHolder checks a row only when its position equals selectedPosition.
 * The click handler in the view holder updates that field, rebinds every row and only then tells
 * the listener. The list is stored as passed and not copied, so the owner has to call a notify
 * method after changing it.
 */
package com.evderio.modicare.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.utils.bean.PaymentOption;

import java.util.ArrayList;

/**
 * One payment option per row, by its mode, with a radio mark on the chosen row. A tap marks the
 * row and passes its position to the listener.
 */
public class PaymentOptionAdapter extends RecyclerView.Adapter<PaymentOptionAdapter.PaymentOptionViewHolder> {

    public interface OnRecyclerItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final ArrayList<PaymentOption> paymentOptions;
    /**
     * Compared with each bound position; any value outside 0 to size-1, such as -1, leaves every
     * row unchecked.
     */
    private int selectedPosition;
    private OnRecyclerItemClickListener itemClickListener;

    /**
     * selectedPosition is the row to mark at first, -1 for none.
     */
    public PaymentOptionAdapter(Context context, ArrayList<PaymentOption> paymentOptions, int selectedPosition) {
        this.context = context;
        this.paymentOptions = paymentOptions;
        this.selectedPosition = selectedPosition;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public PaymentOptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_payment_option_adapter, parent, false);
        return new PaymentOptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentOptionViewHolder holder, int position) {
        // setChecked runs on every bind, so a recycled RadioButton never carries its checked state
        // over to a different option.
        holder.rbPaymentOption.setText(paymentOptions.get(position).mode);
        holder.rbPaymentOption.setChecked(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return paymentOptions.size();
    }

    /**
     * The holder is an inner, non-static class so that its click handler can write the adapter's
     * selectedPosition and call notifyDataSetChanged.
     */
    class PaymentOptionViewHolder extends RecyclerView.ViewHolder {

        private final RadioButton rbPaymentOption;

        PaymentOptionViewHolder(@NonNull View itemView) {
            super(itemView);
            rbPaymentOption = itemView.findViewById(R.id.rbPaymentOption);
            rbPaymentOption.setOnClickListener(v -> {
                // The position is read when the click happens, not when the row was bound, because
                // rows may have moved since then; if the holder has no current position, the tap
                // is ignored.
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedPosition = position;
                // Rebinding every row clears the old check mark. The marks are therefore already
                // updated when the listener runs.
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }
}
