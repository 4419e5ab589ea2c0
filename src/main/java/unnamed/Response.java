package unnamed;

/** The result of a request, as a ResultListener gets it. */
public final class Response<T> {
}
