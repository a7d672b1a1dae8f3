// Stand-in for Tapjoy's connect callback.
package com.tapjoy;

public interface TapjoyConnectNotifier {
	void connectSuccess();
	void connectFail();
}
