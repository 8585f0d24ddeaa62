/*
 * Supplies a fixed set of numeric result codes.
 */
package app.offline;

import java.util.ArrayList;
import java.util.List;

public abstract class ResultCodes {

    /**
     * 返回全部结果码。
     */
    public static List codes() {
        // Builds a new raw ArrayList of 19 boxed Integers on every call, so a caller may change
        // its copy without affecting later calls.
        List codes = new ArrayList();
        codes.add(60000);
        codes.add(60001);
        codes.add(60002);
        codes.add(70000);
        codes.add(70001);
        codes.add(70002);
        codes.add(70003);
        codes.add(70004);
        codes.add(70005);
        codes.add(70006);
        codes.add(70010);
        codes.add(70011);
        codes.add(70012);
        codes.add(70013);
        codes.add(70014);
        codes.add(70015);
        codes.add(70016);
        codes.add(70017);
        codes.add(70020);
        return codes;
    }
}
