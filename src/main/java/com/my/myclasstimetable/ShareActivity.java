package com.my.myclasstimetable;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Share screen. It puts the saved timetable into plain text, offers it to the share sheet and
 * finishes, so Back lands on the timetable.
 */
public class ShareActivity extends Activity {
	
	private SharedPreferences file;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		file = getSharedPreferences("shared", Activity.MODE_PRIVATE);
		String _text = "";
		// One line for each hour with any saved text: its time, then Monday to Saturday.
		for (int _hour = 1; _hour < 15; _hour++) {
			String _line = "Hour " + _hour;
			boolean _saved = false;
			for (String _key : EditActivity.KEYS) {
				String _cell = file.getString(_key + _hour, "");
				_line = _line + " | " + _cell;
				_saved = _saved || !_cell.isEmpty();
			}
			if (_saved) {
				_text = _text + _line + "\n";
			}
		}
		// As on the main screen, lunch follows hour 4 unless "lunchdisplay" names another hour.
		String _after = "4";
		for (int _i = 3; _i < 8; _i++) {
			if (file.getString("lunchdisplay", "").equals("after" + _i)) {
				_after = String.valueOf(_i);
			}
		}
		_text = _text + "Lunch after hour " + _after + " | " + file.getString("timel", "");
		Intent _send = new Intent(Intent.ACTION_SEND);
		_send.setType("text/plain");
		_send.putExtra(Intent.EXTRA_TEXT, _text);
		startActivity(Intent.createChooser(_send, "Share timetable"));
		finish();
	}
	
}
