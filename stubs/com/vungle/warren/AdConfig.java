// Stand-in for the Vungle SDK's ad settings (see Vungle).
package com.vungle.warren;

public class AdConfig {
}
