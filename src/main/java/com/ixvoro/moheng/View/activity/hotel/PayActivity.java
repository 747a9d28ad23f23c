/*
 * Drives a hotel room booking and payment screen, reading the stay dates, room type id and
 * `prepaid` flag from the launching intent's extras. `initData` loads the room type, and `fitData`
 * fills the image banner and labels, then asks for the first price. Each room has one occupier row
 * in `list`, which the adapter fills through `SaveEdit`. Adding or deleting a room, or choosing a
 * coupon in `onActivityResult`, sends a new price request through `calculate`, `dataPayfor` and
 * `fit`. Paying runs `showPayDialog`, then `initZhifu` creates the order and `topay` requests
 * payment, which either starts Alipay on a worker thread, with the result handled in `mHandler`,
 * or opens the success screen.
 */
package com.ixvoro.moheng.View.activity.hotel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.ixvoro.moheng.Adapter.MyListViewAdapter;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.AuthResult;
import com.ixvoro.moheng.Util.DataUtils;
import com.ixvoro.moheng.Util.PayResult;
import com.ixvoro.moheng.Util.SelectDialog;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.Util.ToastUtil;
import com.ixvoro.moheng.View.BaseActivity;
import com.ixvoro.moheng.View.FrgActivity;
import com.ixvoro.moheng.View.fragment.order.SucceyFragment;
import com.ixvoro.moheng.View.fragment.recommend.HotelDiscountFragment;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.OrderCalculateBean;
import com.ixvoro.moheng.requestbean.OrderCreatBean;
import com.ixvoro.moheng.requestbean.OrderPaymentBean;
import com.ixvoro.moheng.requestbean.RoomTypeAboutBean;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implements the adapter's edit callback through `SaveEdit`, and the view click listener through
 * `onClick`, which handles only the back row.
 */
