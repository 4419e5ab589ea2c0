/*
 * Encrypts and decrypts UTF-8 text with AES/CBC/PKCS5Padding and carries the result as Base64.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The body cipher of the config and bid requests: AES with the MD5 of the key, Base64 text. */
public final class CipherUtils {

    private static Cipher cipher(int mode, String key) throws Exception {
        // MD5 gives 16 bytes for any key text, so the cipher is always AES-128.
        byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is sixteen zero bytes, so the key text is the only input both sides must share,
        // and equal plain text with an equal key always gives equal output.
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(new byte[16]));
        return cipher;
    }

    public static String encrypt(String plain, String key) throws Exception {
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(sealed, Base64.NO_WRAP);
    }

    public static String decrypt(String text, String key) throws Exception {
        // A wrong key or damaged text makes doFinal throw, and the exception reaches the caller.
        byte[] plain = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
