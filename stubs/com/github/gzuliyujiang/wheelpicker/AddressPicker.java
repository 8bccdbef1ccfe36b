// Stand-in for AndroidPicker's AddressPicker (com.github.gzu-liyujiang.AndroidPicker:AddressPicker), which no
// registry here serves: a LinkagePicker over province/city/county read from a JSON asset in upstream's format
// ([{"name":..,"city":[{"name":..,"area":[{"name":..}]}]}]). Upstream ships that asset inside its library; when
// the app has no such asset, the only choice offered is the default value.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.util.Log;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressPicker extends LinkagePicker {
    // address modes, as upstream's AddressMode
    private static final int PROVINCE_CITY = 1;
    private static final int CITY_COUNTY = 2;

    private String assetPath;
    private int addressMode;
    private OnAddressPickedListener onAddressPickedListener;
    private boolean dataLoaded;

    public AddressPicker(Activity activity) {
        super(activity);
    }

    public void setAddressMode(String assetPath, int addressMode) {
        this.assetPath = assetPath;
        this.addressMode = addressMode;
        this.dataLoaded = false;
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.onAddressPickedListener = listener;
    }

    @Override
    public void show() {
        if (!dataLoaded) {
            setData(new AddressProvider(loadProvinces(), addressMode));
            dataLoaded = true;
        }
        super.show();
    }

    @Override
    protected void onOk(Object first, Object second, Object third) {
        if (onAddressPickedListener != null) {
            onAddressPickedListener.onAddressPicked((ProvinceEntity) first, (CityEntity) second, (CountyEntity) third);
        }
    }

    private List<ProvinceEntity> loadProvinces() {
        if (assetPath != null) {
            try (InputStream in = activity.getAssets().open(assetPath)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return parseProvinces(new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8)));
            } catch (IOException | JSONException e) {
                Log.w("AddressPicker", "no address data in asset " + assetPath + ": " + e);
            }
        }
        List<ProvinceEntity> provinces = new ArrayList<>();
        if (firstValue != null) {
            ProvinceEntity province = new ProvinceEntity(String.valueOf(firstValue));
            if (secondValue != null) {
                CityEntity city = new CityEntity(String.valueOf(secondValue));
                if (thirdValue != null) {
                    city.getCountyList().add(new CountyEntity(String.valueOf(thirdValue)));
                }
                province.getCityList().add(city);
            }
            provinces.add(province);
        }
        return provinces;
    }

    private static List<ProvinceEntity> parseProvinces(JSONArray array) throws JSONException {
        List<ProvinceEntity> provinces = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject provinceObj = array.getJSONObject(i);
            ProvinceEntity province = new ProvinceEntity(provinceObj.optString("name"));
            JSONArray cities = provinceObj.optJSONArray("city");
            for (int j = 0; cities != null && j < cities.length(); j++) {
                JSONObject cityObj = cities.getJSONObject(j);
                CityEntity city = new CityEntity(cityObj.optString("name"));
                JSONArray counties = cityObj.optJSONArray("area");
                for (int k = 0; counties != null && k < counties.length(); k++) {
                    city.getCountyList().add(new CountyEntity(counties.getJSONObject(k).optString("name")));
                }
                province.getCityList().add(city);
            }
            provinces.add(province);
        }
        return provinces;
    }

    private static int indexOfName(List<?> list, Object value) {
        for (int i = 0; value != null && i < list.size(); i++) {
            if (list.get(i).toString().equals(value.toString())) {
                return i;
            }
        }
        return 0;
    }

    private static class AddressProvider implements LinkageProvider {
        private final List<ProvinceEntity> provinces;
        private final int addressMode;

        AddressProvider(List<ProvinceEntity> provinces, int addressMode) {
            this.provinces = provinces;
            this.addressMode = addressMode;
        }

        @Override
        public boolean firstLevelVisible() {
            return addressMode != CITY_COUNTY;
        }

        @Override
        public boolean thirdLevelVisible() {
            return addressMode != PROVINCE_CITY;
        }

        @Override
        public List<ProvinceEntity> provideFirstData() {
            return provinces;
        }

        @Override
        public List<CityEntity> linkageSecondData(int firstIndex) {
            return firstIndex < provinces.size() ? provinces.get(firstIndex).getCityList() : Collections.emptyList();
        }

        @Override
        public List<CountyEntity> linkageThirdData(int firstIndex, int secondIndex) {
            List<CityEntity> cities = linkageSecondData(firstIndex);
            return secondIndex < cities.size() ? cities.get(secondIndex).getCountyList() : Collections.emptyList();
        }

        @Override
        public int findFirstIndex(Object firstValue) {
            return indexOfName(provinces, firstValue);
        }

        @Override
        public int findSecondIndex(int firstIndex, Object secondValue) {
            return indexOfName(linkageSecondData(firstIndex), secondValue);
        }

        @Override
        public int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue) {
            return indexOfName(linkageThirdData(firstIndex, secondIndex), thirdValue);
        }
    }

}
