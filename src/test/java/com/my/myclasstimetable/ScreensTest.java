/*
 * Drives the other screens the way a user would. open clicks a main screen button and builds the
 * started screen from that intent, and pick and field set spinner choices and text. The tests then
 * build a new MainActivity or screen to read back what was saved. The preference and view helpers
 * come from MainActivityTest. sent unwraps the chooser intent that ShareActivity starts.
 */
package com.my.myclasstimetable;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.my.myclasstimetable.MainActivityTest.shared;
import static com.my.myclasstimetable.MainActivityTest.shown;
import static com.my.myclasstimetable.MainActivityTest.start;
import static com.my.myclasstimetable.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	
	/** Opens the screen that a main screen button starts, with the intent that it starts. */
	static <T extends Activity> T open(int button, Class<T> screen) {
		MainActivity main = start();
		main.findViewById(button).performClick();
		// The captured intent is passed on, so the screen starts with exactly what the button
		// sent.
		return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
	}
	
	static void pick(Activity activity, int spinner, int position) {
		((Spinner) activity.findViewById(spinner)).setSelection(position);
		// Idling after setSelection lets the spinner's selection listener run; on the edit screen
		// that reloads the cell text.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	static EditText field(Activity activity, int id) {
		return (EditText) activity.findViewById(id);
	}
	
	@Test
	public void editSavesWhatTheTimetableShows() {
		EditActivity edit = open(R.id.edit, EditActivity.class);
		// Column 1 with hour position 2 gives key "mon3", since the position plus one is the hour.
		// Column 0 with hour position 7 later gives "time8".
		pick(edit, R.id.column, 1);
		pick(edit, R.id.hour, 2);
		field(edit, R.id.celltext).setText("Maths");
		edit.findViewById(R.id.save).performClick();
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		pick(edit, R.id.column, 0);
		pick(edit, R.id.hour, 7);
		field(edit, R.id.celltext).setText("2:00");
		// Hours position 3 saves "9" (position plus 6), and lunch position 3 saves "after6"
		// (position plus 3).
		pick(edit, R.id.noofhours, 3);
		pick(edit, R.id.lunchdisplay, 3);
		field(edit, R.id.lunchtime).setText("12:30");
		// Save writes only the current cell key, "time8", so "mon3" from the first save is left in
		// place.
		edit.findViewById(R.id.save).performClick();
		MainActivity main = start();
		assertEquals("Maths", text(main, R.id.monday3));
		assertEquals("2:00", text(main, R.id.time8));
		// The lunch time appears in the row after hour 6, the hour "after6" selects.
		assertEquals("12:30", text(main, R.id.lunchtime6));
		assertTrue(shown(main, R.id.layout9hr) && shown(main, R.id.lunchafter6));
		assertFalse(shown(main, R.id.layout10hr) || shown(main, R.id.lunchafter4));
	}
	
	@Test
	public void editShowsSavedTextAndAnEmptyFieldBlanksTheCell() {
		shared().edit().putString("mon2", "Art").commit();
		EditActivity edit = open(R.id.edit, EditActivity.class);
		// With no hours or lunch saved, both spinners sit on their second entry, the default.
		assertEquals(1, ((Spinner) edit.findViewById(R.id.noofhours)).getSelectedItemPosition());
		assertEquals(1, ((Spinner) edit.findViewById(R.id.lunchdisplay)).getSelectedItemPosition());
		// Column 1 with hour position 1 selects key "mon2", and the selection listener loads "Art"
		// into the field.
		pick(edit, R.id.column, 1);
		pick(edit, R.id.hour, 1);
		assertEquals("Art", field(edit, R.id.celltext).getText().toString());
		field(edit, R.id.celltext).setText("");
		// This save also writes the default spinner choices, so the grid keeps 7 hours and lunch
		// after hour 4.
		edit.findViewById(R.id.save).performClick();
		MainActivity main = start();
		assertEquals("", text(main, R.id.monday2));
		assertTrue(shown(main, R.id.layout7hr) && shown(main, R.id.lunchafter4));
		assertFalse(shown(main, R.id.layout8hr));
	}
	
	@Test
	public void notepadKeepsTheNote() {
		NotepadActivity notepad = open(R.id.notepad, NotepadActivity.class);
		field(notepad, R.id.note).setText("Maths test\nBring atlas");
		notepad.findViewById(R.id.save).performClick();
		// A new activity must read the note back from the file, line break included.
		notepad = Robolectric.buildActivity(NotepadActivity.class).setup().get();
		assertEquals("Maths test\nBring atlas", field(notepad, R.id.note).getText().toString());
		field(notepad, R.id.note).setText("");
		notepad.findViewById(R.id.save).performClick();
		// Saving an empty field must clear the stored note.
		notepad = Robolectric.buildActivity(NotepadActivity.class).setup().get();
		assertEquals("", field(notepad, R.id.note).getText().toString());
	}
	
	@Test
	public void hintOpensHelp() {
		FaqActivity faq = open(R.id.hint, FaqActivity.class);
		// The help text is the first child of the ScrollView at the root of the layout.
		ScrollView page = (ScrollView) ((ViewGroup) faq.findViewById(android.R.id.content)).getChildAt(0);
		String help = ((TextView) page.getChildAt(0)).getText().toString();
		assertTrue(help.contains("Tap Edit") && help.contains("Tap Share") && help.contains("Press Back"));
	}
	
	@Test
	public void shareSendsTheSavedHoursInOrder() {
		shared().edit().putString("mon2", "Maths").putString("tue2", "Art").putString("time5", "11:00").putString("sat5", "PE")
		.putString("lunchdisplay", "after5").putString("timel", "12:30").commit();
		ShareActivity share = open(R.id.share, ShareActivity.class);
		// Only hours 2 and 5 have text. Each line lists the time and then Monday to Saturday, so
		// empty cells leave " |  | ", and hour 2 ends in a separator for its blank Saturday.
		assertEquals("Hour 2 |  | Maths | Art |  |  |  | \nHour 5 | 11:00 |  |  |  |  |  | PE\nLunch after hour 5 | 12:30", sent(share));
		// ShareActivity finishes right after starting the chooser.
		assertTrue(share.isFinishing());
	}
	
	@Test
	public void shareWithNothingSavedSendsTheLunchLine() {
		// With nothing saved no hour lines appear, and lunch falls back to after hour 4 with an
		// empty time.
		assertEquals("Lunch after hour 4 | ", sent(open(R.id.share, ShareActivity.class)));
	}
	
	static String sent(ShareActivity share) {
		// The started intent is the chooser; the send intent itself travels inside it as
		// EXTRA_INTENT.
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}
	
}
