/*
 * Builds one multi-section debug report about the app and its ad configuration, then writes it to
 * the log in a single error-level call. collectDebugReport is the only public entry point. It
 * fills one StringBuilder by calling the section writers in a fixed order, each after a title row,
 * and buildReport then adds a second block of provider version rows. Sections read JSON from
 * FsIdConfigLoader (framework, ad and client objects), the package manager and ProcessUtils. Every
 * line is formatted by one of three row helpers that differ only in how a row is framed, so the
 * layout is decided there.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class DebugReporter {
    /**
     * Computed once at class initialisation by StringFog.decrypt and used as the tag of the single
     * log call that carries the whole report.
     */
    public static final String TAG = StringFog.decrypt("");

    /**
     * Writes platform fields from an object nested in the framework JSON. Unlike
     * appendSdkVersions, a row is written only when its value is non-empty. Because optString
     * yields an empty string for a missing key, absent fields leave no row at all.
     */
    private static void appendPlatformInfo(Context context, StringBuilder stringBuilder) {
        JSONObject platformInfo = FsIdConfigLoader.getFramework(context).optJSONObject(StringFog.decrypt(""));

        String platform = platformInfo.optString(StringFog.decrypt(""));
        String platformVersion = platformInfo.optString(StringFog.decrypt(""));
        String pluginVersion = platformInfo.optString(StringFog.decrypt(""));
        String language = platformInfo.optString(StringFog.decrypt(""));
        String adapter = platformInfo.optString(StringFog.decrypt(""));

        if(!TextUtils.isEmpty(platform)) appendTabbedRow(stringBuilder, StringFog.decrypt(""), platform);
        if(!TextUtils.isEmpty(platformVersion)) appendTabbedRow(stringBuilder, StringFog.decrypt(""), platformVersion);
        if(!TextUtils.isEmpty(pluginVersion)) appendTabbedRow(stringBuilder, StringFog.decrypt(""), pluginVersion);
        if(!TextUtils.isEmpty(language)) appendTabbedRow(stringBuilder, StringFog.decrypt(""), language);
        if(!TextUtils.isEmpty(adapter)) appendTabbedRow(stringBuilder, StringFog.decrypt(""), adapter);
    }

    /**
     * Lists every key of the client object as a row of key, separator and value. A null client
     * gives one placeholder row instead, so the section never appears with a title and no rows.
     */
    private static void appendJsonSection(Context context, StringBuilder stringBuilder) {
        JSONObject client = FsIdConfigLoader.getClient(context);
        if (client == null) {
            appendTabbedRow(stringBuilder, StringFog.decrypt(""));
            return;
        }

        Iterator<String> iterator = client.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // optString turns numbers, booleans and nested objects into text, so non-string values
            // still print.
            String value = client.optString(key);
            appendTabbedRow(stringBuilder, key, StringFog.decrypt(""), value);
        }
    }

    /**
     * The order of the calls below is the order of the printed sections. Each section title is
     * written with appendNewLineRow, which starts on a fresh line, and the section writer then
     * adds tab-indented rows beneath it. The closing header row and buildReport's block go into
     * the same builder, so the whole report reaches the log as one message.
     */
    public static void collectDebugReport(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        // Three leading line feeds separate the report from anything printed before it in the same
        // log message.
        stringBuilder.append("\n\n\n");

        appendHeaderRow(stringBuilder, StringFog.decrypt(""));
        appendNewLineRow(stringBuilder, StringFog.decrypt(""));
        appendPackageInfo(context, stringBuilder);

        appendNewLineRow(stringBuilder, StringFog.decrypt(""));
        appendPlatformInfo(context, stringBuilder);

        appendNewLineRow(stringBuilder, StringFog.decrypt(""));
        appendSdkVersions(context, stringBuilder);

        appendNewLineRow(stringBuilder, StringFog.decrypt(""));
        appendMediationInfo(context, stringBuilder);

        appendNewLineRow(stringBuilder, StringFog.decrypt(""));
        appendDeviceId(context, stringBuilder);

        appendNewLineRow(stringBuilder, StringFog.decrypt(""));
        appendRemoteConfig(context, stringBuilder);

        appendNewLineRow(stringBuilder, StringFog.decrypt(""));
        appendItemList(context, stringBuilder);

        appendNewLineRow(stringBuilder, StringFog.decrypt(""));
        appendJsonSection(context, stringBuilder);

        appendNewLineRow(stringBuilder, StringFog.decrypt(""));
        appendMetaData(context, stringBuilder);

        appendHeaderRow(stringBuilder, StringFog.decrypt(""));

        buildReport(stringBuilder);

        // Nothing is returned, so the report exists only in this log entry.
        Logger.error(TAG, stringBuilder.toString());
    }

    /**
     * Writes two rows that each join the mediation type directly to a game engine field, with no
     * separator between them. It then writes one row from a nested object in the ad config. When
     * that nested object is absent, the third row carries an empty value rather than being
     * dropped.
     */
    private static void appendMediationInfo(Context context, StringBuilder stringBuilder) {
        JSONObject platformInfo = FsIdConfigLoader.getFramework(context).optJSONObject(StringFog.decrypt(""));

        String mediationType = platformInfo.optString(StringFog.decrypt(""));
        String gameEngine = platformInfo.optString(StringFog.decrypt(""));
        String gameEngineVersion = platformInfo.optString(StringFog.decrypt(""));


        appendTabbedRow(stringBuilder, StringFog.decrypt(""), mediationType + gameEngine);
        appendTabbedRow(stringBuilder, StringFog.decrypt(""), mediationType + gameEngineVersion);

        JSONObject pubInfo = FsIdConfigLoader.getAd(context).optJSONObject(StringFog.decrypt(""));
        String mediationHints_ts = pubInfo == null ? "" : pubInfo.optString(StringFog.decrypt(""));

        appendTabbedRow(stringBuilder, StringFog.decrypt(""), mediationHints_ts);
    }

    /**
     * Writes the framework's top-level version string, then the app's package name taken from the
     * Context.
     */
    private static void appendPackageInfo(Context context, StringBuilder stringBuilder) {
        String version = FsIdConfigLoader.getFramework(context).optString(StringFog.decrypt(""));
        appendTabbedRow(stringBuilder, StringFog.decrypt(""), version);
        appendTabbedRow(stringBuilder, StringFog.decrypt(""), context.getPackageName());
    }

    /**
     * Both rows are written even when a value is empty, since optString returns an empty string
     * for a missing key.
     */
    private static void appendSdkVersions(Context context, StringBuilder stringBuilder) {
        JSONObject veInfo = FsIdConfigLoader.getFramework(context).optJSONObject(StringFog.decrypt(""));

        String sdkVer = veInfo.optString(StringFog.decrypt(""));
        String ver = veInfo.optString(StringFog.decrypt(""));

        appendTabbedRow(stringBuilder, StringFog.decrypt(""), sdkVer);
        appendTabbedRow(stringBuilder, StringFog.decrypt(""), ver);
    }

    /**
     * Lists the remote config object from the ad data, then a nested object inside it, in two
     * passes. When the config object is missing, only a placeholder row is printed, and the early
     * return also skips the nested pass.
     */
    private static void appendRemoteConfig(Context context, StringBuilder stringBuilder) {
        JSONObject remoteConfig = FsIdConfigLoader.getAd(context).optJSONObject(StringFog.decrypt(""));
        if (remoteConfig == null) {
            appendTabbedRow(stringBuilder, StringFog.decrypt(""));
            return;
        }

        Iterator<String> keySets = remoteConfig.keys();
        if (keySets != null) {
            while (keySets.hasNext()) {
                String key = keySets.next();
                // One key, matched ignoring case, is left out of the flat listing.
                if (key.equalsIgnoreCase(StringFog.decrypt(""))) {
                    continue;
                }
                String value = remoteConfig.optString(key);
                appendTabbedRow(stringBuilder, key, StringFog.decrypt(""), value);
            }
        }

        // Nested object read from the same remote config. If it is absent, nothing more is written
        // for this section.
        JSONObject sdkReceivedTime = remoteConfig.optJSONObject(StringFog.decrypt(""));

        if (sdkReceivedTime != null) {
            keySets = sdkReceivedTime.keys();
            if (keySets != null) {
                while (keySets.hasNext()) {
                    String key = keySets.next();
                    String value = sdkReceivedTime.optString(key);

                    // Each nested key is rewritten with String.replace before printing, which
                    // replaces every occurrence of the search text. The value is printed
                    // unchanged.
                    appendTabbedRow(stringBuilder, key.replace(StringFog.decrypt(""), StringFog.decrypt("")), StringFog.decrypt(""), value);
                }
            }
        }
    }


    /**
     * Prints the current process name as resolved by ProcessUtils for this Context.
     */
    private static void appendDeviceId(Context context, StringBuilder stringBuilder) {
        appendTabbedRow(stringBuilder, StringFog.decrypt(""), ProcessUtils.getProcessName(context));
    }


    /**
     * Lists every manifest meta-data entry of this package, read with GET_META_DATA, as a row of
     * key, separator and the value's toString.
     */
    private static void appendMetaData(Context context, StringBuilder stringBuilder) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares no meta-data, and in that case the
            // section gets no rows.
            if (meta != null) {
                for (String key : meta.keySet()) {
                    Object value = meta.get(key);
                    appendTabbedRow(stringBuilder, key, StringFog.decrypt(""), value.toString());
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends objects to a StringBuilder for a row of output on a new line.
     * Precede each row of data with a line feed and follow it with a carriage return and line feed.
     */
    private static void appendNewLineRow(StringBuilder stringBuilder, Object... objects) {
        // A null builder makes each row helper return without writing or throwing.
        if (stringBuilder == null) {
            return;
        }

        // For objects "x" and "y" the row is "\nx y \r\n". Every object, including the last, is
        // followed by one space.
        stringBuilder.append("\n");
        for (Object object : objects) {
            stringBuilder.append(object);
            stringBuilder.append(" ");
        }
        stringBuilder.append("\r\n");
    }

    /**
     * Append a tabbed row of objects to a StringBuilder for output.
     * Precede each row of data with a tab and follow it with a carriage return and line feed.
     */
    private static void appendTabbedRow(StringBuilder stringBuilder, Object... objects) {
        if (stringBuilder == null) {
            return;
        }

        // For objects "x", "y" and "z" the row is "\tx y z \r\n". With no objects it is just
        // "\t\r\n".
        stringBuilder.append("\t");
        for (Object object : objects) {
            stringBuilder.append(object);
            stringBuilder.append(" ");
        }
        stringBuilder.append("\r\n");
    }


    /**
     * Writes one row per entry of an array inside a nested object of the ad data. Entries that are
     * not JSON objects are skipped, because optJSONObject returns null for them. A missing nested
     * object, a missing array and an empty array all lead to the single placeholder row.
     */
    private static void appendItemList(Context context, StringBuilder stringBuilder) {
        JSONObject itemInfo = FsIdConfigLoader.getAd(context).optJSONObject(StringFog.decrypt(""));
        JSONArray itemList = itemInfo == null ? null : itemInfo.optJSONArray(StringFog.decrypt(""));

        if (itemList != null && itemList.length() > 0) {
            for (int i = 0; i < itemList.length(); ++i) {
                JSONObject info = itemList.optJSONObject(i);
                if (info != null) {
                    String instance_id = info.optString(StringFog.decrypt(""));
                    // Only this field has a fallback default, which is used when the key is
                    // absent.
                    String network_info = info.optString(StringFog.decrypt(""), StringFog.decrypt(""));
                    String adUnit = info.optString(StringFog.decrypt(""));
                    String message = info.optString(StringFog.decrypt(""));
                    // The instance id and the network info are concatenated with surrounding text
                    // into single arguments, so each prints as one unit with no space inside its
                    // wrapping.
                    appendTabbedRow(stringBuilder, StringFog.decrypt(""), adUnit, StringFog.decrypt(""), message, StringFog.decrypt("") + instance_id + StringFog.decrypt(""), network_info + StringFog.decrypt(""));
                }
            }
        } else {
            appendTabbedRow(stringBuilder, StringFog.decrypt(""));
        }
    }

    /**
     * Appends the second block under its own header row. It writes two title rows that carry a
     * resolved value on the same line, then a titled list of label and value rows. Every value
     * comes from resolveProviderValue, and the block closes with a header row as the main report
     * does.
     */
    private static void buildReport(StringBuilder stringBuilder) {
        // Leaves the same three-line gap used at the start of the report, separating this block
        // from the first.
        stringBuilder.append("\n\n\n");

        appendHeaderRow(stringBuilder, StringFog.decrypt(""));

        appendNewLineRow(stringBuilder, StringFog.decrypt(""), resolveProviderValue(StringFog.decrypt("")));
        appendTabbedRow(stringBuilder, StringFog.decrypt(""), resolveProviderValue(StringFog.decrypt("")));

        appendNewLineRow(stringBuilder, StringFog.decrypt(""), resolveProviderValue(StringFog.decrypt("")));
        appendTabbedRow(stringBuilder, StringFog.decrypt(""), resolveProviderValue(StringFog.decrypt("")));

        appendNewLineRow(stringBuilder, StringFog.decrypt(""));
        appendTabbedRow(stringBuilder, StringFog.decrypt(""), resolveProviderValue(StringFog.decrypt("")));
        appendTabbedRow(stringBuilder, StringFog.decrypt(""), resolveProviderValue(StringFog.decrypt("")));
        appendTabbedRow(stringBuilder, StringFog.decrypt(""), resolveProviderValue(StringFog.decrypt("")));
        appendTabbedRow(stringBuilder, StringFog.decrypt(""), resolveProviderValue(StringFog.decrypt("")));
        appendTabbedRow(stringBuilder, StringFog.decrypt(""), resolveProviderValue(StringFog.decrypt("")));
        appendTabbedRow(stringBuilder, StringFog.decrypt(""), resolveProviderValue(StringFog.decrypt("")));
        appendTabbedRow(stringBuilder, StringFog.decrypt(""), resolveProviderValue(StringFog.decrypt("")));
        appendTabbedRow(stringBuilder, StringFog.decrypt(""), resolveProviderValue(StringFog.decrypt("")));
        appendTabbedRow(stringBuilder, StringFog.decrypt(""), resolveProviderValue(StringFog.decrypt("")));
        appendTabbedRow(stringBuilder, StringFog.decrypt(""), resolveProviderValue(StringFog.decrypt("")));
        appendTabbedRow(stringBuilder, StringFog.decrypt(""), resolveProviderValue(StringFog.decrypt("")));
        appendTabbedRow(stringBuilder, StringFog.decrypt(""), resolveProviderValue(StringFog.decrypt("")));
        appendTabbedRow(stringBuilder, StringFog.decrypt(""), resolveProviderValue(StringFog.decrypt("")));
        appendTabbedRow(stringBuilder, StringFog.decrypt(""), resolveProviderValue(StringFog.decrypt("")));
        appendTabbedRow(stringBuilder, StringFog.decrypt(""), resolveProviderValue(StringFog.decrypt("")));
        appendTabbedRow(stringBuilder, StringFog.decrypt(""), resolveProviderValue(StringFog.decrypt("")));
        appendTabbedRow(stringBuilder, StringFog.decrypt(""), resolveProviderValue(StringFog.decrypt("")));
        appendTabbedRow(stringBuilder, StringFog.decrypt(""), resolveProviderValue(StringFog.decrypt("")));

        appendHeaderRow(stringBuilder, StringFog.decrypt(""));
    }


    /**
     * Maps a provider key to a version string through an if/else chain of exact, case-sensitive
     * equals tests, where the first match wins. Each getter runs in its own try block that catches
     * Throwable, not just Exception, so linkage errors such as NoClassDefFoundError become a
     * fallback string and the report still completes. A key that matches no branch returns the
     * initial default.
     */
    private static String resolveProviderValue(String provider) {
        // Default returned when no branch below matches.
        String version = StringFog.decrypt("");

        if (provider.equals(StringFog.decrypt(""))) {
            try {
                version = SafeStrings.getString();
            } catch (Throwable t) {
                version = StringFog.decrypt("");
            }
        } else if (provider.equals(StringFog.decrypt(""))) {
            try {
                version = BuildInfoProvider.getBuildInfo();
            } catch (Throwable t) {
                version = StringFog.decrypt("");
            }
        } else if (provider.equals(StringFog.decrypt(""))) {
            try {
                version = SdkVersions.getPendingSdkVersion();
            } catch (Throwable t) {
                version = StringFog.decrypt("");
            }
        } else if (provider.equals(StringFog.decrypt(""))) {
            try {
                version = SdkVersions.getUnityAdsVersion();
            } catch (Throwable t) {
                version = StringFog.decrypt("");
            }
        } else if (provider.equals(StringFog.decrypt(""))) {
            try {
                version = SdkVersions.getChartboostVersion();
            } catch (Throwable t) {
                version = StringFog.decrypt("");
            }
        } else if (provider.equals(StringFog.decrypt(""))) {
            try {
                version = SdkVersions.getIronSourceVersion();
            } catch (Throwable t) {
                version = StringFog.decrypt("");
            }
        } else if (provider.equals(StringFog.decrypt(""))) {
            try {
                version = SdkVersions.getAppLovinVersion();
            } catch (Throwable t) {
                version = StringFog.decrypt("");
            }
        } else if (provider.equals(StringFog.decrypt(""))) {
            try {
                version = SdkVersions.getPlaceholderSdkVersion();
            } catch (Throwable t) {
                version = StringFog.decrypt("");
            }
        } else if (provider.equals(StringFog.decrypt(""))) {
            try {
                version = SdkVersions.getFyberVersion();
            } catch (Throwable t) {
                version = StringFog.decrypt("");
            }
        } else if (provider.equals(StringFog.decrypt(""))) {
            try {
                version = SdkVersions.getInMobiVersion();
            } catch (Throwable t) {
                version = StringFog.decrypt("");
            }
        } else if (provider.equals(StringFog.decrypt(""))) {
            try {
                version = SdkVersions.getLiftoffVersion();
            } catch (Throwable t) {
                version = StringFog.decrypt("");
            }
        } else if (provider.equals(StringFog.decrypt(""))) {
            try {
                version = SdkVersions.getSmaatoVersion();
            } catch (Throwable t) {
                version = StringFog.decrypt("");
            }
        } else if (provider.equals(StringFog.decrypt(""))) {
            try {
                version = SdkVersions.getPangleVersion();
            } catch (Throwable t) {
                version = StringFog.decrypt("");
            }
        } else if (provider.equals(StringFog.decrypt(""))) {
            try {
                version = SdkVersions.getVungleVersion();
            } catch (Throwable t) {
                version = StringFog.decrypt("");
            }
        } else if (provider.equals(StringFog.decrypt(""))) {
            try {
                version = SdkVersions.getReflectedSdkVersion();
            } catch (Throwable t) {
                version = StringFog.decrypt("");
            }
        } else if (provider.equals(StringFog.decrypt(""))) {
            try {
                version = SdkVersions.getTapjoyVersion();
            } catch (Throwable t) {
                version = StringFog.decrypt("");
            }
        } else if (provider.equals(StringFog.decrypt(""))) {
            try {
                version = SdkVersions.getUnknownSdkVersion();
            } catch (Throwable t) {
                version = StringFog.decrypt("");
            }
        } else if (provider.equals(StringFog.decrypt(""))) {
            try {
                version = SdkVersions.getFallbackSdkVersion();
            } catch (Throwable t) {
                version = StringFog.decrypt("");
            }
        } else if (provider.equals(StringFog.decrypt(""))) {
            try {
                version = SdkVersions.getDefaultSdkVersion();
            } catch (Throwable t) {
                version = StringFog.decrypt("");
            }
        } else if (provider.equals(StringFog.decrypt(""))) {
            try {
                version = SdkVersions.getFacebookAudienceVersion();
            } catch (Throwable t) {
                version = StringFog.decrypt("");
            }
        }
        // Exactly one branch at most has assigned version by this point.
        return version;
    }


    /**
     * Appends objects to a StringBuilder for a row of header info.
     * Precede the row with blank lines and follow the row with a carriage return and line feed.
     */
    private static void appendHeaderRow(StringBuilder stringBuilder, Object... objects) {
        // Layout: a space and two CRLF pairs, decrypted opening text, a space, each object
        // followed by a space, decrypted closing text, then CRLF. collectDebugReport and
        // buildReport each call this at the start and end of their blocks, so this framing
        // brackets both blocks.
        if (stringBuilder == null) {
            return;
        }

        stringBuilder.append(" \r\n\r\n");
        stringBuilder.append(StringFog.decrypt(""));
        stringBuilder.append(" ");
        for (Object object : objects) {
            stringBuilder.append(object);
            stringBuilder.append(" ");
        }
        stringBuilder.append(StringFog.decrypt(""));
        stringBuilder.append("\r\n");
    }

}
