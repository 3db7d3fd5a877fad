/*
 * Keeps a prebuilt SQLite database file in the app's database directory and writes rows into its
 * tables. createDataBase has to run first. If no openable file is at DB_PATH + DB_NAME, or the
 * existing file fails a query on GalleryDetails, it copies the bundled asset of the same name over
 * that path. After that, each insert method packs its arguments into ContentValues keyed by column
 * name and passes them to insertData, which reopens the shared myDataBase handle through
 * openDataBase when it is closed. Other helpers empty a table, check for or add columns, and copy
 * the file to another location.
 */
package com.evderio.modicare.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.SQLException;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.evderio.modicare.event.bean.AppointmentDetails;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * The class serves as the SQLiteOpenHelper whose getReadableDatabase and getWritableDatabase calls
 * create or open the file under DB_NAME. It also implements DatabaseErrorHandler. Two connections
 * can therefore be open at once: the helper's own, and myDataBase from openDataBase.
 */
public class Helper_Service extends SQLiteOpenHelper implements DatabaseErrorHandler {
	private String value;
	String sigment;
	/**
	 * Holds only the probe cursor that createDataBase opens and closes at once.
	 */
	Cursor cursorGetData;
	private String TAG = "Helper";
	/**
	 * Because the field is static, the constructor's reassignment affects every instance; the
	 * literal path is used only until a Helper_Service is built with a non-null context.
	 */
	private static String DB_PATH = "/data/data/com.evderio.modicare/databases/";
	private static String DB_NAME = "ModiCare_service.sqlite";
	/**
	 * Used only in createDataBase's direct onUpgrade call, where old 7 and new 8 differ and so
	 * always trigger the delete; the helper itself registers version 3 in the constructor.
	 */
	private static final int DATABASE_VERSION_NEW = 8, DATABASE_VERSION_OLD = 7;
	private SQLiteDatabase myDataBase;
	private final Context myContext;
	/**
	 * Run by createCumilitive; SQLite rejects ADD for a column name the table already has, and
	 * that method only logs the error.
	 */
	private static final String Enrollment_user_detailsADD_CUMILATIVE_PV = "ALTER TABLE Enrollment_user_details ADD cumilative_pv TEXT";
	private static final String ALTER_Enrollment_user_details_ADD_PGPV = "ALTER TABLE Enrollment_user_details ADD pgpv TEXT";

	public Helper_Service(Context context) {
		// Version 3 is what SQLiteOpenHelper compares with the file's stored user_version on open;
		// a lower stored version leads to onUpgrade, which deletes the file.
		super(context, DB_NAME, null, 3);
		this.myContext = context;
		// getParent gives the directory without a trailing slash, so one is appended; DB_PATH +
		// DB_NAME then forms the full path, for example ".../databases/" +
		// "ModiCare_service.sqlite".
		if (context != null) DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * The body is empty because the tables come from the copied asset file, not from SQL run here.
	 */
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * No migration happens: when the versions differ the whole file is deleted, and the next open
	 * yields an empty database unless createDataBase copies the asset again. Equal versions leave
	 * the file untouched.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i(TAG, "Database Version: OLD: " + oldVersion + " = NEW: " + newVersion);
		if (oldVersion != newVersion) {
			// Context.deleteDatabase also removes the journal files and returns false when nothing
			// was deleted; both outcomes are only logged.
			if (myContext.deleteDatabase(DB_NAME)) {
				Log.i(TAG, "Database Deleted....");
			} else {
				Log.i(TAG, "Database Not Deleted..");
			}
		}
	}

