/*
 * Shows the payment-success screen inside a tab host. onCreateView inflates the layout and init
 * wires three buttons to this fragment's onClick. Two of the buttons close the hosting activity.
 * The third opens FrgActivity on OrderDingdFragment and forwards the host intent's "sn" extra
 * under the key "snsn". getFragmentTitle supplies the tab title.
 */
package com.ixvoro.moheng.View.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvoro.moheng.Fragment.TabFragment;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.View.FrgActivity;

public class SucceyFragment extends TabFragment implements View.OnClickListener {
    LinearLayout paysueccyBack, backFirst, toOrderdingd;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means layout params declared on the layout's root are not
        // tied to any container.
        View view = inflater.inflate(R.layout.sueccy_layout, null);
        // This binds the host activity, not the inflated view, so the three fields below are
        // filled by findViewById in init rather than by ButterKnife.
        ButterKnife.bind(getActivity());
        init(view);
        return view;
    }

    private void init(View v) {
        paysueccyBack = v.findViewById(R.id.paysueccyBack);
        backFirst = v.findViewById(R.id.back_first);
        toOrderdingd = v.findViewById(R.id.toOrderdingd);
        backFirst.setOnClickListener(this);
        toOrderdingd.setOnClickListener(this);
        paysueccyBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The host activity's intent must carry extras for every click, including the two back
        // buttons, because getExtras is dereferenced before any case is chosen.
        String sn = getActivity().getIntent().getExtras().getString("sn");
        switch (v.getId()) {
            case R.id.back_first:
                getActivity().finish();
                break;
            case R.id.paysueccyBack:
                getActivity().finish();
                break;
            case R.id.toOrderdingd:
                // The target fragment class travels as a Serializable extra under "fragment", and
                // the order number travels under "snsn".
                startActivity(new Intent(getActivity(), FrgActivity.class).putExtra("fragment", OrderDingdFragment.class).putExtra("snsn",sn));
                break;
        }
    }

    @Override
    public String getFragmentTitle() {
        return "付款成功";
    }

}
