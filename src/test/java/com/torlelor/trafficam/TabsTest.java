/*
 * Robolectric checks of the tab screens. TabHead's tab host must hold four tabs whose label equals
 * their tag and whose content intent opens the matching activity. TabHelp must show its help text
 * with a single AdView banner that still leaves the text on screen. TabAbout must show the app
 * name and version in the first child of its content view.
 */
package com.torlelor.trafficam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

	@Test
	public void tabHeadOpensEachTabsActivity() {
		TabHead head = Robolectric.buildActivity(TabHead.class).setup().get();
		ShadowTabHost tabHost = shadowOf(head.getTabHost());

		// The two arrays are parallel: index i pairs a tag with the activity its tab must open.
		String[] tags = {"AES", "CCTV", "HELP", "ABOUT"};
		Class<?>[] screens = {TabAES.class, TabCCTV.class, TabHelp.class, TabAbout.class};
		for (int i = 0; i < tags.length; i++) {
			TabHost.TabSpec spec = tabHost.getSpecByTag(tags[i]);
			// The indicator label is expected to be the tag itself.
			assertEquals(tags[i], shadowOf(spec).getIndicatorLabel());
			assertEquals(screens[i].getName(),
					shadowOf(spec).getContentAsIntent().getComponent().getClassName());
		}
	}

	@Test
	public void helpShowsTextAndBanner() {
		TabHelp help = Robolectric.buildActivity(TabHelp.class).setup().get();
		TextView tvContent = (TextView) help.findViewById(R.id.tvContent);
		String text = tvContent.getText().toString();
		assertTrue(text.contains("Setting Radius"));
		assertTrue(text.contains("Stop AES"));
		LinearLayout adMob = (LinearLayout) help.findViewById(R.id.adMob);
		// Exactly one child: the banner, and nothing else, sits in the adMob layout.
		assertEquals(1, adMob.getChildCount());
		assertTrue(adMob.getChildAt(0) instanceof AdView);
		// The banner takes its own room only, so the help text is on the screen.
		assertTrue(tvContent.getGlobalVisibleRect(new Rect()));
	}

	@Test
	public void aboutShowsNameAndVersion() {
		Activity about = Robolectric.buildActivity(TabAbout.class).setup().get();
		ViewGroup content = (ViewGroup) about.findViewById(android.R.id.content);
		// Assumes the activity's first content child is a TextView; the cast throws otherwise.
		String shown = ((TextView) content.getChildAt(0)).getText().toString();
		assertTrue(shown.contains("Traffic Cam"));
		assertTrue(shown.contains("Version 1.0"));
	}
}
