/*
 * Adapter for a list of plain strings that draws each entry into the index_dropdown_item layout
 * and shows one entry in red, chosen at construction, while the rest are black.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseListAdapter2;

import java.util.List;

public class DropdownAdapter extends BaseListAdapter2<String> {
    int selectedPosition;
    public DropdownAdapter(List<String> list, Context ctx,int selectedPosition) {
        super(list, ctx);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = dataList.get(position);
        DropdownViewHolder viewHolder;
        // A recycled view without a tag has no holder to reuse, so it is handled like a missing
        // view and a fresh row is inflated.
        if (convertView == null ||  convertView.getTag() == null) {
            viewHolder = new DropdownViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.index_dropdown_item, null);
            viewHolder.text = (CheckedTextView)convertView.findViewById(R.id.tv_Title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DropdownViewHolder) convertView.getTag();
        }
        viewHolder.text.setText(item);
        // Both branches set a colour because a recycled row keeps its old one; with
        // selectedPosition 2, row 2 is red, and a view reused from it for row 5 turns black again.
        if(position == selectedPosition){
            viewHolder.text.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
        }
        else{
            viewHolder.text.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
        }
        return convertView;
    }

    class DropdownViewHolder{
        CheckedTextView text;
    }
}
