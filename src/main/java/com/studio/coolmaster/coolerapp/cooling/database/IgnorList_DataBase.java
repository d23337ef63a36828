/*
 * Keeps a SQLite table of package names, each with an autoincrement id, in the batterysaver.db
 * database, and offers reads, inserts and deletes on it. The helper opens a writable connection as
 * soon as it is built and reuses it for every query. onCreate builds the table when the file is
 * first made, while onUpgrade drops and rebuilds it, so stored rows are lost on a version change.
 * Reads return either RunningItem objects carrying package and id, or plain package strings.
 */
package com.studio.coolmaster.coolerapp.cooling.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.studio.coolmaster.coolerapp.cooling.dtos.RunningItem;

import java.util.ArrayList;

public class IgnorList_DataBase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "batterysaver.db";
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_IGNORE_LIST = "ignoreListTable";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_PAK = "package";


    private static final String DATABASE_CREATE = "create table "
            + TABLE_IGNORE_LIST  + "(" + COLUMN_ID
            + " integer primary key autoincrement, " + COLUMN_PAK
            + " text not null)";

    /**
     * Field initializers run after the superclass constructor has set name and version, so the
     * file is opened or created here, firing onCreate or onUpgrade before the constructor body
     * runs.
     */
    SQLiteDatabase database = getWritableDatabase();

    public IgnorList_DataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }



    @Override

    public void onCreate(SQLiteDatabase database) {

        database.execSQL(DATABASE_CREATE);

    }



    @Override

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Log.w(IgnorList_DataBase.class.getName(),

                "Upgrading database from version " + oldVersion + " to "

                        + newVersion + ", which will destroy all old data");

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_IGNORE_LIST);

        onCreate(db);

    }



    public ArrayList<RunningItem> getPakgList(){
        ArrayList<RunningItem> ignoreList = new ArrayList<>();
        // All-null arguments select every column and every row with no ordering, so list order is
        // whatever SQLite returns.
        Cursor cursor = database.query(TABLE_IGNORE_LIST, null, null, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                RunningItem ap=new RunningItem();

                ap.setPak(cursor.getString(cursor.getColumnIndex(IgnorList_DataBase.COLUMN_PAK)));
                // The row id goes into pid, which deletePak(int) can take to remove this exact
                // row.
                ap.setPid(cursor.getInt(cursor.getColumnIndex(IgnorList_DataBase.COLUMN_ID)));
                ignoreList.add(ap);

            }

        }
        if (cursor != null) {
            cursor.close();
        }
        return ignoreList;

    }


    public ArrayList<String> getPakgListpkg(){
        ArrayList<String> ignoreList = new ArrayList<>();
        Cursor cursor = database.query(TABLE_IGNORE_LIST, null, null, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                ignoreList.add(cursor.getString(cursor.getColumnIndex(IgnorList_DataBase.COLUMN_PAK)));

            }

        }
        if (cursor != null) {
            cursor.close();
        }
        return ignoreList;

    }

    public long insertPak(String pak){

        ContentValues values=new ContentValues();
        values.put(COLUMN_PAK,pak);
        // Returns the new row id, or -1 when the insert fails; the column has no unique
        // constraint, so one package can be stored twice.
        return database.insert(TABLE_IGNORE_LIST,null,values);
    }
    public long deletePak(String Pak){
        // Returns the number of rows removed; the match is exact and case-sensitive, and 0 means
        // nothing matched.
        return database.delete(TABLE_IGNORE_LIST,COLUMN_PAK+"=?",new String[]{Pak});
    }
    public long deletePak(int id){
        return database.delete(TABLE_IGNORE_LIST,COLUMN_ID+"=?",new String[]{""+id});
    }

}
