/*
 * Shows the given strings as centred rows in a full-width dialog at the bottom of the screen, and
 * passes a row tap to the listener after closing itself. The adapter is only built in onCreate. If
 * setItemColor is called before show, it just stores the colours, which getView reads when the
 * rows are drawn; after show it also redraws the list. The cancel view only dismisses the dialog
 * and never calls the listener.
 */
package com.ixvoro.moheng.Util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvoro.moheng.R;

import java.util.List;

/**
 * A list of choices at the bottom of the screen with a cancel row. A tap closes the dialog and
 * reports the chosen row.
 */
public class SelectDialog extends Dialog {
    /**
     * Receives the tapped row's position, which is an index into names.
     */
    private SelectDialogListener listener;
    private List<String> names;
    private ArrayAdapter<String> adapter;
    private int firstColor = Color.BLACK;
    private int otherColor = Color.BLACK;

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        this.listener = listener;
        this.names = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because the framework rejects window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Set after the content is in place, so the window spans the screen width and is only as
        // tall as the list needs.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                // Row 0 gets firstColor. For example, setItemColor(RED, BLACK) draws the first row
                // red and every other row black.
                view.setTextColor(position == 0 ? firstColor : otherColor);
                return view;
            }
        };
        ListView list = findViewById(R.id.lv_select_dialog);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes first and then the listener runs. Position 0 is the first
                // string in names.
                dismiss();
                listener.onItemClick(parent, view, position, id);
            }
        });
        findViewById(R.id.tv_cancel_select_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Text colours of the first row and of the other rows.
     */
    public void setItemColor(int firstColor, int otherColor) {
        this.firstColor = firstColor;
        this.otherColor = otherColor;
        // adapter is null until onCreate has run; the stored colours are used when the rows are
        // first drawn.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
