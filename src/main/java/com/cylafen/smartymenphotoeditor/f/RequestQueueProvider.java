/*
 * Kotlin function object that VolleyManager hands to LazyKt.lazy; invoking it builds a new Volley
 * request queue.
 */
package com.cylafen.smartymenphotoeditor.f;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Lazily creates the Volley request queue. */
final class RequestQueueProvider extends Lambda<RequestQueue> implements Function0<RequestQueue> {


    @Override
    public final RequestQueue invoke() {
        // Builds from the application context instead of the stored one, so the queue is not tied
        // to an activity's lifetime.
        return Volley.newRequestQueue(context.getApplicationContext());
    }

    RequestQueueProvider(Context context) {
        super(0);
        this.context = context;
    }

    final Context context;
}
