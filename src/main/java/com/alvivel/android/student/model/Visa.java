/*
 * Holds one visa record and turns its period fields into display text and yes/no checks.
 * BaseJsonModel's getId is answered with the activation code, so that code is the record's
 * identity. The start, end, activation and recharge times stay as the raw strings that were set,
 * and nothing here parses them. getPeriodTypeString joins periodType and period into a localized
 * string through the app context. isForever and isFundVisa read periodType and visaType.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.BaseJsonModel;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;

public class Visa extends BaseJsonModel {
    /**
     * isFundVisa compares against this value with case-sensitive equals, so "FUNDVISA" does not
     * match.
     */
    private static final String FUND_VISA = "fundVisa";
    private static final String MACER_VISA = "macerVisa";
    /**
     * The period-type constants are compared with equalsIgnoreCase, so "year", "Year" and "YEAR"
     * all count as a yearly period.
     */
    public static final String PERIOD_TYPE_YEAR = "YEAR";
    public static final String PERIOD_TYPE_MONTH = "MONTH";
    public static final String PERIOD_TYPE_DAY = "DAY";
    public static final String PERIOD_TYPE_FOREVER = "FOREVER";

    /**
     * A marker annotation with no members, retention or target. It only tags the periodType getter
     * and setter and does not limit the strings they accept.
     */
    @interface PeriodType{}

    private String activateCode;
    private String courseSeriesWithLevel;
    private String defaultActivateTime;
    private String description;
    private String endTime;
    private String lastRechargeTime;
    private int period;
    private String periodType;
    private String startTime;
    private String visaName;
    private String visaType;

    public Visa() {
    }

    /**
     * Returns the activation code rather than a separate id field, so two visas with the same code
     * share an id.
     */
    @Override
    public String getId() {
        return activateCode;
    }

    public String getActivateCode() {
        return activateCode;
    }

    public String getCourseSeriesWithLevel() {
        return courseSeriesWithLevel;
    }

    public String getDefaultActivateTime() {
        return defaultActivateTime;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLastRechargeTime() {
        return lastRechargeTime;
    }

    public int getPeriod() {
        return period;
    }

    @PeriodType
    public String getPeriodType() {
        return periodType;
    }

    /**
     * Picks the string resource that matches periodType and formats it with period. For example,
     * periodType "month" with period 3 gives the month resource formatted with 3. FOREVER, null or
     * any other value leaves stringId at -1, and the method returns "".
     */
    public String getPeriodTypeString() {
        int stringId = -1;
        if (Visa.PERIOD_TYPE_YEAR.equalsIgnoreCase(this.periodType)) stringId = R.string.visa_year_period_type_string;
        else if (Visa.PERIOD_TYPE_MONTH.equalsIgnoreCase(this.periodType)) stringId = R.string.visa_month_period_type_string;
        else if (Visa.PERIOD_TYPE_DAY.equalsIgnoreCase(this.periodType)) stringId = R.string.visa_day_period_type_string;
        // Generated resource ids are positive, so -1 here means periodType matched none of the
        // three timed types.
        if (stringId > 0) {
            return App.getContext().getString(stringId, this.period);
        }
        return "";
    }

    public String getStartTime() {
        return startTime;
    }

    public String getVisaName() {
        return visaName;
    }

    public String getVisaType() {
        return visaType;
    }

    /**
     * Returns false when periodType is null, because the constant is the receiver of
     * equalsIgnoreCase.
     */
    public boolean isForever() {
        return Visa.PERIOD_TYPE_FOREVER.equalsIgnoreCase(this.periodType);
    }

    /**
     * Returns false when visaType is null, because the constant is the receiver of equals.
     */
    public boolean isFundVisa() {
        return FUND_VISA.equals(visaType);
    }

    public void setActivateCode(String activateCode) {
        this.activateCode = activateCode;
    }

    public void setCourseSeriesWithLevel(String courseSeriesWithLevel) {
        this.courseSeriesWithLevel = courseSeriesWithLevel;
    }

    public void setDefaultActivateTime(String defaultActivateTime) {
        this.defaultActivateTime = defaultActivateTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLastRechargeTime(String lastRechargeTime) {
        this.lastRechargeTime = lastRechargeTime;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setPeriodType(@PeriodType String periodType) {
        this.periodType = periodType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setVisaName(String visaName) {
        this.visaName = visaName;
    }

    public void setVisaType(String visaType) {
        this.visaType = visaType;
    }
}
