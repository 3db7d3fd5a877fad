/*
 * Binds a list of searched products into shop-cart rows and passes each row action to a listener
 * set by the caller. Each view holder picks an available or out-of-stock look from the stock and
 * dual-MRP data. It then fills the text fields and product image and wires a local quantity
 * counter. An add-to-cart click goes to the listener in one of three ways: as a dual-MRP lookup,
 * as a direct add, or, for one product code, only after a server check through
 * CheckIfProductAddable returns true. Every click handler calls the listener directly, so it must
 * be set before any row can be clicked.
 */
package com.evderio.modicare.productcatalogue.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evderio.modicare.R;
import com.evderio.modicare.productcatalogue.Bean.seacrhproducts.SearchProductsPojo;
import com.evderio.modicare.productcatalogue.RoundRectCornerImageView;
import com.evderio.modicare.productcatalogue.apicalls.CheckIfProductAddable;

import java.util.List;

public class SearchProductsAdapter extends RecyclerView.Adapter<SearchProductsAdapter.SearchProductsViewHolder> {

    /**
     * Shared with the caller. Rows read items from it by position at bind time, so after changing
     * it the caller must notify the adapter for the rows to match.
     */
    public final List<SearchProductsPojo> pojoList;
    private final Activity activity;
    private final Context context;
    private final String tag, mcaNumber, sessionId;
    /**
     * Called from every click handler in the view holder, so it must be set through
     * setOnRecyclerItemClickListener before rows become clickable.
     */
    private OnRecyclerItemClickListener itemClickListener;

    /*constructor to init variables*/
    public SearchProductsAdapter(Activity activity, Context context, String tag, List<SearchProductsPojo> pojoList,
                                 String mcaNumber, String sessionId) {
        this.activity = activity;
        this.context = context;
        this.tag = tag;
        this.mcaNumber = mcaNumber;
        this.sessionId = sessionId;
        this.pojoList = pojoList;

    }

    /*method to set the itemclicklistener*/
    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        itemClickListener = listener;

    }

    /*interface to override methods*/
    public interface OnRecyclerItemClickListener {

        /**
         * Fired when the row itself is tapped, outside its buttons.
         */
        void onItemClickListener(int position);

        /**
         * Sent instead of onCallAddToCart when the product is dual-MRP, with the trimmed counter
         * text as the quantity, e.g. "2".
         */
        void onGetDualMRP(int position, String quantity);

        /**
         * Carries the row position and the trimmed counter text as the quantity.
         */
        void onCallAddToCart(int position, String quantity);

        /**
         * Only reachable on rows shown as out of stock, since notifyMe is visible only then.
         */
        void onNotifyMe(int position);
    }

    @Override
    public SearchProductsAdapter.SearchProductsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take the parent's layout params
        // while RecyclerView does the attaching itself.
        return new SearchProductsViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.shop_cart_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchProductsAdapter.SearchProductsViewHolder holder, int position) {
        holder.bindTo(position);
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list, so the count follows any change the caller makes to it.
        return pojoList.size();
    }

    /*inner class to declare views*/
class SearchProductsViewHolder extends RecyclerView.ViewHolder {
    private final TextView productName;
    private final TextView productPrice;
    private final TextView productCode;
    private final Button addToCart;
    private final Button notifyMe;
    private final TextView tvBV;
    private final TextView tvBVHeader;
    private final TextView tvOutOfStock;
    private final LinearLayout layoutMinusPlus;
    private final ImageView mImgAdd;
    private final ImageView mImgMinus;
    private final TextView mTxtCount;
    private final RoundRectCornerImageView productImage;

