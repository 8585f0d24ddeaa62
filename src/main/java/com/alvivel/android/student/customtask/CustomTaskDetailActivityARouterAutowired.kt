/*
 * Copies the launching intent's "entityId" extra into CustomTaskDetailActivity.entityId. The
 * current value is kept when there are no extras at all, or when the extras lack that key, through
 * getString's default.
 */
package com.alvivel.android.student.customtask

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CustomTaskDetailActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null


    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: CustomTaskDetailActivity  = target as CustomTaskDetailActivity
        substitute.entityId = if (substitute.intent.extras == null)substitute.entityId else substitute.intent.extras!!.getString("entityId", substitute.entityId)
    }
}
