/*
 * Shows the re-order list held in MyOrderActivity.reOrderPojoTempList as cart-style rows, each
 * with a quantity stepper, an add-to-cart button that changes with stock, and a notify-me button.
 * The adapter keeps no copy of the data: getItemCount and bindTo both read that static list, so it
 * must be filled before the adapter is attached, and any change to it needs a matching notify
 * call. User actions leave through OnRecyclerItemClickListener, which must be set before a row is
 * tapped. A product with code FBP001 first goes through a CheckIfProductAddable request, and only
 * a successful result reaches onCallAddToCart.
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

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evderio.modicare.R;
import com.evderio.modicare.mybusiness.MyOrderActivity;
import com.evderio.modicare.productcatalogue.Bean.reorder.ReOrderProductsPojo;
import com.evderio.modicare.productcatalogue.RoundRectCornerImageView;
import com.evderio.modicare.productcatalogue.apicalls.CheckIfProductAddable;

public class ReOrderProductsAdapter extends RecyclerView.Adapter<ReOrderProductsAdapter.ReOrderProductsViewHolder>
{
    private final Activity activity;
    private final Context context;
    /**
     * tag is used as the log tag; it is passed to CheckIfProductAddable together with mcaNumber
     * and sessionId.
     */
    private final String tag,mcaNumber,sessionId;
    /**
     * Callbacks the hosting screen implements; the row clicks in bindTo call into them with
     * product IDs, counts or the bound position.
     */
    public interface OnRecyclerItemClickListener
    {
        void onItemClickListener(String productId,String productName);
        void onNotifyMe(int position);
        void onCallAddToCart(String productId,String productQuantity);
        void onGetDualMRP(ReOrderProductsPojo reOrderProductsPojo,String productId);
    }
    private OnRecyclerItemClickListener itemClickListener;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener){
        itemClickListener = listener;
    }

    public ReOrderProductsAdapter(Activity activity,Context context, String tag, String mcaNumber, String sessionId)
    {
        this.activity = activity;
        this.context = context;
        this.tag = tag;
        this.mcaNumber = mcaNumber;
        this.sessionId = sessionId;
        Log.d(tag,"reOrderPojoTempList.size - "+MyOrderActivity.reOrderPojoTempList.size());
    }

    @NonNull
    @Override
    public ReOrderProductsAdapter.ReOrderProductsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_cart_item_view, viewGroup, false);
        return new ReOrderProductsAdapter.ReOrderProductsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReOrderProductsAdapter.ReOrderProductsViewHolder holder, int position)
    {
        holder.bindTo(position);
    }

    @Override
    public int getItemCount()
    {
        return MyOrderActivity.reOrderPojoTempList.size();
    }

    class ReOrderProductsViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView productName,productPrice,productCode,
                mTxtCount,tvBV,tvBVHeader;
        private final RoundRectCornerImageView productImage;
        private final ImageView mImgMinus,mImgAdd;
        private final Button addToCart,notifyMe;
        private final LinearLayout layoutMinusPlus;

        public ReOrderProductsViewHolder(View view)
        {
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
        }

        void bindTo(final int position)
        {

            final ReOrderProductsPojo pojo = MyOrderActivity.reOrderPojoTempList.get(position);
            // The count resets to 1 on every bind because holders are recycled, so a count set for
            // one product never carries over to the product shown next in the same view.
            mTxtCount.setText(String.valueOf(1));
            // Stock above zero enables the stepper and an orange add-to-cart button; stock of zero
            // or less disables them, hides the stepper and shows notifyMe instead. For example,
            // stock 5 gives the first case and stock 0 the second.
            if(pojo.getProductAvailableStock()!=null && pojo.getProductAvailableStock()>0) {
                addToCart.setText(R.string.add_to_cart_lower);

                mImgMinus.setEnabled(true);
                addToCart.setEnabled(true);
                mImgAdd.setEnabled(true);
                layoutMinusPlus.setVisibility(View.VISIBLE);
                notifyMe.setVisibility(View.GONE);
                addToCart.setBackground(AppCompatResources.getDrawable(context,R.drawable.orange_bt_bg));
            }else if(pojo.getProductAvailableStock()!=null && pojo.getProductAvailableStock()<= 0){
                addToCart.setText(R.string.out_of_stock);
                mImgMinus.setEnabled(false);
                addToCart.setEnabled(false);
                mImgAdd.setEnabled(false);
                layoutMinusPlus.setVisibility(View.GONE);
                notifyMe.setVisibility(View.VISIBLE);
                addToCart.setBackground(AppCompatResources.getDrawable(context, R.drawable.white_button_bg));

            }
            // Empty name, price or BV fields clear the recycled view's earlier text.
            if(!TextUtils.isEmpty(pojo.getProductName()))
            productName.setText(Html.fromHtml(pojo.getProductName()));
            else
            productName.setText("");


            // The DP value goes into the view held as productCode, built as the R.string.Rs text,
            // a space, the value and "/-"; for example "250" ends as that text followed by "
            // 250/-".
            if(!TextUtils.isEmpty(pojo.getProductDP()))
            {
                        String dp = context.getResources().getString(R.string.Rs)+" "
                                +pojo.getProductDP()+"/-";
                        productCode.setText(dp);

          }
            else
            {
                productCode.setText("");
            }
            // MRP uses the same currency format as DP but fills productPrice.
            if(!TextUtils.isEmpty(pojo.getProductMRP()))
            {
                String DpMrp = context.getResources().getString(R.string.Rs)+" "+pojo.getProductMRP()+"/-";
                productPrice.setText(DpMrp);
            }
            else
            {
                productPrice.setText("");
            }
            if(!TextUtils.isEmpty(pojo.getProductBV()))
            {
                tvBV.setText(pojo.getProductBV());
            }
            else
            {
                tvBV.setText("");
            }

            // Glide shows the logo while loading and also if the load fails; loading into the same
            // view again replaces an earlier request when the holder is recycled.
            Glide.with(productImage.getContext())
                    .load(pojo.getProductImage())
                    .placeholder(R.drawable.modicare_logo)
                    .error(R.drawable.modicare_logo)
                    .into(productImage);

            // The count never drops below 1: 3 becomes 2, while 1 stays 1. The text is parsed back
            // each time because the TextView is the only place the count is kept.
            mImgMinus.setOnClickListener(view -> {
                if(Integer.parseInt(mTxtCount.getText().toString())<=1)
                    mTxtCount.setText(String.valueOf(1));

                else if(Integer.parseInt(mTxtCount.getText().toString())>1)
                    mTxtCount.setText(String.valueOf(Integer.parseInt(mTxtCount.getText().toString())-1));

            });
            // No upper limit is applied here; each tap adds one, so 1 becomes 2.
            mImgAdd.setOnClickListener(view -> mTxtCount.setText(String.valueOf(Integer.parseInt(mTxtCount.getText().toString())+1)));
            addToCart.setOnClickListener(view -> {
                // For FBP001 only a count of exactly "1" is allowed through; any other count shows
                // the toast and nothing is sent to the listener.
                if(pojo.getProductCode().equalsIgnoreCase("FBP001"))
                {
                    if(mTxtCount.getText().toString().trim().equals("1"))
                    {
                        checkIfCanBeAdded(pojo,mTxtCount.getText().toString().trim());
                    }else
                        {
                            Toast.makeText(context,"Only 1 quantity can be purchased per MCA, at a time.", Toast.LENGTH_SHORT).show();
                        }

                }else {
                    // All other products go straight to the listener with the trimmed count, with
                    // no server check.
                    itemClickListener.onCallAddToCart(pojo.getProductID(),mTxtCount.getText().toString().trim());
                }
            });

            // Passes the position captured when the row was bound, not the holder's current
            // adapter position.
            notifyMe.setOnClickListener(view -> itemClickListener.onNotifyMe(position));

            itemView.setOnClickListener(view -> {
                itemClickListener.onItemClickListener(pojo.getProductID(),pojo.getProductName());

            });

        }

        /**
         * Builds a CheckIfProductAddable request for this product and count and registers its
         * callback. On a true result the listener gets the product ID and the count as shown in
         * mTxtCount when the response arrives; a false result or onFailure sends nothing.
         */
        private void checkIfCanBeAdded(ReOrderProductsPojo pojo,String productCount) {
            CheckIfProductAddable apiCall = new CheckIfProductAddable(activity,tag,mcaNumber,pojo.getProductID(),productCount,sessionId);
            apiCall.setApiResultCallback(new CheckIfProductAddable.ApiResultCallback() {
                @Override
                public void onResponse(boolean isSuccess) {
                    if(isSuccess){
                        itemClickListener.onCallAddToCart(pojo.getProductID(),mTxtCount.getText().toString().trim());
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }
}
