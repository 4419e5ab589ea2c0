// Stand-in for the IAB Open Measurement SDK's friendly-obstruction purpose; the app names no constant.
package com.iab.omid.library.pubnativenet.adsession;

public enum FriendlyObstructionPurpose {
}
