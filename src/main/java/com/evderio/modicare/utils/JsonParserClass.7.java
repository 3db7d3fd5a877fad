package com.evderio.modicare.utils;

import android.content.Context;
import android.util.Log;
import com.evderio.modicare.downlinebusiness.NewDownlineBusinessActivity;
import com.evderio.modicare.mybusiness.beans.BusinessValues;
import com.evderio.modicare.productcatalogue.Bean.Customproducts;
import com.evderio.modicare.productcatalogue.Bean.ProductBean;
import com.evderio.modicare.productcatalogue.Bean.ProductDetailsBean;
import com.evderio.modicare.productcatalogue.Bean.ProductTags;
import com.evderio.modicare.productcatalogue.Bean.Recommendation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns JSON service responses into beans, lists and strings.
 */
public class JsonParserClass {

    /**
     * Builds the bonus report rows in display order, each pairing a fixed label with a field of
     * ResponseObject. The result is empty unless IsError reads "false" and ResponseObject has at
     * least one key.
     */
    public ArrayList<BusinessValues> parseDownBusinessDetailsBouns(String data, Context context) {
        ArrayList<BusinessValues> mDownlineBusinessList = new ArrayList<BusinessValues>();
        try {
            JSONObject json_data = new JSONObject(data);
            // getJSONObject throws rather than returning null when the key is missing, so a
            // missing wrapper ends in the catch with an empty list.
            JSONObject json = json_data.getJSONObject("GetBonusReportByMcaAndDateResult");
            if (json != null) {
                if (json.length() != 0) {
                    // IsError is compared as text, ignoring case, so only a value reading "false"
                    // lets parsing go on.
                    String mIsError = json.getString("IsError");
                    if (mIsError.equalsIgnoreCase("false")) {
                        JSONObject object = json.getJSONObject("ResponseObject");
                        if (object != null) {
                            if (object.length() != 0) {

                                getObjectvalue(object, "DisplayAll");
                                // Row order here is the order shown to the user; inserting or
                                // moving a row shifts every row after it.
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Accumulated Performance Bonus", getObjectvalue(
                                        object, "AccumulatedPerformanceBonus")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Director Bonus", getObjectvalue(object,
                                        "DirectorBonus")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Team Builder Bonus", getObjectvalue(
                                        object, "TeamBuilderBonus")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Leadership Productivity Bonus",
                                        getObjectvalue(object,
                                                "LeadershipProductivityBonus")));
                                // The JSON keys below keep the service's spelling, such as
                                // "Outbond" and "vechile", and must not be corrected or the lookup
                                // misses.
                                mDownlineBusinessList
                                        .add(new BusinessValues(
                                                "Modicare Dream Outbound Travel Bonus",
                                                getObjectvalue(
                                                        object,
                                                        "ModicareDreamOutbondTravelFund")));
                                mDownlineBusinessList
                                        .add(new BusinessValues(
                                                "Modicare Dream Vehicle Bonus",
                                                getObjectvalue(
                                                        object,
                                                        "ModicareDreamVehicleFund")));
                                mDownlineBusinessList
                                        .add(new BusinessValues(
                                                "Modicare Dream Home Bonus",
                                                getObjectvalue(
                                                        object,
                                                        "ModicareDreamHomeFund")));
                                mDownlineBusinessList
                                        .add(new BusinessValues(
                                                "Atoot Bandhan Bonus",
                                                getObjectvalue(
                                                        object,
                                                        "AtootBandhanBonus")));
                                mDownlineBusinessList
                                        .add(new BusinessValues(
                                                "Total Income",
                                                getObjectvalue(
                                                        object,
                                                        "TotalIncome")));
                                mDownlineBusinessList
                                        .add(new BusinessValues(
                                                "Other Taxable Amount(DP Comm./APB+/others)",
                                                getObjectvalue(object,
                                                        "OtherTaxableAmt")));
                                mDownlineBusinessList
                                        .add(new BusinessValues(
                                                "Tax Deducted",
                                                getObjectvalue(
                                                        object,
                                                        "TaxDeducted")));
                                mDownlineBusinessList
                                        .add(new BusinessValues(
                                                "Other Non Taxable Amt/Bal unpaid payable(Less than Rs 100)/DLB",
                                                getObjectvalue(
                                                        object,
                                                        "OtheronTaxableAmtBalunpaidpayable")));
                                mDownlineBusinessList
                                        .add(new BusinessValues(
                                                "Less Transfer to Modicare Dream Outbound Travel Bonus",
                                                getObjectvalue(
                                                        object,
                                                        "LessTransfertoModicareDreamOutbondTravelFund")));
                                mDownlineBusinessList
                                        .add(new BusinessValues(
                                                "Less Transfer to Modicare Dream Vehicle Bonus",
                                                getObjectvalue(
                                                        object,
                                                        "LessTransfertoModicareDreamOutbondvechileFund")));
                                mDownlineBusinessList
                                        .add(new BusinessValues(
                                                "Bonus Cheque after Deduction/Transfer",
                                                getObjectvalue(
                                                        object,
                                                        "BonusChequeafterDeductionTransfer")));
                            }// ---------- close the if
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is ignored here; the rows added before the failure are still returned,
            // so a partial list is possible.
            ;
        }

