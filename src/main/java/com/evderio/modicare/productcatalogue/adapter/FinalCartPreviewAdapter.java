/*
 * Fills the rows of the final cart preview from the static lists held by ViewcartShopping, taking
 * the row count from viewCarts and reading cartPreviewPojoList at the same index. Each row shows
 * the consultant number and name, the product code and name, quantity with price, original and
 * unit DP, total amount, original and unit BV, and total BV. When an item is free under the
 * clicked offer code, or has a positive discount while ApplyOffersActivity.showCoupon is false,
 * the product line gets an " OFFER--" suffix with the offer code in bold primary-dark text.
 * Numbers are shown with two decimals.
 */
package com.evderio.modicare.productcatalogue.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.productcatalogue.ApplyOffersActivity;
import com.evderio.modicare.productcatalogue.Bean.ViewCartOffers;
import com.evderio.modicare.productcatalogue.Bean.cartpreview.CartPreviewPojo;
import com.evderio.modicare.productcatalogue.ViewcartShopping;

public class FinalCartPreviewAdapter extends RecyclerView.Adapter<FinalCartPreviewAdapter.FinalCartPreviewViewHolder> {

    private final String tag;
    private final Context context;

    public FinalCartPreviewAdapter(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    @Override
    public FinalCartPreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FinalCartPreviewViewHolder(LayoutInflater
                .from(context).inflate(R.layout.popup_final_cart_preview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FinalCartPreviewViewHolder holder, int position) {
        // Both static lists are read at the same position, so cartPreviewPojoList needs at least
        // as many entries as viewCarts or get throws IndexOutOfBoundsException.
        holder.bindTo(ViewcartShopping.viewCarts.get(position),
                ViewcartShopping.cartPreviewPojoList.get(position), context);
    }

    @Override
    public int getItemCount() {
        return ViewcartShopping.viewCarts.size();
    }

    static class FinalCartPreviewViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvConsultantNumber, tvConsultantName, tvProductCode, tvProductName;
        private final TextView tvQuantity, tvMRP;
        private final TextView tvDP, tvDisDP, tvTotalDP;
        private final TextView tvBV, tvDisBV, tvTotalBV;

        public FinalCartPreviewViewHolder(View view) {
            super(view);

            tvConsultantNumber = view.findViewById(R.id.tvConsultantNumber);
            tvConsultantName = view.findViewById(R.id.tvConsultantName);
            tvProductCode = view.findViewById(R.id.tvProductCode);
            tvProductName = view.findViewById(R.id.tvProductName);
            tvQuantity = view.findViewById(R.id.tvQuantity);
            tvMRP = view.findViewById(R.id.tvMRP);
            tvDP = view.findViewById(R.id.tvDP);
            tvDisDP = view.findViewById(R.id.tvDisDP);
            tvTotalDP = view.findViewById(R.id.tvTotalDP);
            tvBV = view.findViewById(R.id.tvBV);
            tvDisBV = view.findViewById(R.id.tvDisBV);
            tvTotalBV = view.findViewById(R.id.tvTotalBV);
        }

        public void bindTo(ViewCartOffers offers, CartPreviewPojo pojo, Context context) {

            // A null or empty consultant field becomes an empty string, which also clears text
            // left from a reused holder.
            tvConsultantNumber.setText(TextUtils.isEmpty(offers.getConsultantID()) ? "" : offers.getConsultantID());
            tvConsultantName.setText(TextUtils.isEmpty(offers.getConsultantName()) ? "" : offers.getConsultantName());

            // The line starts as the product code, or as empty text when there is no code; the
            // name and any offer suffix are added after two spaces.
            SpannableString styledString = new SpannableString("");
            if (!TextUtils.isEmpty(offers.getProductCode())) styledString = new SpannableString(offers.getProductCode());

            // When the product name is empty, the line stays as the bare code, with no spaces or
            // offer suffix.
            if (!TextUtils.isEmpty(offers.getProductName())) {
                // Because && binds tighter than ||, the offer branch runs in two cases. The first
                // is when isFree equals "true" in any letter case and an offer code was clicked.
                // The second is when the discount parses above zero while showCoupon is false. A
                // discount of "0" or "0.00" falls through to the plain name, and a non-numeric
                // discount makes parseDouble throw NumberFormatException.
                if (!TextUtils.isEmpty(offers.getIsFree())
                        && offers.getIsFree().equalsIgnoreCase("true")
                        && !TextUtils.isEmpty(ApplyOffersActivity.offerClickedCode)
                        || !TextUtils.isEmpty(offers.getDiscount())
                        && Double.parseDouble(offers.getDiscount()) > 0
                        && !ApplyOffersActivity.showCoupon) {

                    // In the discount case the suffix still uses offerClickedCode, so an empty
                    // code leaves the text ending in " OFFER--".
                    SpannableString offRate = new SpannableString(offers.getProductName() + " OFFER--"
                            + ApplyOffersActivity.offerClickedCode);

                    ForegroundColorSpan foregroundColorSpan =
                            new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    // The text becomes code + two spaces + name + " OFFER--" + code, and the
                    // highlight starts at code length + name length + 2. With code "AB12" and name
                    // "Soap", it starts at index 10, the space before "OFFER". A missing product
                    // code counts as length zero.
                    int highlightStart = styledString.length() + offers.getProductName().length() + 2;
                    styledString = SpannableString.valueOf(styledString + "  " + offRate);
                    styledString.setSpan(foregroundColorSpan, highlightStart, styledString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    styledString.setSpan(boldSpan, highlightStart, styledString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // With no offer the line is the code, two spaces and the name, as in "AB12
                    // Soap".
                    styledString = SpannableString.valueOf(styledString + "  " + offers.getProductName());
                }
            }

            tvProductCode.setText(styledString);

            // Shown as quantity, then unit price. A missing quantity shows as 0 and a missing
            // price as 0.00, so quantity "3" with price "250" gives "3 / 250.00".
            String strQuantity = TextUtils.isEmpty(offers.getQty()) ? "0" : offers.getQty();
            String strPrice = TextUtils.isEmpty(offers.getPrice()) ? "0.00" : formatValue(offers.getPrice());
            String strQuantityMRP = strQuantity + " / " + strPrice;
            tvQuantity.setText(strQuantityMRP);

            // The original DP comes first and the unit DP second, and each defaults to 0.00 when
            // empty.
            String strOriginalDP = TextUtils.isEmpty(offers.getOriginalDP()) ? "0.00" : formatValue(offers.getOriginalDP());
            String strDP = TextUtils.isEmpty(offers.getDP()) ? "0.00" : formatValue(offers.getDP());
            String strOriginalDPDP = strOriginalDP + " / " + strDP;
            tvDP.setText(strOriginalDPDP);

            // The total is cleared before it is set, so a reused holder does not show the previous
            // row's amount when this row has none.
            tvTotalDP.setText("");
            if (!TextUtils.isEmpty(offers.getAmount())) tvTotalDP.setText(formatValue(offers.getAmount()));

            String strOriginalBV = TextUtils.isEmpty(offers.getOriginalBV()) ? "0.00" : formatValue(offers.getOriginalBV());
            String strUnitBV = TextUtils.isEmpty(offers.getUnitBV()) ? "0.00" : formatValue(offers.getUnitBV());
            String strUnitBVUnitBVBV = strOriginalBV + " / " + strUnitBV;
            tvBV.setText(strUnitBVUnitBVBV);

            // The BV total gets the same reset as the DP total.
            tvTotalBV.setText("");
            if (!TextUtils.isEmpty(offers.getBV())) tvTotalBV.setText(formatValue(offers.getBV()));
        }

        /**
         * Parses the text and rounds it to two decimals in the default locale, so "12.5" becomes
         * "12.50" and "3.456" becomes "3.46". Text that does not parse as a number makes
         * parseDouble throw NumberFormatException.
         */
        private String formatValue(String originalValue) {
            return String.format("%.2f", Double.parseDouble(originalValue));
        }
    }
}
