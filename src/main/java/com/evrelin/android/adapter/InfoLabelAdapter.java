/*
 * Fills a flow layout with one text tag per string in the label array, inflating the info_label
 * layout for each position.
 */
package com.evrelin.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrelin.android.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

public class InfoLabelAdapter extends TagAdapter{
    private String[] labels;
    private Context context;
    /**
     * The same array goes to TagAdapter and into labels, which getView and getCount read.
     */
    public InfoLabelAdapter(Context context,String[] label) {
      super(label);
      this.context = context;
      labels = label;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {

        // The root of info_label must be a TextView for this cast; it is inflated without a
        // parent.
        TextView tv = (TextView) View.inflate(context,R.layout.info_label,null);
        tv.setText(labels[position]);
        return tv;
    }

    /**
     * Counts from labels, so it matches the array given to the constructor.
     */
    @Override
    public int getCount() {
        return labels.length;
    }

    /**
     * Passes straight to the superclass with no added behaviour.
     */
    @Override
    public void onSelected(int position, View view) {

        super.onSelected(position, view);
    }

    @Override
    public void unSelected(int position, View view) {

        super.unSelected(position, view);
    }
}
