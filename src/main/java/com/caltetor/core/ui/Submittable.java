package com.caltetor.core.ui;

/** Content that its screen can submit, such as a form. */
public interface Submittable {
    void submit();
}
