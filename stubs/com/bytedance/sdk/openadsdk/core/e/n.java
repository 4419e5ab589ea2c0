// Stand-in for the Pangle SDK's internal ad material model; only its type is used.
package com.bytedance.sdk.openadsdk.core.e;

public class n {
}
