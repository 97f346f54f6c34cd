/*
 * Static helpers for activities: they read per-screen titles from the activity_titles array, set
 * up an ActionBarSherlock action bar, and handle the home and about menu items. Home navigation
 * goes to a launcher activity that is named by the activity_launcher_name string and resolved by
 * reflection.
 */
package com.mivorio.dev133664.app336185;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Helper class for Activity-related utils
 */
final class ActivityHelper {

	/**
	 * Returns null when the string is empty, when the class is missing (a stack trace is printed),
	 * when it is not an Activity, or when the caller already is that activity. Otherwise it builds
	 * an intent from the package name plus the string; for example, "Main" becomes the package
	 * name followed by ".Main".
	 */
	private static Intent getLauncherIntent(final Context context) {
		Intent launcherIntent = null;
		final String packageName = context.getPackageName();
		final String className = context.getClass().getName();
		final String launcher = context.getResources().getString(R.string.activity_launcher_name);
		if (!launcher.equals("")) {
			final String launcherClassName = packageName + "." + launcher;
			try {
				final Class<Activity> activityClass = Activity.class;
				final Class launcherClass = Class.forName(launcherClassName);
				if (activityClass.isAssignableFrom(launcherClass) &&
						!className.equals(launcherClass.getName())) {
					launcherIntent = new Intent(context, launcherClass);
					// CLEAR_TOP brings back an existing launcher instance in the task and finishes
					// the activities above it, rather than stacking a new copy.
					launcherIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		return launcherIntent;
	}

	static String getActivityTitle(final Context context, final int id) {
		String title = "";
		final String[] names = context.getResources().getStringArray(R.array.activity_titles);
		// A negative or out-of-range id gives an empty title; for example, id 3 with a three-item
		// array.
		if (names != null && id >= 0 && id < names.length) {
			title = names[id];
		}
		return title;
	}

	static void setActionBarTitle(final ActionBar actionBar, final String title) {
		if (actionBar != null) {
			actionBar.setTitle(title);
		}
	}

	static void configureActionBar(final ActionBar actionBar, final boolean showTitle) {
		if (actionBar != null) {
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayShowCustomEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowTitleEnabled(showTitle);
		}
	}

	static boolean handleOptionsItem(final Activity activity,
			final MenuItem item) {
		boolean handled = true;

		switch (item.getItemId()) {
			case android.R.id.home:
				final Intent intent = getLauncherIntent(activity);
				if (intent != null) {
					activity.startActivity(intent);
					break;
				}
				// No launcher to go back to: not handled
				handled = false;
				break;

			case R.id.about:
				// The activity's onCreateDialog must create the dialog for id 0.
				activity.showDialog(0);
				break;

			default:
				handled = false;
				break;
		}
		return handled;
	}

}
