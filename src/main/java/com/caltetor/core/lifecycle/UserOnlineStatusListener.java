package com.caltetor.core.lifecycle;

/** Hears users, by their ptid, come online and go offline. */
public interface UserOnlineStatusListener {
    void onUserOnline(String PTID);

    void onUserOffline(String PTID);
}
