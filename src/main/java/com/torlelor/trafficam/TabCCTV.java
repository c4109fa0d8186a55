/*
 * Shows a fixed list of highway and traffic-camera names as a drag-and-drop list, and opens the
 * Cctv activity when a row is tapped. Before opening it, the tapped row's position and text are
 * stored in public static fields. The three listener fields are attached only when the layout's
 * list is a DragNDropListView; they pass drops and removals to a DragNDropAdapter and then redraw
 * the list. The list view's saved state is taken in onPause and applied again in onResume.
 */
package com.torlelor.trafficam;

import android.app.ListActivity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class TabCCTV extends ListActivity {
	
	/**
	 * Key under which onSaveInstanceState stores its integer.
	 */
	static final String STATE_SCORE = "playerScore";
	ListView listView;
	public static NetworkInfo netInfo;
	public static ConnectivityManager conMgr;
	/**
	 * Position of the last tapped row as a decimal string, e.g. tapping the third row gives "2".
	 */
	public static String strHiway;
	public static String strHiwayName;
	/**
	 * List view state captured in onPause; it stays null until the first pause, so a newly created
	 * instance takes the first branch of onCreate.
	 */
	Parcelable state;
	
	

	// Drag Code------------------------------------------------------------------------------------------

	private DropListener mDropListener =
		new DropListener() {
			// Acts only when the current adapter is a DragNDropAdapter; invalidateViews then
			// rebinds every visible row so the reordered text appears.
			public void onDrop(int from, int to) {
				ListAdapter adapter = getListAdapter();
				if (adapter instanceof DragNDropAdapter) {
					((DragNDropAdapter)adapter).onDrop(from, to);
					getListView().invalidateViews();
				}
			}
		};
	
	private RemoveListener mRemoveListener =
		new RemoveListener() {
			// Same pattern as onDrop: the adapter removes the row at position which, and the
			// visible rows are rebound.
			public void onRemove(int which) {
				ListAdapter adapter = getListAdapter();
				if (adapter instanceof DragNDropAdapter) {
					((DragNDropAdapter)adapter).onRemove(which);
					getListView().invalidateViews();
				}
			}
		};
	
	private DragListener mDragListener =
		new DragListener() {

			// Highlight colour set on a row while it is being dragged.
			int backgroundColor = 0xe0103010;
			// Filled in onStartDrag and read in onStopDrag, so a start must come before its stop;
			// one instance serves every drag, so only one drag's colour is held at a time.
			int defaultBackgroundColor;
			
			public void onDrag(int x, int y, ListView listView) {
				// do nothing
			}

			// Hides the picked-up row and its icon, if the row has one, and swaps in the highlight
			// background after remembering the old one.
			public void onStartDrag(View itemView) {
				itemView.setVisibility(View.INVISIBLE);
				defaultBackgroundColor = itemView.getDrawingCacheBackgroundColor();
				itemView.setBackgroundColor(backgroundColor);
				ImageView iv = (ImageView)itemView.findViewById(R.id.ImageView01);
				if (iv != null) iv.setVisibility(View.INVISIBLE);
			}

			// Undoes onStartDrag: shows the row and icon again and puts back the colour saved at
			// drag start.
			public void onStopDrag(View itemView) {
				itemView.setVisibility(View.VISIBLE);
				itemView.setBackgroundColor(defaultBackgroundColor);
				ImageView iv = (ImageView)itemView.findViewById(R.id.ImageView01);
				if (iv != null) iv.setVisibility(View.VISIBLE);
			}
			
		};
	
	// end drag------------------------------------------------------------------------------------------
	
	private static String[] mListContent =
		new String[] {
			"JAMBATAN KEDUA PULAU PINANG",
			"JAMBATAN PULAU PINANG",
			"NKVE - LEMBAH KLANG",
			"AKLEH - BERTINGKAT AMPANG KL",
			"BES - BESRAYA",
			"GRANDSAGA - CHERAS KAJANG",
			"LDP - DAMANSARA PUCHONG",
			"EDL - EASTERN DISPERSAL LINK",
			"GCE - GUTHRIE KORIDOR",
			"LINK 2 - MALAYSIA SINGAPORE",
			"LEKAS - KAJANG SEREMBAN",
			"LKSA - KEMUNING SHAH ALAM",
			"KLK - KL-KARAK",
			"LATAR - KL KUALA SELANGOR",
			"KLP - KL PUTRAJAYA",
			"SILK - LINGKARAN LUAR KAJANG",
			"NPE - PANTAI BAHARU",
			"LPT 1 - PANTAI TIMUR FASA 1",
			"SPRINT - KL BARAT",
			"PERSEKUTUAN LALUAN 2",
			"SHAPADU - SELAT KLANG UTARA BARU",
			"SDE - SENAI DESARU",
			"KESAS - SHAH ALAM",
			"PLUS SELATAN",
			"PLUS UTARA",
			"ELITE - UTARA SELATAN HUBUNGAN TENGAH",
			"TEROWONG SMART",
			"ITIS - JALAN SULTAN ISMAIL (NEAR SHERATON)",
			"ITIS - JALAN TUN RAZAK (NEAR ISTANA BUDAYA)",
			"ITIS - JALAN TUN RAZAK (BULATAN KG PANDAN)",
			"ITIS - MRR2 (NEAR TAMAN MIDAH)",
			"ITIS - MRR2 (NEAR KESAS HIGHWAY)",
			"ITIS - MRR2 (NEAR JEJAMBAT JLN KUARI)",
			"ITIS - JALAN KUCHING (NEAR HENTIAN PUTRA)",
			"ITIS - JALAN KUCHING (NEAR BULATAN SEGAMBUT)",
			"ITIS - JALAN PAHANG (NEAR HKL)",
			"ITIS - JALAN PAHANG (NEAR PERSIARAN TITIWANGSA)",
			"ITIS - JALAN MAHARAJALELA",
			"ITIS - FEDERAL HIGHWAY (NEAR PJ HILTON)",
			"ITIS - JALAN RAJA CHULAN",
			"ITIS - JALAN GOMBAK (NEAR PASAR BESAR GOMBAK)",
			"ITIS - SALAK EXPRESSWAY",
			"ITIS - JALAN SETAPAK (NEAR JALAN USAHAWAN JUNCTION)",
			"ITIS - JALAN BANGSAR (NEAR KLINIK PERGIGIAN BANGSAR)",
			"ITIS - JALAN RAJA LAUT (NEAR BANGUNAN DBKL)",
			"ITIS - JALAN DUTA (NEAR DUTA VISTA)",
			"ITIS - JALAN DUTA (NEAR TAMAN DUTA)",
			"ITIS - KL SEREMBAN EXPRESSWAY (NEAR PETRONAS TPM)",
			"ITIS - KL SEREMBAN EXPRESSWAY (NEAR DESA PETALING)",
			"ITIS - KL SEREMBAN EXPRESSWAY (NEAR DESA WATER PARK)",
			"ITIS - KL SEREMBAN EXPRESSWAY (NEAR ESSO)",
			"ITIS - LEBUHRAYA BUKIT JALIL (NEAR TAMAN BUKIT JALIL)",
			"ITIS - JALAN KINABALU (NEAR BULATAN DATO' ONN)",
			"ITIS - JALAN AMPANG (NEAR KEDUTAAN PERANCIS)"
		};
		
	    @Override  
	    public void onCreate(Bundle savedValue) {  
	       super.onCreate(savedValue);
	       setContentView(R.layout.dragndroplistview);
	       
	       if (state == null)
	       {
		       // Copies the static names into a new list pre-sized to the array length, keeping
		       // array order, so row positions match array indexes until a drop or removal changes
		       // them.
		       ArrayList<String> content = new ArrayList<String>(mListContent.length);

		       for (int i = 0; i < mListContent.length; ++i) 
		       {
		           content.add(mListContent[i]);
		       }
		       // Each row is inflated from one layout, with its text bound to the single
		       // TextView01 id.
		       setListAdapter(new DragNDropAdapter(getBaseContext(),
		           new int[] {R.layout.dragitem},
		           new int[] {R.id.TextView01},
		           content));
		       
		        listView = getListView();
		       // If the list view is not a DragNDropListView, the list still shows and accepts
		       // taps, but no drag callbacks are attached.
		       if (listView instanceof DragNDropListView) {
		       ((DragNDropListView) listView).setDropListener(mDropListener);
		       ((DragNDropListView) listView).setRemoveListener(mRemoveListener);
		       ((DragNDropListView) listView).setDragListener(mDragListener);
		       }
	       }
	       else
	       {
	    	  listView.onRestoreInstanceState(state);
	    	  getListView().onRestoreInstanceState(state);
	    	  
	       }
	    }  

	    public void onStart() {
	        super.onStart();
	        
       	  // Runs on every start, so single-choice mode is set again each time the tab comes back
       	  // to the foreground.
       	  getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	    }
	    
	    public void onListItemClick(ListView list,View v, int pos,long id) {
	       strHiway = String.valueOf(pos);
	       // Uses the adapter's item at the same position, so after a reorder the name is the one
	       // now shown at that row.
	       strHiwayName = getListView().getItemAtPosition(pos).toString();
	       
	      Intent intent = new Intent(this,Cctv.class);
	      startActivity(intent);
	    }
	    
	    
	    @Override
	    protected void onRestoreInstanceState(Bundle savedInstanceState) {
	        // Always call the superclass so it can restore the view hierarchy
	        super.onRestoreInstanceState(savedInstanceState);
	    }
	    public void onPause(){
	    	// Saves the list view state before calling super, so it is ready for onResume when the
	    	// user returns from Cctv.
	    	state = listView.onSaveInstanceState();
	    	super.onPause();
	    }
	    
	    protected void onResume() {
	        super.onResume();
	        
	        // Reapplies the state saved in onPause, such as the scroll position; skipped on the
	        // first resume, when nothing has been saved yet.
	        if (state != null)
	        {
	        	getListView().onRestoreInstanceState(state);
	        }


	    }
	    

	    public void onDestroy(){
	    	super.onDestroy();
	    }
	    
	    @Override
	    protected void onSaveInstanceState(Bundle savedInstanceState) {
	    	// Stores the fixed value 3 under STATE_SCORE, then lets the superclass save the view
	    	// hierarchy.
	    	savedInstanceState.putInt(STATE_SCORE, 3);

	        // Always call the superclass so it can save the view hierarchy state
	        super.onSaveInstanceState(savedInstanceState);
	    }


	}
