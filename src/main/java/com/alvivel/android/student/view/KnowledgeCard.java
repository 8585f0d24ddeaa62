/*
 * A scrollable card showing a daily knowledge item: title, answer, optional translation,
 * description and one image. setKnowledgeData fills the texts from the item's content and chooses
 * between the item's picture and its background image.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.DailyKnowledge;
import com.alvivel.android.student.util.ImageLoaderUtil;

public class KnowledgeCard extends NestedScrollView {

  TextView titleText;
  TextView answerText;
  TextView translationText;
  TextView descText;
  ImageView picImage;
  ImageView backgroundImage;

  public KnowledgeCard(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public KnowledgeCard(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    LayoutInflater inflater = LayoutInflater.from(context);
    View root = inflater.inflate(R.layout.layout_knowledge_card, this);

    titleText = root.findViewById(R.id.float_title);

    answerText = root.findViewById(R.id.title);
    translationText = root.findViewById(R.id.sub_title);
    descText = root.findViewById(R.id.desc);
    picImage = root.findViewById(R.id.knowledge_pic);
    backgroundImage = root.findViewById(R.id.knowledge_bg);
  }

  /**
   * The translation row is shown when there is a translation and hidden when it is empty.
   */
  public void setKnowledgeData(DailyKnowledge knowledge) {
    DailyKnowledge.ContentBean content = knowledge.getContent();
    // Null content leaves the answer, translation and description showing what they held before.
    if (content != null) {
      answerText.setText(content.getAnswer());
      if (!TextUtils.isEmpty(content.getTranslation())) {
        translationText.setVisibility(VISIBLE);
        translationText.setText(content.getTranslation());
      } else {
        translationText.setVisibility(GONE);
      }
      descText.setText(content.getDesc());
    }

    titleText.setText(knowledge.getTitle());

    // Without a picture URL, only the background loads, with daily_knowledge_holder as
    // placeholder. With a picture URL, only picImage loads and backgroundImage is left untouched.
    if (TextUtils.isEmpty(knowledge.getPic())) {
      ImageLoaderUtil.loadImageWithPlaceholder(knowledge.getBackgroundImage(), backgroundImage,
          R.drawable.daily_knowledge_holder);
    } else {
      ImageLoaderUtil.loadImage(knowledge.getPic(), picImage);
    }
  }
}
