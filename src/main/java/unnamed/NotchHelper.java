/*
 * Decides whether the screen has a notch or cutout and gives a fixed height when it does. hasNotch
 * first requires a fullscreen window. It then picks one vendor probe by matching Build.BRAND. If
 * no brand matches, it ORs a system property with all four probes and finally falls back to the
 * platform DisplayCutout on Android P and later. The reflective probes catch their own exceptions
 * and report false or 0.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.fire.game.StringDecoder;

import java.lang.reflect.Method;

public class NotchHelper {

    private static final String LOG_TAG = StringDecoder.decode("");

    /**
     * Returns false at once for a window that is not fullscreen. On a brand match the chosen
     * probe's answer is returned without the later checks, so a false result there is final for
     * that brand.
     */
    public static boolean hasNotch(Activity activity) {
        boolean hasNotch = false;

        if (!isFullscreen(activity)) {
            Logger.info(LOG_TAG,  StringDecoder.decode(""));
            return hasNotch;
        }else{
            Logger.info(LOG_TAG,  StringDecoder.decode(""));
        }

        // 尝试通过厂商信息判断
        String brand = getBrand();
        if (brand != null && !brand.isEmpty()) {
            // 结果未被使用，比较时使用原始品牌字符串
            brand.toUpperCase();
            // 通过厂商类的方法判断
            if (StringDecoder.decode("").equals(brand)) {
                return checkVendorNotch(activity);
            }
            // 通过系统特性判断
            if (StringDecoder.decode("").equals(brand)) {
                return hasCutoutFeature(activity);
            }
            // 通过检查资源判断
            if (StringDecoder.decode("").equals(brand)) {
                return hasCutoutResource(activity);
            }
            // 通过特定方法判断
            if (StringDecoder.decode("").equals(brand)) {
                return hasFlagMethod(activity);
            }
        }

        // getIntProperty returns 0 unless the manufacturer matches and the reflective read
        // succeeds. Only a value of exactly 1 counts here.
        int notch = getIntProperty(StringDecoder.decode(""), activity);
        // The OR short-circuits, so the probes after the first true one are never called.
        if (notch == 1 || checkVendorNotch(activity) || hasFlagMethod(activity) || hasCutoutFeature(activity) || hasCutoutResource(activity)) {
            hasNotch = true;
            Logger.info(LOG_TAG,  StringDecoder.decode(""));
            return hasNotch;
        }

        // 检查是否有可用的显示切口信息
        hasNotch = getDisplayCutout(activity) != null;

        return hasNotch;
    }

    /**
     * 检查Android P以上版本
     *
     * @param activity 当前Activity
     * @return 显示切口信息，没有时返回null
     */
    public static DisplayCutout getDisplayCutout(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (decorView == null) {
            return null;
        }
        // Returns null below API 28. On later versions it is also null while the view is not
        // attached, because getRootWindowInsets returns null then.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets != null) {
                return windowInsets.getDisplayCutout();
            }
        }
        return null;
    }

    /**
     * 通过反射调用厂商类的方法检查显示切口
     *
     * @param context 上下文环境
     * @return 是否通过厂商类的方法判断有显示切口
     */
    public static boolean checkVendorNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class vendorClass = cl.loadClass(StringDecoder.decode(""));
            Method method = vendorClass.getMethod(StringDecoder.decode(""));
            if (method != null) {
                // The Class is passed as the receiver, which a static method ignores. The cast
                // unboxes the result. A result that is not a Boolean throws, the exception is
                // caught and false is returned.
                ret = (boolean) method.invoke(vendorClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 检查当前窗口是否处于全屏模式
     *
     * @param activity 当前Activity
     * @return 是否处于全屏模式
     */
    public static boolean isFullscreen(Activity activity) {
        int flagFullscreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        int flagWindowMode = activity.getWindow().getAttributes().flags;
        // FLAG_FULLSCREEN is 0x400, so the masked value equals 1024 exactly when the flag is set.
        return (flagWindowMode & flagFullscreen) == 1024;
    }

    /**
     * 通过查找资源检查显示切口
     *
     * @param context 上下文环境
     * @return 是否通过资源判断有显示切口
     */
    public static boolean hasCutoutResource(Context context) {
        boolean hasNotch = false;
        // Runs only for the target manufacturer on API 26 or later. Otherwise it returns false
        // without touching resources.
        if (isTargetManufacturer() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            int resourceId = context.getResources().getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            int notchHeight = 0;
            // getIdentifier returns 0 for an absent resource, so a missing resource and a zero
            // size both leave the result false.
            if (resourceId > 0) {
                notchHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
            if (notchHeight > 0) {
                hasNotch = true;
            }
        }
        return hasNotch;
    }


    /**
     * 通过反射读取整型属性值
     *
     * @param key 键名
     * @param activity 当前Activity
     * @return 属性值，失败时为0
     */
    public static int getIntProperty(String key, Activity activity) {
        int ret = 0;
        if (isTargetManufacturer()) {
            try {
                ClassLoader cl = activity.getClassLoader();
                Class propertyClass = cl.loadClass(StringDecoder.decode(""));
                Class[] typeParameters = new Class[]{String.class, int.class};
                Method method = propertyClass.getMethod(StringDecoder.decode(""), typeParameters);
                Object[] parameters = new Object[]{new String(key), new Integer(0)};
                // Calls a static (String, int) getter with a default of 0. Any exception,
                // including one from unboxing a null result, is swallowed and 0 is returned.
                ret = ((Integer) method.invoke(propertyClass, parameters)).intValue();
            } catch (Exception e) {
            }
        }
        return ret;
    }

    /**
     * 获取显示切口的高度
     *
     * @param activity 当前Activity
     * @return 显示切口的高度，单位为像素
     */
    public static int getNotchHeight(Activity activity){
        int notchHeight = 0;
        // Returns 0 whenever hasNotch is false. Otherwise the height is a fixed value and does not
        // depend on the device's real cutout.
        if(hasNotch(activity)){
            // 假设显示切口高度为35dp
            notchHeight = DensityUtils.dpToPx(35.0F);
        }
        return notchHeight;
    }

    /**
     * 尝试通过特定方法检查显示切口
     *
     * @param context 上下文环境
     * @return 是否通过特定方法判断有显示切口
     */
    public static boolean hasFlagMethod(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class vendorClass = cl.loadClass(StringDecoder.decode(""));
            Method[] methods = vendorClass.getDeclaredMethods();
            if (methods == null) {
                return ret;
            }
            // Takes the first declared method whose name matches case-insensitively and calls it
            // with the int 32, with the Class as receiver. Its boolean result is the answer.
            for (int i = 0; i < methods.length; i++) {
                Method method = methods[i];
                if (method == null) {
                    continue;
                }
                String mName = method.getName();
                if (mName.equalsIgnoreCase(StringDecoder.decode(""))) {
                    ret = (boolean) method.invoke(vendorClass, 32);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 获取设备的品牌信息
     *
     * @return 设备品牌信息
     */
    public static String getBrand(){
        // Logs the brand on every call, so each hasNotch call adds a log line.
        Logger.info(LOG_TAG,   StringDecoder.decode("") + Build.BRAND);
        return Build.BRAND;
    }

    /**
     * 通过查找特定系统特性检查显示切口
     *
     * @param context 上下文环境
     * @return 是否通过特定系统特性判断有显示切口
     */
    public static boolean hasCutoutFeature(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Has no catch. It returns whatever the package manager reports for the named feature.
        return packageManager.hasSystemFeature(StringDecoder.decode(""));
    }

    /**
     * 检查设备是否为特定的厂商
     *
     * @return 是否为特定的厂商
     */
    public static boolean isTargetManufacturer() {
        // Matches Build.MANUFACTURER exactly and case-sensitively. It gates getIntProperty and
        // hasCutoutResource.
        return StringDecoder.decode("").equals(Build.MANUFACTURER);
    }
}
