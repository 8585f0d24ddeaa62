/*
 * JSON model holding an id, one Work kept as self and a list of Work entries as rank, each read
 * through a getter; getRank returns the list untyped.
 */
package com.alvivel.android.dubbing.sign.model;

import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.library.model.BaseJsonModel;

import java.util.List;

public class DubbingSignRanking extends BaseJsonModel {

  private String id;
  private Work self;
  private List<Work> rank;

  @Override
  public String getId() {
    return id;
  }

  public List getRank() {
    return rank;
  }

  public Work getSelf() {
    return self;
  }

}
