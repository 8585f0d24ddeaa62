package com.alvivel.android.student.model;

import java.io.Serializable;

/**
 * 作为纯Json模型,满足以下条件:
 * 1.不能依赖其它模型
 */
public interface IPlainJsonModel extends Serializable {

}
