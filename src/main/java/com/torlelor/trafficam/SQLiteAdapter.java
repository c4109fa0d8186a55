/*
 * Stores saved locations in the TB_AES table of the DB_AES SQLite database, keeping latitude,
 * longitude, name, speed and info as non-null text. openToRead and openToWrite each build a new
 * SQLiteHelper and store the database it opens in the static sqLiteDatabase. That field is shared
 * by every instance and by the insert, delete and query methods, so the most recent open call
 * decides which connection they use. close closes only the helper that this instance's last open
 * call created.
 */
package com.torlelor.trafficam;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

/**
 * Wraps TB_AES. openToRead or openToWrite must run before insert, delete or queryAll, since they
 * all use the static database field.
 */
public class SQLiteAdapter {
	 public static final String MYDATABASE_NAME = "DB_AES";
	 public static final String MYDATABASE_TABLE = "TB_AES";
	 public static final int  MYDATABASE_VERSION = 1;
	 public static final String KEY_ID = "_id";
	 public static final String LATITUDE = "LATITUDE";
	 public static final String LONGITUDE = "LONGITUDE";
	 public static final String LOCATIONNAME = "LOCATIONNAME";
	 public static final String SPEED = "SPEED";
	 public static final String INFO = "INFO";
	 
	 /**
	  * Every column except _id is NOT NULL, so inserting a null argument fails. AUTOINCREMENT
	  * keeps an id from being reused after its row is deleted.
	  */
	 private static final String SCRIPT_CREATE_DATABASE =
	  "create table " + MYDATABASE_TABLE + " ("
	    + KEY_ID + " integer primary key autoincrement, " 
	  
	    + LATITUDE + " text not null, "
	    + LONGITUDE + " text not null, "
	    + LOCATIONNAME + " text not null, "
	    + INFO + " text not null, "
	    + SPEED + " text not null);";
   private SQLiteHelper sqLiteHelper; 
   public static SQLiteDatabase sqLiteDatabase;
   private static String DB_PATH = Environment.getDataDirectory()
			+ "/data/data/com.torlelor.trafficam/databases/";
 
   private Context myContext;
 
   public SQLiteAdapter(Context c){
    myContext = c;
   }
   
   /**
    * The first open of DB_AES creates the file and runs SQLiteHelper.onCreate to build the table.
    */
   public SQLiteAdapter openToRead() throws SQLException {
    sqLiteHelper = new SQLiteHelper(myContext, MYDATABASE_NAME,
     null, MYDATABASE_VERSION);
    sqLiteDatabase = sqLiteHelper.getReadableDatabase();
    return this;
   }
 
   public SQLiteAdapter openToWrite() throws SQLException {
    sqLiteHelper = new SQLiteHelper(myContext, MYDATABASE_NAME, 
     null, MYDATABASE_VERSION);
    sqLiteDatabase = sqLiteHelper.getWritableDatabase();
    return this;
   } 
  
   public void close(){
    sqLiteHelper.close();
   }
  
   public long insert(String strLatitude, String strLongitude, 
     String strLocation,String strSpeed, String strInfo ){
   
	   ContentValues contentValues = new ContentValues();
    contentValues.put(LATITUDE, strLatitude);
    contentValues.put(LONGITUDE, strLongitude);
    contentValues.put(LOCATIONNAME, strLocation);
    contentValues.put(SPEED, strSpeed);
    contentValues.put(INFO, strInfo);
    // Returns the new row's id, or -1 if the insert failed, for example because of a null value.
    return sqLiteDatabase.insert(MYDATABASE_TABLE, null, contentValues);
   }
 

   public int deleteAll(){
   // A null where clause removes every row and returns how many were removed.
   return sqLiteDatabase.delete(MYDATABASE_TABLE, null, null); 
   }
  
   public void  delete_byID(int id){
   // The int id goes straight into the where clause. An id with no matching row deletes nothing,
   // and the method does not report it.
   sqLiteDatabase.delete(MYDATABASE_TABLE,KEY_ID +"="+ id, null);
      
   }
  
   
   public Cursor queryAll(){
	    String[] columns = new String[]{ KEY_ID, LATITUDE, LONGITUDE, LOCATIONNAME,SPEED, INFO };
	    
	    // No selection, grouping or ordering is requested, so every row of the table is returned.
	    // The caller owns the cursor and must close it.
	    Cursor cursor = sqLiteDatabase.query(MYDATABASE_TABLE, columns, 
	      null, null, null, null, null,null);
	    
	    return cursor;
	   }
  
  
   public class SQLiteHelper extends SQLiteOpenHelper {
    public SQLiteHelper(Context context, String name,
      SQLiteDatabase.CursorFactory factory, int version) {
     super(context, name, factory, version);
     
     
    }
   @Override
   public void onCreate(SQLiteDatabase sqLiteDatabase) {
    sqLiteDatabase.execSQL(SCRIPT_CREATE_DATABASE);
   }
 
   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    
   }
   }
 
}
