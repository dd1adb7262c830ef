package com.rd.rdbluetooth.utils;

/**
 * Distance and temperature units; getValue() is the number the watch protocol carries
 * (0 metric / Celsius, 1 imperial / Fahrenheit).
 */
public enum UnitSystem {
    Metric(0),
    Imperial(1),
    Celsius(0),
    Fahrenheit(1);

    private final int value;

    UnitSystem(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
