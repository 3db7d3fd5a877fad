package com.evderio.modicare.utils;

import android.content.Context;
import android.util.Log;

import com.evderio.modicare.commission.bean.Frontlinedetails;
import com.evderio.modicare.productcatalogue.Bean.DowlineAddress;
import com.evderio.modicare.productcatalogue.Bean.MSCDetailsList;
import com.evderio.modicare.productcatalogue.Bean.OfferBean;
import com.evderio.modicare.productcatalogue.Bean.OfferProductBean;
import com.evderio.modicare.productcatalogue.Bean.OfferProductDetail;
import com.evderio.modicare.productcatalogue.Bean.OfferProductSchema;
import com.evderio.modicare.productcatalogue.Bean.UserShoppingDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParserClass {

    /**
     * Parses the pincode lookup response into one entry per location, in server order.
     */
    public List<MSCDetailsList> parseMscDetailsForCourierPin(final String json) {
        MSCDetailsList details;
        List<MSCDetailsList> list = new ArrayList<MSCDetailsList>();
        try {
            JSONObject object = new JSONObject(json);
            JSONObject jsonObject = object.getJSONObject("GetMscLocationsByPincodeResult");
            // Only the text "false" in any letter case counts as success; a missing IsError throws
            // and returns an empty list. Prefixing "" turns a null into "null", which also fails
            // the check.
            if (("" + jsonObject.getString("IsError")).equalsIgnoreCase("false")) {
                JSONArray jsonArray = jsonObject.getJSONArray("ResponseObject");
                // getJSONArray throws when the key is missing, so both a missing and an empty
                // ResponseObject end with an empty list.
                if(jsonArray!=null && jsonArray.length()!=0) {
                    for (int h = 0; h < jsonArray.length(); h++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(h);
                        details = new MSCDetailsList();
                        details.setCourierService(getObjectvalue(jsonObject2, "CourierService"));
                        details.setId(getObjectvalue(jsonObject2, "Id"));
                        details.setLocation(getObjectvalue(jsonObject2, "Location"));
                        details.setName(getObjectvalue(jsonObject2, "Locname"));
                        details.setMessage(getObjectvalue(jsonObject2, "Message"));

                        // Entries added before a failure in a later element stay in the returned
                        // list, so a partial result is possible.
                        list.add(details);
                    }
                }
            } else {
                // Reading ExceptionObject can itself throw when the key is absent; the catch below
                // then logs that instead.
                Log.e("parseDownlineList", "--?" + jsonObject.getString("ExceptionObject"));
            }
            // Logged at error level on both success and failure, under the same tag every parser
            // here uses.
            Log.e("parseDownlineList", "done");
        } catch (Exception e) {
            Log.e("parseDownlineList", "--?" + e.getMessage());
            e.printStackTrace();
        }
        // Never null: malformed JSON, an error response or a missing key all give an empty list.
        return list;
    }

    /**
     * Parses the shipping address response; nested locations under objLocdetail become the entry's
     * MSC list.
     */
    public List<UserShoppingDetails> parseUserDetilsForShooping(final String json) {
        List<UserShoppingDetails> list = new ArrayList<UserShoppingDetails>();
        ArrayList<MSCDetailsList> list1s = new ArrayList<MSCDetailsList>();
        try {
            JSONObject object = new JSONObject(json);
            JSONObject jsonObject = object.getJSONObject("GetShipingAddressResult");
            if (("" + jsonObject.getString("IsError")).equalsIgnoreCase("false")) {
                JSONObject jsonObject1 =jsonObject.getJSONObject("ResponseObject");
                UserShoppingDetails details = new UserShoppingDetails();

                details.setMaddress(getObjectvalue(jsonObject1, "Address"));
                details.setMcity(getObjectvalue(jsonObject1, "City"));
                details.setmDelivermode(getObjectvalue(jsonObject1, "DeliveryMode"));
                details.setMdistrict(getObjectvalue(jsonObject1, "District"));
                details.setmEmailid(getObjectvalue(jsonObject1, "EmailId"));
                details.setmMsc(getObjectvalue(jsonObject1, "MSC"));
                details.setmMobilenumber(getObjectvalue(jsonObject1, "MobileNo"));
                details.setmPhoneNo(getObjectvalue(jsonObject1, "PhoneNo"));
                details.setHouseNo(getObjectvalue(jsonObject1, "HouseNo"));

                details.setStreet(getObjectvalue(jsonObject1, "Street"));
                details.setLandmark(getObjectvalue(jsonObject1, "LandMark"));
                details.setAlternateMobileNo(getObjectvalue(jsonObject1, "AlternateMobileNo"));

                details.setmPincode(getObjectvalue(jsonObject1, "Pincode"));
                details.setmState(getObjectvalue(jsonObject1, "State"));
                details.setmMscid(getObjectvalue(jsonObject1, "MSCID"));
                details.setMcityid(getObjectvalue(jsonObject1, "CityId"));
                details.setmDisID(getObjectvalue(jsonObject1, "DistrictId"));
                details.setStateid(getObjectvalue(jsonObject1, "StateId"));
                details.setMresult(getObjectvalue(jsonObject1,"Result"));

                // If objLocdetail is absent, getJSONArray throws before the details are added, so
                // the whole result is an empty list even though the address fields were read.
                JSONArray jsonArray = jsonObject1.getJSONArray("objLocdetail");
                if(jsonArray!=null && jsonArray.length()!=0){
                    for(int h=0;h<jsonArray.length();h++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(h);
                        MSCDetailsList lists = new MSCDetailsList();
                        lists.setCourierService(getObjectvalue(jsonObject2, "CourierService"));
                        lists.setId(getObjectvalue(jsonObject2, "Id"));
                        lists.setLocation(getObjectvalue(jsonObject2, "Location"));
                        lists.setName(getObjectvalue(jsonObject2, "Locname"));

                        list1s.add(lists);
                    }
                }
                // Set even when no locations were parsed, so an added entry always carries a list,
                // never null.
                details.setMscDetailsLists(list1s);
                // At most one entry is ever returned; callers read it as absent when the list is
                // empty.
                list.add(details);
            } else {
                Log.e("parseDownlineList", "--?" + jsonObject.getString("ExceptionObject"));
            }
            Log.e("parseDownlineList", "done");
        } catch (Exception e) {
            Log.e("parseDownlineList", "--?" + e.getMessage());
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Parses the downline address response into a list of zero or one address with its nested
     * locations.
     */
    public List<DowlineAddress> parseDownlineAddressList(final String json) {
        List<DowlineAddress> list = new ArrayList<DowlineAddress>();
        ArrayList<MSCDetailsList> list1s = new ArrayList<MSCDetailsList>();
        try {
            JSONObject object = new JSONObject(json);
            JSONObject jsonObject = object.getJSONObject("GetDownLineAddressResult");
           // This flag is true when IsError reads "false", so the branch below handles the success
           // response.
           boolean isError = ("" + jsonObject.getString("IsError")).equalsIgnoreCase("false");
            if (isError) {
                JSONObject jsonObject1 =jsonObject.getJSONObject("ResponseObject");
                // Address cannot be both empty and non-empty, so the address is always added
                if(getObjectvalue(jsonObject1,"Address").isEmpty() && ((getObjectvalue(jsonObject1, "Address")).length()>0)
                        && getObjectvalue(jsonObject1,"City").isEmpty() && getObjectvalue(jsonObject1,"DeliveryMode").isEmpty()
                        && getObjectvalue(jsonObject1,"District").isEmpty() && getObjectvalue(jsonObject1, "EmailId").isEmpty()
                        && getObjectvalue(jsonObject1,"MSC").isEmpty() && getObjectvalue(jsonObject1, "MobileNo").isEmpty()
                        && getObjectvalue(jsonObject1,"PhoneNo").isEmpty() && getObjectvalue(jsonObject1,"Pincode").isEmpty()
                        && getObjectvalue(jsonObject1,"Result").isEmpty() && getObjectvalue(jsonObject1,"State").isEmpty()
                        && getObjectvalue(jsonObject1, "MSCID").isEmpty()&& getObjectvalue(jsonObject1,"CityId").isEmpty()
                        && getObjectvalue(jsonObject1,"DistrictId").isEmpty()&& getObjectvalue(jsonObject1, "StateId").isEmpty()
                        && getObjectvalue(jsonObject1, "StateId").isEmpty()){

                }else {
                    DowlineAddress address = new DowlineAddress();
                    address.setmAddress(getObjectvalue(jsonObject1, "Address"));
                    address.setmCity(getObjectvalue(jsonObject1, "City"));
                    address.setmDeliveryMode(getObjectvalue(jsonObject1, "DeliveryMode"));
                    address.setmDistrict(getObjectvalue(jsonObject1, "District"));
                    address.setmEmailId(getObjectvalue(jsonObject1, "EmailId"));
                    address.setmMSC(getObjectvalue(jsonObject1, "MSC"));
                    address.setmMobileNo(getObjectvalue(jsonObject1, "MobileNo"));
                    address.setmPhoneNo(getObjectvalue(jsonObject1, "PhoneNo"));
                    address.setmPincode(getObjectvalue(jsonObject1, "Pincode"));
                    address.setmResult(getObjectvalue(jsonObject1, "Result"));

                    address.setAlternateMobileNo(getObjectvalue(jsonObject1, "AlternateMobileNo"));
                    address.setHouseNo(getObjectvalue(jsonObject1, "HouseNo"));
                    address.setLandmark(getObjectvalue(jsonObject1, "LandMark"));
                    address.setStreet(getObjectvalue(jsonObject1, "Street"));

                    address.setmState(getObjectvalue(jsonObject1, "State"));
                    address.setmMscID(getObjectvalue(jsonObject1, "MSCID"));
                    address.setMcityid(getObjectvalue(jsonObject1, "CityId"));
                    address.setmDisid(getObjectvalue(jsonObject1, "DistrictId"));
                    address.setmDisid(getObjectvalue(jsonObject1, "StateId"));
                    address.setStateId(getObjectvalue(jsonObject1, "StateId"));

                    // As in the shipping parser, a missing objLocdetail throws here and the method
                    // returns an empty list.
                    JSONArray jsonArray = jsonObject1.getJSONArray("objLocdetail");
                    if(jsonArray!=null && jsonArray.length()!=0){
                        for(int h=0;h<jsonArray.length();h++){
                            JSONObject jsonObject2 = jsonArray.getJSONObject(h);
                            MSCDetailsList lists = new MSCDetailsList();
                            lists.setCourierService(getObjectvalue(jsonObject2, "CourierService"));
                            lists.setId(getObjectvalue(jsonObject2, "Id"));
                            lists.setLocation(getObjectvalue(jsonObject2, "Location"));
                            lists.setName(getObjectvalue(jsonObject2, "Locname"));

                            list1s.add(lists);
                        }
                    }
                    address.setMscDetailsLists(list1s);
                    list.add(address);

                }
            } else {
                // A failure response without ExceptionObject throws here and ends up in the catch,
                // still returning an empty list.
                String errorMessage = jsonObject.getString("ExceptionObject");
                Log.e("parseDownlineList", "--?" + errorMessage);
            }
            Log.e("parseDownlineList", "done");
        } catch (Exception e) {
            Log.e("parseDownlineList", "--?" + e.getMessage());
            e.printStackTrace();
        }
        return list;
    }

    public List<OfferBean> parseOfferBean(final String json){
        // Stays null when IsError rules out success, the result object is missing or the JSON is
        // malformed. An empty ResponseObject gives an empty list instead, so callers must tell
        // null apart from empty.
        List<OfferBean> offerBeans = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject jsonObject1 = jsonObject.getJSONObject("GetOffersResult");

            String isError = jsonObject1.getString("IsError");
            // Unlike the other parsers, any non-empty IsError other than "true" counts as success
            // here, so a value such as "False" or "0" is parsed too.
            if (isError != null && isError.length() != 0 && !isError.equalsIgnoreCase("true")) {
                JSONArray jsonArray = jsonObject1.getJSONArray("ResponseObject");
                if (jsonArray != null) {
                    // The list is assigned before the loop, so a failure on a later offer returns
                    // the offers already parsed rather than null.
                    offerBeans = new ArrayList<>();
                    for (int k = 0; k < jsonArray.length(); k++) {
                        OfferBean offerBean = new OfferBean();
                        JSONObject offerObject = jsonArray.getJSONObject(k);
                        offerBean.setmCategoryOffer(getObjectvalue(offerObject, "CategoryOffer"));
                        offerBean.setmDescription(getObjectvalue(offerObject, "Description"));
                        offerBean.setmEndDate(getObjectvalue(offerObject, "EndDate"));
                        offerBean.setmId(getObjectvalue(offerObject, "Id"));
                        offerBean.setmOfferChoice(getObjectvalue(offerObject, "OfferChoice"));
                        offerBean.setmOfferCode(getObjectvalue(offerObject, "OfferCode"));
                        offerBean.setmOfferOn(getObjectvalue(offerObject, "OfferOn"));
                        offerBean.setmOfferOutOfStock(getObjectvalue(offerObject, "PackageOutOfStock"));
                        offerBean.setmPackageId(getObjectvalue(offerObject, "PackageId"));
                        offerBean.setmPicUrl(getObjectvalue(offerObject, "PicUrl"));
                        offerBean.setmPicZoomUrl(getObjectvalue(offerObject, "PicZoomUrl"));
                        offerBean.setmProductQuantity(getObjectvalue(offerObject, "ProductQuantity"));
                        offerBean.setmStartDate(getObjectvalue(offerObject, "StartDate"));
                        offerBean.setmTotalOutOfStock(getObjectvalue(offerObject, "TotalOutOfStock"));
                        offerBean.setmProductName(getObjectvalue(offerObject,"ProductName"));
                        offerBean.setmProductPack(getObjectvalue(offerObject, "ProductPack"));
                        offerBean.setmProductCode(getObjectvalue(offerObject, "ProductCode"));
                        offerBeans.add(offerBean);
                    }
                }
            }
        }catch(Exception e){e.printStackTrace();}
        return offerBeans;
    }

    /**
     * Returns null when IsError is "true" or empty, or when the outer JSON or
     * GetSchemeDetailResult cannot be read.
     */
    public OfferProductBean parseOfferProducts(final String json){
        OfferProductBean offerProductBean = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject jsonObject1 = jsonObject.getJSONObject("GetSchemeDetailResult");
            String isError = jsonObject1.getString("IsError");
            if(isError!=null && isError.length()!=0 && !isError.equalsIgnoreCase("true")){
                // The bean is created before the nested objects are read, so if any of the four
                // lookups below throws, a non-null bean with no fields set is returned. Callers
                // cannot use null alone to detect that failure.
                offerProductBean = new OfferProductBean();

                JSONObject jsonObject2 = jsonObject1.getJSONObject("ResponseObject");
                JSONObject productOfferOnOffe = jsonObject2.getJSONObject("ProductOfferProvided");
                JSONObject productOfferOnOffeProduct = productOfferOnOffe.getJSONObject("ProductDetail");
                JSONObject productOfferOnOffeSche = productOfferOnOffe.getJSONObject("SchemeDetail");
                //Get Product Details
                JSONObject productOfferProvidedProduct =  jsonObject2.getJSONObject("ProductOnOffer");
                JSONObject productOfferProvide = productOfferProvidedProduct.getJSONObject("ProductDetail");
                JSONObject productOfferProvideSche = productOfferProvidedProduct.getJSONObject("SchemeDetail");

                if(productOfferOnOffeProduct == null){
                    offerProductBean.setmOfferProductDetails(null);
                }else{
                    // Details and scheme of ProductOfferProvided fill the offer-provided fields,
                    // and those of ProductOnOffer fill the offer fields; keep this pairing when
                    // changing keys or setters.
                    offerProductBean.setmOfferProvidedProductDetails(parseProductDetails(productOfferOnOffeProduct));
                }
                if(productOfferOnOffeSche == null){
                    offerProductBean.setmOfferProductSchema(null);
                }else{
                    offerProductBean.setmOfferProvidedProductSchema(parseProductSchema(productOfferOnOffeSche));
                }

                if(productOfferProvide == null){
                    offerProductBean.setmOfferProvidedProductDetails(null);
                }else{
                    offerProductBean.setmOfferProductDetails(parseProductDetails(productOfferProvide));
                }
                if(productOfferProvideSche == null){
                    offerProductBean.setmOfferProvidedProductSchema(null);
                }else{
                    offerProductBean.setmOfferProductSchema(parseProductSchema(productOfferProvideSche));
                }
            }
        }catch(Exception e){e.printStackTrace();}
        return offerProductBean;
    }

    /**
     * Every missing field falls back to ""; null is returned only if building the bean itself
     * throws.
     */
    private OfferProductDetail parseProductDetails(final JSONObject jsonObjectPprodu){
        OfferProductDetail productDetail = null;
        try{
            productDetail = new OfferProductDetail();
            productDetail.setmBrandLogo(getObjectvalue(jsonObjectPprodu,"BrandLogo"));
            productDetail.setmCreatedDate(getObjectvalue(jsonObjectPprodu,"CreatedDate"));
            productDetail.setmPack(getObjectvalue(jsonObjectPprodu,"Pack"));
            productDetail.setmProductBv(getObjectvalue(jsonObjectPprodu,"ProductBv"));
            productDetail.setmProductCode(getObjectvalue(jsonObjectPprodu,"ProductCode"));
            productDetail.setmProductDescription(getObjectvalue(jsonObjectPprodu,"ProductDescription"));
            productDetail.setmProductDp(getObjectvalue(jsonObjectPprodu,"ProductDp"));
            productDetail.setmProductId(getObjectvalue(jsonObjectPprodu,"ProductId"));
            productDetail.setmProductImage(getObjectvalue(jsonObjectPprodu,"ProductImage"));
            productDetail.setmProductMrp(getObjectvalue(jsonObjectPprodu,"ProductMrp"));
            productDetail.setmProductName(getObjectvalue(jsonObjectPprodu,"ProductName"));
            productDetail.setmProductPv(getObjectvalue(jsonObjectPprodu,"ProductPv"));
            productDetail.setmProductThumbnail(getObjectvalue(jsonObjectPprodu,"ProductThumbnail"));
            productDetail.setmUnitqty(getObjectvalue(jsonObjectPprodu,"Unitqty"));
            productDetail.setmWeight(getObjectvalue(jsonObjectPprodu, "Weight"));
        }catch(Exception ex){ex.printStackTrace(); productDetail = null;}
        return productDetail;
    }

    /**
     * Same fallback as the product details: absent keys become "", and null is returned only when
     * building the bean throws.
     */
    private OfferProductSchema parseProductSchema(final JSONObject jsonSchema){
        OfferProductSchema productSchema = null;
        try{
            productSchema = new OfferProductSchema();
            productSchema.setmCategoryOffer(getObjectvalue(jsonSchema,"CategoryOffer"));
            productSchema.setmDescription(getObjectvalue(jsonSchema, "Description"));
            productSchema.setmEndDate(getObjectvalue(jsonSchema,"EndDate"));
            productSchema.setmId(getObjectvalue(jsonSchema,"Id"));
            productSchema.setmOfferChoice(getObjectvalue(jsonSchema,"OfferChoice"));
            productSchema.setmOfferCode(getObjectvalue(jsonSchema,"OfferCode"));
            productSchema.setmOfferOn(getObjectvalue(jsonSchema, "OfferOn"));
            productSchema.setmOfferOutOfStock(getObjectvalue(jsonSchema, "OfferOutOfStock"));
            productSchema.setmPackageId(getObjectvalue(jsonSchema,"PackageId"));
            productSchema.setmPackageOutOfStock(getObjectvalue(jsonSchema,"PackageOutOfStock"));
            productSchema.setmPicUrl(getObjectvalue(jsonSchema,"PicUrl"));
            productSchema.setmPicZoomUrl(getObjectvalue(jsonSchema,"PicZoomUrl"));
            productSchema.setmProductQuantity(getObjectvalue(jsonSchema,"ProductQuantity"));
            productSchema.setmStartDate(getObjectvalue(jsonSchema,"StartDate"));
            productSchema.setmTotalOutOfStock(getObjectvalue(jsonSchema,"TotalOutOfStock"));
        }catch(Exception ex){ex.printStackTrace(); productSchema = null;}
        return productSchema;
    }

    /**
     * Turns a missing key, a JSON null (read back as the text "null") or a null object into "", so
     * the parsers never store null in a bean field. A field whose real value is the literal text
     * "null" also comes back as "".
     */
    private String getObjectvalue(JSONObject wsonObj, String key) {
        try {
            // On org.json, getString converts numbers and booleans to text, so numeric ids such as
            // 42 arrive as "42" rather than failing.
            String val = wsonObj.getString(key).toString();
            if (!val.equals("null")) {
                return val;
            }
        } catch (NullPointerException e) {

        } catch (JSONException e) {

        }

        return "";
    }

    /**
     * Returns an empty list on malformed JSON or an error response; only JSONException is caught,
     * so other runtime failures reach the caller.
     */
    public ArrayList<Frontlinedetails> parsefrontlinetarget(String jsonstrng, Context context) {
        ArrayList<Frontlinedetails> frontlinedetails = new ArrayList<Frontlinedetails>();
        try {
            JSONObject frontliobj = new JSONObject(jsonstrng);
            // getJSONObject throws when the key is missing, so the length check below only filters
            // out an empty result object.
            frontliobj = frontliobj.getJSONObject("GetFrontLineTargetReportResult");
            if (frontliobj != null && frontliobj.length() != 0) {
                // Without the "" prefix used elsewhere, IsError must be present and read "false"
                // in any letter case for the targets to be parsed.
                if (frontliobj.getString("IsError").equalsIgnoreCase("false")) {
                    JSONArray frontlinearray = frontliobj.getJSONArray("ResponseObject");
                    // A failure on a later element returns the entries already added.
                    for (int i = 0; i < frontlinearray.length(); i++) {
                        JSONObject jsonObject = frontlinearray.getJSONObject(i);
                        Frontlinedetails frontlinedetail = new Frontlinedetails();
                        frontlinedetail.setCsoStatus(getObjectvalue(jsonObject, "CsoStatus"));
                        frontlinedetail.setName(getObjectvalue(jsonObject, "Name"));
                        frontlinedetail.setCummulativeBv(getObjectvalue(jsonObject, "CummulativeBv"));
                        frontlinedetail.setGbv(getObjectvalue(jsonObject, "Gbv"));
                        frontlinedetail.setGpv(getObjectvalue(jsonObject, "Gpv"));
                        frontlinedetail.setKycStatus(getObjectvalue(jsonObject, "KycStatus"));
                        frontlinedetail.setLegs(getObjectvalue(jsonObject, "Legs"));
                        frontlinedetail.setLevelPercentage(getObjectvalue(jsonObject, "LevelPercentage"));
                        frontlinedetail.setLevel(getObjectvalue(jsonObject, "Level"));
                        frontlinedetail.setMca(getObjectvalue(jsonObject, "Mca"));
                        frontlinedetail.setValidTitle(getObjectvalue(jsonObject, "ValidTitle"));
                        frontlinedetail.setUplineName(getObjectvalue(jsonObject, "UplineName"));
                        frontlinedetail.setRollUp(getObjectvalue(jsonObject, "RollUp"));
                        frontlinedetail.setExtraPv(getObjectvalue(jsonObject, "ExtraPv"));
                        frontlinedetail.setUpLine(getObjectvalue(jsonObject, "UpLine"));
                        frontlinedetail.setQualifiedDirectorLegs(getObjectvalue(jsonObject, "QualifiedDirectorLegs"));
                        frontlinedetail.setTgbv(getObjectvalue(jsonObject, "Tgbv"));
                        frontlinedetail.setPbv(getObjectvalue(jsonObject, "Pbv"));
                        frontlinedetail.setPgbv(getObjectvalue(jsonObject, "Pgbv"));
                        frontlinedetail.setPv(getObjectvalue(jsonObject, "Pv"));
                        frontlinedetail.setPaidAsTitle(getObjectvalue(jsonObject, "PaidAsTitle"));
                        frontlinedetail.setRoStatus(getObjectvalue(jsonObject, "RoStatus"));
                        frontlinedetail.setStatus(getObjectvalue(jsonObject, "Status"));
                        frontlinedetail.setCummulativePV(getObjectvalue(jsonObject, "CummulativePV"));
                        frontlinedetail.setPGPV(getObjectvalue(jsonObject, "PGPV"));
                        // The key ends in "PV" in capitals, unlike the setter name; lookups are
                        // case-sensitive.
                        frontlinedetail.setPointsShortByPv(getObjectvalue(jsonObject, "PointsShortByPV"));
                        frontlinedetail.setRollupPv(getObjectvalue(jsonObject, "RollUpPV"));
                        // The JSON key is CurrentCummPV while the setter uses a longer spelling;
                        // match the key, not the setter, when the service changes.
                        frontlinedetail.setCurrentCummilativePv(getObjectvalue(jsonObject, "CurrentCummPV"));
                        frontlinedetail.setNextLevel(getObjectvalue(jsonObject, "NextLevel"));
                        frontlinedetails.add(frontlinedetail);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return frontlinedetails;
    }
}
