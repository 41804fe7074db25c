/*
 * Tracks which saved weather area is selected and caches it in selectedArea. getSelectedArea loads
 * the default row through AreaDao when first needed. select writes a chosen AreaInfo as a new
 * default row and replaces the cache, so later reads skip the database.
 */
package app.shared.weather.feature.module.city;

import android.text.TextUtils;

import com.dorromex.weather.module.city.bean.AreaInfo;
import com.dorromex.weather.module.city.db.AreaDatabase;

import app.shared.weather.feature.module.city.dao.AreaDao;
import app.shared.weather.feature.module.city.entity.AreaEntity;

/** The selected weather area: the weather_area row marked default_city, kept in AreaDatabase. */
public class CitySelectionManager {
    public static CitySelectionManager instance;
    public AreaEntity selectedArea;

    public static CitySelectionManager getInstance() {
        if (instance == null) {
            instance = new CitySelectionManager();
        }
        return instance;
    }

    /** The selected area, or null before one is chosen. */
    public AreaEntity getSelectedArea() {
        // A null result is not cached, so each call queries again until an area is chosen.
        if (selectedArea == null) {
            selectedArea = dao().getDefaultArea();
        }
        return selectedArea;
    }

    public boolean isSelected(AreaInfo areaInfo) {
        AreaEntity area = getSelectedArea();
        // Areas match by full name only; TextUtils.equals treats two nulls as equal.
        return area != null && TextUtils.equals(area.areaFullName, areaInfo.getAreaFullName());
    }

    /** Saves the chosen area (one row per full name) and makes it the selected one. */
    public AreaEntity select(AreaInfo areaInfo) {
        AreaDao dao = dao();
        AreaEntity area = new AreaEntity();
        // An area already saved under this full name passes on its id and locationCity, so the
        // location flag survives a reselection.
        AreaEntity saved = dao.findByFullName(areaInfo.getAreaFullName());
        if (saved != null) {
            area.id = saved.id;
            area.locationCity = saved.locationCity;
        }
        area.province = areaInfo.getProvName();
        area.city = areaInfo.getCityName();
        area.direction = areaInfo.getCounName();
        area.town = areaInfo.getTownName();
        area.areaName = areaInfo.getAreaName();
        area.areaFullName = areaInfo.getAreaFullName();
        area.lat = areaInfo.getLat();
        area.lng = areaInfo.getLng();
        area.defaultCity = true;
        // Default flags are cleared before the insert, so the new row's defaultCity is written
        // after the clearing.
        dao.clearDefault();
        // The long row id from insert is narrowed to int for the entity.
        area.id = (int) dao.insert(area);
        selectedArea = area;
        return area;
    }

    private static AreaDao dao() {
        return AreaDatabase.getInstance().areaDao();
    }
}
