/*
 * Converts between epoch milliseconds, Date objects and date strings in many fixed patterns, and
 * labels a day by how far it lies from a reference day. Each method builds a new SimpleDateFormat
 * or Calendar on every call, in the default time zone and locale, so calls share no formatter
 * state. The String converters parse "yyyy-MM-dd HH:mm:ss" (toYear uses "yyyy-MM-dd") and reformat
 * the result. On null they return an empty string, and on a parse failure all but toYearOfDay2
 * return an empty string. Day comparisons go through getDayMillis, which snaps a time to its local
 * midnight, and strToLong feeds isPayTime and getFate, with -1 meaning a parse failure.
 */
package com.landenix.business.utils;

import android.text.TextUtils;

import com.core.common.tool.LogManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 *
 */
public class DateFormat {

	/**
	 * Milliseconds in 24 hours (24 × 3600 × 1000); the day labels, getFate and deleteOnDay compare
	 * against it, divide by it or subtract it.
	 */
	public static long ONE_DAY = 86400000;

	/**
	 * Long转换成分钟
	 * @param time
	 * @return
	 */
	public static String toMinutes(long time) {
		// Only the minute and second of the local time are kept, so 3,725,000 ms (1 h 2 min 5 s)
		// prints 02:05 in a zone whose offset is a whole number of hours.
		SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
		return sdf.format(new Date(time));
	}

