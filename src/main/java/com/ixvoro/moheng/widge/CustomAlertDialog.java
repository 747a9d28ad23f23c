/*
 * Builds a title-less dialog from a fixed layout and keeps its message view and both button views,
 * so callers can fill them after construction.
 */
package com.ixvoro.moheng.widge;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixvoro.moheng.R;

/**
 * A small message dialog with a confirm button and an optional cancel button. The buttons do not
 * close the dialog themselves; their listeners decide.
 */
public class CustomAlertDialog extends Dialog {
    private TextView tvContent;
    private TextView tvPositive;
    private TextView tvNegative;

    public CustomAlertDialog(Context context) {
        super(context);
        // The title feature must be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_alert);
        // The window's default background is replaced with a transparent one, so only the layout's
        // own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvContent = findViewById(R.id.tv_content_custom_alert);
        tvPositive = findViewById(R.id.tv_positive_custom_alert);
        tvNegative = findViewById(R.id.tv_negative_custom_alert);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        tvPositive.setText(text);
        tvPositive.setOnClickListener(listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        tvNegative.setText(text);
        tvNegative.setOnClickListener(listener);
        // Setting a cancel button also makes it visible; setPositiveButton changes no visibility.
        tvNegative.setVisibility(View.VISIBLE);
    }
}
