package appbase;

import org.joda.time.DateTime;

/**
 * The server's time as seen from this device: the offset between the last fetched server time and
 * the device clock is kept, and now() applies it to the device clock.
 */
public abstract class ServerClock {

    private static volatile long offsetMillis;

    public static void setServerTime(DateTime serverTime) {
        if (serverTime != null) {
            offsetMillis = serverTime.getMillis() - System.currentTimeMillis();
        }
    }

    public static DateTime now() {
        return new DateTime(System.currentTimeMillis() + offsetMillis);
    }
}
