/*
 * Keeps account tokens in the private "acct_pref" SharedPreferences and pulls them out of JSON:API
 * responses. saveTokens reads refreshToken, accessToken and refreshTokenExpiresAt from a
 * document's meta map through getResponseValue and getMapValue, and the load methods read them
 * back. The static prefs field is shared by every preference method and is filled lazily by
 * initPrefs from JWTHandler's application context, so that context must exist before the first
 * preference call. Other helpers decode a JWT payload for its exp claim, turn an ISO date string
 * into epoch seconds and hash text to lowercase SHA-256 hex.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import jsonapi.core.JsonApiDocument;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.alo7jwt.model.JWTPayload;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Map;

import org.joda.time.DateTime;

import org.joda.time.format.DateTimeFormat;

public abstract class AccountTokenUtil {

    /**
     * Null until initPrefs first runs; after that every preference method uses this same instance.
     */
    protected static SharedPreferences prefs;

    public static void clearTokens() {
        initPrefs();
        // refreshTokenExpiresAt is not removed here, so loadRefreshTokenExpiresAt still returns
        // the last saved value after clearing.
        prefs.edit().remove("refreshToken").remove("accessToken").apply();
    }

    private static void initPrefs() {
        if (prefs == null) {
            prefs = JWTHandler.getAppContext().getSharedPreferences("acct_pref", Context.MODE_PRIVATE);
        }
    }

    public static String getAccessToken(JsonApiDocument doc) {
        // The cast happens outside getResponseValue's try block, so a meta value that is not a
        // String throws ClassCastException to the caller, while an absent key gives null.
        return (String) getResponseValue(doc, "accessToken");
    }

    public static String getAuthorizationCode(Map map) {
        return (String) AccountTokenUtil.getMapValue(map, "authorizationCode");
    }

    /**
     * A null document, a null meta map or an exception while reading meta all yield null;
     * exceptions are printed and never rethrown.
     */
    public static Object getResponseValue(JsonApiDocument doc, String key) {
        if (doc == null) {
            return null;
        }
        Object value = null;
        try {
            Map map = doc.getMeta();
            value = getMapValue(map, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static Object getMapValue(Map map, String key) {
        if (map == null) {
            return null;
        }
        Object value = null;
        try {
            value = map.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }


    public static String getRefreshToken(JsonApiDocument doc) {
        return (String) getResponseValue(doc, "refreshToken");
    }

    public static String getRefreshTokenExpiresAt(JsonApiDocument doc) {
        return (String) getResponseValue(doc, "refreshTokenExpiresAt");
    }

    /**
     * @param token jwt token
     * @return the payload's exp, or 0
     */
    public static long getTokenExpiry(String token) {
        // Empty input and a payload that maps to null both give 0, so callers cannot tell a
        // missing token from one whose exp is 0.
        if (token == null || token.length() <= 0) {
            return 0;
        }

        JWTPayload payload = parseJwtPayload(token);
        if (payload == null) {
            return 0;
        }
        return payload.getExp();
    }

    public static JWTPayload parseJwtPayload(String token) {
        if (token != null && token.length() > 0) {
            // Takes the text between the first and last dot, the middle part of
            // header.payload.signature: for "a.b.c" indexOf is 1 and lastIndexOf is 3, giving
            // substring(2, 3) = "b". With fewer than two dots the end index falls before the start
            // and substring throws, which nothing here or in getTokenExpiry catches.
            String payload = token.substring(token.indexOf(".") + 1, token.lastIndexOf("."));
            // URL_SAFE decoding matches the base64url alphabet of JWT segments; the bytes become
            // text in the platform default charset before Gson maps them to JWTPayload.
            payload = new String(Base64.decode(payload, Base64.URL_SAFE));
            return JWTHandler.getGson().fromJson(payload, JWTPayload.class);
        }
        return null;
    }

    public static long parseDateToEpochSeconds(String isoDateStr) {
        long eSeconds = 0;
        if (!TextUtils.isEmpty(isoDateStr)) {
            try {
                // Millis are divided by 1000 with truncation, so 1500 ms gives 1; a parse error is
                // printed and leaves the result at 0, the same as empty input.
                eSeconds = DateTime.parse(isoDateStr, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ")).getMillis() / 1000;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return eSeconds;
    }

    public static String loadRefreshTokenExpiresAt() {
        initPrefs();
        return prefs.getString("refreshTokenExpiresAt", null);
    }

    public static String loadAccessToken() {
        initPrefs();
        return prefs.getString("accessToken", null);
    }

    public static String loadRefreshToken() {
        initPrefs();
        return prefs.getString("refreshToken", null);
    }

    public static void saveTokens(JsonApiDocument doc) {
        if (doc == null) {
            return;
        }
        initPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        String refreshToken = getRefreshToken(doc);
        String accessToken = getAccessToken(doc);
        String refreshTokenExpiresAt = getRefreshTokenExpiresAt(doc);
        // Each value is written only when the response carries it, so a response without a new
        // refreshToken keeps the stored one.
        if (refreshToken != null) {
            editor.putString("refreshToken", refreshToken);
        }
        if (accessToken != null) {
            editor.putString("accessToken", accessToken);
        }
        if (refreshTokenExpiresAt != null) {
            editor.putString("refreshTokenExpiresAt", refreshTokenExpiresAt);
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later load call already sees the new values.
        editor.apply();
    }

    public static String sha256Hex(String data) {
        // Null and empty input come back unchanged, and so does the input when hashing throws.
        if (data == null || data.length() == 0) {
            return data;
        }
        final byte[] hexArray = "0123456789abcdef".getBytes(Charset.forName("US-ASCII"));
        String encData = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] hashInBytes = md.digest(data.getBytes(Charset.forName("UTF-8")));

            //bytesToHex

            byte[] hexChars = new byte[hashInBytes.length * 2];
            for (int j = 0; j < hashInBytes.length; j++) {
                // Masking with 0xFF turns the signed byte into 0..255 so the shifts index the
                // table correctly; byte 0xAB gives v = 171, 171 >>> 4 = 10 for 'a' and 171 & 0x0F
                // = 11 for 'b'. A 32-byte digest thus yields 64 characters.
                int v = hashInBytes[j] & 0xFF;
                hexChars[j * 2] = hexArray[v >>> 4];
                hexChars[j * 2 + 1] = hexArray[v & 0x0F];
            }
            encData = new String(hexChars, Charset.forName("UTF-8"));

        } catch (Exception ex) {
            ex.printStackTrace();
            encData = data;
        }
        return encData;
    }
}
