/*
 * Serves string and string-array values from one of two XML resources, chosen by whether AppConfig
 * is in compact mode, and falls back to the app's normal resources for ids not in that file. load
 * parses the XML into a static map keyed by resource ids looked up by name, and the getters call
 * load on first use or when the map is empty. A change of display mode takes effect only when load
 * runs again.
 */
package com.braviro.livescorelibrary;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 从XML资源读取字符串的工具
 *
 */
public class ResourceHelper
{
	private static HashMap<Integer, Object> cache;

	public static void load(Context context)
	{
		// Example: when the display mode is MODE_COMPACT, strings_compact is parsed; any other
		// mode uses strings_normal.
		int resId = AppConfig.isCompactMode() ? R.xml.strings_compact : R.xml.strings_normal;
		cache = parseResources(context, resId);
	}

	/**
	 * 取出string.xml中文字
	 */
	public static String getString(Context context, int resId)
	{
		// Any failure, such as an id that exists in neither source, returns this empty string.
		String value = "";
		try
		{
			if (cache == null)
			{
				load(context);
			} else if (cache.size() == 0)
			{
				load(context);
			}
			Object o = cache.get(resId);
			// The cast assumes the id maps to a String entry; a String[] under that id throws and
			// leads to the empty result.
			value = o != null ? (String) o : context.getResources().getString(resId);
		} catch (Exception e)
		{
		}
		return value;
	}

	public static String getString(int resId)
	{
		return getString(MyApplication.getAppContext(), resId);
	}

	/**
	 * 取出string.xml中字段集合
	 */
	public static String[] getStringArray(Context context, int resId)
	{
		String[] array;
		try
		{
			if (cache == null)
			{
				load(context);
			} else if (cache.size() == 0)
			{
				load(context);
			}
			Object o = cache.get(resId);
			array = o != null ? (String[]) o : context.getResources().getStringArray(resId);
		} catch (Exception e)
		{
			// On any failure, an empty array is returned instead of null.
			array = new String[] {};
		}
		return array;
	}

	public static List<String> getStringArray(int resId)
	{
		// Arrays.asList returns a fixed-size list, so calling add or remove on the result throws
		// UnsupportedOperationException.
		return Arrays.asList(getStringArray(MyApplication.getAppContext(), resId));
	}

	/**
	 * 查找解析XML字串资源
	 */
	private static HashMap<Integer, Object> parseResources(Context context, int resId)
	{
		HashMap<Integer, Object> resources = new HashMap<Integer, Object>();
		Resources res = context.getResources();
		String pkgName = context.getPackageName();
		XmlResourceParser xpp = context.getResources().getXml(resId);
		try
		{
			// The first next moves past START_DOCUMENT.
			int eventType = xpp.next();
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				switch (eventType)
				{
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String tagName = xpp.getName();
					if ("string".equals(tagName))
					{
						xpp.getAttributeName(0);
						// The first attribute's value is used as the resource name to look up.
						String attrValue = xpp.getAttributeValue(0);
						// Moves to the element's text; an element with no text is not added to the
						// map.
						eventType = xpp.next();
						if (eventType == XmlPullParser.TEXT)
						{
							String text = xpp.getText();
							// getIdentifier gives 0 for a name that is not in the package, so
							// unknown names would all share key 0.
							int key = res.getIdentifier(attrValue, "string", pkgName);
							resources.put(key, text);
						}
					} else if ("string-array".equals(tagName))
					{
						xpp.getAttributeName(0);
						String attrValue = xpp.getAttributeValue(0);
						int key = res.getIdentifier(attrValue, "array", pkgName);
						// The helper consumes events up to the closing string-array tag, so the
						// outer loop continues after it.
						String[] text = readStringArray(xpp);
						resources.put(key, text);
					}
					break;
				default:
					break;
				}
				eventType = xpp.next();
			}
		} catch (XmlPullParserException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return resources;
	}

	private static String[] readStringArray(XmlResourceParser parser) throws XmlPullParserException, IOException
	{
		List<String> list = new LinkedList<String>();
		while (true)
		{
			parser.next();
			String parserName = parser.getName();
			// The end of string-array
			if ("string-array".equals(parserName))
			{
				// Only start and end tags have names, so this matches the closing tag of the array
				// being read and returns the items collected so far.
				return list.toArray(new String[list.size()]);
			}

			String name = parser.getName();
			int eventType = parser.getEventType();
			// The event type is checked first, so name is never null when equals is called.
			if (eventType == XmlPullParser.START_TAG && name.equals("item"))
			{
				// The item's text is read by moving one event forward to its TEXT event.
				parser.next();
				list.add(parser.getText());
			}
		}

	}
}