	/**
	 * Long转换成天
	 *
	 * @param time
	 * @return
	 */
	public static String toYearOfDay(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date(time));
	}

	/**
	 * Date转换成天
	 *
	 * @return
	 */
	public static String toYearOfDay(Date time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(time);
	}

	/**
	 * Long转换成天
	 *
	 * @param time
	 * @return
	 */
	public static String toYearOfDay4(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		return sdf.format(new Date(time));
	}

	/**
	 * Long转换成天
	 *
	 * @param time
	 * @return
	 */
	public static String toYearOfDay5(long time) {
		// The pattern holds literal 年, 月 and 日 characters between the zero-padded numbers.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		return sdf.format(new Date(time));
	}

	public static String toYearOfDay6(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return sdf.format(new Date(time));
	}

	/**
	 * Long转换成秒
	 *
	 * @param time
	 * @return
	 */
	public static String toYearOfDay8(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(time));
	}

	/**
	 * Long转换成分钟
	 *
	 * @param time
	 * @return
	 */
	public static String toYearOfMin(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return sdf.format(new Date(time));
	}

	/**
	 * Long转换成秒
	 *
	 * @param time
	 * @return
	 */
	public static String toYearOfSecond2(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
		return sdf.format(new Date(time));
	}

	/**
	 * Long转换成天
	 *
	 * @param time
	 * @return
	 */
	public static String toYearOfSecond3(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		return sdf.format(new Date(time));
	}

	public static String toYearOfSecond(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		return sdf.format(new Date(time));
	}

	public static String toMonthOfDay(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
		return sdf.format(new Date(time));
	}

	public static String toMonthOfDay2(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
		return sdf.format(new Date(time));
	}
	/**
	 * Long转换成年
	 *
	 * @param time
	 * @return
	 */
	public static String toYear(long time) {
		// The trailing dot is part of the output, so the result is the year followed by '.'.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.");
		return sdf.format(new Date(time));
	}

	/**
	 * Long转换成月日
	 *
	 * @param time
	 * @return
	 */
	public static String toMonthDay(long time) {
		// Gives the same text as toMonthOfDay but with a dot instead of a slash.
		SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
		return sdf.format(new Date(time));
	}

	/**
	 * Long转换成天
	 *
	 * @param time
	 * @return
	 */
	public static String toYearOfDay2(long time) {
		// Gives the same output as toYearOfDay4(long).
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		return sdf.format(new Date(time));
	}

	/**
	 * Long转换成天
	 *
	 * @param time
	 * @return
	 */
	public static String toYearOfDay7(long time) {
		// Gives the same output as toYearOfSecond3.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		return sdf.format(new Date(time));
	}
	/**
	 * Date转换成天
	 *
	 * @param time
	 * @return
	 */
	public static String toYearOfDay7(Date time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		return sdf.format(time);
	}
	/**
	 * Long转换成分钟
	 *
	 * @param time
	 * @return
	 */
	public static String toYearOfDay9(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
		return sdf.format(new Date(time));
	}

	/**
	 * Long转换成分钟
	 *
	 * @param time
	 * @return
	 */
	public static String toYearOfDay3(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		return sdf.format(new Date(time));
	}

    /**
     * 形如yyyy-MM-dd HH:mm:ss的字符串转Date
     * @param dateStr
     * @return
     */
    public static Date StrToDate(String dateStr) {
        // Returns null whenever parsing throws, and the error is only logged. Parsing stops after
        // the pattern, so trailing text is ignored, and lenient parsing rolls over out-of-range
        // fields: month 13 becomes January of the next year.
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = format.parse(dateStr);
        } catch (Exception e) {
            LogManager.e("字符串转日期错误：" + e.getLocalizedMessage());
        }
        return date;
    }

	/**
	 * 形如yyyy-MM-dd HH:mm:ss，转换成yyyy-MM-dd
	 * @param str
	 * @return
	 */
	public static String toYearOfDay(String str) {
		// A string without the time part fails the full pattern, so a bare yyyy-MM-dd input yields
		// an empty string.
		String result = "";
		if (str == null) {
			return result;
		} else {

			try {
				// 转换成Date
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date date = sdf.parse(str);

				SimpleDateFormat sdf2 = new SimpleDateFormat(
						"yyyy-MM-dd");
				result = sdf2.format(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 形如yyyy-MM-dd，转换成yyyy
	 * @param str
	 * @return
	 */
	public static String toYear(String str) {
		// Because parsing ignores text after the pattern, a full yyyy-MM-dd HH:mm:ss string also
		// gives its year here.
		String result = "";
		if (str == null) {
			return result;
		} else {

			try {
				// 转换成Date
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd");
				Date date = sdf.parse(str);

				SimpleDateFormat sdf2 = new SimpleDateFormat(
						"yyyy");
				result = sdf2.format(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static String toYearOfDay2(String str) {
		String result = "";
		if (str == null) {
			return result;
		} else {

			try {
				// 转换成Date
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date date = sdf.parse(str);

				SimpleDateFormat sdf2 = new SimpleDateFormat(
						"yyyy/MM/dd");
				result = sdf2.format(date);
			} catch (Exception e) {
				e.printStackTrace();
				// Unlike the other string converters, a failed parse returns the input unchanged,
				// so a value in another format passes through as it is.
				result = str;
			}
		}
		return result;
	}

	/**
	 * 形如yyyy-MM-dd HH:mm:ss，转换成yyyy/MM/dd HH:mm
	 * @param str
	 * @return
	 */
	public static String toYearOfMin(String str) {
		String result = "";
		if (str == null) {
			return result;
		} else {

			try {
				// 转换成Date
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date date = sdf.parse(str);

				SimpleDateFormat sdf2 = new SimpleDateFormat(
						"yyyy/MM/dd HH:mm");
				result = sdf2.format(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static String toYearOfDay4(String str) {
		String result = "";
		if (str == null) {
			return result;
		} else {

			try {
				// 转换成Date
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date date = sdf.parse(str);

				SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
				result = sdf2.format(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static String toMonthOfDay(String str) {
		String result = "";
		if (str == null) {
			return result;
		} else {

			try {
				// 转换成Date
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date date = sdf.parse(str);

				// Uses a hyphen, where toMonthOfDay(long) uses a slash.
				SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
				result = sdf2.format(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Labels the day of systemTime relative to referenceTime; the date shown and the weekday always come
	 * from systemTime. Returns null if anything throws.
	 */
	public static String getDateCalender(long systemTime, long referenceTime) {
		String label = null;
		try {
			// The calendar is set to systemTime only for the weekday lookup in the final branch.
			Calendar c = Calendar.getInstance();
			Date d = new Date(systemTime);
			c.setTime(d);
			// time转成天的毫秒数-系统时间转成天的毫秒数
			long time = getDayMillis(systemTime)
					- getDayMillis(referenceTime);
			// This is the difference of the two local midnights. systemTime two days after referenceTime
			// gives 172,800,000 ms, so 后天. A systemTime on an earlier day gives a negative value
			// and also lands in 今天.
			if (time < ONE_DAY) {
				label = toMonthOfDay(systemTime) + " 今天";
			} else if (ONE_DAY <= time && time < 2 * ONE_DAY) {
				label = toMonthOfDay(systemTime) + " 明天";
			} else if (2 * ONE_DAY <= time && time < 3 * ONE_DAY) {
				label = toMonthOfDay(systemTime) + " 后天";
			} else {
				// Calendar numbers Sunday as 1 through Saturday as 7, so a day three or more days
				// after the reference shows its weekday name, for example 周三 for a Wednesday.
				if (c.get(Calendar.DAY_OF_WEEK) == 1) {
					label = toMonthOfDay(systemTime) + " 周日";
				} else if (c.get(Calendar.DAY_OF_WEEK) == 2) {
					label = toMonthOfDay(systemTime) + " 周一";
				} else if (c.get(Calendar.DAY_OF_WEEK) == 3) {
					label = toMonthOfDay(systemTime) + " 周二";
				} else if (c.get(Calendar.DAY_OF_WEEK) == 4) {
					label = toMonthOfDay(systemTime) + " 周三";
				} else if (c.get(Calendar.DAY_OF_WEEK) == 5) {
					label = toMonthOfDay(systemTime) + " 周四";
				} else if (c.get(Calendar.DAY_OF_WEEK) == 6) {
					label = toMonthOfDay(systemTime) + " 周五";
				} else if (c.get(Calendar.DAY_OF_WEEK) == 7) {
					label = toMonthOfDay(systemTime) + " 周六";
				}
			}
		} catch (Exception e) {

		}
		return label;
	}

	/**
	 * Classifies the day the same way as getDateCalender but uses the 月日 form, and a day three or
	 * more days ahead shows only the date with no weekday; it returns null only if something
	 * throws.
	 */
	public static String getHotelDateCalender(long systemTime, long referenceTime) {
		String label = null;
		try {
			Calendar c = Calendar.getInstance();
			Date d = new Date(systemTime);
			c.setTime(d);
			// time转成天的毫秒数-系统时间转成天的毫秒数
			long time = getDayMillis(systemTime)
					- getDayMillis(referenceTime);
			if (time < ONE_DAY) {
				label = toMonthOfDay2(systemTime) + " 今天";
			} else if (ONE_DAY <= time && time < 2 * ONE_DAY) {
				label = toMonthOfDay2(systemTime) + " 明天";
			} else if (2 * ONE_DAY <= time && time < 3 * ONE_DAY) {
				label = toMonthOfDay2(systemTime) + " 后天";
			}else {
				label = toMonthOfDay2(systemTime);
			}
		} catch (Exception e) {

		}
		return label;
	}

	/**
	 * 通过毫秒数计算出当天的第一毫秒
	 */
	public static long getDayMillis(long currentTimeMillis) {
		// Round-trips the time through a yyyy-MM-dd string in the default zone, so the parse gives
		// local midnight of the same day: 15:30 becomes 00:00 of that day. If the parse fails, the
		// input comes back unchanged.
		long time = currentTimeMillis;
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		String days = sf.format(new Date(currentTimeMillis));
		try {
			time = sf.parse(days).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * 字符串转long型时间
	 * @param dateStr
	 */
	public static long strToLong(String dateStr) {
		// Starts at -1, which stays as the result when parsing throws; isPayTime checks for this
		// value.
		long time = -1;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			time = format.parse(dateStr).getTime();
		} catch (Exception e) {
			LogManager.e("字符串转long型时间错误：" + e.getLocalizedMessage());
		}
		return time;
	}

	/**
	 * 字符串转long型时间
	 * @param dateStr
	 */
	public static long strToLong2(String dateStr) {
		long time = -1;
		// Only the date is parsed, so the result is local midnight of that day.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			time = format.parse(dateStr).getTime();
		} catch (Exception e) {
			LogManager.e("字符串转long型时间错误：" + e.getLocalizedMessage());
		}
		return time;
	}

	/**
	 * 距离指定时间的剩余毫秒数，已到时返回0，解析失败返回-1
	 * @param date
	 * @return
	 */
	public static long isPayTime(String date) {
		long judgeDate = strToLong(date);
		long systemTime = System.currentTimeMillis();
		if (judgeDate != -1) {
			if (systemTime >= judgeDate) {
				return 0;
			} else {
				// A target 90 seconds ahead returns 90000.
				return judgeDate - systemTime;
			}
		}
		return -1;
	}

	/**
	 * 获取当前time是周几
	 * @param time
	 * @return
	 */
	public static String getWeek (long time) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);

		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		// Day names use the 星期 form, where getDateCalender uses the shorter 周 form.
		String weekStr = "";
		switch (dayOfWeek) {
			case Calendar.SUNDAY: weekStr = "星期日"; break;
			case Calendar.MONDAY: weekStr = "星期一"; break;
			case Calendar.TUESDAY: weekStr = "星期二"; break;
			case Calendar.WEDNESDAY: weekStr = "星期三"; break;
			case Calendar.THURSDAY: weekStr = "星期四"; break;
			case Calendar.FRIDAY: weekStr = "星期五"; break;
			case Calendar.SATURDAY: weekStr = "星期六"; break;
		}
		return weekStr;
	}

	/**
	 * 获取当前time所属年
	 * @param time
	 * @return
	 */
	public static int getYear (long time) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);

		return cal.get(Calendar.YEAR);
	}

	/**
	 * 形如yyyy-MM-dd HH:mm:ss，转换成yyyy.MM.dd
	 * @param str
	 * @return
	 */
	public static String toYearOfDay7(String str) {
		String result = "";
		if (str == null) {
			return result;
		} else {

			try {
				// 转换成Date
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date date = sdf.parse(str);

				SimpleDateFormat sdf2 = new SimpleDateFormat(
						"yyyy.MM.dd");
				result = sdf2.format(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}


	/**
	 * 获取还有多少天
	 * @param date
	 * @return
	 */
	public static String getFate(String date){
		String fateTime = null;
		try {
			long now = System.currentTimeMillis();
			long endTime = DateFormat.strToLong(date);
			long remaining = endTime - now;
			// A failed parse gives endTime -1, so remaining is negative and null is returned. Any
			// part of a day counts as a day: 5 minutes left gives "1", and 36 hours left gives 1 +
			// 1 = "2".
			if(remaining >= 0) {
				int fateDay = (int)(remaining/ONE_DAY) + 1;
				fateTime = ""+fateDay;
			}
		} catch (Exception e) {
		}
		return fateTime;
	}

	/**
	 * 再给予某一天减少一天
	 * @param date
	 * @return
	 */
	public static String deleteOnDay(String date){
		// Null or empty input is returned as it is, and a string that fails to parse gives null.
		if (TextUtils.isEmpty(date)) {
			return date;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date time =null;
        try {
            time = format.parse(date);
			time.setTime(time.getTime() - ONE_DAY);
        } catch (Exception e) {
            LogManager.e("字符串转日期错误：" + e.getLocalizedMessage());
            return null;
        }
		// The earlier instant is written back in the same pattern as the input.
		return format.format(time);
	}

	public static long getTimeM(int year,int month,int day){
		// Starts from the current instant, so the hour, minute, second and millisecond come from
		// now, not from midnight. month is 0-based as in Calendar, and an out-of-range day rolls
		// over because the calendar is lenient: day 32 of month 0 lands on 1 February.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DATE, day);
		return calendar.getTimeInMillis();
	}

}
