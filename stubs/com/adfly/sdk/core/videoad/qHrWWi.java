// Stand-in for the adfly SDK's video load listener: loaded, or failed.
package com.adfly.sdk.core.videoad;

import com.adfly.sdk.core.ESh;

public interface qHrWWi {
    void SC(bBg videoAd);

    void SC(ESh error);
}
