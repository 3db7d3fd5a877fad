package com.evderio.modicare.utils;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.util.Log;
import com.evderio.modicare.productcatalogue.Bean.Category;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Parses JSON responses and stores categories, sub-categories, master locations,
 * zones and cities in the local database.
 */
public class JsonParserClass {

    /**
     * Replaces the contents of Category_Details with one row per category. The table is emptied
     * before the loop, so an empty list leaves it empty.
     */
    public void parseCategories(List<Category> mListCategories, Context mContext) {

        String mId = null, mCode = null, mName = null, mImgUrl = null, mMobileUrl = null, mCategoryMenuImage = null, mSelectedImage = null, mUnSelectedImage = null;
        String mTableName = "Category_Details";
        Helper_Service mHelperService = new Helper_Service(mContext);

        try {
            mHelperService.openDataBase();
            // delete table first
            mHelperService.DeleteTable(mTableName);

            for (Category mCategoryPojo : mListCategories) {

                // The numeric id is stored in its string form.
                mId = String.valueOf(mCategoryPojo.getmCategoryid());
                mCode = mCategoryPojo.getmCategorycode();
                mName = mCategoryPojo.getmCategoryname();
                mImgUrl = mCategoryPojo.getmCategoryImage();
                mCategoryMenuImage = mCategoryPojo.getmCategoryMenuImage();
                mMobileUrl = mCategoryPojo.getmMobileImage();
                mSelectedImage = mCategoryPojo.getmSelectedImage();
                mUnSelectedImage = mCategoryPojo.getMunselectedImage();

                try {

                    // An insert failure is swallowed and the loop moves on to the next category.
                    mHelperService.insertCategoryDetails(mTableName, mId, mName, mCategoryMenuImage, mImgUrl, mCode, mMobileUrl, mSelectedImage, mUnSelectedImage);
                    mHelperService.close();

                } catch (Exception e) {
                    mHelperService.close();
                }

            }

        } catch (SQLException e) {
            // Only a SQLException is reported here. A null list throws NullPointerException after
            // the table has already been cleared.
            e.printStackTrace();
        }

    }

