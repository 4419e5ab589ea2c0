package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

public class SafeStrings {

    public static String getString() {
        String result = StringFog.decrypt("");

        try {
            String decrypted = StringFog.decrypt("");
            result = decrypted;
        } catch (Throwable ignored) {
        }

        return result;
    }

}
