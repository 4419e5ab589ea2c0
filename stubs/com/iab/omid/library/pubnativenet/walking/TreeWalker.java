// Stand-in for the IAB Open Measurement SDK's view-tree walker: the app starts, pauses and stops it; no tree is
// walked here, as no measurement script runs.
package com.iab.omid.library.pubnativenet.walking;

public final class TreeWalker {
    private static final TreeWalker INSTANCE = new TreeWalker();

    public static TreeWalker getInstance() {
        return INSTANCE;
    }

    // start
    public void h() {
    }

    // pause
    public void g() {
    }

    // stop
    public void j() {
    }
}
