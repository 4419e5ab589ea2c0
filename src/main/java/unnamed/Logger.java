/*
 * Wraps android.util.Log so that every level writes only while a remote config flag is on. The
 * flag and a config hash are read once when the class loads. Each call then goes through
 * isEnabled, which reads the flag again only when RemoteConfig.getHash has changed, so a new
 * config takes effect on the next log call.
 */
package unnamed;

import android.util.Log;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

public class Logger {
    private static boolean enabled;     //启用
    private static int configVersion;   //配置版本

    static {
        enabled = RemoteConfig.getBoolean(NaVqFF.Shkqas(""));
        configVersion = RemoteConfig.getHash();  //得到哈希
        NaVqFF.Shkqas("");
    }

    //错误（字符串A，字符串B）
    public static void error(String tag, String msg) {
        if (isEnabled()) {  //如果启用
            Log.e(tag, msg);
        }
    }

    public static void errorAll(String... strArr) {  //第一个参数为 tag，其余拼接为消息
        if (isEnabled()) {  //如果启用
            StringBuilder sb = new StringBuilder();
            // Index 0 is always read, so at least one argument is needed; errorAll("Ads", "load ",
            // "ok") logs "load ok" under the tag Ads.
            for (int i = 1; i < strArr.length; i += 1) {
                sb.append(strArr[i]);
            }
            Log.e(strArr[0], sb.toString());
        }
    }

    //调试
    public static void debug(String str) {
        if (isEnabled()) {  //如果启用
            // The given text becomes the tag, and the message is a single space.
            Log.d(str, " ");
        }
    }
    //调试信息
    public static void debugMessage(String tag, String msg) {
        if (isEnabled()) {  //如果启用
            Log.d(tag, msg);
        }
    }

    //调试错误
    public static void debugError(String tag, String msg, Throwable e) {
        if (isEnabled()) {  //如果启用
            Log.e(tag, msg, e);
        }
    }
    //调试抛出
    public static void debugThrowable(String str, Throwable th) {
        if (isEnabled()) {  //如果启用
            Log.e(str, " ", th);
        }
    }
    //调试对象
    public static void debugObjects(Object... objArr) {
        if (isEnabled()) {  //如果启用
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i < objArr.length; i += 1) {
                // Elements are appended in their string form, so null becomes "null". The first
                // element must be non-null because its toString supplies the tag.
                sb.append(objArr[i]);
            }
            Log.d(objArr[0].toString(), sb.toString());
        }
    }
    //调试全部
    public static void debugAll(String... strArr) {
        if (isEnabled()) {  //如果启用
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i < strArr.length; i += 1) {
                sb.append(strArr[i]);
            }
            Log.d(strArr[0], sb.toString());
        }
    }

    //是否启用，配置变化时重新读取
    public static boolean isEnabled() {
        if (configVersion != RemoteConfig.getHash()) {
            // Compares on every call, so a changed hash costs two getHash calls and one flag read;
            // after that the cached flag is used until the next change.
            configVersion = RemoteConfig.getHash();
            enabled = RemoteConfig.getBoolean(NaVqFF.Shkqas(""));
        }
        return enabled;
    }

    //信息
    public static void info(String tag, String msg) {
        if (isEnabled()) {  //如果启用
            Log.i(tag, msg);
        }
    }
    //信息全部
    public static void infoAll(String... strArr) {
        if (isEnabled()) {  //如果启用
            StringBuilder sb = new StringBuilder();  //构建者
            for (int i = 1; i < strArr.length; i += 1) {
                sb.append(strArr[i]);
            }
            Log.i(strArr[0], sb.toString());
        }
    }
    //警告
    public static void warn(String tag, String msg) {
        if (isEnabled()) {  //如果启用
            Log.w(tag, msg);
        }
    }
    //详细
    public static void verbose(String tag, String msg) {
        if (isEnabled()) {  //如果启用
            Log.v(tag, msg);
        }
    }
}
