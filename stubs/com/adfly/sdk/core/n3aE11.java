// Stand-in for the adfly SDK's init listener (see uqgH6e).
package com.adfly.sdk.core;

public interface n3aE11 {
    void SC();
}
