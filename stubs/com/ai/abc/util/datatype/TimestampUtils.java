// Stand-in for the com.ai.abc framework's TimestampUtils, which no registry serves: parses "yyyy-MM-dd HH:mm:ss".
package com.ai.abc.util.datatype;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class TimestampUtils {
	private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	public static Timestamp dateTimeStringToTimestamp(String dateTime) {
		return Timestamp.valueOf(LocalDateTime.parse(dateTime, DATE_TIME));
	}
}
