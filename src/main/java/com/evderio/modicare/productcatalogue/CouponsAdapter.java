/*
 * Shows coupon records as RecyclerView rows, one inflated row layout per item, filling in the
 * name, value, activation time and validity time. Each row is drawn dimmed and disabled unless its
 * active flag is the string "true". A tap on a row sends its current adapter position to the
 * listener given through setOnRecyclerItemClickListener, so that listener must be set before rows
 * can be tapped. Date strings go through formatDateTime, which takes a different parsing path
 * below API 26.
 */
package com.evderio.modicare.productcatalogue;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.productcatalogue.Bean.coupons.CouponPojo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;

public class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.CouponsViewHolder> {

    private final List<CouponPojo> couponPojoList;
    private final Context context;
    private OnRecyclerItemClickListener itemClickListener;
    private final String tag;

    public interface OnRecyclerItemClickListener {
        void onItemClickListener(int position);
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public CouponsAdapter(final List<CouponPojo> couponPojoList, final String tag, final Context context) {

        this.couponPojoList = couponPojoList;
        this.context = context;
        this.tag = tag;
    }

    @NonNull
    @Override
    public CouponsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_coupon_view_item, parent, false);

        return new CouponsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CouponsViewHolder holder, int position) {
        final CouponPojo couponPojo = couponPojoList.get(position);
        holder.bindTo(couponPojo);
    }

    @Override
    public int getItemCount() {
        return couponPojoList.size();
    }

    class CouponsViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvCouponName, tvValue, tvActivated, tvValid;
        private final ConstraintLayout clCoupon;
        private final RelativeLayout mainLayout;

        public CouponsViewHolder(@NonNull View itemView) {
            super(itemView);

            this.tvCouponName = itemView.findViewById(R.id.tvCouponName);
            this.tvValue = itemView.findViewById(R.id.tvValue);
            tvActivated = itemView.findViewById(R.id.tvActivated);
            tvValid = itemView.findViewById(R.id.tvValid);
            clCoupon = itemView.findViewById(R.id.clCoupon);
            mainLayout = itemView.findViewById(R.id.mainLayout);

            // getBindingAdapterPosition is read at tap time, so the reported index follows the row
            // even after items shift. The holder is an inner class, so it reads the adapter's
            // current listener field.
            itemView.setOnClickListener(v -> itemClickListener.onItemClickListener(getBindingAdapterPosition()));
        }

        void bindTo(final CouponPojo couponPojo) {
                // Only the exact lowercase text "true" counts as active. "TRUE" or "1" dims the
                // row to half opacity.
                if (couponPojo.getActive().equals("true")) {
                    mainLayout.setEnabled(true);
                    mainLayout.setAlpha(1.0f);
                }else {
                    mainLayout.setEnabled(false);
                    mainLayout.setAlpha(0.5f);
                }
            // TextUtils.isEmpty is true for both null and "", so either falls back to the coupon
            // scheme name.
            if (!TextUtils.isEmpty(couponPojo.getSchemeName())) {
                tvCouponName.setText(couponPojo.getSchemeName());
            } else {
                tvCouponName.setText(couponPojo.getCouponSchemeName());
            }
            tvValue.setText(couponPojo.getDP());
            Log.d(tag, "couponPojo.getCreatedDate - " + couponPojo.getCreatedDate());

            // Recycled holders keep their old text, so the else branches clear it. Otherwise a row
            // without a date would show the previous coupon's date.
            if (couponPojo.getCreatedDate() != null && !TextUtils.isEmpty(couponPojo.getCreatedDate())) {
                tvActivated.setText(formatDateTime(couponPojo.getCreatedDate()));
            } else {
                tvActivated.setText("");
            }
            Log.d(tag, "couponPojo.getValidTill - " + couponPojo.getValidTill());

            if (couponPojo.getValidTill() != null && !TextUtils.isEmpty(couponPojo.getValidTill())) {
                tvValid.setText(formatDateTime(couponPojo.getValidTill()));
            } else {
                tvValid.setText("");
            }
        }

        /**
         * Returns an empty string only if no branch assigns it. Otherwise it returns the
         * reformatted text or, on the pre-O path, the input unchanged when parsing fails.
         */
        private String formatDateTime(final String temp) {
            String tempDate = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The trailing 'Z' is matched as literal text, so no time zone conversion happens.
                // The clock time is shown as written, in 12-hour form: 13:05:09.000Z becomes
                // 01:05:09 PM.
                final LocalDateTime localDateTime = LocalDateTime.parse(temp, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                tempDate = localDateTime.format(DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm:ss a"));
                Log.d(tag, "validDate - " + tempDate);
            } else {
                // Below API 26 the input is parsed with the output pattern itself. Text already in
                // "dd-MM-yyyy hh:mm:ss a" form comes back in the same form, and any other text is
                // caught as a ParseException and returned unchanged.
                final SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
                try {
                    final Date parsedDate = formatter.parse(temp);
                    if (parsedDate != null) {
                        tempDate = formatter.format(parsedDate);
                    } else {
                        tempDate = temp;
                        Log.d(tag, "Date tempDate = null");
                    }
                } catch (ParseException e) {
                    tempDate = temp;
                    Log.d(tag, "SimpleDateFormat exception!");
                }
            }
            return tempDate;
        }
    }
}
