/*
 * Hashes a seed with SHA-256 and renders the 32-byte digest as text.
 */
package security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Builds the request token sent with the user-data request. */
public class TokenUtil {

    /** The SHA-256 of {@code seed}, as lower-case hex. */
    public static String generateToken(String seed) throws NoSuchAlgorithmException {
        // The seed is hashed as UTF-8 bytes, so the same text always yields the same token.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
        StringBuilder token = new StringBuilder();
        for (byte b : digest) {
            // %02x prints each byte as two hex digits without a sign, so 32 bytes give 64
            // characters.
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }
}