	/**
	 * With an empty body, a corruption callback here leaves the file as it is and does nothing
	 * else.
	 */
	public void onCorruption(SQLiteDatabase dbObj) {

	}

	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			// The open creates the databases directory and an empty file, so the FileOutputStream
			// in copyDataBase has a place to write; close releases both handles before the file is
			// overwritten.
			this.getReadableDatabase();
			close();
			try {
				copyDataBase();
			} catch (IOException e) {
				// The IOException becomes an unchecked Error, which callers catching Exception do
				// not intercept.
				throw new Error("Error copying database");
			}
		} else {
			try {
				// This serves as a schema probe: if GalleryDetails is missing, rawQuery throws and
				// the catch branch rebuilds the file from the asset.
				cursorGetData = getData("Select * from GalleryDetails");
				cursorGetData.close();
			} catch (Exception e) {
				// Existing database lacks the expected schema: drop it and copy a fresh one from assets
				close();
				// The two constants differ, so onUpgrade deletes the file; myDataBase is passed
				// along, and onUpgrade does not read it.
				onUpgrade(myDataBase, DATABASE_VERSION_OLD, DATABASE_VERSION_NEW);
				// This recreates an empty file before the copy, in the same way as the branch for
				// a missing database.
				this.getReadableDatabase();
				close();
				try {
					copyDataBase();
				} catch (Exception e1) {
					throw new Error("Error copying database");
				}
			}
		}
	}

	/**
	 * Returns true only when the path exists, is not a directory and opens read-write; an open
	 * failure is logged and counts as false. The test handle is closed straight away, so no
	 * connection stays open.
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DB_NAME;
			File dbFile = new File(myPath);
			if (dbFile.exists() && !dbFile.isDirectory()) {
				checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
			}

		} catch (SQLiteException e) {
			Log.e(TAG, "Error is" + e.toString());
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null ? true : false;
	}

	/**
	 * Streams the asset named DB_NAME over DB_PATH + DB_NAME in 1024-byte chunks, truncating
	 * whatever file was there.
	 */
	private void copyDataBase() throws IOException {
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		String outFileName = DB_PATH + DB_NAME;
		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, and the loop stops on any result that is not positive.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	/**
	 * OPEN_READWRITE is 0 and CREATE_IF_NECESSARY is absent. The call therefore opens read-write
	 * without localized collators and throws SQLiteCantOpenDatabaseException if the file is not
	 * there yet. A call reuses the handle in myDataBase while it is open, otherwise stores a new one.
	 */
	public void openDataBase() throws SQLException {
		// Reopening is skipped while the stored handle is live; after close() the field still
		// refers to a closed object, and isOpen makes the next call open a new one.
		if (myDataBase != null && myDataBase.isOpen())
			return;
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}

	/**
	 * Both connections have to be released: myDataBase from openDataBase, and super.close() for
	 * the handle cached by getReadableDatabase or getWritableDatabase.
	 */
	public synchronized void close() {
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	/**
	 * openDataBase runs first, yet the query goes through the helper's readable handle. The caller
	 * owns the returned cursor and must close it, as createDataBase does.
	 */
	private Cursor getData(String Query) {
		openDataBase();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery(Query, null);
		return res;
	}

	/**
	 * Returns the new row id from SQLiteDatabase.insert, which logs a failure such as an unknown
	 * column and returns -1 instead of throwing.
	 */
	private long insertData(String table, ContentValues values) {
		openDataBase();
		return myDataBase.insert(table, null, values);
	}

	/**
	 * Removes every row and keeps the table. The name is concatenated into the SQL, and the result
	 * is true whenever execSQL does not throw; the helper handle is closed only on that success
	 * path.
	 */
	public Boolean DeleteTable(String Tablename) {
		boolean s = false;
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			openDataBase();
			db.execSQL("delete from " + Tablename);
			db.close();
			s = true;
			Log.d("DELETE table", "Delete is success");
		} catch (Exception e) {
			e.printStackTrace();
			s = false;
			Log.d("DELETE table", "Delete is failed");
		}
		return s;
	}

	/**
	 * Like the insert methods below that return void, this drops the row id from insertData, so a
	 * failed insert gives the caller no signal.
	 */
	public void insertKeyValue(String table, String type, String key, String value) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("Type", type);
		contentValues.put("Key", key);
		contentValues.put("Value", value);
		insertData(table, contentValues);
	}

	public void insertFAQDetails(String table, String Id, String question, String answer) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("Question", question);
		contentValues.put("Answer", answer);
		contentValues.put("Id", Id);
		insertData(table, contentValues);
	}

	public void insertMarketingToolDetails(String table, String Tool_name, String Tool_Type, String LargeImg_Url,
			String DateTime, String ThumbImg_url, String Tool_Id, String lconName) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("Tool_name", Tool_name);
		contentValues.put("Tool_Type", Tool_Type);
		contentValues.put("LargeImg_Url", LargeImg_Url);
		contentValues.put("DateTime", DateTime);
		contentValues.put("ThumbImg_url", ThumbImg_url);
		contentValues.put("Tool_Id", Tool_Id);
		contentValues.put("LconName", lconName);
		insertData(table, contentValues);
	}

	public void insertSupportCenterDetails(String table, String SupportEmail, String SupportPhone) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("SupportEmail", SupportEmail);
		contentValues.put("SupportPhone", SupportPhone);
		insertData(table, contentValues);
	}

	public void insertWallpaperDetails(String table, String Wallpaper_Description, String Wallpaper_Type,
			String WallPaper_DownloadUrl) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("Wallpaper_Description", Wallpaper_Description);
		contentValues.put("Wallpaper_Type", Wallpaper_Type);
		contentValues.put("WallPaper_DownloadUrl", WallPaper_DownloadUrl);
		insertData(table, contentValues);
	}

	public void insertTrainingDetails(String table, String Name, String Image_Url, String WallpaperImg) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("Name", Name);
		contentValues.put("Image_Url", Image_Url);
		contentValues.put("WallpaperImg", WallpaperImg);
		insertData(table, contentValues);
	}

	public void insertTilesDetails(String table, String message, String t_id, String titleName) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("titlename", titleName);
		contentValues.put("message", message);
		contentValues.put("t_id", t_id);
		insertData(table, contentValues);
	}

	public void insertMagzineDetails(String table, String m_id, String Name, String Date, String url) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("m_id", m_id);
		contentValues.put("Name", Name);
		contentValues.put("Date", Date);
		contentValues.put("url", url);
		insertData(table, contentValues);
	}

	public void insertgalleryDetails(String table, String id, String name, String createdon, String url) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("id", id);
		contentValues.put("Name", name);
		contentValues.put("url", url);
		contentValues.put("createdon", createdon);
		insertData(table, contentValues);
	}

	public void insertEventDetails(String table, String Category, String City, String ContactNumber, String EndTime,
			String Category_Id, String Presenter, String StartTime, String State, String VenueAddress) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("Category", Category);
		contentValues.put("City", City);
		contentValues.put("ContactNumber", ContactNumber);
		contentValues.put("EndTime", EndTime);
		contentValues.put("Category_Id", Category_Id);
		contentValues.put("Presenter", Presenter);
		contentValues.put("StartTime", StartTime);
		contentValues.put("State", State);
		contentValues.put("VenueAddress", VenueAddress);
		insertData(table, contentValues);
	}

	public void insertCustomerDetails(String table, String CityName, String CustomerId, String CustomerName,
			String CustomerNo, String Email, String Locality, String Mobile, String Pincode, String StateName) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("CityName", CityName);
		contentValues.put("CustomerId", CustomerId);
		contentValues.put("CustomerName", CustomerName);
		contentValues.put("CustomerNo", CustomerNo);
		contentValues.put("Email", Email);
		contentValues.put("Locality", Locality);
		contentValues.put("Mobile", Mobile);
		contentValues.put("Pincode", Pincode);
		contentValues.put("StateName", StateName);
		insertData(table, contentValues);
	}

	public void insertListDocuments(String table, String ExpireDate, String Id, String IssueDate, String IssuingAuthority,
			String Number, String PicUrl, String ProofId, String ProofName, String TypeId, String TypeName,
			String status) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("ExpireDate", ExpireDate);
		contentValues.put("Id", Id);
		contentValues.put("IssueDate", IssueDate);
		contentValues.put("IssuingAuthority", IssuingAuthority);
		contentValues.put("Number", Number);
		contentValues.put("PicUrl", PicUrl);
		contentValues.put("ProofId", ProofId);
		contentValues.put("ProofName", ProofName);
		contentValues.put("TypeId", TypeId);
		contentValues.put("TypeName", TypeName);
		contentValues.put("status", status);
		insertData(table, contentValues);
	}

	public void insertCategoryDetails(String table, String Category_id, String Category_name, String Category_Icon,
			String Category_Image, String Category_code, String MobileImage, String SelectedImage,
			String unselectedImage) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("Category_id", Category_id);
		contentValues.put("Category_name", Category_name);
		contentValues.put("Category_Icon", Category_Icon);
		contentValues.put("Category_Image", Category_Image);
		contentValues.put("Category_code", Category_code);
		contentValues.put("MobileImage", MobileImage);
		contentValues.put("SelectedImage", SelectedImage);
		contentValues.put("unselectedImage", unselectedImage);
		insertData(table, contentValues);
	}

	public void insertNewsDetails(String table, String NewsId, String NewsThumb, String NewsType, String Newsimg,
			String Subject, String Description, String CreatedOrUpdatedDate) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("NewsId", NewsId);
		contentValues.put("NewsThumb", NewsThumb);
		contentValues.put("NewsType", NewsType);
		contentValues.put("Newsimg", Newsimg);
		contentValues.put("Subject", Subject);
		contentValues.put("Description", Description);
		contentValues.put("CreatedOrUpdatedDate", CreatedOrUpdatedDate);
		// openDataBase throws SQLiteCantOpenDatabaseException when the file is missing; here that
		// case is caught and the news row is dropped without a log.
		try {
			insertData(table, contentValues);
		} catch (SQLiteCantOpenDatabaseException sq) {
		}
	}

	public void insertSubCategoryDetails(String table, String SubCategory_Id, String SubCategory_name,
			String Sub_Category_Code, String Category_Id) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("SubCategory_Id", SubCategory_Id);
		contentValues.put("SubCategory_name", SubCategory_name);
		contentValues.put("Sub_Category_Code", Sub_Category_Code);
		contentValues.put("Category_Id", Category_Id);
		insertData(table, contentValues);
	}

	public void insertKeyValueLocation(String table, String Code, String Ad_Id, String Name, String ParentId) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("Code", Code);
		contentValues.put("Ad_Id", Ad_Id);
		contentValues.put("Name", Name);
		contentValues.put("ParentId", ParentId);
		insertData(table, contentValues);
	}

	public void insertintervaltime(String table, String mInterval) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("mInterval", mInterval);
		insertData(table, contentValues);
	}

	public void insertConslrankdetails(String table, String RankCode, String RankID, String Rankname, String Rimage) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("RankCode", RankCode);
		contentValues.put("RankID", RankID);
		contentValues.put("Rankname", Rankname);
		contentValues.put("Rimage", Rimage);
		insertData(table, contentValues);
	}

	public void insertListDocumentsName(String table, String ADID, String ADName) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("ADID", ADID);
		contentValues.put("ADName", ADName);
		Log.e("de", "hhhhhhhhhhhhhhhhhhhhhhhh");
		insertData(table, contentValues);
	}

	public void insertListDocumentstatus(String table, String Resultid, String UploadStatus) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("Resultid", Resultid);
		contentValues.put("UploadStatus", UploadStatus);
		insertData(table, contentValues);
	}

	public void insertofferScheme(String table, String description, String isnewuser, String spcode, String img_url,
			String is_offer_taken) {
		ContentValues conten_Values = new ContentValues();
		// Both flags are lowercased before storage, so "TRUE" is stored as "true"; a null argument
		// throws NullPointerException before any insert.
		conten_Values.put("isnewuser", isnewuser.toLowerCase());
		conten_Values.put("Description", description);
		conten_Values.put("spcode", spcode);
		conten_Values.put("img_url", img_url);
		conten_Values.put("isoffertaken", is_offer_taken.toLowerCase());
		insertData(table, conten_Values);
	}

	public void insertMscDetails(String table, String key, String value) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("Key", key);
		contentValues.put("Value", value);
		insertData(table, contentValues);
	}

	public void insertZoneDetails(String table, String Code, String Name) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("Code", Code);
		contentValues.put("Name", Name);
		insertData(table, contentValues);
	}

	public void insertAllzoneDetails(String table, String CityId, String cityname, String Loc_add, String Locdes,
			String Loc_email, String Loc_name, String Mscid, String Mscname, String Phno, String state, String stateid,
			String zoneid, String zonename) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("CityId", CityId);
		contentValues.put("cityname", cityname);
		contentValues.put("Loc_add", Loc_add);
		contentValues.put("Locdes", Locdes);
		contentValues.put("Loc_email", Loc_email);
		contentValues.put("Loc_name", Loc_name);
		contentValues.put("Mscid", Mscid);
		contentValues.put("Mscname", Mscname);
		contentValues.put("Phno", Phno);
		contentValues.put("state", state);
		contentValues.put("stateid", stateid);
		contentValues.put("zoneid", zoneid);
		contentValues.put("zonename", zonename);
		insertData(table, contentValues);
	}

	/**
	 * When table is Enrollment_user_details, the pgpv and cumilative_pv keys need the columns that
	 * createPgpv and createCumilitive add; without them insert fails and returns -1.
	 */
	public void insertEnrollmentDetails(String table, String Mca_number, String Name, String Profile_pic,
			String Designation, String Phone_no, String Email, String PV, String PBV, String GPV, String GBV,
			String Cumulative_PV, String Cummulative_BV, String Level, String PGBV, String Roll_up, String Legs,
			String Qualified_Director_legs, String Status, String gender, String zone, String city, String cityid,
			String pgpv, String cumilitive, String current_cumm_pv, String next_level, String rollup_pv,
			String point_short_by_pv, String extra_pv) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("Mca_number", Mca_number);
		contentValues.put("Name", Name);
		contentValues.put("Designation", Designation);
		contentValues.put("Profile_pic", Profile_pic);
		contentValues.put("Phone_no", Phone_no);
		contentValues.put("Email", Email);
		contentValues.put("PV", PV);
		contentValues.put("PBV", PBV);
		contentValues.put("GPV", GPV);
		contentValues.put("GBV", GBV);
		contentValues.put("Cummulative_BV", Cummulative_BV);
		contentValues.put("Level", Level);
		contentValues.put("PGBV", PGBV);
		contentValues.put("Roll_up", Roll_up);
		contentValues.put("Legs", Legs);
		contentValues.put("Qualified_Director_legs", Qualified_Director_legs);
		contentValues.put("Status", Status);
		contentValues.put("Gender", gender);
		contentValues.put("city", city);
		contentValues.put("zone", zone);
		contentValues.put("cityid", cityid);
		contentValues.put("pgpv", pgpv);
		contentValues.put("cumilative_pv", cumilitive);
		contentValues.put("current_cumm_pv", current_cumm_pv);
		contentValues.put("next_level", next_level);
		contentValues.put("rollup_pv", rollup_pv);
		contentValues.put("point_short_by_pv", point_short_by_pv);
		contentValues.put("extra_pv", extra_pv);

		insertData(table, contentValues);
	}

	/**
	 * Copies the database file into the app's external files directory as
	 * ModiCare_service_db.sqlite. It does nothing unless that directory exists and is writable,
	 * and every failure is only logged.
	 */
	public void exportDatabse() {
		try {
			File sd = myContext.getExternalFilesDir(null);
			File data = Environment.getDataDirectory();

			if (sd != null && sd.canWrite()) {
				// The path is resolved under Environment.getDataDirectory(); java.io.File
				// collapses the doubled slashes into single ones.
				String currentDBPath = "//data//com.evderio.modicare//databases//ModiCare_service.sqlite";
				String backupDBPath = "ModiCare_service_db.sqlite";
				File currentDB = new File(data, currentDBPath);
				File backupDB = new File(sd, backupDBPath);
				if (currentDB.exists()) {
					FileChannel src = new FileInputStream(currentDB).getChannel();
					FileChannel dst = new FileOutputStream(backupDB).getChannel();
					// transferFrom writes src.size() bytes starting at offset 0 of the backup,
					// replacing earlier content since the output stream was opened without append.
					dst.transferFrom(src, 0, src.size());
					src.close();
					dst.close();
					Log.e("db", "copied");
				} else {
					Log.e("db", "dbnotexist");
				}
			} else {
				Log.e("db", "notcopied");
			}
		} catch (Exception e) {
			Log.e("db", "error");
		}
	}

	/**
	 * Copies the live database file to ModiCare_UI.sqlite in the same directory, overwriting any
	 * earlier copy; failures are only logged.
	 */
	public void exporttempDatabse() {
		try {
			InputStream myInput = new FileInputStream(DB_PATH + DB_NAME);
			String outFileName = DB_PATH + "ModiCare_UI.sqlite";
			OutputStream myOutput = new FileOutputStream(outFileName);
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
			myOutput.close();
			myInput.close();
			Log.e("newdb", "replaced");
		} catch (Exception e) {
			Log.e("newdb", "error");
		}
	}

	/**
	 * Empties AppointmentDetails and then inserts one row per bean, returning the counter id. A
	 * missing file during the delete is ignored silently, other delete errors are logged, and the
	 * inserts run either way.
	 */
	public long insertAppointmentDetails(ArrayList<AppointmentDetails> list) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			openDataBase();
			db.execSQL("delete from " + "AppointmentDetails");
			db.close();
			Log.d("AppointmentDetails", "Delete is success");
		} catch (SQLiteCantOpenDatabaseException asd) {
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("AppointmentDetails", "Delete is failed");
		}
		long id = 0;
		try {
			// An empty list leaves the table emptied and returns 0; an exception partway through
			// stops the loop and returns the count so far, for example 2 after two rows.
			for (AppointmentDetails bean : list) {
				ContentValues contentValues = new ContentValues();
				contentValues.put("AppointmentId", bean.getmAppointmentId());
				contentValues.put("AppointmentDescription", bean.getmAppointmentDescription());
				contentValues.put("MCANo", bean.getmMCANo());
				contentValues.put("AppointmentPlannedDate", bean.getmAppointmentPlannedDate());
				contentValues.put("AppointmentTitle", bean.getmAppointmentTitle());
				contentValues.put("AppointmentUpdateDate", bean.getmAppointmentUpdateDate());
				contentValues.put("AppointmentLocation", bean.getmAppointmentLocation());
				// Each pass re-checks myDataBase. The db.close() that follows closes the helper's
				// writable handle, not myDataBase, which stays open for the next row.
				openDataBase();
				long idd = insertData("AppointmentDetails", contentValues);
				db.close();
				Log.e("AppointmentDetails", "insertion WebDetails working");
				// Counts each insertData result other than 0; three beans that insert give 3.
				if (idd != 0)
					id = id + 1;
			}
			Log.e("valuesinAD", "" + id);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Exception", "Insertion AppointmentDetails failed");
		}
		return id;
	}

	/**
	 * Reads myDataBase directly, so openDataBase must already have run. A null handle, a missing
	 * table or any other exception is caught and reported as false.
	 */
	public boolean existColumnInTable(String tableName, String columnToCheck) {
		Cursor cursor = null;
		try {
			// Query no rows, only the column layout
			cursor = myDataBase.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);

			// getColumnIndex gives us the index (0 to ...) of the column -
			// otherwise we get a -1
			if (cursor.getColumnIndex(columnToCheck) != -1)
				return true;
			else
				return false;

		} catch (Exception Exp) {
			return false;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Runs on myDataBase without opening it; a duplicate column or a closed handle ends in the
	 * catch, which only logs the message.
	 */
	public void createPgpv() {
		try {
			myDataBase.execSQL(ALTER_Enrollment_user_details_ADD_PGPV);
		} catch (Exception e) {
			Log.d("addingcolumn", e.getMessage());
		}
	}

	/**
	 * Same pattern as createPgpv, but for the cumilative_pv column.
	 */
	public void createCumilitive() {
		try {
			myDataBase.execSQL(Enrollment_user_detailsADD_CUMILATIVE_PV);
		} catch (Exception e) {
			Log.d("addingcolumn", e.getMessage());
		}
	}

	public boolean isFieldExist(String tablename, String fieldname) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("PRAGMA table_info(" + tablename + ")", null);
		boolean exist = false;
		if (c.moveToFirst()) {
			do {
				// Keeps scanning after a match; the result stays true once set, and the cursor is
				// closed only after the loop ends.
				if (c.getString(1).equals(fieldname)) {
					exist = true;
				}

			} while (c.moveToNext());
		}
		c.close();
		return exist;
	}

}
