// Stand-in for an adfly load-result event, shaped as the show-result one (see MrV, gJNRox).
package com.adfly.sdk;

public class C4 extends MrV {

    public C4(String placementId, SC result) {
        super(placementId, result);
    }
}
