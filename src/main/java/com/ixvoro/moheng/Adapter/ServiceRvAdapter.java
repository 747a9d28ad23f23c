/*
 * Lists coupons. Each row shows a price text and a type label chosen from the coupon's discount
 * type, then the name, the expiry date, and a QR code made from the coupon serial. Tapping a row
 * shows or hides the QR code while an arrow turns. Whether the QR is open is kept in the bean's
 * show flag. bindData draws each row from that flag, and the click handler flips it, so the open
 * state survives recycling.
 */
package com.ixvoro.moheng.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.DataUtils;
import com.ixvoro.moheng.requestbean.CouponListBean;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

public class ServiceRvAdapter extends RecyclerView.Adapter<ServiceRvAdapter.MyHolder>{
    private Context context;
    private List<CouponListBean.ResultContentBean> list;

    /**
     * The list parameter is untyped, but it must hold CouponListBean.ResultContentBean entries,
     * because bindData reads them as that type.
     */
    public ServiceRvAdapter(Context context, List list ) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_service, parent,false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        bindData(holder,position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    private void bindData(final MyHolder holder, final int position) {
        // Switching on a null discountType throws; an unknown type clears the price and type text.
        switch (list.get(position).discountType) {
            // cash shows the amount after ¥ and is labelled a full-reduction coupon (20 shows
            // ¥20); discount puts 折 after the value (8 shows 8折); full has no price and is
            // labelled an experience coupon.
            case "cash":
                holder.tvPrice.setText("¥" + list.get(position).discount);
                holder.tvType.setText("满减券");
                break;
            case "discount":
                holder.tvPrice.setText(list.get(position).discount + "折");
                holder.tvType.setText("折扣券");
                break;
            case "full":
                holder.tvPrice.setText("");
                holder.tvType.setText("体验券");
                break;
            default:
                holder.tvPrice.setText("");
                holder.tvType.setText("");
                break;
        }
        holder.tvName.setText(list.get(position).name);
        // expiration is formatted by DataUtils with the yyyy-MM-dd pattern, after the prefix 有效期至
        // (valid until).
        holder.tvDate.setText("有效期至 " + DataUtils.getDateToString(list.get(position).expiration,"yyyy-MM-dd"));
        // A recycled holder shows the QR and the arrow as this row's show flag says.
        holder.ivQrCode.setVisibility(list.get(position).show ? View.VISIBLE : View.GONE);
        // Clears any rotation left over from the row this holder showed before, then rotates again
        // only for shown rows, so the arrow always matches the QR visibility.
        holder.ivArrow.clearAnimation();
        if (list.get(position).show) {
            startAnim(holder.ivArrow, holder.ivQrCode);
        }

        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility is decided from the flag before it flips. With show false, the QR
                // appears, the arrow turns from 0 to 180 degrees, and show becomes true. A second
                // tap hides the QR, turns the arrow from 180 to 360, and sets show back to false.
                holder.ivQrCode.setVisibility(list.get(position).show ? View.GONE : View.VISIBLE);
                if (list.get(position).show){
                    endAnim(holder.ivArrow,holder.ivQrCode);
                } else {
                    startAnim(holder.ivArrow,holder.ivQrCode);
                }

                // State lives in the bean, not the holder, and each bind shows it again.
                list.get(position).show = !list.get(position).show;
            }
        });

        // An empty serial clears the QR image and returns early.
        if (TextUtils.isEmpty(list.get(position).sn)){
            holder.ivQrCode.setImageBitmap(null);
            return;
        }

        // A 400 by 400 pixel code bitmap is built from the serial on every bind, including rebinds
        // of the same row.
        Bitmap bitmap = CodeUtils.createImage(list.get(position).sn,400, 400, null);
        holder.ivQrCode.setImageBitmap(bitmap);

    }

    private void startAnim(View v, ImageView imageView){
        // Turns the view half a turn about its own centre in 200 ms, and fill-after keeps it at
        // 180 degrees once the animation ends.
        RotateAnimation rotate = new RotateAnimation(0,180, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        rotate.setFillAfter(true);
        rotate.setDuration(200);
        v.startAnimation(rotate);

    }
    private void endAnim(View v, ImageView imageView){
        // Turns the view from 180 to 360 degrees, which looks the same as the start, so it undoes
        // the turn made by startAnim.
        RotateAnimation rotate = new RotateAnimation(180,360, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        rotate.setFillAfter(true);
        rotate.setDuration(200);
        v.startAnimation(rotate);
    }


    /**
     * Holds the row's views, found once at inflation and final because a holder keeps the same row
     * layout for its whole life.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        private final LinearLayout llItem;
        private final TextView tvPrice;
        private final ImageView ivArrow;
        private final ImageView ivQrCode;
        private final TextView tvType;
        private final TextView tvName;
        private final TextView tvDate;

        public MyHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_item_service);
            tvPrice = itemView.findViewById(R.id.tv_price_item_service);
            ivArrow = itemView.findViewById(R.id.iv_arrow_item_service);
            ivQrCode = itemView.findViewById(R.id.iv_img_item_service);
            tvType = itemView.findViewById(R.id.tv_type_item_service);
            tvName = itemView.findViewById(R.id.tv_name_item_service);
            tvDate = itemView.findViewById(R.id.tv_date_item_service);
        }
    }
}
