/*
 * Shows one traffic camera page in a full-screen, portrait WebView, with a banner ad and a button
 * to email a problem report. The page is chosen from a highway name that TabCCTV holds in a static
 * field. onCreate sets up the window, buttons, ad and WebView, then calls viewCCTV, which matches
 * that name against a fixed chain of labels and records sCam and sAuthority as it loads the page.
 * showEmail reads those two fields later to build the report, so it depends on viewCCTV having run
 * first. The ad view is paused, resumed and destroyed along with the activity.
 */
package com.torlelor.trafficam;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Activity that hosts the camera view; it keeps the selected camera's label and authority tag in
 * fields so the report dialog can reuse them after the page has loaded.
 */
public class Cctv extends Activity {
	
	/**
	 * Ad unit id given to the AdView in displayAd; it has to be set on the view before loadAd is
	 * called there.
	 */
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	/**
	 * Created only in displayAd and null until then, which is why the lifecycle methods below
	 * check it before use.
	 */
	private AdView mAdView;
	
	/**
	 * Bound in onCreate from the layout; back closes this activity and report opens the email
	 * dialog.
	 */
	Button btnBack, btnReport;
	WebView mWebView = null;
	/**
	 * Reference to the activity, used inside the anonymous WebChromeClient, where plain "this"
	 * would mean the client and not the activity.
	 */
	Activity MyActivity = this;
	/**
	 * Recipient address, chosen from sAuthority when the send button is pressed; if sAuthority
	 * matches neither tag it keeps whatever value it already had, null on a fresh activity.
	 */
	String sTo;
	String strAuth;
	/**
	 * Set by viewCCTV to "LLM" or "ITIS" for the matched camera; stays null if no label matched,
	 * and then neither recipient branch in showEmail runs.
	 */
	String sAuthority;
	/**
	 * Label of the matched camera, copied into both the subject and the body of the report email;
	 * null when no label matched.
	 */
	String sCam;
	
		
	/**
	 * Order matters here: window features first, then the layout, then the views that findViewById
	 * needs, and the page load last, once every client and setting is in place.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must run before setContentView, otherwise Android throws; the progress
		// feature requested here is what setProgress later fills.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);	
		// Remove notification bar
	    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
	        WindowManager.LayoutParams.FLAG_FULLSCREEN);  
	    // The layout must provide btnBack, btnReport, the adMob LinearLayout and webview, since
	    // each is looked up by id and used without a null check.
	    setContentView(R.layout.cctv);
	    
	  //force the screen orientiation to portrait mode
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        //this function will automatically executes when the apps has unexpected error
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, Cctv.class));
        
        //find button back on the screen
	    btnBack = (Button)findViewById(R.id.btnBack);
	    // Listener fields are initialised when the object is constructed, before onCreate runs, so
	    // they are ready when they are assigned here.
	    btnBack.setOnClickListener(btnBackOnClickListener);
	    
	    //find button email report on the screen
	    btnReport = (Button)findViewById(R.id.btnReport);
	    btnReport.setOnClickListener(btnReportOnClickListener);
	    
	    //To display the AD to the user
	    displayAd();
	  
	    //load the cctv webpage
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
		// Progress visibility was switched on just above, so the chrome client's setProgress calls
		// appear in the window's progress bar.
		mWebView = (WebView) findViewById(R.id.webview);
		// A WebView holds a single WebViewClient, so this one is replaced by the anonymous client
		// set a few lines below and only that later one takes effect.
		mWebView.setWebViewClient( new MyWebViewClient());
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for the javascript: URLs loaded in onCreate and in onPageFinished
        // to run inside the page.
        webSettings.setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle( WebView.SCROLLBARS_OUTSIDE_OVERLAY );
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setSupportZoom(true);
        // A wide viewport together with overview mode zooms the page out so its full width fits
        // the screen when it first opens.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.loadUrl("javascript:window.location.reload( true )");
        
        
        // Drives the window title and progress bar from the WebView's load progress; it is
        // attached to the WebView further down, once the WebViewClient has been set.
        final WebChromeClient myWebChromeClient = new WebChromeClient() {
   			
   			@Override
            public void onProgressChanged(WebView view, int progress) {

            	// Activities and WebViews measure progress with different scales.
                // The progress meter will automatically disappear when we reach 100%
               MyActivity.setTitle("Loading...");
               // The WebView reports progress from 0 to 100, but the window bar runs from 0 to
               // 10000, so the value is scaled; for example 45 becomes 4500.
               MyActivity.setProgress(progress * 100);

               // The title stays "Loading..." until the load is complete, then changes to "CCTV";
               // every update below 100 sets it back to "Loading...".
               if(progress == 100) {
                  MyActivity.setTitle("CCTV");
               }
            } 	
   			
   			//this function will display error when webview cant load successful
   			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
   			Toast.makeText(getBaseContext(), "Failed! " + description, Toast.LENGTH_SHORT).show();
   		   }
   			
   		};
   		
   		// This client replaces MyWebViewClient and is the one that handles link clicks, errors and
   		// page-finished events for this view.
   		mWebView.setWebViewClient(new WebViewClient() {
   			
   			//load errors are ignored here
   			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
   			}
 
  			//this function will override from any links that user clicked
   			@Override
   			public boolean shouldOverrideUrlLoading(WebView view, String url) {
   			// Loading the URL in the same view and returning true keeps any link the user taps
   			// inside this WebView rather than handing it to another app.
   			view.loadUrl(url);
   			return true;
   			}
   			
   			//this function will resize the webview
   			public void onPageFinished(WebView view, String url){
   			
   			// Runs after each page load and rewrites the first meta viewport tag so the user can
   			// zoom from 1x up to 10x; on a page with no such tag the script throws inside the page
   			// and nothing changes.
   			String javascript = "javascript:document.getElementsByName('viewport')[0].setAttribute('content', 'initial-scale=1.0,maximum-scale=10.0');";
   			view.loadUrl(javascript);
   			}
   			
   		});

   		// Attached after the WebViewClient so both clients are in place before viewCCTV issues the
   		// first real page load.
   		this.mWebView.setWebChromeClient(myWebChromeClient);
        
		// Called last because it loads the page and depends on the WebView settings and clients
		// configured above.
		viewCCTV();
	}
	
	   /**
	    * Finishing the activity returns the user to whichever screen started it.
	    */
	   OnClickListener btnBackOnClickListener = new OnClickListener(){

	    @Override
	    public void onClick(View arg0) {
	    	 finish();
	    }};
	    
