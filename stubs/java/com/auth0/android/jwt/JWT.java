/*
 * Stand-in for the Auth0 JWTDecode.Android library (com.auth0.android.jwt), which no registry
 * serves. It reads a token's claims without checking its signature: the second of the three
 * dot-separated parts is decoded from base64url and parsed as a JSON object with Gson.
 */
package com.auth0.android.jwt;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

public class JWT {
    private final JsonObject payload;

    /** @throws IllegalArgumentException when the token is not three parts with a JSON payload */
    public JWT(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.", -1);
        if (parts.length != 3) {
            throw new IllegalArgumentException("The token was expected to have 3 parts");
        }
        try {
            byte[] json = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            payload = JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("The token's payload could not be decoded", e);
        }
    }

    /** The named claim; a missing one gives a Claim whose values are null. */
    public Claim getClaim(String name) {
        return new Claim(payload.get(name));
    }
}
