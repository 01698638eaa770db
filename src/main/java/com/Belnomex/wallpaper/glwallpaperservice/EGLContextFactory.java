/*
 * Deprecated local alias of GLSurfaceView.EGLContextFactory that adds no members.
 */
package com.Belnomex.wallpaper.glwallpaperservice;

import android.opengl.GLSurfaceView;

@Deprecated
interface EGLContextFactory extends GLSurfaceView.EGLContextFactory {
}