        return mDownlineBusinessList;

    }

    /**
     * Builds the downline summary rows in display order from ResponseObject. It returns an empty
     * list unless IsError reads "false" and ResponseObject has keys.
     */
    public ArrayList<BusinessValues> parseDownBusinessDetails(String data, Context context) {
        ArrayList<BusinessValues> mDownlineBusinessList = new ArrayList<BusinessValues>();
        try {
            JSONObject json_data = new JSONObject(data);
            JSONObject json = json_data
                    .getJSONObject("GetDownlineSummaryByMcaAndDateResult");
            if (json != null) {
                if (json.length() != 0) {
                    String mIsError = json.getString("IsError");
                    if (mIsError.equalsIgnoreCase("false")) {
                        JSONObject object = json.getJSONObject("ResponseObject");
                        if (object != null) {
                            if (object.length() != 0) {

                                // Sets a static field shared with the activity before any row is
                                // built. If IsDownlineExist is missing, getString throws, no rows
                                // are added, and the field keeps its previous value.
                                NewDownlineBusinessActivity.vaildated = object.getString("IsDownlineExist");

                                BusinessValues Valitity = new BusinessValues("Title", getObjectvalue(object,
                                        "ValidTitle"));


                                // Row order is the display order; the label text and the JSON key
                                // often differ, for example "BV" reads PBV.
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Previous Month Cumm. PV", getObjectvalue(
                                        object, "CummulativePV")));

                                mDownlineBusinessList.add(new BusinessValues(
                                        "ExtraPV", getObjectvalue(object,
                                        "ExtraPv")));

                                mDownlineBusinessList.add(new BusinessValues(
                                        "PV", getObjectvalue(object,
                                        "PV")));

                                mDownlineBusinessList.add(new BusinessValues(
                                        "BV", getObjectvalue(object,
                                        "PBV")));

                                mDownlineBusinessList.add(new BusinessValues(
                                        "GPV", getObjectvalue(object,
                                        "GPV")));

                                mDownlineBusinessList.add(new BusinessValues(
                                        "GBV", getObjectvalue(object,
                                        "GBV")));

                                // Labelled "Gross PV" but read from CurrentCummPV; "Gross" further
                                // down reads a separate key.
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Gross PV", getObjectvalue(object,
                                        "CurrentCummPV")));
                                mDownlineBusinessList.add(
                                        new BusinessValues("Current Level Percentage",
                                                getObjectvalue(object,
                                                        "Level")));
                                mDownlineBusinessList.add(
                                        new BusinessValues("Next Level Percentage",
                                                getObjectvalue(
                                                        object,
                                                        "NextLevel")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Points Short By PV ", getObjectvalue(
                                        object, "PointsShortByPV")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "PGPV", getObjectvalue(object,
                                        "PGPV")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "PGBV", getObjectvalue(object,
                                        "PGBV")));

                                mDownlineBusinessList.add(new BusinessValues(
                                        "RollUp PV", getObjectvalue(object,
                                        "RollUpPV")));

                                mDownlineBusinessList.add(new BusinessValues(
                                        "Legs", getObjectvalue(object,
                                        "Legs")));

                                mDownlineBusinessList.add(new BusinessValues(
                                        "Qualified Director Legs",
                                        getObjectvalue(object,
                                                "QualifiedDirectorLegs")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Valid Title", getObjectvalue(object,
                                        "ValidTitle")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Paid As Title", getObjectvalue(object,
                                        "PaidAsTitle")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Bonus Paid", getObjectvalue(object,
                                        "BonusPaid")));
                                mDownlineBusinessList.add(
                                        new BusinessValues("Director Bonus Points",
                                                getObjectvalue(
                                                        object,
                                                        "DirectorBonusPoints")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Team Builder Points", getObjectvalue(
                                        object, "TeamBuilderPoints")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Director Bonus Earned",
                                        getObjectvalue(object,
                                                "DirectorBonusEarned")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Team Builder Bonus", getObjectvalue(
                                        object, "TeamBuilderBonus")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Leadership Productivity Points",
                                        getObjectvalue(object,
                                                "LeadershipProductivityPoints")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Leadership Productivity Bonus",
                                        getObjectvalue(object,
                                                "LeadershipProductivityBonus")));

                                mDownlineBusinessList.add(new BusinessValues(
                                        "Travel Bonus", getObjectvalue(object,
                                        "TravelFund")));

                                mDownlineBusinessList.add(new BusinessValues(
                                        "Car Bonus", getObjectvalue(object,
                                        "CarFund")));

                                mDownlineBusinessList.add(new BusinessValues(
                                        "House Bonus", getObjectvalue(object,
                                        "HouseFund")));

                                mDownlineBusinessList
                                        .add(new BusinessValues(
                                                "Atoot Bandhan Bonus",
                                                getObjectvalue(
                                                        object,
                                                        "AtootBandhanBonus")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Gross", getObjectvalue(object,
                                        "Gross")));

                            }// ---------- close the if
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Failures are ignored, so a list cut short by a missing key is returned as is.
            ;
        }

        return mDownlineBusinessList;

    }

    /**
     * Returns a five-slot array: [0] is "true" or "false" for the error flag, [1] the payment hash
     * or an error text, [2] the VAS hash and [3] the payment-details hash. Slot [4] is never
     * written and stays null. If any exception is thrown, no slot is filled and all five stay
     * null, so callers must check for null before reading [0].
     */
    public String[] parseGenerateHash(String data) {
        String[] dataValue = new String[5];

        try {
            JSONObject json_data = new JSONObject(data);
            // A missing IsError counts as false, so a response without the flag is read as a
            // success and goes on to ResponseObject.
            boolean isMhashError = json_data.optBoolean("IsError", false);
            String mHash;
            String mCardHash;
            String mVasApiHash;
            if (isMhashError) {
                //Fault Service
                mHash = json_data.optString("ExceptionObject", "Service Error");
                mCardHash = "";
                mVasApiHash = "";
            } else {
                JSONObject mHashResponse = json_data.getJSONObject("ResponseObject");
                // A missing Status defaults to "Valid", so only an explicit other status is
                // treated as invalid.
                String status = mHashResponse.optString("Status","Valid");
                if (status.equalsIgnoreCase("Valid")) {
                    // All three hashes are required; if any is missing, getString throws and the
                    // whole array stays null.
                    mHash = mHashResponse.getString("paymentHash");
                    mVasApiHash = mHashResponse.getString("VASForMobileSDKHash");
                    mCardHash = mHashResponse.getString("paymentRelatedDetailsHash");
                    isMhashError = false;
                } else {
                    mHash = "Hash Invalid";
                    mCardHash = "";
                    mVasApiHash = "";
                    isMhashError = true;
                }
            }
            // Stored as text, so "true" means the other slots hold no usable hashes.
            dataValue[0] = "" + isMhashError;
            dataValue[1] = mHash;
            dataValue[2] = mVasApiHash;
            dataValue[3] = mCardHash;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataValue;

    }

    /**
     * Returns the ResponseObject text only when IsError reads "false"; otherwise, or on any
     * exception, it returns null.
     */
    public String parseCreditMyWallet(String data) {
        String mModiClubID = null;
        try {
            JSONObject json_data = new JSONObject(data);
            JSONObject json = json_data
                    .getJSONObject("CreditWalletAmountResult");
            if (json != null) {
                if (json.length() != 0) {
                    String mIsError = json.getString("IsError");
                    if (mIsError.equalsIgnoreCase("false")) {
                        mModiClubID = json.getString("ResponseObject");
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mModiClubID;

    }
    /**
     * Returns null when IsError is not "false" or when the wrapper or array cannot be read. When
     * the array is read, it returns a list, possibly empty. If one product fails part way, the
     * products already added are kept, and the list is returned without the failing product or any
     * after it.
     */
    public List<ProductBean> parseProductList(String data) {
        List<ProductBean> mPrdList = null;
        try {
            JSONObject json_data = new JSONObject(data);
            JSONObject json = json_data.getJSONObject("GetProductsByCatResult");
            String s = "" + getObjectvalue(json, "IsError");
            if (s.equalsIgnoreCase("false")) {
                // getJSONArray throws rather than returning null when the key is missing or not an
                // array, so that case ends in the catch with a null result.
                JSONArray mPrdResponseArray = json.getJSONArray("ResponseObject");
                int i = 0;
                int length;
                if (mPrdResponseArray != null) {
                    length = mPrdResponseArray.length();
                    mPrdList = new ArrayList<ProductBean>(length);
                } else {
                    length = 0;
                }
                while (i < length) {
                    JSONObject object = mPrdResponseArray.getJSONObject(i);
                    ProductBean pBean = new ProductBean();
                    pBean.setmProductId(getObjectvalue(object, "Id"));
                    pBean.setmDescription(getObjectvalue(object, "Description"));
                    pBean.setmProductCode(getObjectvalue(object, "Code"));
                    pBean.setmProductName(getObjectvalue(object, "Name"));
                    pBean.setmISnewArrival(getObjectvalue(object, "NewProduct"));
                    pBean.setmPack(getObjectvalue(object, "Pack"));
                    pBean.setmPictureUrl(getObjectvalue(object, "PicUrl"));
                    String mrpcost = getObjectvalue(object, "Price");
                    // Price must parse as a float; a value such as "12.5" works, but a text that
                    // is not a number throws NumberFormatException and ends the loop.
                    pBean.setmProductPrice(Float.parseFloat(mrpcost));
                    pBean.setmProductQuantity(getObjectvalue(object, "Quantity"));
                    // SubCategoryId must be a whole number; "7" parses, but "7.0" throws.
                    pBean.setmSubCategoryId(Integer.parseInt(getObjectvalue(object, "SubCategoryId")));
                    pBean.setmSubCategoryName(getObjectvalue(object, "SubCategoryName"));

                    String dp = getObjectvalue(object, "DiscountedPrice");
                    pBean.setmUnitKey(getObjectvalue(object, "Weight"));
                    // Like Price, DiscountedPrice must parse as a float, or the loop stops here.
                    pBean.setmDiscountprice(Float.valueOf(Float.parseFloat(dp)));
                    // Unit must be a nested object; if it is absent or not an object, this product
                    // and all later ones are dropped.
                    JSONObject objUnit = object.getJSONObject("Unit");
                    pBean.setmUnitValue(getObjectvalue(objUnit, "Value"));
                    mPrdList.add(pBean);
                    i++;
                }
            } else {
                Log.e("parseProductList", "--?" + json.getString("ExceptionObject"));
            }
            Log.e("parseProductList", "done");
        } catch (Exception e) {
            Log.e("parseProductList", "error");
            e.printStackTrace();
        }

        return mPrdList;
    }

    /**
     * Returns null when IsError is not "false". Once the bean is created, a failure part way still
     * returns the partly filled bean rather than null.
     */
    public ProductDetailsBean parseProductDetails(String data) {
        ProductDetailsBean mPrdDetails = null;
        try {
            JSONObject json_data = new JSONObject(data);
            JSONObject json = json_data.getJSONObject("GetProductsByIdResult");
            String s = "" + getObjectvalue(json, "IsError");
            if (s.equalsIgnoreCase("false")) {
                mPrdDetails = new ProductDetailsBean();
                JSONObject object = json.getJSONObject("ResponseObject");
                JSONArray mPrdResponseArray =
                        object.getJSONArray("GetProductAttributes");
                int i = 0;
                int length = mPrdResponseArray != null ? mPrdResponseArray.length() : 0;
                // Every attribute entry writes the same bean, so with several entries the last
                // one's values win. An empty array leaves these fields unset.
                while (i < length) {
                    JSONObject t_object = mPrdResponseArray.getJSONObject(i);
                    mPrdDetails.setmBrandLogoImage(getObjectvalue(t_object, "BrandLogo"));
                    mPrdDetails.setmPackQuantity(getObjectvalue(t_object, "Pack"));
                    mPrdDetails.setmProductBv(getObjectvalue(t_object, "ProductBv"));
                    mPrdDetails.setmProductCode(getObjectvalue(t_object, "ProductCode"));
                    mPrdDetails.setmProductDescription(getObjectvalue(t_object, "ProductDescription"));
                    mPrdDetails.setmProductDp(getObjectvalue(t_object, "ProductDp"));
                    mPrdDetails.setmProductId(getObjectvalue(t_object, "ProductId"));
                    mPrdDetails.setmProductImage(getObjectvalue(t_object, "ProductImage"));
                    mPrdDetails.setmProductMrp(getObjectvalue(t_object, "ProductMrp"));
                    mPrdDetails.setmProductName(getObjectvalue(t_object, "ProductName"));
                    mPrdDetails.setmProductPv(getObjectvalue(t_object, "ProductPv"));
                    mPrdDetails.setmProductThumbnail(getObjectvalue(t_object, "ProductThumbnail"));
                    mPrdDetails.setmUnitqty(getObjectvalue(t_object, "Unitqty"));
                    mPrdDetails.setmWeight(getObjectvalue(t_object, "Weight"));
                    i++;
                }

                // This array is read after the attributes, so a missing or non-array
                // GetProducttags throws after the attribute fields are already set; the bean is
                // returned with no tag list set.
                JSONArray mPrdTagsArray =
                        object.getJSONArray("GetProducttags");
                ArrayList<ProductTags> mTagArray = null;
                int tagCount;
                if (mPrdTagsArray != null) {
                    // The list is created whenever the array is present, so zero tags gives an
                    // empty list, not null.
                    mTagArray = new ArrayList<ProductTags>(0);
                    tagCount = mPrdTagsArray.length();
                } else {
                    tagCount = 0;
                }
                i = 0;
                while (i < tagCount) {
                    ProductTags tags = new ProductTags();
                    JSONObject tjson = mPrdTagsArray.getJSONObject(i);
                    tags.setmTagDescription(getObjectvalue(tjson, "Tagdescription"));
                    tags.setmTagName(getObjectvalue(tjson, "Tagname"));
                    mTagArray.add(tags);
                    i++;
                }
                mPrdDetails.setmProductTagsList(mTagArray);

            } else {
                Log.e("parseProductInfo", "--?" + json.getString("ExceptionObject"));
            }
            Log.e("parseProductInfo", "done");
        } catch (Exception e) {
            Log.e("parseProductInfo", "error");
            e.printStackTrace();
        }

        return mPrdDetails;
    }
    /**
     * Returns a list holding at most one Recommendation with the three product lists. It is empty
     * when ResponseObject is empty or when anything fails, because the item is added only after
     * all three arrays are read.
     */
    public ArrayList<Recommendation> parseRecommdationDetails(String data) {
        ArrayList<Recommendation> mRecommendationList = new ArrayList<Recommendation>();
        JSONObject recommObj = null;

        ArrayList<Customproducts> mCustomProducts = new ArrayList<Customproducts>();
        ArrayList<Customproducts> mPurcheshproducts = new ArrayList<Customproducts>();
        ArrayList<Customproducts> mTopTrendingproducts = new ArrayList<Customproducts>();
        try {

            recommObj = new JSONObject(data);
            recommObj = recommObj.getJSONObject("GetRecomendedProductsResult");
            recommObj = recommObj.getJSONObject("ResponseObject");

            if (recommObj.length() != 0) {
                if (recommObj != null) {

                    // ListCustom, ListPurchasedHistory and ListTopTrending must all be present as
                    // arrays; if any one is missing, getJSONArray throws and the method returns an
                    // empty list.
                    JSONArray jsonArrayListCustom = recommObj
                            .getJSONArray("ListCustom");
                    if (jsonArrayListCustom != null &&
                            jsonArrayListCustom.length() != 0) {

                        for (int j = 0; j < jsonArrayListCustom.length(); j++) {

                            Customproducts mCustomproducts = new Customproducts();
                            JSONObject mCustomProduct = jsonArrayListCustom
                                    .getJSONObject(j);
                            // Each entry needs both Image and ProductId; one entry without either
                            // aborts the whole recommendation, not just that entry.
                            String mImage = mCustomProduct.getString("Image");
                            String ProductId = mCustomProduct.getString("ProductId");

                            mCustomproducts.setImage(mImage);
                            mCustomproducts.setId(ProductId);
                            mCustomProducts.add(mCustomproducts);

                        }
                    }

                    JSONArray jsonArrayListPurcheshProduct = recommObj
                            .getJSONArray("ListPurchasedHistory");
                    if (jsonArrayListPurcheshProduct != null &&
                            jsonArrayListPurcheshProduct.length() != 0) {

                        for (int j = 0; j < jsonArrayListPurcheshProduct.length(); j++) {

                            Customproducts mCustomproducts = new Customproducts();
                            JSONObject mCustomProduct = jsonArrayListPurcheshProduct
                                    .getJSONObject(j);
                            String mImage = mCustomProduct.getString("Image");
                            String ProductId = mCustomProduct.getString("ProductId");

                            mCustomproducts.setImage(mImage);
                            mCustomproducts.setId(ProductId);
                            mPurcheshproducts.add(mCustomproducts);

                        }
                    }

                    JSONArray jsonArrayListTopProducts = recommObj
                            .getJSONArray("ListTopTrending");
                    if (jsonArrayListTopProducts != null &&
                            jsonArrayListTopProducts.length() != 0) {

                        for (int j = 0; j < jsonArrayListTopProducts.length(); j++) {

                            Customproducts mCustomproducts = new Customproducts();
                            JSONObject mCustomProduct = jsonArrayListTopProducts
                                    .getJSONObject(j);
                            String mImage = mCustomProduct.getString("Image");
                            String ProductId = mCustomProduct.getString("ProductId");

                            mCustomproducts.setImage(mImage);
                            mCustomproducts.setId(ProductId);
                            mTopTrendingproducts.add(mCustomproducts);

                        }
                    }
                    Recommendation RecommendationList = new Recommendation();
                    RecommendationList.setListCustom(mCustomProducts);
                    RecommendationList.setListPurchasedHistory(mPurcheshproducts);
                    RecommendationList.setListTopTrending(mTopTrendingproducts);

                    mRecommendationList.add(RecommendationList);
                }
            }
        } catch (Exception e) {
        }

        return mRecommendationList;
    }



    /**
     * Returns ResponseObject without looking at IsError, and "" when the wrapper or value is
     * missing. Only JSONException is caught, so any other runtime exception reaches the caller.
     */
    public String parseoutputdetails(String data) {

        String outputuri = "";
        try {
            JSONObject json_data = new JSONObject(data);

            json_data = json_data.getJSONObject("FileUploadResult");

            if (json_data != null) {

                if (json_data.length() != 0) {

                    outputuri = json_data.getString("ResponseObject");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }

        return outputuri;

    }


    /**
     * Like the upload parser above, but it also requires IsError to read "false"; any other case
     * gives "". Only JSONException is caught.
     */
    public String parseoutputdetailsNEFT(String data) {

        String outputuri = "";
        try {
            JSONObject json_data = new JSONObject(data);

            json_data = json_data.getJSONObject("DocumentUploadResult");

            if (json_data != null) {

                if (json_data.length() != 0) {
                    String mIsError = json_data.getString("IsError");
                    if (mIsError.equalsIgnoreCase("false")) {
                        outputuri = json_data.getString("ResponseObject");
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }

        return outputuri;

    }


    /**
     * Returns ResponseObject without checking IsError, so an error message sent there comes back
     * as if it were the picture address. It returns "" if the value is missing, and only
     * JSONException is caught.
     */
    public String parseuploadprofile(String data) {

        String responseURL = "";
        try {
            JSONObject json_data = new JSONObject(data);
            JSONObject json = json_data.getJSONObject("UploadProfilePicResult");

            if (json != null) {
                if (json.length() != 0) {

                    responseURL = json.getString("ResponseObject");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return responseURL;

    }
    /**
     * Returns the ResponseObject text only when IsError reads "false"; otherwise, or on any
     * exception, it returns null.
     */
    public String parseForgotPassword(String data, Context context) {
        String mForgotPasswordMessage = null;
        try {
            JSONObject json_data = new JSONObject(data);
            JSONObject json = json_data
                    .getJSONObject("ForgetPasswordRequestResult");
            if (json != null) {
                if (json.length() != 0) {
                    String mIsError = json.getString("IsError");
                    if (mIsError.equalsIgnoreCase("false")) {
                        mForgotPasswordMessage = json.getString("ResponseObject");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mForgotPasswordMessage;
    }

    /**
     * A null result means failure or an error flag; callers cannot tell which.
     */
    public String parseTransferMyWallet(String data) {
        String mContactMessage = null;
        try {
            JSONObject json_data = new JSONObject(data);
            JSONObject json = json_data
                    .getJSONObject("TransferWalletAmountResult");
            if (json != null) {
                if (json.length() != 0) {
                    String mIsError = json.getString("IsError");
                    if (mIsError.equalsIgnoreCase("false")) {
                        mContactMessage = json.getString("ResponseObject");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mContactMessage;

    }

    /**
     * Same rules as the wallet transfer above, read from the Dp result wrapper.
     */
    public String parseTransferMyWalletDp(String data) {
        String mContactMessage = null;
        try {
            JSONObject json_data = new JSONObject(data);
            JSONObject json = json_data
                    .getJSONObject("TransferWalletAmountDpResult");
            if (json != null) {
                if (json.length() != 0) {
                    String mIsError = json.getString("IsError");
                    if (mIsError.equalsIgnoreCase("false")) {
                        mContactMessage = json.getString("ResponseObject");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mContactMessage;

    }


    /**
     * Returns the ResponseObject text only when IsError reads "false", and null for an error flag,
     * a missing key or unreadable JSON.
     */
    public String parseSaveOrder(String data, Context context) {
        String mServiceresponse = null;

        try {
            JSONObject json_data = new JSONObject(data);
            JSONObject json = json_data.getJSONObject("SaveOrderResult");
            if (json != null) {
                if (json.length() != 0) {
                    String mIsError = json.getString("IsError");
                    if (mIsError.equalsIgnoreCase("false")) {
                        mServiceresponse = json.getString("ResponseObject");

                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return mServiceresponse;
    }



    /**
     * A null result covers both an error flag and a response that cannot be parsed.
     */
    public String parseAddToCart(String data) {
        String mAddtoCartResponse = null;
        try {

            JSONObject json_data = new JSONObject(data);
            JSONObject json = json_data.getJSONObject("AddToCartResult");
            if (json != null) {
                if (json.length() != 0) {
                    String mIsError = json.getString("IsError");
                    if (mIsError.equalsIgnoreCase("false")) {
                        mAddtoCartResponse = json.getString("ResponseObject");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mAddtoCartResponse;
    }

    /**
     * Same rules as parseAddToCart, read from AddOfferToCartResult.
     */
    public String parseOfferAddToCart(String data) {
        String mAddtoCartResponse = null;
        try {

            JSONObject json_data = new JSONObject(data);
            JSONObject json = json_data.getJSONObject("AddOfferToCartResult");
            if (json != null) {
                if (json.length() != 0) {
                    String mIsError = json.getString("IsError");
                    if (mIsError.equalsIgnoreCase("false")) {
                        mAddtoCartResponse = json.getString("ResponseObject");

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mAddtoCartResponse;
    }
}
