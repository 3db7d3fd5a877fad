package com.evderio.modicare.utils;

import android.content.Context;
import android.util.Log;
import com.evderio.modicare.myprofile.bean.PlaceDetails;
import com.evderio.modicare.productcatalogue.Bean.ConsultantDetails;
import com.evderio.modicare.productcatalogue.Bean.MSCDetailsList;
import com.evderio.modicare.productcatalogue.Bean.MscDetails;
import com.evderio.modicare.productcatalogue.Bean.SavedorderDetails;
import com.evderio.modicare.productcatalogue.Bean.ViewCart;
import com.evderio.modicare.productcatalogue.Bean.ViewCartOffers;
import com.evderio.modicare.productcatalogue.ViewcartShopping;
import com.evderio.modicare.sponsoring.bean.DefaultDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns service responses into beans. Each parser expects one top-level wrapper object named after
 * the call, and reports failure by returning an empty or partly filled list, or an empty string.
 * Only some parsers catch every exception; see each method.
 */
public class JsonParserClass {

    /**
     * Parses a CheckOutResult response whose ResponseObject is an array of carts, each with
     * single-unit and total product details.
     */
    public ArrayList<ViewCart> parseViewCart(String response,Context context)
    {
        ArrayList<ViewCart> viewCarts=new ArrayList<ViewCart>();
        try
        {
            JSONObject jsonObject = new JSONObject(response);

            JSONObject jsonobj  = jsonObject.getJSONObject("CheckOutResult");
            // IsError is read as text and compared case-insensitively, so a JSON boolean false and
            // the string "false" both pass. Any other value yields an empty list, and a missing
            // IsError key throws and also yields an empty list.
            if(null != jsonobj && jsonobj.length()!=0 &&jsonobj.getString("IsError").equalsIgnoreCase("false"))
            {
                JSONArray jsonArray  = jsonobj.getJSONArray("ResponseObject");
                for(int i=0; i<jsonArray.length(); i++)
                {
                    JSONObject jsonobj2 =jsonArray.getJSONObject(i);
                    if(null != jsonobj2 && jsonobj2.length()!=0 )
                    {
                        ViewCart viewCart=new ViewCart();
                        viewCart.setmCartId(getObjectvalue(jsonobj2, "CartId"));
                        viewCart.setmConsultantMcaNumber(getObjectvalue(jsonobj2, "ConsultantMcaNumber"));
                        viewCart.setmConsultantName(getObjectvalue(jsonobj2, "ConsultantName"));
                        viewCart.setmPrice(getObjectvalue(jsonobj2, "Price"));
                        viewCart.setmProductAvailableStock(getObjectvalue(jsonobj2, "ProductAvailableStock"));
                        viewCart.setmProductStockId(getObjectvalue(jsonobj2, "ProductStockId"));
                        // getJSONObject throws when the key is absent or not an object. This item
                        // is then dropped and the loop ends, but carts parsed before it are still
                        // returned.
                        JSONObject sinjleobject  = jsonobj2.getJSONObject("SingleProductDetail");
                        if(null != sinjleobject && sinjleobject.length()!=0)
                        {
                            viewCart.setmSBrandLogo(getObjectvalue(sinjleobject, "BrandLogo"));
                            viewCart.setmSPack(getObjectvalue(sinjleobject, "Pack"));
                            viewCart.setmSProductBv(getObjectvalue(sinjleobject, "ProductBv"));
                            viewCart.setmSProductCode(getObjectvalue(sinjleobject, "ProductCode"));
                            viewCart.setmSProductDescription(getObjectvalue(sinjleobject, "ProductDescription"));
                            viewCart.setmSProductDp(getObjectvalue(sinjleobject, "ProductDp"));
                            viewCart.setmSProductId(getObjectvalue(sinjleobject, "ProductId"));
                            viewCart.setmSProductImage(getObjectvalue(sinjleobject, "ProductImage"));
                            viewCart.setmSProductMrp(getObjectvalue(sinjleobject, "ProductMrp"));
                            viewCart.setmSProductName(getObjectvalue(sinjleobject, "ProductName"));
                            viewCart.setmSProductPv(getObjectvalue(sinjleobject, "ProductPv"));
                            viewCart.setmSProductThumbnail(getObjectvalue(sinjleobject, "ProductThumbnail"));
                            viewCart.setmSUnitqty(getObjectvalue(sinjleobject, "Unitqty"));
                            viewCart.setmSWeight(getObjectvalue(sinjleobject, "Weight"));
                        }
                        JSONObject totaljsonObject  = jsonobj2.getJSONObject("TotalProductDetail");
                        if(null != totaljsonObject && totaljsonObject.length()!=0)
                        {
                            viewCart.setmTBrandLogo(getObjectvalue(totaljsonObject, "BrandLogo"));
                            viewCart.setmTPack(getObjectvalue(totaljsonObject, "Pack"));
                            viewCart.setmTProductBv(getObjectvalue(totaljsonObject, "ProductBv"));
                            viewCart.setmTProductCode(getObjectvalue(totaljsonObject, "ProductCode"));
                            viewCart.setmTProductDescription(getObjectvalue(totaljsonObject, "ProductDescription"));
                            viewCart.setmTProductDp(getObjectvalue(totaljsonObject, "ProductDp"));
                            viewCart.setmTProductId(getObjectvalue(totaljsonObject, "ProductId"));
                            viewCart.setmTProductImage(getObjectvalue(totaljsonObject, "ProductImage"));
                            viewCart.setmTProductMrp(getObjectvalue(totaljsonObject, "ProductMrp"));
                            viewCart.setmTProductName(getObjectvalue(totaljsonObject, "ProductName"));
                            viewCart.setmTProductPv(getObjectvalue(totaljsonObject, "ProductPv"));
                            viewCart.setmTProductThumbnail(getObjectvalue(totaljsonObject, "ProductThumbnail"));
                            viewCart.setmTUnitqty(getObjectvalue(totaljsonObject, "Unitqty"));
                            viewCart.setmTWeight(getObjectvalue(totaljsonObject, "Weight"));

                        }
                        // A cart is added only after both nested detail objects have been read, so
                        // a failure never leaves a half-filled cart in the list.
                        viewCarts.add(viewCart);
                    }
                }
            }
        }
        catch(Exception e)
        {
            // Every exception is caught here, so the caller sees a possibly partial list and never
            // an exception.
            Log.e("error", "--?" + e.getMessage());
            e.printStackTrace();
        }
        return viewCarts;
    }

