/*
 * Sends debug text to logcat under one tag and appends push messages as timestamped lines to a
 * daily UTF-8 text file in LiveScoreUtils.logDir. logPush builds the line, writeLog checks the
 * directory and free space and picks the file, and appendLine creates the file if needed and
 * writes to it. Errors are printed and never thrown to callers.
 */
package com.braviro.livescorelibrary;

import android.os.StatFs;
import android.util.Log;

import com.braviro.livescorelibrary.util.LiveScoreUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志工具
 * 
 */
public class Logger
{

	private final static String TIME_FORMAT = "HH:mm:ss"; // 日志时间格式
	private static String TAG = "scorewebsocket"; // 标签

	/** 日志开关，用于接收信息时是否保存 */
	public static boolean pushEnabled = true;
	/** 日志文件名前缀 */
	private static String FILE_PREFIX = "pushlog";
	/** 是否输出调试信息 */
	private static boolean logEnabled = true;

	/**
	 * 输出调试信息
	 */
	public static void debug(String msg)
	{
		// When logEnabled is false, debug and log produce no output.
		if (logEnabled)
		{
			Log.d(TAG, msg);
		}
	}

	/**
	 * 输出日志信息
	 */
	public static void log(String msg)
	{
		debug(msg);
	}

	/**
	 * 记录推送信息
	 */
	public static void logPush(String msg)
	{
		if (pushEnabled)
		{
			// Lines look like "HH:mm:ss ##PUSH## message".
			writeLog(formatTime(TIME_FORMAT) + " " + "##PUSH##" + " " + msg);
		}
	}

	/**
	 * 将信息写入文件
	 */
	private static void writeLog(String message)
	{
		if (LiveScoreUtils.ensureDirectory(LiveScoreUtils.logDir))
		{
			try
			{
				// Under 3 MB free, a low-space notice is written instead of the message. A StatFs
				// failure makes getFreeSpaceMb return 0, which also leads to the notice.
				if (getFreeSpaceMb() < 3)
				{
					appendLine(LiveScoreUtils.logDir + "/" + FILE_PREFIX + "_" + getDateStamp() + ".txt", "SD卡空间不足");
				} else
				{
					// The name is the prefix, an underscore, the yyyyMMdd date stamp and ".txt",
					// so each calendar day gets its own file.
					appendLine(LiveScoreUtils.logDir + "/" + FILE_PREFIX + "_" + getDateStamp() + ".txt", message);
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		} else
		{
			Log.e("LoggUtils", "SD卡不存在");
		}
	}

	/**
	 * 向文件添加一行信息
	 */
	private static void appendLine(String fileName, String line) throws IOException
	{
		FileOutputStream fo = null;
		OutputStreamWriter writer = null;
		File file = new File(fileName);
		try
		{
			// Parent folders and the file are created if they are missing; a failure is printed
			// and the write below is still attempted.
			if (!file.isFile())
			{
				String folder = fileName.substring(0, fileName.lastIndexOf("/"));
				File f = new File(folder);
				f.mkdirs();
				file.createNewFile();
			}
		} catch (IOException e1)
		{
			e1.printStackTrace();
		}
		try
		{
			// Opened in append mode so that each call adds a line rather than replacing the file.
			fo = new FileOutputStream(file, true);
			writer = new OutputStreamWriter(fo, "UTF-8");
			// Each entry ends with CRLF.
			writer.write(line + "\r\n");
			writer.flush();
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			try
			{
				if (writer != null)
				{
					writer.close();
				}
				if (fo != null)
				{
					fo.close();
				}
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获得SDCard剩余空间，单位：MB
	 */
	private static long getFreeSpaceMb()
	{
		long total = 0;
		try
		{
			final StatFs stat = new StatFs(LiveScoreUtils.rootDir);
			final long blockSize = stat.getBlockSize();
			final long availableBlocks = stat.getAvailableBlocks();

			// Example: 1000 available blocks of 4096 bytes is 4096000 bytes, and the integer
			// divisions give 3 MB (3.9 truncated).
			total = availableBlocks * blockSize / 1024 / 1024;
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return total;
	}

	/**
	 * 将当前时间格式化为字符串
	 * 
	 * @param pattern
	 *            时间格式，如：HH:mm:ss
	 * @return 返回格式化后的字符串
	 */
	private static String formatTime(String pattern)
	{
		Date date = new Date();
		// A new formatter is built on each call, using the default locale and time zone.
		SimpleDateFormat df = new SimpleDateFormat(pattern);
		String result = df.format(date);
		return result;
	}

	/**
	 * 获得当前日期，格式为：yyyyMMdd
	 */
	private static String getDateStamp()
	{
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
		Date date = new Date();
		return sf.format(date);
	}
}
