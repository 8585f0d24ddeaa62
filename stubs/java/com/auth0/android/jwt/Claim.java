/*
 * Stand-in for the Auth0 JWTDecode.Android library (com.auth0.android.jwt), which no registry
 * serves: one claim of a decoded token's payload.
 */
package com.auth0.android.jwt;

import com.google.gson.JsonElement;

public class Claim {
    private final JsonElement value;

    Claim(JsonElement value) {
        this.value = value;
    }

    /** The claim's text when it is a JSON primitive, else null. */
    public String asString() {
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }
}
