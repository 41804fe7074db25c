/*
 * Room database for stored areas, with one table from AreaEntity at schema version 1. getInstance
 * builds it lazily with double-checked locking on the volatile field, so concurrent first calls
 * create only one instance. areaDao gives access to its queries.
 */
package com.dorromex.weather.module.city.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.common.base.ContextHolder;
import app.shared.weather.feature.module.city.dao.AreaDao;
import app.shared.weather.feature.module.city.entity.AreaEntity;

@Database(entities = {AreaEntity.class}, version = 1)
public abstract class AreaDatabase extends RoomDatabase {

    public static volatile AreaDatabase instance;

    // Uses the context from ContextHolder and the file name weather_area_db.
    // allowMainThreadQueries lets DAO calls run on the UI thread.
    public static AreaDatabase buildDatabase() {
        return Room.databaseBuilder(ContextHolder.getContext(), AreaDatabase.class, "weather_area_db")
                .allowMainThreadQueries()
                .addCallback(new Callback() {
                })
                .build();
    }

    public static AreaDatabase getInstance() {
        if (instance == null) {
            synchronized (AreaDatabase.class) {
                if (instance == null) {
                    instance = buildDatabase();
                }
            }
        }
        return instance;
    }

    public abstract AreaDao areaDao();

}
