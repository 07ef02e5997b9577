package com.my.myclasstimetable;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Edit screen. It writes the timetable that MainActivity reads: one cell at a time, the hours a
 * day, and the lunch row with its time, under the same file name and keys.
 */
public class EditActivity extends Activity {
	
	/**
	 * Key prefixes of the columns, in the order of R.array.columns: Timings, then Monday to
	 * Saturday. The hour number follows, e.g. "wed3" for Wednesday hour 3.
	 */
	static final String[] KEYS = {"time", "mon", "tue", "wed", "thu", "fri", "sat"};
	
	private Spinner column;
	private Spinner hour;
	private EditText celltext;
	private Spinner noofhours;
	private Spinner lunchdisplay;
	private EditText lunchtime;
	private Button save;
	
	private SharedPreferences file;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.edit);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		
		column = (Spinner) findViewById(R.id.column);
		hour = (Spinner) findViewById(R.id.hour);
		celltext = (EditText) findViewById(R.id.celltext);
		noofhours = (Spinner) findViewById(R.id.noofhours);
		lunchdisplay = (Spinner) findViewById(R.id.lunchdisplay);
		lunchtime = (EditText) findViewById(R.id.lunchtime);
		save = (Button) findViewById(R.id.save);
		file = getSharedPreferences("shared", Activity.MODE_PRIVATE);
		
		// Picking another column or hour shows that cell's saved text.
		AdapterView.OnItemSelectedListener _cell = new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> _parent, View _view, int _position, long _id) {
				celltext.setText(file.getString(_key(), ""));
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> _parent) {
				
			}
		};
		column.setOnItemSelectedListener(_cell);
		hour.setOnItemSelectedListener(_cell);
		
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// An empty field saves an empty text, which blanks the cell.
				file.edit().putString(_key(), celltext.getText().toString())
				.putString("noofhours", String.valueOf(noofhours.getSelectedItemPosition() + 6))
				.putString("lunchdisplay", "after" + (lunchdisplay.getSelectedItemPosition() + 3))
				.putString("timel", lunchtime.getText().toString()).commit();
				SketchwareUtil.showMessage(getApplicationContext(), "Saved");
			}
		});
	}
	
	private void initializeLogic() {
		// With nothing saved, or a value MainActivity does not know, show what the main screen
		// shows then: 7 hours and lunch after hour 4, the second entry of each list.
		noofhours.setSelection(1);
		lunchdisplay.setSelection(1);
		for (int _i = 0; _i < 9; _i++) {
			if (file.getString("noofhours", "").equals(String.valueOf(_i + 6))) {
				noofhours.setSelection(_i);
			}
		}
		for (int _i = 0; _i < 5; _i++) {
			if (file.getString("lunchdisplay", "").equals("after" + (_i + 3))) {
				lunchdisplay.setSelection(_i);
			}
		}
		lunchtime.setText(file.getString("timel", ""));
	}
	
	private String _key() {
		return KEYS[column.getSelectedItemPosition()] + (hour.getSelectedItemPosition() + 1);
	}
	
}
