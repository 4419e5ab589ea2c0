// Stand-in for the adfly SDK's remote settings: no placement block list, and no minimum video time.
package com.adfly.sdk.core;

public final class Jb4 {
    private static final Jb4 INSTANCE = new Jb4();

    public interface BlockList {
        boolean T8Iy480(String placementId);
    }

    public BlockList uqgH6e;
    public int ESh;

    public static Jb4 SC() {
        return INSTANCE;
    }
}
