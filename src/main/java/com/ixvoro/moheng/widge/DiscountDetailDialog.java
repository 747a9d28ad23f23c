/*
 * Dialog fragment showing a discount's price, name, content and a list of description lines. The
 * setters only store values; initData later copies them into the bound views. The setters must
 * therefore be called before the dialog's data step runs, or the views show null text. The close
 * button dismisses the dialog.
 */
package com.ixvoro.moheng.widge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvoro.moheng.R;

import java.util.List;

public class DiscountDetailDialog extends AppDialogFragment {

    Unbinder unbinder;
    private String price;
    private String name;
    private String content;
    private List<String> descriptions;

    public void setPrice(String price) {
        this.price = price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescriptions(List<String> descriptions) {
        this.descriptions = descriptions;
    }

    @BindView(R.id.tv_price_df_discount_detail)
    TextView tvPriceDfDiscountDetail;
    @BindView(R.id.tv_name_df_discount_detail)
    TextView tvNameDfDiscountDetail;
    @BindView(R.id.tv_content_df_discount_detail)
    TextView tvContentDfDiscountDetail;
    @BindView(R.id.ll_df_discount_detail)
    LinearLayout llDfDiscountDetail;
    @BindView(R.id.iv_close_df_discount_detail)
    ImageView ivCloseDfDiscountDetail;
    @BindView(R.id.ll_discount_detail)
    LinearLayout llDiscountDetail;

    @Override
    protected double[] getWindowSize() {
        // Returns the two fractions 0.85 and 0.65 that AppDialogFragment reads as the window size.
        return new double[]{0.85d, 0.65d};
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        tvPriceDfDiscountDetail.setText(price);
        tvContentDfDiscountDetail.setText(content);
        tvNameDfDiscountDetail.setText(name);
        // The three text fields are already filled when a null or empty list returns early, so
        // only the extra lines are skipped.
        if (descriptions == null || descriptions.size() == 0) {
            return;
        }
        // Each description becomes a new 14sp TextView appended to the container, so each run of
        // this method adds lines after any already there.
        for (int i = 0; i < descriptions.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(descriptions.get(i));
            // getColor(int) on Resources is the older form without a theme; it still resolves the
            // colour resource directly.
            tv.setTextColor(getResources().getColor(R.color.textColor));
            tv.setTextSize(14);
            llDfDiscountDetail.addView(tv);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.df_discount_detail;
    }

    /**
     * Both ids get click handling, but only the close icon matches a case; a click on
     * ll_discount_detail reaches the switch and does nothing.
     */
    @OnClick({R.id.iv_close_df_discount_detail, R.id.ll_discount_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_df_discount_detail:
                dismiss();
                break;
        }
    }
}
