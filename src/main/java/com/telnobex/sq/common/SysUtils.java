/*
 * Collects static helpers for an Android app: image files are turned upright by their EXIF tag,
 * re-encoded as JPEG under a size limit and added to OkHttp multipart bodies; views are drawn into
 * bitmaps or overlaid with a tiled text watermark; times are formatted relative to now; and status
 * bar, navigation bar and screen sizes are read for an Activity. compressImageToLimit first calls
 * rotateImageFile, which chains readExifRotation, rotateBitmap and FileUtils.saveBitmap, so the
 * file is rewritten before it is decoded. applyStatusBarStyle fills the shared statusBarHeight
 * field that setStatusBarLightMode then uses as content padding, so that field is only set once
 * applyStatusBarStyle has run. The lastClickTime and toast fields are also static state shared by
 * all callers.
 */
package com.telnobex.sq.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.scwang.smartrefresh.header.MaterialHeader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SysUtils {
	/**
	 * Time of the previous isFastClick call in epoch milliseconds; it starts at 0, so the first
	 * call reports a slow click.
	 */
	private static long lastClickTime;

	public static String getMimeType(String url)
	{
		String type = "*/*";

		if (url != null) {
			MediaMetadataRetriever mmr = new MediaMetadataRetriever();
			try {
				mmr.setDataSource(url);
				type = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
			} catch (IllegalStateException e) {
				return type;
			} catch (IllegalArgumentException e) {
				return type;
			} catch (RuntimeException e) {
				return type;
			} finally {
				try {
					// Errors from release are swallowed so they cannot replace the value being
					// returned.
					mmr.release();
				} catch (Exception e) {
				}
			}

		}
		return type;
	}

	/**
	 * The stamp is updated on every call, including calls that return true, so taps 500 ms apart
	 * keep returning true for as long as they continue.
	 */
	public static boolean isFastClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		lastClickTime = time;
		if (timeD < 600) {
			return true;
		}
		return false;
	}

	/**
	 * 以编程方式创建圆角和纯色背景
	 */
	public static Drawable createRoundDrawable(float radius,int color) {
		GradientDrawable gd = new GradientDrawable();
		gd.setShape(GradientDrawable.RECTANGLE);
		gd.setGradientType(GradientDrawable.RECTANGLE);
		gd.setCornerRadius(radius);
		gd.setColor(color);
		return gd;
	}

	/**
	 * 以编程方式创建带边框的圆角背景
	 */
	public static Drawable createStrokeDrawable(float radius, int strokeWidth, int strokeColor, int color) {
		GradientDrawable gd = new GradientDrawable();
		gd.setShape(GradientDrawable.RECTANGLE);
		gd.setGradientType(GradientDrawable.RECTANGLE);
		gd.setCornerRadius(radius);
		gd.setColor(color);
		gd.setStroke(strokeWidth, strokeColor);
		return gd;
	}

	/**
	 * 长度大于10时，用*****代替中间部分
	 */
	public static String maskMiddle(String tel) {
		String nameAndTel = tel;
		// tel must be non-null; strings of 10 characters or fewer come back unchanged.
		if(tel.length() > 10) {
			// The five characters at index 2 to 6 are masked. For example, "13812345678" becomes
			// "13*****5678".
			nameAndTel = nameAndTel.substring(0, 2) + "*****" + nameAndTel.substring(7);
		}
		return nameAndTel;
	}
	/**
	 * 上传文件 multipart/form-data
	 */
	public static void addImageParts(MultipartBody.Builder builder, List<File> filesList) {
		// Each file becomes one part under the same form field "files" with its own file name, and
		// every part is labelled image/png whatever the file holds.
		for (File file:filesList) {
			//创建RequestBody
			RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);

			//添加参数
			builder.addPart(MultipartBody.Part.createFormData("files", file.getName(), fileBody));
		}
	}

	/**
	 * 压缩图片
	 */
	public static File compressImage(String filePath) {
		// Uses a target of 1024 KB.
		return compressImageToLimit(filePath, 1024);
	}

	/**
	 * 压缩图片
	 */
	public static File compressImageToLimit(String filePath, int targetSize) {
		//处理压缩图片旋转的bug
		rotateImageFile(filePath);
		// Decoding happens after the rotated image has been saved back, so the pixels are already
		// upright; an undecodable file returns null and keeps whatever rotateImageFile wrote.
		Bitmap bitmap = BitmapFactory.decodeFile(filePath);
		if (bitmap == null) {
			return null;
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// A quality-100 encode measures the size that picks the starting quality below.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		int option = 0;
		// Above 10240 KB the loop starts at 20, above 5120 KB at 40, otherwise at 100; for example
		// a 7000 KB encode starts at 40.
		if (baos.toByteArray().length / 1024 > 10240) {
			option = 20;
		} else if (baos.toByteArray().length / 1024 > 5120) {
			option = 40;
		} else {
			option = 100;
		}
		// Quality drops by 10 on each pass from the start value of 20, 40 or 100. The first pass
		// re-encodes at that value, so a 6000 KB image is tried at 40, 30, 20 and so on until it
		// fits targetSize KB or quality 0 has been tried.
		while (baos.toByteArray().length / 1024 > targetSize && option >= 0) {
			//循环判断压缩后图片是否大于目标大小(kb),大于继续压缩
			baos.reset();
			option = (option < 0 ? 1 : option);
			bitmap.compress(Bitmap.CompressFormat.JPEG, option, baos);
			option -= 10;
		}

		if (!bitmap.isRecycled()) {
			bitmap.recycle();//释放资源
		}
		// The compressed bytes overwrite the source file in place, so the returned File has the
		// same path as filePath; a write failure is only printed and the file is still returned.
		File file = new File(filePath);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			baos.writeTo(fos);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return file;
	}

	public static String decodeUrl(String url) {
		String result = url;
		try {
			// Null or empty input is returned as is; a decoding failure, such as a malformed
			// percent escape, yields an empty string rather than the input.
			if (!TextUtils.isEmpty(url)) {
				result = URLDecoder.decode(url, "utf-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = "";
		}
		return result;
	}


	/**
	 * 读取文件
	 */
	public static byte[] readFileBytes(String filePath) {
		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(filePath);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			while (true) {
				// Reads one byte per call until read returns -1; the method returns null if the
				// file cannot be opened or read.
				int ch = inputStream.read();
				if (ch != -1) {
					baos.write(ch);
				} else {
					break;
				}
			}

			byte[] result = baos.toByteArray();
			baos.close();

			return result;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}

	/**
	 * The one toast that showToast keeps; it is cancelled before a new one is shown, so messages
	 * replace each other instead of queueing.
	 */
	static Toast toast;

	public static Toast showToast(Context context, String text) {
		// The old toast is cancelled before the null check, so a call with a null context just
		// clears the current message.
		if (toast != null) {
			toast.cancel();
		}
		if (context == null) {
			return null;
		}
		toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.show();
		return toast;
	}

	/**
	 * @return default "000000"
	 */
	public static String colorOrDefault(String color) {
		// Any non-empty string is returned unchanged, with no check of its format.
		if (!TextUtils.isEmpty(color)) {
			return color;
		}


		return "000000";
	}

	public static String md5(String cont) {
		MessageDigest md = null;
		try {
			// Hashes the UTF-8 bytes and returns 32 lower-case hex characters, two for each of the
			// 16 digest bytes.
			md = MessageDigest.getInstance("MD5");
			md.reset();
			md.update(cont.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			System.out.println("NoSuchAlgorithmException caught!");
			// A missing MD5 provider ends the whole process.
			System.exit(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		byte[] bs = md.digest();

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bs.length; i++) {
			int c = bs[i] & 0xFF;
			// Integer.toHexString drops the leading zero, so values below 16 get a "0" prefix:
			// byte 0x0A becomes "0a", not "a".
			if (Integer.toHexString(c).length() == 1) {
				sb.append("0");
				sb.append(Integer.toHexString(c & 0xFF));
			} else {
				sb.append(Integer.toHexString(c & 0xFF));
			}
		}
		return sb.toString();
	}

	/**
	 * 长截图，对View截图
	 */
	public static Bitmap captureView(View v){
		if (v == null) return null;

		// The view must already be measured; a zero measured size is raised to 1 so createBitmap
		// gets a valid size, and RGB_565 stores no alpha channel.
		int w = v.getMeasuredWidth();
		int h = v.getMeasuredHeight();

		w = w < 1 ? 1 : w;
		h = h < 1 ? 1 : h;

		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		Canvas c = new Canvas(bmp);
		v.draw(c);

		return bmp;
	}

	/**
	 * 拼接图片
	 */
	public static Bitmap concatVertically(Bitmap bitmap,Bitmap bitmap2){
		// The result is as wide as the wider input and as tall as both together, so 100x50 over
		// 80x30 gives 100x80 with the second drawn at y=50 and transparent pixels to its right.
		Bitmap bitmap3 = Bitmap.createBitmap(Math.max(bitmap.getWidth(), bitmap2.getWidth()), bitmap.getHeight() + bitmap2.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap3);
		canvas.drawBitmap(bitmap, 0, 0, null);
		//计算bitMap1后，bitmap2应该添加的高度
		float offsetHeight = bitmap.getHeight();
		canvas.drawBitmap(bitmap2, 0, offsetHeight, null);
		return bitmap3;
	}


	public static Bitmap viewToBitmap(final View view) {
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache(true);
		Bitmap bmp = view.getDrawingCache();
		if (null != bmp) {
			// The cache bitmap belongs to the view, so it is copied before the cache is disabled;
			// if no cache was built, the cache stays enabled and null is returned.
			bmp = Bitmap.createBitmap(bmp);//这里注意Bitmap的拷贝时深拷贝还是浅拷贝
			view.setDrawingCacheEnabled(false);
		}
		return bmp;
	}

	public static String getAppVersion(Context mCtx,int type) {
		String mVersionName = "";
		String mVersionCode = "";
		try {
			PackageInfo pckInfo = mCtx.getPackageManager().getPackageInfo(
					mCtx.getPackageName(), 0);
			mVersionCode=pckInfo.versionCode+"";
			mVersionName = pckInfo.versionName;
		} catch (Exception e) {

		}

		// type 1 returns versionCode as text and any other value returns versionName; if the
		// lookup fails, both are empty strings.
		return type==1?mVersionCode:mVersionName;
	}
	
	public static boolean isTodayDate(String olddate) {

		// Date(String) throws IllegalArgumentException on text it cannot parse; only the local
		// calendar day is compared, not the time.
		Date old = new Date(olddate);
		Date now = new Date(System.currentTimeMillis());

		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy/MM/dd");

		String todayDate = dateformat.format(now);
		String newdate = dateformat.format(old);

		if (todayDate.equals(newdate)) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * month is zero-based as in Calendar.MONTH. Day 1 of that month at 00:00:00 stepped back one
	 * day lands in the previous month, and setting day 1 gives its start, so month 0 yields the
	 * first of December of the year before; milliseconds keep the current time's value.
	 */
	public static Date getPrevMonthStart(int year, int month) {

		// 当前月的第一天
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, month);
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.HOUR_OF_DAY, 0); // 设置0时
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);

		// 上个月的最后一天
		c.add(Calendar.DATE, -1);
		c.getTime();
		c.set(Calendar.DATE, 1);

		Date dayStart = c.getTime();// 上个月第一天

		return dayStart;

	}


	/**
	 * Day 1 at 23:59:59 stepped back one day gives the last day of the previous month, whatever
	 * its length; getTime returns a new Date, so the later set on the calendar does not change
	 * dayEnd.
	 */
	public static Date getPrevMonthEnd(int year, int month) {

		// 当前月的第一天
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, month);
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.HOUR_OF_DAY, 23); // 设置23时
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);

		// 上个月的最后一天
		c.add(Calendar.DATE, -1);
		Date dayEnd = c.getTime();

		c.set(Calendar.DATE, 1);
		c.getTime();

		return dayEnd;

	}

	/**
	 * 检测是否为手机网络
	 */
	public static Boolean isMobileNetwork(Context context) {
		// Starts as true, so having no connected network, or a connected type that is neither
		// Wi-Fi nor mobile, also gives true.
		Boolean isMobileNetwork = true;

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();
		if (netWorkInfo != null && netWorkInfo.isConnected()) {
			int type = netWorkInfo.getType();
			if (type == ConnectivityManager.TYPE_WIFI) {
				isMobileNetwork = false;
			} else if (type == ConnectivityManager.TYPE_MOBILE) {
				isMobileNetwork = true;
			}
		}

		return isMobileNetwork;
	}

	/**
	 * 检测Service是否在运行
	 */
	public static boolean isServiceRunning(Context context,
										   String serviceClassName) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Looks at no more than 500 running services and compares full class names exactly.
		List<ActivityManager.RunningServiceInfo> lists = am.getRunningServices(500);
		final int count = lists.size();
		if(count <= 0){
			return false;
		}
		for (int i = 0; i < count; i++) {
			if (lists.get(i).service.getClassName().equals(serviceClassName)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * @return 提取"["与"]"之间的文字
	 */
	public static String textInBrackets(String text) {
		// Cuts after the first "[" and then before the first "]" of what remains, so "a[bc]d"
		// gives "bc"; text without brackets passes through unchanged.
		String textAfter = textAfterLeftBracket(text);
		return textBeforeRightBracket(textAfter);
	}

	public static String textAfterLeftBracket(String text) {
		if (text != null && text.contains("[")) {
			return text.substring(text.indexOf("[") + 1, text.length());
		}

		return text;
	}

	public static String textBeforeRightBracket(String text) {
		if (text != null && text.contains("]")) {
			return text.substring(0, text.indexOf("]"));
		}

		return text;
	}

	/**
	 * Only the first occurrence of filter counts; null text or no match returns text unchanged,
	 * and a null filter with non-null text throws.
	 */
	public static String substringAfter(String text, String filter) {
		if (text != null && text.contains(filter)) {
			// This skips the whole filter past the start of the match: substringAfter("a::b", "::")
			// returns "b".
			return text.substring(text.indexOf(filter) + filter.length(), text.length());
		}

		return text;
	}

	public static String formatTime(long curTime) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// result always has the form "yyyy-MM-dd HH:mm:ss", so substring(10) keeps " HH:mm:ss"
		// with its leading space and substring(5) drops "yyyy-". Today gives the time only, this
		// week a weekday prefix plus the time, this year month, day and time, and anything else
		// the full string.
		String result = dateFormat.format(new Date(curTime));
		// 今天
		if (isToday(curTime)) {
			return result.substring(10);
		}
		// Each weekday suffix carries two trailing spaces, which come before the leading space of
		// the time part.
		final String MONDAY = "一  ";
		final String TUESDAY = "二  ";
		final String WEDNESDAY = "三  ";
		final String THURSDAY = "四  ";
		final String FRIDAY = "五  ";
		final String SATURDAY = "六  ";
		final String SUNDAY = "日  ";
		String prefix = "";
		// 本周
		if (isSameWeek(curTime)) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date(curTime));

			int w = calendar.get(Calendar.DAY_OF_WEEK);
			switch (w) {
				case Calendar.SUNDAY:
					prefix = "周" + SUNDAY;
					break;
				case Calendar.MONDAY:
					prefix = "周" + MONDAY;
					break;
				case Calendar.TUESDAY:
					prefix = "周" + TUESDAY;
					break;
				case Calendar.WEDNESDAY:
					prefix = "周" + WEDNESDAY;
					break;
				case Calendar.THURSDAY:
					prefix = "周" + THURSDAY;
					break;
				case Calendar.FRIDAY:
					prefix = "周" + FRIDAY;
					break;
				case Calendar.SATURDAY:
					prefix = "周" + SATURDAY;
					break;

				default:
					break;
			}
			String str = prefix + result.substring(10);
			return str;
		}

		if (isSameYear(curTime)) {
			return result.substring(5);
		}

		return result;
	}

	public static String formatDate(long time, int dateType) {
		SimpleDateFormat dateFormat = null;
		// dateType 1 gives yyyyMMdd, 2 gives HHmmss, and any other value gives yyyy-MM-dd, all in
		// the default time zone.
		if (dateType == 1) {//yyyyMMdd
			dateFormat = new SimpleDateFormat("yyyyMMdd");
		} else if (dateType == 2) {//HHmmss
			dateFormat = new SimpleDateFormat("HHmmss");
		} else {
			dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		}
		String result = dateFormat.format(new Date(time));
		return result;
	}

	public static boolean isSameWeek(long curTime) {
		Calendar calendar = Calendar.getInstance();
		// WEEK_OF_YEAR is compared, and the time must lie within seven days of now, so the same
		// week number in another year does not count as this week.
		int curWeek = calendar.get(Calendar.WEEK_OF_YEAR);
		calendar.setTime(new Date(curTime));
		int targetWeek = calendar.get(Calendar.WEEK_OF_YEAR);

		// Calendar.getInstance uses the default locale, so the day on which a week number changes
		// follows that locale; a time six days back that is in the previous week number fails the
		// first test.
		return targetWeek == curWeek
				&& Math.abs(System.currentTimeMillis() - curTime) < 7L * 24 * 60 * 60 * 1000;
	}

	/**
	 * Compares year, month and day as printed in the default time zone.
	 */
	public static boolean isToday(long time) {
		return isSameDateFormat(time, "yyyy-MM-dd");
	}

	public static boolean isSameYear(long time) {
		return isSameDateFormat(time, "yyyy");
	}

	/**
	 * Two times match when they print the same in the pattern, so a coarser pattern covers a wider
	 * range: "yyyy" matches any time in the current year.
	 */
	private static boolean isSameDateFormat(long time, String dateFormat) {
		Date old = new Date(time);
		Date now = new Date();

		SimpleDateFormat dateformat = new SimpleDateFormat(dateFormat);

		String todayDate = dateformat.format(now);
		String newdate = dateformat.format(old);

		if (todayDate.equals(newdate)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isTopActivity(Activity activity) {
		String cmdName = null;
		// With a null activity the name stays null and isTopActivityNamed returns false.
		if (activity != null) {
			cmdName = activity.getClass().getName();
		}
		return isTopActivityNamed(activity, cmdName);
	}

	public static boolean isTopActivityNamed(Context ctx, String cmdName) {

		if (ctx == null || TextUtils.isEmpty(cmdName)) {
			return false;
		}
		boolean isTopActivity = false;
		ActivityManager manager = (ActivityManager) ctx
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first task returned is read, and its top activity's class name is compared
		// exactly.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager
				.getRunningTasks(1);
		if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
			String cmpName = runningTaskInfos.get(0).topActivity.getClassName();
			if (cmdName.equals(cmpName)) {
				isTopActivity = true;
			}
		}

		return isTopActivity;
	}

	public static void installApk(Context context, File apkFileDir) {
		// The path is kept for the file URI retry in the catch block below.
		String type = "";
		if (apkFileDir != null) {
			type = apkFileDir.getPath();
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Read permission is granted so the activity that handles the intent can open a content
		// URI.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		Uri uri = null;
		// Below Android N the file URI is used directly; from N on, FileProvider builds a content
		// URI and throws IllegalArgumentException if no provider has the authority of the package
		// name plus ".ExternalStorage".
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			uri = Uri.fromFile(apkFileDir);
		} else {
			uri = FileProvider.getUriForFile(context, context.getPackageName() + ".ExternalStorage", apkFileDir);
		}

		try {
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			context.startActivity(intent);
		} catch (Exception e) {
			//如果上面的方法在一些低版本中不起作用时，用下面的方法
			if (context != null) {
				// This retry sends the path as a file URI with the package MIME type.
				intent.setDataAndType(Uri.fromFile(new File(type)), "application/vnd.android.package-archive");
				context.startActivity(intent);
			}
		}
	}

	/* 取得path路径下名称含"-"的非空文件夹及其中的文件名 */
	public static List<Map<String,List<String>>> listDateFolders(String path)
	{
		List<Map<String,List<String>>> list = new LinkedList<Map<String,List<String>>>();
		// 读取本地路径
		File file = new File(path);
		// Returns null when path cannot be listed; otherwise the list holds one single-key map per
		// subfolder whose name contains "-" and which has at least one entry.
		File[] files = file.listFiles();
		if (files==null)
			return null;

		for (int parentIndex = 0; parentIndex < files.length; parentIndex++)
		{
			if (files[parentIndex].isDirectory()) {
				Map<String, List<String>> map=new HashMap<>();
				List<String> childList=new LinkedList<>();
				// Child names include both files and subfolders, in the order listFiles returns
				// them.
				for (int childIndex = 0; childIndex < files[parentIndex].listFiles().length; childIndex++) {
					childList.add(files[parentIndex].listFiles()[childIndex].getName());
				}
				// A map built for a folder that fails either test is dropped without being added.
				if(files[parentIndex].getName().contains("-")&&childList.size()>0)
				{
					map.put(files[parentIndex].getName(), childList);
					list.add(map);
				}

			}
		}

		//排序--pre
		Collections.sort(list, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				return compareMaps((Map<String, List<String>>) o1,(Map<String, List<String>>) o2);
			}

			//比较两个Map对象
			public int compareMaps(Map<String, List<String>> m1,Map<String, List<String>> m2){
				int num=0;
				try{
					// An empty map would make next() throw, which is caught and treated as equal.
					String str1=m1.keySet().iterator().next();
					String str2= m2.keySet().iterator().next();
					num=str1.compareTo(str2);
				}catch(Exception e){
					return 0;
				}
				// Larger folder names sort first. Each map holds exactly one folder-name key.
				return (num>0? -1:(num<0? 1:0));
			}

		});
		//排序--end

		return list;
	}

	public static com.scwang.smartrefresh.layout.footer.BallPulseFooter createFooter(Context context){
		com.scwang.smartrefresh.layout.footer.BallPulseFooter footer = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(context);
		// Color.alpha(0) evaluates to 0, which used as a colour is fully transparent, so the
		// footer has no background behind balls of rgb(33, 129, 210).
		footer.setPrimaryColors(Color.rgb(33, 129, 210));
		footer.setBackgroundColor(Color.alpha(0));
		return footer;
	}

	public static MaterialHeader createMaterialHeader(Context context){
		 MaterialHeader header = new MaterialHeader(context);
		// The header's primary colour is 0, which is fully transparent.
		header.setPrimaryColors(Color.alpha(0));
		return header;
	}

	/**
	 * Status bar height in pixels, cached by applyStatusBarStyle and used by setStatusBarLightMode
	 * as top padding; it stays 0 until then, or if the resource is absent.
	 */
	static int statusBarHeight;
	static int statusBarHeightResId;

	public static void applyStatusBarStyle(Window window,Activity act,boolean actIsStatusBarDarkStyle){
		statusBarHeightResId = act.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (statusBarHeightResId > 0) {
			statusBarHeight = act.getResources().getDimensionPixelSize(statusBarHeightResId);
		}
		// applyStatusBarDarkMode always asks for dark icons; its code then picks a second step: 1
		// adds layout-fullscreen and content padding, 2 sets the reflected flag again, 3 sets
		// LIGHT_STATUS_BAR alone, replacing the flags set before.
		int statusBarStyle = applyStatusBarDarkMode(window,actIsStatusBarDarkStyle);
		if (statusBarStyle==1) {
			setStatusBarLightMode(window,true );
		}else if (statusBarStyle==2) {
			setMeizuDarkIcon(window,true);
		}else if (statusBarStyle==3) {
			//状态栏浅色模式（深色字体图标）
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
	}
	/**
	 * 处理图片旋转
	 */
	public static String rotateImageFile(String filePath) {
		// Decodes, rotates by the EXIF angle and saves back to the same path even when the angle
		// is 0; an undecodable file passes null on to FileUtils.saveBitmap.
		FileUtils.saveBitmap(filePath, rotateBitmap(readExifRotation(filePath), BitmapFactory.decodeFile(filePath)));
		return filePath;
	}

	/**
	 * Any exception from createBitmap, a null bitmap among them, makes the method return the
	 * input; when a new bitmap is made, the input is recycled and must not be used again. The
	 * reference check keeps the input from being recycled when createBitmap hands back the same
	 * object.
	 */
	public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
		Matrix m = new Matrix();
		m.postRotate(degrees);
		Bitmap modifiedBitmap = null;
		try {
			modifiedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
		} catch (Exception e) {

		}
		if (modifiedBitmap == null) {
			modifiedBitmap = bitmap;
		}
		if (bitmap != modifiedBitmap) {
			bitmap.recycle();
		}
		return modifiedBitmap;
	}


	public static int  readExifRotation(String path) {
		int degrees = 0;
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (exif != null) {
			// Maps the orientation tag to 0, 90, 180 or 270 degrees; an unreadable file, a missing
			// tag or any mirrored orientation gives 0.
			int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (rotation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degrees = 90;
					break;

				case ExifInterface.ORIENTATION_ROTATE_180:
					degrees = 180;
					break;

				case ExifInterface.ORIENTATION_ROTATE_270:
					degrees = 270;
					break;

				case ExifInterface.ORIENTATION_NORMAL:
					degrees = 0;
					break;
			}
		}
		return degrees;
	}


	/**
	 * @return 0:不是上述任何的一个。1:miu  2:魅族 3:6.0或以上版本 默认修改 statusBar 为浅色模式
	 */
	public static int applyStatusBarDarkMode(Window window, boolean actIsStatusBarDarkStyle) {
		// Below KITKAT nothing changes and 0 is returned; otherwise the two reflection helpers are
		// tried in order, and the standard flags are applied only when both fail on M or later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			boolean hasApplyed = false;
			// 小米
			hasApplyed = setMiuiDarkMode(window,true);// 小米手机需要特殊处理

			if (hasApplyed) {
				return 1;
			}

			// 魅族
			hasApplyed = setMeizuDarkIcon(window,true);
			if (hasApplyed) {
				return 2;
			}

			//6.0以上
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (actIsStatusBarDarkStyle) {
					// A dark-style activity also gets layout-fullscreen and layout-stable, so its
					// content is laid out beneath the status bar.
					window.getDecorView().setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				}else {
					window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				}
				return 3;
			}

		}
		return 0;
	}


	public static void addWatermark(ViewGroup realViewGroup, View view, int y, int angleErrY, Context context, String wartermuser) {

		// A view that has not been laid out still has size 0, so nothing is added.
		int w = view.getWidth();
		int h = view.getHeight();

		if ( w==0||  h==0)
		{
			return;
		}
		//添加一个与view大小一致的水印层
		View tmpView = new View(context);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
		lp.setMargins(0, y, 0, 0);
		tmpView.setLayoutParams(lp);

		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.TRANSPARENT);//颜色透明
		Paint p = new Paint();
		p.setStyle(Paint.Style.FILL);//实心 Paint.Style.FILL
		p.setTextSize(30);//设置大小
		p.setTextAlign(Paint.Align.CENTER);//设置居中
		p.setAntiAlias(true);//抗锯齿

		//旋转画布
		canvas.rotate(-30);//逆时针旋转30度
		// angleErrY is used as the ARGB text colour.
		p.setColor(angleErrY);
		//定义文字在画布上的位置
		int promg=com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(80f);
		// Rows run from -h to h+500 and columns start left of the view, so the text still covers
		// the bitmap after the -30 degree turn. Even rows use a 180 dp step and odd rows 150 dp
		// with other start points, which staggers them; Java division truncates, so at promg 240
		// px the row at yy=-240 gives -1, an odd row.
		for (int yy=-h;yy<=h+500;yy+=promg)
		{
			if((yy/promg)%2==0)
			{
				int step=com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(180f);
				for (float xx=-w-500;xx<w;xx+=step)
				{
					canvas.drawText(wartermuser, xx, yy, p);
				}

			}else {
				int step=com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(150f);
				for (float xx=-w;xx<w+500;xx+=step)
				{
					canvas.drawText(wartermuser, xx, yy, p);
				}
			}

		}


		canvas.save();

		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
			tmpView.setElevation(1); //悬浮高度设置为1（z值）
		}


		Drawable drawable= new BitmapDrawable(bitmap);
		tmpView.setBackground(drawable);
		realViewGroup.addView(tmpView,0);
	}


	/**
	 * 设置魅族状态栏字体图标为深色
	 */

	public static boolean setMeizuDarkIcon(Window window, boolean dark) {
		// Reads a static bit and an instance flags field from WindowManager.LayoutParams by
		// reflection, sets or clears the bit, and writes the params back; where either field is
		// missing, getDeclaredField throws and false is returned.
		boolean result = false;
		if (window != null) {
			try {
				WindowManager.LayoutParams lp = window.getAttributes();
				Field darkFlag = WindowManager.LayoutParams.class
						.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
				Field meizuFlags = WindowManager.LayoutParams.class
						.getDeclaredField("meizuFlags");
				darkFlag.setAccessible(true);
				meizuFlags.setAccessible(true);
				int bit = darkFlag.getInt(null);
				int value = meizuFlags.getInt(lp);
				if (dark) {
					value |= bit;
				} else {
					value &= ~bit;
				}
				meizuFlags.setInt(lp, value);
				window.setAttributes(lp);
				result = true;
			} catch (Exception e) {

			}
		}
		return result;
	}

	/**
	 * 设置状态栏文字及图标为暗色
	 */
	private static void setStatusBarLightMode(Window window,boolean actIsStatusBarDarkStyle) {
		// On M and later, both branches use layout-fullscreen, so the content view gets top
		// padding equal to the cached statusBarHeight to keep it below the status bar; below M the
		// call goes to setMiuiDarkMode.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (actIsStatusBarDarkStyle) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				}

			}else {
				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			}
			window.getDecorView().findViewById(android.R.id.content)
					.setPadding(0, statusBarHeight, 0, 0);
		} else {
			setMiuiDarkMode(window,actIsStatusBarDarkStyle);
		}
	}

	/**
	 * 设置 MIUI 状态栏是否为暗色字体
	 */
	public static boolean setMiuiDarkMode(Window window, boolean dark) {
		boolean result = false;
		if (window != null) {
			Class clazz = window.getClass();
			try {
				int darkModeFlag = 0;
				// Loads a window manager class by name, reads a flag constant from it and calls
				// the window's setExtraFlags(flags, mask): passing the flag as both sets it,
				// passing 0 with it as mask clears it. Where the class, field or method is absent,
				// the exception is swallowed and false is returned.
				Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
				Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
				darkModeFlag = field.getInt(layoutParams);
				Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
				if (dark) {
					extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
				} else {
					extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
				}
				result = true;
			} catch (Exception e) {

			}
		}
		return result;
	}

	/**
	 * 获取状态栏高度
	 */
	public static int getStatusBarHeight(Context context) {
		if (context == null) {
			return 0;
		}
		int statusBarHeight = 0;
		// Reads the system dimen status_bar_height in pixels without touching the cached static
		// field; the result is 0 when context is null or the resource is absent.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
		}

		return statusBarHeight;
	}

	/**
	 * 获取操作系统版本,即安卓版本
	 * @description eg: 4.4.2
	 * @return	操作系统版本
	 */
	public static String getOsVersion(){
		return Build.VERSION.RELEASE;
	}

	/**
	 * 获取设备品牌。
	 * @return	设备品牌
	 */
	public static String getDeviceBrand(){
		return Build.BRAND;
	}

	public static String getTopPackageName(Context context) {
		// An empty task list makes get(0) throw IndexOutOfBoundsException.
		return ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity.getPackageName();
	}

	public static String getTopClassName(Context context) {
		return ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity.getClassName();
	}

	public static boolean isPortrait(Activity act) {
		int orientation = act.getResources().getConfiguration().orientation;
		return orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	public static boolean hasNavigationBar(Activity act) {
		boolean haveNav = false;
		// On M and later in portrait, a shown bar means the bottom system inset equals the
		// navigation_bar_height dimen; a null inset, as before the view is attached, counts as 0,
		// so a missing dimen and no insets also gives true. Otherwise the decor view's direct
		// children are searched for one whose resource entry name is navigationBarBackground.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isPortrait(act)) {
			int usableHeight = getNavigationBarHeight(act);
			int realHeight = 0;
			WindowInsets windowInsets = act.getWindow().getDecorView().getRootWindowInsets();
			if (windowInsets != null) {
				realHeight  = windowInsets.getSystemWindowInsetBottom();
			}

			haveNav = realHeight == usableHeight;
		} else {
			ViewGroup decorView = (ViewGroup) act.getWindow().getDecorView();

			for (int i = 0; i < decorView.getChildCount(); i++) {
				// Children without an id get an empty name instead of a resource lookup.
				final String resourceName = decorView.getChildAt(i).getId() != View.NO_ID ? act.getResources().getResourceEntryName(decorView.getChildAt(i).getId()) : "";
				if ("navigationBarBackground".equals(resourceName)) {
					haveNav = true;
				}
			}
		}
		Log.w("SysUtils","isNavigationBarExist:" + haveNav);
		return haveNav;
	}

	//获取虚拟按键的高度
	public static int getNavigationBarHeight(Activity act) {
		int result = 0;

		Resources res = act.getResources();
		// Reads the dimen whether or not a bar is shown; 0 when the resource is absent.
		int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = res.getDimensionPixelSize(resourceId);

		}

		return result;
	}

	public static int getNavigationBarHeightIfShown(Activity act) {

		if (hasNavigationBar(act)) {
			return getNavigationBarHeight(act);
		} else {
			return 0;
		}

	}

	public static int getContentHeight(Activity act) {

		final Point screenRealSize=new Point();
		act.getWindowManager().getDefaultDisplay().getRealSize(screenRealSize);
		int hSize=Resources.getSystem().getDisplayMetrics().heightPixels;
		// The real height minus the metrics height minus any shown bar: real 2340, metrics 2160
		// and bar 132 give 48, so the portrait result is 2208. In landscape with a bar the metrics
		// height is returned, and without a bar the full real height.
		int naviBarHeight=screenRealSize.y-hSize - getNavigationBarHeightIfShown(act);

		if (hasNavigationBar(act)) {
			if (!isPortrait(act)) {//横屏
				return hSize;
			}
			return hSize+naviBarHeight;
		}else {
			return screenRealSize.y;
		}

	}

	public static int getContentWidth(Activity act) {

		final Point screenRealSize=new Point();
		act.getWindowManager().getDefaultDisplay().getRealSize(screenRealSize);
		int wSize=Resources.getSystem().getDisplayMetrics().widthPixels;
		// Without a bar, the shown-bar term is 0, so in landscape the result is real minus (real
		// minus metrics), which is the metrics width: real 2340 and metrics 2200 give 2200.
		int naviBarHeight=screenRealSize.x-wSize - getNavigationBarHeightIfShown(act);

		if (hasNavigationBar(act)) {
			return wSize;
		}else {

			if (!isPortrait(act)) {//横屏
				return screenRealSize.x-naviBarHeight;
			}

			return screenRealSize.x;
		}

	}


}
