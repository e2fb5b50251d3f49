// Stand-in for the Realm transformer's Utils: base64 of a string's UTF-8 bytes.
package io.realm.transformer;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class Utils {
    public static String base64Encode(String data) {
        return Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8));
    }
}
