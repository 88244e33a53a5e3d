/*
 * Draws each '^'-separated line as a horizontal row built afresh on every call, with one inflated
 * cell view for each field, so rows can differ in field count without any view reuse.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;

import java.util.List;

/**
 * The schedule and statistics rows of the basketball league page: each '^' field of a row in a
 * column of its own, the columns of equal width.
 */
class ColumnRowAdapter extends ArrayAdapter<String> {

    ColumnRowAdapter(Context context, List<String> rows) {
        super(context, 0, rows);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so every call inflates all cells again.
        LinearLayout row = new LinearLayout(getContext());
        // The -1 limit keeps trailing empty fields: "a^b^" gives three cells with the last one
        // blank, instead of two.
        for (String field : getItem(position).split("\\^", -1)) {
            TextView cell = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.repository_lq_cell, row, false);
            cell.setText(field);
            row.addView(cell);
        }
        return row;
    }
}
