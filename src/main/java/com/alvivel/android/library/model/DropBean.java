package com.alvivel.android.library.model;

/**
 * One entry of a DropDownButton list: the shown name and whether it is the selected entry.
 */
public class DropBean {
  private String name;
  private boolean selected;

  public DropBean(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
