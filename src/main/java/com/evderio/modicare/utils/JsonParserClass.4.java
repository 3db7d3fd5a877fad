package com.evderio.modicare.utils;

import android.content.Context;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.util.Log;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParserClass
{
	/**
	 * Parses the master details response and stores its category, sub category, support,
	 * tiles, wallpaper, event and time interval data in the local database.
	 * Always returns false.
	 */
	public Boolean parseMasterDetails(String response,Context context){                
		try{
		JSONObject parentNode =new JSONObject(response);
		JSONObject Your_Process_JSON = parentNode.getJSONObject("GetMasterDetailsResult");
		// getString throws when IsError is absent, which lands in the JSONException handler. Data
		// is stored only when the value equals "false" in any letter case; any other value returns
		// without touching the database.
		String IsError = Your_Process_JSON.getString("IsError");
		if (IsError != null && IsError.equalsIgnoreCase("false")) {
			Helper_Service helper = new Helper_Service(context);
			JSONArray jArrayCategoryList=null;
			JSONArray jArraySubCategoryList=null;
			JSONArray jArraySupportList=null;
			JSONArray jArrayShowtiles=null;
			JSONArray jArrayWallpaper=null;
			JSONArray jArrayEventList=null;
			JSONObject jObjectTimeInterval=null;
			String CategoryId="";
			String CategoryName="";
			String CategoryImage="";
			String CategoryMenuImage ="";
			String CategoryCode="";
			String MobileImage="";
			String SelectedImage="";
			String unselectedImage="";
			
			String SCategoryId="";
			String SCategoryName ="";
			String SCategoryCode = "";
			
			String SupportEmail ="";
			String SupportPhone ="";
			
			String Meassage ="";
			String ShowTiles ="";
			String TileName ="";
			
			String WallpaperDesc	="";
			String WallpaperType	="";
			String WallpaperImg = "";
			
			String Category = "";
			String VenueAddress =""; 
			String Presenter ="";
			String ContactNumber ="";
			String City =""; 
			String State ="";
			String Category_Id ="";
			String StartTime="";
			String EndTime ="";
			
			
			try {
				 // The database is opened once, before all sections; every table below is written
				 // through this helper.
				 helper.openDataBase();
				 JSONObject ObjProduct_List_JSON=Your_Process_JSON.getJSONObject("ResponseObject");
					 jArrayCategoryList=ObjProduct_List_JSON.getJSONArray("ObjCategoryList");
					 if(jArrayCategoryList != null && jArrayCategoryList.length()!=0){
						 // The table is emptied only when the new list has entries. An empty list
						 // keeps the previously stored rows.
						 helper.DeleteTable("Category_Details");
						 JSONObject arrayJSONobject = null;
						 for(int i = 0; i<jArrayCategoryList.length(); i++)
						 {
							 // A non-object element throws JSONException. The outer catch takes
							 // it, and the remaining elements and sections are skipped.
							 arrayJSONobject = jArrayCategoryList.getJSONObject(i);
							 CategoryCode= getObjectvalue(arrayJSONobject,"CategoryCode");
							 CategoryId =getObjectvalue(arrayJSONobject,"CategoryId");
							 CategoryImage =getObjectvalue(arrayJSONobject,"CategoryImage");
							 CategoryMenuImage = getObjectvalue(arrayJSONobject,"CategoryMenuImage");
							 CategoryName = 	getObjectvalue(arrayJSONobject,"CategoryName");
							 MobileImage = getObjectvalue(arrayJSONobject,"MobileImage");
							 SelectedImage = getObjectvalue(arrayJSONobject,"SelectedImage");
							 unselectedImage = getObjectvalue(arrayJSONobject,"unselectedImage");
						  
						 // A failed insert is caught here, so one bad row does not stop the
						 // remaining rows from being inserted.
						 try {
							 helper.insertCategoryDetails("Category_Details",CategoryId,CategoryName,CategoryMenuImage,CategoryImage,CategoryCode,
									 MobileImage,SelectedImage,unselectedImage);
							 helper.close();
						 } catch (SQLiteCantOpenDatabaseException e) {
							 helper.close();
						 } catch (Exception e) {
							 helper.close();
						 }
						 }
						 Log.e("insert", "iiiiiiiiiiiiiiiiiiiiiiii"+1);
					 }
					 // The result is discarded, but getJSONArray still throws when the key is
					 // missing or not an array. That ends the method's work, so every later
					 // section is skipped while earlier tables stay rewritten. The same holds for
					 // the other discarded lookups below.
					 ObjProduct_List_JSON.getJSONArray("ObjNewsList");
					 jArraySubCategoryList=ObjProduct_List_JSON.getJSONArray("ObjSubCategoryList");
					 if(jArraySubCategoryList != null && jArraySubCategoryList.length()!=0){
						 helper.DeleteTable("Sub_Category_Details");
						 JSONObject arrayJSONobject = null;
						 for(int i = 0; i<jArraySubCategoryList.length(); i++)
						 {
							 arrayJSONobject = jArraySubCategoryList.getJSONObject(i);
							 CategoryId= getObjectvalue(arrayJSONobject,"CategoryId");
							 
							 SCategoryCode = getObjectvalue(arrayJSONobject,"SCategoryCode");
							 SCategoryId =getObjectvalue(arrayJSONobject,"SCategoryId");
							 SCategoryName = getObjectvalue(arrayJSONobject,"SCategoryName");
							 getObjectvalue(arrayJSONobject,"SubCategoryImage");
							 try {
								 helper.insertSubCategoryDetails("Sub_Category_Details", SCategoryId,
											 		 SCategoryName, SCategoryCode, CategoryId);
								 helper.close();
							 } catch (SQLiteCantOpenDatabaseException e) {
								 helper.close();
							 } catch (Exception e) {
							 }
						 }
						 Log.e("insert", "iiiiiiiiiiiiiiiiiiiiiiii"+3);
					}
					 ObjProduct_List_JSON.getJSONArray("ObjFaqList");
					 ObjProduct_List_JSON.getJSONArray("ObjMarketingToolList");
					 jArraySupportList=ObjProduct_List_JSON.getJSONArray("ObjSupportCenterList");
					 if(jArraySupportList != null && jArraySupportList.length()!=0){
						 helper.DeleteTable("SupportCenter_Details");
						 JSONObject arrayJSONobject = null;
						 for(int i = 0; i<jArraySupportList.length(); i++)
						 {
							 arrayJSONobject = jArraySupportList.getJSONObject(i);
							 SupportEmail= getObjectvalue(arrayJSONobject,"SupportEmail");
							 SupportPhone= getObjectvalue(arrayJSONobject,"SupportPhone");
							 try {
								 helper.insertSupportCenterDetails("SupportCenter_Details", SupportEmail, SupportPhone);
								 helper.close();
							 } catch (SQLiteCantOpenDatabaseException e) {
								 helper.close();
							 } catch (Exception e) {
								 helper.close();
							 }
						 }
						 Log.e("insert", "iiiiiiiiiiiiiiiiiiiiiiii"+6);
					 }
					 ObjProduct_List_JSON.getJSONArray("ObjTrainingTool");
					 jArrayShowtiles=ObjProduct_List_JSON.getJSONArray("ObjShowtiles");
					 if(jArrayShowtiles != null && jArrayShowtiles.length()!=0){
						 helper.DeleteTable("TilesTable");
						 JSONObject arrayJSONobject = null;
						 for(int i = 0; i<jArrayShowtiles.length(); i++)
						 {
							 arrayJSONobject = jArrayShowtiles.getJSONObject(i);
							 Meassage= getObjectvalue(arrayJSONobject,"Meassage");
							 ShowTiles= getObjectvalue(arrayJSONobject,"ShowTiles");
							 TileName= getObjectvalue(arrayJSONobject,"TileName");
							 try {
								 helper.insertTilesDetails("TilesTable", Meassage, ShowTiles, TileName);
								 helper.close();
							 } catch (SQLiteCantOpenDatabaseException e) {
								 helper.close();
							 } catch (Exception e) {
								 helper.close();
							 }
						 }
						 Log.e("insert", "iiiiiiiiiiiiiiiiiiiiiiii"+8);
					 }
					 ObjProduct_List_JSON.getJSONArray("ObjMagazineList");
					 ObjProduct_List_JSON.getJSONArray("ObjMediaContainerList");
					 jArrayWallpaper=ObjProduct_List_JSON.getJSONArray("ObjWallpaper");
					 if(jArrayWallpaper != null && jArrayWallpaper.length()!=0){
						 helper.DeleteTable("Wallpaper_Details");
						 JSONObject arrayJSONobject = null;
						 for(int i = 0; i<jArrayWallpaper.length(); i++)
						 {
							 arrayJSONobject = jArrayWallpaper.getJSONObject(i);
							 WallpaperDesc = getObjectvalue(arrayJSONobject,"WallpaperDesc");
							 WallpaperType = getObjectvalue(arrayJSONobject,"WallpaperType");
							 WallpaperImg = getObjectvalue(arrayJSONobject,"WallpaperImg");
							 try {
								 helper.insertWallpaperDetails("Wallpaper_Details", WallpaperDesc, WallpaperType, WallpaperImg);
								 helper.close();
							 } catch (SQLiteCantOpenDatabaseException e) {
								 helper.close();
							 } catch (Exception e) {
								 helper.close();
							 }
						 }
						 Log.e("insert", "iiiiiiiiiiiiiiiiiiiiiiii"+11);
					 }
					 jArrayEventList=ObjProduct_List_JSON.getJSONArray("ObjEventList");
					 if(jArrayEventList != null && jArrayEventList.length()!=0){
						 helper.DeleteTable("Event_details");
						 JSONObject arrayJSONobject = null;
						 for(int i = 0; i<jArrayEventList.length(); i++)
						 {
							 arrayJSONobject = jArrayEventList.getJSONObject(i);
							 Category= getObjectvalue(arrayJSONobject,"Category");
							 City= getObjectvalue(arrayJSONobject,"City");
							 EndTime= getObjectvalue(arrayJSONobject,"EndTime");
							 Category_Id= getObjectvalue(arrayJSONobject,"Category_Id");
							 Presenter= getObjectvalue(arrayJSONobject,"Presenter");
							 StartTime= getObjectvalue(arrayJSONobject,"StartTime");
							 VenueAddress= getObjectvalue(arrayJSONobject,"VenueAddress");
							 ContactNumber= getObjectvalue(arrayJSONobject,"ContactNumber");
							 State= getObjectvalue(arrayJSONobject,"State");
							 try {
								 helper.insertEventDetails("Event_details", Category, City, ContactNumber, EndTime, Category_Id, Presenter, StartTime, State, VenueAddress);
								 helper.close();
							 } catch (SQLiteCantOpenDatabaseException e) {
								 helper.close();
							 } catch (Exception e) {
								 helper.close();
							 }
						 }
						 Log.e("insert", "iiiiiiiiiiiiiiiiiiiiiiii"+12);
					 }
					// An empty ObjTimeInterval object leaves the stored intervals unchanged.
					jObjectTimeInterval =ObjProduct_List_JSON.getJSONObject("ObjTimeInterval");
					if(jObjectTimeInterval != null && jObjectTimeInterval.length()!=0){
						helper.DeleteTable("TimeInterval");
						JSONObject arrayJSONobject =null;
						arrayJSONobject = jObjectTimeInterval;
						String  ExecutionTime= getObjectvalue(arrayJSONobject,"ExecutionTime");
						getObjectvalue(arrayJSONobject,"Interval");
						// With no ":" the TimeInterval table has already been cleared and nothing
						// is inserted.
						if (ExecutionTime.contains(":")) {
							String[] separated = ExecutionTime.split(":");
							// A non-numeric part throws NumberFormatException. The catch at the
							// end of the outer try swallows it after the table was cleared, so no
							// values are stored.
							int intvalue1 = Integer.parseInt(separated[0]);
							int intvalue2 = Integer.parseInt(separated[1]);
							Calendar calendar = Calendar.getInstance();
							// stores 56 times, each 30 minutes plus the current minute after the previous one
							for (int ii = 0; ii <= 55; ii++) {
								if (ii == 0) {
									calendar.set(Calendar.HOUR_OF_DAY, intvalue1);
									calendar.set(Calendar.MINUTE, 0);
									calendar.set(Calendar.SECOND, 0);
									// Example for ExecutionTime "9:35": the hour is set to 9 and
									// the minute to 0, then 65 minutes are added, so the first
									// stored value is "10:40". Minutes are not zero-padded, so
									// 9:05 is stored as "9:5".
									int min = intvalue2 + 30;
									calendar.add(Calendar.MINUTE, min);
									try {
										helper.insertintervaltime("TimeInterval", (calendar.get(Calendar.HOUR_OF_DAY))+":"+(calendar.get(Calendar.MINUTE))+"");
										helper.close();
									} catch (SQLiteCantOpenDatabaseException e) {
										helper.close();
									} catch (Exception e) {
										helper.close();
									}
								} else {
									
									int hour = calendar.get(Calendar.HOUR_OF_DAY);
									int minute = calendar.get(Calendar.MINUTE);
									// Resetting the minute to 0 and then adding the old minute
									// plus 30 moves the time forward by exactly 30 minutes. From
									// "10:40" the next values are "11:10", "11:40" and so on. The
									// 56 values cover 27.5 hours, so the hour wraps past midnight
									// and values repeat.
									calendar.set(Calendar.HOUR_OF_DAY, hour);
									calendar.set(Calendar.MINUTE, 0);
									calendar.set(Calendar.SECOND, 0);
									int min = minute + 30;
									calendar.add(Calendar.MINUTE, min);
									try {
										helper.insertintervaltime("TimeInterval", (calendar.get(Calendar.HOUR_OF_DAY))+":"+(calendar.get(Calendar.MINUTE))+"");
										helper.close();
									} catch (SQLiteCantOpenDatabaseException e) {
										helper.close();
									} catch (Exception e) {
										helper.close();
									}
								}
							}
						}
						Log.e("insert", "iiiiiiiiiiiiiiiiiiiiiiii"+13);
					}
				helper.close();
			}
			catch(SQLiteCantOpenDatabaseException e){
				helper.close();
			}
			catch(Exception e){
				
			}
			
		}
		}catch(JSONException e){
			// Only failures before the database work are logged here. JSON errors inside the
			// sections are caught by the inner handler and not logged.
			Log.e("ERRORCHECK", "c"+e.getMessage());
		}
		
		// The result does not report whether anything was stored; callers must not use it as a
		// success flag.
		return false;
	
	}
}
