// Stand-in for the Audience Network SDK's NativeBannerAd: the app only declares a field of it.
package com.facebook.ads;

public class NativeBannerAd {
}
