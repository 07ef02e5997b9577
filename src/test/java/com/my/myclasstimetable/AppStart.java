/*
 * Runs under Robolectric with native graphics on a 360 by 800 dp screen. start looks up the
 * launcher activity from the package's launch intent, sets it up and runs pending main-looper
 * work. It then hands the window's root view to print, which walks the tree and uses texts to join
 * each horizontal row's visible texts into one line. Last, it draws the same view into a bitmap.
 */
package com.my.myclasstimetable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher would, prints each visible row of the timetable and saves a
 * picture of the screen to target/main.png. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class AppStart {
	
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class comes from the launch intent by name, so the test follows whichever activity
		// is declared as the launcher.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// A real-time wait followed by idling the main looper lets queued start-up work run before
		// the screen is read.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		View screen = activity.getWindow().getDecorView();
		print(screen);
		// The bitmap takes the decor view's laid-out size, and draw renders the whole hierarchy
		// into it.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory, so target must already exist;
		// try-with-resources closes the stream even if compress throws.
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
	
	/** A horizontal row prints as one line of its visible texts; other groups print their rows. */
	private static void print(View view) {
		// Hidden views and everything under them are skipped, and leaf views print nothing on
		// their own.
		if (view.getVisibility() != View.VISIBLE || !(view instanceof ViewGroup)) {
			return;
		}
		// A horizontal LinearLayout is treated as one table row. Each text comes prefixed with " |
		// ", so substring(3) drops the first separator: " | Mon | Maths" prints as "Mon | Maths".
		// Groups nested in a row are not printed separately.
		if (view instanceof LinearLayout && ((LinearLayout) view).getOrientation() == LinearLayout.HORIZONTAL) {
			String line = texts(view);
			// A row with no visible text prints no line.
			if (!line.isEmpty()) {
				System.out.println(line.substring(3));
			}
			return;
		}
		for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
	
	/**
	 * Collects visible text depth-first. A TextView stops the descent, so buttons and edit fields,
	 * being TextView subclasses, count as text too.
	 */
	private static String texts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			return " | " + ((TextView) view).getText();
		}
		String line = "";
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				line = line + texts(((ViewGroup) view).getChildAt(i));
			}
		}
		return line;
	}
	
}
