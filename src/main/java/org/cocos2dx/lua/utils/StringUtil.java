package org.cocos2dx.lua.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class StringUtil {

    /**
     * Splits text into entries, and each entry into a key and a value; both separators are
     * regular expressions. An entry without a key-value separator throws.
     */
    public static Map<String, Object> toStrStrMap(String text, String entrySeparator, String keyValueSeparator) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String entry : text.trim().split(entrySeparator)) {
            String[] keyValue = entry.split(keyValueSeparator, 2);
            map.put(keyValue[0], keyValue[1]);
        }
        return map;
    }
}
