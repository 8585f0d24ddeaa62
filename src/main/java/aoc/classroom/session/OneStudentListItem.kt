/*
 * Uses the layout aoc_layout_one_student_list for a StudentWallFragment. Every hook it overrides
 * (view inflation, student join and leave, video added and removed) has an empty body, so this
 * subclass adds no behaviour to these events beyond what the base class does.
 */
package aoc.classroom.session

import android.content.Context
import android.view.View
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.model.ModelStatus
import com.alvivel.android.aoc.model.UserModel
import com.alvivel.android.aoc.view.AocWallLayout
import androidx.lifecycle.LifecycleOwner
import app.aoc.web.RoomTimer

class OneStudentListItem(
    owner: LifecycleOwner,
    context: Context,
    studentGroupData: List<ModelStatus>,
    selfUID: String,
    classTimer: RoomTimer,
    wallLayout: AocWallLayout
) : StudentWallFragment(owner, context, studentGroupData, selfUID, classTimer, wallLayout) {

    override fun onViewInflated(view: View) {

    }

    override fun onStudentJoin(uid: String) {

    }

    override fun onStudentLeave(uid: String) {

    }

    override val layoutId get() = R.layout.aoc_layout_one_student_list

    override fun onStudentVideoAdded(studentModel: UserModel) {

    }

    override fun onStudentVideoRemoved(studentModel: UserModel) {

    }
}
