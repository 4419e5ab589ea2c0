/*
 * Small string helpers: a blank check, null-tolerant trimming, and a digest turned into uppercase
 * hex.
 */
package unnamed;

import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils
{
    public static boolean isBlank(final String s) {
        // True for null, empty, or text that trim() reduces to empty, such as "  ".
        return TextUtils.isEmpty(s) || TextUtils.isEmpty(s.trim());
    }
    
    public static String toTrimmedString(Object s) {
        // Null becomes "", so this never returns null.
        if (s == null) {
            s = "";
        }
        return s.toString().trim();
    }
    
    public static String hash(final String s) {
        String value = null;
        try {
            final MessageDigest instance = MessageDigest.getInstance(NaVqFF.Shkqas(""));
            // getBytes uses the platform default charset, so the digest can differ between
            // platforms for non-ASCII text.
            instance.update(s.getBytes());
            return toHex(instance.digest());
        }
        catch (NoSuchAlgorithmException ex) {
            // If the algorithm is missing, the result is the decimal String.hashCode, not hex.
            value = String.valueOf(s.hashCode());
            ex.printStackTrace();
            return value;
        }
    }
    
    public static final String toHex(final byte[] array) {
        final StringBuffer sb = new StringBuffer(array.length);
        for (int i = 0; i < array.length; ++i) {
            // Masking with 0xFF turns a negative byte into 0 to 255. For example, -1 becomes "FF"
            // and 10 becomes "A", which is padded to "0A" below.
            final String hexString = Integer.toHexString(array[i] & 0xFF);
            if (hexString.length() < 2) {
                sb.append(0);
            }
            sb.append(hexString.toUpperCase());
        }
        return sb.toString();
    }
    
    static {
        NaVqFF.Shkqas("");
    }
}
