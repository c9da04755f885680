package com.caltetor.data.session;

/** The signed-in user: the id that the backend knows the user by, and the name shown. */
public class User {
    private String ptid;
    private String fullName;

    public User(String ptid, String fullName) {
        this.ptid = ptid;
        this.fullName = fullName;
    }

    public String getPtid() {
        return ptid;
    }

    public String getFullName() {
        return fullName;
    }
}
