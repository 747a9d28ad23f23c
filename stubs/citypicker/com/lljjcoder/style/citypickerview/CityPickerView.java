package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog of linked wheels (province, city, district) over the small place list below.
 */
public class CityPickerView {
    /** Each row: a province, then its cities as "city:district,district". */
    private static final String[][] PLACES = {
            {"浙江省", "杭州市:西湖区,上城区", "宁波市:海曙区,江北区"},
            {"广东省", "广州市:天河区,越秀区", "深圳市:福田区,南山区"},
            {"四川省", "成都市:锦江区,武侯区", "绵阳市:涪城区,游仙区"},
    };

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private final List<ProvinceBean> provinces = new ArrayList<>();

    /**
     * Rebuilds the provinces from the fixed table on each call, dropping earlier ones. The library
     * instead reads its full country-wide place data from its bundled assets.
     */
    public void init(Context context) {
        this.context = context;
        provinces.clear();
        for (String[] row : PLACES) {
            List<CityBean> cities = new ArrayList<>();
            for (int i = 1; i < row.length; i++) {
                String[] city = row[i].split(":");
                List<DistrictBean> districts = new ArrayList<>();
                for (String district : city[1].split(",")) {
                    districts.add(new DistrictBean(district));
                }
                cities.add(new CityBean(city[0], districts));
            }
            provinces.add(new ProvinceBean(row[0], cities));
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final int wheels = config.getWheelType().ordinal() + 1;
        final NumberPicker proWheel = new NumberPicker(context);
        final NumberPicker cityWheel = new NumberPicker(context);
        final NumberPicker disWheel = new NumberPicker(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        NumberPicker[] all = {proWheel, cityWheel, disWheel};
        for (int i = 0; i < wheels; i++) {
            layout.addView(all[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        List<String> names = new ArrayList<>();
        for (ProvinceBean p : provinces) {
            names.add(p.getName());
        }
        fill(proWheel, names);
        fillCities(proWheel, cityWheel, disWheel);
        proWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(proWheel, cityWheel, disWheel);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts(proWheel, cityWheel, disWheel);
            }
        });
        // A plain AlertDialog of NumberPickers is shown here, whereas the library shows its own
        // popup of wheel views.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        ProvinceBean province = provinces.get(proWheel.getValue());
                        CityBean city = wheels > 1 ? province.getCityList().get(cityWheel.getValue()) : null;
                        DistrictBean district = wheels > 2 ? city.getCityList().get(disWheel.getValue()) : null;
                        if (listener != null) {
                            listener.onSelected(province, city, district);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .show();
        if (config.getConfirmTextColor() != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(config.getConfirmTextColor()));
        }
    }

    private void fillCities(NumberPicker proWheel, NumberPicker cityWheel, NumberPicker disWheel) {
        List<String> names = new ArrayList<>();
        for (CityBean c : provinces.get(proWheel.getValue()).getCityList()) {
            names.add(c.getName());
        }
        fill(cityWheel, names);
        fillDistricts(proWheel, cityWheel, disWheel);
    }

    private void fillDistricts(NumberPicker proWheel, NumberPicker cityWheel, NumberPicker disWheel) {
        List<String> names = new ArrayList<>();
        CityBean city = provinces.get(proWheel.getValue()).getCityList().get(cityWheel.getValue());
        for (DistrictBean d : city.getCityList()) {
            names.add(d.getName());
        }
        fill(disWheel, names);
    }

    private static void fill(NumberPicker wheel, List<String> names) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.size() - 1);
        wheel.setDisplayedValues(names.toArray(new String[0]));
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(false);
    }
}
