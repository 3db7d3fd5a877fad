package com.evderio.modicare.utils;

import android.content.Context;
import android.util.Log;
import com.evderio.modicare.dashboard.bean.DashboardSummary_DetailsJson;
import com.evderio.modicare.event.bean.AppointmentDetails;
import com.evderio.modicare.giftcards.beans.ContactDeatils;
import com.evderio.modicare.giftcards.beans.GiftcardDetails;
import com.evderio.modicare.giftcards.beans.QuestionDetails;
import com.evderio.modicare.myprofile.bean.IFSCDetails;
import com.evderio.modicare.myprofile.bean.PlaceDetails;
import com.evderio.modicare.ordersummary.bean.OrderListDetails;
import com.evderio.modicare.productcatalogue.Bean.SchemeDetailsD;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method unwraps a named result object from a response body and maps it into beans.
 * JSONException is caught in every method, so callers get "", an empty collection or, from the two
 * product-list parsers, null.
 */
public class JsonParserClass {

	public ArrayList<OrderListDetails> parseOrderDetails(String response){
		ArrayList<OrderListDetails> mOrderListDetails = null;
		String status = "";
		try {
			JSONObject jobject = new JSONObject(response).getJSONObject("GetBillProductDetailsResult");
			// Concatenating with "" turns a null value into the text "null", so the comparison
			// below cannot throw. Anything other than "false" takes the error branch.
			status = "" + getObjectvalue(jobject, "IsError");
			if(status.equalsIgnoreCase("false")){
				// The list is created before ResponseObject is read. A missing array therefore
				// throws into the catch and this empty list is still returned. Only the error
				// branch, or a failure before this line, returns null.
				mOrderListDetails = new ArrayList<OrderListDetails>();
				JSONArray orderdetails = jobject.getJSONArray("ResponseObject");
				int itemcount=0;
				if(orderdetails!=null){
					itemcount = orderdetails.length();
				}
				for (int j = 0; j < itemcount; j++) {
					OrderListDetails oListDetails= new OrderListDetails();
					JSONObject ordersdetails = orderdetails.getJSONObject(j);
					oListDetails.setmBrandLogoImage(getObjectvalue(ordersdetails, "BrandLogo"));
					oListDetails.setmPackQuantity(getObjectvalue(ordersdetails, "Pack"));
					oListDetails.setmProductBv(getObjectvalue(ordersdetails, "ProductBv"));
					oListDetails.setmProductCode(getObjectvalue(ordersdetails, "ProductCode"));
					oListDetails.setmProductDescription(getObjectvalue(ordersdetails, "ProductDescription"));
					oListDetails.setmProductDp(getObjectvalue(ordersdetails, "ProductDp"));
					oListDetails.setmProductId(getObjectvalue(ordersdetails, "ProductId"));
					oListDetails.setmProductImage(getObjectvalue(ordersdetails, "ProductImage"));
					oListDetails.setmProductMrp(getObjectvalue(ordersdetails, "ProductMrp"));
					oListDetails.setmProductName(getObjectvalue(ordersdetails, "ProductName"));
					oListDetails.setmProductPv(getObjectvalue(ordersdetails, "ProductPv"));
					oListDetails.setmProductThumbnail(getObjectvalue(ordersdetails, "ProductThumbnail"));
					oListDetails.setmUnitqty(getObjectvalue(ordersdetails, "Unitqty"));
					oListDetails.setmWeight(getObjectvalue(ordersdetails, "Weight"));
					oListDetails.setmPurchaseQty(getObjectvalue(ordersdetails, "PurchaseQty"));
					mOrderListDetails.add(oListDetails);
				}
			}else{
				// getString throws when ExceptionObject is absent. The catch then logs, and null
				// is still returned.
				String msg = jobject.getString("ExceptionObject");
				Log.e("parseorderlist", "--?"+ msg);
			}
			Log.e("parseorderlist","done");					
		}catch (Exception e) {
			Log.e("parseorderlist","error");
			e.printStackTrace();
		}
		return mOrderListDetails;
	}

