/*
 * Shows a weekly class timetable whose cells, lunch row and row count all come from the preference
 * store named "shared", along with a ticking clock and buttons that open other screens. onCreate
 * sets the layout, then initialize binds every view and wires the click listeners, and only then
 * does initializeLogic read the stored strings. The order matters because initializeLogic uses
 * both the bound fields and the file store that initialize opens. initializeLogic also schedules
 * three repeating tasks on the one _timer: a clock and two label changers. This class only reads
 * the timetable values and never writes them, and it reads them only when the screen is created.
 */
package com.my.myclasstimetable;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds one field per view in R.layout.main so that both setup methods and the listeners can reach
 * them. Rows numbered 1 to 14 each have a time cell and six day cells.
 */
public class MainActivity extends Activity {
	
	/**
	 * A single background thread that runs every TimerTask scheduled in initializeLogic. It is
	 * cancelled in onDestroy.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * These view references stay null until initialize runs, so no listener or task may touch them
	 * before onCreate has finished its setup.
	 */
	private HorizontalScrollView hscroll2;
	private LinearLayout linear1;
	private LinearLayout title;
	private LinearLayout linear29;
	private TextView refreshtext;
	private ImageView edit;
	private ImageView notepad;
	private ImageView hint;
	private ImageView share;
	private ImageView moreapps;
	private TextView textview83;
	private TextView time;
	private LinearLayout linear5;
	private LinearLayout linear3;
	private HorizontalScrollView hscroll1;
	private TextView hour;
	private TextView timings;
	/**
	 * These are the column headers for the six day columns; this class binds them but never writes
	 * to them.
	 */
	private TextView monday;
	private TextView tuesday;
	private TextView wednesday;
	private TextView thursday;
	private TextView friday;
	private TextView saturday;
	/**
	 * These are the row containers. lunchafterN is the lunch row placed after hour N, and
	 * layout7hr to layout14hr are the optional hour rows; initializeLogic decides which of them
	 * are visible.
	 */
	private LinearLayout linear17;
	private LinearLayout linear20;
	private LinearLayout linear28;
	private LinearLayout linear21;
	private LinearLayout lunchafter3;
	private LinearLayout linear22;
	private LinearLayout lunchafter4;
	private LinearLayout linear24;
	private LinearLayout lunchafter5;
	private LinearLayout linear25;
	private LinearLayout lunchafter6;
	private LinearLayout layout7hr;
	private LinearLayout lunchafter7;
	private LinearLayout layout8hr;
	private LinearLayout layout9hr;
	private LinearLayout layout10hr;
	private LinearLayout layout11hr;
	private LinearLayout layout12hr;
	private LinearLayout layout13hr;
	private LinearLayout layout14hr;
	/**
	 * Row 1 has a label, a time cell filled from key time1, and day cells filled from mon1, tue1
	 * and so on to sat1. Rows 2 to 14 repeat the pattern with their own number in each key.
	 */
	private TextView textview15;
	private TextView time1;
	private TextView monday1;
	private TextView tuesday1;
	private TextView wednesday1;
	private TextView thursday1;
	private TextView friday1;
	private TextView saturday1;
	private TextView textview16;
	private TextView time2;
	private TextView monday2;
	private TextView tuesday2;
	private TextView wednesday2;
	private TextView thursday2;
	private TextView friday2;
	private TextView saturday2;
	private TextView textview17;
	private TextView time3;
	private TextView monday3;
	private TextView tuesday3;
	private TextView wednesday3;
	private TextView thursday3;
	private TextView friday3;
	private TextView saturday3;
	/**
	 * This is the lunch row after hour 3. Only lunchtime3 is written, from the key timel, and its
	 * six day cells are bound but left as the layout defines them. The lunch rows after hours 4 to
	 * 7 follow the same shape.
	 */
	private TextView textview156;
	private TextView lunchtime3;
	private TextView textview158;
	private TextView textview159;
	private TextView textview160;
	private TextView textview161;
	private TextView textview162;
	private TextView textview163;
	private TextView textview18;
	private TextView time4;
	private TextView monday4;
	private TextView tuesday4;
	private TextView wednesday4;
	private TextView thursday4;
	private TextView friday4;
	private TextView saturday4;
	private TextView textview19;
	private TextView lunchtime4;
	private TextView textview37;
	private TextView textview46;
	private TextView textview55;
	private TextView textview64;
	private TextView textview73;
	private TextView textview82;
	private TextView textview20;
	private TextView time5;
	private TextView monday5;
	private TextView tuesday5;
	private TextView wednesday5;
	private TextView thursday5;
	private TextView friday5;
	private TextView saturday5;
	private TextView textview84;
	private TextView lunchtime5;
	private TextView textview86;
	private TextView textview87;
	private TextView textview88;
	private TextView textview89;
	private TextView textview90;
	private TextView textview91;
	private TextView textview21;
	private TextView time6;
	private TextView monday6;
	private TextView tuesday6;
	private TextView wednesday6;
	private TextView thursday6;
	private TextView friday6;
	private TextView saturday6;
	private TextView textview92;
	private TextView lunchtime6;
	private TextView textview94;
	private TextView textview95;
	private TextView textview96;
	private TextView textview97;
	private TextView textview98;
	private TextView textview99;
	private TextView textview22;
	private TextView time7;
	private TextView monday7;
	private TextView tuesday7;
	private TextView wednesday7;
	private TextView thursday7;
	private TextView friday7;
	private TextView saturday7;
	private TextView textview100;
	private TextView lunchtime7;
	private TextView textview102;
	private TextView textview103;
	private TextView textview104;
	private TextView textview105;
	private TextView textview106;
	private TextView textview107;
	private TextView textview23;
	private TextView time8;
	private TextView monday8;
	private TextView tuesday8;
	private TextView wednesday8;
	private TextView thursday8;
	private TextView friday8;
	private TextView saturday8;
	/**
	 * Rows 9 to 14 follow the same row pattern. Their keys are read at the end of initializeLogic,
	 * after the visibility rules.
	 */
	private TextView textview108;
	private TextView time9;
	private TextView monday9;
	private TextView tuesday9;
	private TextView wednesday9;
	private TextView thursday9;
	private TextView friday9;
	private TextView saturday9;
	private TextView textview116;
	private TextView time10;
	private TextView monday10;
	private TextView tuesday10;
	private TextView wednesday10;
	private TextView thursday10;
	private TextView friday10;
	private TextView saturday10;
	private TextView textview124;
	private TextView time11;
	private TextView monday11;
	private TextView tuesday11;
	private TextView wednesday11;
	private TextView thursday11;
	private TextView friday11;
	private TextView saturday11;
	private TextView textview132;
	private TextView time12;
	private TextView monday12;
	private TextView tuesday12;
	private TextView wednesday12;
	private TextView thursday12;
	private TextView friday12;
	private TextView saturday12;
	private TextView textview140;
	private TextView time13;
	private TextView monday13;
	private TextView tuesday13;
	private TextView wednesday13;
	private TextView thursday13;
	private TextView friday13;
	private TextView saturday13;
	private TextView textview148;
	private TextView time14;
	private TextView monday14;
	private TextView tuesday14;
	private TextView wednesday14;
	private TextView thursday14;
	private TextView friday14;
	private TextView saturday14;
	
