// Stand-in for AndEngine: the manager of vertex; nothing reaches a GPU, so it only is handed along.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
