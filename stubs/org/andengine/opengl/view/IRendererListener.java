// Plain stand-in for AndEngine (not its source): what RenderSurfaceView.setRenderer takes as its listener.
package org.andengine.opengl.view;

public interface IRendererListener { }
