/*
 * Creates and tracks Facebook banner, native and interstitial ads, with placement IDs read from
 * string resources in the constructor. Banners are added to a caller's container and kept in a
 * list. One native ad and one interstitial are current at a time, and each load replaces and
 * destroys the previous one. FacebookNativeListener and FacebookInterstitialListener reach back
 * through the static accessors to the current ad, to fill a native layout or reload a dismissed
 * interstitial.
 */
package com.cylafen.smartymenphotoeditor.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylafen.smartymenphotoeditor.R;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.Iterator;

public final class FacebookAdManager {

    private final String interstitialId;
    private final String bannerId;
    private final String nativeBannerId;
    private final String nativeId;
    /**
     * The native ad of the latest loadNativeAd call, null before the first; FacebookNativeListener
     * compares loaded ads against it.
     */
    private NativeAd nativeAd;
    private InterstitialAd interstitialAd;
    /**
     * Every banner from loadBannerAd, in creation order; entries are never removed, so destroy
     * reaches each one.
     */
    private final ArrayList<AdView> bannerViews;
    private final FacebookInterstitialListener interstitialListener;
    private final Context context;


    public FacebookAdManager(Context context) {
        this.context = context;
        this.interstitialId = context.getString(R.string.fb_interstitial_id);
        this.bannerId = context.getString(R.string.fb_banner_ad_id);
        this.nativeBannerId = context.getString(R.string.fb_native_banner_id);
        this.nativeId = context.getString(R.string.fb_native_id);
        this.bannerViews = new ArrayList<AdView>();
        this.interstitialListener = new FacebookInterstitialListener(this);
    }

    public static final InterstitialAd getInterstitialAd(FacebookAdManager adManager) {
        return adManager.interstitialAd;
    }

    /**
     * Gives FacebookNativeListener access to the private populateNativeAdView once an ad has
     * loaded.
     */
    public static final void populateNativeAd(FacebookAdManager adManager, NativeAd nativeAd, NativeAdLayout adLayout) {
        adManager.populateNativeAdView(nativeAd, adLayout);
    }

    public static final NativeAd getNativeAd(FacebookAdManager adManager) {
        return adManager.nativeAd;
    }


    /**
     * The null checks cover a manager that never loaded an interstitial or a native ad.
     */
    public final void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();

        }

        if (nativeAd != null) {
            nativeAd.destroy();

        }

        Iterator<AdView> iterator = this.bannerViews.iterator();

        while (iterator.hasNext()) {
            AdView adView = iterator.next();
            adView.destroy();
        }
    }

    /**
     * Each call adds a new NativeAdLayout to the container and replaces nativeAd. The previous
     * native ad is destroyed here, and its listener ignores any load it still reports.
     */
    public final void loadNativeAd(ViewGroup adContainer) {
        // The layout sits in the container, empty, from this point on. It fills only if the ad
        // loads, and stays empty when loading fails.
        NativeAdLayout adLayout = new NativeAdLayout(this.context);
        adContainer.addView(adLayout);

        if (nativeAd != null)
            nativeAd.destroy();
        nativeAd = new NativeAd(this.context, nativeId);
        // The listener keeps this call's layout, so the ad fills the layout created alongside it.
        nativeAd.setAdListener(new FacebookNativeListener(this, adLayout));
        nativeAd.loadAd();
    }

    /**
     * Runs from FacebookNativeListener after a load. It inflates layout_native_ad into adLayout,
     * copies the ad's texts into it and binds the view.
     */
    private final void populateNativeAdView(final NativeAd nativeAd, NativeAdLayout adLayout) {
        // Drops any earlier view binding of this ad before it is registered again at the end.
        nativeAd.unregisterView();

        int layoutId = R.layout.layout_native_ad;

        LayoutInflater inflater = LayoutInflater.from(this.context);

        View adView = inflater.inflate(layoutId, adLayout, false);
        adLayout.addView(adView);

        // Searched from adLayout, which holds the inflated view; the options view goes first in
        // the container.
        LinearLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this.context, nativeAd, adLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        View child = adView.findViewById(R.id.native_ad_icon);
        // Each of the following ids must exist in layout_native_ad with the view type it is cast
        // to, or this method fails.
        AdIconView nativeAdIcon = (AdIconView) child;

        child = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdTitle = (TextView) child;

        child = adView.findViewById(R.id.native_ad_media);
        MediaView nativeAdMedia = (MediaView) child;

        child = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdSocialContext = (TextView) child;

        child = adView.findViewById(R.id.native_ad_body);
        TextView nativeAdBody = (TextView) child;

        child = adView.findViewById(R.id.native_ad_sponsored_label);
        TextView sponsoredLabel = (TextView) child;

        child = adView.findViewById(R.id.native_ad_call_to_action);
        Button nativeAdCallToAction = (Button) child;

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE, so a hidden button still keeps its space.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are passed as clickable; media and icon go
        // to registerViewForInteraction separately.
        ArrayList<View> clickableViews = new ArrayList<View>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Adds a new banner to viewGroup before loading it, so each call stacks another banner, which
     * is kept for destroy.
     */
    public final void loadBannerAd(ViewGroup viewGroup, AdSize adSize) {
        AdView adView = new AdView(this.context, this.bannerId, adSize);
        viewGroup.addView(adView);
        adView.loadAd();
        this.bannerViews.add(adView);
    }

    /**
     * Creates a new ad object on every call, destroying the previous one; the shared listener
     * reloads whichever is current.
     */
    public final void loadInterstitialAd() {
        if (this.interstitialAd != null)
            this.interstitialAd.destroy();
        this.interstitialAd = new InterstitialAd(this.context, this.interstitialId);
        interstitialAd.setAdListener(this.interstitialListener);
        interstitialAd.loadAd();
    }

    public final void showInterstitialAd() {
        // A call with no interstitial yet, or before loading finishes, does nothing and is not
        // retried later.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    public static final FacebookAdsCompanion companion = new FacebookAdsCompanion();

    public static final class FacebookAdsCompanion {
        private FacebookAdsCompanion() {
        }
    }
}
