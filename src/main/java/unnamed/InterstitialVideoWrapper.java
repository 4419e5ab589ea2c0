/*
 * Wraps an optional MBInterstitialVideoHandler so callers can clear its cache or show it without
 * checking for null; showVideo logs an error and returns false when there is no handler.
 */
package unnamed;

import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

// 插页式视频包装器
public class InterstitialVideoWrapper{
    MBInterstitialVideoHandler handler;
    public InterstitialVideoWrapper(MBInterstitialVideoHandler handler)
    {
        this.handler=handler;
    }
    public void clearCache()   // 清除缓存
    {
        if (handler!=null) {
            handler.clearVideoCache();
        }
    }

    public boolean showVideo()   //显示视频
    {
        if (handler!=null) {     //处理者不是空的
            handler.show();      //处理者去展示
            // True only means show() was called on the handler, not that playback succeeded.
            return true;
        }
        else
        {
            Logger.error(StringFog.decrypt(""), StringFog.decrypt(""));  // 记录错误
            return  false;
        }
    }

}
