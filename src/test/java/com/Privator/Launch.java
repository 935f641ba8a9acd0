/*
 * Starts whichever activity the package declares for the launcher and enables both location
 * providers. Each provider the app listens on gets one fix, and one screen that the launcher
 * activity starts is followed. Every visible non-empty text is then printed in tree order, and the
 * window is drawn into a PNG. Coordinates and zone come from system properties, with Makkah's as
 * defaults.
 */
package com.Privator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Starts the app as the launcher would and plays the device's part: a location fix at
 * -Dlat/-Dlon through the provider the app asks, in time zone -Dtz. Prints the screen's texts and saves
 * target/launch.png. Run: mvn -q test -Dtest=Launch -Dlat=21.4225 -Dlon=39.8262 -Dtz=Asia/Riyadh
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.Privator");
		// The first launcher activity found is taken; an empty result fails here.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0).get(0);
		main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		// the device: location on, in the given time zone
		String[] providers = {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
		ShadowLocationManager device = Host.location();
		for (String provider : providers) {
			// Enabled before the activity starts, so the app finds them on when it first asks.
			device.setProviderEnabled(provider, true);
		}
		// Without -Dtz the current default zone is kept.
		TimeZone.setDefault(TimeZone.getTimeZone(System.getProperty("tz", TimeZone.getDefault().getID())));
		Activity activity = Robolectric.buildActivity(
				Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();

		for (String provider : providers) {
			// A provider the app never asked gets no fix.
			if (!device.getLocationUpdateListeners(provider).isEmpty()) {
				Host.fix(provider, Double.parseDouble(System.getProperty("lat", "21.4225")),
						Double.parseDouble(System.getProperty("lon", "39.8262")));
			}
		}
		// Only a screen the launcher activity started itself is followed, and only one step.
		if (shadowOf(activity).peekNextStartedActivity() != null) {
			activity = Host.next(activity);
		}

		View root = activity.getWindow().getDecorView();
		print(root);
		// Sized by the laid-out decor view; the NATIVE graphics mode makes the drawing produce
		// real pixels.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream(new File("target", "launch.png"))) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/launch.png");
	}

	private static void print(View v) {
		// Hidden and empty text views are skipped; the walk is depth first.
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
			System.out.println(((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
