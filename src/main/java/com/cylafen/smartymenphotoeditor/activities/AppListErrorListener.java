package com.cylafen.smartymenphotoeditor.activities;

class AppListErrorListener implements c.a.a.s.a_2 {
    final MainActivity activity;

    AppListErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
        // Like the success path, the placeholder is dropped and only the items already present
        // remain.
        activity.itemList.remove(activity.emptyItem);
        if (activity.toolRecycler.getAdapter() != null) {
            activity.toolRecycler.getAdapter().c();
        }
    }
}
