/*
 * Returns the fixed list of sticker packs for one of three categories, keys 0, 1 and 2, each pack
 * as a StickerInfo with a display name, a pack id, an icon and a background drawable. The pack id
 * is what SessionManager is asked about, so download state is tracked per id. Any other key yields
 * an empty list.
 */
package com.cylafen.smartymenphotoeditor.model;

import com.cylafen.smartymenphotoeditor.R;
import com.cylafen.smartymenphotoeditor.f.SessionManager;

import java.util.ArrayList;
import java.util.List;

public final class StickerRepository {

    public static List<StickerInfo> getStickers(int key) {
        // Defaults to the category's full list, downloaded packs included.
        return getStickers(key, false);
    }

    // with onDownloadPage set, sticker packs that are already downloaded are left out
    public static List<StickerInfo> getStickers(int key, boolean onDownloadPage) {
        // A fresh list per call, so callers may add to or remove from it.
        List<StickerInfo> result = new ArrayList<>();
        switch (key) {
            case 0:
                // When onDownloadPage is false the condition short-circuits, so every pack is kept
                // and isDownloaded is never called; on the download page only packs not yet
                // downloaded pass. For key 0 with only "arms" downloaded, the download page gets
                // Six Pack, Fake Injury and Chest in that order.
                if (!onDownloadPage || !SessionManager.getInstance().isDownloaded("sixpack")) {
                    result.add(new StickerInfo("Six Pack", "sixpack", R.drawable.sticker_sixpack, R.drawable.sticker_bg_sixpack));
                }
                if (!onDownloadPage || !SessionManager.getInstance().isDownloaded("arms")) {
                    result.add(new StickerInfo("Arms", "arms", R.drawable.sticker_arm, R.drawable.sticker_bg_arms));
                }
                if (!onDownloadPage || !SessionManager.getInstance().isDownloaded("fakeinjury")) {
                    result.add(new StickerInfo("Fake Injury", "fakeinjury", R.drawable.sticker_injury, R.drawable.sticker_bg_injury));
                }
                if (!onDownloadPage || !SessionManager.getInstance().isDownloaded("chest")) {
                    result.add(new StickerInfo("Chest", "chest", R.drawable.sticker_chest, R.drawable.sticker_bg_chest));
                }
                break;
            case 1:
                // Category 1 holds six packs, the most of any key; the order of the add calls is
                // the list order.
                if (!onDownloadPage || !SessionManager.getInstance().isDownloaded("eyecolor")) {
                    result.add(new StickerInfo("Eye Color", "eyecolor", R.drawable.sticker_eye_color, R.drawable.sticker_bg_eye));
                }
                if (!onDownloadPage || !SessionManager.getInstance().isDownloaded("glasses")) {
                    result.add(new StickerInfo("Glasses", "glasses", R.drawable.sticker_glasses, R.drawable.sticker_bg_glasses));
                }
                if (!onDownloadPage || !SessionManager.getInstance().isDownloaded("mensbeard")) {
                    result.add(new StickerInfo("Beard", "mensbeard", R.drawable.sticker_beard, R.drawable.sticker_bg_beard));
                }
                if (!onDownloadPage || !SessionManager.getInstance().isDownloaded("menshair")) {
                    result.add(new StickerInfo("Mens Hair", "menshair", R.drawable.sticker_mens_hair, R.drawable.sticker_bg_mens_hair));
                }
                if (!onDownloadPage || !SessionManager.getInstance().isDownloaded("womencap")) {
                    // The shown name "Caps" differs from the id "womencap"; download checks go by
                    // the id.
                    result.add(new StickerInfo("Caps", "womencap", R.drawable.sticker_women_cap, R.drawable.sticker_bg_woman_caps));
                }
                if (!onDownloadPage || !SessionManager.getInstance().isDownloaded("womenhair")) {
                    result.add(new StickerInfo("Women Hair", "womenhair", R.drawable.sticker_women_hair, R.drawable.sticker_bg_women_hair));
                }
                break;
            case 2:
                // Category 2 holds four packs, checked the same way.
                if (!onDownloadPage || !SessionManager.getInstance().isDownloaded("gangster")) {
                    result.add(new StickerInfo("Gangster", "gangster", R.drawable.sticker_gangster, R.drawable.sticker_bg_gangster));
                }
                if (!onDownloadPage || !SessionManager.getInstance().isDownloaded("magic")) {
                    result.add(new StickerInfo("Magic", "magic", R.drawable.sticker_magic_effects, R.drawable.sticker_bg_magic));
                }
                if (!onDownloadPage || !SessionManager.getInstance().isDownloaded("movieeffect")) {
                    result.add(new StickerInfo("Movie Effects", "movieeffect", R.drawable.sticker_movie_effects, R.drawable.sticker_bg_movie_effects));
                }
                if (!onDownloadPage || !SessionManager.getInstance().isDownloaded("tattoo")) {
                    result.add(new StickerInfo("Tattoo", "tattoo", R.drawable.sticker_tattoo, R.drawable.sticker_bg_tattoo));
                }
                break;
            // Any key outside 0 to 2, negatives included, returns the empty list.
            default:
        }
        return result;
    }
}
