/*
 * Reads an evaluation result JSON and returns its overall score as an int. parseScore looks only
 * inside the "result" object and treats each missing field or sub-object as zero or empty. It also
 * walks the details array, building comma-separated word lists by dp_type and by liaison. The
 * returned value depends only on result.overall.
 */
package app.speech;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ScoreParser {

    public static int parseScore(JSONObject json) {
        // The value stays 0.0 when there is no "result" key or no overall inside it, so both cases
        // score 0.
        double overall = 0.0;
        try {
            if (json.has("result")) {
                JSONObject result = json.optJSONObject("result");
                if (result == null) result = new JSONObject();

                // overall is read before the details loop, so an exception later in the loop still
                // returns this value rather than 0.
                overall = result.optDouble("overall", 0.0);
                double integrity = result.optDouble("integrity", 0.0);
                double accuracy = result.optDouble("accuracy", 0.0);

                // fluency details
                JSONObject fluency = result.optJSONObject("fluency");
                if (fluency == null) fluency = new JSONObject();
                int fluencyOverall = fluency.optInt("overall", 0);
                int fluencyPause = fluency.optInt("pause", 0);
                int fluencySpeed = fluency.optInt("speed", 0);

                // per-item details
                JSONArray details = result.optJSONArray("details");
                if (details == null) details = new JSONArray();
                int tipLength = details.length();

                String missReadTip = "";
                String addReadTip = "";
                String liasTip = "";

                boolean isLink = false;
                for (int i = 0; i < tipLength; i++) {
                    // getJSONObject throws if an entry is not an object, and the catch below ends
                    // the loop there.
                    JSONObject detail = details.getJSONObject(i);
                    String charStr = detail.optString("char", "");
                    int dp_type = detail.optInt("dp_type", 0);
                    // strip periods and commas
                    charStr = charStr.replace(".", "").replace(",", "");

                    if (dp_type == 1) {
                        // A separator follows every word except one at the last index; for
                        // example, A at index 0 and B at index 2 of 3 give "A, B".
                        addReadTip = addReadTip + charStr + (tipLength - 1 == i ? "" : ", ");
                    } else if (dp_type == 2) {
                        missReadTip = missReadTip + charStr + (tipLength - 1 == i ? "" : ", ");
                    }

                    int isPause = detail.optInt("is_pause", 0);
                    int liasonScore = detail.optInt("liaisonscore", 0);
                    // A word with liaisonscore 1 is added with a trailing space and sets isLink,
                    // so the next word joins it; for example, "want" then "to" give "want to, ".
                    if (isLink) {
                        liasTip = liasTip + charStr + (tipLength - 1 == i ? "" : ", ");
                        isLink = false;
                    }
                    if (liasonScore == 1) {
                        liasTip = liasTip + charStr + " ";
                        isLink = true;
                    }

                    int tone = detail.optInt("toneref", 0);
                    int tonescor = detail.optInt("tonescore", 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cast truncates toward zero, so 87.9 becomes 87.
        return (int) overall;
    }
}
