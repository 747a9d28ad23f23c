package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public interface OnCityItemClickListener {
    /** Levels the picker does not show come as null. */
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
