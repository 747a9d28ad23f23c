/*
 * Shows the member's stored invite code as text and as a 400 by 400 QR code, and shares an
 * invitation when the invite button is pressed. The shared link carries the stored member id as
 * the referrer, or 0 when none is stored.
 */
package com.ixvoro.moheng.View.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.ShareUtils;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.NikoBaseFragment;
import com.umeng.socialize.media.UMImage;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class InvateFragment extends NikoBaseFragment implements View.OnClickListener {
    private TextView btn_invate;

    @Override
    protected void initView() {
        setTitle("邀请好友");
        btn_invate = getActivity().findViewById(R.id.btn_invate_invate);
        btn_invate.setOnClickListener(this);
        // The invite code that info stored, as text and as a QR code, for a friend to enter at registration.
        String inviteCode = SpUtil.getString("inviteCode", "");
        ((TextView) getActivity().findViewById(R.id.tv_code_invate)).setText(inviteCode);
        ((ImageView) getActivity().findViewById(R.id.iv_code_invate)).setImageBitmap(CodeUtils.createImage(inviteCode, 400, 400, null));
    }


    @Override
    public void onClick(View v) {
        // Only btn_invate is registered with this listener, so this branch runs on each press of
        // that button.
        if (v.getId() == R.id.btn_invate_invate) {
            //邀请
            UMImage image = new UMImage(getContext(), R.mipmap.ic_launcher);
            ShareUtils.showShare(getContext(),"好友邀请您加入趣睡!","来来来", "http://test.example/web/getCoupon?referrerMemberId=" + SpUtil.getLong("memberId", 0),image );
        }
    }
    @Override
    protected void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_invate;
    }

}
