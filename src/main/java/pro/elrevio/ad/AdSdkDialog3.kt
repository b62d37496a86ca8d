/*
 * Loads and shows one interstitial ad from one of three ad networks: csj full-screen video, gdt
 * unified interstitial or ks interstitial. load() builds an AdSdkPlatformUtil from AdSdk.sConfig
 * and starts it. That chooser calls back onCsj, onGdt or onKs, and the matching loader requests an
 * ad from that network's SDK. Each loader reports failedPlatform on errors and success once the ad
 * is actually shown. show() either displays the ready ad at once or sets isNeedShowWhenLoad so the
 * load callback displays it, starting load() itself when it was never called. SDK events are
 * forwarded to onLis, and uploads go out as (7, 1) on show, (7, 2) on click and (7, 3) on errors.
 */
package pro.elrevio.ad

import android.app.Activity

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError

import pro.elrevio.ad.bean.AdSdkConfigBean
import pro.elrevio.ad.confirm.AdSdkDownloadApkConfirmDialogWebView
import pro.elrevio.ad.listener.OnAdSdkDialogListener
import pro.elrevio.ad.util.AdSdkHttpUtil
import pro.elrevio.ad.util.AdSdkLogger
import pro.elrevio.ad.util.AdSdkPlatformUtil

/**
 * One instance serves a single show. The private and internal flags below carry the load and show
 * state between show() and the asynchronous SDK callbacks.
 */
class AdSdkDialog3
/**
 *
 * @param activity 打开插屏广告的activity
 * @param onLis 广告事件监听器
 */
