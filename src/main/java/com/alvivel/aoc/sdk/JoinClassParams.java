package com.alvivel.aoc.sdk;

/**
 * The input params to join a class.
 */
public class JoinClassParams {
    /**
     * The mobile phone number of the student.
     */
    final String phoneNumber;
    /**
     * The user's access token.
     */
    final String token;
    /**
     * The unique identity of a user.
     */
    final String userUUID;
    /**
     * The nickname of the user.
     */
    final String displayName;

    /**
     * The id of the lesson to join.
     */
    final String lessonId;

    /**
     * Every field may be null. joinClass rejects a null or empty token or lessonId; displayName
     * and phoneNumber are only added when not null.
     */
    private JoinClassParams(Builder builder) {
        this.phoneNumber = builder.phoneNumber;
        this.token = builder.token;
        this.userUUID = builder.userUUID;
        this.displayName = builder.displayName;
        this.lessonId = builder.lessonId;
    }

    /**
     * Fields are package-private and have no defaults; anything unset stays null.
     */
    public static class Builder {
        String phoneNumber;
        String token;
        String userUUID;
        String displayName;
        String lessonId;

        public JoinClassParams build() {
            return new JoinClassParams(this);
        }

        public Builder displayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder lessonId(String lessonId) {
            this.lessonId = lessonId;
            return this;
        }

        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder userUUID(String userUUID) {
            this.userUUID = userUUID;
            return this;
        }
    }
}
