/*
 * Shows one hotel order's detail and lets the user cancel it. The order number comes from the host
 * activity's intent extras: a flag extra equal to "1" selects which companion extra holds it. That
 * number is sent to the order detail service, and the reply is rendered into the text views and a
 * QR image. Pull-to-refresh repeats the selection and the request. Cancelling asks for
 * confirmation, then posts the number with the stored token and member id, and closes the activity
 * on success; the back row also closes it.
 */
package com.ixvoro.moheng.View.fragment.order;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvoro.moheng.Bean.BaseBean;
import com.ixvoro.moheng.Fragment.TabFragment;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.DataUtils;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.Util.ToastUtil;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.OderDingdBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.TreeMap;

/**
 * Acts as its own click listener, but only the back row is registered with it.
 */
public class OrderDingdFragment extends TabFragment implements View.OnClickListener {

        Button cancelbutton;

        TextView orderqueren;
        TextView orderamount;
        TextView ordercontact;
        TextView orderhotelname;
        TextView ordersande;
        TextView ordertdum;
        TextView orderboolroob;
        TextView orderboolwindow;
        TextView orderboolmoring;
        TextView orderroomTypeName;
        TextView orderoccupier;
        TextView ordercreateDate;
        TextView ordersn;
        TextView customerServiceTel;
        ImageView ordererweima;
        LinearLayout orderdingdBack;

