/*
 * Handles ARouter's lost-route callback by opening the update screen through UpdateHelper. It uses
 * the application context from AppContext rather than the context ARouter passes in.
 */
package app.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.DegradeService;

public class DegradeServiceProvider implements DegradeService {
    @Override
    public void onLost(Context context, Postcard postcard) {
        com.alvivel.android.library.update.UpdateHelper.openUpdate(appbase.AppContext.getContext());
    }

    @Override
    public void init(Context context) {

    }
}
