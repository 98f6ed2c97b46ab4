/*
 * Fills MainActivity's itemList from a JSON reply. It drops the emptyItem placeholder, appends one
 * BannerItem per entry of the "detail" array, then refreshes the recycler's adapter.
 */
package com.cylafen.smartymenphotoeditor.activities;

import com.cylafen.smartymenphotoeditor.model.BannerItem;

import org.json.JSONArray;
import org.json.JSONObject;

class AppListResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final MainActivity activity;

    AppListResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The placeholder is removed first, so it is gone even when parsing fails below.
        activity.itemList.remove(activity.emptyItem);

        try {
            JSONArray detail = response.getJSONArray("detail");
            for (int i = 0; i < detail.length(); i++) {
                JSONObject object = detail.getJSONObject(i);
                // A missing key throws into the empty catch and ends the loop, but earlier entries
                // stay: if entry 2 of 5 lacks app_icon, only entries 0 and 1 are added.
                activity.itemList.add(new BannerItem(object.getString("app_package"), object.getString("app_name"),
                        object.getString("app_desc"), -1, object.getString("app_icon")));
            }
        } catch (Exception e) {

        }
        // The adapter is refreshed on both the success path and the failed-parse path.
        if (activity.appRecycler.getAdapter() != null) {
            activity.appRecycler.getAdapter().notifyDataSetChanged();
        }
    }
}
