/*
 * Lets the user place, select, fade and delete sticker images over a photo, then merges them into
 * one bitmap. The host drives it through onEditEvent: "setBitmap" supplies the photo, "setTitle"
 * the heading and "setTool" the folder whose files fill the sticker list. Listener classes in the
 * package share overlay, selectedSticker and opacitySeekBar: a list tap calls addSticker, sticker
 * events change selection and stacking, and the seek bar sets alpha. Results return to the host as
 * "exit" or "saveAndExit" events.
 */
package com.cylafen.smartymenphotoeditor.filter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylafen.smartymenphotoeditor.R;
import com.cylafen.smartymenphotoeditor.adapters.StickerFileAdapter;
import com.cylafen.smartymenphotoeditor.ads.AdMobManager;
import com.cylafen.smartymenphotoeditor.ads.FacebookAdManager;
import com.cylafen.smartymenphotoeditor.listener.EditorListener;
import com.cylafen.smartymenphotoeditor.model.EditTool;
import com.cylafen.smartymenphotoeditor.model.StickerFile;
import com.cylafen.smartymenphotoeditor.f.CameraHelper;
import com.cylafen.smartymenphotoeditor.widget.StickerView;

import java.util.List;
import java.util.Objects;

/**
 * Fragment for placing stickers of one tool over the photo.
 */
public class StickerFragment extends androidx.fragment.app.Fragment implements EditorListener {

    /**
     * Built with the fragment and handed to every adapter this fragment creates.
     */
    private View.OnClickListener stickerClickListener = new StickerFileClickListener(this);
    private ImageView originalView;
    private TextView toolNameView;
    private Bitmap bitmap;
    /**
     * Holds one StickerView per placed sticker; child order is drawing order, and listeners in the
     * package reach it directly.
     */
    FrameLayout overlay;
    private Button downloadButton;
    private RecyclerView stickerRecycler;
    /**
     * Null until a sticker is added or selected; it is the sticker in edit mode and the target of
     * the opacity seek bar.
     */
    StickerView selectedSticker;
    SeekBar opacitySeekBar;
    private EditorListener callback;

    // fields to manage stickers
    private List<StickerFile> stickers;
    private StickerFileAdapter adapter;

