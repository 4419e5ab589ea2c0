package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Returns a hex-encoded digest of a message.
 */
public final class HexDigestUtil {

    /**
     * @param algorithm The algorithm to use for computing the digest.
     * @param message The message to compute the digest for.
     * @return A hex-encoded digest of the incoming message.
     */
    private static String hexDigest(final String algorithm, final byte[] message) {
        final char[] hexDigest = digestToChars(algorithm, message);
        return new String(hexDigest);
    }

    public static String hexDigest(final byte[] message) {
        return hexDigest(NaVqFF.Shkqas(""), message);
    }

    /**
     * Gets a {@link MessageDigest} instance for the given algorithm or throws an IllegalStateException
     * if no such algorithm is available.
     *
     * @param algorithm The algorithm to use.
     * @return A MessageDigest instance.
     */
    private static MessageDigest getDigest(final String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (final NoSuchAlgorithmException e) {
            throw new IllegalStateException(NaVqFF.Shkqas("") + algorithm + NaVqFF.Shkqas(""), e);
        }
    }

    /**
     * Computes a digest for the given message using the given algorithm and returns the result as a
     * set of hex characters.
     *
     * @param algorithm The algorithm to use.
     * @param message The message to digest.
     * @return The digest as hex chars.
     */
    private static char[] digestToChars(final String algorithm, final byte[] message) {
        return toHexChars(computeDigest(algorithm, message));
    }

    private static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Converts the first 16 bytes of a message digest to 32 hex characters.
     *
     * @param digest The message digest to convert.
     * @return An array of hex characters.
     */
    private static char[] toHexChars(final byte[] digest) {
        final char[] hexChars = new char[32];

        for (int i = 0; i < 32; i += 2) {
            final byte b = digest[i / 2];
            hexChars[i] = HEX_CHARS[(b >>> 4) & 0xf];
            hexChars[i + 1] = HEX_CHARS[b & 0xf];
        }

        return hexChars;
    }

    /**
     * Computes a digest of the message with the given algorithm.
     *
     * @param algorithm The algorithm to use.
     * @param message The message to hash.
     * @return The raw digest bytes.
     */
    private static byte[] computeDigest(final String algorithm, final byte[] message) {
        final MessageDigest digest = getDigest(algorithm);
        return digest.digest(message);
    }
}
