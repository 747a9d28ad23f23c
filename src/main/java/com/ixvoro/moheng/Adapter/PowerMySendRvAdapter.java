/*
 * Fills energy-record rows in one of four ways, chosen by the title string set through setTitle.
 * Each title decides which member's name and content are shown. It also decides whether the amount
 * is a minus reduceEnergy or a plus increaseEnergy, and whether the date comes from createDate or
 * receiveDate. Two of the four titles also load a round head image. setTitle only stores the
 * string, so call it before rows bind or follow it with a notify call.
 */
package com.ixvoro.moheng.Adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.DataUtils;
import com.ixvoro.moheng.Util.GlideCircleTransform;
import com.ixvoro.moheng.requestbean.EnergyRecordListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PowerMySendRvAdapter extends BaseQuickAdapter<EnergyRecordListBean.ResultContentBean,BaseViewHolder>{
    /**
     * Empty by default, which matches no case, so rows get nothing bound until a title is set.
     */
    private String title="";
    public PowerMySendRvAdapter(int layoutResId, @Nullable List<EnergyRecordListBean.ResultContentBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, EnergyRecordListBean.ResultContentBean item) {
// Matches titles by exact string; any other value falls to default and leaves the row's views
// unchanged.
switch (title){
    case "我送出的": //0
        helper.setText(R.id.tv_user_item_power_mysend,item.originMemberName);
        helper.setText(R.id.tv_energy_item_power_mysend,"-"+item.reduceEnergy);
        helper.setText(R.id.tv_content_item_power_mysend,item.originMemberContent);
        helper.setText(R.id.tv_time_item_power_mysend, DataUtils.getDateToString(item.createDate,"yyyy-MM-dd"));
       break;
    case "我遗失的"://1

        // Circle-cropped head image, with the default image shown while loading and on error. The
        // view with this id must be an ImageView or the cast throws.
        Glide.with(mContext)
                .load(item.originMemberHeadImg)
                .centerCrop()
                .error(R.mipmap.ic_default)
                .placeholder(R.mipmap.ic_default)
                .bitmapTransform(new GlideCircleTransform(mContext))
                .into((ImageView) helper.getView(R.id.tv_gift_item_power_mysend));
        helper.setText(R.id.tv_user_item_power_mysend,item.directionMemberName);
        helper.setText(R.id.tv_energy_item_power_mysend,"-"+item.reduceEnergy);
        helper.setText(R.id.tv_content_item_power_mysend,item.directionMemberContent);
        helper.setText(R.id.tv_time_item_power_mysend, DataUtils.getDateToString(item.createDate,"yyyy-MM-dd"));
        break;
    // From here the amounts are gains, shown with a plus and dated by receiveDate instead of
    // createDate.
    case "我扫到的"://2
        helper.setText(R.id.tv_user_item_power_mysend,item.directionMemberName);
        helper.setText(R.id.tv_energy_item_power_mysend,"+"+item.increaseEnergy);
        helper.setText(R.id.tv_content_item_power_mysend,item.originMemberContent);
        helper.setText(R.id.tv_time_item_power_mysend, DataUtils.getDateToString(item.receiveDate,"yyyy-MM-dd"));
        break;
    case "我捡到的"://3
        Glide.with(mContext)
                .load(item.directionMemberHeadImg)
                .centerCrop()
                .error(R.mipmap.ic_default)
                .placeholder(R.mipmap.ic_default)
                .bitmapTransform(new GlideCircleTransform(mContext))
                .into((ImageView) helper.getView(R.id.tv_gift_item_power_mysend));

        helper.setText(R.id.tv_user_item_power_mysend,item.originMemberName);
        helper.setText(R.id.tv_energy_item_power_mysend,"+"+item.increaseEnergy);
        helper.setText(R.id.tv_content_item_power_mysend,item.originMemberContent);
        helper.setText(R.id.tv_time_item_power_mysend, DataUtils.getDateToString(item.receiveDate,"yyyy-MM-dd"));
        break;
    default:
        break;

}


    }

    public void setTitle(String title) {
        this.title = title;
    }
}
