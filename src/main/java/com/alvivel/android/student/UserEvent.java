package com.alvivel.android.student;

import com.alvivel.android.student.model.User;

/**
 * Event bus message that carries a user.
 */
public class UserEvent {

    private final User user;

    public UserEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
