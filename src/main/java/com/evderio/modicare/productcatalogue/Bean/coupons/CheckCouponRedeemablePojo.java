/*
 * Holds one flag that Gson reads from the JSON key show_coupon.
 */
package com.evderio.modicare.productcatalogue.Bean.coupons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckCouponRedeemablePojo {

    /**
     * Because this is a primitive boolean, a missing key leaves it false rather than null.
     */
    @SerializedName("show_coupon")
    @Expose
    private boolean showCoupon;

    public boolean isShowCoupon() {
        return showCoupon;
    }

    public void setShowCoupon(boolean showCoupon) {
        this.showCoupon = showCoupon;
    }
}
