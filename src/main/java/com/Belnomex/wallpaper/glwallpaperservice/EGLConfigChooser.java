/*
 * Deprecated local alias of GLSurfaceView.EGLConfigChooser that adds no members.
 */
package com.Belnomex.wallpaper.glwallpaperservice;

import android.opengl.GLSurfaceView;

@Deprecated
interface EGLConfigChooser extends GLSurfaceView.EGLConfigChooser {
}
