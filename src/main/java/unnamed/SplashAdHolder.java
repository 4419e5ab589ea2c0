/*
 * Keeps an MBSplashHandler; destroy forwards to the handler's onDestroy.
 */
package unnamed;

import com.mbridge.msdk.out.MBSplashHandler;

public class SplashAdHolder {
    public MBSplashHandler splashHandler;

    public SplashAdHolder(MBSplashHandler splashHandler){
        this.splashHandler = splashHandler;
    }

    public void destroy(){
        this.splashHandler.onDestroy();
    }
}