	/**
	 * The five navigation listeners share this Intent. Each click sets the action and the target
	 * class again before starting, so the last click always decides the target.
	 */
	private Intent intent = new Intent();
	/**
	 * This field holds only the most recently created task. After initializeLogic it points at the
	 * third task, and the first two are reachable only through _timer.
	 */
	private TimerTask timer;
	/**
	 * This is the preference store that holds every timetable string: the times, day cells, timel,
	 * lunchdisplay and noofhours.
	 */
	private SharedPreferences file;
	/**
	 * The clock task replaces this Calendar on every tick, because Calendar.getInstance captures
	 * the time at the moment it is called.
	 */
	private Calendar calendar = Calendar.getInstance();
	/**
	 * onBackPressed reuses this one builder and sets its title and both buttons again on each
	 * press.
	 */
	private AlertDialog.Builder exit;
	/**
	 * This Intent is kept apart from intent, which carries an explicit class after any navigation
	 * click. An Intent with a class set would start that class instead of being resolved from its
	 * web URI.
	 */
	private Intent playstore = new Intent();
	/**
	 * This store is opened in initialize but never read or written in this class.
	 */
	private SharedPreferences color;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be set before initialize, because findViewById finds nothing until the
		// view hierarchy exists.
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Binds each field to its view by id, opens both preference stores, creates the dialog builder
	 * and attaches the six click listeners. It does not fill any cells; that waits for
	 * initializeLogic.
	 */
	private void initialize(Bundle _savedInstanceState) {
		
		hscroll2 = (HorizontalScrollView) findViewById(R.id.hscroll2);
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		title = (LinearLayout) findViewById(R.id.title);
		linear29 = (LinearLayout) findViewById(R.id.linear29);
		refreshtext = (TextView) findViewById(R.id.refreshtext);
		edit = (ImageView) findViewById(R.id.edit);
		notepad = (ImageView) findViewById(R.id.notepad);
		hint = (ImageView) findViewById(R.id.hint);
		share = (ImageView) findViewById(R.id.share);
		moreapps = (ImageView) findViewById(R.id.moreapps);
		textview83 = (TextView) findViewById(R.id.textview83);
		time = (TextView) findViewById(R.id.time);
		linear5 = (LinearLayout) findViewById(R.id.linear5);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		hscroll1 = (HorizontalScrollView) findViewById(R.id.hscroll1);
		hour = (TextView) findViewById(R.id.hour);
		timings = (TextView) findViewById(R.id.timings);
		monday = (TextView) findViewById(R.id.monday);
		tuesday = (TextView) findViewById(R.id.tuesday);
		wednesday = (TextView) findViewById(R.id.wednesday);
		thursday = (TextView) findViewById(R.id.thursday);
		friday = (TextView) findViewById(R.id.friday);
		saturday = (TextView) findViewById(R.id.saturday);
		linear17 = (LinearLayout) findViewById(R.id.linear17);
		linear20 = (LinearLayout) findViewById(R.id.linear20);
		linear28 = (LinearLayout) findViewById(R.id.linear28);
		linear21 = (LinearLayout) findViewById(R.id.linear21);
		lunchafter3 = (LinearLayout) findViewById(R.id.lunchafter3);
		linear22 = (LinearLayout) findViewById(R.id.linear22);
		lunchafter4 = (LinearLayout) findViewById(R.id.lunchafter4);
		linear24 = (LinearLayout) findViewById(R.id.linear24);
		lunchafter5 = (LinearLayout) findViewById(R.id.lunchafter5);
		linear25 = (LinearLayout) findViewById(R.id.linear25);
		lunchafter6 = (LinearLayout) findViewById(R.id.lunchafter6);
		layout7hr = (LinearLayout) findViewById(R.id.layout7hr);
		lunchafter7 = (LinearLayout) findViewById(R.id.lunchafter7);
		layout8hr = (LinearLayout) findViewById(R.id.layout8hr);
		layout9hr = (LinearLayout) findViewById(R.id.layout9hr);
		layout10hr = (LinearLayout) findViewById(R.id.layout10hr);
		layout11hr = (LinearLayout) findViewById(R.id.layout11hr);
		layout12hr = (LinearLayout) findViewById(R.id.layout12hr);
		layout13hr = (LinearLayout) findViewById(R.id.layout13hr);
		layout14hr = (LinearLayout) findViewById(R.id.layout14hr);
		textview15 = (TextView) findViewById(R.id.textview15);
		time1 = (TextView) findViewById(R.id.time1);
		monday1 = (TextView) findViewById(R.id.monday1);
		tuesday1 = (TextView) findViewById(R.id.tuesday1);
		wednesday1 = (TextView) findViewById(R.id.wednesday1);
		thursday1 = (TextView) findViewById(R.id.thursday1);
		friday1 = (TextView) findViewById(R.id.friday1);
		saturday1 = (TextView) findViewById(R.id.saturday1);
		textview16 = (TextView) findViewById(R.id.textview16);
		time2 = (TextView) findViewById(R.id.time2);
		monday2 = (TextView) findViewById(R.id.monday2);
		tuesday2 = (TextView) findViewById(R.id.tuesday2);
		wednesday2 = (TextView) findViewById(R.id.wednesday2);
		thursday2 = (TextView) findViewById(R.id.thursday2);
		friday2 = (TextView) findViewById(R.id.friday2);
		saturday2 = (TextView) findViewById(R.id.saturday2);
		textview17 = (TextView) findViewById(R.id.textview17);
		time3 = (TextView) findViewById(R.id.time3);
		monday3 = (TextView) findViewById(R.id.monday3);
		tuesday3 = (TextView) findViewById(R.id.tuesday3);
		wednesday3 = (TextView) findViewById(R.id.wednesday3);
		thursday3 = (TextView) findViewById(R.id.thursday3);
		friday3 = (TextView) findViewById(R.id.friday3);
		saturday3 = (TextView) findViewById(R.id.saturday3);
		textview156 = (TextView) findViewById(R.id.textview156);
		lunchtime3 = (TextView) findViewById(R.id.lunchtime3);
		textview158 = (TextView) findViewById(R.id.textview158);
		textview159 = (TextView) findViewById(R.id.textview159);
		textview160 = (TextView) findViewById(R.id.textview160);
		textview161 = (TextView) findViewById(R.id.textview161);
		textview162 = (TextView) findViewById(R.id.textview162);
		textview163 = (TextView) findViewById(R.id.textview163);
		textview18 = (TextView) findViewById(R.id.textview18);
		time4 = (TextView) findViewById(R.id.time4);
		monday4 = (TextView) findViewById(R.id.monday4);
		tuesday4 = (TextView) findViewById(R.id.tuesday4);
		wednesday4 = (TextView) findViewById(R.id.wednesday4);
		thursday4 = (TextView) findViewById(R.id.thursday4);
		friday4 = (TextView) findViewById(R.id.friday4);
		saturday4 = (TextView) findViewById(R.id.saturday4);
		textview19 = (TextView) findViewById(R.id.textview19);
		lunchtime4 = (TextView) findViewById(R.id.lunchtime4);
		textview37 = (TextView) findViewById(R.id.textview37);
		textview46 = (TextView) findViewById(R.id.textview46);
		textview55 = (TextView) findViewById(R.id.textview55);
		textview64 = (TextView) findViewById(R.id.textview64);
		textview73 = (TextView) findViewById(R.id.textview73);
		textview82 = (TextView) findViewById(R.id.textview82);
		textview20 = (TextView) findViewById(R.id.textview20);
		time5 = (TextView) findViewById(R.id.time5);
		monday5 = (TextView) findViewById(R.id.monday5);
		tuesday5 = (TextView) findViewById(R.id.tuesday5);
		wednesday5 = (TextView) findViewById(R.id.wednesday5);
		thursday5 = (TextView) findViewById(R.id.thursday5);
		friday5 = (TextView) findViewById(R.id.friday5);
		saturday5 = (TextView) findViewById(R.id.saturday5);
		textview84 = (TextView) findViewById(R.id.textview84);
		lunchtime5 = (TextView) findViewById(R.id.lunchtime5);
		textview86 = (TextView) findViewById(R.id.textview86);
		textview87 = (TextView) findViewById(R.id.textview87);
		textview88 = (TextView) findViewById(R.id.textview88);
		textview89 = (TextView) findViewById(R.id.textview89);
		textview90 = (TextView) findViewById(R.id.textview90);
		textview91 = (TextView) findViewById(R.id.textview91);
		textview21 = (TextView) findViewById(R.id.textview21);
		time6 = (TextView) findViewById(R.id.time6);
		monday6 = (TextView) findViewById(R.id.monday6);
		tuesday6 = (TextView) findViewById(R.id.tuesday6);
		wednesday6 = (TextView) findViewById(R.id.wednesday6);
		thursday6 = (TextView) findViewById(R.id.thursday6);
		friday6 = (TextView) findViewById(R.id.friday6);
		saturday6 = (TextView) findViewById(R.id.saturday6);
		textview92 = (TextView) findViewById(R.id.textview92);
		lunchtime6 = (TextView) findViewById(R.id.lunchtime6);
		textview94 = (TextView) findViewById(R.id.textview94);
		textview95 = (TextView) findViewById(R.id.textview95);
		textview96 = (TextView) findViewById(R.id.textview96);
		textview97 = (TextView) findViewById(R.id.textview97);
		textview98 = (TextView) findViewById(R.id.textview98);
		textview99 = (TextView) findViewById(R.id.textview99);
		textview22 = (TextView) findViewById(R.id.textview22);
		time7 = (TextView) findViewById(R.id.time7);
		monday7 = (TextView) findViewById(R.id.monday7);
		tuesday7 = (TextView) findViewById(R.id.tuesday7);
		wednesday7 = (TextView) findViewById(R.id.wednesday7);
		thursday7 = (TextView) findViewById(R.id.thursday7);
		friday7 = (TextView) findViewById(R.id.friday7);
		saturday7 = (TextView) findViewById(R.id.saturday7);
		textview100 = (TextView) findViewById(R.id.textview100);
		lunchtime7 = (TextView) findViewById(R.id.lunchtime7);
		textview102 = (TextView) findViewById(R.id.textview102);
		textview103 = (TextView) findViewById(R.id.textview103);
		textview104 = (TextView) findViewById(R.id.textview104);
		textview105 = (TextView) findViewById(R.id.textview105);
		textview106 = (TextView) findViewById(R.id.textview106);
		textview107 = (TextView) findViewById(R.id.textview107);
		textview23 = (TextView) findViewById(R.id.textview23);
		time8 = (TextView) findViewById(R.id.time8);
		monday8 = (TextView) findViewById(R.id.monday8);
		tuesday8 = (TextView) findViewById(R.id.tuesday8);
		wednesday8 = (TextView) findViewById(R.id.wednesday8);
		thursday8 = (TextView) findViewById(R.id.thursday8);
		friday8 = (TextView) findViewById(R.id.friday8);
		saturday8 = (TextView) findViewById(R.id.saturday8);
		textview108 = (TextView) findViewById(R.id.textview108);
		time9 = (TextView) findViewById(R.id.time9);
		monday9 = (TextView) findViewById(R.id.monday9);
		tuesday9 = (TextView) findViewById(R.id.tuesday9);
		wednesday9 = (TextView) findViewById(R.id.wednesday9);
		thursday9 = (TextView) findViewById(R.id.thursday9);
		friday9 = (TextView) findViewById(R.id.friday9);
		saturday9 = (TextView) findViewById(R.id.saturday9);
		textview116 = (TextView) findViewById(R.id.textview116);
		time10 = (TextView) findViewById(R.id.time10);
		monday10 = (TextView) findViewById(R.id.monday10);
		tuesday10 = (TextView) findViewById(R.id.tuesday10);
		wednesday10 = (TextView) findViewById(R.id.wednesday10);
		thursday10 = (TextView) findViewById(R.id.thursday10);
		friday10 = (TextView) findViewById(R.id.friday10);
		saturday10 = (TextView) findViewById(R.id.saturday10);
		textview124 = (TextView) findViewById(R.id.textview124);
		time11 = (TextView) findViewById(R.id.time11);
		monday11 = (TextView) findViewById(R.id.monday11);
		tuesday11 = (TextView) findViewById(R.id.tuesday11);
		wednesday11 = (TextView) findViewById(R.id.wednesday11);
		thursday11 = (TextView) findViewById(R.id.thursday11);
		friday11 = (TextView) findViewById(R.id.friday11);
		saturday11 = (TextView) findViewById(R.id.saturday11);
		textview132 = (TextView) findViewById(R.id.textview132);
		time12 = (TextView) findViewById(R.id.time12);
		monday12 = (TextView) findViewById(R.id.monday12);
		tuesday12 = (TextView) findViewById(R.id.tuesday12);
		wednesday12 = (TextView) findViewById(R.id.wednesday12);
		thursday12 = (TextView) findViewById(R.id.thursday12);
		friday12 = (TextView) findViewById(R.id.friday12);
		saturday12 = (TextView) findViewById(R.id.saturday12);
		textview140 = (TextView) findViewById(R.id.textview140);
		time13 = (TextView) findViewById(R.id.time13);
		monday13 = (TextView) findViewById(R.id.monday13);
		tuesday13 = (TextView) findViewById(R.id.tuesday13);
		wednesday13 = (TextView) findViewById(R.id.wednesday13);
		thursday13 = (TextView) findViewById(R.id.thursday13);
		friday13 = (TextView) findViewById(R.id.friday13);
		saturday13 = (TextView) findViewById(R.id.saturday13);
		textview148 = (TextView) findViewById(R.id.textview148);
		time14 = (TextView) findViewById(R.id.time14);
		monday14 = (TextView) findViewById(R.id.monday14);
		tuesday14 = (TextView) findViewById(R.id.tuesday14);
		wednesday14 = (TextView) findViewById(R.id.wednesday14);
		thursday14 = (TextView) findViewById(R.id.thursday14);
		friday14 = (TextView) findViewById(R.id.friday14);
		saturday14 = (TextView) findViewById(R.id.saturday14);
		// MODE_PRIVATE keeps the store readable only by this app. Other screens that open the name
		// "shared" see the same data.
		file = getSharedPreferences("shared", Activity.MODE_PRIVATE);
		exit = new AlertDialog.Builder(this);
		color = getSharedPreferences("color", Activity.MODE_PRIVATE);
		
		// Refreshing starts a new instance of this same screen and finishes the current one. The
		// new instance reads the preferences again, which is the only way this class picks up
		// edited values.
		refreshtext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setAction(Intent.ACTION_VIEW);
				intent.setClass(getApplicationContext(), MainActivity.class);
				startActivity(intent);
				// finish removes the old instance, and its onDestroy then cancels that instance's
				// Timer, so the two clocks never tick together for long.
				finish();
			}
		});
		
		// Opens the edit screen without finishing this one. When the user comes back, the grid
		// still shows the old values until refresh is tapped, because the values are read only in
		// onCreate.
		edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setAction(Intent.ACTION_VIEW);
				intent.setClass(getApplicationContext(), EditActivity.class);
				startActivity(intent);
			}
		});
		
		// Opens the notepad screen in the same way, leaving this screen in place underneath.
		notepad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setAction(Intent.ACTION_VIEW);
				intent.setClass(getApplicationContext(), NotepadActivity.class);
				startActivity(intent);
			}
		});
		
		// Opens the help screen in the same way.
		hint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setAction(Intent.ACTION_VIEW);
				intent.setClass(getApplicationContext(), FaqActivity.class);
				startActivity(intent);
			}
		});
		
		// Opens the share screen in the same way.
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setAction(Intent.ACTION_VIEW);
				intent.setClass(getApplicationContext(), ShareActivity.class);
				startActivity(intent);
			}
		});
		
		// Opens a store web page through an implicit ACTION_VIEW Intent. If no installed app
		// handles that URI, startActivity throws ActivityNotFoundException.
		moreapps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				playstore.setAction(Intent.ACTION_VIEW);
				playstore.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Kiran%27s"));
				startActivity(playstore);
			}
		});
	}
	
	/**
	 * Fills the grid from the "shared" store, sets which lunch row and hour rows are visible, and
	 * starts the clock and label tasks. Every getString call defaults to an empty string, so a
	 * missing key gives an empty cell rather than a failure.
	 */
	private void initializeLogic() {
		time1.setText(file.getString("time1", ""));
		time2.setText(file.getString("time2", ""));
		time3.setText(file.getString("time3", ""));
		time4.setText(file.getString("time4", ""));
		// All five lunch rows read the same key timel, so whichever lunch row is visible shows the
		// same time.
		lunchtime3.setText(file.getString("timel", ""));
		lunchtime4.setText(file.getString("timel", ""));
		lunchtime5.setText(file.getString("timel", ""));
		lunchtime6.setText(file.getString("timel", ""));
		lunchtime7.setText(file.getString("timel", ""));
		time5.setText(file.getString("time5", ""));
		time6.setText(file.getString("time6", ""));
		time7.setText(file.getString("time7", ""));
		time8.setText(file.getString("time8", ""));
		monday1.setText(file.getString("mon1", ""));
		monday2.setText(file.getString("mon2", ""));
		monday3.setText(file.getString("mon3", ""));
		monday4.setText(file.getString("mon4", ""));
		monday5.setText(file.getString("mon5", ""));
		monday6.setText(file.getString("mon6", ""));
		monday7.setText(file.getString("mon7", ""));
		monday8.setText(file.getString("mon8", ""));
		tuesday1.setText(file.getString("tue1", ""));
		tuesday2.setText(file.getString("tue2", ""));
		tuesday3.setText(file.getString("tue3", ""));
		tuesday4.setText(file.getString("tue4", ""));
		tuesday5.setText(file.getString("tue5", ""));
		tuesday6.setText(file.getString("tue6", ""));
		tuesday7.setText(file.getString("tue7", ""));
		tuesday8.setText(file.getString("tue8", ""));
		wednesday1.setText(file.getString("wed1", ""));
		wednesday2.setText(file.getString("wed2", ""));
		wednesday3.setText(file.getString("wed3", ""));
		wednesday4.setText(file.getString("wed4", ""));
		wednesday5.setText(file.getString("wed5", ""));
		wednesday6.setText(file.getString("wed6", ""));
		wednesday7.setText(file.getString("wed7", ""));
		wednesday8.setText(file.getString("wed8", ""));
		thursday1.setText(file.getString("thu1", ""));
		thursday2.setText(file.getString("thu2", ""));
		thursday3.setText(file.getString("thu3", ""));
		thursday4.setText(file.getString("thu4", ""));
		thursday5.setText(file.getString("thu5", ""));
		thursday6.setText(file.getString("thu6", ""));
		thursday7.setText(file.getString("thu7", ""));
		thursday8.setText(file.getString("thu8", ""));
		friday1.setText(file.getString("fri1", ""));
		friday2.setText(file.getString("fri2", ""));
		friday3.setText(file.getString("fri3", ""));
		friday4.setText(file.getString("fri4", ""));
		friday5.setText(file.getString("fri5", ""));
		friday6.setText(file.getString("fri6", ""));
		friday7.setText(file.getString("fri7", ""));
		friday8.setText(file.getString("fri8", ""));
		saturday1.setText(file.getString("sat1", ""));
		saturday2.setText(file.getString("sat2", ""));
		saturday3.setText(file.getString("sat3", ""));
		saturday4.setText(file.getString("sat4", ""));
		saturday5.setText(file.getString("sat5", ""));
		saturday6.setText(file.getString("sat6", ""));
		saturday7.setText(file.getString("sat7", ""));
		saturday8.setText(file.getString("sat8", ""));
		// The clock task runs on the Timer's background thread.
		timer = new TimerTask() {
			@Override
			public void run() {
				// Views may only be changed on the UI thread, so each tick posts its work there
				// with runOnUiThread instead of calling setText directly.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						calendar = Calendar.getInstance();
						// The pattern hh is the 12-hour hour and there is no AM/PM field, so
						// 14:05:09 shows as 02:05:09. A new formatter is built on each tick using
						// the default locale.
						time.setText(new SimpleDateFormat("hh:mm:ss").format(calendar.getTime()));
					}
				});
			}
		};
		// The clock starts with no delay and repeats every 1000 ms. Fixed-rate scheduling runs
		// late ticks quickly one after another to catch up, instead of shifting the whole
		// schedule.
		_timer.scheduleAtFixedRate(timer, 0, 1000);
		// Passes a greeting string to the showMessage helper once per creation, so it also appears
		// after each refresh.
		SketchwareUtil.showMessage(getApplicationContext(), "Kiran's Timetable");
		// These are the defaults before the stored choices are applied. Hour row 8 and the lunch
		// rows after 3, 5, 6 and 7 are hidden. lunchafter4, layout7hr and rows 9 to 14 keep the
		// visibility set in the layout unless a rule below changes them.
		layout8hr.setVisibility(View.GONE);
		lunchafter3.setVisibility(View.GONE);
		lunchafter5.setVisibility(View.GONE);
		lunchafter6.setVisibility(View.GONE);
		lunchafter7.setVisibility(View.GONE);
		// The lunchdisplay checks are separate if statements that compare the whole string, so at
		// most one of them matches. A missing or unknown value, such as after8, matches none and
		// leaves the defaults above, with only lunchafter4 possibly shown.
		if (file.getString("lunchdisplay", "").equals("after3")) {
			lunchafter3.setVisibility(View.VISIBLE);
			lunchafter4.setVisibility(View.GONE);
			lunchafter5.setVisibility(View.GONE);
			lunchafter6.setVisibility(View.GONE);
			lunchafter7.setVisibility(View.GONE);
		}
		if (file.getString("lunchdisplay", "").equals("after4")) {
			lunchafter3.setVisibility(View.GONE);
			lunchafter4.setVisibility(View.VISIBLE);
			lunchafter5.setVisibility(View.GONE);
			lunchafter6.setVisibility(View.GONE);
			lunchafter7.setVisibility(View.GONE);
		}
		if (file.getString("lunchdisplay", "").equals("after5")) {
			lunchafter3.setVisibility(View.GONE);
			lunchafter4.setVisibility(View.GONE);
			lunchafter5.setVisibility(View.VISIBLE);
			lunchafter6.setVisibility(View.GONE);
			lunchafter7.setVisibility(View.GONE);
		}
		if (file.getString("lunchdisplay", "").equals("after6")) {
			lunchafter3.setVisibility(View.GONE);
			lunchafter4.setVisibility(View.GONE);
			lunchafter5.setVisibility(View.GONE);
			lunchafter6.setVisibility(View.VISIBLE);
			lunchafter7.setVisibility(View.GONE);
		}
		if (file.getString("lunchdisplay", "").equals("after7")) {
			lunchafter3.setVisibility(View.GONE);
			lunchafter4.setVisibility(View.GONE);
			lunchafter5.setVisibility(View.GONE);
			lunchafter6.setVisibility(View.GONE);
			lunchafter7.setVisibility(View.VISIBLE);
		}
		// A noofhours value N from "6" to "14" shows hour rows 7 through N and hides the rest. For
		// example, "9" makes rows 7, 8 and 9 visible and hides 10 to 14. Any other value, such as
		// "5" or "15", matches no branch and keeps the defaults above.
		if (file.getString("noofhours", "").equals("6")) {
			layout7hr.setVisibility(View.GONE);
			layout8hr.setVisibility(View.GONE);
			layout9hr.setVisibility(View.GONE);
			layout10hr.setVisibility(View.GONE);
			layout11hr.setVisibility(View.GONE);
			layout12hr.setVisibility(View.GONE);
			layout13hr.setVisibility(View.GONE);
			layout14hr.setVisibility(View.GONE);
		}
		if (file.getString("noofhours", "").equals("7")) {
			layout7hr.setVisibility(View.VISIBLE);
			layout8hr.setVisibility(View.GONE);
			layout9hr.setVisibility(View.GONE);
			layout10hr.setVisibility(View.GONE);
			layout11hr.setVisibility(View.GONE);
			layout12hr.setVisibility(View.GONE);
			layout13hr.setVisibility(View.GONE);
			layout14hr.setVisibility(View.GONE);
		}
		if (file.getString("noofhours", "").equals("8")) {
			layout7hr.setVisibility(View.VISIBLE);
			layout8hr.setVisibility(View.VISIBLE);
			layout9hr.setVisibility(View.GONE);
			layout10hr.setVisibility(View.GONE);
			layout11hr.setVisibility(View.GONE);
			layout12hr.setVisibility(View.GONE);
			layout13hr.setVisibility(View.GONE);
			layout14hr.setVisibility(View.GONE);
		}
		if (file.getString("noofhours", "").equals("9")) {
			layout7hr.setVisibility(View.VISIBLE);
			layout8hr.setVisibility(View.VISIBLE);
			layout9hr.setVisibility(View.VISIBLE);
			layout10hr.setVisibility(View.GONE);
			layout11hr.setVisibility(View.GONE);
			layout12hr.setVisibility(View.GONE);
			layout13hr.setVisibility(View.GONE);
			layout14hr.setVisibility(View.GONE);
		}
		if (file.getString("noofhours", "").equals("10")) {
			layout7hr.setVisibility(View.VISIBLE);
			layout8hr.setVisibility(View.VISIBLE);
			layout9hr.setVisibility(View.VISIBLE);
			layout10hr.setVisibility(View.VISIBLE);
			layout11hr.setVisibility(View.GONE);
			layout12hr.setVisibility(View.GONE);
			layout13hr.setVisibility(View.GONE);
			layout14hr.setVisibility(View.GONE);
		}
		if (file.getString("noofhours", "").equals("11")) {
			layout7hr.setVisibility(View.VISIBLE);
			layout8hr.setVisibility(View.VISIBLE);
			layout9hr.setVisibility(View.VISIBLE);
			layout10hr.setVisibility(View.VISIBLE);
			layout11hr.setVisibility(View.VISIBLE);
			layout12hr.setVisibility(View.GONE);
			layout13hr.setVisibility(View.GONE);
			layout14hr.setVisibility(View.GONE);
		}
		if (file.getString("noofhours", "").equals("12")) {
			layout7hr.setVisibility(View.VISIBLE);
			layout8hr.setVisibility(View.VISIBLE);
			layout9hr.setVisibility(View.VISIBLE);
			layout10hr.setVisibility(View.VISIBLE);
			layout11hr.setVisibility(View.VISIBLE);
			layout12hr.setVisibility(View.VISIBLE);
			layout13hr.setVisibility(View.GONE);
			layout14hr.setVisibility(View.GONE);
		}
		if (file.getString("noofhours", "").equals("13")) {
			layout7hr.setVisibility(View.VISIBLE);
			layout8hr.setVisibility(View.VISIBLE);
			layout9hr.setVisibility(View.VISIBLE);
			layout10hr.setVisibility(View.VISIBLE);
			layout11hr.setVisibility(View.VISIBLE);
			layout12hr.setVisibility(View.VISIBLE);
			layout13hr.setVisibility(View.VISIBLE);
			layout14hr.setVisibility(View.GONE);
		}
		if (file.getString("noofhours", "").equals("14")) {
			layout7hr.setVisibility(View.VISIBLE);
			layout8hr.setVisibility(View.VISIBLE);
			layout9hr.setVisibility(View.VISIBLE);
			layout10hr.setVisibility(View.VISIBLE);
			layout11hr.setVisibility(View.VISIBLE);
			layout12hr.setVisibility(View.VISIBLE);
			layout13hr.setVisibility(View.VISIBLE);
			layout14hr.setVisibility(View.VISIBLE);
		}
		// Rows 9 to 14 are filled whatever their visibility, so a hidden row still holds its text
		// and shows it again if noofhours is raised and the screen is refreshed.
		time9.setText(file.getString("time9", ""));
		time10.setText(file.getString("time10", ""));
		time11.setText(file.getString("time11", ""));
		time12.setText(file.getString("time12", ""));
		time13.setText(file.getString("time13", ""));
		time14.setText(file.getString("time14", ""));
		monday9.setText(file.getString("mon9", ""));
		monday10.setText(file.getString("mon10", ""));
		monday11.setText(file.getString("mon11", ""));
		monday12.setText(file.getString("mon12", ""));
		monday13.setText(file.getString("mon13", ""));
		monday14.setText(file.getString("mon14", ""));
		tuesday9.setText(file.getString("tue9", ""));
		tuesday10.setText(file.getString("tue10", ""));
		tuesday11.setText(file.getString("tue11", ""));
		tuesday12.setText(file.getString("tue12", ""));
		tuesday13.setText(file.getString("tue13", ""));
		tuesday14.setText(file.getString("tue14", ""));
		wednesday9.setText(file.getString("wed9", ""));
		wednesday10.setText(file.getString("wed10", ""));
		wednesday11.setText(file.getString("wed11", ""));
		wednesday12.setText(file.getString("wed12", ""));
		wednesday13.setText(file.getString("wed13", ""));
		wednesday14.setText(file.getString("wed14", ""));
		thursday9.setText(file.getString("thu9", ""));
		thursday10.setText(file.getString("thu10", ""));
		thursday11.setText(file.getString("thu11", ""));
		thursday12.setText(file.getString("thu12", ""));
		thursday13.setText(file.getString("thu13", ""));
		thursday14.setText(file.getString("thu14", ""));
		friday9.setText(file.getString("fri9", ""));
		friday10.setText(file.getString("fri10", ""));
		friday11.setText(file.getString("fri11", ""));
		friday12.setText(file.getString("fri12", ""));
		friday13.setText(file.getString("fri13", ""));
		friday14.setText(file.getString("fri14", ""));
		saturday9.setText(file.getString("sat9", ""));
		saturday10.setText(file.getString("sat10", ""));
		saturday11.setText(file.getString("sat11", ""));
		saturday12.setText(file.getString("sat12", ""));
		saturday13.setText(file.getString("sat13", ""));
		saturday14.setText(file.getString("sat14", ""));
		// Both label tasks below share the same Timer thread and post to the UI thread once a
		// second. The second starts half a second after the first, so the label alternates.
		timer = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						refreshtext.setText("Click Here");
					}
				});
			}
		};
		// This label task starts with no delay, so "Click Here" is written at 0 ms, 1000 ms, 2000
		// ms and so on.
		_timer.scheduleAtFixedRate(timer, 0, 1000);
		timer = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						refreshtext.setText("to Refresh Page");
					}
				});
			}
		};
		// The 500 ms delay places "to Refresh Page" at 500 ms, 1500 ms and so on. Each text
		// therefore stays on screen for about half a second.
		_timer.scheduleAtFixedRate(timer, 500, 1000);
	}
	
	/**
	 * Only forwards to the superclass. Every screen here is started with startActivity, not
	 * startActivityForResult, so no result comes back to handle.
	 */
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	/**
	 * Once the Timer is cancelled it accepts no new tasks, and scheduling on it again would throw
	 * IllegalStateException. This instance must not schedule anything after this point.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the clock and label tasks and ends the Timer's thread with this screen.
		_timer.cancel();
	}
	
	/**
	 * Replaces the default back behaviour, so back does not close the screen until the user
	 * confirms in the dialog.
	 */
	@Override
	public void onBackPressed() {
		exit.setTitle("Are you sure you want to exit");
		// Setting the buttons again replaces the earlier listeners on the reused builder, so
		// repeated back presses never stack handlers.
		exit.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				SketchwareUtil.showMessage(getApplicationContext(), "Than Q");
				// Ending the screen runs onDestroy, which stops the Timer.
				finish();
			}
		});
		// The handler is empty, because tapping a dialog button already dismisses the dialog and
		// leaves the screen as it is.
		exit.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				
			}
		});
		// Each back press builds and shows a new dialog from the builder's current settings.
		exit.create().show();
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
