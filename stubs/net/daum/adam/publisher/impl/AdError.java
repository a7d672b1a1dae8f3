// Stand-in for Daum Ad@m's ad error.
package net.daum.adam.publisher.impl;

public enum AdError {
	NO_CLIENT_ID
}
