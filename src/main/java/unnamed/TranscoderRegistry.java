/*
 * Holds registered ResourceTranscoder entries and picks one for a pair of resource class and
 * target class. If the target is assignable from the resource class, no conversion is needed: the
 * identity transcoder is returned, and the class list holds just the target. Otherwise entries are
 * scanned in the order they were registered. The first one that accepts the resource class and
 * produces a subtype of the target wins. All methods synchronize on the registry.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
    /**
     * Entries keep their registration order, and getTranscoder uses the earliest one that matches.
     */
    private final List<TranscoderEntry<?, ?>> transcoders = new ArrayList<TranscoderEntry<?, ?>>();

    @NonNull
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(@NonNull Class<Z> resourceClass, @NonNull Class<R> transcodeClass) {
        final List<Class<R>> transcodeClasses = new ArrayList<Class<R>>();
        // With resource String and target Object, String is assignable to Object, so [Object] is
        // returned without scanning.
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            transcodeClasses.add(transcodeClass);
            return transcodeClasses;
        }
        for (TranscoderEntry<?, ?> entry : transcoders) {
            if (entry.canHandle(resourceClass, transcodeClass)) {
                // transcodeClass is added once for each matching entry, so two matches give [R,
                // R]; if nothing matches, the list is empty.
                transcodeClasses.add(transcodeClass);
            }
        }
        return transcodeClasses;
    }

    /**
     * Registers the given {@link ResourceTranscoder} for the given
     * {@link Class Classes}.
     *
     * @param resourceClass  The class that the
     *                       {@link ResourceTranscoder} can transcode (the resource class that it
     *                       transcodes from).
     * @param transcodeClass The class that the
     *                       {@link ResourceTranscoder} will convert to (the data
     *                       class that it transcodes to).
     * @param transcoder     The {@link ResourceTranscoder} to register.
     */
    public synchronized <Z, R> void register(@NonNull Class<Z> resourceClass, @NonNull Class<R> transcodeClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
        // Duplicates are allowed, and a later entry for the same pair never takes precedence over
        // an earlier one.
        transcoders.add(new TranscoderEntry<Z, R>(resourceClass, transcodeClass, transcoder));
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(@NonNull Class<Z> resourceClass, @NonNull Class<R> transcodeClass) {
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            return (ResourceTranscoder<Z, R>) IdentityTranscoder.getInstance();
        }
        for (TranscoderEntry<?, ?> entry : transcoders) {
            if (entry.canHandle(resourceClass, transcodeClass)) {
                return (ResourceTranscoder<Z, R>) entry.transcoder;
            }
        }
        // The method throws instead of returning null, so callers need a registered transcoder or
        // a prior check with getTranscodeClasses.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + resourceClass + "" + transcodeClass);
    }

    private static final class TranscoderEntry<Z, R> {
        @NonNull
        final ResourceTranscoder<Z, R> transcoder;
        private final Class<Z> fromClass;
        private final Class<R> toClass;

        TranscoderEntry(@NonNull Class<Z> fromClass, @NonNull Class<R> transcodeClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
            this.fromClass = fromClass;
            this.toClass = transcodeClass;
            this.transcoder = transcoder;
        }

        public boolean canHandle(@NonNull Class<?> fromClass, @NonNull Class<?> toClass) {
            // The entry's source class must be a supertype of the given class, and its output a
            // subtype of the wanted class; an entry from GifDrawable to byte[] matches a
            // GifDrawable resource requested as byte[].
            return this.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(this.toClass);
        }
    }
}
