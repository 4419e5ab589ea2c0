/*
 * Reads a slot's video options from the resource query JSON of its config: which content kinds it
 * asks for, whether skipping is allowed, and duration bounds. A flag counts as set only when its
 * value is exactly 1.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import org.json.JSONObject;

public class VideoAdConfig extends BaseAdConfig {

    /**
     * These defaults stay when parse gets null: no video, banner or end card, skipping allowed,
     * durations 0.
     */
    boolean hasVideoFlag = false;
    boolean hasBannerFlag = false;
    boolean hasEndCardFlag = false;
    boolean skipAllowed = true;
    int minDuration;
    int maxDuration;

    @Override
    public void parse(int displaySize, JSONObject resourceQueryObject) {
        if (resourceQueryObject != null) {
            // A missing key reads as 2, which is not 1, so absent keys never set a flag. Example:
            // values 2, 0 and 1 with two keys missing give hasVideoFlag true, since one value is
            // 1.
            int firstVideoFlag = resourceQueryObject.optInt(NaVqFF.Shkqas(""), 2);
            int secondVideoFlag = resourceQueryObject.optInt(NaVqFF.Shkqas(""), 2);
            int thirdVideoFlag = resourceQueryObject.optInt(NaVqFF.Shkqas(""), 2);
            int fourthVideoFlag = resourceQueryObject.optInt(NaVqFF.Shkqas(""), 2);
            int fifthVideoFlag = resourceQueryObject.optInt(NaVqFF.Shkqas(""), 2);
            this.hasVideoFlag = (firstVideoFlag == 1 || secondVideoFlag == 1 || thirdVideoFlag == 1 || fourthVideoFlag == 1 || fifthVideoFlag == 1);
            this.hasBannerFlag =resourceQueryObject.optInt(NaVqFF.Shkqas(""), 2) ==1
                            || resourceQueryObject.optInt(NaVqFF.Shkqas(""), 2) == 1
                    || resourceQueryObject.optInt(NaVqFF.Shkqas(""), 2) == 1;
            this.hasEndCardFlag = resourceQueryObject.optInt(NaVqFF.Shkqas(""), 2) == 1
                    || resourceQueryObject.optInt(NaVqFF.Shkqas(""), 2) == 1;
            // The default is 1, so skipping stays allowed unless the key holds another value.
            this.skipAllowed = resourceQueryObject.optInt(NaVqFF.Shkqas(""), 1) == 1;
            // -100 when the key is missing, unlike the 0 kept when parse gets null.
            this.minDuration = resourceQueryObject.optInt(NaVqFF.Shkqas(""), -100);
            this.maxDuration = resourceQueryObject.optInt(NaVqFF.Shkqas(""), -100);
        }
    }

    public boolean hasEndCard() {
        return hasEndCardFlag;
    }

    public boolean isSkipAllowed() {
        return skipAllowed;
    }

    public boolean hasVideo() {
        return hasVideoFlag;
    }

    public boolean hasBanner() {
        return hasBannerFlag;
    }

    @Override
    public String toString() {
        // Labels and values in order: the video, banner and end-card flags, then the two
        // durations; skipAllowed is left out.
        return NaVqFF.Shkqas("") + hasVideoFlag
                + NaVqFF.Shkqas("") + hasBannerFlag + NaVqFF.Shkqas("") + hasEndCardFlag + NaVqFF.Shkqas("") + minDuration + NaVqFF.Shkqas("") + maxDuration
                + "";
    }
}
