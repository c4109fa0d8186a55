/*
 * Shows the saved locations from SQLiteAdapter in a list and lets the user add one, delete one or
 * all of them, or open one on a map. onCreate opens the database, binds the query cursor to the
 * list through a SimpleCursorAdapter, and wires up both buttons and the row click listener. The
 * static cursor is shared state: a row click leaves it on the chosen row and copies that row's
 * coordinates into aesLat and aesLon, which OpenLocation reads later. updateList requeries the
 * cursor after each delete so the list redraws. The Add button only starts FindLocation.
 */
package com.torlelor.trafficam;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

public class ManageAes extends Activity {
	    

    Button btnAdd;
    Button btnDelete;
    ListView lstAes;
    
    SimpleCursorAdapter cursorAdapter;
    boolean booDbOk;
    /**
     * Static so that the static updateList can requery it. It holds the cursor from onCreate,
     * which a row click reassigns to the adapter's own cursor.
     */
    static Cursor cursor;
    /**
     * Set from the last clicked row and read by OpenLocation. Both stay 0.0 until a row is
     * clicked.
     */
    double  aesLat;
    double  aesLon;

    private DatabaseHelper myDatabaseHelper;
    private SQLiteAdapter mySQLiteAdapter;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manageaes);
        
        
        btnAdd = (Button)findViewById(R.id.btnAdd);
        btnDelete = (Button)findViewById(R.id.btnDelete);
        lstAes = (ListView)findViewById(R.id.lstAes);

        
        //initial adapter
        mySQLiteAdapter = new SQLiteAdapter(this);
 
        // Must run before queryAll, which queries the static database field that openToWrite sets.
        mySQLiteAdapter.openToWrite();
        
	    //get all rows
	    cursor = mySQLiteAdapter.queryAll();
	    
	    //The desired columns to be bound
	    String[] columns = new String[] { SQLiteAdapter.LOCATIONNAME, SQLiteAdapter.LATITUDE,SQLiteAdapter.LONGITUDE, SQLiteAdapter.SPEED, SQLiteAdapter.INFO };
	    //the XML defined views which the data will be bound to
	    int[] to = new int[] { R.id.tvLocationName, R.id.tvLatitude, R.id.tvLongitude, 
	    		R.id.tvSpeed, R.id.tvInfo };
	
	    // create the adapter using the cursor pointing to the desired data 
	    //as well as the layout information
	    cursorAdapter = new SimpleCursorAdapter(this, R.layout.row, cursor, columns, to );
	  
	    // SimpleCursorAdapter needs an "_id" column in the cursor, which queryAll includes as
	    // KEY_ID.
	    lstAes.setAdapter(cursorAdapter);
	    
	    lstAes.setOnItemClickListener(lstAesOnItemClickListener);
	    
	    btnAdd.setOnClickListener(btnAddOnClickListener);
	    btnDelete.setOnClickListener(btnDeleteOnClickListener);
	    
	    
	    updateList();
    }
    
    
    View.OnClickListener btnAddOnClickListener = 
    		new View.OnClickListener(){

				public void onClick(View arg0) {
					// Starts FindLocation without waiting for a result.
					Intent mainIntent = new Intent().setClass(ManageAes.this, FindLocation.class);
            		startActivity(mainIntent);
				}};


    View.OnClickListener btnDeleteOnClickListener = 
    		new View.OnClickListener(){

				public void onClick(View arg0) {
					 AlertDialog.Builder myDialog = new AlertDialog.Builder(ManageAes.this);
			        
			        myDialog.setTitle("Sure to delete all?");
			       
		
			        TextView dialogText = new TextView(ManageAes.this);
			        
		
			       
			        ViewGroup.LayoutParams dialogTextLayoutParams 
			        = new ViewGroup.LayoutParams(
			         ViewGroup.LayoutParams.WRAP_CONTENT, 
			         ViewGroup.LayoutParams.WRAP_CONTENT);
			        
			        dialogText.setLayoutParams(dialogTextLayoutParams);
			        
			        LinearLayout layout = new LinearLayout(ManageAes.this);
			        layout.setOrientation(LinearLayout.VERTICAL);
			        layout.addView(dialogText);
			       
			        myDialog.setView(layout);
			       
			        myDialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
			         
			         public void onClick(DialogInterface dialog, int which) {
			          
			          // openToWrite replaces the shared static database and then deleteAll removes
			          // every row. An already empty table deletes nothing, and the Toast still
			          // shows.
			          mySQLiteAdapter.openToWrite();
			          mySQLiteAdapter.deleteAll();
			          updateList();
			          Toast.makeText(getBaseContext(),"All deleted." ,Toast.LENGTH_SHORT).show();
			         }
			        });
			        myDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			         
			         public void onClick(DialogInterface dialog, int which) {
			          dialog.cancel();
			         }
			        });
			       
			        
			        myDialog.show();
				}};
				
				
	private AdapterView.OnItemClickListener lstAesOnItemClickListener
		= new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long id) {
				
				//Get the cursor, positioned to the corresponding row in the result set
				cursor = (Cursor) adapter.getItemAtPosition(position);				
		
			//Get the selected location's values from this row in the database.
			 int item_id = cursor.getInt(cursor.getColumnIndex("_id"));
	         // These names must match SQLiteAdapter's column constants, because getColumnIndex
	         // returns -1 for a name it cannot find.
	         String strLocation = cursor.getString(cursor.getColumnIndex("LOCATIONNAME"));
	         // LATITUDE and LONGITUDE are text columns, so getDouble has SQLite convert the stored
	         // text, for example "48.2" to 48.2.
	         aesLat = cursor.getDouble(cursor.getColumnIndex("LATITUDE"));
	         aesLon = cursor.getDouble(cursor.getColumnIndex("LONGITUDE"));
	         
	         
	         
	         AlertDialog.Builder myDialog = new AlertDialog.Builder(ManageAes.this);
		        
		        myDialog.setTitle("Select Your Action");
		        
		        myDialog.setMessage(strLocation); 
		
		        TextView dialogText = new TextView(ManageAes.this);
		       
		        ViewGroup.LayoutParams dialogTextLayoutParams 
		        = new ViewGroup.LayoutParams(
		         ViewGroup.LayoutParams.WRAP_CONTENT, 
		         ViewGroup.LayoutParams.WRAP_CONTENT);
		        
		        dialogText.setLayoutParams(dialogTextLayoutParams);
		        dialogText.setTextColor(Color.GREEN);
		        
		        
		        
		        LinearLayout layout = new LinearLayout(ManageAes.this);
		        layout.setOrientation(LinearLayout.HORIZONTAL);
		        layout.addView(dialogText);
		       
		        myDialog.setView(layout);
		        
		        // A neutral button gives the dialog a third choice next to the positive and
		        // negative ones.
		        myDialog.setNeutralButton("Delete", new DialogInterface.OnClickListener() {
			         
			         public void onClick(DialogInterface dialog, int which) {
				          
				         
				          // The delete uses item_id, which was read when the row was clicked.
				          // updateList runs before close, so the list drops the row.
				          mySQLiteAdapter.openToWrite();
				          mySQLiteAdapter.delete_byID(item_id);
				          updateList();
				          mySQLiteAdapter.close();
				          Toast.makeText(getBaseContext(),"Location deleted." ,Toast.LENGTH_SHORT).show();
				         }
				        });
		       
		        myDialog.setPositiveButton("Open Map", new DialogInterface.OnClickListener() {
		         
		         public void onClick(DialogInterface dialog, int which) {
		          
		        	 
		        	 OpenLocation();
		        	
		         }
		        });
		        myDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		         
		         public void onClick(DialogInterface dialog, int which) {
		          dialog.cancel();
		         }
		        });
		        
		
		        myDialog.show();
					}};

	
	/**
	 * requery reruns the cursor's original query, and the adapter, which observes its cursor,
	 * redraws the list with the new rows.
	 */
	public static void updateList()
	{
		 cursor.requery();
		 }
	
	private void OpenLocation(){
		
		
		// For example, aesLat 48.2 and aesLon 16.37 give a query ending in "loc:48.2,16.37", since
		// the doubles are appended using Java's default number-to-text conversion.
		String URI ="http://maps.google.com/maps?q=loc:"+ aesLat + "," +  aesLon;
		
		// ACTION_VIEW on an http URI lets the system choose an app that can open the link.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URI)));
		
		}

			
			@Override
			protected void onDestroy() { 
			    // Closes the helper from the most recent openToWrite, and this screen's cursor.
			    mySQLiteAdapter.close();
			    cursorAdapter.getCursor().close();
			    super.onDestroy();
			}




}
