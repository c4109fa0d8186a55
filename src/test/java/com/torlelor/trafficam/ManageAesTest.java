/*
 * Tests ManageAes and its FindLocation form end to end. The form is opened from the Add button's
 * intent, filled through its EditTexts, and then saved or cancelled. The list is read after idling
 * the main looper, and the table is checked directly through ScanAesTest's helpers. The dialog
 * tests click a row and press one of its three buttons.
 */
package com.torlelor.trafficam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManageAesTest {

	private static ListView list(ManageAes manage) {
		ListView list = (ListView) manage.findViewById(R.id.lstAes);
		// Idles the main looper first, so any reload ManageAes posted has run before the caller
		// counts rows.
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	/** Opens FindLocation through ManageAes's Add button. */
	private static FindLocation openForm(ManageAes manage) {
		manage.findViewById(R.id.btnAdd).performClick();
		// The Add click's started intent is reused, so FindLocation gets whatever extras ManageAes
		// put in it.
		Intent intent = shadowOf(manage).getNextStartedActivity();
		return Robolectric.buildActivity(FindLocation.class, intent).setup().get();
	}

	private static void fill(FindLocation form, String lat, String lon, String name) {
		((EditText) form.findViewById(R.id.tvCLat)).setText(lat);
		((EditText) form.findViewById(R.id.tvCLon)).setText(lon);
		((EditText) form.findViewById(R.id.etLocationName)).setText(name);
	}

	@Test
	public void addSavesTheRowAndRefreshesTheList() {
		ManageAes manage = Robolectric.buildActivity(ManageAes.class).setup().get();
		FindLocation form = openForm(manage);
		fill(form, "3.1390", "101.6869", "Jalan Duta");
		((EditText) form.findViewById(R.id.etSpeed)).setText("90");
		((EditText) form.findViewById(R.id.etInfo)).setText("Camera at toll");
		form.findViewById(R.id.btnSave).performClick();

		assertEquals("Location saved...", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		// Reading through the same manage instance shows the list was refreshed without reopening
		// ManageAes.
		ListView list = list(manage);
		assertEquals(1, list.getCount());
		// The list's items are Cursor rows, read by the SQLiteAdapter column names.
		Cursor row = (Cursor) list.getItemAtPosition(0);
		assertEquals("Jalan Duta", row.getString(row.getColumnIndex(SQLiteAdapter.LOCATIONNAME)));
		assertEquals("90 KM/HR", row.getString(row.getColumnIndex(SQLiteAdapter.SPEED)));
		assertEquals("Camera at toll", row.getString(row.getColumnIndex(SQLiteAdapter.INFO)));
	}

	@Test
	public void blankFieldsAreRefusedAndCancelSavesNothing() {
		ManageAes manage = Robolectric.buildActivity(ManageAes.class).setup().get();
		FindLocation form = openForm(manage);
		// Each case blanks one field and expects its own toast, and the form must stay open after
		// each refusal.
		String[][] cases = {
				{"", "101.6", "A", "Blank Latitude!"},
				{"3.1", "", "A", "Blank Longitude!"},
				{"3.1", "101.6", "", "You must enter the location name!"}};
		for (String[] c : cases) {
			fill(form, c[0], c[1], c[2]);
			form.findViewById(R.id.btnSave).performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
			assertFalse(form.isFinishing());
		}
		// Even with valid fields, Cancel closes the form without saving.
		fill(form, "3.1", "101.6", "A");
		form.findViewById(R.id.btnCancel).performClick();
		assertTrue(form.isFinishing());
		// Counted straight from the table, so no ManageAes refresh is involved.
		assertEquals(0, ScanAesTest.savedRows());
	}

	@Test
	public void rowDialogDeletesOpensMapOrCancels() {
		ScanAesTest.saveRow("3.1", "101.6", "First", "");
		ScanAesTest.saveRow("2.5", "102.25", "Second", "");
		ManageAes manage = Robolectric.buildActivity(ManageAes.class).setup().get();
		ListView list = list(manage);
		assertEquals(2, list.getCount());

		// Row 0 is First, the first row saved.
		shadowOf(list).performItemClick(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Select Your Action", shadowOf(dialog).getTitle().toString());
		// The dialog's message is the row's location name.
		assertEquals("First", shadowOf(dialog).getMessage().toString());
		// Neutral is delete here, and both the list and the table drop to one row.
		ScanAesTest.press(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("Location deleted.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list(manage).getCount());
		assertEquals(1, ScanAesTest.savedRows());

		shadowOf(list).performItemClick(0);
		// After the delete, row 0 is Second, so the map opens Second's coordinates as a loc query.
		ScanAesTest.press(AlertDialog.BUTTON_POSITIVE);
		Intent map = shadowOf(manage).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		assertEquals("http://maps.google.com/maps?q=loc:2.5,102.25", map.getDataString());

		shadowOf(list).performItemClick(0);
		// Negative only dismisses the dialog: no activity starts and the row stays.
		ScanAesTest.press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(null, shadowOf(manage).getNextStartedActivity());
		assertEquals(1, ScanAesTest.savedRows());
	}

	@Test
	public void deleteAllEmptiesTableAndList() {
		ScanAesTest.saveRow("3.1", "101.6", "First", "");
		ScanAesTest.saveRow("2.5", "102.25", "Second", "");
		ManageAes manage = Robolectric.buildActivity(ManageAes.class).setup().get();
		// Delete all asks for confirmation before touching the table.
		manage.findViewById(R.id.btnDelete).performClick();
		assertEquals("Sure to delete all?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		ScanAesTest.press(AlertDialog.BUTTON_POSITIVE);

		assertEquals("All deleted.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list(manage).getCount());
		assertEquals(0, ScanAesTest.savedRows());
	}
}