    /*init the view*/
        public SearchProductsViewHolder(View view) {
            super(view);
            productName = view.findViewById(R.id.productName);
            productImage = view.findViewById(R.id.productImage);
            productPrice = view.findViewById(R.id.productPrice);
            productCode = view.findViewById(R.id.discountPrice);
            layoutMinusPlus = view.findViewById(R.id.layoutMinusPlus);
            mImgAdd = view.findViewById(R.id.imgAdd);
            mImgMinus = view.findViewById(R.id.imgMinus);
            mTxtCount = view.findViewById(R.id.txtCount);
            addToCart = view.findViewById(R.id.addToCart);
            notifyMe = view.findViewById(R.id.notifyMe);
            tvBV = view.findViewById(R.id.tvBV);
            tvBVHeader = view.findViewById(R.id.tvBVHeader);
            tvOutOfStock = view.findViewById(R.id.tvOutOfStock);
        }

        /*bind the data to layout*/
        void bindTo(int position) {
            // The listeners below capture this pojo and position. They are set again on every
            // bind, so a recycled holder never keeps the previous item's handlers.
            final SearchProductsPojo pojo = pojoList.get(position);

            // A null stock matches neither branch, so the row keeps whichever available or
            // out-of-stock state the holder last had.
            if (pojo.getAvailableStock() != null && pojo.getAvailableStock() > 0) {
                setItemAvailable();
            } else if (pojo.getAvailableStock() != null && pojo.getAvailableStock() <= 0) {
                // Zero or negative stock still shows the item as available when it is dual-MRP
                // with a positive dual-MRP count. For example, stock 0, dual-MRP true and count 3
                // gives the available look, while stock 0 with a count of 0 or null gives out of
                // stock.
                if (pojo.isDualMrp() && pojo.getDualMrpCount() != null && pojo.getDualMrpCount() > 0) {
                    setItemAvailable();
                } else {
                    setItemOutOfStock();
                }
            }

            // Each text field shows its value when non-empty. An empty value clears the
            // view's current text.
            if (!TextUtils.isEmpty(pojo.getProductName())) {

                // The name may carry HTML markup, which is rendered rather than shown as tags.
                productName.setText(Html.fromHtml(pojo.getProductName()));
            } else {
                productName.setText("");
            }
            if (!TextUtils.isEmpty(pojo.getDp())) {

                // The DP value goes into the productCode view. With dp "250", the text is the
                // R.string.Rs text followed by " 250/-".
                String s = context.getResources().getString(R.string.Rs) + " " + pojo.getDp() + "/-";
                productCode.setText(s);
            } else {
                productCode.setText("");
            }
            if (!TextUtils.isEmpty(pojo.getMrp())) {
                // Same format as the DP line, applied to the MRP.
                String s = context.getResources().getString(R.string.Rs) + " " + pojo.getMrp() + "/-";
                productPrice.setText(s);
            } else {
                productPrice.setText("");
            }
            if (!TextUtils.isEmpty(pojo.getBv())) {

                tvBV.setText(pojo.getBv());
            } else {
                tvBV.setText("");
            }
                //Set Product Image
            Glide.with(productImage.getContext()).
                    load(pojo.getProductImage())
                .placeholder(R.drawable.modicare_logo).
                    error(R.drawable.modicare_logo).into(productImage);
            mImgMinus.setOnClickListener(view -> {
                // The counter never goes below 1: a value of 1 or less is set to 1, and anything
                // higher drops by one, e.g. 3 becomes 2 and 0 becomes 1.
                if (Integer.parseInt(mTxtCount.getText().toString()) <= 1) {
                    mTxtCount.setText(String.valueOf(1));
                } else if (Integer.parseInt(mTxtCount.getText().toString()) > 1) {
                    mTxtCount.setText(String.valueOf(Integer.parseInt(mTxtCount.getText().toString()) - 1));
                }

            });
            //Add method
            mImgAdd.setOnClickListener(view -> mTxtCount.setText(String.valueOf(Integer.parseInt(mTxtCount.getText().toString()) + 1)));
            //Add to cart button onclick listener on the product catalogue page
            addToCart.setOnClickListener(view -> {
                Log.d(tag, "isDualMRP - " + pojo.isDualMrp());
                    // Dual-MRP products skip both the direct add and the single-quantity rule, and
                    // the listener settles the price first.
                    if (pojo.isDualMrp()) {
                        itemClickListener.onGetDualMRP(position, mTxtCount.getText().toString().trim());
                    } else {

                        //check product code because this product can be added only once
                        // check if already purchases freebie product with this mca
                        if (pojo.getProductCode().equalsIgnoreCase("FBP001")) {
                            //check also here if quantity is not 1 show - Only 1 quantity can be purchased
                            // per MCA, at a time.
                            if (mTxtCount.getText().toString().trim().equals("1")) {
                                // Only a quantity of exactly "1" reaches the server check. The add
                                // itself happens later, in the check's callback.
                                checkIfCanBeAdded(pojo, mTxtCount.getText().toString().trim(), position);
                            } else {
                                // Any other quantity for this product stops here with a toast and
                                // no listener call.
                                Toast.makeText(context, "Only 1 quantity can be purchased per MCA, at a time.",
                                        Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // All other non-dual-MRP products are added at once with the counter's
                            // quantity.
                            itemClickListener.onCallAddToCart(position, mTxtCount.getText().toString().trim());
                        }
                    }
            });
            //fetch notifyme onclick event and trigger
            notifyMe.setOnClickListener(view -> {
                itemClickListener.onNotifyMe(position);

            });

            //fetch listener on the item view

            itemView.setOnClickListener(view -> itemClickListener.onItemClickListener(position));
        }

        /**
         * Sets every button, counter and label together, so a recycled row switches fully to the
         * available look. setItemOutOfStock sets the same views the other way.
         */
        private void setItemAvailable() {
            addToCart.setText(R.string.add_to_cart_lower);
            mImgMinus.setEnabled(true);
            addToCart.setEnabled(true);
            mImgAdd.setEnabled(true);

            layoutMinusPlus.setVisibility(View.VISIBLE);
            notifyMe.setVisibility(View.GONE);
            addToCart.setBackground(AppCompatResources.getDrawable(context, R.drawable.orange_bt_bg));
            addToCart.setVisibility(View.VISIBLE);
            tvOutOfStock.setVisibility(View.GONE);
        }

        /**
         * Hides the counter and add button and shows notifyMe and the out-of-stock label. The add
         * button is also disabled and greyed while hidden.
         */
        private void setItemOutOfStock() {
            addToCart.setText(R.string.out_of_stock);
            mImgMinus.setEnabled(false);
            addToCart.setEnabled(false);
            mImgAdd.setEnabled(false);
            layoutMinusPlus.setVisibility(View.GONE);
            notifyMe.setVisibility(View.VISIBLE);
            addToCart.setBackground(AppCompatResources.getDrawable(context, R.drawable.grey_btn_bg));
            addToCart.setVisibility(View.GONE);
            tvOutOfStock.setVisibility(View.VISIBLE);
        }

        /*check if this MCA can add this freeby product*/
        private void checkIfCanBeAdded(final SearchProductsPojo pojo, String quantity, int position) {
            // The quantity passed here is always "1", because bindTo only calls this method after
            // checking it.
            CheckIfProductAddable checkIfProductAddable = new CheckIfProductAddable(activity, tag, mcaNumber,
                    pojo.getProductId(), quantity, sessionId);

            checkIfProductAddable.setApiResultCallback(new CheckIfProductAddable.ApiResultCallback() {
                @Override
                public void onResponse(boolean result) {
                    // A true result triggers the add using the counter text read when the reply
                    // arrives, not the quantity sent to the check.
                    if (result) {
                        itemClickListener.onCallAddToCart(position, mTxtCount.getText().toString().trim());
                    }
                }

                // A failed check produces no action here, and the row stays as it was.
                @Override
                public void onFailure() {

                }
            });
        }
    }
}