	/**
	 * Same row fields and log tag as parseOrderDetails, read from the wish-list wrapper. It also
	 * returns null, not an empty list, when IsError is not "false".
	 */
	public ArrayList<OrderListDetails> parsewishlistDetails(String response){
		ArrayList<OrderListDetails> mOrderListDetails = null;
		String status = "";
		try {
			JSONObject jobject = new JSONObject(response).getJSONObject("GetWishListResult");
			status = "" + getObjectvalue(jobject, "IsError");
			if(status.equalsIgnoreCase("false")){
				mOrderListDetails = new ArrayList<OrderListDetails>();
				JSONArray orderdetails = jobject.getJSONArray("ResponseObject");
				int itemcount=0;
				if(orderdetails!=null){
					itemcount = orderdetails.length();
				}
				for (int j = 0; j < itemcount; j++) {
					OrderListDetails oListDetails= new OrderListDetails();
					JSONObject ordersdetails = orderdetails.getJSONObject(j);
					oListDetails.setmBrandLogoImage(getObjectvalue(ordersdetails, "BrandLogo"));
					oListDetails.setmPackQuantity(getObjectvalue(ordersdetails, "Pack"));
					oListDetails.setmProductBv(getObjectvalue(ordersdetails, "ProductBv"));
					oListDetails.setmProductCode(getObjectvalue(ordersdetails, "ProductCode"));
					oListDetails.setmProductDescription(getObjectvalue(ordersdetails, "ProductDescription"));
					oListDetails.setmProductDp(getObjectvalue(ordersdetails, "ProductDp"));
					oListDetails.setmProductId(getObjectvalue(ordersdetails, "ProductId"));
					oListDetails.setmProductImage(getObjectvalue(ordersdetails, "ProductImage"));
					oListDetails.setmProductMrp(getObjectvalue(ordersdetails, "ProductMrp"));
					oListDetails.setmProductName(getObjectvalue(ordersdetails, "ProductName"));
					oListDetails.setmProductPv(getObjectvalue(ordersdetails, "ProductPv"));
					oListDetails.setmProductThumbnail(getObjectvalue(ordersdetails, "ProductThumbnail"));
					oListDetails.setmUnitqty(getObjectvalue(ordersdetails, "Unitqty"));
					oListDetails.setmWeight(getObjectvalue(ordersdetails, "Weight"));
					oListDetails.setmPurchaseQty(getObjectvalue(ordersdetails, "PurchaseQty"));
					mOrderListDetails.add(oListDetails);
				}
			}else{
				String msg = jobject.getString("ExceptionObject");
				Log.e("parseorderlist", "--?"+ msg);
			}
			Log.e("parseorderlist","done");
		}catch (Exception e) {
			Log.e("parseorderlist","error");
			e.printStackTrace();
		}
		return mOrderListDetails;
	}
	/**
	 * Returns ResponseObject as text. It returns "" if the body is not JSON or lacks the wrapper
	 * or ResponseObject. getString converts non-string values to text.
	 */
	public String parseRemoveList(String response){
		String status = "";
		try {
			JSONObject jobject = new JSONObject(response).getJSONObject("EditWishListResult");
			status =  jobject.getString("ResponseObject");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return status;
	}
	/**
	 * Same contract as parseRemoveList, under InsertNeftDetailsResult.
	 */
	public String parseNEFTResult(String response){
		String status = "";
		try {
			JSONObject jobject = new JSONObject(response).getJSONObject("InsertNeftDetailsResult");
			status =  jobject.getString("ResponseObject");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return status;
	}
	/**
	 * Same contract as parseRemoveList, under SaveUserMovementResult.
	 */
	public String parserackreult(String response){
		String status = "";
		try {
			JSONObject jobject = new JSONObject(response).getJSONObject("SaveUserMovementResult");
			status =  jobject.getString("ResponseObject");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return status;
	}
	//======For IFSC Number===parseIFSCDetails
	public ArrayList<IFSCDetails> parseIFSCDetails(String response,Context context){
		ArrayList<IFSCDetails> iDetails= new ArrayList<IFSCDetails>();
		try {
			// String.valueOf turns a null response into "null". That is not a JSON object, so it
			// ends in the catch with an empty list.
			JSONObject jObject =new JSONObject(String.valueOf(response));
			JSONArray mArray= jObject.getJSONArray("result");
			if(mArray.length()>0){
				IFSCDetails fsdetails= new IFSCDetails();
				fsdetails.setmBankName(mArray.getJSONObject(0).getString("bankName"));
				fsdetails.setmBranchname(mArray.getJSONObject(0).getString("branchName"));
				iDetails.add(fsdetails);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return iDetails;
	}
	//====For buy gift card
	public ArrayList<ContactDeatils> parsebuygiftcard(String response,Context context){
		ArrayList<ContactDeatils> cDetails= new ArrayList<ContactDeatils>();
		try {
			JSONObject mResult = new JSONObject(response).getJSONObject("GetUserContactDetailResult");
			JSONObject mObject=mResult.getJSONObject("ResponseObject");
			if(mObject!=null&& mObject.length()!=0){
				ContactDeatils cdetails= new ContactDeatils();
				cdetails.setEmail(getObjectvalue(mObject, "Email"));
				cdetails.setMobileNumber(getObjectvalue(mObject, "MobileNumber"));
				cdetails.setName(getObjectvalue(mObject, "Name"));
				cdetails.setPhoneResNumber(getObjectvalue(mObject, "PhoneResNumber"));
			    cDetails.add(cdetails);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cDetails;
	}
	/**
	 * Rows are read only when IsError reads "false"; any other value gives an empty list.
	 */
	public ArrayList<AppointmentDetails> parseAppointment(String response,Context context){
		ArrayList<AppointmentDetails> appDetails= new ArrayList<AppointmentDetails>();
		try {
			JSONObject jSobView = new JSONObject(response);
			JSONObject mResult = jSobView.getJSONObject("GetAppointmentDetailsResult");
			String status = getObjectvalue(mResult,"IsError");
			if(status!=null&& status.equalsIgnoreCase("false")){
				JSONArray mJarray=mResult.getJSONArray("ResponseObject");
				for (int j = 0; j < mJarray.length(); j++) {
					JSONObject appointmentobj = mJarray.getJSONObject(j);
					AppointmentDetails appdetails=null;
					appdetails=new AppointmentDetails();
					String mIdAppointment=getObjectvalue(appointmentobj,"AppointmentId");
					String mDescription	=getObjectvalue(appointmentobj, "Description");
					String mMCANumber=getObjectvalue(appointmentobj,"McaNo");
					String mPlannedDate=getObjectvalue(appointmentobj, "PlannedDate");
					String mTitle=getObjectvalue(appointmentobj, "Title");
					String mUpdatedDate=getObjectvalue(appointmentobj, "UpdatedDate");
					String mLocation=getObjectvalue(appointmentobj, "location");
					Log.e("value", "" +mIdAppointment +"=====>"+mTitle);
					// Integer.parseInt throws NumberFormatException for a non-numeric id. That is
					// not a JSONException, so it passes the catch below and reaches the caller.
					appdetails.setmAppointmentId(Integer.parseInt(mIdAppointment));
					appdetails.setmAppointmentDescription(mDescription);
					appdetails.setmMCANo(Integer.parseInt(mMCANumber));
					appdetails.setmAppointmentPlannedDate(mPlannedDate);
					appdetails.setmAppointmentTitle(mTitle);
					appdetails.setmAppointmentUpdateDate(mUpdatedDate);
					appdetails.setmAppointmentLocation(mLocation);
					appDetails.add(appdetails);
				}
			}
		}catch (JSONException e) {
			Log.e("ERRORCHECK", "b" + e.getMessage());
		}
		return appDetails;
	}
	//Parsing the Appointment add
	public String parseAppointresult(String response){
		String status = "";
		try {
			JSONObject jobject = new JSONObject(response).getJSONObject("InsertAppointmentResult");
			status =  jobject.getString("ResponseObject");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return status;
	}
	//===parsing the parseAddOffer Products
	public String parseaddofferproduct(String response,Context context){
		String status = "";
		try {
			JSONObject jobject = new JSONObject(response).getJSONObject("AddOfferProductResult");
			status =  jobject.getString("ResponseObject");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return status;
	}
	//==for Gift card details
	public ArrayList<GiftcardDetails> ParseGiftCard(String response,Context context){
		ArrayList<GiftcardDetails> cmDetails= new ArrayList<GiftcardDetails>();
		try {
			JSONObject jvobject = new JSONObject(response).getJSONObject("GetGiftCardDetailsResult");
			JSONArray jArray = jvobject.getJSONArray("ResponseObject");
			if(jArray!=null && jArray.length()!=0){
				for (int  i=0; i < jArray.length(); i++) {
					JSONObject ctobject = jArray.getJSONObject(i);
					GiftcardDetails gdetails = new GiftcardDetails();
					gdetails.setGamount(getObjectvalue(ctobject, "amount"));
					gdetails.setgCardNo(getObjectvalue(ctobject, "CardNo"));
					gdetails.setGdate(getObjectvalue(ctobject, "date"));
					gdetails.setGidno(getObjectvalue(ctobject, "idno"));
					gdetails.setgName(getObjectvalue(ctobject, "Name"));
					cmDetails.add(gdetails);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cmDetails;
	}
	//==parsing anwser
	public ArrayList<QuestionDetails> parseQuestions(String response,Context context){
		ArrayList<QuestionDetails> qdetails= new ArrayList<QuestionDetails>();
		try {
			JSONObject jObject =new JSONObject(response).getJSONObject("GetFaqResult");
			JSONArray mArray=jObject.getJSONArray("ResponseObject");
			if(mArray!=null&&mArray.length()!=0){
				for (int i = 0; i < mArray.length(); i++) {
					JSONObject mObject= mArray.getJSONObject(i);
					QuestionDetails question=new QuestionDetails();
					question.setAns(getObjectvalue(mObject, "Answer"));
					question.setQuestion(getObjectvalue(mObject, "Question"));
					qdetails.add(question);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return qdetails;
	}
	/**
	 * The state list is one level deeper here, inside the ResponseObject object. Only entries
	 * whose ParentId equals "0" are kept.
	 */
	public ArrayList<PlaceDetails> parseNorthEastStatedetails(String response,Context context){
		ArrayList<PlaceDetails> mTemporaryarray = new ArrayList<PlaceDetails>();
		try {
			JSONObject mObject = new JSONObject(response).getJSONObject("NorthEastStateResult");
			JSONObject mResultobject= mObject.getJSONObject("ResponseObject");
			JSONArray jarray = mResultobject.getJSONArray("stateList");
			if(jarray!=null&&jarray.length()!=0){
				for (int i = 0; i <jarray.length(); i++) {
					JSONObject stateobject = jarray.getJSONObject(i);
					PlaceDetails spinneditems = new PlaceDetails();
					String code = getObjectvalue(stateobject, "Code");
					String id   = getObjectvalue(stateobject, "Id");
					String name = getObjectvalue(stateobject, "Name");
					String parentID=getObjectvalue(stateobject, "ParentId");
					spinneditems.setId(id);
					spinneditems.setName(name);
					if(parentID.equalsIgnoreCase("0")){
						mTemporaryarray.add(spinneditems);
					}
				}
				Log.e("getMasterLocationDetail", "stateList");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return mTemporaryarray;
	}
	//===For State details
	public ArrayList<PlaceDetails> parseStatedetails(String response,Context context){
		ArrayList<PlaceDetails> mTemporaryarray = new ArrayList<PlaceDetails>();
		try {
			JSONObject mObject = new JSONObject(response).getJSONObject("GetStatesResult");
			JSONArray jarray = mObject.getJSONArray("ResponseObject");
			if(jarray!=null&&jarray.length()!=0){
				for (int i = 0; i <jarray.length(); i++) {
					JSONObject stateobject = jarray.getJSONObject(i);
					PlaceDetails spinneditems = new PlaceDetails();
					String code = getObjectvalue(stateobject, "Code");
					String id   = getObjectvalue(stateobject, "Id");
					String name = getObjectvalue(stateobject, "Name");
					String parentID=getObjectvalue(stateobject, "ParentId");
					spinneditems.setId(id);
					spinneditems.setName(name);
					if(parentID.equalsIgnoreCase("1")){
						mTemporaryarray.add(spinneditems);
					}
				}
				Log.e("getMasterLocationDetail", "stateList");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mTemporaryarray;
	}
	/**
	 * Keeps every offer in array order, with only Code and Name.
	 */
	public ArrayList<SchemeDetailsD> parseShemeDetails(String response,Context context){
		ArrayList<SchemeDetailsD> mArrayList= new ArrayList<SchemeDetailsD>();
		try {
			JSONObject mOffer= new JSONObject(response).getJSONObject("OfferDetailsResult");
			JSONArray mResultData= mOffer.getJSONArray("ResponseObject");
			if(mResultData!=null && mResultData.length()!=0){
				for (int i = 0; i < mResultData.length(); i++) {
					JSONObject mObject = mResultData.getJSONObject(i);
					SchemeDetailsD scDetails = new SchemeDetailsD();
					String mCode=getObjectvalue(mObject, "Code");
					String mName=getObjectvalue(mObject, "Name");
					scDetails.setmCode(mCode);
					scDetails.setmName(mName);
					mArrayList.add(scDetails);
				}
				Log.e("getMasterLocationDetail", "stateList");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mArrayList;
	}
	//==Parsing the data of DashBoard
	public ArrayList<DashboardSummary_DetailsJson> parseDashboardlist(String response,Context context){
		ArrayList<DashboardSummary_DetailsJson> ddetails= new ArrayList<DashboardSummary_DetailsJson>();
		try {
			JSONObject jObject =new JSONObject(response).getJSONObject("GetDashboardResult");
			JSONObject mObject=jObject.getJSONObject("ResponseObject");
			JSONObject mSummaryObject=mObject.getJSONObject("businessSummarydetails");
			if(mSummaryObject!=null&&mSummaryObject.length()!=0){
				DashboardSummary_DetailsJson question=new DashboardSummary_DetailsJson();
				String mTittle=getObjectvalue(mSummaryObject, "Title");
				String PV=getObjectvalue(mSummaryObject, "PV");
				String PBV=getObjectvalue(mSummaryObject, "PBV");
				String PGBV=getObjectvalue(mSummaryObject, "PGBV");
				String GPV=getObjectvalue(mSummaryObject, "GPV");
				String GBV=getObjectvalue(mSummaryObject, "GBV");
				String mCummulative=getObjectvalue(mSummaryObject, "CummulativeBV");
				String mlevel=getObjectvalue(mSummaryObject, "Level");
				String mRollUp=getObjectvalue(mSummaryObject, "RollUp");
				String mLeg=getObjectvalue(mSummaryObject, "Legs");
				String mQualifiedDirectorLegs=getObjectvalue(mSummaryObject, "QualifiedDirectorLegs");
				question.setTitle(mTittle);
				question.setPV(PV);
				question.setPBV(PBV);
				question.setPGBV(PGBV);
				question.setGPV(GPV);
				question.setGBV(GBV);
				question.setCummulative_BV(mCummulative);
				question.setLevel(mlevel);
				question.setRoll_Up(mRollUp);
				question.setLegs(mLeg);
				question.setQualified_director_legs(mQualifiedDirectorLegs);
				ddetails.add(question);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ddetails;
	}
	//Parsing to Check User is Allowed to do shopping
	public ArrayList<String> parseAllowShopping(String response,Context context){
		ArrayList<String> Details= new ArrayList<String>();
		try {
			JSONObject mReaultobject= new JSONObject(response).getJSONObject("Consultant_IsAllowShoppingResult");
		   if(mReaultobject!=null&&mReaultobject.length()!=0){
			if(mReaultobject.getString("IsError").equalsIgnoreCase("false")){
			   JSONObject mResultObject = mReaultobject.getJSONObject("ResponseObject");
			   String mShopping =getObjectvalue(mResultObject, "IsAllow");
			   String mMessage= getObjectvalue(mResultObject, "Message");
			   Details.add(mShopping);
			   Details.add(mMessage);
			}
		   }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return Details;
	}
	public Map<String, String> parseloyaltyreport(String result,Context context){
		Map<String, String> mDetails= new LinkedHashMap<String, String>();
		JSONObject mObject=null;
		JSONArray mArray;
		try {
			// the array is wrapped in one extra leading and trailing character
			mArray = new JSONArray(result.substring(1,result.length()-1));
			for (int i = 0;   i< mArray.length(); i++) {
				 mObject=mArray.getJSONObject(i);
				 Iterator<String> iter = mObject.keys();
				  while (iter.hasNext()) {
			            String key = iter.next();
			            // getString turns numbers and booleans into their text form, so every
			            // value is stored as a String.
			            String value = mObject.getString(key);
			            // A key seen again in a later object overwrites the earlier value.
			            // LinkedHashMap keeps the key's first position, so the order follows each
			            // key's first appearance across all objects.
			            mDetails.put(key, value);
				  }
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return mDetails;
	}
	
}
