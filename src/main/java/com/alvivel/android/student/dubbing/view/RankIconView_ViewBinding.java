/*
 * Connects a RankIconView to its inflated layout. Each of its twelve fields, including the two
 * ConstraintLayout groups and the notice text, is found by id and cast to its declared type. A
 * missing id or a wrong type makes the lookup throw, and the quoted field name appears in the
 * message. No listeners are attached.
 */
package com.alvivel.android.student.dubbing.view;

import androidx.constraintlayout.widget.Group;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankIconView_ViewBinding implements Unbinder {
    private RankIconView target;

    public RankIconView_ViewBinding(RankIconView target, View source) {
        this.target = target;

        target.rankFirst = Utils.findRequiredViewAsType(source, R.id.rank_first, "field 'rankFirst'", CircleImageView.class);
        target.first = Utils.findRequiredViewAsType(source, R.id.first, "field 'first'", TextView.class);
        target.rankFirstName = Utils.findRequiredViewAsType(source, R.id.rank_first_name, "field 'rankFirstName'", TextView.class);
        target.rankSecond = Utils.findRequiredViewAsType(source, R.id.rank_second, "field 'rankSecond'", CircleImageView.class);
        target.second = Utils.findRequiredViewAsType(source, R.id.second, "field 'second'", TextView.class);
        target.rankSecondName = Utils.findRequiredViewAsType(source, R.id.rank_second_name, "field 'rankSecondName'", TextView.class);
        // second_group must be a ConstraintLayout Group, because the view toggles the second
        // place's views through it.
        target.secondGroup = Utils.findRequiredViewAsType(source, R.id.second_group, "field 'secondGroup'", Group.class);
        target.rankThird = Utils.findRequiredViewAsType(source, R.id.rank_third, "field 'rankThird'", CircleImageView.class);
        target.third = Utils.findRequiredViewAsType(source, R.id.third, "field 'third'", TextView.class);
        // Bound in a different order from the field declarations; the order has no effect because
        // each lookup is independent.
        target.thirdGroup = Utils.findRequiredViewAsType(source, R.id.third_group, "field 'thirdGroup'", Group.class);
        target.rankThirdName = Utils.findRequiredViewAsType(source, R.id.rank_third_name, "field 'rankThirdName'", TextView.class);
        target.homeworkRankNoticeText =
                Utils.findRequiredViewAsType(source, R.id.homework_rank_notice_text, "field 'homeworkRankNoticeText'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
