/*
 * Immutable holder for one location's stored current weather: temperature, pressure and wind speed
 * as floats, sunrise and sunset as longs. CurrentWeatherDbHelper builds it from a current_weather
 * row, and the getters only return the constructor's values.
 */
package com.solrino.mapsnavigator.trafficalerts.modeldata;

/**
 * Stored current weather of one location.
 */
public class Weather {
    private final float temperature;
    private final float pressure;
    private final float windSpeed;
    private final long sunrise;
    private final long sunset;

    public Weather(float temperature, float pressure, float windSpeed, long sunrise, long sunset) {
        this.temperature = temperature;
        this.pressure = pressure;
        this.windSpeed = windSpeed;
        this.sunrise = sunrise;
        this.sunset = sunset;
    }

    public float getTemperature() {
        return temperature;
    }

    public float getPressure() {
        return pressure;
    }

    public float getWindSpeed() {
        return windSpeed;
    }

    public long getSunrise() {
        return sunrise;
    }

    public long getSunset() {
        return sunset;
    }
}
