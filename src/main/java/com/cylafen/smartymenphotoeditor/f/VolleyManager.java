/*
 * Holds one process-wide VolleyManager whose Volley request queue is created only when the first
 * request is added. getInstance goes through Holder, which uses double-checked locking on the
 * volatile instance field, so concurrent first calls still create one manager. The first caller's
 * context is the one kept, and later contexts are ignored.
 */
package com.cylafen.smartymenphotoeditor.f;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Provides access to the RequestQueue.
 */
public final class VolleyManager {
    private static volatile VolleyManager instance;
    /**
     * Kotlin Lazy in the default synchronized mode, so RequestQueueProvider runs once, on the
     * first add.
     */
    private final Lazy requestQueue;
    public static final Holder holder;

    static {
        holder = new Holder((DefaultConstructorMarker) null);
    }

    public static final VolleyManager peekInstance() {
        return VolleyManager.instance;
    }

    public static final VolleyManager getInstance(Context context) {
        return holder.getInstance(context);
    }

    /**
     * Replaces the shared instance directly, with no lock; Holder.getInstance calls it inside its
     * synchronized block.
     */
    public static final void setInstance(VolleyManager volleyManager) {
        instance = volleyManager;
    }

    private final RequestQueue getRequestQueue() {
        return (RequestQueue) this.requestQueue.getValue();
    }

    /**
     * Add a request to the queue.
     */
    public final <T> void add(Request<T> reqest) {
        Intrinsics.checkParameterIsNotNull(reqest, "reqest");
        this.getRequestQueue().add(reqest);
    }


    public VolleyManager(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.requestQueue = LazyKt.lazy(new RequestQueueProvider(context));
    }

    public static final class Holder {

        private Holder() {
        }

        public Holder(DefaultConstructorMarker marker) {
            this();
        }

        public final VolleyManager getInstance(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            VolleyManager manager = VolleyManager.peekInstance();
            if (manager == null) {
                // The unlocked read above skips the lock once an instance exists. The second read
                // inside the lock catches a manager that another thread set between the two reads.
                synchronized (this) {
                    manager = VolleyManager.peekInstance();
                    if (manager == null) {
                        manager = new VolleyManager(context);
                        VolleyManager.setInstance(manager);
                    }
                }
            }

            return manager;
        }
    }
}
