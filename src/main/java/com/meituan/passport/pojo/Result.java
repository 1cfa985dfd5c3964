package com.meituan.passport.pojo;

/**
 * The passport server's answer to a request that gives back no user: whether it was done.
 */
public class Result {
    public boolean done;

    public boolean success() {
        return done;
    }
}
