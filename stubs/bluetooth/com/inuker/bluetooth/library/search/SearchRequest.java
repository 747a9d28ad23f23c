// Stand-in for the BluetoothKit search request: Android discovery finds classic and LE devices
// alike, so the tasks only add up to how long the search runs.
package com.inuker.bluetooth.library.search;

public class SearchRequest {
    private final int duration;

    private SearchRequest(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public static class Builder {
        private int duration;

        public Builder searchBluetoothLeDevice(int duration) {
            return searchBluetoothLeDevice(duration, 1);
        }

        public Builder searchBluetoothLeDevice(int duration, int times) {
            this.duration += duration * times;
            return this;
        }

        public Builder searchBluetoothClassicDevice(int duration) {
            this.duration += duration;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(duration);
        }
    }
}
