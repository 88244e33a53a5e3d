/*
 * Builds the list rows for a table of odds per company. getView turns each AnalysisRow from the
 * inherited items list into one of three views: a simple-row layout, a title line from
 * createSimpleRowView, or an odds row whose lookups are cached in a ViewHolder. Odds rows show
 * first and current values side by side. Every row type except the header gets an
 * AnalysisRowClickListener, which reads this adapter's listener and mode fields when tapped. The
 * mode and formatNumbers fields are fixed at construction and steer how NotificationHelper formats
 * and compares the current values.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.callback.AnalysisCallback;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.almerex.bigdata.R;
import com.almerex.bigdata.model.AnalysisRow;
import com.almerex.bigdata.util.NotificationHelper;

import java.util.List;

public class AnalysisRowAdapter extends BaseListAdapter<AnalysisRow>
{
    /**
     * Set only by the five-argument constructor. AnalysisRowClickListener calls it directly when a
     * data row is tapped.
     */
    AnalysisCallback listener;
    /**
     * Handed to the click callback and compared with 1 to give the boolean flag that
     * NotificationHelper gets for each current value.
     */
    int mode;
    /**
     * When true, the first handicap goes through NotificationHelper.formatHandicap and is rendered
     * as HTML, and the flag is also passed on for the current handicap; when false, the raw string
     * is shown.
     */
    boolean formatNumbers;

    /**
     * Leaves listener null, mode 0 and formatNumbers false.
     */
    public AnalysisRowAdapter(List<AnalysisRow> analysisRows, Context context){
        super(analysisRows, context);
    }

    public AnalysisRowAdapter(List<AnalysisRow> analysisRows, Context context, AnalysisCallback listener, int mode, boolean formatNumbers) {
        super(analysisRows, context);
        this.listener = listener;
        this.mode = mode;
        this.formatNumbers = formatNumbers;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AnalysisRow row = items.get(position);
        // Simple rows are inflated anew on every call and do not look at convertView; the skin
        // check picks between two layouts.
        if (row.simpleRow) {
            if (ThemeUtils.isAlternateSkin()) {
                convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item2, null);
            } else
                convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item, null);
        } else {
            // Row type 2 is a title line built from the row's title, type 1 is the header of the
            // odds table, and any other type is a data row.
            if (row.getRowType() == 2) {
                convertView = createSimpleRowView(row.getTitle());
            } else {
                ViewHolder holder = null;
                // Title and simple-row views never get this id, so when one of them arrives as
                // convertView a fresh odds row is inflated instead of casting its tag.
                if (convertView != null && convertView.getId() == R.layout.fenxi_zq_yapei_item)
                    holder = (ViewHolder) convertView.getTag();
                else {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_yapei_item, null);

                    holder.companyText = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_company);

                    holder.firstText1 = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_first1);
                    holder.firstText2 = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_first2);
                    holder.firstText3 = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_first3);

                    holder.nowText1 = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_now1);
                    holder.nowText2 = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_now2);
                    holder.nowText3 = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_now3);

                    holder.changeText = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_changeview);
                    holder.changeImage = (LinearLayout) convertView.findViewById(R.id.img_fenxi_zq_yapei_changeview);

                    holder.lineLayout = (LinearLayout) convertView.findViewById(R.id.line_zq_yapei_item);
                    // the layout id marks views that already carry a ViewHolder
                    convertView.setId(R.layout.fenxi_zq_yapei_item);
                    convertView.setTag(holder);
                }
                // Header row: every holder field is overwritten, and the four side cells are
                // cleared to empty strings, because the recycled view may have shown a data row
                // before.
                if (row.getRowType() == 1) {
                    AppUtils.setBackgroundByMode(convertView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
                    // Removing the listener and clickability undoes what an earlier data-row bind
                    // set on this recycled view.
                    convertView.setOnClickListener(null);
                    convertView.setClickable(false);
                    holder.changeText.setVisibility(View.VISIBLE);
                    holder.changeText.setText(ResourceUtil.getLocalizedString(ScoreApplication.getAppContext(), R.string.fenxi_b));
                    holder.changeImage.setVisibility(View.GONE);

                    holder.companyText.setTextColor(context.getResources().getColor(R.color.text_primary));
                    holder.companyText.setText(ResourceUtil.getLocalizedString(ScoreApplication.getAppContext(), R.string.fenxi_gs));

                    holder.firstText2.setText(ResourceUtil.getLocalizedString(ScoreApplication.getAppContext(), R.string.fenxi_cp));
                    holder.nowText2.setText(ResourceUtil.getLocalizedString(ScoreApplication.getAppContext(), R.string.fenxi_js));

                    holder.firstText1.setText("");
                    holder.firstText3.setText("");
                    holder.nowText1.setText("");
                    holder.nowText3.setText("");
                } else {
                    // A new listener is made on each bind and captures this row, so a recycled
                    // view reports the company of the row it now shows.
                    convertView.setOnClickListener(new AnalysisRowClickListener(this, row));
                    holder.changeText.setVisibility(View.GONE);
                    holder.changeImage.setVisibility(View.VISIBLE);
                    holder.companyText.setTextColor(context.getResources().getColor(R.color.text_remarkable7));
                    holder.companyText.setText(row.getCompanyName());

                    holder.firstText1.setText((row.getFirstHome()));
                    if (formatNumbers) {
                        holder.firstText2.setText(Html.fromHtml(NotificationHelper.formatHandicap(row.getFirstHandicap())));
                    } else {
                        holder.firstText2.setText((row.getFirstHandicap()));
                    }
                    holder.firstText3.setText((row.getFirstAway()));
                    // Each current value is compared with the first value of the same row, and
                    // mode 1 turns on the last boolean flag.
                    NotificationHelper.setScoreTextSimple(holder.nowText1, row.getNowHome(), row.getFirstHome(), mode == 1);
                    NotificationHelper.setScoreTextView(holder.nowText2, row.getNowHandicap(), row.getFirstHandicap(), mode == 1,formatNumbers);
                    NotificationHelper.setScoreTextSimple(holder.nowText3, row.getNowAway(), row.getFirstAway(),mode == 1);

                    // Backgrounds alternate by position. Odd positions such as 1 and 3 get the
                    // first selector pair, even ones such as 0 and 2 get the second, and
                    // AppUtils.setBackgroundByMode chooses within the pair.
                    if (position % 2 != 0) {
                        AppUtils.setBackgroundByMode(convertView, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
                    } else {
                        AppUtils.setBackgroundByMode(convertView, R.drawable.selector_bg_fx_item2, R.drawable.selector_bg_fx_item_skin_yj2);
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Caches the views of the odds row layout so that a recycled row skips its findViewById
     * lookups.
     */
    class ViewHolder {
        LinearLayout lineLayout;
        TextView companyText;
        TextView firstText1, firstText2, firstText3;
        TextView nowText1, nowText2, nowText3;
        TextView changeText;
        LinearLayout changeImage;
    }

    /** A title line over the odds rows, in the plain message row of the lists. */
    View createSimpleRowView(String title) {
        // Inflated with no parent and no reuse, so each title line is a new view.
        View view = LayoutInflater.from(context).inflate(R.layout.simple_msg_item, null);
        ((TextView) view.findViewById(R.id.tv_simple_msg)).setText(title);
        return view;
    }
}
