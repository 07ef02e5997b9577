/*
 * Keeps one free-text note in the "notes" preferences file: initialize binds the views and opens
 * that file before initializeLogic loads the stored note, since the load reads both fields. Save
 * writes the field back under the key "note".
 */
package com.my.myclasstimetable;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Notepad screen. It keeps one note in its own preferences file, apart from the timetable.
 */
public class NotepadActivity extends Activity {
	
	private EditText note;
	private Button save;
	
	private SharedPreferences notes;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.notepad);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		
		note = (EditText) findViewById(R.id.note);
		save = (Button) findViewById(R.id.save);
		notes = getSharedPreferences("notes", Activity.MODE_PRIVATE);
		
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// An empty field stores an empty string, so the next visit shows a blank note
				// instead of the old one.
				notes.edit().putString("note", note.getText().toString()).commit();
				SketchwareUtil.showMessage(getApplicationContext(), "Note saved");
			}
		});
	}
	
	private void initializeLogic() {
		note.setText(notes.getString("note", ""));
	}
	
}
