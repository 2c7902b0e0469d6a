// Plain stand-in for AndEngine (not its source): a token passed to shapes (nothing is uploaded).
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager { }
