/*
 * Gives the app read and write access to a SQLite database that ships as an asset named by
 * DB_NAME. createDataBase copies that asset into the app's database directory when the file is
 * absent, or when it exists but querying GalleryDetails fails. Every read goes through getData,
 * which reopens the shared myDataBase handle and then runs the query on the helper's own readable
 * database, keeping the cursor in cursorGetData. Most list readers map rows to beans by fixed
 * column index, then close the cursor and myDataBase. Bulk writers first clear the target table
 * and then add rows one by one through insertData. myDataBase and cursorGetData are instance
 * fields that every call rewrites, so each call depends on the handle state the previous one left
 * behind.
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

import com.evderio.modicare.commission.bean.RankDetails;
import com.evderio.modicare.dashboard.bean.DashboardSummary_Details;
import com.evderio.modicare.enrollmentnetwork.bean.EnrollmentDetails;
import com.evderio.modicare.event.bean.AppointmentDetails;
import com.evderio.modicare.event.bean.Event_details;
import com.evderio.modicare.myprofile.bean.AllTypeDocuments;
import com.evderio.modicare.myprofile.bean.CustomerDetails;
import com.evderio.modicare.myprofile.bean.DocumentList;
import com.evderio.modicare.myprofile.bean.MyProfileDetails;
import com.evderio.modicare.myprofile.bean.PlaceDetails;
import com.evderio.modicare.productcatalogue.Bean.Category;
import com.evderio.modicare.productcatalogue.Bean.MscDetails;
import com.evderio.modicare.productcatalogue.Bean.NewAddress;
import com.evderio.modicare.productcatalogue.Bean.ProductBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class Helper_UI extends SQLiteOpenHelper implements
		DatabaseErrorHandler {
	private String TAG = "Helper_UI";

	/**
	 * Names both the bundled asset that copyDataBase reads and the file it writes. The constructor
	 * also passes it to the SQLiteOpenHelper superclass, so the helper's managed database and
	 * myDataBase open the same file.
	 */
	private static String DB_NAME = "ModiCare_UI.sqlite";

	/**
	 * Holds the handle that openDataBase opens and insertData, createPgpv and createCumilitive
	 * write through. openChatDataBase also assigns it, and the next openDataBase closes whichever
	 * handle is stored before it reopens the UI file.
	 */
	private SQLiteDatabase myDataBase;

	private final Context myContext;

	/**
	 * This is static, so every instance shares it. The hard-coded value only applies until a
	 * constructor runs with a non-null context, and after that the last constructed instance
	 * decides the directory.
	 */
	private static String DB_PATH = "/data/data/com.evderio.modicare/databases/";
	String sigment;

	/**
	 * Only openChatDataBase and checkChatDataBase build paths from this name. They use the same
	 * DB_PATH directory as the UI database.
	 */
	private static String DB_NAME_CHAT = "ModiCareConv.sqlite";

	/**
	 * Each getData call overwrites this field with its new cursor. Readers that close both their
	 * local cursor and this field are closing the same object twice, unless a second getData call
	 * happened in between.
	 */
	Cursor cursorGetData;

	/**
	 * These two constants only serve as unequal version numbers in createDataBase. Passing them to
	 * onUpgrade makes it delete the database file.
	 */
	private static final int DATABASE_VERSION_OLD = 7;

	/**
	 * createCumilitive runs this statement, and createPgpv runs the pgpv variant below. SQLite
	 * appends each added column after the existing ones. If the column already exists, the
	 * statement raises an SQL error, which those methods catch and log.
	 */
	private static final String Enrollment_user_detailsADD_CUMILATIVE_PV = "ALTER TABLE Enrollment_user_details ADD cumilative_pv TEXT";

	private static final int DATABASE_VERSION_NEW = 8;

	private static final String ALTER_Enrollment_user_details_ADD_PGPV = "ALTER TABLE Enrollment_user_details ADD pgpv TEXT";

	/**
	 * insertAllProductsList, deleteProductsList and the product queries all address this table.
	 * The queries spell the name out literally instead of using this constant.
	 */
	private static final String TBL_PRODUCTLIST = "tbl_all_products";

	/**
	 * Version 3 is the number SQLiteOpenHelper compares with the file's stored version to decide
	 * whether it calls onUpgrade. The null argument is the cursor factory, so the default cursors
	 * are used.
	 */
	public Helper_UI(Context context) {
		super(context, DB_NAME, null, 3);
		this.myContext = context;
		// Derives the directory from the platform's own database path for DB_NAME, so copyDataBase
		// writes to the same place the helper opens. The trailing slash is needed because paths
		// are built by plain string concatenation.
		if (context != null) DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * Does nothing beyond logging. The schema comes entirely from the copied asset, not from
	 * CREATE statements.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i(TAG, "onCreate - db.getVersion - " + db.getVersion());
	}

	@Override
	public void onCorruption(SQLiteDatabase arg0) {
	}

	/**
	 * Performs no migration. Whenever the two versions differ, it deletes the whole file named
	 * DB_NAME through the context, and only a later copyDataBase restores the tables.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i(TAG, "onUpgrade called!");
		Log.i(TAG, "oldVersion - " + oldVersion);
		Log.i(TAG, "newVersion - " + newVersion);

		// For example, the call from createDataBase passes 7 and 8, so this test holds and the
		// file is removed. A call with equal versions leaves the file in place.
		if (oldVersion != newVersion) {
			if (myContext.deleteDatabase(DB_NAME)) {
				Log.i(TAG, "Database Deleted....");
			} else {
				Log.i(TAG, "Database Not Deleted..");
			}
		}
	}

	/**
	 * Call this before any query. It ensures the file exists and contains the expected tables, and
	 * otherwise replaces it with the asset. A failed copy is rethrown as an Error rather than an
	 * IOException, so a caller's catch of IOException will not see it.
	 */
	public void createDataBase() throws IOException {
		Log.d(TAG, "createDataBase called!");
		// Reports true only when the file exists and could be opened read-write. A file that
		// exists but cannot be opened is treated the same as a missing one.
		boolean dbExist = checkDataBase();
		Log.d(TAG, "dbExist - " + dbExist);
		if (dbExist) {
			// an existing copy without the expected tables is replaced by the bundled asset
			try {
				// GalleryDetails serves as a probe table. Any exception here, such as a missing
				// table, sends control to the rebuild branch below.
				getData("Select * from GalleryDetails").close();
			} catch (Exception e) {
				close();
				// myDataBase may still be null here, which does not matter because onUpgrade only
				// uses the context to delete the file.
				onUpgrade(myDataBase, DATABASE_VERSION_OLD, DATABASE_VERSION_NEW);
				// Opening through the helper recreates an empty file, and the databases directory
				// if needed, so the FileOutputStream in copyDataBase has a location to write to.
				// The handle is closed again before the copy overwrites the file.
				SQLiteDatabase db = getReadableDatabase();
				close();
				try {
					// Overwrites the freshly created empty file byte for byte with the bundled
					// asset.
					copyDataBase();
				} catch (Exception e1) {
					throw new Error("Error copying database");
				}
			}
		} else {
			// Same as the rebuild branch: the helper creates the file and its directory first, and
			// the asset copy then replaces the file's content.
			SQLiteDatabase db = getReadableDatabase();
			Log.d(TAG, "getReadableDatabase.getVersion - " + db.getVersion());
			close();
			try {
				copyDataBase();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Opens the chat file read-write into the shared myDataBase field. Because no create flag is
	 * passed, a missing file makes openDatabase throw instead of creating one.
	 */
	public void openChatDataBase() throws SQLException {

		// Open the database
		String myPath = Helper_UI.DB_PATH + Helper_UI.DB_NAME_CHAT;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);

	}

	/**
	 * Returns true when the chat file opens read-only. A missing or unreadable file raises
	 * SQLiteException, which is logged and yields false. The probe handle is always closed before
	 * returning.
	 */
	private boolean checkChatDataBase() {
		// open database in reading mode.
		SQLiteDatabase checkdb = null;
		try {

			String myPath = Helper_UI.DB_PATH + Helper_UI.DB_NAME_CHAT;
			checkdb = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			Log.e(TAG, "Error is" + e.toString());
		}
		// close database
		if (checkdb != null) {
			checkdb.close();
		}
		return checkdb != null ? true : false;
	}

	/**
	 * The existence check skips openDatabase for a missing file, so the normal "no database yet"
	 * case returns false without logging an error.
	 */
	private boolean checkDataBase() {
		// open database in read-write mode if the file exists.
		SQLiteDatabase checkdb = null;
		try {
			String myPath = Helper_UI.DB_PATH + Helper_UI.DB_NAME;
			File dbfile = new File(myPath);

			if (dbfile.exists()) {
				checkdb = SQLiteDatabase.openDatabase(myPath, null,
						SQLiteDatabase.OPEN_READWRITE);
			}
		} catch (SQLiteException e) {
			Log.e(TAG, "Error is" + e.toString());
		}
		// close database
		if (checkdb != null) {
			checkdb.close();
		}
		return checkdb != null ? true : false;
	}

	/**
	 * Removes every row of the named table but keeps the table itself. The name is concatenated
	 * directly into the SQL, so it must be a literal table name. Returns true only when the delete
	 * and the close both complete without an exception.
	 */
	public Boolean DeleteTable(String Tablename) {
		// This call sits outside the try block, so an open failure here propagates to the caller
		// instead of returning false.
		SQLiteDatabase dbb = this.getWritableDatabase();
		boolean isDeleteSuccess = false;
		try {
			// Reopens myDataBase as a side effect, but the delete itself runs on the
			// helper-managed handle dbb, which is then closed.
			openDataBase();
			dbb.execSQL("delete from " + Tablename);
			dbb.close();
			isDeleteSuccess = true;
			Log.d("DELETE table", "Delete is success");
		} catch (Exception e) {

			e.printStackTrace();

			Log.d("DELETE table", "Delete is failed");
		}
		return isDeleteSuccess;
	}

	/**
	 * Streams the asset in 1024-byte chunks and truncates any existing file at the target path.
	 * Both DB_PATH and DB_NAME must already be set; the constructor is where DB_PATH gets its
	 * final value.
	 */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = Helper_UI.DB_PATH + Helper_UI.DB_NAME;
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		// Transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, so the loop ends on the first result that is not
		// positive.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	/**
	 * Every query and insert reopens the file read-write into myDataBase. An open failure is only
	 * logged, so myDataBase keeps the previous handle, which has already been closed.
	 */
	public void openDataBase() throws SQLException {
		// Open the database
		final String myPath = Helper_UI.DB_PATH + Helper_UI.DB_NAME;
		// Closing first means the field never holds more than one open handle that this class
		// created. Any cursor opened directly on the previous myDataBase becomes unusable after
		// this.
		if (myDataBase != null && myDataBase.isOpen())
			myDataBase.close();
		try {
			myDataBase = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE, new DatabaseErrorHandler() {
						@Override
						public void onCorruption(SQLiteDatabase dbObj) {
							// Supplying this handler replaces the platform default, which would
							// delete a corrupt file. Here the file is kept, and myDataBase is
							// simply pointed at a fresh handle on the same path.
							Log.e("DB", "" + dbObj);
							myDataBase = SQLiteDatabase.openDatabase(myPath,
									null, SQLiteDatabase.OPEN_READWRITE);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("DbOpen", "" + e.getMessage());
		}
	}

	/**
	 * Closes the handle this class manages itself before letting SQLiteOpenHelper close its own
	 * cached database. Callers need both closed to release the file fully.
	 */
	@Override
	public synchronized void close() {
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	/**
	 * Reopens myDataBase on every call, yet runs the query on getReadableDatabase, which
	 * SQLiteOpenHelper caches and returns as the same instance between calls. Because of that, the
	 * cursor stays valid after a later call closes myDataBase.
	 */
	private Cursor getData(String query, String... args) {
		openDataBase();
		SQLiteDatabase readableDB = this.getReadableDatabase();
		// An empty varargs array is converted to null because the query has no placeholders to
		// bind. Otherwise each argument fills one "?" in order.
		cursorGetData = readableDB.rawQuery(query, args.length == 0 ? null : args);
		return cursorGetData;
	}

	/**
	 * Returns what SQLiteDatabase.insert returns, which is the new row id, or -1 when the insert
	 * fails. Column values in cv that the table does not have make the insert fail.
	 */
	private long insertData(String tabelname, ContentValues cv) {
		openDataBase();
		long insertionValue = myDataBase.insert(tabelname, null, cv);
		return insertionValue;
	}

	/**
	 * Collects the Key and Value columns of every row whose Type matches, in the order the query
	 * returns them. A type with no rows yields an empty list.
	 */
	public ArrayList<DashboardSummary_Details> getDashboardDetails(String type) {
		ArrayList<DashboardSummary_Details> mSummaryDetails = new ArrayList<DashboardSummary_Details>();
		Cursor getsummarymoredetails = getData("SELECT Key,Value  FROM DashboardSummary_Details where Type=?",
				String.valueOf(type));
		int rows = getsummarymoredetails.getCount();
		if (rows > 0) {
			getsummarymoredetails.moveToFirst();

			for (int i = 0; i < getsummarymoredetails.getCount(); i++) {
				DashboardSummary_Details details = new DashboardSummary_Details();
				details.setSumamry_Key(getsummarymoredetails.getString(0));
				details.setSummary_Value(getsummarymoredetails.getString(1));
				mSummaryDetails.add(details);
				getsummarymoredetails.moveToNext();
			}
			getsummarymoredetails.close();
			// This closes the same cursor that the line above has already closed, since no other
			// getData call happened in between. Closing myDataBase afterwards releases the handle
			// that getData opened.
			cursorGetData.close();
			myDataBase.close();
		}
		return mSummaryDetails;
	}

	/**
	 * Works the same way as getDashboardDetails, but reads User_Profile_Details and fills
	 * MyProfileDetails objects with each row's key and value.
	 */
	public ArrayList<MyProfileDetails> getProfileDetails(String type) {
		ArrayList<MyProfileDetails> mProfileDetails = new ArrayList<MyProfileDetails>();
		Cursor getprofiledetails = getData("SELECT Key,Value  FROM User_Profile_Details where Type=?",
				String.valueOf(type));
		int rows = getprofiledetails.getCount();
		if (rows > 0) {
			getprofiledetails.moveToFirst();

			for (int i = 0; i < getprofiledetails.getCount(); i++) {
				MyProfileDetails details = new MyProfileDetails();
				details.setKey(getprofiledetails.getString(0));
				details.setValue(getprofiledetails.getString(1));
				mProfileDetails.add(details);
				getprofiledetails.moveToNext();
			}

			getprofiledetails.close();
			cursorGetData.close();
			myDataBase.close();
		}
		return mProfileDetails;
	}

	/**
	 * Writes a single news row into whatever table tab_name names. A failure to open the file is
	 * silently ignored, so the row is simply not written. Other exceptions from insertData still
	 * propagate to the caller.
	 */
	public void insertNewsDetails(String tab_name, String NewsId,
			String NewsThumb, String NewsType, String Newsimg, String Subject,
			String Description, String Date_n) {
		ContentValues cvNetwork = new ContentValues();
		cvNetwork.put("NewsId", NewsId);
		cvNetwork.put("NewsThumb", NewsThumb);
		cvNetwork.put("NewsType", NewsType);
		cvNetwork.put("Newsimg", Newsimg);
		cvNetwork.put("Subject", Subject);
		cvNetwork.put("Description", Description);
		cvNetwork.put("CreatedOrUpdatedDate", Date_n);
		// The returned row id is discarded, so the caller cannot tell whether the insert
		// succeeded.
		try {
			insertData(tab_name, cvNetwork);
		} catch (SQLiteCantOpenDatabaseException SQLiteCantEx) {
		}
	}

	/**
	 * Returns the Value of the last row that matches both Type and Key, or "" when none match. For
	 * example, if two rows match with values "A" and "B" in query order, the method returns "B".
	 */
	public String getuserDetails(String type, String Key) {

		String getuserDetails = "SELECT Value  FROM User_Profile_Details where Type=? AND Key=?";
		Cursor getprofiledetails = getData(getuserDetails, String.valueOf(type), String.valueOf(Key));
		int rows = getprofiledetails.getCount();
		String uservalue = "";
		if (rows > 0) {
			getprofiledetails.moveToFirst();

			// Each pass overwrites uservalue, so only the final row survives the loop.
			for (int i = 0; i < getprofiledetails.getCount(); i++) {

				uservalue = getprofiledetails.getString(0);

				getprofiledetails.moveToNext();
			}

			getprofiledetails.close();
			cursorGetData.close();
			myDataBase.close();
		}
		return uservalue;
	}

	/**
	 * Reads every customer row by position from SELECT *, so the mapping depends on the table's
	 * declared column order. Columns 0 and 4 are not read.
	 */
	public ArrayList<CustomerDetails> getcustomerdetails() {
		ArrayList<CustomerDetails> mcustomerDetails = new ArrayList<>();
		String getcusdetails = "SELECT * FROM Customer_Profile_Details";
		Cursor getcusdata = getData(getcusdetails);
		int rows = getcusdata.getCount();

		if (rows > 0) {
			getcusdata.moveToFirst();

			// Index map: 1 is city, 2 is id, 3 is name, 5 is email, 6 is locality, 7 is number, 8
			// is pincode and 9 is state.
			for (int i = 0; i < getcusdata.getCount(); i++) {
				CustomerDetails cusDetails = new CustomerDetails();
				cusDetails.setName(getcusdata.getString(3));
				cusDetails.setC_id(getcusdata.getString(2));
				cusDetails.setNumber(getcusdata.getString(7));
				cusDetails.setCityName(getcusdata.getString(1));
				cusDetails.setLocality(getcusdata.getString(6));
				cusDetails.setPincode(getcusdata.getString(8));
				cusDetails.setStateName(getcusdata.getString(9));
				cusDetails.setEmail(getcusdata.getString(5));

				mcustomerDetails.add(cusDetails);
				getcusdata.moveToNext();
			}
			getcusdata.close();
			cursorGetData.close();
			myDataBase.close();
		}
		return mcustomerDetails;
	}

	/**
	 * Maps column 1 to the rank name and column 2 to the rank id for every row of
	 * Conslrank_details. Column 0 is ignored.
	 */
	public ArrayList<RankDetails> getdesignationlistDetails() {
		ArrayList<RankDetails> mRankDetails = new ArrayList<RankDetails>();
		String getuserDetails = "SELECT * FROM Conslrank_details ";
		Cursor getconslrank = getData(getuserDetails);
		int rows = getconslrank.getCount();
		if (rows > 0) {
			getconslrank.moveToFirst();

			for (int i = 0; i < getconslrank.getCount(); i++) {
				RankDetails details = new RankDetails();
				details.setName(getconslrank.getString(1));
				details.setId(getconslrank.getString(2));
				mRankDetails.add(details);

				getconslrank.moveToNext();
			}
			getconslrank.close();
			cursorGetData.close();
			myDataBase.close();
		}
		return mRankDetails;
	}

	/**
	 * Returns each RankCode preceded by "ALL". For example, rows "A" and "B" give ["ALL", "A",
	 * "B"].
	 */
	public ArrayList<String> getdesignationlist() {

		ArrayList<String> desiglist = new ArrayList<String>();
		Cursor getconslrank = getData("SELECT RankCode FROM Conslrank_details ");
		int rows = getconslrank.getCount();
		if (rows > 0) {
			getconslrank.moveToFirst();
			// "ALL" is added only inside the rows > 0 branch, so an empty table gives an empty
			// list with no "ALL" entry.
			desiglist.add("ALL");
			for (int i = 0; i < getconslrank.getCount(); i++) {
				String desig = getconslrank.getString(0);
				desiglist.add(desig);

				getconslrank.moveToNext();
			}
			getconslrank.close();
			cursorGetData.close();
			myDataBase.close();
		}
		return desiglist;
	}

	/**
	 * Loads every event row. Any exception is caught and printed, and the method returns whatever
	 * events were mapped before the failure. Unlike the list readers above, it does not close
	 * myDataBase.
	 */
	public ArrayList<Event_details> getEventdetails() {
		ArrayList<Event_details> meetingDetails = new ArrayList<Event_details>();
		try {
			Cursor getconslrank = getData("SELECT * FROM Event_details");
			int rows = getconslrank.getCount();
			if (getconslrank != null && rows > 0) {
				getconslrank.moveToFirst();
				// Columns 0 to 9 map in order to id (read as int), category, city, contact number,
				// end time, category id, presenter, start time, state and venue address.
				for (int i = 0; i < rows; i++) {
					Event_details details = new Event_details();
					details.setmId(getconslrank.getInt(0));
					details.setmCategory(getconslrank.getString(1));
					details.setmCity(getconslrank.getString(2));
					details.setmContactNumber(getconslrank.getString(3));
					details.setmEndTime(getconslrank.getString(4));
					details.setmCategory_Id(getconslrank.getString(5));
					details.setmPresenter(getconslrank.getString(6));
					details.setmStartTime(getconslrank.getString(7));
					details.setmState(getconslrank.getString(8));
					details.setmVenueAddress(getconslrank.getString(9));
					meetingDetails.add(details);
					getconslrank.moveToNext();
				}
			}
			getconslrank.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return meetingDetails;
	}

	/**
	 * Selects only the events whose StartTime text begins with date. Mapping and error handling
	 * match getEventdetails.
	 */
	public ArrayList<Event_details> getEventPardetails(String date) {
		ArrayList<Event_details> meetingDetails = new ArrayList<Event_details>();
		try {
			// The "%" makes this a prefix match. LIKE also treats any "%" or "_" inside date as
			// wildcards, and SQLite's LIKE ignores case for ASCII letters.
			Cursor getconslrank = getData("SELECT * FROM Event_details WHERE StartTime LIKE ?",
					date + "%");
			int rows = getconslrank.getCount();
			if (getconslrank != null && rows > 0) {
				getconslrank.moveToFirst();
				for (int i = 0; i < rows; i++) {
					Event_details details = new Event_details();
					details.setmId(getconslrank.getInt(0));
					details.setmCategory(getconslrank.getString(1));
					details.setmCity(getconslrank.getString(2));
					details.setmContactNumber(getconslrank.getString(3));
					details.setmEndTime(getconslrank.getString(4));
					details.setmCategory_Id(getconslrank.getString(5));
					details.setmPresenter(getconslrank.getString(6));
					details.setmStartTime(getconslrank.getString(7));
					details.setmState(getconslrank.getString(8));
					details.setmVenueAddress(getconslrank.getString(9));
					meetingDetails.add(details);
					getconslrank.moveToNext();
				}
			}
			getconslrank.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return meetingDetails;
	}

	/**
	 * Maps every enrollment row by position. Indexes 0 and 22 are not read, and index 29 (extra
	 * pv) is read only in this variant, not in the two ordered ones below.
	 */
	public ArrayList<EnrollmentDetails> getEnrollmentDetails() {

		ArrayList<EnrollmentDetails> mEnrollDetails = new ArrayList<EnrollmentDetails>();
		Cursor getsumamry = getData("SELECT * fROM Enrollment_user_details");
		int rows = getsumamry.getCount();
		if (rows > 0) {
			getsumamry.moveToFirst();
			// Index map: 1 id, 2 name, 3 designation, 4 image url, 5 mobile, 6 email, 7 pv, 8 pbv,
			// 9 gpv, 10 gbv, 11 tgbv, 12 cumulative bv, 13 level, 14 pgbv, 15 rollup, 16 legs, 17
			// qualified direct legs, 18 status, 19 gender, 20 city, 21 zone, 23 to 28 the pv
			// fields.
			for (int i = 0; i < getsumamry.getCount(); i++) {
				EnrollmentDetails details = new EnrollmentDetails();
				details.setName(getsumamry.getString(2));
				details.setId(getsumamry.getString(1));
				details.setImag_url(getsumamry.getString(4));
				details.setCum_bv(getsumamry.getString(12));
				details.setDesignation(getsumamry.getString(3));
				details.setGbv(getsumamry.getString(10));
				details.setGpv(getsumamry.getString(9));
				details.setLegs(getsumamry.getString(16));
				details.setTgbv(getsumamry.getString(11));
				details.setRollup(getsumamry.getString(15));
				details.setMobnum(getsumamry.getString(5));
				details.setEmail_id(getsumamry.getString(6));
				details.setQu_direc_legs(getsumamry.getString(17));
				details.setPv(getsumamry.getString(7));
				details.setPbv(getsumamry.getString(8));
				details.setLevel(getsumamry.getString(13));
				details.setPgbv(getsumamry.getString(14));
				details.setStatus(getsumamry.getString(18));
				details.setGender(getsumamry.getString(19));
				details.setZone(getsumamry.getString(21));
				details.setCity(getsumamry.getString(20));
				details.setPGPV(getsumamry.getString(23));
				details.setCumm_pv(getsumamry.getString(24));
				details.setCurrentCummPv(getsumamry.getString(25));
				details.setNextLevel(getsumamry.getString(26));
				details.setRollUpPv(getsumamry.getString(27));
				details.setPointShortByPv(getsumamry.getString(28));
				details.setExtraPv(getsumamry.getString(29));
				mEnrollDetails.add(details);
				getsumamry.moveToNext();
			}
			getsumamry.close();
			cursorGetData.close();
			myDataBase.close();
		}
		return mEnrollDetails;
	}

	/**
	 * Same mapping as getEnrollmentDetails without index 29, with rows sorted by Mca_number using
	 * SQLite's ordering for the column's stored type.
	 */
	public ArrayList<EnrollmentDetails> getEnrollmentDetailsfordownlinenumber() {

		ArrayList<EnrollmentDetails> mEnrollDetails = new ArrayList<>();
		Cursor getsumamry = getData("SELECT * FROM Enrollment_user_details ORDER BY Mca_number");
		int rows = getsumamry.getCount();
		if (rows > 0) {
			getsumamry.moveToFirst();
			for (int i = 0; i < getsumamry.getCount(); i++) {
				EnrollmentDetails details = new EnrollmentDetails();
				details.setName(getsumamry.getString(2));
				details.setId(getsumamry.getString(1));
				details.setImag_url(getsumamry.getString(4));
				details.setCum_bv(getsumamry.getString(12));
				details.setDesignation(getsumamry.getString(3));
				details.setGbv(getsumamry.getString(10));
				details.setGpv(getsumamry.getString(9));
				details.setLegs(getsumamry.getString(16));
				details.setTgbv(getsumamry.getString(11));
				details.setRollup(getsumamry.getString(15));
				details.setMobnum(getsumamry.getString(5));
				details.setEmail_id(getsumamry.getString(6));
				details.setQu_direc_legs(getsumamry.getString(17));
				details.setPv(getsumamry.getString(7));
				details.setPbv(getsumamry.getString(8));
				details.setLevel(getsumamry.getString(13));
				details.setPgbv(getsumamry.getString(14));
				details.setStatus(getsumamry.getString(18));
				details.setGender(getsumamry.getString(19));
				details.setZone(getsumamry.getString(21));
				details.setCity(getsumamry.getString(20));
				details.setPGPV(getsumamry.getString(23));
				details.setCumm_pv(getsumamry.getString(24));
				details.setCurrentCummPv(getsumamry.getString(25));
				details.setNextLevel(getsumamry.getString(26));
				details.setRollUpPv(getsumamry.getString(27));
				details.setPointShortByPv(getsumamry.getString(28));
				mEnrollDetails.add(details);
				getsumamry.moveToNext();
			}
			getsumamry.close();
			cursorGetData.close();
			myDataBase.close();
		}
		return mEnrollDetails;
	}

	/**
	 * Same mapping as getEnrollmentDetailsfordownlinenumber, but the rows come back ordered by
	 * Name.
	 */
	public ArrayList<EnrollmentDetails> getEnrollmentDetailsfordownline(
			String type) {

		ArrayList<EnrollmentDetails> mEnrollDetails = new ArrayList<EnrollmentDetails>();
		Cursor getsumamry = getData("SELECT * FROM Enrollment_user_details ORDER BY Name");
		int rows = getsumamry.getCount();
		if (rows > 0) {
			getsumamry.moveToFirst();
			for (int i = 0; i < getsumamry.getCount(); i++) {
				EnrollmentDetails details = new EnrollmentDetails();
				details.setName(getsumamry.getString(2));
				details.setId(getsumamry.getString(1));
				details.setImag_url(getsumamry.getString(4));
				details.setCum_bv(getsumamry.getString(12));
				details.setDesignation(getsumamry.getString(3));
				details.setGbv(getsumamry.getString(10));
				details.setGpv(getsumamry.getString(9));
				details.setLegs(getsumamry.getString(16));
				details.setTgbv(getsumamry.getString(11));
				details.setRollup(getsumamry.getString(15));
				details.setMobnum(getsumamry.getString(5));
				details.setEmail_id(getsumamry.getString(6));
				details.setQu_direc_legs(getsumamry.getString(17));
				details.setPv(getsumamry.getString(7));
				details.setPbv(getsumamry.getString(8));
				details.setLevel(getsumamry.getString(13));
				details.setPgbv(getsumamry.getString(14));
				details.setStatus(getsumamry.getString(18));
				details.setGender(getsumamry.getString(19));
				details.setZone(getsumamry.getString(21));
				details.setCity(getsumamry.getString(20));
				details.setPGPV(getsumamry.getString(23));
				details.setCumm_pv(getsumamry.getString(24));
				details.setCurrentCummPv(getsumamry.getString(25));
				details.setNextLevel(getsumamry.getString(26));
				details.setRollUpPv(getsumamry.getString(27));
				details.setPointShortByPv(getsumamry.getString(28));
				mEnrollDetails.add(details);
				getsumamry.moveToNext();
			}
			getsumamry.close();
			cursorGetData.close();
			myDataBase.close();
		}
		return mEnrollDetails;
	}

	/**
	 * Returns each distinct zone value from the enrollment rows. The first query only checks
	 * whether the table has any rows at all.
	 */
	public ArrayList<String> getzonelistfromenroll() {
		ArrayList<String> zonelist = new ArrayList<String>();
		Cursor getenrolcursor = getData(("SELECT * FROM Enrollment_user_details"));
		Log.e("cursor", "--?" + getenrolcursor.getCount());
		if (getenrolcursor.getCount() > 0) {
			// Calling getData again replaces cursorGetData and reopens myDataBase. The first
			// cursor still works because it belongs to the helper's readable database, and it is
			// closed separately after the if block.
			Cursor getzonefromenroll = getData("SELECT DISTINCT zone FROM Enrollment_user_details");
			getzonefromenroll.moveToFirst();

			for (int i = 0; i < getzonefromenroll.getCount(); i++) {
				String state = getzonefromenroll.getString(0);
				zonelist.add(state);

				getzonefromenroll.moveToNext();
			}

			getzonefromenroll.close();
			cursorGetData.close();
			myDataBase.close();
		}
		getenrolcursor.close();
		return zonelist;
	}

	/**
	 * Returns true when at least one TimeInterval row has mInterval equal to interval. The loop
	 * only repeats the assignment, so row count beyond one has no effect.
	 */
	public boolean checkdateandtime(String interval) {
		boolean isPresent = false;
		Cursor getenrolcursor = getData("SELECT * FROM TimeInterval WHERE mInterval=?",
				String.valueOf(interval));
		Log.e("cursor", "--?" + getenrolcursor.getCount());
		if (getenrolcursor.getCount() > 0) {

			getenrolcursor.moveToFirst();

			for (int i = 0; i < getenrolcursor.getCount(); i++) {

				isPresent = true;
				getenrolcursor.moveToNext();
			}

			getenrolcursor.close();
			cursorGetData.close();
			myDataBase.close();
		}
		return isPresent;
	}

	/**
	 * Works like getzonelistfromenroll, but returns the distinct state values of Allzone_details.
	 */
	public ArrayList<String> getStatelistforBranches() {
		ArrayList<String> zonelist = new ArrayList<>();
		Cursor getenrolcursor = getData(("SELECT * FROM Allzone_details"));
		Log.e("cursor", "--?" + getenrolcursor.getCount());
		if (getenrolcursor.getCount() > 0) {
			Cursor getzonefromenroll = getData("SELECT DISTINCT state FROM Allzone_details");
			getzonefromenroll.moveToFirst();

			for (int i = 0; i < getzonefromenroll.getCount(); i++) {
				String state = getzonefromenroll.getString(0);
				zonelist.add(state);

				getzonefromenroll.moveToNext();
			}

			getzonefromenroll.close();
			cursorGetData.close();
			myDataBase.close();
		}
		getenrolcursor.close();
		return zonelist;
	}

	/**
	 * Returns the Name of every State row whose ParentId matches parentid, in query order.
	 */
	public ArrayList<String> getStateDetails(String parentid) {
		ArrayList<String> statelist = new ArrayList<String>();
		String getuserDetails = "SELECT Name FROM State WHERE ParentId=?";
		Cursor getconslrank = getData(getuserDetails, String.valueOf(parentid));
		int rows = getconslrank.getCount();

		if (rows > 0) {
			getconslrank.moveToFirst();

			for (int i = 0; i < getconslrank.getCount(); i++) {

				String state = getconslrank.getString(0);
				statelist.add(state);

				getconslrank.moveToNext();
			}

			getconslrank.close();
			cursorGetData.close();
			myDataBase.close();
		}
		return statelist;
	}

	/**
	 * Returns every state as an Ad_Id and Name pair. Both values are read as strings, whatever
	 * type they are stored as.
	 */
	public ArrayList<PlaceDetails> getALLStateDetails() {
		ArrayList<PlaceDetails> statelist = new ArrayList<PlaceDetails>();
		String getuserDetails = "SELECT Ad_Id,Name FROM State";
		Cursor getconslrank = getData(getuserDetails);
		int rows = getconslrank.getCount();

		if (rows > 0) {
			getconslrank.moveToFirst();

			for (int i = 0; i < getconslrank.getCount(); i++) {

				PlaceDetails pdetails = new PlaceDetails();
				pdetails.setId(getconslrank.getString(0));
				pdetails.setName(getconslrank.getString(1));

				statelist.add(pdetails);

				getconslrank.moveToNext();
			}

			getconslrank.close();
			cursorGetData.close();
			myDataBase.close();
		}
		return statelist;
	}

	/**
	 * Returns the Ad_Id and Name pairs of the districts whose ParentId equals parentid.
	 */
	public ArrayList<PlaceDetails> getDistrict(String parentid) {
		ArrayList<PlaceDetails> Districtlist = new ArrayList<PlaceDetails>();
		String getuserDetails = "SELECT Ad_Id,Name FROM District WHERE ParentId=?";
		Cursor getconslrank = getData(getuserDetails, String.valueOf(parentid));
		int rows = getconslrank.getCount();

		if (rows > 0) {
			getconslrank.moveToFirst();

			for (int i = 0; i < getconslrank.getCount(); i++) {

				PlaceDetails pdetails = new PlaceDetails();
				pdetails.setId(getconslrank.getString(0));
				pdetails.setName(getconslrank.getString(1));

				Districtlist.add(pdetails);

				getconslrank.moveToNext();
			}

			getconslrank.close();
			cursorGetData.close();
			myDataBase.close();
		}
		return Districtlist;
	}

	/**
	 * Returns true if any offerList row has isoffertaken equal to the given text. Because the
	 * comparison is against a bound string, the stored values must compare equal to that text.
	 */
	public boolean getisoffertaken(String offtaken) {
		boolean isoffertaken = false;
		Cursor getisofferavailable = getData("SELECT * FROM offerList WHERE isoffertaken=?",
				String.valueOf(offtaken));
		int rows = getisofferavailable.getCount();

		if (rows > 0) {

			getisofferavailable.moveToFirst();

			for (int i = 0; i < getisofferavailable.getCount(); i++) {

				isoffertaken = true;

				getisofferavailable.moveToNext();
			}

			getisofferavailable.close();
			cursorGetData.close();
			myDataBase.close();
		}
		return isoffertaken;
	}

	/**
	 * Returns true if any offerList row has isnewuser equal to the given text, following the same
	 * pattern as getisoffertaken.
	 */
	public boolean getisnewuser(String newuser) {
		boolean isnewuser = false;
		Cursor getisofferavailable = getData("SELECT * FROM offerList WHERE isnewuser=?",
				String.valueOf(newuser));
		int rows = getisofferavailable.getCount();

		if (rows > 0) {

			getisofferavailable.moveToFirst();

			for (int i = 0; i < getisofferavailable.getCount(); i++) {

				isnewuser = true;

				getisofferavailable.moveToNext();
			}

			getisofferavailable.close();
			cursorGetData.close();
			myDataBase.close();
		}
		return isnewuser;
	}

	/**
	 * Returns the img_url of every offerList row in query order, including null entries for rows
	 * whose img_url is null.
	 */
	public ArrayList<String> getimgurl() {
		ArrayList<String> offerlist = new ArrayList<String>();
		Cursor getisofferavailable = getData("SELECT img_url FROM offerList");
		int rows = getisofferavailable.getCount();

		if (rows > 0) {

			getisofferavailable.moveToFirst();

			for (int i = 0; i < getisofferavailable.getCount(); i++) {

				String offerurl = getisofferavailable.getString(0);
				offerlist.add(offerurl);

				getisofferavailable.moveToNext();
			}

			getisofferavailable.close();
			cursorGetData.close();
			myDataBase.close();
		}
		return offerlist;
	}

	/**
	 * Returns the ADID of the last ListDocName row whose ADName matches docname exactly, or ""
	 * when no row matches.
	 */
	public String getdocnumber(String docname) {
		String docnumber = "";
		Cursor getdoclist = getData("SELECT ADID FROM ListDocName WHERE ADName=?",
				String.valueOf(docname));
		int rows = getdoclist.getCount();

		if (rows > 0) {

			getdoclist.moveToFirst();

			for (int i = 0; i < getdoclist.getCount(); i++) {
				docnumber = getdoclist.getString(0);

				getdoclist.moveToNext();
			}

			getdoclist.close();
			cursorGetData.close();
			myDataBase.close();
		}
		return docnumber;
	}

	/**
	 * Returns the Ad_Id of the last State row with the given Name, or "" when none matches.
	 * getStateDetails and getDistrict then take such an id as their ParentId filter.
	 */
	public String getStateid(String state) {
		String stateid = "";
		Cursor getstateid = getData("SELECT Ad_Id FROM State WHERE Name=?",
				String.valueOf(state));
		int rows = getstateid.getCount();

		if (rows > 0) {

			getstateid.moveToFirst();

			for (int i = 0; i < getstateid.getCount(); i++) {
				stateid = getstateid.getString(0);

				getstateid.moveToNext();
			}

			getstateid.close();
			cursorGetData.close();
			myDataBase.close();
		}
		return stateid;
	}

	/**
	 * Returns the Ad_Id of the last District row with this exact Name, or "" when none matches.
	 */
	public String getDistrictid(String district) {
		String Districtid = "";
		Cursor getdistrictid = getData("SELECT Ad_Id FROM District WHERE Name=?",
				String.valueOf(district));
		int rows = getdistrictid.getCount();

		if (rows > 0) {

			getdistrictid.moveToFirst();

			for (int i = 0; i < getdistrictid.getCount(); i++) {
				Districtid = getdistrictid.getString(0);

				getdistrictid.moveToNext();
			}

			getdistrictid.close();
			cursorGetData.close();
			myDataBase.close();
		}
		return Districtid;
	}

	/**
	 * Matches msc anywhere inside Value and returns the Key of the last matching row. For example,
	 * msc "North" matches both "North Zone" and "Far North", and the Key of whichever comes later
	 * in query order is returned.
	 */
	public String getmscid(String msc) {
		String mscid = "";
		Cursor getownerid = getData("SELECT Key FROM Msc_details WHERE Value LIKE ?",
				"%" + msc + "%");
		int rows = getownerid.getCount();

		if (rows > 0) {

			getownerid.moveToFirst();

			for (int i = 0; i < getownerid.getCount(); i++) {
				mscid = getownerid.getString(0);

				getownerid.moveToNext();
			}

			getownerid.close();
			cursorGetData.close();
			myDataBase.close();
		}
		return mscid;
	}

	/**
	 * Despite its parameter name, the argument is compared with City.ParentId, so callers pass a
	 * parent id such as one returned by getDistrictid.
	 */
	public ArrayList<PlaceDetails> getCity(String state) {
		ArrayList<PlaceDetails> Citylist = new ArrayList<PlaceDetails>();
		String getuserDetails = "SELECT Ad_Id,Name FROM City WHERE ParentId=?";
		Cursor getcity = getData(getuserDetails, String.valueOf(state));
		int rows = getcity.getCount();

		if (rows > 0) {
			getcity.moveToFirst();

			for (int i = 0; i < getcity.getCount(); i++) {

				PlaceDetails pdetails = new PlaceDetails();
				pdetails.setId(getcity.getString(0));
				pdetails.setName(getcity.getString(1));

				Citylist.add(pdetails);

				getcity.moveToNext();
			}

			getcity.close();
			cursorGetData.close();
			myDataBase.close();
		}
		return Citylist;
	}

	/**
	 * Maps column 0 to the document type ID and column 1 to its name for every ListDocName row.
	 */
	public ArrayList<AllTypeDocuments> getalldocTypes() {
		ArrayList<AllTypeDocuments> doctypelist = new ArrayList<>();
		String getdocList = "SELECT * FROM ListDocName";
		Cursor getdoclist = getData(getdocList);
		int rows = getdoclist.getCount();
		if (rows > 0) {
			getdoclist.moveToFirst();

			for (int i = 0; i < getdoclist.getCount(); i++) {
				AllTypeDocuments docdetails = new AllTypeDocuments();
				docdetails.setID(getdoclist.getString(0));
				docdetails.setName(getdoclist.getString(1));
				doctypelist.add(docdetails);
				getdoclist.moveToNext();
			}
			getdoclist.close();
			cursorGetData.close();
			myDataBase.close();
		}
		return doctypelist;
	}

	/**
	 * Reads columns 5 (picture url), 9 (document name) and 10 (status) of every ADDDocument_List
	 * row. Exceptions are printed and a partial or empty list is returned.
	 */
	public ArrayList<DocumentList> getAllDocList() {

		ArrayList<DocumentList> doclist = new ArrayList<>();

		try {
			String get = "Select * from ADDDocument_List";
			Cursor cursor = getData(get);

			if (cursor != null && cursor.getCount() != 0) {
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					DocumentList documentList = new DocumentList();
					documentList.setPicUrl(cursor.getString(5));
					documentList.setDoc_name(cursor.getString(9));
					documentList.setStatus(cursor.getString(10));
					doclist.add(documentList);
					cursor.moveToNext();
				}
			}
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return doclist;

	}

	/**
	 * Maps columns 1 to 8 of every Category_Details row, reading the category id as an int. Column
	 * 0 is skipped.
	 */
	public List<Category> getAllCategory() {
		// This stays null unless rows are found, so an empty table or an exception before the
		// first row returns null rather than an empty list.
		List<Category> mCategoryDetails = null;
		try {
			Category category;
			String get = "Select * from Category_Details";
			Cursor cursor = getData(get);

			if (cursor != null && cursor.getCount() != 0) {
				mCategoryDetails = new ArrayList<>();
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					category = new Category();
					category.setmCategoryid(cursor.getInt(1));
					category.setmCategoryname(cursor.getString(2));
					category.setmCategoryIcon(cursor.getString(3));
					category.setmCategoryImage(cursor.getString(4));
					category.setmCategorycode(cursor.getString(5));
					category.setmMobileImage(cursor.getString(6));
					category.setmSelectedImage(cursor.getString(7));
					category.setMunselectedImage(cursor.getString(8));
					mCategoryDetails.add(category);
					cursor.moveToNext();

				}
			}
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return mCategoryDetails;

	}

	/**
	 * Returns one Category per distinct SubCategory_Id under the given category, sorted by id. The
	 * result is null when nothing matches.
	 */
	public List<Category> getSubCategoryByCategoryId(int categoryId) {

		List<Category> mCategoryDetails = null;
		try {
			Category category;
			// categoryId is an int, so concatenating it can only insert digits and an optional
			// minus sign into the quoted literal. GROUP BY keeps one row per SubCategory_Id, so
			// duplicate sub-category rows collapse into one.
			String get = "Select * from Sub_Category_Details where Category_Id = '" + categoryId + "'" + "GROUP BY SubCategory_Id ORDER BY id";
			Cursor cursor = getData(get);

			if (cursor != null && cursor.getCount() != 0) {
				mCategoryDetails = new ArrayList<>();
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					category = new Category();
					category.setmSubCategoryId(cursor.getInt(1));
					category.setmSubCategoryname(cursor.getString(2));
					category.setmSubCategoryCode(cursor.getString(3));
					category.setmCategoryid(cursor.getInt(4));
					mCategoryDetails.add(category);
					cursor.moveToNext();
				}
			}
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return mCategoryDetails;
	}

	/**
	 * Returns a two-element array holding columns 1 and 19 of the first matching enrollment row.
	 * getEnrollmentDetails maps those same indexes to id and gender. When no row matches, both
	 * elements stay null.
	 */
	public String[] getuserbyid(String userid) {
		String[] id = new String[2];
		String get = "Select * from Enrollment_user_details Where Id=?";
		Cursor cursor = getData(get, String.valueOf(userid));

		if (cursor != null && cursor.getCount() != 0) {

			cursor.moveToFirst();
			id[0] = cursor.getString(1);
			id[1] = cursor.getString(19);
		}
		cursor.close();

		return id;

	}

	/**
	 * Returns the Mca_number of each enrollment row in the given city. Unlike most readers, it
	 * closes only the cursor and leaves myDataBase as getData left it.
	 */
	public ArrayList<String> getcitymemberlist(String city) {
		String get = "Select Mca_number from Enrollment_user_details Where city=?";
		Cursor cursor = getData(get, String.valueOf(city));
		ArrayList<String> memberlist = new ArrayList<>();

		if (cursor.getCount() > 0) {

			cursor.moveToFirst();

			for (int i = 0; i < cursor.getCount(); i++) {
				String mca = cursor.getString(0);
				memberlist.add(mca);

				cursor.moveToNext();
			}
		}

		cursor.close();
		return memberlist;

	}

	/**
	 * Returns "All" followed by each distinct LconName. For example, names "X" and "Y" give
	 * ["All", "X", "Y"].
	 */
	public ArrayList<String> getcategorylist() {
		String get = "Select DISTINCT LconName from Marketing_Tools_Details";
		Cursor cursor = getData(get);
		ArrayList<String> memberlist = new ArrayList<>();
		// Added before the query result is checked, so an empty table still yields ["All"], in
		// contrast with getdesignationlist.
		memberlist.add("All");

		if (cursor.getCount() > 0) {

			cursor.moveToFirst();

			for (int i = 0; i < cursor.getCount(); i++) {
				String catname = cursor.getString(0);
				memberlist.add(catname);

				cursor.moveToNext();
			}
		}

		cursor.close();
		return memberlist;

	}

	/**
	 * Returns "All" followed by each distinct NewsType. The list always has at least the "All"
	 * entry.
	 */
	public ArrayList<String> getnewscatlist() {
		String get = "Select DISTINCT NewsType from News_details";
		Cursor cursor = getData(get);
		ArrayList<String> newscatlist = new ArrayList<>();
		newscatlist.add("All");
		if (cursor.getCount() > 0) {

			cursor.moveToFirst();

			for (int i = 0; i < cursor.getCount(); i++) {
				String catname = cursor.getString(0);
				newscatlist.add(catname);

				cursor.moveToNext();
			}
		}
		cursor.close();
		return newscatlist;

	}

	/**
	 * Works like getcitymemberlist, but filters the enrollment rows on zone instead of city.
	 */
	public ArrayList<String> getZonememberlist(String zone) {
		String get = "Select Mca_number from Enrollment_user_details Where zone=?";
		Cursor cursor = getData(get, String.valueOf(zone));
		ArrayList<String> memberlist = new ArrayList<>();

		if (cursor.getCount() > 0) {

			cursor.moveToFirst();

			for (int i = 0; i < cursor.getCount(); i++) {
				String mca = cursor.getString(0);
				memberlist.add(mca);

				cursor.moveToNext();
			}
		}

		cursor.close();
		return memberlist;

	}

	/**
	 * Reads Resultid from the first DocumentStatus row only. An empty table yields "".
	 */
	public String getDocStatus() {
		String status = "";
		Cursor cursor = getData("SELECT Resultid FROM DocumentStatus");
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			status = cursor.getString(0);
		}
		cursor.close();
		return status;
	}

	/**
	 * Maps column 0 (read as an int and turned into a string) to the id, column 1 to the key and
	 * column 2 to the value for each Msc_details row. getmscid searches the same value column by
	 * substring.
	 */
	public ArrayList<MscDetails> getMscDetails() {
		ArrayList<MscDetails> mMscDetails = new ArrayList<>();
		MscDetails msc;
		Cursor cursor = getData("SELECT* FROM Msc_details ");
		if (cursor.getCount() > 0) {
			mMscDetails = new ArrayList<>();
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				msc = new MscDetails();
				msc.setMscid("" + cursor.getInt(0));
				msc.setMscKey(cursor.getString(1));
				msc.setMscValue(cursor.getString(2));
				mMscDetails.add(msc);
				Log.e("mMscDetails", "--?" + mMscDetails);
				cursor.moveToNext();
			}
			cursor.close();
			cursorGetData.close();
			myDataBase.close();
		}

		return mMscDetails;
	}

	/**
	 * Replaces the whole product table with the given list. Because the delete runs first and
	 * there is no transaction, an exception partway through leaves only the products inserted
	 * before it.
	 */
	public void insertAllProductsList(List<ProductBean> productBeans) {
		try {
			long valueinP = 0;
			// A failed delete is caught inside deleteProductsList, so the inserts still run and
			// are added on top of the old rows.
			deleteProductsList();
			for (ProductBean pb : productBeans) {
				ContentValues contentValuesP = new ContentValues();
				// String concatenation turns a null getter result into the text "null", so such
				// fields are stored as that four-letter string rather than as SQL NULL.
				contentValuesP.put("product_id", "" + pb.getmProductId());
				contentValuesP.put("product_code", "" + pb.getmProductCode());
				contentValuesP.put("product_description", "" + pb.getmDescription());
				contentValuesP.put("product_name", "" + pb.getmProductName());
				contentValuesP.put("pack", "" + pb.getmPack());
				contentValuesP.put("picture_url", "" + pb.getmPictureUrl());
				contentValuesP.put("product_price", pb.getmProductPrice());
				contentValuesP.put("product_quantity", "" + pb.getmProductQuantity());
				contentValuesP.put("unit_key", "" + pb.getmUnitKey());
				contentValuesP.put("unit_value", "" + pb.getmUnitValue());
				contentValuesP.put("sub_category_name",
						"" + pb.getmSubCategoryName());
				contentValuesP.put("sub_category_id",
						pb.getmSubCategoryId());
				contentValuesP.put("discount_price",
						pb.getmDiscountprice());
				contentValuesP.put("new_arrival",
						pb.getmISnewArrival());
				contentValuesP.put("available_stock",
						pb.getAvailableStock());
				// ContentValues stores a Boolean as integer 1 or 0, which is why getAllProductList
				// reads this column back with getInt(15) > 0.
				contentValuesP.put("is_dual_mrp", pb.isDualMRP());
				long insertPRODUCTS = insertData(TBL_PRODUCTLIST,
						contentValuesP);
				Log.e("insertion1", "insertion PRODUCTLIST working");
				// valueinP counts the insert calls whose result is non-zero. It is only logged and
				// never returned.
				if (insertPRODUCTS != 0) {
					valueinP = valueinP + 1;
				}
			}

			Log.e("values in PRODUCTLIST", "--?" + valueinP);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Exception", "Insertion PRODUCTLIST failed");
		}

	}

	/**
	 * Clears every row of the product table. A file that cannot be opened is ignored silently;
	 * other exceptions are printed and logged as a failed delete.
	 */
	public void deleteProductsList() {
		SQLiteDatabase dbb = this.getWritableDatabase();
		try {
			openDataBase();
			dbb.execSQL("delete from " + TBL_PRODUCTLIST);
			dbb.close();

			Log.d("DELETE PRODUCTLIST", "Delete is success");
		} catch (SQLiteCantOpenDatabaseException sqe) {

		} catch (Exception e) {

			e.printStackTrace();

			Log.d("DELETE PRODUCTLIST", "Delete is failed");
		}

	}

	/**
	 * Maps the columns of every new_address row by position, with index 0 holding the address
	 * text. The logging inside the loop has no effect on the result.
	 */
	public ArrayList<NewAddress> getnewAddressDetails() {
		ArrayList<NewAddress> mNewAddressDetails = new ArrayList<>();
		Cursor getnewaddress = getData("SELECT * FROM new_address ");
		int rows = getnewaddress.getCount();
		if (rows > 0) {
			getnewaddress.moveToFirst();

			for (int i = 0; i < getnewaddress.getCount(); i++) {
				NewAddress details = new NewAddress();
				// Index map: 0 address, 1 and 2 state and state id, 3 and 4 district and id, 5 and
				// 6 city and id, 7 and 8 msc and id, 9 pincode, 10 mobile, 11 email, 12 phone, 13
				// house number, 14 street, 15 landmark, 16 alternate mobile.
				details.setnAddress(getnewaddress.getString(0));
				details.setnMsc(getnewaddress.getString(7));
				details.setnMscId(getnewaddress.getString(8));
				details.setnPinCode(getnewaddress.getString(9));
				details.setnState(getnewaddress.getString(1));
				details.setnStateId(getnewaddress.getString(2));
				details.setnDistrict(getnewaddress.getString(3));
				details.setnDistrictId(getnewaddress.getString(4));
				details.setnCity(getnewaddress.getString(5));
				details.setnCityId(getnewaddress.getString(6));
				details.setnMobilenum(getnewaddress.getString(10));
				details.setnEmailId(getnewaddress.getString(11));
				details.setnPhonenum(getnewaddress.getString(12));
				details.setHouseNo(getnewaddress.getString(13));
				details.setStreet(getnewaddress.getString(14));
				details.setLandmark(getnewaddress.getString(15));
				details.setAlternateMobileNo(getnewaddress.getString(16));

				mNewAddressDetails.add(details);

				Log.d("CHECKOUT", "New Address");
				Log.d("CHECKOUT", "getnMobilenum - " + details.getnMobilenum());
				Log.d("CHECKOUT", "getnPhonenum - " + details.getnPhonenum());

				getnewaddress.moveToNext();
			}

			getnewaddress.close();
			cursorGetData.close();
			myDataBase.close();
		}
		return mNewAddressDetails;
	}

	/**
	 * Replaces every stored address with the given list. Both the delete and the insert loop have
	 * their own catch, so a failed delete still lets the new rows be added.
	 */
	public void insertNewAddressDetails(ArrayList<NewAddress> newAddress) {
		SQLiteDatabase dbb = this.getWritableDatabase();
		try {
			openDataBase();
			// Runs on the helper-managed handle, which is closed right afterwards. The inserts
			// then use the myDataBase handle that insertData reopens.
			dbb.execSQL("delete from new_address");
			dbb.close();
			Log.d("DELETE new_address", "Delete is success");
		} catch (Exception e) {

			e.printStackTrace();
			Log.d("DELETE new_address", "Delete is failed");
		}
		try {
			long newaddv = 0;
			for (NewAddress nd : newAddress) {
				ContentValues cvaddress = new ContentValues();
				cvaddress.put("address", nd.getnAddress());
				cvaddress.put("state", nd.getnState());
				cvaddress.put("stateid", nd.getnStateId());
				cvaddress.put("district", nd.getnDistrict());
				cvaddress.put("districtid", nd.getnDistrictId());
				cvaddress.put("city", nd.getnCity());
				cvaddress.put("cityid", nd.getnCityId());
				cvaddress.put("msc", nd.getnMsc());
				cvaddress.put("mscid", nd.getnMscId());
				cvaddress.put("pincode", nd.getnPinCode());
				cvaddress.put("phonenumber", nd.getnPhonenum());
				cvaddress.put("mobnum", nd.getnMobilenum());
				cvaddress.put("email", nd.getnEmailId());
				cvaddress.put("houseno", nd.getHouseNo());
				cvaddress.put("street", nd.getStreet());
				cvaddress.put("landmark", nd.getLandmark());
				cvaddress.put("alternatemobileno", nd.getAlternateMobileNo());
				long insertNewaddress = insertData("new_address", cvaddress);
				Log.e("insertion1", "insertion new_address working");
				if (insertNewaddress != 0) {
					newaddv = newaddv + 1;
				}
			}
			Log.e("values in new_address", "--?" + newaddv);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Exception", "Insertion new_address failed");
		}

	}

	/**
	 * Picks the filter and sort column from sorttype and id, then appends order as the sort
	 * direction. order is concatenated unchanged, so it must be "ASC", "DESC" or empty.
	 */
	public ArrayList<ProductBean> getAllProductList(String sorttype, String order, int id) {
		ArrayList<ProductBean> product = new ArrayList<>();
		Cursor cursor = null;
		// Traced cases: sorttype null gives all products by name; "price" in any case with id 5
		// gives sub-category 5 by discount price; "PRICE" with id 0 gives all products by discount
		// price.
		if (sorttype == null) {
			cursor = getData("SELECT * FROM tbl_all_products ORDER BY product_name " + order);
		} else if (sorttype.equalsIgnoreCase("PRICE") && id != 0) {
			cursor = getData("SELECT * FROM tbl_all_products WHERE sub_category_id='" + id + "' ORDER BY discount_price " + order);
		} else if (sorttype.equalsIgnoreCase("PRICE")) {
			cursor = getData("SELECT * FROM tbl_all_products ORDER BY discount_price " + order);
		} else {
			// Every other sorttype filters on id. For example, "NAME" with id 0 matches only rows
			// whose sub_category_id compares equal to '0'.
			cursor = getData("SELECT * FROM tbl_all_products WHERE sub_category_id='" + id + "' ORDER BY product_name " + order);
		}

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				ProductBean bean = new ProductBean();
				bean.setmProductId("" + cursor.getString(0));
				bean.setmProductCode("" + cursor.getString(1));
				bean.setmDescription("" + cursor.getString(2));
				bean.setmProductName("" + cursor.getString(3));
				bean.setmPack("" + cursor.getString(4));
				bean.setmPictureUrl("" + cursor.getString(5));
				bean.setmProductPrice(cursor.getFloat(6));
				bean.setmProductQuantity("" + cursor.getString(7));
				bean.setmUnitKey("" + cursor.getString(8));
				bean.setmUnitValue("" + cursor.getString(9));
				bean.setmSubCategoryName("" + cursor.getString(10));
				bean.setmSubCategoryId(cursor.getInt(11));
				bean.setmDiscountprice(cursor.getFloat(12));
				bean.setmISnewArrival(cursor.getString(13));
				bean.setAvailableStock(cursor.getString(14));
				// Indexes 0 to 15 follow the order in which insertAllProductsList names its
				// columns, so the table must declare its columns in that order. Any non-zero value
				// at 15 marks a dual MRP.
				bean.setDualMRP(cursor.getInt(15) > 0);
				product.add(bean);
				Log.e("ProductList", "--?" + product);
				cursor.moveToNext();
			}
			cursor.close();
			cursorGetData.close();
			myDataBase.close();
		}
		return product;

	}

	/**
	 * Writes one training row into the table named by tab_name. Unlike insertNewsDetails, it
	 * catches nothing, so a failure to open the file reaches the caller.
	 */
	public void insertTrainingDetails(String tab_name, String Name, String Image_Url, String WallpaperImg) {
		ContentValues cvTraining = new ContentValues();
		cvTraining.put("Name", Name);
		cvTraining.put("Image_Url", Image_Url);
		cvTraining.put("WallpaperImg", WallpaperImg);
		insertData(tab_name, cvTraining);
	}

	/**
	 * Returns one entry per sub-category that currently has products, with its name and id taken
	 * from the product table.
	 */
	public ArrayList<Category> getExistingSubCategory() {
		ArrayList<Category> mSubCategoryDetails = new ArrayList<>();
		Category sub;
		// GROUP BY sub_category_id keeps one row per id. With bare columns, SQLite takes the name
		// from one row of each group, so differing names under the same id yield only one of them.
		Cursor cursor = getData("SELECT sub_category_name,sub_category_id FROM tbl_all_products GROUP BY sub_category_id");
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				sub = new Category();
				sub.setmSubCategoryname(cursor.getString(0));
				sub.setmSubCategoryId(cursor.getInt(1));
				mSubCategoryDetails.add(sub);
				cursor.moveToNext();
			}
			cursor.close();
			cursorGetData.close();
			myDataBase.close();
		}
		return mSubCategoryDetails;
	}

	/**
	 * Copies the UI database file to ModiCare_UI_db.sqlite in the app's external files directory,
	 * overwriting any earlier copy. Every outcome, including errors, is only logged.
	 */
	public void exportDatabse() {
		String DB_Name = null;
		try {
			File sd = myContext.getExternalFilesDir(null);
			File data = Environment.getDataDirectory();

			// getExternalFilesDir returns null when shared storage is unavailable, and in that
			// case nothing is copied.
			if (sd != null && sd.canWrite()) {
				DB_Name = "ModiCare_UI.sqlite";

				String currentDBPath = "//data//com.evderio.modicare//databases//" + DB_Name;
				String backupDBPath = "ModiCare_UI_db.sqlite";
				File currentDB = new File(data, currentDBPath);
				File backupDB = new File(sd, backupDBPath);

				if (currentDB.exists()) {
					FileChannel src = new FileInputStream(currentDB).getChannel();
					FileChannel dst = new FileOutputStream(backupDB).getChannel();
					// Transfers src.size() bytes starting at position 0 of the destination, so the
					// copy has the source file's size at the moment of the call.
					dst.transferFrom(src, 0, src.size());
					src.close();
					dst.close();
					Log.e("db", "copied");

				} else Log.e("db", "dbnotexist");

			} else Log.e("db", "notcopied");

		} catch (Exception e) {
			Log.e("db", "error");
		}

	}

	/**
	 * Returns columns 2 and 3 of the first TilesTable row whose titlename matches. Both elements
	 * stay null when nothing matches.
	 */
	public String[] getTitlesMessage(String titlename) {
		String[] message = new String[2];
		String get = "Select * from TilesTable Where titlename=?";
		Cursor cursor = getData(get, String.valueOf(titlename));

		if (cursor != null && cursor.getCount() != 0) {

			cursor.moveToFirst();
			message[0] = cursor.getString(2);
			message[1] = cursor.getString(3);
		}
		cursor.close();
		return message;

	}

	/**
	 * Replaces all stored appointments with the given list and returns how many insert calls gave
	 * a non-zero result. An empty list clears the table and returns 0.
	 */
	public long insertAppointmentDetails(ArrayList<AppointmentDetails> appointmentList) {

		SQLiteDatabase dbb = this.getWritableDatabase();
		try {
			openDataBase();
			// Runs on the helper-managed handle. If it fails, the exception is logged and the
			// inserts below still run, adding rows on top of the old ones.
			dbb.execSQL("delete from AppointmentDetails");
			dbb.close();

			Log.d("AppointmentDetails", "Delete is success");
		} catch (Exception e) {

			e.printStackTrace();

			Log.d("AppointmentDetails", "Delete is failed");
		}
		// Counts across the whole list. If an exception stops the loop, the count of rows inserted
		// so far is still returned.
		long value = 0;
		try {
			for (AppointmentDetails ad : appointmentList) {
				ContentValues contentValues = new ContentValues();
				contentValues.put("AppointmentId", ad.getmAppointmentId());
				contentValues.put("AppointmentDescription", ad.getmAppointmentDescription());
				contentValues.put("MCANo", ad.getmMCANo());
				contentValues.put("AppointmentPlannedDate", ad.getmAppointmentPlannedDate());
				contentValues.put("AppointmentTitle", ad.getmAppointmentTitle());
				contentValues.put("AppointmentUpdateDate", ad.getmAppointmentUpdateDate());
				contentValues.put("AppointmentLocation", ad.getmAppointmentLocation());
				long insertAppointment = insertData("AppointmentDetails", contentValues);
				Log.e("AppointmentDetails", "insertion WebDetails working");
				if (insertAppointment != 0) {
					value = value + 1;
				}
			}

			Log.e("valuesinAD", "" + value);
		} catch (Exception e) {
			e.printStackTrace();

			Log.e("Exception", "Insertion AppointmentDetails failed");
		}
		return value;
	}

	/**
	 * Returns the appointments whose AppointmentPlannedDate text begins with day. Columns 0 and 2
	 * are read as ints and the rest as strings.
	 */
	public ArrayList<AppointmentDetails> getAppointmentDetails(String day) {
		ArrayList<AppointmentDetails> appointList = new ArrayList<>();
		try {
			// The trailing "%" makes this a prefix match. A "%" or "_" inside day also acts as a
			// LIKE wildcard.
			Cursor cursor = getData("SELECT * FROM AppointmentDetails WHERE AppointmentPlannedDate LIKE ?", day + "%");
			int rows = cursor.getCount();
			if (cursor != null && rows > 0) {
				cursor.moveToFirst();
				for (int i = 0; i < rows; i++) {
					AppointmentDetails details = new AppointmentDetails();
					details.setmAppointmentId(cursor.getInt(0));
					details.setmAppointmentDescription(cursor.getString(1));
					details.setmMCANo(cursor.getInt(2));
					details.setmAppointmentPlannedDate(cursor.getString(3));
					details.setmAppointmentTitle(cursor.getString(4));
					details.setmAppointmentUpdateDate(cursor.getString(5));
					details.setmAppointmentLocation(cursor.getString(6));
					appointList.add(details);
					cursor.moveToNext();
				}
			}
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return appointList;
	}

	/**
	 * Returns every stored appointment with the same column mapping as getAppointmentDetails.
	 * Exceptions are printed and the rows mapped so far are returned.
	 */
	public ArrayList<AppointmentDetails> getAppointDetails() {
		ArrayList<AppointmentDetails> appointmentList = new ArrayList<>();
		try {
			Cursor cursor = getData("SELECT * FROM AppointmentDetails");
			int rows = cursor.getCount();
			if (cursor != null && rows > 0) {
				cursor.moveToFirst();
				for (int i = 0; i < rows; i++) {
					AppointmentDetails details = new AppointmentDetails();
					details.setmAppointmentId(cursor.getInt(0));
					details.setmAppointmentDescription(cursor.getString(1));
					details.setmMCANo(cursor.getInt(2));
					details.setmAppointmentPlannedDate(cursor.getString(3));
					details.setmAppointmentTitle(cursor.getString(4));
					details.setmAppointmentUpdateDate(cursor.getString(5));
					details.setmAppointmentLocation(cursor.getString(6));
					appointmentList.add(details);
					cursor.moveToNext();
				}
			}
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return appointmentList;
	}

	/**
	 * Adds the pgpv column to Enrollment_user_details using whatever myDataBase currently holds.
	 * The caller must have it open, for example right after openDataBase; a closed or missing
	 * handle ends up in the catch.
	 */
	public void createPgpv() {
		try {
			// The statement is not reopened or retried, so a second call after the column exists
			// only logs the duplicate-column error.
			myDataBase.execSQL(ALTER_Enrollment_user_details_ADD_PGPV);

		} catch (Exception e) {
			Log.d("addingcolumn", e.getMessage());
		}
	}

	/**
	 * Adds the cumilative_pv column the same way createPgpv adds pgpv, on the current myDataBase
	 * handle with errors only logged.
	 */
	public void createCumilitive() {
		try {
			myDataBase.execSQL(Enrollment_user_detailsADD_CUMILATIVE_PV);

		} catch (Exception e) {
			Log.d("addingcolumn", e.getMessage());
		}
	}
}
