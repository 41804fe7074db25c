/*
 * Room DAO for the weather_area table: it saves an area, finds one by its default flag or full
 * name, and updates the flags or the location of many rows at once.
 */
package app.shared.weather.feature.module.city.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.shared.weather.feature.module.city.entity.AreaEntity;

@Dao
public interface AreaDao {

    /** Inserts the area, or replaces the row of its id; returns the row id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(AreaEntity area);

    @Query("SELECT * FROM weather_area WHERE default_city = 1 LIMIT 1")
    AreaEntity getDefaultArea();

    @Query("SELECT * FROM weather_area WHERE area_full_name = :fullName LIMIT 1")
    AreaEntity findByFullName(String fullName);

    /**
     * Touches every row, so getDefaultArea returns null until an area with the flag set is saved
     * again.
     */
    @Query("UPDATE weather_area SET default_city = 0")
    void clearDefault();

    @Query("UPDATE weather_area SET lat = :lat, lng = :lng WHERE location_city = 1")
    void updateLocation(double lat, double lng);
}
