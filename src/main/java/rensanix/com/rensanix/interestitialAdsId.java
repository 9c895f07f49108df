/*
 * Carries the ad app id and interstitial ad unit id as a mutable pair, with defaults preset in the
 * fields; the no-argument constructor keeps those defaults, while the two-argument one replaces
 * both.
 */
package rensanix.com.rensanix;

public class interestitialAdsId {

    String appId = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    String adsId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public interestitialAdsId(){}

    public interestitialAdsId(String appId, String adsId) {
        this.appId = appId;
        this.adsId = adsId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAdsId() {
        return adsId;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }
}
