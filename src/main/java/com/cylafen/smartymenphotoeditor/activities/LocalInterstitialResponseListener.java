/*
 * Turns the local interstitial reply into UI. When the JSON "status" is true, it loads img_url
 * into ivLocalInterstitial, makes a tap open the store for package_name, and opens the
 * interstitial through MainActivity.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.util.Log;
import android.widget.ImageView;

import com.cylafen.smartymenphotoeditor.R;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

class LocalInterstitialResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final MainActivity activity;

    LocalInterstitialResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            Log.d("DEVLOG",response.toString());
            // A missing or non-boolean status throws into the empty catch, so nothing is shown.
            if (response.getBoolean("status")) {
                ImageView iv = activity.findViewById(R.id.ivLocalInterstitial);
                Picasso.get().load(response.getString("img_url")).into(iv);
                String package_name=response.getString("package_name");

                // If package_name is missing, the image load has already started, but the image
                // gets no click handler and openLocalInterstitial is never reached.
                iv.setOnClickListener(new LocalInterstitialClickListener(this, package_name));

                activity.openLocalInterstitial(null);
            }
        } catch (Exception e) {

        }
    }
}
