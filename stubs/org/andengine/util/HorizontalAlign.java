// Stand-in for AndEngine: horizontal alignment of text lines.
package org.andengine.util;

public enum HorizontalAlign {
	/**
	 * AndEngine also has CENTER; this stub lacks it.
	 */
	LEFT, RIGHT
}
