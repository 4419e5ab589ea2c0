// Stand-in for the adfly SDK's video event listener: shown, show error, closed, an inner event, clicked.
package com.adfly.sdk.core.videoad;

import com.adfly.sdk.core.ESh;

public interface SH1z {
    void SC(bBg videoAd);

    void SC(bBg videoAd, ESh error);

    void HDw(bBg videoAd);

    void lS0IU4L(bBg videoAd);

    void T8Iy480(bBg videoAd);
}
