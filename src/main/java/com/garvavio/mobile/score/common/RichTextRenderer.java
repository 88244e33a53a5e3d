/*
 * Turns a post's HTML into a stack of Android views inside a LinearLayout. renderContent cuts out
 * <table> blocks and passes the text between them to renderSegment, which turns <img> tags into
 * image views. The remaining text goes through appendWithEmoticons, which swaps [em:N] codes for
 * emoticons, and appendHtmlWithUserLinks, which makes @-user anchors clickable. Tables marked
 * mytable become tappable share rows, and other tables become one text line per row. Every split
 * keeps the pieces around each match plus a list of matches, so there is always one more piece
 * than there are matches.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.model.EmoticonFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextRenderer {

    public void renderContent(Context context, String str, LinearLayout ll, String src1, int emSize, int imgSize) {
        String src2 = src1;
        List<String> tables = new ArrayList<>();
        List<String> parts = new ArrayList<>();
        int last = 0;
        Matcher matcher = Pattern.compile("<table[^>]*?>[\\s\\S]*?</table>", Pattern.CASE_INSENSITIVE).matcher(src2);
        while (matcher.find()) {
            parts.add(src2.substring(last, matcher.start()));
            last = matcher.end();
            tables.add(matcher.group());
        }
        parts.add(src2.substring(last));
        // parts has one more entry than tables, so segment i is followed by table i for every
        // segment except the last; for example, "a<table>..</table>b" gives the segments a and b
        // with one table between them.
        if (tables.size() > 0) {
            String[] segs = parts.toArray(new String[0]);
            for (int i = 0; i < segs.length; i++) {
                // A non-empty str selects the wider line spacing in createTextView, and the same
                // str is passed to the share rows as the user id.
                renderSegment(context, !str.equals(""), ll, segs[i], emSize, imgSize);
                if (i != segs.length - 1) {
                    // Tables whose markup has class mytable, quoted or unquoted, become share
                    // rows; every other table is flattened to text.
                    if (tables.get(i).contains("class=\"mytable\"") || tables.get(i).contains("class=mytable")) {
                        addShareItems(context, ll, tables.get(i), str);
                    } else {
                        addTableRows(context, ll, tables.get(i));
                    }
                }
            }
            return;
        }
        renderSegment(context, !str.equals(""), ll, src2, emSize, imgSize);
    }

    // Splits the text around <img> tags and adds text and image views in order.
    private void renderSegment(Context ctx, boolean rich, LinearLayout ll, String src, int emSize, int imgSize) {
        String seg = src;
        List<String> imgs = new ArrayList<>();
        List<String> parts = new ArrayList<>();
        int last = 0;
        // Only double-quoted src values are captured, and the whole tag is removed from the text.
        Matcher m = Pattern.compile("<img.*?src=\"(.*?)\".*?>").matcher(seg);
        while (m.find()) {
            parts.add(seg.substring(last, m.start()));
            last = m.end();
            imgs.add(m.group(1));
        }
        parts.add(seg.substring(last));
        if (imgs.size() > 0) {
            String[] txt = parts.toArray(new String[0]);
            for (int i = 0; i < txt.length; i++) {
                String t = txt[i].trim();
                // Leading and trailing runs of "<br />" are removed so that images are not framed
                // by blank lines.
                t = t.replaceAll("(^(<br />)+|(<br />)+$)", "").trim();
                // Empty text is skipped only at the first and last positions, so an empty piece
                // between two images still adds an empty TextView.
                if (!((i == 0 || i == txt.length - 1) && t.equals(""))) {
                    TextView tv = createTextView(ctx, rich);
                    appendWithEmoticons(ctx, tv, t, emSize);
                    ll.addView(tv);
                }
                if (i != txt.length - 1) {
                    // Relative image paths get the configured host from ApiHosts as a prefix;
                    // anything starting with http is used as it is.
                    if (!imgs.get(i).startsWith("http")) {
                        ll.addView(createImageView(ctx, ApiHosts.getConfiguredBaHost() + imgs.get(i), imgSize));
                    } else {
                        ll.addView(createImageView(ctx, imgs.get(i), imgSize));
                    }
                }
            }
            return;
        }
        String t2 = seg.trim();
        t2 = t2.replaceAll("(^(<br />)+|(<br />)+$)", "").trim();
        if (!t2.equals("")) {
            TextView tv2 = createTextView(ctx, rich);
            appendWithEmoticons(ctx, tv2, t2, emSize);
            ll.addView(tv2);
        }
    }

    public void appendWithEmoticons(Context ctx, TextView tv, String src, int emSize) {
        String seg = src;
        List<String> emIds = new ArrayList<>();
        List<String> parts = new ArrayList<>();
        int last = 0;
        Matcher m = Pattern.compile("\\[em:(\\d+)\\]").matcher(seg);
        while (m.find()) {
            parts.add(seg.substring(last, m.start()));
            last = m.end();
            emIds.add(m.group(1));
        }
        parts.add(seg.substring(last));
        if (emIds.size() > 0) {
            String[] txt = parts.toArray(new String[0]);
            for (int i = 0; i < txt.length; i++) {
                appendHtmlWithUserLinks(ctx, tv, txt[i]);
                if (i != txt.length - 1) {
                    // The code number goes through AppUtils.parseIntSafe, so [em:12] asks
                    // EmoticonFactory for emoticon 12 at emSize.
                    tv.append(EmoticonFactory.getEmoticon(ctx, AppUtils.parseIntSafe(emIds.get(i)), emSize));
                }
            }
            // A trailing space is added only when at least one emoticon was inserted.
            tv.append(" ");
        } else {
            appendHtmlWithUserLinks(ctx, tv, seg);
        }
    }

    private void appendHtmlWithUserLinks(Context ctx, TextView tv, String src) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        List<String> userids = new ArrayList<>();
        List<String> usernames = new ArrayList<>();
        List<String> pieces = new ArrayList<>();
        int last = 0;
        // Matches anchors to /user/perinfo?userid=digits whose text starts with @; group 1 is the
        // id and group 2 is the shown name.
        Matcher m = Pattern.compile("<a[\\s\\S]*?href=\"/user/perinfo\\?userid=(\\d+)\"[^>]*?>(@[\\s\\S]*?)</a>").matcher(src);
        while (m.find()) {
            pieces.add(src.substring(last, m.start()));
            last = m.end();
            userids.add(m.group(1));
            usernames.add(m.group(2));
        }
        pieces.add(src.substring(last));
        if (userids.size() > 0) {
            String[] parts = pieces.toArray(new String[0]);
            for (int i = 0; i < parts.length; i++) {
                // The plain pieces still go through Html.fromHtml, so their other tags and
                // entities are rendered.
                ssb.append(Html.fromHtml(parts[i]));
                if (i != parts.length - 1) {
                    int start = ssb.length();
                    ssb.append(usernames.get(i) + " ");
                    // A space follows each name, but the span ends before it, so only the name
                    // itself is clickable.
                    ssb.setSpan(createUserSpan(ctx, userids.get(i)), start, ssb.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // The spans receive taps only through LinkMovementMethod, which is set only when at
            // least one link was found.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            ssb.append(Html.fromHtml(src));
        }
        tv.append(ssb);
    }

    ClickableSpan createUserSpan(Context ctx, String userid) {
        return new UserLinkSpan(this, ctx, userid);
    }

    public TextView createTextView(Context ctx, boolean rich) {
        TextView tv = new TextView(ctx);
        tv.setTextSize(14.0f);
        tv.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
        // Rich content gets 4 extra pixels and 1.2x line spacing, while plain content gets 2 and
        // 1.1x.
        tv.setLineSpacing(rich ? 4.0f : 2.0f, rich ? 1.2f : 1.1f);
        return tv;
    }

    private ImageView createImageView(Context ctx, String imgSrc, int imgSize) {
        ImageView iv = new ImageView(ctx);
        AppUtils.loadImageSized(iv, imgSrc, imgSize, AppUtils.dpToPx(ctx, 8.0f));
        // The listener keeps the final URL, including any host prefix, so the viewer gets the same
        // image that was loaded.
        iv.setOnClickListener(new ImageClickListener(this, ctx, imgSrc));
        return iv;
    }

    public void addShareItems(Context ctx, LinearLayout ll, String html, String str) {
        List<String> rows = splitRows(html);
        // Row 0 is always skipped, and rows with fewer than 7 cells are ignored.
        for (int i = 1; i < rows.size(); i++) {
            List<String> cells = splitCells(rows.get(i));
            if (cells.size() >= 7) {
                LinearLayout itemView = (LinearLayout) LayoutInflater.from(ctx).inflate(R.layout.qiuba_share_item, null);
                TextView tvTime = (TextView) itemView.findViewById(R.id.tv_time);
                TextView tvPankou = (TextView) itemView.findViewById(R.id.tv_pankou);
                TextView tvHome = (TextView) itemView.findViewById(R.id.tv_home);
                TextView tvGuest = (TextView) itemView.findViewById(R.id.tv_guest);
                // Cell 1 then cell 0 form the time line, cell 5 fills tv_pankou, cell 2 the home
                // team and cell 4 the guest; cells 3 and 6 are not shown.
                tvTime.setText(cells.get(1) + " " + cells.get(0));
                tvPankou.setText(cells.get(5));
                tvHome.setText(cells.get(2));
                tvGuest.setText(cells.get(4));
                // Every row gets the whole table HTML as the text to inspect, and str as the user
                // id.
                itemView.setOnClickListener(new ShareItemClickListener(this, html, ctx, str));
                ll.addView(itemView);
            }
        }
    }

    public void addTableRows(Context ctx, LinearLayout ll, String html) {
        List<String> rows = splitRows(html);
        // Unlike addShareItems, every row is kept, and cells are joined with single spaces, which
        // leaves a trailing space.
        for (int i = 0; i < rows.size(); i++) {
            List<String> cells = splitCells(rows.get(i));
            TextView tv = createTextView(ctx, false);
            String line = "";
            for (int j = 0; j < cells.size(); j++) {
                line += cells.get(j) + " ";
            }
            tv.setText(line);
            ll.addView(tv);
        }
    }

    private List<String> splitRows(String html) {
        List<String> rows = new ArrayList<>();
        Matcher m = Pattern.compile("<tr[^>]*?>[\\s\\S]*?</tr>", Pattern.CASE_INSENSITIVE).matcher(html);
        while (m.find()) {
            rows.add(m.group());
        }
        return rows;
    }

    private List<String> splitCells(String tr) {
        List<String> cells = new ArrayList<>();
        Matcher m = Pattern.compile("<td[^>]*?>([\\s\\S]*?)</td>", Pattern.CASE_INSENSITIVE).matcher(tr);
        while (m.find()) {
            // Cell text is trimmed and every "<br />" removed; any other inner tags stay as
            // written.
            cells.add(m.group(1).trim().replaceAll("<br />", "").trim());
        }
        return cells;
    }
}
