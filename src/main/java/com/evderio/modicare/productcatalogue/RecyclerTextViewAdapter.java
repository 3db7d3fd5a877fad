/*
 * Shows delivery modes as a row of tappable text items and highlights the one selected. The
 * selected index lives in the static ProductCatalogueActivity.row_index, which the activity and
 * this adapter share. Taps are gated by public flags that the owner sets. If a tap passes, the
 * adapter stores the new index, redraws every row, then tells the listener.
 */
package com.evderio.modicare.productcatalogue;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.productcatalogue.Bean.DeliveryModeResponse;

import java.util.List;

public class RecyclerTextViewAdapter extends RecyclerView.Adapter<RecyclerTextViewAdapter.MyViewHolder> {

    List<DeliveryModeResponse> textViewValues;
    LayoutInflater inflater;
    private OnItemClickListener mItemClickListener;
    private Context context;
    public boolean isReOrder;
    /**
     * A value the owner can switch off. While it is false, a tap shows a toast instead of
     * selecting.
     */
    public boolean isClickable = true;
    /**
     * While true, all taps are ignored. It is checked before the other flags.
     */
    public boolean hasSavedCart;
    /**
     * Blocks selection silently, with no toast, unlike isClickable.
     */
    public boolean disableClickListener = false;
    // data is passed into the constructor
    public RecyclerTextViewAdapter(Context context, List<DeliveryModeResponse> data,OnItemClickListener mItemClickListener) {
        this.context = context;
        this.textViewValues = data;
        this.inflater = LayoutInflater.from(context);
        this.mItemClickListener = mItemClickListener;

    }

    // inflates the row layout from xml when needed
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.grid_view_item_dynamically, parent, false);
        return new MyViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // Both fonts are resolved on every bind, because each row may switch between bold and
        // regular.
        Typeface vollkorn_medium = ResourcesCompat.getFont(this.context, R.font.montserratbold);
        Typeface vollkorn_regular = ResourcesCompat.getFont(this.context, R.font.montserratregular);

        holder.textView.setText(textViewValues.get(position).getDeliveryModeText());

        // A new listener is attached on each bind. It captures this bind's position, so a recycled
        // view always reports the row it shows now.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("CATALOGUE", "onClick - ");
                Log.d("CATALOGUE", "adapter.hasSavedCart - " + hasSavedCart);
                Log.d("CATALOGUE", "adapter.isClickable - " + isClickable);

                // The order of checks is hasSavedCart, then disableClickListener, then
                // isClickable. Only the last of these gives the user any feedback.
                if (!hasSavedCart) {

                    if (disableClickListener) {

                        Log.d("CATALOGUE", "disableClickListener - true");

                    } else {

                        if (isClickable) {

                            // row_index is set before notifyDataSetChanged, so the rebind moves
                            // the highlight to this row. The listener is called after that and
                            // sees the new selection already stored.
                            ProductCatalogueActivity.row_index = position;
                            notifyDataSetChanged();

                            mItemClickListener.OnTextViewClickItem(holder, position, textViewValues.get(position));

                        } else {
                            Toast.makeText(context, "You have selected a different mode in address", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Log.d("CATALOGUE", "hasSavedCart - disableClickListener - true");
                }
            }
        });
        // Every bind sets both colour and typeface in both branches, so a recycled view never
        // keeps another row's highlight.
        if (ProductCatalogueActivity.row_index == position) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.orangeColor));
            holder.textView.setTypeface(vollkorn_medium);
        }
        else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.grey_A2A2A2));
            holder.textView.setTypeface(vollkorn_regular);
        }

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return textViewValues.size();
    }


    interface OnItemClickListener{
        void OnTextViewClickItem(MyViewHolder holder, int position, DeliveryModeResponse deliveryModeResponse);
    }


    // stores and recycles views as they are scrolled off screen
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.text1);

        }
    }

}
