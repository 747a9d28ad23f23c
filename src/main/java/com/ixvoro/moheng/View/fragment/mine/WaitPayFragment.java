/*
 * Lists the member's orders in status "wait" page by page and lets the user pay one from a bottom
 * dialog. getList fetches ten rows for the page counter num, which refresh resets to 1 and each
 * successful reply advances; the first load waits until both the visibility hint and viewCreated
 * are set. A pay tap stores the row's sn and opens showPayDialog, whose choice goes to topay. The
 * reply either opens the success screen or passes an order string to toAlipay, whose worker thread
 * posts the outcome to mHandler for the success screen or a failure toast.
 */
package com.ixvoro.moheng.View.fragment.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.ixvoro.moheng.Adapter.WaitPayAdapter;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.AuthResult;
import com.ixvoro.moheng.Util.PayResult;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.FrgActivity;
import com.ixvoro.moheng.View.NikoBaseFragment;
import com.ixvoro.moheng.View.fragment.order.OrderDingdFragment;
import com.ixvoro.moheng.View.fragment.order.SucceyFragment;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.OrderListBean;
import com.ixvoro.moheng.requestbean.OrderPaymentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WaitPayFragment extends NikoBaseFragment {

    private RecyclerView rv;
    private SmartRefreshLayout srlWait;
    private WaitPayAdapter waitPayAdapter;
    /**
     * Backing list handed to waitPayAdapter; it is only cleared and appended, never replaced, so
     * the adapter keeps showing it and click positions index straight into it.
     */
    private List<OrderListBean.ResultContentBean> list;
    /**
     * Message codes that mHandler switches on; toAlipay posts SDK_PAY_FLAG with the result map of
     * payV2.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Choice made in the dialog: 1 when the Alipay box is checked, 2 for WeChat; with neither
     * checked it keeps its previous value, starting at 0, and topay then sends an empty method.
     */
    int cardtype = 0;
    /**
     * Set by setUserVisibleHint; getData loads only when this and viewCreated are both true.
     */
    private boolean visible = false;
    /**
     * Order number of the last tapped row; mHandler reads it only after the payment returns, so a
     * later tap changes which order the success screen receives.
     */
    private String sn = "";
    /**
     * Receives the pay result posted from the worker thread in toAlipay, so the UI work below runs
     * on the thread whose Looper this Handler was created on.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The success screen takes sn from the field, because the handler runs
                        // after topay has already returned.
                        startActivity(new Intent(getActivity(), FrgActivity.class)
                                .putExtra("fragment", SucceyFragment.class)
                                .putExtra("sn", sn));
                    } else {
                        Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(getContext(),
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(getContext(),
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        // The base title bar is hidden; rv and srlWait are looked up through the activity, so this
        // fragment's layout must already be in the activity's view tree.
        setTitleVisibility(View.GONE);
        rv = getActivity().findViewById(R.id.rv_wait_pay);
        srlWait = getActivity().findViewById(R.id.srl_wait_pay);
        // initRV creates list and waitPayAdapter, which both listeners below use, so it has to run
        // before either can fire.
        initRV();
        srlWait.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more asks for page num; num only grows after a successful reply, so a
                // failed page is requested again.
                getList();
            }
        });
        srlWait.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh empties the list and restarts at page 1 before fetching; finishRefresh
                // runs right away rather than on the reply, so new rows can appear after the
                // spinner stops.
                list.clear();
                waitPayAdapter.notifyDataSetChanged();
                num=1;
                getList();
                refreshlayout.finishRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // Runs the first load only once the fragment is visible and its view exists, whichever of
        // initData or setUserVisibleHint comes last.
        if (visible && viewCreated) {
            getList();
            // Both flags are cleared so later visibility changes don't reload; after this, pages
            // come only from load-more and refresh.
            visible = false;
            viewCreated = false;
        }
    }

    private void getList() {
        // A TreeMap keeps the parameters sorted by key; memberId falls back to 0 and token to an
        // empty string when nothing is stored.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("memberId", String.valueOf(SpUtil.getLong("memberId", 0)));
        map.put("status", "wait");
        map.put("pageSize", "10");
        map.put("pageNumber", String.valueOf(num));
        map.put("token", SpUtil.getString("token", ""));
        RequestBuilder.execute(RequestBuilder.getNetService().orderList(map), getClass().getSimpleName(), new QuShuiCallback<OrderListBean>() {
            @Override
            public void onSuccess(OrderListBean result) {
                super.onSuccess(result);
                // Each reply is appended: after pages 1 and 2 the list holds up to 20 rows and num
                // is 3.
                list.addAll(result.resultContent);
                waitPayAdapter.notifyDataSetChanged();
                num++;
            }

            @Override
            public void onEmpty(OrderListBean result) {
                super.onEmpty(result);
                // An empty page means there are no more orders, so load-more is marked as having
                // no more data.
                srlWait.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onFinalResponse(boolean success) {
                super.onFinalResponse(success);
                // Runs after success or failure, stopping the load-more indicator either way.
                srlWait.finishLoadMore();
            }
        });

    }

    private void initRV() {
        // The adapter is built on this list instance, and the click handler below reads rows from
        // the same list by position.
        list = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        waitPayAdapter = new WaitPayAdapter(R.layout.item_wait_pay, list);
        waitPayAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Pay button: remembers the row's sn and opens the payment dialog for it.
                    case R.id.btn_go_pay_item_wait_pay: {
                        sn = list.get(position).sn;
                        showPayDialog(sn);
                        break;
                    }
                    // Tapping the row itself opens the order detail screen, passing the sn as
                    // "snwait" and "sntype" as "1".
                    case R.id.ll_item_wait_pay: {
                        sn = list.get(position).sn;
                        startActivity(new Intent(getActivity(), FrgActivity.class)
                                .putExtra("fragment", OrderDingdFragment.class)
                                .putExtra("snwait", sn)
                                .putExtra("sntype", "1"));
                        break;
                    }
                }

            }
        });
        rv.setAdapter(waitPayAdapter);
    }

    private void showPayDialog(final String sn) {
        //1.使用Dialog、设置style
        final Dialog bottomDialog = new Dialog(getContext(), R.style.BottomDialog);
        //2.设置布局
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pay_dailog, null);
        ImageView ivExit = contentView.findViewById(R.id.exitpay);
        Button btnPay = contentView.findViewById(R.id.payzhifu);
        CheckBox ckzfb = contentView.findViewById(R.id.ckzfb);
        CheckBox ckwx = contentView.findViewById(R.id.ckwx);
        // The two boxes behave like a radio pair: checking one clears the other, while unchecking
        // one leaves both clear.
        ckzfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ckzfb.isChecked()) {
                    ckwx.setChecked(false);
                }
            }
        });
        ckwx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ckwx.isChecked()) {
                    ckzfb.setChecked(false);
                }
            }
        });
        ivExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alipay is tested first; with neither box checked cardtype is left as it was.
                if (ckzfb.isChecked()) {
                    cardtype = 1;
                } else if (ckwx.isChecked()) {
                    cardtype = 2;
                }
                // The dialog closes as soon as the request is sent, before any reply arrives.
                topay(cardtype, sn);
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setContentView(contentView);
        // contentView only gets layout params once setContentView attaches it, so the width change
        // must follow that call; it stretches the dialog to the full screen width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        // Bottom gravity plus the BottomDialog animation style make the dialog open from the
        // bottom edge.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    private void topay(int cardtype, String sn) {
        // method stays empty for any cardtype other than 1 or 2.
        String method = "";
        if (cardtype == 1) {
            method = "alipay";
        } else if (cardtype == 2) {
            method = "wechat";
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("sn", sn);
        map.put("method", method);
        map.put("token", SpUtil.getString("token", ""));
        map.put("memberId", SpUtil.getLong("memberId", 0) + "");
        RequestBuilder.execute(RequestBuilder.getNetService().orderPayment(map), getClass().getSimpleName(), new QuShuiCallback<OrderPaymentBean>() {
            @Override
            public void onSuccess(OrderPaymentBean result) {
                super.onSuccess(result);
                // Whatever method was chosen, an orderString to pay (isSkip) is handed to the
                // Alipay flow; toWXPay is never called from this class. Without isSkip the order
                // needs no payment step and is already paid.
                if (result.resultContent.isSkip) {
                    toAlipay(result.resultContent.info.orderString);
                } else {
                    startActivity(new Intent(getActivity(), FrgActivity.class)
                            .putExtra("fragment", SucceyFragment.class).putExtra("sn", sn));
                }
            }

            @Override
            public void onFinalResponse(boolean success) {
                super.onFinalResponse(success);
            }
        });
    }

    private void toAlipay(final String info) {
        // payV2 waits until the Alipay flow finishes, so it runs on a new thread and its result
        // map is handed back through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(info, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    private void toWXPay() {
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), null);
        api.registerApp("");
        final PayReq request = new PayReq();
        request.appId = "";
        request.partnerId = "";
        request.prepayId = "";
        request.packageValue = "";
        request.nonceStr = "";
        request.timeStamp = "";
        request.sign = "";
        Log.d("hgfhwgfwk", request.partnerId + "");
        api.sendReq(request);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("appId", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("appId", "");
        editor.commit();
    }

    //设置是否对用户可见，可见时调网络请求
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible again after the first load, getData finds viewCreated
        // cleared and does nothing.
        if (isVisibleToUser) {
            visible = true;
            getData();
        } else {
            visible = false;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_wait_pay;
    }
}
