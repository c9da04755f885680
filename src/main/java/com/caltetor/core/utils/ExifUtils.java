package com.caltetor.core.utils;

import android.media.ExifInterface;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;

/** Reads and writes the GPS position in a photo's EXIF data. */
public class ExifUtils {
    /** The photo's position, or null where it has none or can't be read. */
    public static LatLng getLatLng(String path) {
        try {
            float[] latLong = new float[2];
            if (new ExifInterface(path).getLatLong(latLong)) {
                return new LatLng(latLong[0], latLong[1]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** A coordinate in EXIF's rational form, degrees, minutes and seconds, such as "51/1,30/1,2520/1000". */
    public static String convert(double coordinate) {
        double value = Math.abs(coordinate);
        int degrees = (int) value;
        value = (value - degrees) * 60;
        int minutes = (int) value;
        int milliSeconds = (int) Math.round((value - minutes) * 60 * 1000);
        return degrees + "/1," + minutes + "/1," + milliSeconds + "/1000";
    }

    public static String latitudeRef(double latitude) {
        return latitude < 0 ? "S" : "N";
    }

    public static String longitudeRef(double longitude) {
        return longitude < 0 ? "W" : "E";
    }
}
