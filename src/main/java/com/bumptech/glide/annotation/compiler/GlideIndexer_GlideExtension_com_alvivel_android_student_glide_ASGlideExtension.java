package com.bumptech.glide.annotation.compiler;

/**
 * Index entry pointing Glide's annotation processing at the app's Glide extension class.
 */
@Index(extensions = "com.alvivel.android.student.glide.ASGlideExtension")
public class GlideIndexer_GlideExtension_com_alvivel_android_student_glide_ASGlideExtension {}
