package com.realsil.sdk.dfu.model;

/**
 * Stand-in (Realtek DFU SDK): the transfer speed reported with a process state, in bytes/s.
 */
public class Throughput {
    public final int speed;

    public Throughput(int speed) {
        this.speed = speed;
    }
}