    // ads
    private AdMobManager adHelper;
    private FacebookAdManager interstitialAd;
    /**
     * Set by the "setTool" event; its folderName picks the sticker folder, so loading stickers
     * before it is set throws.
     */
    EditTool tool;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Whatever getActivity() returns must implement EditorListener, or this cast throws
        // ClassCastException.
        callback = (EditorListener) getActivity();
        return inflater.inflate(R.layout.fragment_sticker_edit, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews();
        // When getContext() is null, adHelper and interstitialAd stay null.
        if (getContext() != null) {
            adHelper = new AdMobManager(getContext());
            interstitialAd = new FacebookAdManager(getContext());
        }
        // callback is only assigned in onCreateView, so that must have run before this
        // or the call throws NullPointerException.
        callback.onEditEvent("lifecycle", "created");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 101 reloads the list; other results are
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            Log.d("TEST", "onActivityResult: ");
            refreshStickers();
        }
    }

    // Merges the original photo with the sticker overlay at the photo's resolution
    private Bitmap composeBitmap() {
        if (selectedSticker != null) {
            // get out of edit mode again
            selectedSticker.setInEdit(false);
        }
        if (overlay.getChildCount() == 0) {
            // With no stickers placed, the original bitmap object itself is returned, not a copy.
            return bitmap;
        }
        overlay.setDrawingCacheEnabled(true);
        overlay.buildDrawingCache();

        Bitmap screenshot = overlay.getDrawingCache();
        // the overlay snapshot is scaled to the size of the original photo
        Bitmap composed = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(composed);
        // don't forget the original photo
        canvas.drawBitmap(bitmap, 0F, 0F, null);
        // Drawn second so stickers cover the photo; a 540x720 overlay over a 1080x1440 photo is
        // stretched 2x each way, without filtering.
        canvas.drawBitmap(Bitmap.createScaledBitmap(screenshot, composed.getWidth(), composed.getHeight(), false), 0F, 0F, null);

        return composed;
    }

    void addSticker(StickerFile file) {
        if (file == null) {
            return;
        }

        if (selectedSticker != null) {
            // unselect existing sticker
            selectedSticker.setInEdit(false);
        }

        final StickerView sticker = new StickerView(overlay.getContext());

        // 主要将图片稍微缩小10px 避免被切割
        Bitmap temp = BitmapFactory.decodeFile(file.getPath());
        // Same size and config as the decoded image, so the inset leaves a 10px border; a 200x200
        // sticker is drawn into the rectangle from (10,10) to (190,190).
        Bitmap processed = Bitmap.createBitmap(temp.getWidth(), temp.getHeight(), temp.getConfig());
        Canvas canvas = new Canvas(processed);
        canvas.drawBitmap(temp, null, new RectF(10, 10, temp.getWidth() - 10, temp.getHeight() - 10), null);
        // The decoded image is no longer needed once copied into processed.
        temp.recycle();

        sticker.setBitmap(processed);
        bindStickerListener(sticker);
        // Added last, so it draws above every earlier sticker.
        overlay.addView(sticker);

        // autoselect newly added sticker so I can change opacity
        selectedSticker = sticker;
    }

    private void bindStickerListener(final StickerView sticker) {
        // Each sticker gets its own listener bound to it, so a delete removes exactly that view.
        sticker.setOperationListener(new StickerOperationListener(this, sticker));
    }

    private void loadStickers() {
        stickers = StickerFile.listStickers(Objects.requireNonNull(getActivity()).getFilesDir(), tool.folderName);
        // With no files, the list is hidden and no adapter is made, which refreshStickers later
        // checks for.
        if(stickers.size() == 0){
            // show download button here
            downloadButton.setVisibility(View.VISIBLE);
            stickerRecycler.setVisibility(View.INVISIBLE);
        }else {
            downloadButton.setVisibility(View.GONE);
            adapter = new StickerFileAdapter(stickers);
            adapter.setOnItemClickListener(stickerClickListener);
            stickerRecycler.setAdapter(adapter);
        }
    }

    /**
     * getView() must return the inflated layout; requireNonNull makes the first two lookups fail early
     * when it does not.
     */
    private void bindViews() {
        toolNameView = Objects.requireNonNull(getView()).findViewById(R.id.tvToolName);
        originalView = Objects.requireNonNull(getView()).findViewById(R.id.ivOriginalPhoto);
        Button cancel = getView().findViewById(R.id.btnCancel);
        Button save = getView().findViewById(R.id.btnOkay);
        downloadButton = getView().findViewById(R.id.btnDownload);
        stickerRecycler = getView().findViewById(R.id.rvFilters);
        overlay = getView().findViewById(R.id.frameOverlayContainer);

        stickerRecycler.setLayoutManager(CameraHelper.utils.createLayoutManager(Objects.requireNonNull(getActivity())));
        save.setOnClickListener(new ConfirmClickListener(this));
        cancel.setOnClickListener(new DismissClickListener(this));
        downloadButton.setOnClickListener(new StickerDownloadClickListener(this));
        opacitySeekBar = getView().findViewById(R.id.sbStickerOpacity);
        // Opacity changes act on whichever sticker is selected at that moment.
        opacitySeekBar.setOnSeekBarChangeListener(new StickerOpacityListener(this));
        // Tapping the photo view ends edit mode of the selected sticker.
        originalView.setOnClickListener(new OriginalPhotoClickListener(this));
    }

    private void refreshStickers() {
        // Refills the existing list in place so an adapter already holding it sees the new files
        // after notifyDataSetChanged.
        if (stickers == null) {
            stickers = StickerFile.listStickers(Objects.requireNonNull(getActivity()).getFilesDir(), tool.folderName);
        } else {
            stickers.clear();
            stickers.addAll(StickerFile.listStickers(Objects.requireNonNull(getActivity()).getFilesDir(), tool.folderName));
        }

        // A null adapter means the first load found no files; the list is then created and shown
        // and the download button hidden, even if the refreshed list is still empty.
        if (adapter == null) {
            adapter = new StickerFileAdapter(stickers);
            stickerRecycler.setVisibility(View.VISIBLE);
            stickerRecycler.setAdapter(adapter);
            downloadButton.setVisibility(View.GONE);
            adapter.setOnItemClickListener(stickerClickListener);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    void finishEditing(boolean save) {
        if (!save) {
            // Cancelling sends this fragment as payload and composes nothing.
            callback.onEditEvent("exit", this);
        } else {
            // The composed result replaces the bitmap field before it is sent to the host.
            bitmap = composeBitmap();
            callback.onEditEvent("saveAndExit", bitmap);
        }
    }

    @Override
    public void onEditEvent(String event, Object payload) {
        // Unmatched events are ignored; a payload of the wrong type throws ClassCastException.
        switch (event) {
            case "setBitmap": {
                bitmap = (Bitmap) payload;
                originalView.setImageBitmap(bitmap);
            }
            break;
            case "setTitle": {
                toolNameView.setText((String) payload);
            }
            break;
            case "setTool": {
                tool = (EditTool) payload;
                // Loading needs bindViews to have run, so "setTool" must arrive after
                // onActivityCreated.
                loadStickers();
            }
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
