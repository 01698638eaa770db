package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL;

/**
 * Takes the place of android-all's EGLImpl in the tests: EGL10's constants create one, and the real one needs a
 * device's native EGL library. The tests provide their own EGL10.
 */
public class EGLImpl implements EGL {
}
