/*
 * Previews a sticker pack named by the name extra, loading nine numbered PNG images from a remote
 * folder into nine image views with Picasso. Views are found through findCachedView, which keeps
 * each lookup in a map. The watch-and-download button gets a listener built with this activity.
 * Two static accessors hand its private sticker name and progress dialog to other classes. The
 * progress dialog is created in onCreate and dismissed in onDestroy.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.cylafen.smartymenphotoeditor.R;
import com.cylafen.smartymenphotoeditor.f.ProgressDialogHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class StickerPreviewActivity extends AppCompatActivity {
    private final ArrayList<ImageView> iconViews = new ArrayList();
    private HashMap viewCache;
    private String stickerName;
    private ProgressDialogHelper progressDialog;

    // Looks a view up once and keeps it for later calls.
    public View findCachedView(int id) {
        // The map is created on first use, and its keys are the autoboxed view ids.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A null lookup is stored too, but get then returns null again, so a missing view is
        // searched for on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_sticker_preview);
        this.stickerName = this.getIntent().getStringExtra("name");
        this.progressDialog = new ProgressDialogHelper(this);
        // Nine views in layout order, and each one's position in this list becomes its image
        // number.
        this.iconViews.add((ImageView) this.findCachedView(R.id.ivIcon1));
        this.iconViews.add((ImageView) this.findCachedView(R.id.ivIcon2));
        this.iconViews.add((ImageView) this.findCachedView(R.id.ivIcon3));
        this.iconViews.add((ImageView) this.findCachedView(R.id.ivIcon4));
        this.iconViews.add((ImageView) this.findCachedView(R.id.ivIcon5));
        this.iconViews.add((ImageView) this.findCachedView(R.id.ivIcon6));
        this.iconViews.add((ImageView) this.findCachedView(R.id.ivIcon7));
        this.iconViews.add((ImageView) this.findCachedView(R.id.ivIcon8));
        this.iconViews.add((ImageView) this.findCachedView(R.id.ivIcon9));
        Iterator iterator = this.iconViews.iterator();

        int nextIndex;
        // index runs from 0 to 8 alongside the iterator.
        for (int index = 0; iterator.hasNext(); index = nextIndex) {
            Object item = iterator.next();
            nextIndex = index + 1;

            ImageView iconView = (ImageView) item;
            StringBuilder builder = (new StringBuilder()).append("http://www.photoapps.example/stickers/");
            builder = builder.append(this.stickerName).append('/');

            // Each address is the base folder, then the name, a slash, the name again, the index
            // and .png. A pack named abc loads abc/abc0.png through abc/abc8.png.
            String url = builder.append(this.stickerName).append(index).append(".png").toString();
            Log.d("JDOE", "Loading image from " + url);
            // Each load is asynchronous and fills its view when the image arrives.
            Picasso.get().load(url).into(iconView);
        }

        ((Button) this.findCachedView(R.id.btnWatchAndDownload)).setOnClickListener(new RewardAdClickListener(this));
    }

    protected void onDestroy() {
        super.onDestroy();
        // progressDialog is always set in onCreate, so it is non-null here once onCreate has run.
        this.progressDialog.dismiss();
    }

    /**
     * Static accessor for a private field, so the activity to read from must be passed in.
     */
    public static final String getStickerName(StickerPreviewActivity activity) {
        return activity.stickerName;
    }

    public static final ProgressDialogHelper getProgressDialog(StickerPreviewActivity activity) {
        return activity.progressDialog;
    }
}
