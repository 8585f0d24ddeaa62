/*
 * Binds a row that shows only the text carried by a Clazz.FakeClazz item.
 */
package app.viewholder;

import android.view.View;
import android.widget.TextView;

import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Clazz;

public class FakeClazzHolder extends SimpleViewHolder {

    private TextView fakeText;

    public FakeClazzHolder(View itemView) {
        super(itemView);
        fakeText = (TextView)itemView.findViewById(R.id.fake_text);
    }

    @Override
    public void bind(Object data) {
        bindFakeClazz((Clazz) data);
    }

    public void bindFakeClazz(Clazz item) {

        // A plain Clazz or a null fails this test. In that case the text is left exactly as it was
        // last bound, because only FakeClazz provides text.
        if (item instanceof Clazz.FakeClazz) {
            String text = ((Clazz.FakeClazz) item).getFakeText();
            fakeText.setText(text);
        }
    }
}
