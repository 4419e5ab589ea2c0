// Stand-in for an adfly tracking event (see gJNRox).
package com.adfly.sdk;

public abstract class W8J {
}