public class PayActivity extends BaseActivity implements OnBannerListener,
        View.OnClickListener, MyListViewAdapter.SaveEditListener {

    /**
     * The `what` code the Alipay worker thread posts its result under; the switch in `mHandler`
     * matches on it.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private RecyclerView mRecyclerView;
    private MyListViewAdapter adapter;
    /**
     * Starts at 1 to match the single empty occupier row that `adddata` creates; the add and
     * delete handlers change it by one and update the room count label.
     */
    private int roomNumber = 1;
    @BindView(R.id.payinfoBack)
    LinearLayout back;
    @BindView(R.id.bannerpay)
    Banner mBanner;
    /**
     * Comma-joined occupier text sent to the price calculation; it stays empty until the add or
     * delete handler rebuilds it.
     */
    private String username = "";
    /**
     * One occupier name per room row, shared with the adapter. `SaveEdit` and `onActivityResult`
     * overwrite entries by position.
     */
    private List<String> list = new ArrayList<>();
    Map<Integer, String> map = new HashMap<>();
    /**
     * Taken once when the activity is created, so its year, and in `initZhifu` its hour, minute
     * and second, come from that moment rather than from when payment starts.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Day texts from the `starttimess` and `endtimess` extras, without a year; a year is put in
     * front of them before `DataUtils.getTime` parses them.
     */
    private String end, start;
    LinearLayoutManager linearLayoutManager;
    LinearLayout llDiscount;
    TextView payhotelname;
    TextView boolwindow;
    TextView boolroom;
    TextView boolmoring;
    TextView sande;
    TextView tdum;
    TextView nenglc;
    TextView amount;
    TextView totalPricenl;
    TextView energyDiscount;
    TextView tvDiscount;
    EditText phone_;
    /**
     * Buffer reused by the add and delete handlers; each of them clears it before joining the
     * names again.
     */
    StringBuffer hotelusername;
    TextView pay;
    LinearLayout payfor;
    TextView rommnumbe;
    LinearLayout btn_add;
    LinearLayout dele1;
    ImageView dele;
    String usname = "";
    /**
     * Set by the pay button to 1 for the Alipay checkbox or 2 for the WeChat checkbox; `topay`
     * turns it into the method name.
     */
    int cardtype = 0;
    /**
     * Order number returned by order creation, kept so the Alipay result handler can open the
     * success screen for the same order.
     */
    String sn = "";
    /**
     * Last name returned through `onActivityResult`; `initView` only builds the recycler setup
     * while it is still the initial empty value.
     */
    String name = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Adjust-pan mode makes the window pan to keep the focused input visible instead of
        // resizing the layout.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setState(false);
        setTitle(false);
        super.onCreate(savedInstanceState);
        dele=findViewById(R.id.addit).findViewById(R.id.dele);
    }

    @Override
    public int intiLayout() {
        return R.layout.pay_activity_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code, not the request code. Code 2 returns an edited occupier
        // name for a row, and code 3 returns a chosen discount coupon.
        switch (resultCode) {
            case 2: {
                name = data.getStringExtra("nameson");
                int pos = data.getIntExtra("position", 0);
                adapter.setName(name);
                adapter.setPos(pos);
                // `pos` must be a current row index, because `List.set` throws
                // `IndexOutOfBoundsException` for any other index.
                list.set(pos, name);
                adapter.setList(list);
                // Setting the adapter again makes the RecyclerView rebind every row from the
                // updated list.
                mRecyclerView.setAdapter(adapter);
            }
            break;
            case 3: {
                // Kept in `serviceId`, which both the price request and the order creation send as
                // `discountCouponMemberId`. The price is then recalculated with the current room
                // count and names.
                serviceId = data.getStringExtra("serviceId");
                String ts = data.getStringExtra("discountName");
                tvDiscount.setText(ts);
                calculate(roomNumber, username);
            }
            break;
        }
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        bundle.get("nameperson");
        back.setOnClickListener(this);
        ButterKnife.bind(this);
        tvDiscount = findViewById(R.id.tv_discount_pay_activity);
        // These views sit inside the included `paypayfor` container, so they are looked up through
        // it.
        energyDiscount = findViewById(R.id.paypayfor).findViewById(R.id.energyDiscountss);
        totalPricenl = findViewById(R.id.paypayfor).findViewById(R.id.totalPricenl);
        amount = findViewById(R.id.paypayfor).findViewById(R.id.amount);
        nenglc = findViewById(R.id.nenglc);
        tdum = findViewById(R.id.tdum);
        sande = findViewById(R.id.sande);
        boolmoring = findViewById(R.id.boolmoring);
        boolwindow = findViewById(R.id.boolwindow);
        boolroom = findViewById(R.id.boolroob);
        payhotelname = findViewById(R.id.payhotelname);

        btn_add = findViewById(R.id.addit).findViewById(R.id.add);
        dele1=findViewById(R.id.addit).findViewById(R.id.dele1);
        pay=findViewById(R.id.paypayfor).findViewById(R.id.buttoupa);
        rommnumbe=findViewById(R.id.addit).findViewById(R.id.rommnumbe);

        phone_=findViewById(R.id.phone).findViewById(R.id.phone_);
        // Prefills the contact phone from the stored `phone` preference, or with empty text when
        // none is stored.
        phone_.setText(SpUtil.getString("phone",""));

        payfor = findViewById(R.id.paypayfor).findViewById(R.id.payfor);
        llDiscount = findViewById(R.id.ll_discount_pay);

        // The same flag later chooses the request type, `appointment` when true and `realtime`
        // when false, in both `calculate` and `initZhifu`.
        boolean charge = getIntent().getExtras().getBoolean("prepaid");
        if (charge){
            pay.setText("预订");
        }else {
            pay.setText("立即付款");
        }



         start = getIntent().getExtras().getString("starttimess");//开始
         end = getIntent().getExtras().getString("endtimess");//结束
        sande.setText(start + "-" + end);
        String dum =getIntent().getExtras().getString("dumtimess");
        tdum.setText("共" +dum);
        mRecyclerView = findViewById(R.id.recycleadd);
        // Replaces the field's initial list with a one-row list, so the screen starts with a
        // single empty occupier.
        list = adddata();
        if (name==""){
            linearLayoutManager = new ScrollLinearLayoutManager(this);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            adapter = new MyListViewAdapter(getActivity(), list);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }

        hotelusername= new StringBuffer();
        rommnumbe.setText(roomNumber+"间");
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the adapter for a new row at index `list.size()`, right after the current
                // last row.
                adapter.addData(list.size());
                roomNumber++;
                rommnumbe.setText(roomNumber+"间");


                // The occupier text is built again in the field buffer hotelusername, as
                // "A,B,C", and the result is then passed to the price calculation.
                hotelusername.setLength(0);
                // Only the last element, which for a one-element list is also the only one, is
                // appended without a trailing comma, and only then is `username` assigned. With an
                // empty list, `username` keeps its previous value.
                for (int i = 0; i < list.size(); i++) {
                    if (list.size() == 1) {
                        username = hotelusername.append(list.get(i)).toString();
                    } else if (i == (list.size() - 1)) {
                        username = hotelusername.append(list.get(i)).toString();
                    }else {
                        hotelusername.append(list.get(i) + ",");
                    }
                }

                calculate(roomNumber, username);
            }
        });


        dele1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last remaining row cannot be removed, so at least one occupier and one room
                // always stay.
                if (list.size()==1){
                    Snackbar.make(v,"此条目不能删除",Snackbar.LENGTH_SHORT).show();
                }else {
                    // Always removes the last row, never a selected one.
                    adapter.removeData(list.size()-1);
                    // Once any row has been deleted, SaveEdit skips edits of rows no longer in
                    // list.
                    rowRemoved =true;
                    roomNumber--;
                    rommnumbe.setText(roomNumber+"间");

                    hotelusername.setLength(0);
                    for (int i=0;i<list.size();i++){

                        // Puts a comma before every name except the first. For example,
                        // `["A","B"]` gives `"A"` and then `"A,B"`.
                        username = hotelusername.append(i == 0 ? list.get(i) : "," + list.get(i)).toString();
                    }

                    calculate(roomNumber, username);
                }

            }
        });


        payfor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayDialog();
            }
        });


        // Read once and captured by the listener. The discount screen is started with request code
        // 400, but its result is dispatched by result code in `onActivityResult`.
        final String hotelId  = getIntent().getStringExtra("hotelId");
        llDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(PayActivity.this, FrgActivity.class)
                        .putExtra("fragment", HotelDiscountFragment.class).putExtra("hotelId",hotelId), 400);
            }
        });


    }

    /**
     * Set by the delete handler and never reset here. While it is true, SaveEdit ignores edits of
     * rows past the end of list.
     */
    boolean rowRemoved = false;

    /**
     * Builds a bottom-aligned, full-width dialog that offers Alipay or WeChat and starts order
     * creation when confirmed.
     */
    private void showPayDialog() {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pay_dailog, null);
        ImageView exit = contentView.findViewById(R.id.exitpay);
        Button payzhifu = contentView.findViewById(R.id.payzhifu);

        CheckBox ckzfb=contentView.findViewById(R.id.ckzfb);
        CheckBox ckwx=contentView.findViewById(R.id.ckwx);

        // Checking one box clears the other, so at most one method is selected. Unchecking leaves
        // both clear, and the pay button then refuses to continue.
        ckzfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ckzfb.isChecked()){
                    ckwx.setChecked(false);
                }
            }
        });

        ckwx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ckwx.isChecked()){
                    ckzfb.setChecked(false);
                }
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        payzhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A payment method must be checked before the order is created.
                if (ckzfb.isChecked()){
                    cardtype = 1;
                }else if (ckwx.isChecked()){
                    cardtype = 2;
                }else {
                    ToastUtil.toast("请选择支付方式");
                    return;
                }

                // Order creation runs asynchronously, so the dialog closes at once without waiting
                // for the network result.
                initZhifu(cardtype);

                bottomDialog.dismiss();
            }
        });
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the dialog content to the full screen width.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        //修改位置
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        //修改动画
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * Collects the screen state into an order creation request. On success, the returned order
     * number is passed to `topay` with the chosen `cardtype`.
     */
    private void initZhifu(final int cardtype) {
        String phone_text = phone_.getText().toString();

        boolean charge = getIntent().getExtras().getBoolean("prepaid");
        String type ="";
        if (charge){
            type = "appointment";
        }else {
            type = "realtime";
        }

        // This local buffer hides the field of the same name, so the add and delete handlers'
        // buffer is not touched. `usname` is overwritten on each pass, and its final value is the
        // fully joined names.
        StringBuffer hotelusername = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (list.size() == 1) {
                hotelusername.append(list.get(0));
                usname = hotelusername.toString();
            } else if (i == (list.size() - 1)) {
                hotelusername.append(list.get(i));
                usname = hotelusername.toString();
            }else {
                hotelusername.append(list.get(i) + ",");
                usname = hotelusername.toString();
            }
        }
        String roomTypeId = getIntent().getExtras().getString("getRoomTypeId");

        // Unlike the price request, which uses midnight, the check-in time here takes its hour,
        // minute and second from the calendar captured at creation.
        String start = calendar.get(Calendar.YEAR)+"年"+this.start+calendar.get(Calendar.HOUR_OF_DAY)+"时"
                +calendar.get(Calendar.MINUTE)+"分"+calendar.get(Calendar.SECOND)+"秒";//开始
        // Check-out always uses a fixed 12时00分00秒 after its year and the endtimess text.
        String end = endYear()+"年"+this.end+"12时00分00秒";//结束
        String liveDate = DataUtils.getTime(start);
        String leaveDate = DataUtils.getTime(end);
        // Reads the room count back from its label by stripping the `间` suffix; for example, `2间`
        // becomes `2`.
        String roomNumber = rommnumbe.getText().toString().replace("间","").trim();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("liveDate", liveDate);
        map.put("leaveDate", leaveDate);
        map.put("roomTypeId", roomTypeId);
        map.put("roomNumber", roomNumber);
        map.put("type", type);
        map.put("occupier", usname + "");
        map.put("phone", phone_text);
        // Empty unless a coupon has been returned through `onActivityResult`.
        map.put("discountCouponMemberId", serviceId);
        map.put("token",SpUtil.getString("token",""));
        // Falls back to `0` when no member id is stored.
        map.put("memberId", SpUtil.getLong("memberId",0L)+"");
        RequestBuilder.execute(RequestBuilder.getNetService().orderCreate(map), getClass().getSimpleName(), new QuShuiCallback<OrderCreatBean>() {
            @Override
            public void onSuccess(OrderCreatBean bean) {
                super.onSuccess(bean);
                // Stored in the field so the Alipay result handler can open the success screen for
                // this order.
                sn = bean.getResultContent().getSn().toString();
                topay(cardtype,sn);

            }



            @Override
            public void onFinalResponse(boolean success) {
                super.onFinalResponse(success);
            }
        });
    }

    /**
     * Maps 1 to `alipay` and 2 to `wechat`; any other value sends an empty method.
     */
    private void topay(int method, final String sn) {
        String method1="";
        if (method==1){
            method1="alipay";
        } else if (method==2){
            method1="wechat";
        }

        TreeMap<String, String> map = new TreeMap<>();
        map.put("sn", sn);
        map.put("method", method1);
        map.put("token",SpUtil.getString("token",""));
        map.put("memberId", SpUtil.getLong("memberId",0L)+"");
        RequestBuilder.execute(RequestBuilder.getNetService().orderPayment(map), getClass().getSimpleName(), new QuShuiCallback<OrderPaymentBean>() {
            @Override
            public void onSuccess(OrderPaymentBean bean) {
                super.onSuccess(bean);
                // When the server sets `isSkip`, its `orderString` is handed to the Alipay SDK;
                // otherwise the order is treated as paid and the success screen opens directly.
                if (bean.resultContent.isSkip) {
                    //调支付宝
                    toAlipay(bean.resultContent.info.orderString);

                } else {
                    //成功啦
                    startActivity(new Intent(PayActivity.this.getActivity(), FrgActivity.class)
                            .putExtra("fragment", SucceyFragment.class).putExtra("sn", sn));
                }
            }

            @Override
            public void onBusinessFailure(Exception e) {
                super.onBusinessFailure(e);
                // Shows the server's business error message as a toast.
                ToastUtil.toast(e.getMessage());
            }

            @Override
            public void onFinalResponse(boolean success) {
                super.onFinalResponse(success);
            }
        });
    }

    private void toAlipay(final String info) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // `payV2` blocks until the user finishes in Alipay. Running it here keeps the main
                // thread free, and the result map goes back to `mHandler` to be handled on the
                // main thread.
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(info, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void toWXPay() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("");
        PayReq req = new PayReq();
        req.appId = "";
        req.partnerId = "";
        req.prepayId = "";
        req.packageValue = "";
        req.nonceStr = "";
        req.timeStamp = "";
        req.sign = "";
        Log.d("hgfhwgfwk", req.partnerId + "");
        msgApi.sendReq(req);
        SharedPreferences.Editor editor = getSharedPreferences("appId", MODE_PRIVATE).edit();
        editor.putString("appId", "");
        editor.commit();
    }


    /**
     * Shows the dialog only while the activity is not finishing, but returns it in either case.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> list) {
        SelectDialog dialog = new SelectDialog(PayActivity.this, R.style.transparentFrameWindowStyle,
                listener, list);
        if (!PayActivity.this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Builds the initial occupier list with exactly one empty name, one row for the one starting
     * room.
     */
    protected ArrayList<String> adddata() {

        ArrayList<String> lists = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            lists.add("");
        }
        return lists;
    }




    /**
     * Fetches the room type by the `getRoomTypeId` extra; a successful reply goes to `fitData`,
     * which also triggers the first price request.
     */
    @Override
    public void initData() {
        String roomTypeId = getIntent().getExtras().getString("getRoomTypeId");
        TreeMap<String, String> map =new TreeMap<>();
        map.put("id", roomTypeId);
        map.put("token",SpUtil.getString("token",""));
        RequestBuilder.execute(RequestBuilder.getNetService().roomTypeAbout(map), getClass().getSimpleName(), new QuShuiCallback<RoomTypeAboutBean>() {
            @Override
            public void onSuccess(RoomTypeAboutBean bean) {
                super.onSuccess(bean);
                fitData(bean);

            }

            @Override
            public void onFinalResponse(boolean success) {
                super.onFinalResponse(success);
            }
        });

    }

    List list_path;

    private void fitData(RoomTypeAboutBean bean) {
        list_path = new ArrayList();
        List roomTypeImages = bean.getResultContent().getRoomTypeImages();
        // Copies the images into `list_path`. `MyLoader` casts each entry to `String`, so every
        // entry must be a `String`.
        for (int i =0;i<roomTypeImages.size();i++){
            this.list_path.add(roomTypeImages.get(i));
        }
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setImageLoader(new MyLoader());
        mBanner.setImages(this.list_path);
        mBanner.setBannerAnimation(Transformer.Default);
        // Switches banner slides every 3000 ms.
        mBanner.setDelayTime(3000);
        mBanner.isAutoPlay(true);
        // The listener set just below replaces this one, so a banner click opens `ImageShower`.
        mBanner.setIndicatorGravity(BannerConfig.CENTER)
                .setOnBannerListener(this)
                .start();
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Turns the image list into a `String` array for `ImageShower`, passed together
                // with the clicked index.
                String[] paths = new String[list_path.size()];
                for (int i=0;i<list_path.size();i++){
                    paths[i] = list_path.get(i).toString();
                }
                startActivity(new Intent(getActivity(),
                        ImageShower.class).putExtra("path", paths).putExtra("position", position));
            }
        });
        payhotelname.setText(bean.getResultContent().getHotelName());
        // Turns the room's boolean flags into the window, bed and breakfast labels.
        if (bean.getResultContent().isWindow()) {
            boolwindow.setText("有窗");
        } else {
            boolwindow.setText("无窗");
        }
        if (bean.getResultContent().isKingSizeBed()) {
            boolroom.setText("大床");
        } else {
            boolroom.setText("小床");
        }
        if (bean.getResultContent().isBreakfast()){
            boolmoring.setText("有早");
        }else {
            boolmoring.setText("无早");
        }
        // First price request, with one room and an empty occupier text.
        calculate(roomNumber, username);
    }

    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object s, ImageView imageView) {
            // Loads the banner entry with Glide, treating it as a `String` path.
            Glide.with(context).load((String) s).into(imageView);
        }
    }

    /**
     * Coupon id sent with both price and order requests; it is empty until a coupon is chosen.
     */
    private String serviceId = "";

    /**
     * Picks the request type from the `prepaid` extra in the same way `initZhifu` does, then
     * delegates to `dataPayfor`.
     */
    private void calculate(int roomNumber, String username) {
        boolean charge = getIntent().getExtras().getBoolean("prepaid");
        if (charge){
            String type ="appointment";
            dataPayfor(type, roomNumber, username);
        }else {
            String type ="realtime";//实时
            dataPayfor(type, roomNumber, username);
        }


    }

    /**
     * The year of the endtimess day: the current one, or the next when that day comes before the
     * starttimess day (a stay into January).
     */
    private int endYear() {
        return DataUtils.endYear(DataUtils.getTime(calendar.get(Calendar.YEAR) + "年" + start + "00时00分00秒"), end);
    }

    /**
     * Sends an order calculation for the given rooms and names with the current coupon, and shows
     * the reply through `fit`.
     */
    private void dataPayfor(final String type, int roomNumber, String username) {
        // For price calculation both dates use 00时00分00秒; liveDate is parsed from the check-in
        // text and leaveDate from the check-out text.
        String start = calendar.get(Calendar.YEAR) + "年" + this.start + "00时00分00秒";//开始
        String end = endYear() + "年" + this.end + "00时00分00秒";//结束
        String liveDate = DataUtils.getTime(start);
        String leaveDate = DataUtils.getTime(end);
        String roomTypeId = getIntent().getExtras().getString("getRoomTypeId");
        TreeMap<String, String> map1 = new TreeMap<>();
        map1.put("liveDate", liveDate);
        map1.put("leaveDate", leaveDate);
        map1.put("roomTypeId", roomTypeId);
        map1.put("roomNumber", roomNumber + "");
        map1.put("type", type);
        map1.put("occupier", username);
        map1.put("discountCouponMemberId", serviceId);
        map1.put("token",SpUtil.getString("token",""));
        map1.put("memberId", SpUtil.getLong("memberId",0L)+"");

        RequestBuilder.execute(RequestBuilder.getNetService().orderCalculate(map1), getClass().getSimpleName(), new QuShuiCallback<OrderCalculateBean>() {
            @Override
            public void onSuccess(OrderCalculateBean bean) {
                super.onSuccess(bean);
                fit(bean, type);
            }

            @Override
            public void onFinalResponse(boolean success) {
                super.onFinalResponse(success);

            }
        });

    }

    /**
     * Writes the payable amount, the energy stone discount and the original price into the pay
     * bar.
     */
    private void fit(OrderCalculateBean bean, String type) {
        amount.setText("￥" + bean.getResultContent().getAmount());
        energyDiscount.setText("能量石已优惠" + bean.getResultContent().getEnergyDiscount() + "元");
        totalPricenl.setText("原价￥" + bean.getResultContent().getTotalPrice());
        if (type.equals("appointment")) {//预定

        } else {

        }
    }


    @Override
    public void OnBannerClick(int i) {

    }

    /**
     * Only the back row is handled here, and it closes the screen.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.payinfoBack) {
            finish();

        }
    }

    @Override
    public void SaveEdit(int pos, String username) {
        // Once a row has been deleted, an edit is written into list only for a row still there.
        if (!rowRemoved || pos < list.size()){
            list.set(pos, username);
        }
    }






    /**
     * Returns true only when the focused view is an `EditText` and the touch falls outside its
     * on-screen bounds. The comparisons are strict, so a touch on the edge counts as outside; for
     * example, an input at left 100 with width 200 has right 300, and a raw x of 300 hides the
     * keyboard.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press that starts a gesture is checked, and the event is always passed on to
        // `super`, so normal touch handling continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null
                && getCurrentFocus().getWindowToken() != null) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null window token is skipped, since there is no window to hide the keyboard from.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Created as a field during activity construction on the main thread, so its messages,
     * including the one from the Alipay worker thread, are handled on the main looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Uses the order number saved in `sn` when the order was created.
                        PayActivity.this.startActivity(new Intent(PayActivity.this.getActivity(), FrgActivity.class)
                                .putExtra("fragment", SucceyFragment.class).putExtra("sn", sn));
                    } else {
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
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
                        Toast.makeText(PayActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PayActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