(private val activity: Activity, val onLis: OnAdSdkDialogListener?) {

    /** 是否有声音(默认有声音) */
    var hasVoice = true
    // Set by load(). show() checks it to decide whether it must start loading itself.
    private var isCalledPreload = false
    // Makes show() one-shot: a second call only reports an error.
    private var isShowed = false
    // Only the handle matching showPlatform is used by show(). The others stay null.
    private var gdtAd: UnifiedInterstitialAD? = null
    internal var csjAd: TTFullScreenVideoAd? = null
    internal var ksAd: KsInterstitialAd? = null
    // Set inside each network's load callback. show() displays immediately only when this is true;
    // otherwise it defers.
    internal var isLoaded = false
    // Set by show() when the ad is not ready yet. Each load callback checks it right after loading
    // and shows the ad there.
    internal var isNeedShowWhenLoad = false
    // Assigned only in load() when AdSdk.sConfig is non-null. The callbacks that use it all run
    // after that assignment, because the chooser is started only once it is stored.
    lateinit var adSdkPlatformUtil:AdSdkPlatformUtil
    // Holds "c", "g" or "k" for the loader called last. While it is empty, show() takes the empty
    // else branch and does nothing.
    private  var showPlatform = ""

    /**
     * 加载csj
     */
    internal fun loadCsj(sConfig: AdSdkConfigBean.Data) {
        try {
            // Recorded before the request is made, so show() routes to csjAd once isLoaded becomes
            // true.
            showPlatform = "c"
            // When the manager is null, csj counts as failed, so another platform is tried.
            TTAdSdk.getAdManager()?.let { it.createAdNative(activity).loadFullScreenVideoAd(
                    AdSlot.Builder().setCodeId(sConfig.csjChaping)
                            .setExpressViewAcceptedSize(1080f, 1920f)
                            .setImageAcceptedSize(1080, 1920)
                            .build(),
                    object : TTAdNative.FullScreenVideoAdListener {
                        // A load error is handed to the chooser, not to onLis.
                        override fun onError(code: Int, msg: String?) {
                            AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog3.loadCsj: code:$code msg:$msg")
                            adSdkPlatformUtil.failedPlatform("c")
                        }

                        override fun onFullScreenVideoAdLoad(fullScreenAd: TTFullScreenVideoAd?) {
                            try {
                                csjAd = fullScreenAd
                                // onLoaded fires before isLoaded is set. If the listener calls
                                // show() from inside it, show() sees isLoaded false and sets
                                // isNeedShowWhenLoad. The check at the end of this callback then
                                // displays the ad, so it is still shown exactly once.
                                onLis?.onLoaded()
                                isLoaded = true
                                csjAd?.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                                    override fun onAdVideoBarClick() {
                                        //广告转向落地页
                                        AdSdkHttpUtil.upload(7, 2)
                                        onLis?.onAdClick()
                                    }

                                    // success("c") is reported on exposure, not on load. A loaded
                                    // ad that is never shown reports neither success nor failure.
                                    override fun onAdShow() {
                                        AdSdkHttpUtil.upload(7, 1)
                                        onLis?.onAdShow()
                                        adSdkPlatformUtil.success("c")
                                    }
                                    override fun onAdClose() {
                                        //关闭广告
                                        onLis?.onAdClose()
                                    }
                                    override fun onVideoComplete() {
                                    }

                                    override fun onSkippedVideo() {
                                    }
                                })
                                // Covers show() being called while the request was still in
                                // flight.
                                if (isNeedShowWhenLoad) {
                                    csjAd?.showFullScreenVideoAd(activity)
                                }
                            } catch (e: Throwable) {
                                onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog3.loadCsj:异常"))
                                e.printStackTrace()
                            }
                        }

                        override fun onFullScreenVideoCached() {
                        }

                        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                        }
                    }) } ?: run {
                AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog3.loadCsj:csj初始化未成功")
                adSdkPlatformUtil.failedPlatform("c")
            }
        } catch (e: Throwable) {
            onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog3.loadCsj:异常"))
            e.printStackTrace()
        }
    }

    /**
     * 加载gdt
     */
    internal fun loadGdt(sConfig: AdSdkConfigBean.Data) {
        try {
            showPlatform= "g"
            // The listener reads the gdtAd field rather than a local variable. The field is
            // assigned before loadAD() runs, so onADReceive can configure and show the ad through
            // it.
            gdtAd = UnifiedInterstitialAD(activity, sConfig.gdtChaping, object : UnifiedInterstitialADListener {
                /**
                 * 广告关闭
                 */
                override fun onADClosed() {
                    onLis?.onAdClose()
                }

                /**
                 * 广告点击方法
                 */
                override fun onADClicked() {
                    AdSdkHttpUtil.upload(7, 2)
                    onLis?.onAdClick()
                }

                /**
                 * 广告数据加载完毕
                 */
                override fun onADReceive() {
                    try {
                        // The custom download-confirm dialog is attached only when
                        // AdSdk.isOpenDownloadConfirm() is true. It must be attached before the ad
                        // is shown below.
                        if (AdSdk.isOpenDownloadConfirm()) { // 展示自定义的二次确认框
                            gdtAd?.setDownloadConfirmListener { context, scenes, infoUrl, callBack ->
                                AdSdkDownloadApkConfirmDialogWebView(context, scenes, infoUrl, callBack).show()
                            }
                        }
                        // Unlike the csj and ks paths, isLoaded is set and any deferred show
                        // happens before onLoaded fires.
                        isLoaded = true
                        if (isNeedShowWhenLoad) {
                            gdtAd?.show(activity)
                        }
                        onLis?.onLoaded()
                    } catch (e: Throwable) {
                        onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog3.loadGdt:异常"))
                        e.printStackTrace()
                    }
                }

                override fun onADOpened() {
                }

                /**
                 * 广告曝光
                 */
                override fun onADExposure() {
                    // Exposure is what counts as success for gdt, matching the other two networks.
                    adSdkPlatformUtil.success("g")
                    AdSdkHttpUtil.upload(7, 1)
                    onLis?.onAdShow()
                }

                override fun onADLeftApplication() {}

                /**
                 * 加载失败
                 *
                 * @param adError 加载失败的具体原因
                 */
                override fun onNoAD(adError: AdError?) {
                    // Both adError fields are read with safe calls, so a null error logs "null"
                    // and still reports the failure.
                    AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog3.loadGdt:gdtFail:code:" + adError?.errorCode + " msg:" + adError?.errorMsg)
                    adSdkPlatformUtil.failedPlatform("g")
                }

                override fun onVideoCached() {
                }

            })
            // hasVoice is read only here, so it must be set before the gdt loader runs, which
            // means before load() or show().
            val builder: VideoOption.Builder = VideoOption.Builder()
                    .setAutoPlayPolicy(1)
                    .setAutoPlayMuted(!hasVoice) // 无声音时自动播放为静音

            gdtAd?.setVideoOption(builder.build()) // 设置视频可选项
            gdtAd?.loadAD()
                    ?: run {
                        AdSdkHttpUtil.upload(7, 3)
                        onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog3.load:gdtAd为null"))
                    }
        } catch (e: Throwable) {
            onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog3.loadGdt:异常"))
            e.printStackTrace()
        }
    }

    /**
     * 加载ks
     */
    internal fun loadKs(sConfig: AdSdkConfigBean.Data) {
        try {
            showPlatform = "k"
            // A ksChaping that is not a numeric string throws here. The outer catch then reports
            // it through onError instead of failedPlatform.
            val scene = KsScene.Builder(sConfig.ksChaping.toLong()).build()
            // When getKsManager() returns null, the run block reports a ks failure to the chooser.
            AdSdk.getKsManager()?.loadInterstitialAd(scene, object : KsLoadManager.InterstitialAdListener {
                override fun onError(code: Int, msg: String?) {
                    AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog3.loadKs:ksFail code:$code msg:$msg")
                    adSdkPlatformUtil.failedPlatform("k")
                }

                override fun onRequestResult(adNumber: Int) {
                }

                override fun onInterstitialAdLoad(ads: MutableList<KsInterstitialAd>?) {
                    try {
                        // Only the first ad in the list is used. With a null or empty list, the
                        // callback returns without changing any state.
                        if (ads != null && ads.size > 0) {
                            onLis?.onLoaded()
                            ksAd = ads[0]
                            isLoaded = true
                            ksAd?.setAdInteractionListener(object : KsInterstitialAd.AdInteractionListener {
                                override fun onAdShow() {
                                    AdSdkHttpUtil.upload(7, 1)
                                    onLis?.onAdShow()
                                    adSdkPlatformUtil.success("k")
                                }

                                override fun onAdClicked() {
                                    AdSdkHttpUtil.upload(7, 2)
                                    onLis?.onAdClick()
                                }

                                override fun onPageDismiss() {
                                }

                                override fun onSkippedAd() {
                                }

                                // A playback error after a successful load is still reported to
                                // the chooser as a ks failure.
                                override fun onVideoPlayError(code: Int, extra: Int) {
                                    AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog3.loadKs: ksonVideoPlayError: code1:$code code2:$extra")
                                    adSdkPlatformUtil.failedPlatform("k")

                                }

                                override fun onVideoPlayEnd() {
                                }

                                override fun onVideoPlayStart() {
                                }

                                override fun onAdClosed() {
                                    onLis?.onAdClose()
                                }
                            })
                            if (isNeedShowWhenLoad) {
                                // This playback config enables sound without reading hasVoice.
                                // show() builds the same config.
                                val config = KsVideoPlayConfig.Builder()
                                        .videoSoundEnable(true)
                                        .build()
                                ksAd?.showInterstitialAd(activity, config)
                            }
                        }
                    } catch (e: Throwable) {
                        onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog3.loadKs:异常"))
                        e.printStackTrace()
                    }
                }
            })
                    ?: run {
                        AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog3.loadKs:ks初始化未成功")
                        adSdkPlatformUtil.failedPlatform("k")
                    }
        } catch (e: Throwable) {
            onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog3.loadKs:异常"))
            e.printStackTrace()
        }
    }

    /**
     * 预加载广告
     */
    fun load() {
        try {
            isCalledPreload = true
            AdSdk.sConfig?.run {
                // The fields of the config Data are passed to the chooser. Inside run, this@run is
                // that Data, and each callback hands it to its loader.
                adSdkPlatformUtil = AdSdkPlatformUtil("AdType_interstitial",chaping1,chaping2,chaping3,chapingGdt,chapingCsj,chapingKs, object : AdSdkPlatformUtil.OnShowWhichPlatformLis {
                    override fun onCsj() {
                        loadCsj(this@run)
                    }

                    override fun onGdt() {
                        loadGdt(this@run)
                    }

                    override fun onKs() {
                        loadKs(this@run)
                    }

                    // Called when the chooser has no platform left to try. It is the only error
                    // path here that does not come from an exception or a null config.
                    override fun onFailed(s: String) {
                        AdSdkHttpUtil.upload(7, 3)
                        onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog3.load:$s"))
                    }
                })
                // Must come after the assignment above, because the chooser's callbacks and the
                // loaders use adSdkPlatformUtil.
                adSdkPlatformUtil.start()
            } ?: run {
                AdSdkHttpUtil.upload(7, 3)
                onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog3.load:AdSdk.sConfig为空:初始化未成功"))
            }
        } catch (e: Throwable) {
            onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog3.load:异常"))
            e.printStackTrace()
        }
    }

    /**
     * 显示广告
     */
    fun show() {
        try {
            // Checked first, so a repeated call never reaches any SDK.
            if (isShowed) {
                onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdsdkDialog1.show:一个广告对象只能show一次"))
                return
            }
            // Set before branching, so a deferred show also counts as the one allowed show.
            isShowed = true
            if (isCalledPreload) {
                // Example: load() was called earlier and the gdt ad has arrived. isLoaded is true
                // and showPlatform is "g", so gdtAd.show(activity) runs now.
                if (isLoaded) {
                    when (showPlatform) {
                        "g" -> {
                            gdtAd?.show(activity)
                                    ?: run {
                                        AdSdkHttpUtil.upload(7, 3)
                                        onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog3.show:gdtAd为null"))
                                    }
                        }
                        "c" -> {
                            csjAd?.showFullScreenVideoAd(activity) ?: run {
                                AdSdkHttpUtil.upload(7, 3)
                                onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog3.show:csjAd为null"))
                            }
                        }
                        "k" -> {
                            val config = KsVideoPlayConfig.Builder()
                                    .videoSoundEnable(true)
                                    .build()
                            ksAd?.showInterstitialAd(activity, config)
                                    ?: run {
                                        AdSdkHttpUtil.upload(7, 3)
                                        onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog3.show:ksAd为null"))
                                    }
                        }
                        else -> {

                        }
                    }
                } else {
                    // load() was called but no ad has arrived yet. The load callback will show the
                    // ad when it comes.
                    isNeedShowWhenLoad = true
                }
            } else {
                // Example: show() on a fresh instance sets isShowed and this flag, then calls
                // load(). The chooser picks csj, say, and onFullScreenVideoAdLoad sees the flag
                // and shows the ad. The flag must be set before load(), because a callback could
                // arrive during it.
                isNeedShowWhenLoad = true
                load()
            }
        } catch (e: Throwable) {
            onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog3.show:异常"))
            e.printStackTrace()
        }
    }
}