    /**
     * Parses either an offer-on-cart or a cart-detail response into offer rows, and also publishes
     * the list through ViewcartShopping.viewCarts.
     */
    public ArrayList<ViewCartOffers> parseViewCartOffers(String response,Context context)
    {
        // true when the response is a cart-detail result, which also carries the weight
        boolean type=false;
        ArrayList<ViewCartOffers> viewCartOfferses=new ArrayList<ViewCartOffers>();
        try
        {
            JSONObject jsonObject = new JSONObject(response);

            JSONObject jsonobj=null;
            // Offer results take priority. Without "GetOfferONCartResult" the cart-detail wrapper
            // is required, and if it is also absent getJSONObject throws and the method returns an
            // empty list.
            if(jsonObject.has("GetOfferONCartResult")) {
                jsonobj = jsonObject.getJSONObject("GetOfferONCartResult");
            }else{ jsonobj = jsonObject.getJSONObject("GetCartdetailResult");
                type=true;}
            if(null != jsonobj && jsonobj.length()!=0 &&jsonobj.getString("IsError").equalsIgnoreCase("false"))
            {
                JSONArray jsonArray  = jsonobj.getJSONArray("ResponseObject");
                for(int i=0; i<jsonArray.length(); i++)
                {
                    JSONObject jsonobj2 =jsonArray.getJSONObject(i);
                    if(null != jsonobj2 && jsonobj2.length()!=0 )
                    {
                        ViewCartOffers viewCartOffers=new ViewCartOffers();
                        // optString with a "" fallback means a missing key yields "" instead of
                        // aborting the item, unlike the getJSONObject calls in the other parsers.
                        viewCartOffers.setAmount(jsonobj2.optString("Amount",""));
                        viewCartOffers.setBV(jsonobj2.optString("BV",""));
                        viewCartOffers.setCartID(jsonobj2.optString("CartID",""));
                        viewCartOffers.setConsultantID(jsonobj2.optString("ConsultantID",""));
                        viewCartOffers.setConsultantName(jsonobj2.optString("ConsultantName",""));
                        viewCartOffers.setDP(jsonobj2.optString("DP",""));
                        viewCartOffers.setDiscount(jsonobj2.optString("Discount",""));
                        viewCartOffers.setExceptionObject(jsonobj2.optString("ExceptionObject",""));
                        viewCartOffers.setIsError(jsonobj2.optString("IsError",""));
                        viewCartOffers.setIsFree(jsonobj2.optString("IsFree",""));
                        viewCartOffers.setOfferUnAvailable(jsonobj2.optString("OfferUnAvailable",""));
                        viewCartOffers.setPV(jsonobj2.optString("PV",""));
                        viewCartOffers.setPrice(jsonobj2.optString("Price",""));
                        viewCartOffers.setProductID(jsonobj2.optString("ProductID",""));
                        viewCartOffers.setProductName(jsonobj2.optString("ProductName",""));
                        viewCartOffers.setQty(jsonobj2.optString("Qty",""));
                        viewCartOffers.setStockAvailable(jsonobj2.optString("StockAvailable",""));
                        viewCartOffers.setUnitBV(jsonobj2.optString("UnitBV",""));
                        viewCartOffers.setUnitPV(jsonobj2.optString("UnitPV",""));
                        viewCartOffers.setPack(jsonobj2.optString("Pack",""));
                        viewCartOffers.setProductCode(jsonobj2.optString("ProductCode",""));
                        // Only cart-detail responses carry Weight, so for offer responses the
                        // weight is left unset rather than filled with "".
                        if (type == true) {
                            viewCartOffers.setWeight(jsonobj2.optString("Weight",""));
                        }

                        viewCartOfferses.add(viewCartOffers);
                    }
                    // This runs on every pass of the loop and stores the very list that is
                    // returned, so the static field and the caller share one list. If
                    // ResponseObject is empty, the field keeps its previous value. If parsing
                    // fails partway, the field already points at the partial list.
                    ViewcartShopping.viewCarts=viewCartOfferses;
                }
            }
        }
        catch(Exception e)
        {
            Log.e("error", "--?" + e.getMessage());
            e.printStackTrace();
        }
        return viewCartOfferses;
    }

