/*
 * Declares the HTTP endpoints the app calls through Retrofit. Each method maps a verb, a relative
 * path, headers and a body to a Call that sends nothing until it is executed or enqueued. Retrofit
 * builds the implementation of this interface at runtime and joins each relative path to the
 * configured base URL, while methods taking @Url use whatever string the caller passes.
 * Authenticated calls take the session token as an x-auth-token argument; others carry identifiers
 * such as mcaNo, regId or sessionId as path segments. Replies are parsed into typed result classes
 * or left as Gson JsonObject or JsonArray trees for callers to read by key.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.evderio.modicare.home.beans.banners.BannerPojo;
import com.evderio.modicare.home.beans.dp.DpLowStockResult;
import com.evderio.modicare.home.beans.encrypt.EncryptResult;
import com.evderio.modicare.home.beans.literature.MoResult;
import com.evderio.modicare.home.beans.literature.NpnResult;
import com.evderio.modicare.home.beans.literature.SpResult;
import com.evderio.modicare.home.beans.myshop.MMSSearchProductsResult;
import com.evderio.modicare.home.beans.myshop.ShareShopURLBody;
import com.evderio.modicare.home.beans.myshop.ShareShopURLResult;
import com.evderio.modicare.home.beans.myshop.ShopDetailsResult;
import com.evderio.modicare.home.beans.myshop.ShopProfilePicResult;
import com.evderio.modicare.home.beans.myshop.ShopURLUIDBody;
import com.evderio.modicare.home.beans.myshop.ShopURLUIDResult;
import com.evderio.modicare.home.beans.myshop.ShopUpdateBody;
import com.evderio.modicare.home.beans.myshop.ShopUpdateResult;
import com.evderio.modicare.home.beans.myshop.ToggleShopUrlBody;
import com.evderio.modicare.home.beans.myshop.ToggleShopUrlResult;
import com.evderio.modicare.home.beans.pnc.PNCDetailsResult;
import com.evderio.modicare.home.beans.profilepic.UploadProfilePicResult;
import com.evderio.modicare.home.beans.skinanalysis.SAResult;
import com.evderio.modicare.home.beans.trackorder.TrackResult;
import com.evderio.modicare.kycverification.pojo.AadhaarBody;
import com.evderio.modicare.kycverification.pojo.AddressVerificationFinalData;
import com.evderio.modicare.kycverification.pojo.DocExistOrNotResult;
import com.evderio.modicare.kycverification.pojo.FinalApiResult;
import com.evderio.modicare.kycverification.pojo.KYCStatusResult;
import com.evderio.modicare.kycverification.pojo.OtpSentResult;
import com.evderio.modicare.login.beans.OtpSIBody;
import com.evderio.modicare.login.beans.OtpSIPojo;
import com.evderio.modicare.login.beans.change.ChangePasswordBody;
import com.evderio.modicare.login.beans.change.ChangePasswordResult;
import com.evderio.modicare.login.beans.forgot.ForgotPasswordResult;
import com.evderio.modicare.myprofile.bean.emailmobile.EmailMobileExistsBody;
import com.evderio.modicare.myprofile.bean.emailmobile.EmailMobileExistsResult;
import com.evderio.modicare.myprofile.bean.emailmobile.EmailMobileUpdateBody;
import com.evderio.modicare.myprofile.bean.homeshop.HomeShopEnableResult;
import com.evderio.modicare.myprofile.bean.nominee.NomineeDetailsResult;
import com.evderio.modicare.myprofile.bean.nominee.NomineeOtpPostBody;
import com.evderio.modicare.myprofile.bean.nominee.NomineeOtpResult;
import com.evderio.modicare.myprofile.bean.nominee.NomineeUpdatePostBody;
import com.evderio.modicare.myprofile.bean.nominee.NomineeUpdateResult;
import com.evderio.modicare.myprofile.bean.pan.PANDetailsResult;
import com.evderio.modicare.myprofile.bean.pan.PANExistsResult;
import com.evderio.modicare.myprofile.bean.pan.PanUpdateResult;
import com.evderio.modicare.myprofile.bean.storedetails.DPStoreDetailsResult;
import com.evderio.modicare.myprofile.bean.storedetails.DPStoreUpdateBody;
import com.evderio.modicare.myprofile.bean.storedetails.DPStoreUpdateResult;
import com.evderio.modicare.myprofile.bean.storedetails.ImagesUploadResult;
import com.evderio.modicare.mywallet.beans.credit.CreditMWalletBody;
import com.evderio.modicare.mywallet.beans.credit.CreditMWalletResult;
import com.evderio.modicare.mywallet.beans.summary.CouponSummaryResult;
import com.evderio.modicare.mywallet.beans.summary.OfferConsumedResult;
import com.evderio.modicare.mywallet.beans.summary.OffersRejectedResult;
import com.evderio.modicare.mywallet.beans.summary.OtpSummaryResult;
import com.evderio.modicare.newreports.bean.MobileDetailsPostBody;
import com.evderio.modicare.newreports.bean.MobileDetailsResult;
import com.evderio.modicare.newreports.bean.enrollnetwork.ENColumnsPostBody;
import com.evderio.modicare.newreports.bean.enrollnetwork.ENColumnsPostResult;
import com.evderio.modicare.newreports.bean.enrollnetwork.ENColumnsResult;
import com.evderio.modicare.newreports.bean.extrabonus.ExtraBonusBody;
import com.evderio.modicare.newreports.bean.extrabonus.ExtraBonusResult;
import com.evderio.modicare.newreports.bean.reportmenu.ReportMenuResult;
import com.evderio.modicare.newreports.bean.webviewreports.TokenPojo;
import com.evderio.modicare.newreports.bean.webviewreports.TokenPostBody;
import com.evderio.modicare.productcatalogue.Bean.DeliveryChargeResultPojo;
import com.evderio.modicare.productcatalogue.Bean.DeliveryModeModel;
import com.evderio.modicare.productcatalogue.Bean.LocationResultModel;
import com.evderio.modicare.productcatalogue.Bean.NewAddressPinCodeMSClist;
import com.evderio.modicare.productcatalogue.Bean.addtocart.AddToCartBody;
import com.evderio.modicare.productcatalogue.Bean.addtocart.AddToCartResult;
import com.evderio.modicare.productcatalogue.Bean.cartdetails.CartDetailsResult;
import com.evderio.modicare.productcatalogue.Bean.cashfree.UpdateResponseBody;
import com.evderio.modicare.productcatalogue.Bean.cashfree.UpdateResponseResult;
import com.evderio.modicare.productcatalogue.Bean.checkifproductaddable.ProductAddablePojo;
import com.evderio.modicare.productcatalogue.Bean.coupons.CheckCouponRedeemableBody;
import com.evderio.modicare.productcatalogue.Bean.coupons.CheckCouponRedeemableResult;
import com.evderio.modicare.productcatalogue.Bean.coupons.CouponOtpBody;
import com.evderio.modicare.productcatalogue.Bean.coupons.CouponOtpPojo;
import com.evderio.modicare.productcatalogue.Bean.coupons.CouponOtpValidateBody;
import com.evderio.modicare.productcatalogue.Bean.coupons.CouponOtpValidatePojo;
import com.evderio.modicare.productcatalogue.Bean.coupons.CouponsResult;
import com.evderio.modicare.productcatalogue.Bean.coupons.RedeemCouponBody;
import com.evderio.modicare.productcatalogue.Bean.coupons.RedeemCouponResult;
import com.evderio.modicare.productcatalogue.Bean.coupons.ValidateCouponResult;
import com.evderio.modicare.productcatalogue.Bean.dualmrp.DualMRPResult;
import com.evderio.modicare.productcatalogue.Bean.locidwhenselfstock.LocIdSelfStockResult;
import com.evderio.modicare.productcatalogue.Bean.mwallet.MWalletBalanceResult;
import com.evderio.modicare.productcatalogue.Bean.newoffertype.ApplyNewOfferPostBody;
import com.evderio.modicare.productcatalogue.Bean.newoffertype.ApplyNewOfferResult;
import com.evderio.modicare.productcatalogue.Bean.newoffertype.NewOfferPostBody;
import com.evderio.modicare.productcatalogue.Bean.newoffertype.NewOfferResult;
import com.evderio.modicare.productcatalogue.Bean.notifyme.NotifyMeBody;
import com.evderio.modicare.productcatalogue.Bean.notifyme.NotifyMeResponse;
import com.evderio.modicare.productcatalogue.Bean.offerotp.OfferOTPRequestBody;
import com.evderio.modicare.productcatalogue.Bean.offerotp.OfferOTPValidateBody;
import com.evderio.modicare.productcatalogue.Bean.paymentoptions.PaymentOptionsResult;
import com.evderio.modicare.productcatalogue.Bean.productcategories.CategoriesResult;
import com.evderio.modicare.productcatalogue.Bean.productdetail.ProductDetailResult;
import com.evderio.modicare.productcatalogue.Bean.reorder.ReOrderPostBody;
import com.evderio.modicare.productcatalogue.Bean.reorder.ReOrderProductsResult;
import com.evderio.modicare.productcatalogue.Bean.reorder.ReOrderUpdateDetailsPostBody;
import com.evderio.modicare.productcatalogue.Bean.reorder.ReOrderUpdateDetailsResult;
import com.evderio.modicare.productcatalogue.Bean.reorder.ValidOrderResult;
import com.evderio.modicare.productcatalogue.Bean.repurchase.ApplyBody;
import com.evderio.modicare.productcatalogue.Bean.repurchase.ApplyResult;
import com.evderio.modicare.productcatalogue.Bean.repurchase.DetailsBody;
import com.evderio.modicare.productcatalogue.Bean.repurchase.DetailsResult;
import com.evderio.modicare.productcatalogue.Bean.savedaddresses.DeleteAddressResult;
import com.evderio.modicare.productcatalogue.Bean.savedaddresses.PostSaveAddressResult;
import com.evderio.modicare.productcatalogue.Bean.savedaddresses.SavedAddressPostBody;
import com.evderio.modicare.productcatalogue.Bean.savedaddresses.SavedAddressResult;
import com.evderio.modicare.productcatalogue.Bean.savedaddresses.UpdateAddressPostBody;
import com.evderio.modicare.productcatalogue.Bean.savedaddresses.UpdateAddressResult;
import com.evderio.modicare.productcatalogue.Bean.savedcart.SavedCartResult;
import com.evderio.modicare.productcatalogue.Bean.savedcart.ShippingDetailsPostBody;
import com.evderio.modicare.productcatalogue.Bean.savedcart.ShippingDetailsResult;
import com.evderio.modicare.productcatalogue.Bean.seacrhproducts.SearchProductsPostBody;
import com.evderio.modicare.productcatalogue.Bean.seacrhproducts.SearchProductsResult;
import com.evderio.modicare.productcatalogue.Bean.sessionid.SessionIdResult;
import com.evderio.modicare.productcatalogue.Bean.tnccheck.TnCCheckResult;
import com.evderio.modicare.productcatalogue.Bean.tnccheck.TnCUpdateResult;
import com.evderio.modicare.retrofit.reportsPojo.BuilderSummaryResult;
import com.evderio.modicare.retrofit.reportsPojo.BuildersSummaryPostData;
import com.evderio.modicare.retrofit.reportsPojo.BvDetailsResult;
import com.evderio.modicare.sponsoring.bean.PlacementMCANameResult;
import com.evderio.modicare.sponsoring.bean.TnCPojo;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface ApiInterface {

    @GET("api/members/kyc")
    Call<DocumentTypeResult> getDocuments();

    /**
     * sendOtp and verifyOtp post the same AadhaarBody type to the initiate and submit routes, so
     * one body class carries the fields for both steps.
     */
    @POST("api/members/np/initiate/aadhaar")
    Call<OtpSentResult> sendOtp(@Body AadhaarBody AadhaarBody);

    /**
     * The submit reply is kept as a raw JsonObject rather than a typed result, so callers must
     * look up response fields by key.
     */
    @POST("api/members/np/submit/aadhaar")
    Call<JsonObject> verifyOtp(@Body AadhaarBody body);

    /**
     * Posts the collected address verification data and parses the reply into FinalApiResult.
     */
    @POST("api/members/np/kyc/verification")
    Call<FinalApiResult> verificationFinal(@Body AddressVerificationFinalData finalPojo);

    /**
     * getTerms requests this same path but maps the reply into TncTermsResult, so a change to this
     * route's JSON shape affects both methods.
     */
    @GET("api/members/active/tnc")
    Call<TnCPojo> getTnC();

    /**
     * The reply is a top-level JSON array, so it maps to a List of BannerPojo rather than to a
     * wrapper object. The route sits under prelogin and sends no token.
     */
    @GET("api/app/prelogin/banner")
    Call<List<BannerPojo>> getDashboardBanners();

    /**
     * Sends no x-auth-token, because this call is made before sign-in has produced a token.
     */
    @POST("api/prelogin/send/login/otp")
    Call<OtpSIPojo> sendSignInOtp(@Body OtpSIBody otpSIBody);

    /**
     * The parameter called name holds the token sent as the x-auth-token header, and the same
     * naming repeats across many methods below.
     */
    @GET("api/app/offer")
    Call<MoResult> getMonthlyOffers(@Header("x-auth-token") String name);

    /**
     * The id argument fills the {type} placeholder. Retrofit percent-encodes it, so spaces or
     * slashes in it cannot change the route.
     */
    @GET("api/app/offer/news/{type}")
    Call<NpnResult> getNewProductsNews(@Header("x-auth-token") String name, @Path("type") String id);

    @GET("api/app/offer/specialprograms")
    Call<SpResult> getSpecialPrograms(@Header("x-auth-token") String name);

    @GET("api/app/consultant/check/skin/analysis/status")
    Call<SAResult> getSAResult(@Header("x-auth-token") String name);

    @POST("api/app/consultant/change/password")
    Call<ChangePasswordResult> changePassword(@Header("x-auth-token") String name, @Body ChangePasswordBody changePasswordBody);

    /**
     * The dpCode path value selects which store's low-stock alerts the server returns.
     */
    @GET("api/app/consultant/dp/stock/alert/{dpCode}")
    Call<DpLowStockResult> getDpLowStockResult(@Header("x-auth-token") String name, @Path("dpCode") String id);

    /**
     * The repurchase flow fetches slab details with DetailsBody, then applyRepurchaseOffer posts
     * an ApplyBody. Both carry the token header.
     */
    @POST("api/app/offer/repurchase/slab")
    Call<DetailsResult> getRepurchaseDetails(@Header("x-auth-token") String name, @Body DetailsBody detailsPojo);

    @POST("api/app/offer/repurchase/apply")
    Call<ApplyResult> applyRepurchaseOffer(@Header("x-auth-token") String name, @Body ApplyBody applyBody);

    @GET("api/app/offer/copuon/summary")
    Call<CouponSummaryResult> getCouponSummary(@Header("x-auth-token") String name);

    @GET("api/app/offer/taken/summary")
    Call<OfferConsumedResult> getOfferConsumedSummary(@Header("x-auth-token") String name);

    /**
     * This route returns the rejected-offers summary, even though its path is the plain offer
     * summary.
     */
    @GET("api/app/offer/summary")
    Call<OffersRejectedResult> getOfferRejectedSummary(@Header("x-auth-token") String name);

    @GET("api/app/offer/otp/summary")
    Call<OtpSummaryResult> getOtpSummary(@Header("x-auth-token") String name);

    /**
     * Takes a sessionId path value, as getSavedCart, getCartDetails and checkIfProductAddable also
     * do. getSessionId is the endpoint here that generates one.
     */
    @GET("api/app/offer/coupons/{sessionId}")
    Call<CouponsResult> getCoupons(@Header("x-auth-token") String name, @Path("sessionId") String sid);

    /**
     * validateCoupon and redeemCoupon post the same RedeemCouponBody with the token, so one body
     * object can be reused for the check and then the redemption.
     */
    @POST("api/app/offer/validate/coupon")
    Call<ValidateCouponResult> validateCoupon(@Header("x-auth-token") String token, @Body RedeemCouponBody rcb);

    /**
     * Unlike the neighbouring coupon calls, this one sends no token header, and everything the
     * server needs goes in the body.
     */
    @POST("api/app/offer/check/offer/taken")
    Call<CheckCouponRedeemableResult> checkIfCouponRedeemable(@Body CheckCouponRedeemableBody ccrb);

    @POST("api/app/offer/redeem/coupon")
    Call<RedeemCouponResult> redeemCoupon(@Header("x-auth-token") String token, @Body RedeemCouponBody rcb);

    /**
     * Sends only the token and gets back an EncryptResult.
     */
    @GET("api/sr/encrypt")
    Call<EncryptResult> encryptMca(@Header("x-auth-token") String token);

    @GET("api/app/consultant/my/shop")
    Call<ShopDetailsResult> getMyShopDetails(@Header("x-auth-token") String token);

    /**
     * Posts a ShareShopURLBody with the token and returns the shop URL result used for sharing.
     */
    @POST("api/app/consultant/my/shop/url")
    Call<ShareShopURLResult> shareMyShop(@Header("x-auth-token") String token, @Body ShareShopURLBody body);

    /**
     * Sends no token, so it can be called before the account details are updated.
     */
    @POST("api/profile/email/mobile/exists")
    Call<EmailMobileExistsResult> checkEmailMobileExists(@Body EmailMobileExistsBody emailMobileExistsBody);

    /**
     * The member number travels only in the path, and no token or body is sent.
     */
    @GET("api/app/consultant/forgot/password/{mcaNumber}")
    Call<ForgotPasswordResult> forgotPassword(@Path("mcaNumber") String mcaNumber);

    /**
     * The reply is left as a raw JsonObject.
     */
    @POST("api/sms/update/email/mobile")
    Call<JsonObject> updateMobileEmail(@Body EmailMobileUpdateBody emailMobileUpdateBody);

    /**
     * Toggles the shop URL status. Like the other my/shop routes it needs the token, while
     * getShopURLUID below does not.
     */
    @POST("api/app/consultant/my/shop/url/status")
    Call<ToggleShopUrlResult> toggleMyShopUrlStatus(@Header("x-auth-token") String token, @Body ToggleShopUrlBody body);

    @POST("api/app/consultant/my/shop")
    Call<ShopUpdateResult> updateMyShopDetails(@Header("x-auth-token") String token, @Body ShopUpdateBody body);

    @POST("api/product/shop/url")
    Call<ShopURLUIDResult> getShopURLUID(@Body ShopURLUIDBody shopURLUIDBody);

    @Multipart
    @POST("api/ftp/app/profile/pic/{mcano}/{loginType}")
    Call<UploadProfilePicResult> uploadProfilePic(@Path("mcano") String mcano, @Path("loginType") String loginType, @Part MultipartBody.Part file);

    /**
     * Sends the image as the request's only part, with no path identifiers and no token.
     */
    @Multipart
    @POST("api/ftp/app/myshop")
    Call<ShopProfilePicResult> uploadMyShopProfilePic(@Part MultipartBody.Part file);

    /**
     * The Origin header is fixed on the annotation, so every call sends the same value whatever
     * the caller passes.
     */
    @GET("api/members/exists/pan/{pannumber}")
    @Headers("Origin: com.evderio.modicare")
    Call<JsonObject> checkPanNumber(@Path("pannumber") String pannumber);

    @Multipart
    @POST("api/ftp/upload/pan")
    Call<PanUpdateResult> updatePANDetails(@Part("mcano") RequestBody mcano, @Part("pan_no") RequestBody pan_no, @Part("media") RequestBody media, @Part("ip") RequestBody ip, @Part MultipartBody.Part file);

    @GET("api/members/active/tnc")
    Call<TncTermsResult> getTerms();

    /**
     * getTncStatus reads the terms state for an mca, and activateStatusTnc uses PUT on a sibling
     * route to switch it on.
     */
    @GET("api/members/terms/{mca}")
    Call<TncResultPojo> getTncStatus(@Path("mca") String mca);

    @PUT("api/members/tnc/activation/{mca}")
    Call<ActivateTncResult> activateStatusTnc(@Path("mca") String mca);

    @GET
    Call<List<ShopByCategoryPojo>> getShopByCatId(@Url String shopByCategoryUrl);

    @GET("api/shopping/payment/buttons/{mcaNo}")
    Call<PaymentOptionsResult> getPaymentOptions(@Path("mcaNo") String mcaNo);

    @GET("api/app/shopping/track/order/{orderNo}")
    Call<TrackResult> trackOrder(@Header("x-auth-token") String name, @Path("orderNo") String orderNo);

    @GET("api/app/shopping/home/shop/details/{mcaNo}")
    Call<HomeShopEnableResult> homeShopEnableCheck(@Path("mcaNo") String mcano);

    /**
     * The final segment is fixed, so every session id generated here is requested for that one
     * client kind.
     */
    @GET("api/app/shopping/generate/sessionid/{mcaNumber}/android")
    Call<SessionIdResult> getSessionId(@Path("mcaNumber") String mcaNumber);

    /**
     * Returns the saved addresses for a regId. Deleting, saving and updating them use the three
     * routes that follow, which do send the token.
     */
    @GET("api/app/shopping/other/address/{regId}")
    Call<SavedAddressResult> getSavedAddresses(@Path("regId") String regId);

    /**
     * Deletion is done with a GET keyed by sNo, so a repeated or retried call sends the same
     * request again.
     */
    @GET("api/app/shopping/delete/other/address/{sNo}")
    Call<DeleteAddressResult> deleteSavedAddress(@Header("x-auth-token") String name, @Path("sNo") String sNo);

    @POST("api/app/shopping/save/other/address")
    Call<PostSaveAddressResult> postSaveAddress(@Header("x-auth-token") String name, @Body SavedAddressPostBody savedAddressPostBody);

    @POST("api/app/shopping/update/other/address")
    Call<UpdateAddressResult> updateSavedAddress(@Header("x-auth-token") String name, @Body UpdateAddressPostBody updateAddressPostBody);

    /**
     * The reorder flow uses getPreviousOrderProducts, addToCartForReOrder and
     * reOrderUpdateDetails, each posting its own body type without a token.
     */
    @POST("api/app/shopping/previous/order/products")
    Call<ReOrderProductsResult> getPreviousOrderProducts(@Body ReOrderPostBody reOrderPostBody);

    @POST("api/app/shopping/previous/order/add/cart")
    Call<AddToCartResult> addToCartForReOrder(@Body AddToCartBody addToCartBody);

    @GET("api/shopping/delivery/mode")
    Call<DeliveryModeModel> getDeliveryMode();

    /**
     * Both regId and orderNo are required path segments, and a null value fails before any network
     * activity.
     */
    @GET("api/app/shopping/validate/order/{regId}/{orderNo}")
    Call<ValidOrderResult> validateOrder(@Path("regId") String regId, @Path("orderNo") String orderNo);

    /**
     * Uses the same fixed Origin header as the other members lookup routes.
     */
    @GET("api/members/find/pincode/{pincode}")
    @Headers("Origin: com.evderio.modicare")
    Call<PinCodeResult> getStateAndCity(@Path("pincode") String pincode);

    @GET("api/members/exists/mobile/{mobilenumber}")
    @Headers("Origin: com.evderio.modicare")
    Call<JsonObject> getCheckMobileExist(@Path("mobilenumber") String mobilenumber);

    @GET("api/members/exists/email/{email}")
    @Headers("Origin: com.evderio.modicare")
    Call<JsonObject> getCheckEmailExist(@Path("email") String email);

    @POST("api/app/shopping/ins/shipping/details")
    Call<ShippingDetailsResult> postShippingDetailsForSavedCart(@Body ShippingDetailsPostBody shippingDetailsPostBody);

    /**
     * All four path values are Strings, so forSelfStock must be formatted by the caller in the
     * form the server route expects.
     */
    @GET("api/app/shopping/previous/cart/{regId}/{mcaNumber}/{forSelfStock}/{sessionId}")
    Call<SavedCartResult> getSavedCart(@Path("regId") String regId, @Path("mcaNumber") String mcaNumber, @Path("forSelfStock") String forSelfStock, @Path("sessionId") String sessionId);

    @GET
    Call<LoyaltyPersonalResult> getPersonalLoyalty(@Url String url);

    @GET("api/app/shopping/cart/details/{mcaNo}/{sessionId}")
    Call<CartDetailsResult> getCartDetails(@Path("mcaNo") String mcaNo, @Path("sessionId") String sessionId);

    @Headers("Origin: com.evderio.modicare")
    @POST("api/members/sponsor")
    Call<RegisterResult> registerNewUser(@Body SponsoringPostData sponsoringPostData);

    /**
     * checkSponsoring and checkShoppingValidation share a result type and differ only in the URL
     * the caller builds.
     */
    @GET
    Call<SponseringValidationCheckResult> checkSponsoring(@Url String url);

    @GET
    Call<SponseringValidationCheckResult> checkShoppingValidation(@Url String url);

    @GET
    Call<PlacementIdCheckResult> checkPlacementId(@Url String url);

    @GET
    Call<PlacementMCANameResult> getPlacementMCAName(@Url String url);

    /**
     * getMSCListandLocation and getMscList both take a prebuilt URL but parse into different
     * result types.
     */
    @GET
    Call<NewAddressPinCodeMSClist> getMSCListandLocation(@Url String url);

    @GET
    Call<LocationResultModel> getMscList(@Url String url);

    @GET
    Call<DeliveryChargeResultPojo> getDeliveryCharge(@Url String url);

    @GET
    Call<MWalletBalanceResult> getMWalletBalance(@Url String url);

    @GET
    Call<LocIdSelfStockResult> getLocIdWhenSelfStock(@Url String url);

    @GET
    Call<TnCCheckResult> checkTncStatus(@Url String url);

    /**
     * Search terms go in the POST body here, while searchProductsToAdd puts them in the path.
     */
    @POST("api/app/shopping/search/all/products")
    Call<SearchProductsResult> searchProducts(@Body SearchProductsPostBody searchProductsPostBody);

    /**
     * searchText becomes a path segment, so Retrofit percent-encodes spaces and slashes in it
     * instead of letting them split the route.
     */
    @GET("api/product/search/product/{searchText}/{locId}")
    Call<MMSSearchProductsResult> searchProductsToAdd(@Path("searchText") String searchText,
                                                      @Path("locId") String locId);

    /**
     * A GET is used for an update, so the caller's URL must carry every value the update needs.
     */
    @GET
    Call<TnCUpdateResult> updateTncStatus(@Url String url);

    @GET
    Call<SmsSentResult> sentSms(@Url String url);

    /**
     * getGenealogy and getGenealogyBySearch parse into the same GenealogyResult, so one reply
     * model serves both listing and search.
     */
    @GET
    Call<GenealogyResult> getGenealogy(@Url String url);

    @GET
    Call<GenealoyTitleResult> getTitle(@Url String url);

    @GET
    Call<GenealogyResult> getGenealogyBySearch(@Url String url);

    @GET
    Call<DocExistOrNotResult> checkDocExist(@Url String url);

    /**
     * Posts nothing: the document number is a path segment, and existence is read from the raw
     * JsonObject reply.
     */
    @Headers("Origin: com.evderio.modicare")
    @GET("api/members/exists/document/{docnumber}")
    Call<JsonObject> getDocExist(@Path("docnumber") String docnumber);

    /**
     * The IFSC value fills the last path segment, with the fixed Origin header.
     */
    @Headers("Origin: com.evderio.modicare")
    @GET("api/members/find/ifsc/{ifsc}")
    Call<BranchNameResult> getBranchName(@Path("ifsc") String ifsc);

    @GET
    Call<PersonalDetailsResult> getPersonalDetails(@Url String url);

    @GET
    Call<JsonObject> getProfileDetails(@Url String url);

    /**
     * getToken and getTokenResponse hit the same route with the same fixed x-api-key header and
     * return type, and differ only in parameter name.
     */
    @GET("api/sr/token/app/{mcano}")
    @Headers("x-api-key: YOUR_TOKEN_API_KEY")
    Call<TokenResponse> getToken(@Path("mcano") String mcano);

    @GET
    Call<SearchByFilterResult> getFilterResult(@Url String url);

    @GET
    Call<ProductDetail> getProductInfoById(@Url String url);

    /**
     * getProductInfoById and getProductInfoWithExtras both take full URLs but map replies into
     * ProductDetail and ProductDetailResult respectively.
     */
    @GET
    Call<ProductDetailResult> getProductInfoWithExtras(@Url String url);

    @GET
    Call<CategoriesResult> getProductCategories(@Url String url);

    /**
     * Both coupon OTP routes reply with a JSON array, so results arrive as Lists.
     */
    @POST("api/offer/send/coupon/otp")
    Call<List<CouponOtpPojo>> getCouponOTP(@Body CouponOtpBody useBody);

    @POST("api/offer/validate/coupon/otp")
    Call<List<CouponOtpValidatePojo>> validateCouponOTP(@Body CouponOtpValidateBody useBody);

    @GET
    Call<BVLMResult> getBvlm(@Url String url);

    @GET
    Call<TeamSummaryResult> getTeamSummary(@Url String url);

    @GET
    Call<NomineeDetailsResult> getNomineeDetails(@Url String url);

    /**
     * Nominee updates post NomineeUpdatePostBody, and getNomineeOtp posts to a separate send
     * route. Neither carries the token.
     */
    @POST("api/members/mobile/nominee")
    Call<NomineeUpdateResult> updateNomineeDetails(@Body NomineeUpdatePostBody nomineeUpdatePostBody);

    @POST("api/members/otp/nom/send")
    Call<NomineeOtpResult> getNomineeOtp(@Body NomineeOtpPostBody nomineeOtpPostBody);

    /**
     * getNewOffersDetails fetches slab sets, and postApplyNewOffer posts the chosen offer to the
     * apply route.
     */
    @POST("api/app/offer/slab/sets")
    Call<NewOfferResult> getNewOffersDetails(@Body NewOfferPostBody newOfferPostBody);

    @POST("api/app/offer/apply")
    Call<ApplyNewOfferResult> postApplyNewOffer(@Body ApplyNewOfferPostBody applyNewOfferPostBody);

    /**
     * Posts the payment gateway's response data, wrapped in UpdateResponseBody, back to the
     * server.
     */
    @POST("api/payment/cashfree/response")
    Call<UpdateResponseResult> postCFPaymentUpdate(@Body UpdateResponseBody responseBody);

    @POST("api/payment/credit/mwallet/request")
    Call<CreditMWalletResult> creditMWalletRequest(@Body CreditMWalletBody creditMWalletBody);

    @GET
    Call<MyOrderHIstoryPojo> getOrderHistory(@Url String url);

    @POST("api/members/notify")
    Call<NotifyMeResponse> notifyMe(@Body NotifyMeBody notifyMeBody);

    /**
     * quantity is passed as a String path value, so the caller formats the number. The reply is a
     * JSON array mapped to a List.
     */
    @GET("api/shopping/product/quantity/check/{mcaNo}/{productId}/{quantity}/{sessionId}")
    Call<List<ProductAddablePojo>> checkIfProductAddable(@Path("mcaNo") String mca,
                                                         @Path("productId") String productId,
                                                         @Path("quantity") String quantity,
                                                         @Path("sessionId") String sessionId);

    @GET("api/profile/dp/store/{dpcode}")
    Call<DPStoreDetailsResult> getDPStoreDetails(@Path("dpcode") String dpcode);

    @POST("api/profile/dp/store")
    Call<DPStoreUpdateResult> updateDPStoreDetails(@Body DPStoreUpdateBody dpStoreUpdateBody);

    /**
     * Sends three self-named file parts in one multipart request, in the order photo, dmtPhoto,
     * store.
     */
    @Multipart
    @POST("api/ftp/dp/store")
    Call<ImagesUploadResult> uploadImages(@Part MultipartBody.Part photo,@Part MultipartBody.Part dmtPhoto, @Part MultipartBody.Part store);

    /**
     * The x-api-key header value is fixed on the annotation instead of being passed in.
     */
    @Headers("x-api-key: YOUR_QUERY_API_KEY")
    @POST("api/query/validate/auth/vue")
    Call<TokenPojo> validateAuthVue(@Body TokenPostBody tokenPostBody);

    @Headers("x-api-key: YOUR_TOKEN_API_KEY")
    @GET("api/sr/token/app/{mcano}")
    Call<TokenResponse> getTokenResponse(@Path("mcano") String mcaNumber);

    /**
     * Both path segments are required: the product code and the location id.
     */
    @GET("api/app/prelogin/products/dual/mrp/{productCode}/{locId}")
    Call<DualMRPResult> getDualMRP(@Path("productCode") String id,
                                   @Path("locId") String locationId);

    @GET("api/app/consultant/policies/compliances/{id}")
    Call<PNCDetailsResult> getPNCDetails(@Header("x-auth-token") String token, @Path("id") String id);

    /**
     * Offer OTP send and validate replies are kept as raw JsonArray values, so callers index into
     * them directly.
     */
    @POST("api/offer/validate/otp")
    Call<JsonArray> validateOfferOTP(@Body OfferOTPValidateBody offerOTPValidateBody);

    @POST("api/offer/send/otp")
    Call<JsonArray> getOfferOTP(@Body OfferOTPRequestBody offerOTPRequestBody);

    @GET
    Call<TitleResult> getTitleForMonthPlan(@Url String url);

    @GET
    Call<MonthlyPlanResult> getMonthPlanDetail(@Url String url);

    /**
     * This overload and the later getBusinessSummary differ by parameter type. A String argument
     * selects this GET to a caller-built URL, and a BuildersSummaryPostData argument selects the
     * POST.
     */
    @GET
    Call<BusinessSummaryResultPojo> getBusinessSummary(@Url String urls);

    @POST("api/newplan/business/report")
    Call<JsonObject> fullReport(@Body RequestBody requestBody);

    /**
     * kycStatus and getBvDetails both identify the member only by the mcanumber path segment.
     */
    @GET("api/members/np/address/status/{mcanumber}")
    Call<KYCStatusResult> kycStatus(@Path("mcanumber") String mcanumber);

    @GET("api/report/np/bvupdated/{mcanumber}")
    Call<BvDetailsResult> getBvDetails(@Path("mcanumber") String mcanumber);

    @POST("api/app/shopping/previous/order/update/cart")
    Call<ReOrderUpdateDetailsResult> reOrderUpdateDetails(@Body ReOrderUpdateDetailsPostBody reOrderUpdateDetailsPostBody);

    /**
     * The builders, enrollment, treeview enrollment, new joinee and frontline summaries all parse
     * into BuilderSummaryResult. Their detail routes, and the remaining np report routes, return
     * raw JsonObject. All of them post the same BuildersSummaryPostData.
     */
    @POST("api/report/np/builders/summary")
    Call<BuilderSummaryResult> getBuildersSummary(@Body BuildersSummaryPostData buildersSummaryPostData);

    @POST("api/report/np/enrollment/summary")
    Call<BuilderSummaryResult> getEnrollmentSummary(@Body BuildersSummaryPostData buildersSummaryPostData);

    @POST("api/report/np/treeview/enrollment/summary")
    Call<BuilderSummaryResult> getNetworkSummary(@Body BuildersSummaryPostData buildersSummaryPostData);

    @POST("api/report/np/newjoinee/summary")
    Call<BuilderSummaryResult> getNewJoineeSummary(@Body BuildersSummaryPostData buildersSummaryPostData);

    @POST("api/report/np/builders/details")
    Call<JsonObject> getDetailsBuilderReport(@Body BuildersSummaryPostData buildersSummaryPostData);

    @POST("api/report/np/enrollment/details")
    Call<JsonObject> getEnrollmentDetails(@Body BuildersSummaryPostData buildersSummaryPostData);

    @POST("api/report/np/treeview/enrollment/details")
    Call<JsonObject> getNetworkDetails(@Body BuildersSummaryPostData buildersSummaryPostData);

    @POST("api/report/np/newjoinee/details")
    Call<JsonObject> getNewJoineeDetails(@Body BuildersSummaryPostData buildersSummaryPostData);

    @POST("api/report/np/frontline/summary")
    Call<BuilderSummaryResult> getFrontLineSummary(@Body BuildersSummaryPostData buildersSummaryPostData);

    @POST("api/report/np/frontline/details")
    Call<JsonObject> getFrontLineSummaryDetails(@Body BuildersSummaryPostData buildersSummaryPostData);

    /**
     * The trip point total, summary and details routes all return raw JsonObject, even the one
     * named summary.
     */
    @POST("api/report/np/trippoint/total")
    Call<JsonObject> getTravelAndVehicleFund(@Body BuildersSummaryPostData buildersSummaryPostData);

    /**
     * Overloads the earlier URL-based getBusinessSummary. Passing a bare null literal would not
     * compile, because Java could not tell which overload is meant.
     */
    @POST("api/report/np/business/current")
    Call<JsonObject> getBusinessSummary(@Body BuildersSummaryPostData buildersSummaryPostData);

    @POST("api/report/np/business")
    Call<JsonObject> getBusinessDetail(@Body BuildersSummaryPostData buildersSummaryPostData);

    @POST("api/report/np/bonus")
    Call<JsonObject> getBonusDetail(@Body BuildersSummaryPostData buildersSummaryPostData);

    @POST("api/report/np/trippoint/summary")
    Call<JsonObject> getTripPointSummary(@Body BuildersSummaryPostData buildersSummaryPostData);

    @POST("api/report/np/trippoint/details")
    Call<JsonObject> getTripPointDetails(@Body BuildersSummaryPostData buildersSummaryPostData);

    @POST("api/report/np/loyalty/qualifier")
    Call<JsonObject> getLoyaltyQualifier(@Body BuildersSummaryPostData buildersSummaryPostData);

    /**
     * The columns are read from a route under api/report and saved to one under api/members, both
     * keyed by mcaNo and ym.
     */
    @GET("api/report/enrollment/consultant/columns/{mcaNo}/{ym}")
    Call<ENColumnsResult> getEnrollNetColumns(@Path("mcaNo") String mcaNo, @Path("ym") String ym);

    /**
     * Sends the column choice in the body, while mcaNo and ym select the record through the path.
     */
    @POST("api/members/enrollment/consultant/columns/{mcaNo}/{ym}")
    Call<ENColumnsPostResult> saveEnrollNetColumns(@Path("mcaNo") String mcaNo, @Path("ym") String ym,
                                                   @Body ENColumnsPostBody enColumnsPostBody);

    @POST("api/plan/extra/bonus")
    Call<ExtraBonusResult> getPlanExtraBonus(@Body ExtraBonusBody extraBonusBody);

    @GET("api/app/consultant/reports/menu/{mcaNo}")
    Call<ReportMenuResult> getReportMenu(@Path("mcaNo") String mcaNo);

    /**
     * Posts a MobileDetailsPostBody and maps the reply into MobileDetailsResult.
     */
    @POST("api/report/np/mobile/details")
    Call<MobileDetailsResult> getMobileDetails(@Body MobileDetailsPostBody mobileDetailsPostBody);

    /**
     * checkIfPANExists and getPANDetails take caller-built URLs, unlike the earlier
     * checkPanNumber, which uses a fixed path and an Origin header.
     */
    @GET
    Call<PANExistsResult> checkIfPANExists(@Url String url);

    @GET
    Call<PANDetailsResult> getPANDetails(@Url String url);

    /**
     * getLogoutStatus sends only the token, while getLogut takes a full URL. Both map their
     * replies into LogoutPojo.
     */
    @GET("api/sr/token/check/offline")
    Call<LogoutPojo> getLogoutStatus(@Header("x-auth-token") String token);

    @GET
    Call<LogoutPojo> getLogut(@Url String url);

    /**
     * The OTP reply is kept as a raw JsonObject, and the URL carries every parameter.
     */
    @GET
    Call<JsonObject> getMobileEmailOTP(@Url String url);

}
