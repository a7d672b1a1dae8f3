// Stand-in for AndEngine: the manager of textures; nothing reaches a GPU, so it only is handed along.
package org.andengine.opengl.texture;

public class TextureManager {
}