    /**
     * Returns at most one SavedorderDetails. Here ResponseObject is an object holding two arrays,
     * ProductSummary for consultant rows and ProductDetail for carts.
     */
    public ArrayList<SavedorderDetails> parsesavedorder(String response, Context context)
    {
        ArrayList<ViewCart> viewCarts=new ArrayList<ViewCart>();
        ArrayList<ConsultantDetails> consultantDetailses=new ArrayList<ConsultantDetails>();
        ArrayList<SavedorderDetails> savedorderDetails=new ArrayList<SavedorderDetails>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonobject = jsonObject.getJSONObject("GetSaveOrdersResult");
            if(null != jsonobject&&jsonobject.length()!=0 &&jsonobject.getString("IsError").equalsIgnoreCase("false")) {

                JSONObject responseobject = jsonobject.getJSONObject("ResponseObject");
                // One details bean gathers both arrays.
                SavedorderDetails details = new SavedorderDetails();
                JSONArray jsonArray = responseobject.getJSONArray("ProductSummary");
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonobject2 = jsonArray.getJSONObject(i);
                    if (null != jsonobject2 && jsonobject2.length() != 0) {

                        ConsultantDetails consultantDetailses1 = new ConsultantDetails();
                        consultantDetailses1.setConsultantName(getObjectvalue(jsonobject2, "ConsultantName"));
                        // The consultant's stock comes from ProductAvailableStock.
                        consultantDetailses1.setStock(getObjectvalue(jsonobject2, "ProductAvailableStock"));
                        JSONObject parser5 = jsonobject2.getJSONObject("SingleProductDetail");
                        if (null != parser5 && parser5.length() != 0) {
                            consultantDetailses1.setProductDp(getObjectvalue(parser5, "ProductDp"));
                            consultantDetailses1.setProductMrp(getObjectvalue(parser5, "ProductMrp"));
                            consultantDetailses1.setUnitqty(getObjectvalue(parser5, "Unitqty"));
                            consultantDetailses1.setProductBv(getObjectvalue(parser5, "ProductBv"));

                        }

                        consultantDetailses.add(consultantDetailses1);



                    }
                }

                details.setConsultantDetailses(consultantDetailses);

                JSONArray productDetailarray = responseobject.getJSONArray("ProductDetail");
                for (int i = 0; i < productDetailarray.length(); i++) {
                    JSONObject parser1 = productDetailarray.getJSONObject(i);
                    if(null != parser1 && parser1.length()!=0)
                    {  ViewCart viewCartsSavedOrder = new ViewCart();
                        viewCartsSavedOrder.setmBillType(getObjectvalue(parser1, "BillType"));
                        viewCartsSavedOrder.setmCartId(getObjectvalue(parser1, "CartId"));
                        viewCartsSavedOrder.setmConsultantMcaNumber(getObjectvalue(parser1, "ConsultantMcaNumber"));
                        viewCartsSavedOrder.setmConsultantName(getObjectvalue(parser1, "ConsultantName"));
                        viewCartsSavedOrder.setmPrice(getObjectvalue(parser1, "Price"));
                        viewCartsSavedOrder.setmProductAvailableStock(getObjectvalue(parser1, "ProductAvailableStock"));
                        viewCartsSavedOrder.setmProductStockId(getObjectvalue(parser1, "ProductStockId"));
                        JSONObject parser2 = parser1.getJSONObject("SingleProductDetail");
                        if(null != parser2 && parser2.length()!=0)
                        {
                            viewCartsSavedOrder.setmSBrandLogo(getObjectvalue(parser2, "BrandLogo"));
                            viewCartsSavedOrder.setmSPack(getObjectvalue(parser2, "Pack"));
                            viewCartsSavedOrder.setmSProductBv(getObjectvalue(parser2, "ProductBv"));
                            viewCartsSavedOrder.setmSProductCode(getObjectvalue(parser2, "ProductCode"));
                            viewCartsSavedOrder.setmSProductDescription(getObjectvalue(parser2, "ProductDescription"));
                            viewCartsSavedOrder.setmSProductDp(getObjectvalue(parser2, "ProductDp"));
                            viewCartsSavedOrder.setmSProductId(getObjectvalue(parser2, "ProductId"));
                            viewCartsSavedOrder.setmSProductImage(getObjectvalue(parser2, "ProductImage"));
                            viewCartsSavedOrder.setmSProductMrp(getObjectvalue(parser2, "ProductMrp"));
                            viewCartsSavedOrder.setmSProductName(getObjectvalue(parser2, "ProductName"));
                            viewCartsSavedOrder.setmSProductPv(getObjectvalue(parser2, "ProductPv"));
                            viewCartsSavedOrder.setmSProductThumbnail(getObjectvalue(parser2, "ProductThumbnail"));
                            viewCartsSavedOrder.setmSUnitqty(getObjectvalue(parser2, "Unitqty"));
                            viewCartsSavedOrder.setmSWeight(getObjectvalue(parser2, "Weight"));

                        }
                        JSONObject parser3 = parser1.getJSONObject("TotalProductDetail");
                        if(null != parser3 && parser3.length()!=0)

                        {
                            viewCartsSavedOrder.setmTBrandLogo(getObjectvalue(parser3, "BrandLogo"));
                            viewCartsSavedOrder.setmTPack(getObjectvalue(parser3, "Pack"));
                            viewCartsSavedOrder.setmTProductBv(getObjectvalue(parser3, "ProductBv"));
                            viewCartsSavedOrder.setmTProductCode(getObjectvalue(parser3, "ProductCode"));
                            viewCartsSavedOrder.setmTProductDescription(getObjectvalue(parser3, "ProductDescription"));
                            viewCartsSavedOrder.setmTProductDp(getObjectvalue(parser3, "ProductDp"));
                            viewCartsSavedOrder.setmTProductId(getObjectvalue(parser3, "ProductId"));
                            viewCartsSavedOrder.setmTProductImage(getObjectvalue(parser3, "ProductImage"));
                            viewCartsSavedOrder.setmTProductMrp(getObjectvalue(parser3, "ProductMrp"));
                            viewCartsSavedOrder.setmTProductName(getObjectvalue(parser3, "ProductName"));
                            viewCartsSavedOrder.setmTProductPv(getObjectvalue(parser3, "ProductPv"));
                            viewCartsSavedOrder.setmTProductThumbnail(getObjectvalue(parser3, "ProductThumbnail"));
                            viewCartsSavedOrder.setmTUnitqty(getObjectvalue(parser3, "Unitqty"));
                            viewCartsSavedOrder.setmTWeight(getObjectvalue(parser3, "Weight"));


                        }
                        viewCarts.add(viewCartsSavedOrder);
                    }
                }

                details.setViewCarts(viewCarts);
                // It is added only after both arrays are parsed, so a failure anywhere leaves the
                // returned list empty.
                savedorderDetails.add(details);


            }
        }

        catch(Exception e)
        {
            Log.e("error", "--?" + e.getMessage());
            e.printStackTrace();
        }
        return  savedorderDetails;
    }


    /**
     * Only JSONException is caught here and in the city, district and MSC list parsers, so any
     * other runtime exception reaches the caller.
     */
    public ArrayList<DefaultDetails>parsedefaultlist(String response, Context context)
    {
        ArrayList<DefaultDetails>defaultDetailses=new ArrayList<DefaultDetails>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonobject = jsonObject.getJSONObject("GetLookupDetailsResult");
            if(jsonobject.getString("IsError").equalsIgnoreCase("false"))
            {
                JSONArray jsonArray=jsonobject.getJSONArray("ResponseObject");
                for(int i=0;i<jsonArray.length();i++)
                {
                    // Entries are not checked for emptiness. A non-object entry throws and ends
                    // the loop, keeping the rows read so far.
                    JSONObject jsonobject2 = jsonArray.getJSONObject(i);
                    DefaultDetails defaultDetails=new DefaultDetails();
                    defaultDetails.setIsdefault(getObjectvalue(jsonobject2, "IsDefault"));
                    defaultDetails.setName(getObjectvalue(jsonobject2, "Name"));
                    defaultDetails.setValue(getObjectvalue(jsonobject2, "Value"));
                    // The bean's ID comes from the "dbId" key, not "Id".
                    defaultDetails.setID(getObjectvalue(jsonobject2, "dbId"));
                    defaultDetailses.add(defaultDetails);
                }
            }

        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return defaultDetailses;
    }
    public  ArrayList<PlaceDetails>parseCityDetails(String response, Context context)
    {
        ArrayList<PlaceDetails>placeDetailses=new ArrayList<PlaceDetails>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonobject = jsonObject.getJSONObject("GetMasterCityResult");
            if(jsonobject.getString("IsError").equalsIgnoreCase("false"))
            {
                JSONArray jsonArray=jsonobject.getJSONArray("ResponseObject");
                for(int i=0;i<jsonArray.length();i++)
                {
                    JSONObject jsonobject2 = jsonArray.getJSONObject(i);

                    PlaceDetails placeDetail=new PlaceDetails();
                    placeDetail.setId(getObjectvalue(jsonobject2, "Id"));
                    placeDetail.setName(getObjectvalue(jsonobject2, "Name"));
                    placeDetailses.add(placeDetail);
                }

            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return placeDetailses;
    }
    public  ArrayList<PlaceDetails>parseDistrictDetails(String response, Context context)
    {
        ArrayList<PlaceDetails>districtplacedetails = new ArrayList<PlaceDetails>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonobject = jsonObject.getJSONObject("GetDistrictResult");
            if(jsonobject.getString("IsError").equalsIgnoreCase("false"))
            {
                JSONArray jsonArray=jsonobject.getJSONArray("ResponseObject");
                for(int i=0;i<jsonArray.length();i++)
                {
                    JSONObject jsonobject2 = jsonArray.getJSONObject(i);

                    PlaceDetails placeDetails=new PlaceDetails();
                    placeDetails.setId(getObjectvalue(jsonobject2, "Id"));

                    placeDetails.setName(getObjectvalue(jsonobject2, "Name"));
                    districtplacedetails.add(placeDetails);
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return districtplacedetails;
    }
    public  ArrayList<MscDetails>parseMscList(String response, Context context)
    {
        ArrayList<MscDetails>mscDetailses=new ArrayList<MscDetails>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonobject = jsonObject.getJSONObject("GetMscLocationsByStateIdResult");
            if (jsonobject.getString("IsError").equalsIgnoreCase("false")) {
                JSONArray jsonArray = jsonobject.getJSONArray("ResponseObject");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonobject2 = jsonArray.getJSONObject(i);
                    getObjectvalue(jsonobject2, "Name");
                    MscDetails mscDetails = new MscDetails();
                    // Id becomes the key and Name the display value.
                    mscDetails.setMscKey(getObjectvalue(jsonobject2, "Id"));
                    mscDetails.setMscValue(getObjectvalue(jsonobject2, "Name"));
                    // When CourierService is missing, or is neither a boolean nor the text true or
                    // false, the location counts as offering courier service.
                    mscDetails.setMscCourier(jsonobject2.optBoolean("CourierService", true));
                    mscDetailses.add(mscDetails);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mscDetailses;
    }
    /**
     * Reads the lower-case "result" inside "Result". Any failure returns "", so callers cannot
     * tell a failure from an empty result.
     */
    public String parsepersonalresult(String response)
    {
        String result="";
        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONObject jsonobject = jsonObject.getJSONObject("Result");
            result=jsonobject.getString("result");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * A missing CheckDownlineResult or ResponseObject also gives "".
     */
    public String parseCheckDownline(String response)
    {
        String result="";
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject primaryobj = jsonObject.getJSONObject("CheckDownlineResult");
            JSONObject secondaryobj=primaryobj.getJSONObject("ResponseObject");
            // An empty ResponseObject gives "". A boolean IsDownlineExist comes back as the text
            // "true" or "false".
            if(secondaryobj.length()!=0){
                result=secondaryobj.getString("IsDownlineExist");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Any failure, including a missing wrapper key, returns "".
     */
    public String parsecontactDetails(String response)
    {
        String result="";
        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONObject jsonobject = jsonObject.getJSONObject("UpdateContactDetailResult");
            // getString returns a nested object or array as its JSON text, so callers may need to
            // parse the result again. A JSON null comes back as the text "null".
            result=jsonobject.getString("ResponseObject");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public String parseGetFindReferral(String response)
    {
        String result="";
        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONObject jsonobject = jsonObject.getJSONObject("GetFindReferralResult");
            // Same contract as parsecontactDetails: ResponseObject is returned as text, and "" on
            // failure.
            result=jsonobject.getString("ResponseObject");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public String parseGetConsultantDetailByMca(String response)
    {
        String result="";
        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONObject jsonobject = jsonObject.getJSONObject("GetUserContactDetailResult");
            // Same contract as parsecontactDetails, read from GetUserContactDetailResult.
            result=jsonobject.getString("ResponseObject");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public String parseGetConsultantDetailByMcanew(String response)
    {
        String result="";
        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONObject jsonobject = jsonObject.getJSONObject("GetConsultantDetailByMcaResult");
            // Same contract as parsecontactDetails, read from GetConsultantDetailByMcaResult.
            result=jsonobject.getString("ResponseObject");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the newer MSC-location response, where each entry carries courier, location and
     * message fields as text. On any failure the list is empty or holds the entries read so far.
     */
    public List<MSCDetailsList> parseMscDetailsForCourier(String response)
    {
        String iserror="";
        String exception="";
        ArrayList<MSCDetailsList> mscList=new ArrayList<MSCDetailsList>();
        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONObject jsonobject = jsonObject.getJSONObject("GetMscLocationsByStateIdNewResult");
            // Appending to "" leaves iserror equal to the IsError text, so the check below behaves
            // like the other parsers' IsError test.
            iserror=iserror+jsonobject.getString("IsError");
            if(iserror.equalsIgnoreCase("false")){
                JSONArray jsonArray=jsonobject.getJSONArray("ResponseObject");
                // An empty array skips the loop and returns an empty list, which is the same
                // result a server error gives.
                if(null!=jsonArray&&jsonArray.length()!=0){
                    for(int i=0;i<jsonArray.length();i++)
                    {
                        JSONObject jsonobject2=jsonArray.getJSONObject(i);
                        MSCDetailsList mscDetailsList=new MSCDetailsList();
                        mscDetailsList.setCourierService(getObjectvalue(jsonobject2, "CourierService"));
                        mscDetailsList.setId(getObjectvalue(jsonobject2, "Id"));
                        mscDetailsList.setLocation(getObjectvalue(jsonobject2, "Location"));
                        // The display name comes from "Locname", not "Name".
                        mscDetailsList.setName(getObjectvalue(jsonobject2, "Locname"));
                        mscDetailsList.setMessage(getObjectvalue(jsonobject2, "Message"));

                        mscList.add(mscDetailsList);

                    }
                }
            }else {
                // When IsError is not false, the ExceptionObject text is only logged. If that key
                // is missing, getString throws and the catch below logs instead.
                exception=exception+jsonobject.getString("ExceptionObject");
                Log.e("parseDownlineList", "--?" + exception);
            }

            // This is logged at error level after both branches, including the error branch.
            Log.e("parseDownlineList", "done");
        } catch (Exception e) {
            Log.e("parseDownlineList", "--?" + e.getMessage());
            e.printStackTrace();
        }
        return mscList;
    }


}
