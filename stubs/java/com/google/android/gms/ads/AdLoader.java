/* Stand-in for Google Mobile Ads, which no registry here serves (see README): every request is
 * filled at once with a plain placeholder ad, and the callbacks come on the main thread. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.Collections;
import java.util.List;

/** Hands its content-ad listener a placeholder ad: texts, one grey image and no logo. */
public class AdLoader {

    private final NativeContentAd.OnContentAdLoadedListener contentAdListener;

    private AdLoader(NativeContentAd.OnContentAdLoadedListener contentAdListener) {
        this.contentAdListener = contentAdListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (contentAdListener != null) {
                    contentAdListener.onContentAdLoaded(new PlaceholderAd());
                }
            }
        });
    }

    public static class Builder {

        private NativeContentAd.OnContentAdLoadedListener contentAdListener;

        /**
         * Both arguments are ignored, while the library uses the ad unit id to request ads.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentAdListener = listener;
            return this;
        }

        /**
         * The listener is dropped, so no AdListener callback such as onAdFailedToLoad ever fires,
         * while the library reports loads and failures through it.
         */
        public Builder withAdListener(AdListener adListener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(contentAdListener);
        }
    }

    private static class PlaceholderAd extends NativeContentAd {

        @Override
        public CharSequence getHeadline() {
            return "Placeholder ad";
        }

        @Override
        public CharSequence getBody() {
            return "An ad stand-in from stubs/";
        }

        @Override
        public CharSequence getCallToAction() {
            return "Open";
        }

        @Override
        public CharSequence getAdvertiser() {
            return "Stand-in";
        }

        @Override
        public List<NativeAd.Image> getImages() {
            return Collections.<NativeAd.Image>singletonList(new NativeAd.Image() {
                @Override
                public Drawable getDrawable() {
                    return new ColorDrawable(Color.rgb(0xB0, 0xBE, 0xC5));
                }
            });
        }

        @Override
        public NativeAd.Image getLogo() {
            return null;
        }
    }
}
