// Stand-in for TNK's service callback.
package com.tnkfactory.ad;

import android.content.Context;

public interface ServiceCallback {
	void onReturn(Context context, Object result);
	void onError(Context context, Throwable error);
}
