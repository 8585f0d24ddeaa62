/*
 * Routes "/dubbing/starshow/mine" to a work list in operation UI mode whose detail and share
 * screens are the star show variants. The list is fed by source values taken from the intent.
 */
package com.alvivel.android.dubbing.starshow;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.dubbing.activity.DubbingWorkListActivity;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/dubbing/starshow/mine")
public class StarShowWorkListActivity extends DubbingWorkListActivity {
    // Filled from the intent extras by the generated router injector.
    protected String sourceType3;

    protected String sourceId3;

    @Override
    protected boolean isOperationUiMode() {
        return true;
    }

    @Override
    protected Class getDetailActivityClass() {
        return StarShowWorkDetailActivity.class;
    }

    @Override
    protected Class getShareActivityClass() {
        return StarShowWorkShareActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must run first to fill sourceType3 and sourceId3. Copying them into the
        // inherited fields before super.onCreate means they are already set when the parent's
        // creation runs.
        ARouter.getInstance().inject(this);
        this.sourceType = sourceType3;
        this.sourceId = sourceId3;
        super.onCreate(savedInstanceState);
    }
}
