/*
 * Carries one feedback submission: the user's description, phone number, time string and attached
 * images, plus a diagnostic snapshot of user, device, app and network.
 */
package com.alvivel.android.student.feedback.model.request;

import com.alvivel.android.student.feedback.model.bean.FeedbackImageUrl;
import com.alvivel.android.student.feedback.model.bean.ServiceDetectItem;

import java.util.List;

public class FeedbackRequest {

    private String description;
    private String phoneNumber;
    private String time;
    private List<FeedbackImageUrl> images;
    private ServiceDetectItem serviceDetectItem;

    /**
     * Leaves images and serviceDetectItem null, so nothing is gathered from the device.
     */
    public FeedbackRequest() {
    }

    /**
     * Builds the diagnostic snapshot immediately, so its timestamp and its user, network and
     * device data describe the moment of construction. The image list is stored as the same
     * reference, so later edits to it show in the request.
     */
    public FeedbackRequest(List<FeedbackImageUrl> images) {
        this.images = images;
        serviceDetectItem = new ServiceDetectItem();
    }

    public String getDescription() {
        return description;
    }

    public List<FeedbackImageUrl> getImages() {
        return images;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public ServiceDetectItem getServiceDetectItem() {
        return serviceDetectItem;
    }

    public String getTime() {
        return time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImages(List<FeedbackImageUrl> images) {
        this.images = images;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setServiceDetectItem(ServiceDetectItem detectBean) {
        this.serviceDetectItem = detectBean;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
