/*
 * Runs the home screen. When a picked or captured image comes back in onActivityResult, its URI
 * goes to the cropper, and a successful crop opens PhotoEditActivity with the cropped URI.
 * onCreate also queues two Volley requests keyed by the package name: one for a local interstitial
 * overlay, and one for a list of apps shown in a horizontal list. It fills a second horizontal
 * list with stickers from the first three repository groups. Ad managers are created in setupAds
 * and released in onDestroy, and back is held behind a rating dialog until the session records a
 * rating.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylafen.smartymenphotoeditor.R;
import com.cylafen.smartymenphotoeditor.adapters.BannerAdapter;
import com.cylafen.smartymenphotoeditor.adapters.StickerAdapter;
import com.cylafen.smartymenphotoeditor.ads.AdMobManager;
import com.cylafen.smartymenphotoeditor.ads.FacebookAdManager;
import com.cylafen.smartymenphotoeditor.f.CameraHelper;
import com.cylafen.smartymenphotoeditor.f.SessionManager;
import com.cylafen.smartymenphotoeditor.f.VolleyManager;
import com.cylafen.smartymenphotoeditor.model.BannerItem;
import com.cylafen.smartymenphotoeditor.model.StickerInfo;
import com.cylafen.smartymenphotoeditor.model.StickerRepository;
import com.google.android.gms.ads.AdSize;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    RecyclerView appRecycler;
    /**
     * The same list instance is handed to BannerAdapter in setupViews.
     */
    List<BannerItem> itemList = new ArrayList<>();
    BannerItem emptyItem = new BannerItem("", "", "", -1, null);
    /**
     * Filled by loadStickers, which onCreate runs before setupViews hands it to StickerAdapter.
     */
    private List<StickerInfo> stickerList;
    private RecyclerView stickerRecycler;
    private LinearLayout adContainer;
    private AdMobManager adHelper;
    private FacebookAdManager interstitialAd;
    /**
     * Full-screen overlay faded in by openLocalInterstitial and out by closeLocalInterstitial.
     */
    FrameLayout interstitialLayout;

    private View.OnClickListener onAppClick = new AppTagClickListener(this);

    private View.OnClickListener onStickerClick = new StickerPreviewClickListener(this);

    /**
     * The crop request code is checked first, so a crop result is never passed to
     * getPickedImageUri. A crop result other than RESULT_OK is dropped without a message.
     */
    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);

        if (reqCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resCode == Activity.RESULT_OK) {
                handleCropResult(CropImage.getActivityResult(data));
            }

            return;
        }

        // Any other request code is treated as an image pick. A null return ends here with a toast
        // and starts no crop.
        Uri imageUri = CameraHelper.utils.getPickedImageUri(this, reqCode, resCode, data);

        if (imageUri == null) {
            showToast("Failed to load image from gallery.");
            return;
        }

        // The picked image goes through the cropper first, and its result comes back to this
        // method under the crop request code.
        CropImage.ActivityBuilder cropBuilder = CropImage.activity(imageUri);
        cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
        cropBuilder.setActivityTitle("Crop Photo");
        cropBuilder.start(this);

        // These run right after the crop screen is requested, not after it returns.
        adHelper.loadInterstitialAd();
        interstitialAd.showInterstitialAd();
    }

    /**
     * A null result returns early. The editor opens only when getError() is null, with getUri() as its data.
     * Otherwise the result is dropped without a message.
     */
    private void handleCropResult(CropImage.ActivityResult cropResult) {
        if (cropResult == null)
            return;

        if (cropResult.getError() == null) {
            Intent intent = new Intent(this, PhotoEditActivity.class);
            intent.setData(cropResult.getUri());
            startActivity(intent);
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {

        // Once the session records a rating, back behaves normally. Otherwise the dialog is shown,
        // and its two listeners are built with this activity.
        if (SessionManager.getInstance().isRated()) {
            super.onBackPressed();
            return;
        }

        CameraHelper.utils.showConfirmDialog(this,
                "Did you enjoyed this app? Please review us.",
                new ConfirmDialogListener(this),
                new DismissAndAccessListener(this), "RATE US", "CANCEL");
    }

    // The qualified super call reaches AppCompatActivity's handler. Calling onBackPressed() here
    // would run the override again and reopen the dialog.
    void continueAfterRating() {
        super.onBackPressed();
    }

    void continueWithoutRating() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Volley delivers responses later through the main thread's queue, so they arrive after
        // onCreate has bound the views. loadStickers must run before setupViews so StickerAdapter
        // gets a filled list, and setupAds must run before onDestroy can release the managers.
        fetchInterstitial();
        fetchNewApps();
        loadStickers();
        setupViews();
        setupAds();
        // Starts the overlay fading out. The view argument is not read, so null is accepted.
        closeLocalInterstitial(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adContainer here is the view last bound in setupAds.
        adContainer.removeAllViews();
        adHelper.destroy();
        interstitialAd.destroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        CameraHelper.utils.onPermissionResult(this, requestCode, permissions, grantResults);
    }

    /**
     * The view argument is not read.
     */
    public void start(View view) {
        CameraHelper.utils.openCamera(this);
    }

    public void openLocalInterstitial(View view) {
        interstitialLayout.setVisibility(View.VISIBLE);
        // Alpha is reset to 0 first, so the 300 ms fade always starts from fully transparent.
        interstitialLayout.setAlpha(0);
        interstitialLayout.animate().alpha(1.0f).setDuration(300).start();
    }

    public void closeLocalInterstitial(View view) {
        // The end action runs only after the 300 ms fade completes. The view argument is not read.
        interstitialLayout.animate().alpha(0.0f).setDuration(300).withEndAction(new HideViewRunnable(this)).start();
    }

    private void fetchInterstitial() {
        // The package name goes in as the pkg query value.
        String url = "https://app.photoapps.example/?p=api_get_interstitial&pkg=" + getPackageName();
        // With a null body, this Volley constructor sends a GET.
        com.android.volley.toolbox.JsonObjectRequest jsRequest = new com.android.volley.toolbox.JsonObjectRequest(url, null, new LocalInterstitialResponseListener(this), new LocalInterstitialErrorListener(this));
        VolleyManager.getInstance(this).add(jsRequest);
    }

    private void fetchNewApps() {
        String url = "https://app.photoapps.example/NewApps.php?pn=" + getPackageName();
        // Here the method is given explicitly, and the package name goes in as pn.
        com.android.volley.toolbox.JsonObjectRequest jsRequest = new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.GET, url, null, new AppListResponseListener(this), new AppListErrorListener(this));
        VolleyManager.getInstance(this).add(jsRequest);
    }

    private void loadStickers() {
        stickerList = new ArrayList<>();
        // Groups 0, 1 and 2 are appended in that order, so group 0's stickers lead the list.
        for (int i = 0; i < 3; i++) {
            List<StickerInfo> list = StickerRepository.getStickers(i, false);
            stickerList.addAll(list);
        }
    }

    private void setupAds() {

        adHelper = new AdMobManager(this);

        adContainer = findViewById(R.id.ad_container);
        // SMART_BANNER lets the banner width follow the screen width.
        adHelper.loadBannerAd(adContainer, AdSize.SMART_BANNER);

        interstitialAd = new FacebookAdManager(this);
        interstitialAd.loadInterstitialAd();
        // The native ad goes into the same container as the banner.
        interstitialAd.loadNativeAd(adContainer);
    }

    private void setupViews() {

        // setupAds later rebinds adContainer to a view with a different id.
        adContainer = findViewById(R.id.adContainer);
        appRecycler = findViewById(R.id.recyclerView);
        // Both lists scroll sideways, and false keeps items in left-to-right order.
        appRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        BannerAdapter adapter = new BannerAdapter(itemList);
        adapter.setOnClickListener(onAppClick);
        appRecycler.setAdapter(adapter);

        stickerRecycler = findViewById(R.id.rvStickerCollection);
        stickerRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        StickerAdapter stickerAdapter = new StickerAdapter(stickerList);
        stickerAdapter.setOnClickListener(onStickerClick);
        stickerRecycler.setAdapter(stickerAdapter);

        interstitialLayout = findViewById(R.id.flInterstitial);

    }
}
