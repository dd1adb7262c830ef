package com.ailiwean.core;

/**
 * Part of the stand-in for the NBZxing scan library (not on Maven Central): what a scan found.
 */
public class Result {
    private final String text;

    public Result(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