    /**
     * Replaces the contents of Sub_Category_Details. Each row also stores the parent category id
     * next to the sub-category's own id, code and name.
     */
    public void parseSubCategories(List<Category> mListCategories, Context mContext) {

        String mId = null, mCode = null, mName = null, mCategoryId = null;
        String mTableName = "Sub_Category_Details";
        Helper_Service mHelperService = new Helper_Service(mContext);

        try {
            mHelperService.openDataBase();
            // delete table first
            mHelperService.DeleteTable(mTableName);

            for (Category mCategoryPojo : mListCategories) {

                mId = String.valueOf(mCategoryPojo.getmSubCategoryId());
                mCategoryId = String.valueOf(mCategoryPojo.getmCategoryid());
                mCode = mCategoryPojo.getmSubCategoryCode();
                mName = mCategoryPojo.getmSubCategoryname();


                try {

                    mHelperService.insertSubCategoryDetails(mTableName, mId, mName, mCode, mCategoryId);
                    mHelperService.close();

                } catch (Exception e) {
                    // A failed insert skips only this sub-category, and the loop continues.
                    mHelperService.close();
                }

            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reloads the country, state, rank, zone and Msc tables from a GetMasterLocationDataResult
     * response. Once IsError is "false", the result is true even if storing fails partway.
     */
    public boolean parseMasterLocationDetails(String response, Context mContext) {

        String mCode = null, mId = null, mName = null, mParentId = null;
        JSONObject mJsonObject = null;
        Log.e("getMasterLocationDetail", "Helper_UI");
        try {
            mJsonObject = new JSONObject(response).getJSONObject("GetMasterLocationDataResult");

            // A missing IsError throws JSONException, which the outer handler turns into false.
            // Any value other than "false" (in any case) also gives false, and the database is
            // never touched.
            String mError = mJsonObject.getString("IsError");
            if (mError != null) {
                if (mError.equalsIgnoreCase("false")) {
                    JSONArray mJsonArray = null;
                    Helper_Service mHelperService = new Helper_Service(mContext);
                    try {
                        mHelperService.openDataBase();

                        // All five tables are emptied before any array is read. If ResponseObject
                        // or CountryList is missing, they are left empty, and the JSONException is
                        // caught below, so the method still returns true.
                        mHelperService.DeleteTable("Country");
                        mHelperService.DeleteTable("District");
                        mHelperService.DeleteTable("Zone_details");
                        mHelperService.DeleteTable("Msc_details");
                        mHelperService.DeleteTable("Conslrank_details");
                        mJsonArray = new JSONObject(response).getJSONObject("GetMasterLocationDataResult").getJSONObject("ResponseObject").getJSONArray("CountryList");
                        if (mJsonArray != null) {
                            for (int i = 0; i < mJsonArray.length(); i++) {
                                JSONObject city = mJsonArray.getJSONObject(i);

                                mCode = getObjectvalue(city, "Code");
                                mId = getObjectvalue(city, "Id");
                                mName = getObjectvalue(city, "Name");
                                mParentId = getObjectvalue(city, "ParentId");

                                try {

                                    // If the database cannot be opened, the helper is closed. Any
                                    // other insert failure skips only this country and does not
                                    // close it, and the loop goes on.
                                    mHelperService.insertKeyValueLocation("Country", mCode, mId, mName, mParentId);
                                    mHelperService.close();

                                } catch (SQLiteCantOpenDatabaseException exception) {
                                    mHelperService.close();
                                } catch (Exception e) {
                                    // other insert errors are ignored
                                }
                            }
                            Log.e("getMasterLocationDetail", "CountryList");
                        }

                        mJsonArray = new JSONObject(response).getJSONObject("GetMasterLocationDataResult").getJSONObject("ResponseObject").getJSONArray("stateList");
                        // getJSONArray throws JSONException for a missing key instead of returning
                        // null, so this check always passes. The rank, zone and Msc lists below
                        // are read only inside this block.
                        if (mJsonArray != null) {
                            // State is cleared only when stateList has entries, so an empty list
                            // keeps the states stored by an earlier call.
                            if (mJsonArray.length() != 0) {
                                mHelperService.DeleteTable("State");

                                for (int i = 0; i < mJsonArray.length(); i++) {
                                    JSONObject city = mJsonArray.getJSONObject(i);

                                    mCode = getObjectvalue(city, "Code");
                                    mId = getObjectvalue(city, "Id");
                                    mName = getObjectvalue(city, "Name");
                                    mParentId = getObjectvalue(city, "ParentId");
                                    // Only entries whose ParentId is the string "1", compared
                                    // ignoring case, are stored in State. All others are skipped
                                    // without error.
                                    if (mParentId.equalsIgnoreCase("1")) {
                                        try {

                                            mHelperService.insertKeyValueLocation("State", mCode, mId, mName, mParentId);
                                            mHelperService.close();

                                        } catch (Exception e) {
                                            mHelperService.close();
                                        }
                                    }
                                }
                                Log.e("getMasterLocationDetail", "stateList");
                            }

                            mJsonArray = new JSONObject(response).getJSONObject("GetMasterLocationDataResult").getJSONObject("ResponseObject").getJSONArray("ConslrankList");

                            for (int i = 0; i < mJsonArray.length(); i++) {
                                JSONObject city = mJsonArray.getJSONObject(i);

                                String mRankCode, mRankID, mRankname, mRimage;

                                mRankCode = getObjectvalue(city, "RankCode");
                                mRankID = getObjectvalue(city, "RankID");
                                mRankname = getObjectvalue(city, "Rankname");
                                mRimage = getObjectvalue(city, "Rimage");


                                try {

                                    mHelperService.insertConslrankdetails("Conslrank_details", mRankCode, mRankID, mRankname, mRimage);
                                    mHelperService.close();

                                } catch (Exception e) {
                                    mHelperService.close();
                                }

                            }
                            Log.e("getMasterLocationDetail", "ConslrankList");

                            mJsonArray = new JSONObject(response).getJSONObject("GetMasterLocationDataResult").getJSONObject("ResponseObject").getJSONArray("ZoneList");

                            for (int i = 0; i < mJsonArray.length(); i++) {
                                JSONObject city = mJsonArray.getJSONObject(i);

                                String mRankCode, mRankname;

                                mRankCode = getObjectvalue(city, "Code");
                                mRankname = getObjectvalue(city, "Name");

                                try {

                                    mHelperService.insertZoneDetails("Zone_details", mRankCode, mRankname);
                                    mHelperService.close();

                                } catch (Exception e) {
                                    mHelperService.close();
                                }

                            }
                            Log.e("getMasterLocationDetail", "ZoneList");

                            mJsonArray = new JSONObject(response).getJSONObject("GetMasterLocationDataResult").getJSONObject("ResponseObject").getJSONArray("MscList");

                            for (int i = 0; i < mJsonArray.length(); i++) {
                                JSONObject city = mJsonArray.getJSONObject(i);

                                String mKey, mValue;

                                mKey = getObjectvalue(city, "Key");
                                mValue = getObjectvalue(city, "Value");

                                try {

                                    mHelperService.insertMscDetails("Msc_details", mKey, mValue);
                                    mHelperService.close();

                                } catch (Exception e) {
                                    mHelperService.close();
                                }

                            }

                            mHelperService.close();
                            Log.e("getMasterLocationDetail", "MscList");
                        }
                    } catch (SQLiteCantOpenDatabaseException exception) {
                        mHelperService.close();
                    } catch (Exception e) {
                        mHelperService.close();
                    }

                    // processing errors above still end with a successful result
                    try {
                        Log.e("getMasterLocationDetail", "DistrictList");
                        mHelperService.openDataBase();
                        mHelperService.close();
                    } catch (SQLiteCantOpenDatabaseException exception) {
                        mHelperService.close();
                    } catch (Exception e) {
                        mHelperService.close();
                    }
                    Log.e("gone", "Eeeeeeeee");
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e("ERRORCHECK", "c" + e.getMessage());
            return false;
        }
        return false;
    }

    /**
     * Parses all zone details from JSON and stores them in the local database.
     *
     * @return true if the response reported no error
     */

    public boolean parseAllZoneDetails(String response, Context mContext) {
        boolean mValue = false;

        try {
            // Get Error Code
            JSONObject mainJson = new JSONObject(response);
            JSONObject json = mainJson.getJSONObject("GetAllRegionsResult");
            // getJSONObject throws rather than returning null, so this check always passes. An
            // empty result object makes the method return false.
            if (json != null) {
                if (json.length() != 0) {
                    String error = json.getString("IsError");
                    if (error.equalsIgnoreCase("false")) {
                        Helper_Service mHelperService = new Helper_Service(mContext);
                        try {
                            mHelperService.openDataBase();

                            // The table is cleared and the connection closed before the array is
                            // read. Each row below reopens the database for its own insert.
                            mHelperService.DeleteTable("Allzone_details");
                            mHelperService.close();
                        } catch (SQLiteCantOpenDatabaseException exception) {
                            mHelperService.close();

                        } catch (Exception e) {
                            mHelperService.close();
                        }


                        // A missing ResponseObject array throws JSONException and the method
                        // returns false, although Allzone_details has already been cleared.
                        JSONArray mJsonArray = new JSONObject(response).getJSONObject("GetAllRegionsResult").getJSONArray("ResponseObject");
                        Log.e("region", mJsonArray + "");
                        if (mJsonArray != null) {
                            for (int i = 0; i < mJsonArray.length(); i++) {
                                String cityid = null, cityname = null, rajId = null, rajCode = null, rajName = null, address = null, descp = null, email = null, mschId = null;
                                String zonecode = null, zonename = null;
                                String mschname = null, phone = null;
                                JSONObject city = mJsonArray.getJSONObject(i);

                                cityid = getObjectvalue(city, "CityId");
                                cityname = getObjectvalue(city, "CityName");
                                address = getObjectvalue(city, "LocAddress");
                                descp = getObjectvalue(city, "LocDescription");
                                email = getObjectvalue(city, "LocEmail");
                                rajName = getObjectvalue(city, "Locname");
                                mschId = getObjectvalue(city, "MscId");
                                mschname = getObjectvalue(city, "MscName");
                                phone = getObjectvalue(city, "Phoneno");
                                rajCode = getObjectvalue(city, "State");
                                rajId = getObjectvalue(city, "StateId");
                                zonecode = getObjectvalue(city, "ZoneCode");
                                zonename = getObjectvalue(city, "ZoneName");


                                // An insert failure skips only this row. The loop continues, and
                                // the method can still return true.
                                try {
                                    mHelperService.openDataBase();
                                    mHelperService.insertAllzoneDetails("Allzone_details", cityid, cityname, address, descp,
                                            email, rajName, mschId, mschname, phone, rajCode,
                                            rajId, zonecode, zonename);
                                    mHelperService.close();
                                } catch (SQLiteCantOpenDatabaseException exception) {
                                    mHelperService.close();

                                } catch (Exception e) {
                                    mHelperService.close();
                                }
                            }
                            try {
                                mHelperService.openDataBase();

                                mHelperService.close();
                            } catch (SQLiteCantOpenDatabaseException exception) {
                                mHelperService.close();

                            } catch (Exception e) {
                                mHelperService.close();
                            }
                            // Set only after the whole array has been walked, however many inserts
                            // failed.
                            mValue = true;
                        }

                    }
                }
            }

        } catch (JSONException e) {
            // Only JSONException is caught here. Database errors are handled inside, but any other
            // runtime exception reaches the caller.
            e.printStackTrace();
            mValue = false;
        }
        return mValue;
    }

    /**
     * Stores the first total/3 entries of CityList in the City table.
     */
    public boolean parseCityDetails1(String response, Context mContext) {

        String mCode = null, mId = null, mName = null, mParentId = null;
        JSONObject mJsonObject = null;

        Helper_Service mHelperService = new Helper_Service(mContext);
        try {
            mHelperService.openDataBase();


            // City is emptied before the response is parsed, so a malformed response that returns
            // false still leaves City empty. Every call empties it first, so afterwards City holds
            // only the rows from this call.
            mHelperService.DeleteTable("City");
            Log.e("City parsing", "started");
            mJsonObject = new JSONObject(response).getJSONObject("GetMasterLocationDataResult");
            String mError = mJsonObject.getString("IsError");

            if (mError != null) {
                if (mError.equalsIgnoreCase("false")) {
                    Log.e("City parsing", "Error false");
                    JSONArray mJsonArray = null;
                    mJsonArray = new JSONObject(response).getJSONObject("GetMasterLocationDataResult").getJSONObject("ResponseObject").getJSONArray("CityList");
                    int total = mJsonArray.length();
                    Log.e("City total length", "--?" + total);
                    // Worked example: 10 cities give limit = 3, so this call stores only indices 0
                    // to 2.
                    int limit = total / 3;
                    int half = (total - limit) / 2;
                    for (int i = 0; i < limit; i++) {
                        // An exception on any entry stops the loop, and rows already inserted stay
                        // in City.
                        try {
                            Log.e("MasterLocationDetail1", "one");
                            JSONObject city = mJsonArray.getJSONObject(i);

                            mCode = getObjectvalue(city, "Code");
                            mId = getObjectvalue(city, "Id");
                            mName = getObjectvalue(city, "Name");
                            mParentId = getObjectvalue(city, "ParentId");
                            Log.e("MasterLocationDetail1", mCode + " " + mId + " " + mName + " " + mParentId + " CityList11 " + mJsonArray.length());
                            Log.e("helper class", "--?" + mHelperService.getClass().getName());
                            mHelperService.insertKeyValueLocation("City", mCode, mId, mName, mParentId);
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }

                    }
                }
            }
            Log.e("getMasterLocationDetail", "CityList");
            mHelperService.close();
            // True is returned whenever the JSON parses, including when IsError is not "false".
            // Only a JSONException gives false.
            return true;

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stores a later slice of CityList in City. Unlike parseCityDetails1, a failure on one entry
     * is not caught per entry.
     */
    public boolean parseCityDetails2(String response, Context mContext) {

        String mCode = null, mId = null, mName = null, mParentId = null;
        JSONObject mJsonObject = null;

        Helper_Service mHelperService = new Helper_Service(mContext);
        // The database is opened outside the try, so an open failure reaches the caller. Only
        // JSONException is handled below, so insert failures also propagate.
        mHelperService.openDataBase();
        try {
            mHelperService.DeleteTable("City");
            Log.e("City parsing", "started");
            mJsonObject = new JSONObject(response).getJSONObject("GetMasterLocationDataResult");
            String mError = mJsonObject.getString("IsError");

            if (mError != null) {
                if (mError.equalsIgnoreCase("false")) {
                    Log.e("City parsing", "Error false");
                    JSONArray mJsonArray = null;
                    mJsonArray = new JSONObject(response).getJSONObject("GetMasterLocationDataResult").getJSONObject("ResponseObject").getJSONArray("CityList");
                    int total = mJsonArray.length();
                    Log.e("City total length", "--?" + total);
                    int limit = total / 3;
                    int half = (total - limit) / 2;


                    // Reads indices from total/3 up to, but not including, (total - total/3) / 2.
                    for (int i = limit; i < half; i++) {
                        Log.e("MasterLocationDetail2", "one");
                        JSONObject city = mJsonArray.getJSONObject(i);

                        mCode = getObjectvalue(city, "Code");
                        mId = getObjectvalue(city, "Id");
                        mName = getObjectvalue(city, "Name");
                        mParentId = getObjectvalue(city, "ParentId");
                        Log.e("MasterLocationDetail2", mCode + " " + mId + " " + mName + " " + mParentId + " CityList11 " + mJsonArray.length());

                        mHelperService.insertKeyValueLocation("City", mCode, mId, mName, mParentId);
                    }
                }
            }
            Log.e("getMasterLocationDetail", "CityList");
            mHelperService.close();
            return true;

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stores another slice of CityList in City, with the same failure behaviour as
     * parseCityDetails2.
     */
    public boolean parseCityDetails3(String response, Context mContext) {

        String mCode = null, mId = null, mName = null, mParentId = null;
        JSONObject mJsonObject = null;

        Helper_Service mHelperService = new Helper_Service(mContext);
        // Opened outside the try, so open and insert failures reach the caller.
        mHelperService.openDataBase();
        try {
            mHelperService.DeleteTable("City");
            Log.e("City parsing", "started");
            mJsonObject = new JSONObject(response).getJSONObject("GetMasterLocationDataResult");
            String mError = mJsonObject.getString("IsError");

            if (mError != null) {
                if (mError.equalsIgnoreCase("false")) {
                    Log.e("City parsing", "Error false");
                    JSONArray mJsonArray = null;
                    mJsonArray = new JSONObject(response).getJSONObject("GetMasterLocationDataResult").getJSONObject("ResponseObject").getJSONArray("CityList");
                    int total = mJsonArray.length();
                    Log.e("City total length", total + "");
                    int limit = total / 3;
                    int half = (total - limit) / 2;
                    int lastone = total - (limit + half);


                    // Reads indices from half up to, but not including, total minus (limit +
                    // half).
                    for (int i = half; i < lastone; i++) {
                        Log.e("MasterLocationDetail3", "one");
                        JSONObject city = mJsonArray.getJSONObject(i);

                        mCode = getObjectvalue(city, "Code");
                        mId = getObjectvalue(city, "Id");
                        mName = getObjectvalue(city, "Name");
                        mParentId = getObjectvalue(city, "ParentId");

                        Log.e("MasterLocationDetail3", mCode + " " + mId + " " + mName + " " + mParentId + " CityList11 " + mJsonArray.length());
                        mHelperService.insertKeyValueLocation("City", mCode, mId, mName, mParentId);
                    }
                }
            }
            Log.e("getMasterLocationDetail", "CityList");
            mHelperService.close();
            return true;

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }
}
