/*
 * Handles a failed app-list request for MainActivity by taking the placeholder emptyItem out of
 * itemList and refreshing the recycler.
 */
package com.cylafen.smartymenphotoeditor.activities;

class AppListErrorListener implements com.android.volley.Response.ErrorListener {
    final MainActivity activity;

    AppListErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.itemList.remove(activity.emptyItem);
        // The recycler may have no adapter yet, and calling it without this check would throw.
        if (activity.appRecycler.getAdapter() != null) {
            activity.appRecycler.getAdapter().notifyDataSetChanged();
        }
    }
}
