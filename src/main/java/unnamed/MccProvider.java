/*
 * Finds the device's mobile country code, preferring the resource configuration and falling back
 * to the first three digits of the network operator.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/** The mobile country code: from the configuration, else from the network operator; 0 when unknown. */
public class MccProvider {

    public static int readMcc(Context context) {
        int mcc = context.getResources().getConfiguration().mcc;
        // Zero means the configuration carries no code, so the operator is consulted instead.
        if (mcc != 0) {
            return mcc;
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? null : telephony.getNetworkOperator();
        // Operator strings are the MCC followed by the MNC, so fewer than three characters can't
        // hold an MCC.
        if (TextUtils.isEmpty(operator) || operator.length() < 3) {
            return 0;
        }
        try {
            // For example "310260" gives 310; non-digits fail parsing and give 0.
            return Integer.parseInt(operator.substring(0, 3));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
