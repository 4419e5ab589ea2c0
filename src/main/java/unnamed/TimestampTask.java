package unnamed;

public class TimestampTask extends AdSession {

    TimestampTask(AdContainer adContainer) {
        super(adContainer);
    }

    @Override
    public void release() {
        System.currentTimeMillis();
    }

}
