/*
 * Supplies the dubbing start delay to the library by forwarding ASConfigUtil's stored start
 * duration.
 */
package com.alvivel.android.student.serviceprovider;

import com.alvivel.android.library.serviceprovider.DubbingConfigService;
import com.alvivel.android.student.util.ASConfigUtil;

public class DubbingConfigServiceImpl implements DubbingConfigService {
    @Override
    public float getDubbingStartDelay() {
        return ASConfigUtil.getDubbingStartDuration();
    }
}