        SmartRefreshLayout refresh;
        /**
         * Order number shared by loading, refreshing and cancelling. Each selection overwrites it,
         * and the cancel dialog reads it when confirmed, not when opened.
         */
        String sn = "";
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Inflated with no parent, so no layout params from the container are applied.
            View view = inflater.inflate(R.layout.order_dingd, null);
            ButterKnife.bind(getActivity());
            // init looks up the views, picks the order number, sets button and image visibility
            // and starts the first load; refresh is only assigned after it returns.
            init(view);
            refresh = view.findViewById(R.id.dingdrefresh);
            // On each pull the order number is chosen again in the same flag order as init and
            // reloaded. This path only ever makes the cancel button visible; it never hides the QR
            // image or the button.
            refresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    //初始化显示数据
                    if ("1".equals(getActivity().getIntent().getStringExtra("snyitype"))) {
                        sn = getActivity().getIntent().getStringExtra("snyi");
                        cancelbutton.setVisibility(View.VISIBLE);
                    } else if ("1".equals(getActivity().getIntent().getStringExtra("snevetype"))) {
                        sn = getActivity().getIntent().getStringExtra("sneve");
                    } else if ("1".equals(getActivity().getIntent().getStringExtra("snzhongtype"))) {
                        sn = getActivity().getIntent().getStringExtra("snzhong");
                        cancelbutton.setVisibility(View.VISIBLE);
                    } else if ("1".equals(getActivity().getIntent().getStringExtra("sntype"))) {
                        sn = getActivity().getIntent().getStringExtra("snwait");
                    } else {
                        sn = getActivity().getIntent().getExtras().getString("snsn");
                    }
                    initData(sn);
                }
            });
            return view;
        }

        private void init (View v){
            cancelbutton = v.findViewById(R.id.cancelbutton);
            orderqueren = v.findViewById(R.id.orderqueren);
            orderamount = v.findViewById(R.id.orderamount);
            ordercontact = v.findViewById(R.id.ordercontact);
            orderhotelname = v.findViewById(R.id.orderhotelname);
            ordersande = v.findViewById(R.id.ordersande);
            ordertdum = v.findViewById(R.id.ordertdum);
            orderboolroob = v.findViewById(R.id.orderboolroob);
            orderboolwindow = v.findViewById(R.id.orderboolwindow);
            orderboolmoring = v.findViewById(R.id.orderboolmoring);
            orderroomTypeName = v.findViewById(R.id.orderroomTypeName);
            orderoccupier = v.findViewById(R.id.orderoccupier);
            ordercreateDate = v.findViewById(R.id.ordercreateDate);
            ordersn = v.findViewById(R.id.ordersn);
            customerServiceTel = v.findViewById(R.id.customerServiceTel);
            ordererweima = v.findViewById(R.id.ordererweima);
            orderdingdBack = v.findViewById(R.id.orderdingdBack);
            orderdingdBack.setOnClickListener(this);
            // Flags are tried in a fixed order: snyitype, snevetype, snzhongtype, sntype, then the
            // snsn fallback. Only the snyitype case leaves the QR image untouched; every other
            // case hides it. The cancel button is made visible for snyitype, snzhongtype and the
            // fallback.
            if ("1".equals(getActivity().getIntent().getStringExtra("snyitype"))) {
                sn = getActivity().getIntent().getStringExtra("snyi");
                cancelbutton.setVisibility(View.VISIBLE);
            } else if ("1".equals(getActivity().getIntent().getStringExtra("snevetype"))) {
                sn = getActivity().getIntent().getStringExtra("sneve");
                ordererweima.setVisibility(View.GONE);
            } else if ("1".equals(getActivity().getIntent().getStringExtra("snzhongtype"))) {
                sn = getActivity().getIntent().getStringExtra("snzhong");
                cancelbutton.setVisibility(View.VISIBLE);
                ordererweima.setVisibility(View.GONE);
            } else if ("1".equals(getActivity().getIntent().getStringExtra("sntype"))) {
                sn = getActivity().getIntent().getStringExtra("snwait");
                ordererweima.setVisibility(View.GONE);
            } else {
                sn = getActivity().getIntent().getExtras().getString("snsn");
                cancelbutton.setVisibility(View.VISIBLE);
                ordererweima.setVisibility(View.GONE);
            }
            initData(sn);

            cancelbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Cancelling is two-step: the negative button has no listener and just
                    // dismisses, while the positive one calls cancel with the current sn.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("提示");
                    builder.setMessage("确定要取消订单吗？");
                    builder.setNegativeButton("取消", null);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancel(sn);
                        }
                    });
                    builder.show();
                }
            });
        }

        private void cancel(String sn) {
            // Parameters go in a TreeMap, so they stay sorted by key: memberId, sn, token.
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("sn", sn);
            // With nothing stored, the defaults here send an empty token and a memberId of "0".
            treeMap.put("token", SpUtil.getString("token", ""));
            treeMap.put("memberId", String.valueOf(SpUtil.getLong("memberId", 0L)));
            RequestBuilder.execute(RequestBuilder.getNetService().orderCancel(treeMap), this.getClass().getSimpleName(), new QuShuiCallback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    super.onSuccess(bean);
                    ToastUtil.toast(bean.resultMsg);
                    // On success the server's message is shown and the host activity is closed,
                    // ending this screen.
                    getActivity().finish();

                }

                @Override
                public void onFinalResponse(boolean success) {
                    super.onFinalResponse(success);
                }

                @Override
                public void onEmpty(BaseBean bean) {
                    super.onEmpty(bean);
                    // An empty reply leaves the screen open and only shows the server's message.
                    ToastUtil.toast(bean.resultMsg);
                }
            });

        }

        /**
         * Loads the order detail for sn and fills the views; the refresh indicator is finished
         * whatever the outcome.
         */
        private void initData(String sn) {
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("sn", sn);
            treeMap.put("token", SpUtil.getString("token", ""));
            RequestBuilder.execute(RequestBuilder.getNetService().orderAbout(treeMap), this.getClass().getSimpleName(), new QuShuiCallback<OderDingdBean>() {
                @Override
                public void onSuccess(OderDingdBean bean) {
                    super.onSuccess(bean);
                    // Only a successful reply reaches putData; otherwise the views keep their
                    // previous contents.
                    OderDingdBean.ResultContentBean resultContent = bean.getResultContent();
                    putData(resultContent);
                }

                @Override
                public void onFinalResponse(boolean success) {
                    super.onFinalResponse(success);
                    // On success this is the second finishRefresh call, after the one at the end
                    // of putData.
                    refresh.finishRefresh();
                }
            });
        }

        private void putData(OderDingdBean.ResultContentBean resultContent) {
            // Encodes the order's url into a 300 by 300 pixel QR bitmap. It is set even in the
            // cases where init hid the image view.
            Bitmap bitmap = CodeUtils.createImage(resultContent.getUrl(), 300, 300, null);
            ordererweima.setImageBitmap(bitmap);
            // Trims a "yyyy-MM-dd" string by dropping its first five characters, which leaves
            // "MM-dd". Replacing the hyphen with 月 and appending 日 gives "MM月dd日". The date is
            // formatted twice, once for the substring and once for its length.
            String liveTime = DataUtils.getDateToString(resultContent.getLiveDate(), "yyyy-MM-dd").substring(5, DataUtils.getDateToString(resultContent.getLiveDate(), "yyyy-MM-dd").length()).replace("-", "月") + "日";
            String leaveTime = DataUtils.getDateToString(resultContent.getLeaveDate(), "yyyy-MM-dd").substring(5, DataUtils.getDateToString(resultContent.getLeaveDate(), "yyyy-MM-dd").length()).replace("-", "月") + "日";
            ordercontact.setText("酒店联系电话：" + resultContent.getContact());
            orderhotelname.setText(resultContent.getHotelName());
            // Check-in and check-out dates are joined by a hyphen.
            ordersande.setText(liveTime + "-" + leaveTime);
            ordertdum.setText("共" + resultContent.getDays() + "晚");
            // Each boolean picks one of two fixed labels: breakfast or none, window or none, large
            // bed or small bed.
            if (resultContent.isBreakfast()) {
                orderboolmoring.setText("有早");
            } else {
                orderboolmoring.setText("无早");
            }
            if (resultContent.isWindow()) {
                orderboolwindow.setText("有窗");
            } else {
                orderboolwindow.setText("无窗");
            }
            if (resultContent.isKingSizeBed()) {
                orderboolroob.setText("大床");
            } else {
                orderboolroob.setText("小床");
            }
            orderqueren.setText(resultContent.getStatus());
            // The amount is labelled as paid whatever the status text says.
            orderamount.setText("已支付：￥" + resultContent.getAmount());
            // Room type, then room count: a type with 2 rooms reads "<type>/2间".
            orderroomTypeName.setText(resultContent.getRoomTypeName() + "/" + resultContent.getRoomNumber() + "间");
            orderoccupier.setText(resultContent.getOccupier() + " " + resultContent.getPhone());
            // The creation date keeps the full "yyyy-MM-dd" form, unlike the trimmed stay dates.
            ordercreateDate.setText(DataUtils.getDateToString(resultContent.getCreateDate(), "yyyy-MM-dd"));
            ordersn.setText(resultContent.getSn());
            customerServiceTel.setText("客服电话：" + resultContent.getCustomerServiceTel());
            refresh.finishRefresh();
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.orderdingdBack) {
                getActivity().finish();
            }
        }

        @Override
        public String getFragmentTitle() {
            return "酒店订单";
        }

    }
