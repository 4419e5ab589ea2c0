// Stand-in for the adfly SDK's ad interface; the app's loader declares its members itself.
package com.adfly.sdk.core;

public interface T0yyjX05 {
}
