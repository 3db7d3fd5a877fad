/*
 * Stores notification records in one SQLite table, where each row holds an auto-incremented id, a
 * counter value and a message id that must be non-null and unique. addNotification inserts a row,
 * getNotification reads back the row with the highest id, and deleteSequence resets the
 * AUTOINCREMENT counter so that ids restart after the table is emptied. A version change drops and
 * recreates the table, so every stored row is lost.
 */
package com.evderio.modicare.newnotificication;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper1 extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "modicarenotification.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NOTIFICATION = "table_notification";
    private static final String NOTIFICATION_ID = "notification_id";
    private static final String NOTIFICATION_COUNTER = "notification_num";
    private static final String NOTIFICATION_MESSAGE_ID = "notification_messageid";


    /**
     * The column order (id, counter, message id) matters because getNotification reads a SELECT *
     * by column index 0, 1 and 2.
     */
    private String CREATE_NOTIFICATION_TABLE = "CREATE TABLE " + TABLE_NOTIFICATION + "("
            + NOTIFICATION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT , " + NOTIFICATION_COUNTER + " INTEGER ,"
            + NOTIFICATION_MESSAGE_ID + " TEXT NOT NULL UNIQUE)";


    //drop
    private String DROP_NOTIFICATION_TABLE = "DROP TABLE IF EXISTS " + TABLE_NOTIFICATION;

    public DatabaseHelper1(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_NOTIFICATION_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        try {
            // Dropping before calling onCreate lets the CREATE TABLE run without clashing with the
            // existing table.
            db.execSQL(DROP_NOTIFICATION_TABLE);
            onCreate(db);
        } catch (Exception e) {
        }
    }

    public void addNotification(NotificationCounter notificationCounter) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(NOTIFICATION_COUNTER, notificationCounter.getNotificationCounter());
        values.put(NOTIFICATION_MESSAGE_ID, notificationCounter.getMessageId());
        Log.d("NOTIFACTIONMESSAGEID", notificationCounter.getMessageId());
        // A second row with the same message id breaks the UNIQUE constraint.
        // SQLiteDatabase.insert then returns -1 instead of throwing, so the duplicate is skipped.
        db.insert(TABLE_NOTIFICATION, null, values);
        db.close();
    }

    public NotificationCounter getNotification() {
        // AUTOINCREMENT ids only grow, so DESC LIMIT 1 returns the newest row. For example, with
        // ids 1, 2 and 3 it returns row 3.
        String selectQuery = "SELECT  * FROM " + TABLE_NOTIFICATION +" ORDER BY "+NOTIFICATION_ID+" DESC LIMIT 1";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        NotificationCounter notificationCounter = new NotificationCounter();
        // On an empty table the caller gets a fresh NotificationCounter that holds only its
        // default values.
        if (cursor.moveToFirst()) {
            notificationCounter.setId(cursor.getInt(0));
            notificationCounter.setNotificationCounter(cursor.getInt(1));
            notificationCounter.setMessageId(cursor.getString(2));

        }
        cursor.close();
        return notificationCounter;
    }

    public void deleteSequence() {
        SQLiteDatabase db = this.getWritableDatabase();
        // SQLITE_SEQUENCE stores the last AUTOINCREMENT value for each table. Setting it to 0
        // makes the next insert get id 1, so the rows must be deleted first, as
        // FullViewNotification does.
        db.execSQL("UPDATE SQLITE_SEQUENCE SET SEQ = 0 WHERE NAME = 'table_notification'");
    }


}
