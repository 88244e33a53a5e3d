/*
 * An EditText that handles the paste action itself: the clipboard text has each newline turned
 * into a <br /> tag and is passed with this view to RichTextRenderer.appendWithEmoticons. Every
 * other context-menu action goes to the default EditText handling.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.RichTextRenderer;

/**
 * 提供 EditText context menu 增強功能（paste 時換行符號替換為 html tag）
 *
 */
public class ClipEditText extends EditText {
	private static final int PASTE_ID = android.R.id.paste;

	public ClipEditText(Context context) {
		super(context);
	}

	public ClipEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClipEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		boolean result = false;
		// Returning true marks the paste as handled, so the default paste does not also insert the
		// raw text.
		if (id == PASTE_ID){
			String data = AppUtils.getClipboardText(getContext());

			//將 paste 的換行符號轉為 <br/>
			data = data.replaceAll("\n", "<br />");
			
			// Example: clipboard text "a\nb" reaches this call as "a<br />b".
			new RichTextRenderer().appendWithEmoticons(getContext(), this, data, 20);
			result = true;
		}
		else {
			result = super.onTextContextMenuItem(id);
		}
		return result;
	}
}
