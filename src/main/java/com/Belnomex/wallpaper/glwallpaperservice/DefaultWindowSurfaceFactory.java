/*
 * Builds and releases EGL window surfaces for a GL renderer. Creation tries again while EGL
 * returns a null surface, and it gives up with null only when the EGL call throws.
 */
package com.Belnomex.wallpaper.glwallpaperservice;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

class DefaultWindowSurfaceFactory implements GLSurfaceView.EGLWindowSurfaceFactory {

    /**
     *  Retries creating the window surface every 10 ms while it comes back null.
     */
    @Override
    public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display,EGLConfig config, Object nativeWindow)
    {
        EGLSurface result = null;
        // The loop ends only when a non-null surface comes back or the creation call throws.
        while (result == null)
        {
            try
            {
                result = egl.eglCreateWindowSurface(display, config, nativeWindow, null);
            } catch (Throwable e)
            {
                // The window is invalid: null reports the failure to the caller.
                return null;
            }
            finally
            {
                // This also runs on the throwing path, where result is still null, so a failed
                // call waits 10 ms before returning null.
                if (result == null)
                {
                    try
                    {
                        // An interrupt during the pause is ignored and the loop keeps retrying.
                        Thread.sleep(10);
                    } catch (InterruptedException e)
                    {
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface)
    {
        egl.eglDestroySurface(display, surface);
    }
}
