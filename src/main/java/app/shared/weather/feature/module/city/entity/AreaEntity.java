/*
 * Room entity for one saved area, which is also the source of the weather request: toRequestParams
 * turns its coordinates into the location parameter, and equals lets callers tell whether the
 * selected area has changed.
 */
package app.shared.weather.feature.module.city.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/** A saved weather area (table weather_area); default_city marks the selected one. */
@Entity(tableName = "weather_area")
public class AreaEntity {
    /**
     * 0 means the area is not saved yet: the insert binds it as NULL and SQLite assigns the next
     * id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String province;
    public String city;
    /** 区县 */
    public String direction;
    public String town;
    @ColumnInfo(name = "area_name")
    public String areaName;
    @ColumnInfo(name = "area_full_name")
    public String areaFullName;
    public double lat;
    public double lng;
    @ColumnInfo(name = "location_city")
    public boolean locationCity;
    @ColumnInfo(name = "default_city")
    public boolean defaultCity;
    public String street;

    public boolean isLocationCity() {
        return locationCity;
    }

    public int getAreaId() {
        return id;
    }

    /** The weather request's parameters: the area's location as "lng,lat". */
    public Map<String, String> toRequestParams() {
        Map<String, String> params = new HashMap<>();
        // Longitude comes first, so lng 116.4 and lat 39.9 give "116.4,39.9".
        params.put("location", lng + "," + lat);
        return params;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AreaEntity)) {
            return false;
        }
        AreaEntity other = (AreaEntity) o;
        // An area with the same id and name but moved coordinates counts as different, so
        // WeatherTabFragment reloads it in onResume.
        return id == other.id && locationCity == other.locationCity && lat == other.lat && lng == other.lng
                && Objects.equals(areaFullName, other.areaFullName);
    }

    @Override
    public int hashCode() {
        // Built only from fields that equals also compares, so equal areas get the same hash.
        return Objects.hash(id, areaFullName);
    }
}
