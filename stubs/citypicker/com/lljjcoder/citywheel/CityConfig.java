package com.lljjcoder.citywheel;

public class CityConfig {
    /** Which wheels the picker shows: province; province and city; or all three. */
    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    private final WheelType wheelType;
    private final String confirmTextColor;

    private CityConfig(Builder builder) {
        wheelType = builder.wheelType;
        confirmTextColor = builder.confirmTextColor;
    }

    public WheelType getWheelType() {
        return wheelType;
    }

    /** A colour string such as "#FDB40A", or null for the theme's colour. */
    public String getConfirmTextColor() {
        return confirmTextColor;
    }

    public static class Builder {
        private WheelType wheelType = WheelType.PRO_CITY_DIS;
        private String confirmTextColor;

        public Builder setCityWheelType(WheelType type) {
            wheelType = type;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
