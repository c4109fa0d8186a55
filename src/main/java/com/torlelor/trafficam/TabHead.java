package com.torlelor.trafficam;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * Top-level screen with four tabs, each hosting its own activity through an intent.
 */
public class TabHead extends TabActivity {	    

    private static final String AES_SPEC = "AES";
    private static final String CCTV_SPEC = "CCTV";
    private static final String HELP_SPEC = "HELP";
    private static final String ABOUT_SPEC = "ABOUT";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.tabhead);

        // Get the activity TabHost
        TabHost tabHost = getTabHost();

        // Create an intent to launch an Activity for the tab ("AES")
        TabHost.TabSpec aesSpec = tabHost.newTabSpec(AES_SPEC);
        // Each tab uses its tag as the label, and all four share the icon_inbox drawable.
        aesSpec.setIndicator(AES_SPEC, getResources().getDrawable(R.drawable.icon_inbox));
        Intent aesIntent = new Intent(this, TabAES.class);
        aesSpec.setContent(aesIntent);

        TabHost.TabSpec cctvSpec = tabHost.newTabSpec(CCTV_SPEC);
        cctvSpec.setIndicator(CCTV_SPEC, getResources().getDrawable(R.drawable.icon_inbox));
        Intent cctvIntent = new Intent(this, TabCCTV.class);
        cctvSpec.setContent(cctvIntent);

        // Create an Intent to launch an Activity for the tab ("HELP")
        TabHost.TabSpec helpSpec = tabHost.newTabSpec(HELP_SPEC);
        helpSpec.setIndicator(HELP_SPEC, getResources().getDrawable(R.drawable.icon_inbox));
        Intent helpIntent = new Intent(this, TabHelp.class);
        helpSpec.setContent(helpIntent);

        // Create an Intent to launch an Activity for the tab ("ABOUT")
        TabHost.TabSpec aboutSpec = tabHost.newTabSpec(ABOUT_SPEC);
        aboutSpec.setIndicator(ABOUT_SPEC, getResources().getDrawable(R.drawable.icon_inbox));
        Intent aboutIntent = new Intent(this, TabAbout.class);
        aboutSpec.setContent(aboutIntent);
        
        // Add TabSpec to the TabHost
        tabHost.addTab(aesSpec);
        tabHost.addTab(cctvSpec);
        tabHost.addTab(helpSpec);
        tabHost.addTab(aboutSpec);
    }

}
