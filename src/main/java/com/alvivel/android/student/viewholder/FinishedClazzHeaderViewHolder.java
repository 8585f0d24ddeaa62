/*
 * Shows a text header in a class list by reading the message carried by a Clazz.FakeClazz
 * placeholder item.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.TextView;

import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.student.model.Clazz;

public class FinishedClazzHeaderViewHolder extends BaseViewHolder<Clazz> {

    TextView content;

    public FinishedClazzHeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Clazz course) {
        // A real Clazz, or null, fails this check and leaves the text unchanged.
        if (course instanceof Clazz.FakeClazz) {
            Clazz.FakeClazz fakeClazz = (Clazz.FakeClazz) course;
            content.setText(fakeClazz.getFakeText());
        }
    }
}
