package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Takes the place of android-all's GLImpl in the tests: EGL10's constants create an EGL context that makes one, and
 * the real one needs a device's native GL library.
 */
public class GLImpl implements GL {
}
