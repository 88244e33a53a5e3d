/*
 * A step in an Rx chain of integer codes for one list section. On code -3 or -6 it marks the
 * section as loading and replaces the container's views with a single 24dp "loading" text row. It
 * then passes the same code on unchanged, so later steps still see it.
 */
package com.almerex.bigdata.activity.forecasting;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.almerex.bigdata.R;
import com.almerex.bigdata.model.ListSection;

class DetailBinder implements rx.functions.Func1 {
    final ForecastingFragment fragment;
    final ListSection item;
    final ViewGroup container;

    DetailBinder(ForecastingFragment forecastingFragment, ListSection listSection, ViewGroup viewGroup) {
        this.fragment = forecastingFragment;
        this.item = listSection;
        this.container = viewGroup;
    }

    @Override
    public Object call(Object obj) {
        return showLoading((Integer) obj);
    }

    public rx.Observable<Integer> showLoading(Integer num) {
        // Any other code leaves both the section and the container untouched.
        if (num.intValue() == -3 || num.intValue() == -6) {
            item.loading = true;
            container.removeAllViews();

            TextView loadingText = new TextView(fragment.activity);
            loadingText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(fragment.activity, 24.0f)));
            loadingText.setGravity(Gravity.CENTER);
            loadingText.setBackgroundColor(fragment.getResources().getColor(R.color.bg_remarkable14));
            loadingText.setTextColor(fragment.getResources().getColor(R.color.text_remarkable10));
            loadingText.setText(ResourceUtil.getString(R.string.loading));
            // The old children are removed first, so the loading row is always the container's
            // only child.
            container.addView(loadingText);
            container.setVisibility(View.VISIBLE);
        }
        // The input is forwarded as is. For example, -6 in gives -6 out, after the loading row has
        // been shown.
        return rx.Observable.just(num);
    }
}
