package app.ads.mediation;

import android.view.View;

/**
 * 横幅广告渠道
 */
public abstract class BannerAdapter extends AdLoadInfo {

    /**
     * 返回广告 view
     *
     * @return 广告 view
     */
    public abstract View getBannerView();
}
