// Stand-in for AndEngine (not rebuilt; see README, "Stand-ins"): nothing is drawn.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager
{
}
