/*
 * Encrypts a string with a javax.crypto Cipher and returns the ciphertext as encoded by
 * ByteEncoder.encode. The key, the IV, their charset, the key algorithm and the transformation
 * names all come from NaVqFF.Shkqas.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {

    public static String encrypt(String plainText) {
        return encryptWith(
                NaVqFF.Shkqas(""),
                NaVqFF.Shkqas(""),
                plainText
        );
    }

    /**
     * The IV is built from the bytes of salt and the key from the bytes of secret, while the plain
     * text uses the platform default charset. Any exception prints its stack trace and returns
     * data unchanged.
     */
    private static String encryptWith(String secret, String salt, String data) {
        try {
            IvParameterSpec iv = new IvParameterSpec(salt.getBytes(NaVqFF.Shkqas("")));
            SecretKeySpec skeySpec = new SecretKeySpec(secret.getBytes(NaVqFF.Shkqas("")), NaVqFF.Shkqas(""));
            Cipher cipher = Cipher.getInstance(NaVqFF.Shkqas(""));
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            return ByteEncoder.encode(cipher.doFinal(data.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        }
    }

}
