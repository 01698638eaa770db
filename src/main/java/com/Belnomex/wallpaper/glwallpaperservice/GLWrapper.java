/*
 * Deprecated local alias of GLSurfaceView.GLWrapper that adds no members.
 */
package com.Belnomex.wallpaper.glwallpaperservice;

import android.opengl.GLSurfaceView;

@Deprecated
interface GLWrapper extends GLSurfaceView.GLWrapper {
}
