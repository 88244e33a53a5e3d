/*
 * Static view helpers: density-based dp/px conversion with rounding, unchecked generic casts
 * around findViewById on activities, views and dialogs, a drawable lookup, and a reflective clone
 * that rebuilds a view through its Context constructor, copies selected properties and recurses
 * into children.
 */
package com.garvavio.mobile.score.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;

public class ViewUtils {
	
	// convert dp to pixel
	public static int dpToPx(Context context, float value) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to nearest: 11dp at density 1.5
		// gives 16.5+0.5=17; negatives truncate toward zero, so -10 gives -14.
		return (int) (value * scale + 0.5f);
	}
	
	// convert pixel to dp
	public static int pxToDp(Context context, float value) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding in reverse: 46px at density 1.5 gives 30.67+0.5, cast to 31.
		return (int) (value / scale + 0.5f);
	}
	
	@SuppressWarnings("deprecation")
	public static Drawable getDrawable2(Activity activity, int id) {
		return activity.getResources().getDrawable(id);
	}
	
	@SuppressWarnings("unchecked")
	public static <T extends View> T findActivityView(Activity activity, int viewId) {
		return (T) activity.findViewById(viewId);
	}
	
	
	@SuppressWarnings("unchecked")
	public static <T extends View> T findActivityViewOfType(Activity activity, int viewId, Class<T> type) {
		// The Class argument only fixes T for the caller; nothing checks it, so a wrong type fails
		// with ClassCastException where the result is assigned.
		return (T) activity.findViewById(viewId);
	}
	
	@SuppressWarnings("unchecked")
	public static <T extends View> T findViewOfType(View baseView, int viewId, Class<T> type) {
		return (T) baseView.findViewById(viewId);
	}
	
	@SuppressWarnings("unchecked")
	public static <T extends View> T findView(View baseView, int viewId) {
		return (T) baseView.findViewById(viewId);
	}
	
	@SuppressWarnings("unchecked")
	public static <T extends View> T findDialogView(Dialog dialog, int viewId) {
		return (T) dialog.findViewById(viewId);
	}
	
	@SuppressWarnings("unchecked")
	public static <T extends View> T findDialogViewOfType(Dialog dialog, int viewId, Class<T> type) {
		return (T) dialog.findViewById(viewId);
	}
	
	public static <T extends TextView> void copyTextViewStyle(T source, T target) {
		target.setPadding(source.getPaddingLeft(), source.getPaddingTop(), source.getPaddingRight(), source.getPaddingBottom());
		target.setText(source.getText());
		target.setTypeface(source.getTypeface());
		// getTextSize returns pixels, so the PX unit keeps the size from being scaled a second
		// time.
		target.setTextSize(TypedValue.COMPLEX_UNIT_PX, source.getTextSize());
		target.setTextColor(source.getTextColors());
		target.setLayoutParams(source.getLayoutParams());
		target.setBackgroundDrawable(source.getBackground());
	}
	
	// NOTE, this is unsafe
	@SuppressWarnings({"rawtypes", "unchecked"})
	public static <T extends View> T cloneView(T v) throws SecurityException, NoSuchMethodException, IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException {
		// Needs a public constructor taking only a Context; without one getConstructor throws
		// NoSuchMethodException.
		T ret = (T) v.getClass().getConstructor(Context.class).newInstance(v.getContext());
		// GridView is tested before ViewGroup because it is also a ViewGroup; its children are not
		// copied, since AdapterView rejects addView.
		if (GridView.class.isInstance(v)) {
			GridView source = (GridView) v;
			GridView target = (GridView) ret;
			target.setLayoutParams(source.getLayoutParams());
			target.setStretchMode(source.getStretchMode());
			target.setBackgroundDrawable(source.getBackground());
		}
		else if (ViewGroup.class.isInstance(v)) {
			ViewGroup source = (ViewGroup) v;
			ViewGroup target = (ViewGroup) ret;
			target.setLayoutParams(source.getLayoutParams());
			target.setBackgroundDrawable(source.getBackground());
			if (LinearLayout.class.isInstance(v)) {
				LinearLayout vs = (LinearLayout) source;
				LinearLayout vt = (LinearLayout) target;
				vt.setOrientation(vs.getOrientation());
			}
			// Children are cloned recursively and inserted at the same index, keeping their order.
			for (int i=0; i<source.getChildCount(); i++) {
				View t = cloneView(source.getChildAt(i));
				target.addView(t, i);
			}
		}
		else if (TextView.class.isInstance(v)) {
			copyTextViewStyle((TextView) v, (TextView) ret);
		}
		
		// Views matching none of the branches come back with only their constructor defaults.
		return ret;
	}
	
	public static void dismissDialog(Dialog dialog) {
		// Null is ignored and any Throwable from dismiss is swallowed.
		if (dialog != null) {
			try {
				dialog.dismiss();
			}
			catch (Throwable e) {}
		}
	}
}
