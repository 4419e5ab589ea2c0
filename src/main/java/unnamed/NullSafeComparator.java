package unnamed;

class NullSafeComparator {

    public static <T extends Comparable<?>> int compareNullable(T a, T b) {

        @SuppressWarnings("unchecked")
        Comparable<T> c1 = (Comparable<T>) a;
        @SuppressWarnings("unchecked")
        Comparable<T> c2 = (Comparable<T>) b;

        int retVal;

        if (c1 == c2) {
            retVal = 0;
        } else if (c1 == null) {
            retVal = -1;
        } else if (c2 == null) {
            retVal = 1;
        } else {
            retVal = c1.compareTo(b);
        }

        return retVal;
    }

}
