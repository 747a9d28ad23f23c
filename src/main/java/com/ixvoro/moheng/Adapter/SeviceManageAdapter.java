/*
 * Lists Bluetooth search results by device name. A name that is the literal text NULL shows as
 * 未知设备 (unknown device), and taps on each row container are reported to the adapter's item child
 * click listener.
 */
package com.ixvoro.moheng.Adapter;

import android.support.annotation.Nullable;

import com.ixvoro.moheng.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.inuker.bluetooth.library.search.SearchResult;

import java.util.List;

public class SeviceManageAdapter extends BaseQuickAdapter<SearchResult,BaseViewHolder>{
    public SeviceManageAdapter(int layoutResId, @Nullable List<SearchResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResult item) {
        if (item.getName().equals("NULL")){
            helper.setText(R.id.tv_name_item_device,"未知设备");
        } else {
            helper.setText(R.id.tv_name_item_device,item.getName());
        }


        // Registering the container id is what routes its taps to the child click listener.
        helper.addOnClickListener(R.id.ll_item_device_manage);
    }
}
