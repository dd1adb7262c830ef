package com.realsil.sdk.dfu.utils;

/**
 * Stand-in (Realtek DFU SDK): the device a DFU link goes to.
 */
public class ConnectParams {
    final String address;

    private ConnectParams(Builder builder) {
        this.address = builder.address;
    }

    public static class Builder {
        private String address = "";

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public Builder reconnectTimes(int times) {
            return this;
        }

        public Builder refreshCache(boolean refresh) {
            return this;
        }

        public ConnectParams build() {
            return new ConnectParams(this);
        }
    }
}
