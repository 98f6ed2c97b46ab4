/*
 * Edits one photo whose URI arrives as the intent data. Picasso decodes it, scaled to a target
 * size, into the bitmap field, which is the working copy shown in the preview. Three toolbars are
 * built from the sticker repository groups and swapped into one RecyclerView by the toolbar
 * buttons. Filters open a fragment in fragmentFrame that talks back through onEditEvent string
 * events. The saved flag tracks unsaved edits and survives recreate(); it decides whether back
 * prompts and whether savePhoto writes a new JPEG or reopens the last one.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cylafen.smartymenphotoeditor.R;
import com.cylafen.smartymenphotoeditor.adapters.ToolbarAdapter;
import com.cylafen.smartymenphotoeditor.ads.AdMobManager;
import com.cylafen.smartymenphotoeditor.ads.FacebookAdManager;
import com.cylafen.smartymenphotoeditor.filter.FilterPhotoFragment;
import com.cylafen.smartymenphotoeditor.f.CameraHelper;
import com.cylafen.smartymenphotoeditor.listener.EditorListener;
import com.cylafen.smartymenphotoeditor.model.EditTool;
import com.cylafen.smartymenphotoeditor.model.StickerInfo;
import com.cylafen.smartymenphotoeditor.model.StickerRepository;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoEditActivity extends AppCompatActivity implements EditorListener {

    /**
     * Index 0 holds the group shown by showBodySticker, 1 the group for showFaceSticker and 2 the
     * group for showMoreStickers.
     */
    private ToolbarAdapter[] toolAdapters;
    /**
     * Working copy: set when Picasso delivers the photo and replaced by each saveAndExit event.
     * savePhoto compresses this bitmap, not the file at photoUri.
     */
    Bitmap bitmap;
    ImageView originalPhoto;
    FrameLayout fragmentContainer;
    View toolbarLayout;
    FrameLayout fragmentFrame;
    int targetWidth, targetHeight;
    /**
     * The open editing fragment, or null when none is shown. onBackPressed uses the null case to
     * choose between closing it and leaving.
     */
    EditorListener currentFragment;
    EditTool selectedTool;
    private Button selectedButton = null;
    private ImageButton savePhotoButton;
    /**
     * Starts true because a freshly opened photo has no edits, so back leaves without a prompt.
     */
    private boolean saved = true;
    private RecyclerView toolbarRecycler;
    private AdMobManager adHelper;
    private FacebookAdManager interstitialAd;

    /**
     * Held in a field because Picasso keeps only a weak reference to a Target, and a local one
     * could be collected before the load ends.
     */
    private Target picassoCallback = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap source, Picasso.LoadedFrom from) {
            originalPhoto.setImageBitmap(source);
            bitmap = source;
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            showToast("Failed to load photo.");
            // With no photo there is nothing to edit, so the screen closes.
            finish();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            // Nothing to show while loading.
        }
    };
    private View.OnClickListener toolClickListener = new FragmentOpenListener(this);
    private Uri photoUri;

    /**
     * The crop output is stored in this activity's own intent, and the activity is recreated. The
     * new instance's onCreate then reads it as photoUri. This happens only when getError() is null.
     */
    private void handleCropResult(CropImage.ActivityResult cropResult) {
        if (cropResult == null)
            return;

        if (cropResult.getError() == null) {
            this.getIntent().setData(cropResult.getUri());
            saved = false;
            recreate();
        }
    }

    /**
     * Calls the superclass handler directly, so leaving after the dialog does not reach the
     * unsaved-photo prompt again.
     */
    void closeEditor() {
        super.onBackPressed();
    }

    void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * targetWidth and targetHeight both start at 0, so they must be set before this is called.
     * Equal sizes take the width branch. For example, 1080 by 1920 takes the height branch with
     * resize(0, 1920).
     */
    final void loadPreviewBitmap() {

        RequestCreator creator;

        // Scale along the longer side, keeping the aspect ratio.
        if (targetHeight > targetWidth)
            creator = Picasso.get().load(photoUri).resize(0, targetHeight);
        else
            creator = Picasso.get().load(photoUri).resize(targetWidth, 0);

        creator.into(picassoCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_edit);

        photoUri = getIntent().getData();
        // A restored bundle only carries saved. Everything else is rebuilt from the intent and
        // layout.
        if (savedInstanceState != null)
            saved = savedInstanceState.getBoolean("saved");

        bindViews();

        toolAdapters = new ToolbarAdapter[3];

        for (int i = 0; i < toolAdapters.length; i++) {

            List<EditTool> toolList = new ArrayList<>();
            // Each sticker in group i becomes one toolbar entry, keyed by its name and labelled by
            // its title.
            List<StickerInfo> stickers = StickerRepository.getStickers(i);

            for (StickerInfo sticker : stickers) {

                // A zero icon resource means none was set, so a stock icon is used.
                int icon = sticker.iconRes != 0 ? sticker.iconRes : R.drawable.ic_android_black_24dp;

                EditTool tool = new EditTool(sticker.name, sticker.title, icon);
                toolList.add(tool);
            }

            toolAdapters[i] = new ToolbarAdapter(toolList);
            toolAdapters[i].setOnClickListener(toolClickListener);
        }

        // Opens on the first group, with its button tinted as selected.
        showBodySticker(findViewById(R.id.btnBodySticker));

        // The Handler is bound to the main thread's looper, so the runnable runs there after 500
        // ms.
        new Handler().postDelayed(new LayoutSizeRunnable(this), 500);
        // The ad helpers must exist before onEditEvent or savePhoto can show an interstitial.
        setupHelpers();
    }

    private void removeFragment() {
        // Needs currentFragment to be a non-null support Fragment because of the cast. Afterwards
        // the save button, hidden by the lifecycle event, is shown again and the fragment frame
        // collapses.
        androidx.fragment.app.FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        tr.remove((androidx.fragment.app.Fragment) currentFragment);
        tr.commit();

        currentFragment = null;
        savePhotoButton.setVisibility(View.VISIBLE);
        fragmentFrame.setVisibility(View.GONE);
    }

    private void setupHelpers() {

        adHelper = new AdMobManager(this);

        interstitialAd = new FacebookAdManager(this);
        interstitialAd.loadInterstitialAd();
    }

    // Kept across recreate(), which loads a cropped photo unsaved.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("saved", saved);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adHelper.destroy();
        interstitialAd.destroy();
    }

    private void bindViews() {
        fragmentContainer = findViewById(R.id.frameContainer);
        fragmentFrame = findViewById(R.id.frameFragment);
        originalPhoto = findViewById(R.id.ivOriginalPhoto);
        toolbarRecycler = findViewById(R.id.rvToolbarItems);
        toolbarLayout = findViewById(R.id.layoutToolbar);
        savePhotoButton = findViewById(R.id.btnSavePhoto);

        toolbarRecycler.setLayoutManager(CameraHelper.utils.createLayoutManager(this));
    }

    @Override
    public void onEditEvent(String event, Object param) {
        // Events not named here are ignored.
        switch (event) {

            case "exit":
                removeFragment();
                return;

            case "lifecycle":
                // Answers the open fragment with the working bitmap, the tool key as its title and
                // the tool itself, so selectedTool must already be set.
                savePhotoButton.setVisibility(View.GONE);
                currentFragment.onEditEvent("setBitmap", bitmap);
                currentFragment.onEditEvent("setTitle", selectedTool.key);
                currentFragment.onEditEvent("setTool", selectedTool);
                return;

            case "saveAndExit":
                // param must be a Bitmap. It replaces the working copy and marks the photo
                // unsaved, then the fragment is closed and an interstitial is shown.
                saved = false;
                bitmap = (Bitmap) param;
                originalPhoto.setImageBitmap(bitmap);
                removeFragment();
                adHelper.loadInterstitialAd();
                interstitialAd.showInterstitialAd();
                break;
        }
    }

    public void changeToolbarButtonColor(View view) {

        // The previous button returns to the normal tint. The background tint API exists only from
        // Lollipop, so older devices skip tinting.
        if (selectedButton != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            selectedButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorToolbarIcon)));

        // view must be a Button for this cast.
        selectedButton = (Button) view;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            selectedButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorToolbarIconSelected)));
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);

        // Other results, including a cancelled crop, are ignored.
        if (reqCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resCode == Activity.RESULT_OK) {
            handleCropResult(CropImage.getActivityResult(data));
        }
    }

    @Override
    public void onBackPressed() {

        // An open fragment is closed first. Only when none is open does back reach the saved
        // check.
        if (currentFragment == null) {
            if (saved) {
                super.onBackPressed();
            } else {
                CameraHelper.utils.showConfirmDialog(this,
                        "Photo not saved. Are you sure want to lose change?",
                        new DiscardPhotoDialogListener(this),
                        new CancelDialogListener(this), "Don't Save", "Go Back");
            }
        } else {
            removeFragment();
        }
    }

    public void savePhoto(View view) {

        // With nothing unsaved, the button's tag should hold the file from the last save. With no
        // tag, Uri.fromFile throws and the Nothing to save toast shows. This path returns before
        // the ad calls.
        if (saved) {
            try {
                Intent intent = new Intent(this, PhotoPreviewActivity.class);
                intent.setData(Uri.fromFile((File) view.getTag()));
                startActivity(intent);
            } catch (Exception ex) {
                showToast("Nothing to save.");
                return;
            }

            return;
        }

        // Disabled while writing, so a second tap cannot start another save.
        view.setEnabled(false);
        String filename = CameraHelper.utils.createFileName("BODY_STYLE", "jpg");
        // Goes to the shared public Pictures directory, which is created if missing.
        File outdir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        if (!outdir.exists()) {
            outdir.mkdirs();
        }

        File outfile = new File(outdir, filename);

        try {

            FileOutputStream out = new FileOutputStream(outfile);
            // JPEG at quality 100. If bitmap is still null, compress throws and the catch branch
            // runs.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();

            saved = true;
            // Tagging the button with the file lets the next tap, while saved stays true, reopen
            // the preview without writing again.
            view.setTag(outfile);

            view.setEnabled(true);
            CameraHelper.utils.scanFile(this, outfile.toString());

            Intent intent = new Intent(this, PhotoPreviewActivity.class);
            intent.setData(Uri.fromFile(outfile));
            startActivity(intent);
        } catch (Exception ex) {
            // On failure the button is enabled again and the photo stays unsaved.
            showToast("Failed to save photo.");
            view.setEnabled(true);
            saved = false;
        }

        // Runs after both success and failure of the write.
        adHelper.loadInterstitialAd();
        interstitialAd.showInterstitialAd();
    }

    public void showBodySticker(View view) {
        changeToolbarButtonColor(view);
        toolbarRecycler.setAdapter(toolAdapters[0]);
    }

    public void showCropOption(View view) {
        // Crops the file at photoUri, not the edited bitmap. The result returns to
        // onActivityResult and, through handleCropResult, replaces the photo.
        CropImage.ActivityBuilder cropBuilder = CropImage.activity(photoUri);
        cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
        cropBuilder.setActivityTitle("Crop Photo");
        cropBuilder.start(this);
    }

    public void showFaceSticker(View view) {
        changeToolbarButtonColor(view);
        toolbarRecycler.setAdapter(toolAdapters[1]);
    }

    public void showFilters(View view) {

        // Set before the fragment is added, because the lifecycle branch of onEditEvent reads
        // selectedTool.key.
        selectedTool = new EditTool("", "Filters", 0, 1);

        fragmentFrame.setVisibility(View.VISIBLE);
        FilterPhotoFragment fragment = FilterPhotoFragment.newInstance();
        currentFragment = fragment;

        androidx.fragment.app.FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        tr.add(R.id.frameFragment, fragment);
        tr.commit();
    }

    public void showMoreStickers(View view) {
        changeToolbarButtonColor(view);
        toolbarRecycler.setAdapter(toolAdapters[2]);
    }
}
