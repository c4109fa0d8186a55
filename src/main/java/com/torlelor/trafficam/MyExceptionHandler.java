/*
 * Recovers from a crash by reopening one activity class: it logs the throwable, starts
 * myActivityClass from the held Activity with FLAG_ACTIVITY_NEW_TASK, then kills its own process.
 */
package com.torlelor.trafficam;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

/**
 * On an uncaught error: logs it, starts the given screen again in a new task, and ends the
 * process.
 */
public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {

	private final Activity myContext;
	private final Class<?> myActivityClass;

	public MyExceptionHandler(Activity context, Class<?> c) {
		myContext = context;
		myActivityClass = c;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable exception) {
		Log.e("MyExceptionHandler", "Uncaught error, restarting "
				+ myActivityClass.getSimpleName(), exception);

		Intent intent = new Intent(myContext, myActivityClass);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		myContext.startActivity(intent);

		// The restart is asked for first, because killing this process ends it and nothing after
		// this line runs.
		Process.killProcess(Process.myPid());
	}

}
