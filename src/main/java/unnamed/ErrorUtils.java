package unnamed;

/**
 * Utility method to work with {@link ErrorHolder} objects.
 */
public final class ErrorUtils {

    /**
     * Extracts the {@link Throwable} from a given {@link ErrorHolder}.
     *
     * @param errorHolder The {@link ErrorHolder} to extract the error from.
     * @return The {@link Throwable} held by that {@link ErrorHolder}.
     */
    public static Throwable extractThrowable(ErrorHolder errorHolder) {
        return errorHolder.getThrowable(); //返回错误容器中的异常
    }

}
