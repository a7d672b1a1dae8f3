// Stand-in for AndEngine: the manager of fonts; nothing reaches a GPU, so it only is handed along.
package org.andengine.opengl.font;

public class FontManager {
}
