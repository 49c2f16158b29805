/*
 * Creates one Volley request queue on the first getInstance call and returns that queue on every
 * later call, ignoring the context those calls pass. The method is synchronized so that two first
 * calls cannot build two queues.
 */
package com.galterio.spotit.finddifferences.utility;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One Volley request queue for the whole app, on the application context.
 */
public class VolleyManager {

    private static VolleyManager instance;
    private final RequestQueue requestQueue;

    private VolleyManager(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized VolleyManager getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyManager(context);
        }
        return instance;
    }

    public RequestQueue getRequestQ() {
        return requestQueue;
    }
}
