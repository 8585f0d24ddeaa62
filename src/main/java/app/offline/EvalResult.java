/*
 * Carries one evaluation result as a Parcelable: a numeric code, a message, three identifiers and
 * a JSON string. Values are filled through setters, and only code and message have getters.
 */
package app.offline;

import android.os.Parcel;
import android.os.Parcelable;

public class EvalResult implements Parcelable {
    private int code;
    private String message;
    private String applicationId;
    private String requestId;
    private String recordId;
    private String json;

    /**
     * Leaves code 0 and every string null until the setters run.
     */
    public EvalResult() {
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly: one int, then five strings.
        // Null strings survive the round trip as null.
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeString(applicationId);

        dest.writeString(requestId);
        dest.writeString(recordId);
        dest.writeString(json);
    }

    protected EvalResult(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        this.applicationId = in.readString();

        this.requestId = in.readString();
        this.recordId = in.readString();
        this.json = in.readString();
    }

    public static final Creator<EvalResult> CREATOR = new Creator<EvalResult>() {
        @Override
        public EvalResult createFromParcel(Parcel in) {
            // Rebuilds each instance through the Parcel constructor, which reads the fields in
            // writeToParcel's order.
            return new EvalResult(in);
        }

        @Override
        public EvalResult[] newArray(int size) {
            return new EvalResult[size];
        }
    };

    @Override
    public String toString() {
        // Includes the fields that have no getter, which makes it the only readable view of the
        // identifiers and json.
        return "ResultBody{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", applicationId='" + applicationId + '\'' +
                ", requestId='" + requestId + '\'' +
                ", recordId='" + recordId + '\'' +
                ", json='" + json + '\'' +
                '}';
    }
}