	    /**
	     * Opens the report dialog, which uses the sCam and sAuthority values left by the last
	     * viewCCTV call.
	     */
	    OnClickListener btnReportOnClickListener = new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				showEmail();
			}};
	    
	  //--------------------------------------For Advertising-------------------------------------
	    private void displayAd() {
	        // Initiate a generic request to load it with an ad
	        mAdView = new AdView(this);
	        // Unit id and size are set before the view is added and loaded, since the ad request
	        // needs both.
	        mAdView.setAdUnitId(AD_UNIT_ID);
	        mAdView.setAdSize(AdSize.BANNER);
	        mAdView.setAdListener(new ToastAdListener(this));
	        LinearLayout layout = (LinearLayout)findViewById(R.id.adMob);
	        // The ad view is created in code and placed into the adMob container from the layout
	        // rather than declared in XML.
	        layout.addView(mAdView);
	        // Starts the ad request straight away; ad events go to the listener set above.
	        mAdView.loadAd(new AdRequest.Builder().build());
	    }
	    
	    @Override
	    public void onResume() {
	        // The ad view resumes after the activity has resumed, and the null check covers any
	        // call that comes before displayAd.
	        super.onResume();
	        if (mAdView != null) {
	            mAdView.resume();
	        }
	    }

	    @Override
	    public void onPause() {
	        // The ad view pauses before super.onPause, so it stops its work while the activity is
	        // still in the foreground.
	        if (mAdView != null) {
	            mAdView.pause();
	        }
	        super.onPause();
	    }
	    
	    @Override
	    public void onDestroy() {
	        // The ad view is destroyed before super.onDestroy, which releases it while the
	        // activity is still valid.
	        if (mAdView != null) {
	            mAdView.destroy();
	        }
	        super.onDestroy();
	    }
	    //----------------------------------End For Advertising-------------------------------------
	    
	 //Purpose: To display CCTV based on selected highway
	    private void viewCCTV(){
	    	// Compares TabCCTV.strHiwayName against each label in turn with exact, case-sensitive
	    	// equals; the first match sets sCam and sAuthority and loads that page. If nothing
	    	// matches, no page loads and both fields keep their earlier values, null on a fresh
	    	// activity; a null strHiwayName throws at toString. For example, "PLUS UTARA" sets
	    	// sCam to that same text and sAuthority to "LLM". Any new branch should set both
	    	// fields, because the report email needs them.
	    	if(TabCCTV.strHiwayName.toString().equals("JAMBATAN KEDUA PULAU PINANG")){
	    		sAuthority = "LLM";
	    		sCam = "JAMBATAN KEDUA PULAU PINANG";
	    		//Load Jambatan kedua, Pulau Pinang
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=PB2");
	    	}else if(TabCCTV.strHiwayName.toString().equals("JAMBATAN PULAU PINANG")){
	    		sAuthority = "LLM";
	    		sCam = "JAMBATAN PULAU PINANG";
	    		//Load Pulau Pinang Bridge CCTV
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=PNB");
	    	}else if(TabCCTV.strHiwayName.toString().equals("NKVE - LEMBAH KLANG")){
	    		sCam = "NKVE - LEMBAH KLANG";
	    		sAuthority = "LLM";
	    		//Load New Klang Valley Expressway
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=NKV");
	    	}else if(TabCCTV.strHiwayName.toString().equals("AKLEH - BERTINGKAT AMPANG KL")){
	    		sCam = "AKLEH - BERTINGKAT AMPANG KL";
	    		sAuthority = "LLM";
	    		//Load Akleh - Ampang KL
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=PLT");
	    	}else if(TabCCTV.strHiwayName.toString().equals("GRANDSAGA - CHERAS KAJANG")){
	    		sCam = "GRANDSAGA - CHERAS KAJANG";
	    		sAuthority = "LLM";
	    		//Load Route From Granda Saga, Cheras to Kajang
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=CKH");
	    	}else if(TabCCTV.strHiwayName.toString().equals("LDP - DAMANSARA PUCHONG")){
	    		sCam = "LDP - DAMANSARA PUCHONG";
	    		sAuthority = "LLM";
	    		//Load Route Damansara Puchong
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=LDP");
	    	}else if(TabCCTV.strHiwayName.toString().equals("EDL - EASTERN DISPERSAL LINK")){
	    		sCam = "EDL - EASTERN DISPERSAL LINK";
	    		sAuthority = "LLM";
	    		//Load Eastern Dispersal Highway
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=EDL");
	    	}else if(TabCCTV.strHiwayName.toString().equals("GCE - GUTHRIE KORIDOR")){
	    		sCam = "GCE - GUTHRIE KORIDOR";
	    		sAuthority = "LLM";
	    		//Load Guthrie Expressway
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=GCE");
	    	}else if(TabCCTV.strHiwayName.toString().equals("LINK 2 - MALAYSIA SINGAPORE")){
	    		sCam = "LINK 2 - MALAYSIA SINGAPORE";
	    		sAuthority = "LLM";
	    		//Load Ke Singapura kedua
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=LINK2");
	    	}else if(TabCCTV.strHiwayName.toString().equals("LEKAS - KAJANG SEREMBAN")){
	    		sCam = "LEKAS - KAJANG SEREMBAN";
	    		sAuthority = "LLM";
	    		//Load Lebuhraya Kajang Seremban
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=LKS");
	    	}else if(TabCCTV.strHiwayName.toString().equals("LKSA - KEMUNING SHAH ALAM")){
	    		sCam = "LKSA - KEMUNING SHAH ALAM";
	    		sAuthority = "LLM";
	    		//Load Lebuhraya Kemuning Shah Alam
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=KSA");
	    	}else if(TabCCTV.strHiwayName.toString().equals("LATAR - KL KUALA SELANGOR")){
	    		sCam = "LATAR - KL KUALA SELANGOR";
	    		sAuthority = "LLM";
	    		//Load Kuala Selangor Highway
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=LTR");
	    	}else if(TabCCTV.strHiwayName.toString().equals("KLP - KL PUTRAJAYA")){
	    		sCam = "KLP - KL PUTRAJAYA";
	    		sAuthority = "LLM";
	    		//Load KL Putrajaya Highway
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=KLP");
	    	}else if(TabCCTV.strHiwayName.toString().equals("SILK - LINGKARAN LUAR KAJANG")){
	    		sCam = "SILK - LINGKARAN LUAR KAJANG";
	    		sAuthority = "LLM";
	    		//Load Lingkaran Luar Kajang
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=SLK");
	    	}else if(TabCCTV.strHiwayName.toString().equals("NPE - PANTAI BAHARU")){
	    		sCam = "NPE - PANTAI BAHARU";
	    		sAuthority = "LLM";
	    		//Load Pantai Baharu
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=NPE");
	    	}else if(TabCCTV.strHiwayName.toString().equals("LPT 1 - PANTAI TIMUR FASA 1")){
	    		sCam = "LPT 1 - PANTAI TIMUR FASA 1";
	    		sAuthority = "LLM";
	    		//Load Pantai Timur Highway
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=LPT");
	    	}else if(TabCCTV.strHiwayName.toString().equals("SPRINT - KL BARAT")){
	    		sCam = "SPRINT - KL BARAT";
	    		sAuthority = "LLM";
	    		//Load Sprint Kl Barat
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=SRT");
	    	}else if(TabCCTV.strHiwayName.toString().equals("PERSEKUTUAN LALUAN 2")){
	    		sCam = "PERSEKUTUAN LALUAN 2";
	    		sAuthority = "LLM";
	    		//Load Federal Route 2
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=FR2");
	    	}else if(TabCCTV.strHiwayName.toString().equals("SHAPADU - SELAT KLANG UTARA BARU")){
	    		sCam = "SHAPADU - SELAT KLANG UTARA BARU";
	    		sAuthority = "LLM";
	    		//Load Selat Klang Utara Baru
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=SPD");
	    	
	    	}else if(TabCCTV.strHiwayName.toString().equals("KESAS - SHAH ALAM")){
	    		sCam = "KESAS - SHAH ALAM";
	    		sAuthority = "LLM";
	    		//Load Kesas Shah Alam
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=KSS");
	    
	    	}else if(TabCCTV.strHiwayName.toString().equals("PLUS SELATAN")){
	    		sCam = "PLUS SELATAN";
	    		sAuthority = "LLM";
	    		//Load Cctv For Plus Selatan
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=SPL");
	    	
	    	}else if(TabCCTV.strHiwayName.toString().equals("PLUS UTARA")){
	    		sCam = "PLUS UTARA";
	    		sAuthority = "LLM";
	    		//Load Cctv For Plus Utara
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=PLS");
	    	
	    	}else if(TabCCTV.strHiwayName.toString().equals("ELITE - UTARA SELATAN HUBUNGAN TENGAH")){
	    		sCam = "ELITE - UTARA SELATAN HUBUNGAN TENGAH";
	    		sAuthority = "LLM";
	    		//Load Cctv For Elite Highway
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=ELT");
	    	
	    	}else if(TabCCTV.strHiwayName.toString().equals("TEROWONG SMART")){
	    		sCam = "TEROWONG SMART";
	    		sAuthority = "LLM";
	    		//Load Cctv For Smart Highway
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=SMT");

	    	} else if(TabCCTV.strHiwayName.toString().equals("ITIS - JALAN SULTAN ISMAIL (NEAR SHERATON)")){
	    		// ITIS branches work like the LLM ones, but each loads the same image endpoint,
	    		// only with a different camera path as a parameter; sAuthority "ITIS" picks the
	    		// second recipient in showEmail.
	    		sCam = "ITIS - JALAN SULTAN ISMAIL (NEAR SHERATON)";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/DVR7/cam1.jpg");

	    	} else if(TabCCTV.strHiwayName.toString().equals("ITIS - JALAN TUN RAZAK (NEAR ISTANA BUDAYA)")){
	    		sCam = "ITIS - JALAN TUN RAZAK (NEAR ISTANA BUDAYA)";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/DVR5/cam0.jpg");

	    	}else if(TabCCTV.strHiwayName.toString().equals("ITIS - JALAN TUN RAZAK (BULATAN KG PANDAN)")){
	    		sCam = "ITIS - JALAN TUN RAZAK (BULATAN KG PANDAN)";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/DVR5/cam2.jpg");

	    	}else if(TabCCTV.strHiwayName.toString().equals("ITIS - MRR2 (NEAR TAMAN MIDAH)")){
	    		sCam = "ITIS - MRR2 (NEAR TAMAN MIDAH)";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/DVR9/cam3.jpg");

	    	}else if(TabCCTV.strHiwayName.toString().equals("ITIS - MRR2 (NEAR KESAS HIGHWAY)")){
	    		sCam = "ITIS - MRR2 (NEAR KESAS HIGHWAY)";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/DVR8/cam6.jpg");

	    	}else if(TabCCTV.strHiwayName.toString().equals("ITIS - MRR2 (NEAR JEJAMBAT JLN KUARI)")){
	    		sCam = "ITIS - MRR2 (NEAR JEJAMBAT JLN KUARI)";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/DVR8/cam7.jpg");

	    	}else if(TabCCTV.strHiwayName.toString().equals("ITIS - JALAN KUCHING (NEAR HENTIAN PUTRA)")){
	    		sCam = "ITIS - JALAN KUCHING (NEAR HENTIAN PUTRA)";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/DVR7/cam6.jpg");

	    	}else if(TabCCTV.strHiwayName.toString().equals("ITIS - JALAN KUCHING (NEAR BULATAN SEGAMBUT)")){
	    		sCam = "ITIS - JALAN KUCHING (NEAR BULATAN SEGAMBUT)";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/DVR7/cam5.jpg");

	    	}else if(TabCCTV.strHiwayName.toString().equals("ITIS - JALAN PAHANG (NEAR HKL)")){
	    		sCam = "ITIS - JALAN PAHANG (NEAR HKL)";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/DVR9/cam4.jpg");

	    	}else if(TabCCTV.strHiwayName.toString().equals("ITIS - JALAN PAHANG (NEAR PERSIARAN TITIWANGSA)")){
	    		sCam = "ITIS - JALAN PAHANG (NEAR PERSIARAN TITIWANGSA)";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/dvr7/cam2.jpg");

	    	}else if(TabCCTV.strHiwayName.toString().equals("ITIS - JALAN MAHARAJALELA")){
	    		sCam = "ITIS - JALAN MAHARAJALELA";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/DVR8/cam0.jpg");

	    	}else if(TabCCTV.strHiwayName.toString().equals("ITIS - FEDERAL HIGHWAY (NEAR PJ HILTON)")){
	    		sCam = "ITIS - FEDERAL HIGHWAY (NEAR PJ HILTON)";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/DVR6/cam6.jpg");

	    	}else if(TabCCTV.strHiwayName.toString().equals("ITIS - JALAN RAJA CHULAN")){
	    		sCam = "ITIS - JALAN RAJA CHULAN";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/DVR9/cam7.jpg");

	    	}else if(TabCCTV.strHiwayName.toString().equals("ITIS - JALAN GOMBAK (NEAR PASAR BESAR GOMBAK)")){
	    		sCam = "ITIS - JALAN GOMBAK (NEAR PASAR BESAR GOMBAK)";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/DVR8/cam2.jpg");

	    	}else if(TabCCTV.strHiwayName.toString().equals("ITIS - SALAK EXPRESSWAY")){
	    		sCam = "ITIS - SALAK EXPRESSWAY";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/DVR6/cam3.jpg");

	    	}else if(TabCCTV.strHiwayName.toString().equals("ITIS - JALAN SETAPAK (NEAR JALAN USAHAWAN JUNCTION)")){
	    		sCam = "ITIS - JALAN SETAPAK (NEAR JALAN USAHAWAN JUNCTION)";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/DVR9/cam2.jpg");

	    	}else if(TabCCTV.strHiwayName.toString().equals("ITIS - JALAN BANGSAR (NEAR KLINIK PERGIGIAN BANGSAR)")){
	    		sCam = "ITIS - JALAN BANGSAR (NEAR KLINIK PERGIGIAN BANGSAR)";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/DVR5/cam4.jpg");

	    	}else if(TabCCTV.strHiwayName.toString().equals("ITIS - JALAN RAJA LAUT (NEAR BANGUNAN DBKL)")){
	    		sCam = "ITIS - JALAN RAJA LAUT (NEAR BANGUNAN DBKL)";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/DVR9/cam5.jpg");

	    	}else if(TabCCTV.strHiwayName.toString().equals("ITIS - JALAN DUTA (NEAR DUTA VISTA)")){
	    		sCam = "ITIS - JALAN DUTA (NEAR DUTA VISTA)";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/DVR8/cam3.jpg");

	    	}else if(TabCCTV.strHiwayName.toString().equals("ITIS - JALAN DUTA (NEAR TAMAN DUTA)")){
	    		sCam = "ITIS - JALAN DUTA (NEAR TAMAN DUTA)";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/DVR8/cam4.jpg");

	    	}else if(TabCCTV.strHiwayName.toString().equals("ITIS - KL SEREMBAN EXPRESSWAY (NEAR PETRONAS TPM)")){
	    		sCam = "ITIS - KL SEREMBAN EXPRESSWAY (NEAR PETRONAS TPM)";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/DVR5/cam7.jpg");

	    	}else if(TabCCTV.strHiwayName.toString().equals("ITIS - KL SEREMBAN EXPRESSWAY (NEAR DESA PETALING)")){
	    		sCam = "ITIS - KL SEREMBAN EXPRESSWAY (NEAR DESA PETALING)";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/DVR6/cam0.jpg");

	    	}else if(TabCCTV.strHiwayName.toString().equals("ITIS - KL SEREMBAN EXPRESSWAY (NEAR DESA WATER PARK)")){
	    		sCam = "ITIS - KL SEREMBAN EXPRESSWAY (NEAR DESA WATER PARK)";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/DVR6/cam1.jpg");

	    	}else if(TabCCTV.strHiwayName.toString().equals("ITIS - KL SEREMBAN EXPRESSWAY (NEAR ESSO)")){
	    		sCam = "ITIS - KL SEREMBAN EXPRESSWAY (NEAR ESSO)";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/DVR7/cam3.jpg");

	    	}else if(TabCCTV.strHiwayName.toString().equals("ITIS - LEBUHRAYA BUKIT JALIL (NEAR TAMAN BUKIT JALIL)")){
	    		sCam = "ITIS - LEBUHRAYA BUKIT JALIL (NEAR TAMAN BUKIT JALIL)";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/dvr6/cam2.jpg");

	    	}else if(TabCCTV.strHiwayName.toString().equals("ITIS - JALAN KINABALU (NEAR BULATAN DATO' ONN)")){
	    		sCam = "ITIS - JALAN KINABALU (NEAR BULATAN DATO' ONN)";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/DVR7/cam7.jpg");

	    	}else if(TabCCTV.strHiwayName.toString().equals("ITIS - JALAN AMPANG (NEAR KEDUTAAN PERANCIS)")){
	    		sCam = "ITIS - JALAN AMPANG (NEAR KEDUTAAN PERANCIS)";
	    		sAuthority = "ITIS";
	    		//Load Cctv For DBKL
	    		mWebView.loadUrl("http://www.itis.com.my/atis/viewImage.dl?action=streamTrafficImageFile&url=http://192.168.51.3/camera/DVR8/cam5.jpg");
	
	    	}else if(TabCCTV.strHiwayName.toString().equals("KLK - KL-KARAK")){
	    		sCam = "KLK - KL-KARAK";
	    		sAuthority = "LLM";
	    		//Load KL-Karak Highway
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=KLK");
	    	}else if(TabCCTV.strHiwayName.toString().equals("BES - BESRAYA")){
	    		sCam = "BES - BESRAYA";
	    		sAuthority = "LLM";
	    		//Load Besraya Highway
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=BES");
	    	}else if(TabCCTV.strHiwayName.toString().equals("SDE - SENAI DESARU")){
	    		sCam = "SDE - SENAI DESARU";
	    		sAuthority = "LLM";
	    		//Load Senai Desaru Highway
	    		mWebView.loadUrl("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=SDE");
	    	   }
	    } //end of viewCCTV()
	    
	    /**
	     * Builds the report text, then shows a two-button dialog; only the send button builds and
	     * starts an email intent, and it picks the recipient from sAuthority at the moment of the
	     * click.
	     */
	    private void showEmail() {
			// Built from sCam when the dialog is opened; if no camera matched, string
			// concatenation inserts the text "null" here.
			String strMsg = "We are having problem to view the following traffic CCTV images: \n" 
			+ sCam 
			+ "\n\nGlad if you can fix this public infra immediately. \n\nThank you.";
		    
		    // Showing Alert Message
		    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Cctv.this);
		     
		            // Title and message explain the request; the camera label itself appears only
		            // in the email, not in the dialog.
		            alertDialog.setTitle("Report Problem");
		            alertDialog.setMessage("Be a good citizen and report this public infra problem to CCTV admin");
		         
		            // Opens an email with the recipient, a subject that names the camera, and the
		            // body built above.
		            alertDialog.setPositiveButton("Send Problem via email",new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog,int which) {
		            	//If LLM CCTV
		            	if(sAuthority == "LLM"){
		            		// LLM cameras are reported to the LLM address.
		            		sTo = "llm@llmnet.gov.my";
		            	}
		            	//If DBKL CCTV
		            	else if(sAuthority == "ITIS"){
		            		// ITIS cameras are reported to the address used for this group.
		            		sTo = "callcentre@dbkl.gov.my";
		            	}	
		            	Intent email = new Intent(Intent.ACTION_SEND);
				    	// EXTRA_EMAIL takes an array of addresses, so the single recipient is
				    	// wrapped in a one-element array.
				    	email.putExtra(Intent.EXTRA_EMAIL, new String[]{sTo});
				    	// The subject contains a newline before the camera label; how this is
				    	// shown depends on the email app that handles it.
				    	email.putExtra(Intent.EXTRA_SUBJECT, "Problem to Access Traffic CCTV Images \n" + sCam);  
				    	email.putExtra(Intent.EXTRA_TEXT, strMsg);  

				    	//need this to prompts email client only  
				    	email.setType("message/rfc822");  

				    	// A chooser is used so the user can pick an email app every time, even
				    	// when a default handler is set.
				    	startActivity(Intent.createChooser(email, "Choose an Email client..."));  
		            }
		        });
		         
		        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        // Cancelling only closes the dialog; no intent is built and sTo stays unchanged.
		        dialog.cancel();
		        }
		        });

		        // Showing Alert Message
		        alertDialog.show();
		}

	/**
	 * WebViewClient that loads each tapped link inside the same WebView; it is installed in
	 * onCreate and then replaced by the anonymous client set after it.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
	/**
	 * Another WebViewClient: onPageStarted just passes through to the base class, and link loads
	 * stay in the same view, as in MyWebViewClient.
	 */
	public class setWebViewClient extends WebViewClient
	{
	      public void onPageStarted(WebView view, String url, Bitmap favicon)
	      {
	            super.onPageStarted(view, url, favicon);
	      } 

	      public boolean shouldOverrideUrlLoading(WebView view, String url)
	      {
	          // Returning true after loadUrl tells the WebView that the link has been handled, so
	          // no outside app is asked to open it.
	          view.loadUrl(url);
	       return true;
	   }

	}
		
}
