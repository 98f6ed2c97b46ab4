// Stand-in for the Facebook Audience Network SDK (not served by any registry): no ad is ever filled.
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}
