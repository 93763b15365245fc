package authenticator.two.factor.authentication.otp.ads;

import android.content.Context;

import listeners.LoadListener;

<<<<<<< HEAD
||||||| 46c859a
import core.ConnectivityUtils;
=======
import kotlinx.coroutines.BuildersKt;
>>>>>>> main

<<<<<<< HEAD
||||||| 46c859a
import kotlinx.coroutines.y_2;
=======
import kotlinx.coroutines.CoroutineScopeKt;
>>>>>>> main

public final class CollapsibleBannerListener implements LoadListener {
    public final BannerAdManager2 owner;

    public CollapsibleBannerListener(BannerAdManager2 bannerAdManager2) {
        this.owner = bannerAdManager2;
    }

    @Override
    public final void onAdClicked() {

    }

    @Override
    public final void onAdFailed(String str) {


    }

    @Override
    public final void onAdLoaded(Context context) {

        BannerAdManager2 bannerAdManager2 = this.owner;
        if (bannerAdManager2.loading) {
<<<<<<< HEAD
            AdHelper.INSTANCE.notifyNewGuideCollapsibleBannerAd(true);
||||||| 46c859a
            ConnectivityUtils.launch(y_2.b(), null, new AdHelper$notifyNewGuideCollapsibleBannerAd$1(true, null), 3);
=======
            BuildersKt.launch(CoroutineScopeKt.MainScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AdHelper$notifyNewGuideCollapsibleBannerAd$1(true, null));
>>>>>>> main
        }
        bannerAdManager2.loading = false;
    }
}
