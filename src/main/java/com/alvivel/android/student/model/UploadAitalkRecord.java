/*
 * Describes, for Gson, the JSON record of one AI talk exchange: the talk's mode, state and uuid, a
 * single user message with its own uuid, and a list of assistant messages. Both message types
 * share one field layout with the same JSON keys, so text, audio url and duration, translation,
 * example, role, template type, creation time and uuid read the same way on either side. Every
 * member is a plain field with a getter and setter, and nothing is validated or derived.
 */
package com.alvivel.android.student.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UploadAitalkRecord {

    /**
     * Mode and state are kept as raw strings, and no set of allowed values is checked here.
     */
    @SerializedName("ai_talk_mode")
    private String aiTalkMode;

    @SerializedName("ai_talk_state")
    private String aiTalkState;

    @SerializedName("ai_talk_uuid")
    private String aiTalkUuid;

    /**
     * Null when the JSON lacks the key, not an empty list, so callers must check before iterating.
     */
    @SerializedName("assistant_messages")
    private List<AssistantMessage> assistantMessages;

    @SerializedName("user_message")
    private UserMessage userMessage;

    /**
     * Held at the top level, apart from the uuid inside userMessage; nothing here keeps the two
     * equal.
     */
    @SerializedName("user_message_uuid")
    private String userMessageUuid;

    /**
     * A non-static inner class, so code outside the record builds one through an enclosing
     * instance, as record.new AssistantMessage().
     */
    public class AssistantMessage {

        /**
         * An int, so a missing or null duration reads as 0; its unit is not stated here.
         */
        @SerializedName("audio_duration")
        private int audioDuration;

        @SerializedName("audio_url")
        private String audioUrl;

        /**
         * Kept as the raw string from JSON; no date parsing happens here.
         */
        @SerializedName("created_at")
        private String createdAt;

        /**
         * Fields without SerializedName use their own names as JSON keys under Gson's default
         * naming.
         */
        private String example;

        private String role;

        @SerializedName("template_type")
        private String templateType;

        private String text;

        @SerializedName("text_translation")
        private String textTranslation;

        private String uuid;

        public AssistantMessage() {
        }

        public int getAudioDuration() {
            return audioDuration;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getExample() {
            return example;
        }

        public String getRole() {
            return role;
        }

        public String getTemplateType() {
            return templateType;
        }

        public String getText() {
            return text;
        }

        public String getTextTranslation() {
            return textTranslation;
        }

        public String getUuid() {
            return uuid;
        }

        public void setAudioDuration(int audioDuration) {
            this.audioDuration = audioDuration;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setExample(String example) {
            this.example = example;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setTemplateType(String templateType) {
            this.templateType = templateType;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTextTranslation(String textTranslation) {
            this.textTranslation = textTranslation;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

    /**
     * Repeats AssistantMessage field for field with identical JSON keys, yet it is a separate
     * type, so a value of one cannot be assigned to the other. It is also non-static and is built
     * as record.new UserMessage().
     */
    public class UserMessage {

        /**
         * Defaults to 0 when the key is missing, the same as on the assistant side.
         */
        @SerializedName("audio_duration")
        private int audioDuration;

        @SerializedName("audio_url")
        private String audioUrl;

        @SerializedName("created_at")
        private String createdAt;

        private String example;

        private String role;

        @SerializedName("template_type")
        private String templateType;

        private String text;

        @SerializedName("text_translation")
        private String textTranslation;

        private String uuid;

        public UserMessage() {

        }

        public int getAudioDuration() {
            return audioDuration;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getExample() {
            return example;
        }

        public String getRole() {
            return role;
        }

        public String getTemplateType() {
            return templateType;
        }

        public String getText() {
            return text;
        }

        public String getTextTranslation() {
            return textTranslation;
        }

        public String getUuid() {
            return uuid;
        }

        public void setAudioDuration(int audioDuration) {
            this.audioDuration = audioDuration;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setExample(String example) {
            this.example = example;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setTemplateType(String templateType) {
            this.templateType = templateType;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTextTranslation(String textTranslation) {
            this.textTranslation = textTranslation;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

    /**
     * Leaves every field null; Gson fills them from JSON, or callers set them one by one.
     */
    public UploadAitalkRecord() {
    }

    public String getAiTalkMode() {
        return aiTalkMode;
    }

    public String getAiTalkState() {
        return aiTalkState;
    }

    public String getAiTalkUuid() {
        return aiTalkUuid;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this record.
     */
    public List<AssistantMessage> getAssistantMessages() {
        return assistantMessages;
    }

    public UserMessage getUserMessage() {
        return userMessage;
    }

    public String getUserMessageUuid() {
        return userMessageUuid;
    }

    public void setAiTalkMode(String aiTalkMode) {
        this.aiTalkMode = aiTalkMode;
    }

    public void setAiTalkState(String aiTalkState) {
        this.aiTalkState = aiTalkState;
    }

    public void setAiTalkUuid(String aiTalkUuid) {
        this.aiTalkUuid = aiTalkUuid;
    }

    /**
     * Keeps the caller's list without copying it.
     */
    public void setAssistantMessages(List<AssistantMessage> assistantMessages) {
        this.assistantMessages = assistantMessages;
    }

    public void setUserMessage(UserMessage userMessage) {
        this.userMessage = userMessage;
    }

    public void setUserMessageUuid(String userMessageUuid) {
        this.userMessageUuid = userMessageUuid;
    }
}
