/*
 * Deprecated local alias of GLSurfaceView.EGLWindowSurfaceFactory with no added members.
 */
package com.Belnomex.wallpaper.glwallpaperservice;

import android.opengl.GLSurfaceView;

@Deprecated
interface EGLWindowSurfaceFactory extends GLSurfaceView.EGLWindowSurfaceFactory {
}
