package com.alvivel.android.library.event;

/**
 * Posted on the default EventBus when a screen resumes.
 */
public class ResumeEvent {
}
