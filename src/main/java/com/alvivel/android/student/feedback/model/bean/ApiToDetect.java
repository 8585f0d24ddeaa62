/*
 * Records the per-endpoint results of a connectivity check for a feedback report. Every serialized
 * field starts as the localized failure text, and setResult overwrites one of them, chosen by
 * index, with the success or failure text. Gson writes these fields under the hyphenated keys. The
 * transient fields stay out of the JSON; success and aocSuccess hold only the latest setResult
 * outcome, which isSuccess and isAOCSuccess turn into a summary text and a flag.
 */
package com.alvivel.android.student.feedback.model.bean;

import com.alvivel.android.student.App;
import com.alvivel.android.student.R;

import com.google.gson.annotations.SerializedName;

public class ApiToDetect {

    /**
     * Starts true, so isSuccess reports success until setResult or setSuccess passes false.
     */
    private transient boolean success = true;
    @SerializedName("dsr-server")
    private String dsrServer;
    @SerializedName("student-api")
    private String studentApi;
    @SerializedName("upload-server")
    private String uploadServer;
    @SerializedName("account-api")
    private String accountApi;
    @SerializedName("aot-api")
    private String aotApi;
    @SerializedName("log-collector")
    private String logCollector;
    @SerializedName("fps-service-raven")
    private String fpsService;
    @SerializedName("aoc-trace")
    private String aocTrace;
    @SerializedName("aoc-api")
    private String aocApi;
    @SerializedName("tamic")
    private String tamic;
    private transient String aocSuccess;
    /**
     * Field initializers and instance blocks run in textual order, so failed is set before the
     * block below copies it into every endpoint field.
     */
    private transient String failed = getString(R.string.p_check_br_local_upload_report_fail);

    {
        dsrServer = failed;
        studentApi = failed;
        uploadServer = failed;
        accountApi = failed;
        aotApi = failed;
        logCollector = failed;
        fpsService = failed;
        aocTrace = failed;
        aocApi = failed;
        tamic = failed;
    }

    private String getString(int resId) {
        return App.getContext().getString(resId);
    }

    /**
     * Compares against the success text, so it returns false while aocSuccess is still null, that
     * is, before any setResult call with index 4 to 9.
     */
    public boolean isAOCSuccess() {
        return getString(R.string.p_check_br_local_upload_report_success).equals(aocSuccess);
    }

    /**
     * Builds the text from two resources: the report-success prefix plus either the
     * request-success or the request-fail suffix, chosen by the success flag.
     */
    public String isSuccess() {
        return success ? getString(R.string.p_check_br_report_success) + getString(R.string.p_send_report_request_success) : getString(R.string.p_check_br_report_success) + getString(R.string.p_send_report_request_fail);
    }

    /**
     * The last call wins. success, and aocSuccess for indexes 4 to 9, reflect only the most recent
     * call, not all results so far. An index outside 0 to 9 still sets success but changes no
     * endpoint field. For example, setResult(1, true) followed by setResult(0, false) leaves
     * studentApi as the success text, accountApi as the failure text, and success false.
     */
    public void setResult(int index, boolean marker) {
        success = marker;

        String resultString = marker
                ? getString(R.string.p_check_br_local_upload_report_success)
                : getString(R.string.p_check_br_local_upload_report_fail);

        switch (index) {
            case 0:
                accountApi = resultString;
                break;
            case 1:
                studentApi = resultString;
                break;
            case 2:
                uploadServer = resultString;
                break;
            case 3:
                dsrServer = resultString;
                break;
            case 4:
                aotApi = resultString;
                aocSuccess = resultString;
                break;
            case 5:
                logCollector = resultString;
                aocSuccess = resultString;
                break;
            case 6:
                fpsService = resultString;
                aocSuccess = resultString;
                break;
            case 7:
                aocTrace = resultString;
                aocSuccess = resultString;
                break;
            case 8:
                aocApi = resultString;
                aocSuccess = resultString;
                break;
            case 9:
                tamic = resultString;
                aocSuccess = resultString;
                break;
            default:
        }
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
