package app.ads.mediation;

/**
 * 全屏广告渠道
 */
public abstract class FullscreenAdapter extends AdLoadInfo {

    /**
     * 显示广告
     *
     * @param page 广告名称
     */
    public abstract void show(String page);
}
