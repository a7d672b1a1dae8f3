// Stand-in for AndEngine: logging.
package org.andengine.util.debug;

import android.util.Log;

/**
 * Logs a throwable's text and stack trace at Android error level, tagged AndEngine.
 */
public class Debug {
	public static void e(Throwable pThrowable) {
		Log.e("AndEngine", pThrowable.toString(), pThrowable);
	}
}
