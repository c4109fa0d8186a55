/*
 * Robolectric tests of the TabCCTV camera list, each starting a fresh activity in openTab and then
 * driving its ListView with built touch events or shadow clicks. touch, handleX and middleY turn a
 * visible row into screen points, so the drag tests can press on a row's image and move or release
 * over another row. openedCamera joins the class of the next activity the tab started with the
 * static TabCCTV.strHiwayName, so one string checks both which screen opened and which camera name
 * was chosen.
 */
package com.torlelor.trafficam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabCCTVTest {

	private TabCCTV tab;
	private ListView list;

	@Before
	public void openTab() {
		tab = Robolectric.buildActivity(TabCCTV.class).setup().get();
		list = tab.getListView();
	}

	/**
	 * Each event uses the current uptime as both down time and event time, with no meta state, and
	 * goes to the ListView itself so the list routes it to its rows as it would a real touch.
	 */
	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/**
	 * row is the index among the visible children, not the adapter position; getRight is relative
	 * to the row, so halving it gives a point between the row's left edge and the image's right
	 * edge.
	 */
	private int handleX(int row) {
		return list.getChildAt(row).findViewById(R.id.ImageView01).getRight() / 2;
	}

	private int middleY(int row) {
		View child = list.getChildAt(row);
		return (child.getTop() + child.getBottom()) / 2;
	}

	/**
	 * getNextStartedActivity takes the intent off Robolectric's queue, so a second call sees the
	 * next started activity or null.
	 */
	private String openedCamera() {
		return shadowOf(tab).getNextStartedActivity().getComponent().getClassName()
				+ ":" + TabCCTV.strHiwayName;
	}

	@Test
	public void listsTheCamerasAndATapOpensOne() {
		assertEquals(54, list.getCount());
		assertEquals("JAMBATAN KEDUA PULAU PINANG", list.getItemAtPosition(0));
		assertEquals("ITIS - JALAN AMPANG (NEAR KEDUTAAN PERANCIS)", list.getItemAtPosition(53));

		// The click goes through the list's item-click listener; position 24 must be the PLUS
		// UTARA camera.
		shadowOf(list).performItemClick(24);
		assertEquals(Cctv.class.getName() + ":PLUS UTARA", openedCamera());
	}

	@Test
	public void dragOnHandleMovesTheRowAndATapOpensItThere() {
		// Press on row 0's image, then move to row 2's middle; while the drag is running, the row
		// being dragged is hidden but keeps its place.
		touch(MotionEvent.ACTION_DOWN, handleX(0), middleY(0));
		touch(MotionEvent.ACTION_MOVE, handleX(0), middleY(2));
		assertEquals(View.INVISIBLE, list.getChildAt(0).getVisibility());
		touch(MotionEvent.ACTION_UP, handleX(0), middleY(2));
		// Runs whatever the drop posted to the main looper before the list is read again.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(View.VISIBLE, list.getChildAt(0).getVisibility());
		// Row 0 moved down to position 2, so the row that was at position 1 is now first and the
		// count is unchanged.
		assertEquals("JAMBATAN PULAU PINANG", list.getItemAtPosition(0));
		assertEquals("JAMBATAN KEDUA PULAU PINANG", list.getItemAtPosition(2));
		assertEquals(54, list.getCount());

		// The middle of the list width is off the image, so this press and release count as a tap,
		// not a drag.
		int textX = list.getWidth() / 2;
		touch(MotionEvent.ACTION_DOWN, textX, middleY(2));
		touch(MotionEvent.ACTION_UP, textX, middleY(2));
		// Advancing the main looper by a second lets the list's delayed tap handling run and start
		// the activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(Cctv.class.getName() + ":JAMBATAN KEDUA PULAU PINANG", openedCamera());
	}

	@Test
	public void dragReleasedFarRightRemovesTheRow() {
		touch(MotionEvent.ACTION_DOWN, handleX(1), middleY(1));
		// 90% of the list width, for example 432 on a 480-pixel list.
		int farRight = list.getWidth() * 9 / 10;
		touch(MotionEvent.ACTION_MOVE, farRight, middleY(1));
		touch(MotionEvent.ACTION_UP, farRight, middleY(1));
		shadowOf(Looper.getMainLooper()).idle();

		// Release far right removes row 1: the count goes from 54 to 53, the row that was at 2
		// moves up, no camera opens, and the reused row view is shown again.
		assertEquals(53, list.getCount());
		assertEquals("NKVE - LEMBAH KLANG", list.getItemAtPosition(1));
		assertEquals(null, shadowOf(tab).getNextStartedActivity());
		assertEquals(View.VISIBLE, list.getChildAt(1).getVisibility());
	}
}
