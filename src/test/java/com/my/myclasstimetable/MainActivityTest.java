/*
 * Checks MainActivity under Robolectric. Each test seeds the "shared" preferences file, builds a
 * fresh activity with start, then reads views through text and shown. The tests cover how saved
 * keys fill the grid and how "noofhours" and "lunchdisplay" choose visible rows. They also cover
 * the clock, the intents the buttons start, the exit dialog and the public helper methods. Values
 * are committed before start so the activity finds them when it is created.
 */
package com.my.myclasstimetable;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	/**
	 * Same file name and mode as the app, so what a test writes here is what the screens read.
	 */
	static SharedPreferences shared() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("shared", Context.MODE_PRIVATE);
	}
	
	/**
	 * setup drives the activity through create, start and resume, so the grid is filled before any
	 * assertion.
	 */
	static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}
	
	static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
	
	static boolean shown(MainActivity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}
	
	@Test
	public void fillsTheGridFromSavedValues() {
		// Keys are a column prefix plus an hour number. "sat14" checks the last cell of the grid,
		// and "timel" appears in the lunch row after hour 4, the default position.
		shared().edit().putString("time1", "9:00").putString("mon3", "Maths").putString("sat14", "Art").putString("timel", "12:30").commit();
		MainActivity activity = start();
		assertEquals("9:00", text(activity, R.id.time1));
		assertEquals("Maths", text(activity, R.id.monday3));
		assertEquals("Art", text(activity, R.id.saturday14));
		assertEquals("12:30", text(activity, R.id.lunchtime4));
		// A key with nothing saved shows as empty text.
		assertEquals("", text(activity, R.id.tuesday2));
	}
	
	@Test
	public void hoursADayShowsRowsUpToIt() {
		// With "9", rows through hour 9 show and rows from 10 up to 14 stay hidden.
		shared().edit().putString("noofhours", "9").commit();
		MainActivity activity = start();
		assertTrue(shown(activity, R.id.layout7hr) && shown(activity, R.id.layout8hr) && shown(activity, R.id.layout9hr));
		assertFalse(shown(activity, R.id.layout10hr) || shown(activity, R.id.layout14hr));
	}
	
	@Test
	public void lunchShowsAfterTheSavedHourOnly() {
		shared().edit().putString("lunchdisplay", "after6").commit();
		MainActivity activity = start();
		assertTrue(shown(activity, R.id.lunchafter6));
		assertFalse(shown(activity, R.id.lunchafter4) || shown(activity, R.id.lunchafter7));
	}
	
	@Test
	public void unknownValuesKeepSevenHoursAndLunchAfterFour() {
		// Values must match exactly. The leading zero in "09" and the capital in "After6" are not
		// recognised, so the defaults of 7 hours and lunch after hour 4 stay.
		shared().edit().putString("noofhours", "09").putString("lunchdisplay", "After6").commit();
		MainActivity activity = start();
		assertTrue(shown(activity, R.id.layout7hr) && shown(activity, R.id.lunchafter4));
		assertFalse(shown(activity, R.id.layout8hr) || shown(activity, R.id.layout9hr) || shown(activity, R.id.lunchafter6));
	}
	
	@Test
	public void clockTicksEverySecondUntilTheScreenCloses() throws Exception {
		// The controller is kept so the activity can be destroyed partway through the test.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		String first = text(activity, R.id.time);
		// The clock shows two digits each for hours, minutes and seconds.
		assertTrue(first, first.matches("\\d\\d:\\d\\d:\\d\\d"));
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		// After 1.5 seconds at least one tick has passed, so the text must differ from the first
		// reading.
		assertNotEquals(first, text(activity, R.id.time));
		controller.destroy();
		shadowOf(Looper.getMainLooper()).idle();
		// After destroy the text must stay frozen, which shows the ticking stops with the screen.
		String last = text(activity, R.id.time);
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(last, text(activity, R.id.time));
	}
	
	@Test
	public void refreshStartsAFreshTimetable() {
		MainActivity activity = start();
		// Refresh must start a new MainActivity and finish this one, so the grid is rebuilt from
		// preferences.
		activity.findViewById(R.id.refreshtext).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void buttonsOpenTheirScreens() {
		MainActivity activity = start();
		// The two arrays pair by index. getNextStartedActivity removes each intent it returns, so
		// every click is checked against its own intent.
		int[] buttons = {R.id.edit, R.id.notepad, R.id.hint, R.id.share};
		Class<?>[] screens = {EditActivity.class, NotepadActivity.class, FaqActivity.class, ShareActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}
	
	@Test
	public void moreAppsViewsTheStorePage() {
		MainActivity activity = start();
		activity.findViewById(R.id.moreapps).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		// Only the start of the store address is checked, not the id that follows.
		assertTrue(started.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
	}
	
	@Test
	public void backAsksBeforeExit() {
		MainActivity activity = start();
		// The first Back is answered with the negative button and must leave the activity running.
		// The second is confirmed with the positive button, which must show the farewell toast and
		// finish.
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Than Q", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void startUpShowsAToast() {
		start();
		// Exactly one toast appears during set-up.
		assertEquals(1, ShadowToast.shownToastCount());
	}
	
	@Test
	public void helpersAnswerAsDocumented() {
		MainActivity activity = start();
		// Fifty draws check that getRandom stays within the inclusive bounds 3 and 5. A reversed
		// range such as (5, 3) must throw IllegalArgumentException.
		for (int i = 0; i < 50; i++) {
			int random = activity.getRandom(3, 5);
			assertTrue(random >= 3 && random <= 5);
		}
		try {
			activity.getRandom(5, 3);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		float density = activity.getResources().getDisplayMetrics().density;
		// getDip multiplies by the display density; for example, 16 dp at density 2 gives 32
		// pixels.
		assertEquals(16 * density, activity.getDip(16), 0.001);
		View time = activity.findViewById(R.id.time);
		int[] location = new int[2];
		time.getLocationInWindow(location);
		// x and y must differ, so a getLocationX or getLocationY that returned the wrong
		// coordinate would fail.
		assertNotEquals(location[0], location[1]);
		assertEquals(location[0], activity.getLocationX(time));
		assertEquals(location[1], activity.getLocationY(time));
		ListView list = new ListView(activity);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c", "d"}));
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// Checking 0, 2 and 3 and then unchecking 2 leaves positions 0 and 3, which the helper
		// returns as doubles.
		list.setItemChecked(0, true);
		list.setItemChecked(2, true);
		list.setItemChecked(3, true);
		list.setItemChecked(2, false);
		assertEquals(Arrays.asList(0.0, 3.0), activity.getCheckedItemPositionsToArray(list));
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, activity.getDisplayWidthPixels());
		assertEquals(activity.getResources().getDisplayMetrics().heightPixels, activity.getDisplayHeightPixels());
		activity.showMessage("Hello");
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());
	}
	
}
