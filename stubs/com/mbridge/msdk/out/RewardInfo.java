// Stand-in for the Mintegral reward of a closed video (see MBRewardVideoHandler).
package com.mbridge.msdk.out;

public class RewardInfo {
}
