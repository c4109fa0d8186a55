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
        TabHost.TabSpec inboxSpec = tabHost.newTabSpec(AES_SPEC);
        // Each tab uses its tag as the label, and all four share the icon_inbox drawable.
        inboxSpec.setIndicator(AES_SPEC, getResources().getDrawable(R.drawable.icon_inbox));
        Intent inboxIntent = new Intent(this, TabAES.class);
        inboxSpec.setContent(inboxIntent);

        TabHost.TabSpec outboxSpec = tabHost.newTabSpec(CCTV_SPEC);
        outboxSpec.setIndicator(CCTV_SPEC, getResources().getDrawable(R.drawable.icon_inbox));
        Intent outboxIntent = new Intent(this, TabCCTV.class);
        outboxSpec.setContent(outboxIntent);

        // Create an Intent to launch an Activity for the tab ("HELP")
        TabHost.TabSpec profileSpec = tabHost.newTabSpec(HELP_SPEC);
        profileSpec.setIndicator(HELP_SPEC, getResources().getDrawable(R.drawable.icon_inbox));
        Intent profileIntent = new Intent(this, TabHelp.class);
        profileSpec.setContent(profileIntent);

        // Create an Intent to launch an Activity for the tab ("ABOUT")
        TabHost.TabSpec aboutSpec = tabHost.newTabSpec(ABOUT_SPEC);
        aboutSpec.setIndicator(ABOUT_SPEC, getResources().getDrawable(R.drawable.icon_inbox));
        Intent prefIntent = new Intent(this, TabAbout.class);
        aboutSpec.setContent(prefIntent);
        
        // Add TabSpec to the TabHost
        tabHost.addTab(inboxSpec);
        tabHost.addTab(outboxSpec);
        tabHost.addTab(profileSpec);
        tabHost.addTab(aboutSpec);
    }

}
