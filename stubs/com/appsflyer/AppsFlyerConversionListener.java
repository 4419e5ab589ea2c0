// Stand-in for the AppsFlyer conversion listener (see AppsFlyerLib); this stand-in delivers no conversion data.
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
