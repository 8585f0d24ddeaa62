/*
 * Holds the parsed reply to the device detection POST. The outer object only wraps a nested Data,
 * which says whether detection passed and gives a hint text. Data also says whether to show a
 * device recommendation button, with its label and link.
 */
package com.alvivel.android.student.feedback.aoc;

public class AocDetectResponse {


    /**
     * Stays null when the reply has no data member, because Gson leaves absent fields at their
     * defaults. Check it before calling any Data getter.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A missing boolean reads as false and a missing string as null, so a reply without
     * detectionPass counts as not passed.
     */
    public static class Data {
        private boolean displayDeviceRecommendationButton;
        private String buttonName;
        private String deviceRecommendationLink;
        private String hint;
        private boolean detectionPass;

        public String getButtonName() {
            return buttonName;
        }

        public String getDeviceRecommendationLink() {
            return deviceRecommendationLink;
        }

        public String getHint() {
            return hint;
        }

        public boolean isDetectionPass() {
            return detectionPass;
        }

        public boolean isDisplayDeviceRecommendationButton() {
            return displayDeviceRecommendationButton;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public void setDetectionPass(boolean detectionPass) {
            this.detectionPass = detectionPass;
        }

        public void setDeviceRecommendationLink(String deviceRecommendationLink) {
            this.deviceRecommendationLink = deviceRecommendationLink;
        }

        public void setDisplayDeviceRecommendationButton(boolean displayDeviceRecommendationButton) {
            this.displayDeviceRecommendationButton = displayDeviceRecommendationButton;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }
    }

}
