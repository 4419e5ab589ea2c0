/*
 * Receives ad events keyed by network id; OnRewarded takes an amount instead.
 */
package unnamed;

// 广告事件回调接口
public interface AdEventCallback {
    void OnAdFail(int adNetworkId);     //广告失败
    void OnAdShow(int adNetworkId);     //广告展示
    void OnAdClosed(int adNetworkId);   //广告关闭
    void OnAdClick(int adNetworkId);    //广告点击
    void OnRewarded(int amount);        //奖励
}
