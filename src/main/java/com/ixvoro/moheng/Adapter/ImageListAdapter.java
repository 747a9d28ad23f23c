/*
 * Lists images from an array of URLs, one ImageView row per entry, with views reused through
 * convertView. Tapping an image opens ImageShower with every non-empty URL and the clicked image's
 * index within that filtered list.
 */
package com.ixvoro.moheng.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.View.activity.hotel.ImageShower;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends ArrayAdapter {
    private String[] imageUrls;
    private Context context;
    private LayoutInflater inflater;

    public ImageListAdapter(  Context context, String[] imageUrls) {
        // The array is also handed to ArrayAdapter, which supplies the item count used by
        // getView's position.
        super(context, R.layout.listview_item_image, imageUrls);

        this.context = context;
        this.imageUrls = imageUrls;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView( final  int position,   View convertView,   ViewGroup parent) {
        // Reuses a recycled row when the list offers one, otherwise inflates a new one.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_item_image, parent, false);
        }

        // The cast holds only because the root of listview_item_image is itself an ImageView.
        Glide.with(context)
                .load(imageUrls[position])
                .into((ImageView) convertView);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(  View v) {
                List list = new ArrayList();
                // Empty URLs are dropped, and so are they from the position passed on, so it still
                // points at the clicked image.
                int shown = position;
                // With URLs ["a", "", "b"] and position 2, the list becomes [a, b] and shown drops
                // to 1, which is still "b".
                for (int i = 0; i < imageUrls.length; i++) {
                    if (!TextUtils.isEmpty(imageUrls[i])) {
                        list.add(imageUrls[i]);
                    } else if (i < position) {
                        shown--;
                    }

                }
                String[] paths = (String[]) list.toArray(new String[1]);
                context.startActivity(new Intent(context, ImageShower.class)
                        .putExtra("path", paths).putExtra("position", shown));
            }
        });

        return convertView;
    }
}
