/*
 * Shows a saved photo whose URI arrives as the intent data, with ads below it, and offers share,
 * rate and back buttons. A missing URI closes the screen at once, before any views or ads are set
 * up. Picasso loads the image straight into the preview view.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.cylafen.smartymenphotoeditor.R;
import com.cylafen.smartymenphotoeditor.ads.AdMobManager;
import com.cylafen.smartymenphotoeditor.ads.FacebookAdManager;
import com.cylafen.smartymenphotoeditor.f.CameraHelper;
import com.facebook.ads.AdSize;
import com.squareup.picasso.Picasso;

public class PhotoPreviewActivity extends AppCompatActivity {

    private Uri photoUri;
    private ImageView previewImage;
    private LinearLayout adContainer;
    private AdMobManager adHelper;
    private FacebookAdManager interstitialAd;

    private void setupViews() {

        previewImage = findViewById(R.id.ivPreview);
        adContainer = findViewById(R.id.adContainer);

        adHelper = new AdMobManager(this);
        // Both banners go into the same container. The interstitial is only loaded here, not
        // shown.
        adHelper.loadBannerAd(adContainer, com.google.android.gms.ads.AdSize.BANNER);

        interstitialAd = new FacebookAdManager(this);
        interstitialAd.loadInterstitialAd();
        interstitialAd.loadBannerAd(adContainer, AdSize.BANNER_HEIGHT_50);
    }

    private void loadPreview() {
        // The load is asynchronous, and Picasso sets the image on the view when it arrives.
        Picasso.get().load(photoUri).into(previewImage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);

        photoUri = getIntent().getData();

        if (photoUri == null) {
            finish();
            return;
        }

        setupViews();
        loadPreview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unset when the screen closed at once for want of a photo.
        if (adContainer != null) {
            adContainer.removeAllViews();
            adHelper.destroy();
            interstitialAd.destroy();
        }
    }

    public void rateApp(View view) {
        CameraHelper.utils.openStore(this);
    }

    public void sharePhoto(View view) {
        // Shares the same URI this screen was opened with.
        CameraHelper.utils.shareImage(this, photoUri);
    }

    public void goBack(View view) {
        finish();
    }
}
