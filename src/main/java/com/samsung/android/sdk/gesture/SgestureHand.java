/*
 * Delivers hand air-motion events to one ChangeListener through a private SContextManager
 * subclass. The constructor checks the Looper and the Sgesture, then stores that Sgesture and
 * whether feature 0 is enabled in static fields that Info also reads. It throws when that feature
 * is off. start wraps the listener in an a instance and registers it for context type 7, and stop
 * unregisters it. Only one listener can be active at a time, and stop is valid only after start.
 */
package com.samsung.android.sdk.gesture;

import android.hardware.scontext.SContextListener;
import android.hardware.scontext.SContextManager;
import android.os.Looper;

public class SgestureHand {

    /**
     * The overrides only forward to the superclass, and making them final keeps further subclasses
     * from changing them.
     */
    private static final class a extends SContextManager {

        public a(Looper looper) {
            super(looper);
        }

        @Override
        final public boolean registerListener(SContextListener listener, int type) {
            return super.registerListener(listener, type);
        }

        @Override
        public final void unregisterListener(SContextListener listener) {
            super.unregisterListener(listener);
        }

        @Override
        public final void unregisterListener(SContextListener listener, int type) {
            super.unregisterListener(listener, type);
        }

    }

    public static class Info {
        private int c;
        private int d;
        int a;
        long b;

        /**
         * Both statics are set only by the SgestureHand constructor, so an Info can be built only
         * after a supported SgestureHand exists.
         */
        public Info() {
            if (SgestureHand.f == null) {
                throw new IllegalStateException("SgestureHand.Info : SgestureHand is not created. ");
            } else if (!SgestureHand.d) {
                throw new IllegalStateException("SgestureHand.Info : This device is not supported. ");
            }
        }

        final void a(int newAngle) {
            this.c = newAngle;
        }

        final void b(int newSpeed) {
            this.d = newSpeed;
        }

        public int getAngle() {
            return this.c;
        }

        public int getSpeed() {
            return this.d;
        }

        public long getTimeStamp() {
            return this.b;
        }

        public int getType() {
            return this.a;
        }
    }

    public interface ChangeListener {
        void onChanged(Info info);

    }

    /**
     * Static, so the most recently constructed SgestureHand decides support for every Info.
     */
    private static boolean d;
    private static Sgesture f = null;
    /**
     * Copied from the Sgesture at construction. Class a reads it to decide between reading speed
     * and reporting -1.
     */
    boolean e;

    /**
     * Non-null means started. start rejects a second registration and stop rejects a call when
     * this is null.
     */
    private ChangeListener b = null;
    private SContextListener c = null;
    private a a;

    public SgestureHand(Looper looper, Sgesture sgesture) {
        super();
        if (looper == null) {
            throw new NullPointerException("SgestureHand : Looper is null. ");
        } else if (sgesture == null) {
            throw new NullPointerException("SgestureHand : Sgesture is null. ");
        } else if (sgesture.c == null) {
            throw new IllegalArgumentException("SgestureHand : Sgesture.initialize() is not called. ");
        } else if (!sgesture.b) {
            throw new IllegalStateException("SgestureHand : initialize() is not successful. ");
        } else {
            // f and d are assigned before the support check. If the constructor then throws, a
            // later Info still fails with the unsupported message rather than the not-created one.
            this.a = new a(looper);
            SgestureHand.f = sgesture;
            SgestureHand.d = sgesture.isFeatureEnabled(0);
            this.e = sgesture.a;
            if (!SgestureHand.d) {
                throw new IllegalStateException("SgestureHand : This device is not supported. ");
            }
        }
    }

    public void start(int type, ChangeListener listener) {
        // Only 0 passes; 1 or -1 throws.
        if (type < 0 || type > 0) {
            throw new IllegalArgumentException("SgestureHand : Type value is wrong. ");
        } else if (listener == null) {
            throw new IllegalArgumentException("SgestureHand : ChangeListener is null. ");
        } else if (!SgestureHand.d) {
            throw new IllegalStateException("SgestureHand : This device is not supported. ");
        } else if (this.b != null) {
            throw new IllegalStateException("SgestureHand : ChangeListener is already registered. ");
        } else {
            this.b = listener;
            this.c = listener == null ? null : new com.samsung.android.sdk.gesture.a(this, listener);
            // Type 7 matches the context type that class a checks before filling in the event
            // fields.
            this.a.registerListener(this.c, 7);
            return;
        }
    }

    public void stop() {
        if (this.b == null) {
            throw new IllegalStateException("SgestureHand : start() is not called");
        } else {
            // Uses the same wrapper and type as start, then clears both fields so start can run
            // again.
            this.a.unregisterListener(this.c, 7);
            this.b = null;
            this.c = null;
        }
    }
}
