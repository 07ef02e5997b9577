package com.my.myclasstimetable;

import android.app.Activity;
import android.os.Bundle;

/**
 * Help screen: questions and answers on using the timetable, from R.string.faq.
 */
public class FaqActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.faq);
	}
	
}
