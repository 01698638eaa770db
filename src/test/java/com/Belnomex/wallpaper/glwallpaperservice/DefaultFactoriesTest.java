/*
 * Checks DefaultContextFactory and DefaultWindowSurfaceFactory against a fake EGL10 built as a
 * dynamic proxy. The proxy logs each call it receives by method name and arguments. It then
 * answers from a queue that the test fills beforehand, throwing any queued Throwable instead.
 * Assertions read the logs to see which EGL calls a factory made, with what arguments and how
 * often.
 */
package com.Belnomex.wallpaper.glwallpaperservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;

/**
 * The EGL context and window-surface factories, against an EGL10 that the test provides.
 */
public class DefaultFactoriesTest {
    /**
     * These lists run in parallel: entry i of calls and of arguments describe the same EGL call.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<Object[]> arguments = new ArrayList<>();
    /** What the fake answers, call after call; a Throwable is thrown. */
    private final LinkedList<Object> answers = new LinkedList<>();
    private EGL10 egl;
    private EGLDisplay display;
    private EGLConfig config;

    @Before
    public void setUp() {
        egl = (EGL10) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[]{EGL10.class},
            (proxy, method, args) -> {
                calls.add(method.getName());
                arguments.add(args);
                // An empty queue answers null.
                Object answer = answers.isEmpty() ? null : answers.removeFirst();
                if (answer instanceof Throwable) throw (Throwable) answer;
                // Boolean methods such as eglDestroyContext always get TRUE, yet each still uses
                // up one queued answer, because the answer is taken first.
                return method.getReturnType() == boolean.class ? Boolean.TRUE : answer;
            });
        display = new EGLDisplay() {
        };
        config = new EGLConfig() {
        };
    }

    @Test
    public void contextFactoryAsksForTheClientVersionAndDestroysTheContext() {
        // getGL is abstract in EGLContext, so even an unused context must override it.
        EGLContext context = new EGLContext() {
            @Override
            public GL getGL() {
                return null;
            }
        };
        answers.add(context);
        assertSame(context, new DefaultContextFactory(2).createContext(egl, display, config));
        assertEquals(Arrays.asList(display, config, EGL10.EGL_NO_CONTEXT), Arrays.asList(arguments.get(0)).subList(0, 3));
        // The attribute list is one key, then the version 2 given to the constructor, then
        // EGL_NONE to close the list.
        assertArrayEquals(new int[]{0x3098, 2, EGL10.EGL_NONE}, (int[]) arguments.get(0)[3]);

        new DefaultContextFactory(2).destroyContext(egl, display, context);
        assertEquals(Arrays.asList("eglCreateContext", "eglDestroyContext"), calls);
        assertArrayEquals(new Object[]{display, context}, arguments.get(1));
    }

    @Test
    public void contextFactoryForVersionZeroPassesNoAttributes() {
        new DefaultContextFactory(0).createContext(egl, display, config);
        // With version 0 the factory passes null instead of an attribute list.
        assertNull(arguments.get(0)[3]);
    }

    @Test
    public void windowSurfaceFactoryRetriesUntilItGetsASurfaceAndDestroysIt() {
        Object window = new Object();
        EGLSurface surface = new EGLSurface() {
        };
        // The first eglCreateWindowSurface call gets null and the second gets the surface, so a
        // factory that retries on null makes exactly two calls.
        answers.addAll(Arrays.asList(null, surface));

        DefaultWindowSurfaceFactory factory = new DefaultWindowSurfaceFactory();
        assertSame(surface, factory.createWindowSurface(egl, display, config, window));
        assertEquals(2, calls.size());
        assertArrayEquals(new Object[]{display, config, window, null}, arguments.get(1));

        factory.destroySurface(egl, display, surface);
        assertEquals("eglDestroySurface", calls.get(2));
        assertArrayEquals(new Object[]{display, surface}, arguments.get(2));
    }

    /**
     * After the queued exception, the queue is empty and any later call answers null. A factory
     * that kept retrying would loop forever, and the timeout turns that into a failure.
     */
    @Test(timeout = 5000)
    public void windowSurfaceFactoryReportsAnInvalidWindowAsNull() {
        answers.add(new IllegalArgumentException("invalid window"));
        assertNull(new DefaultWindowSurfaceFactory().createWindowSurface(egl, display, config, new Object()));
    }
}
