package com.melvonix.android.framework.volley;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.melvonix.android.framework.util.CaseFormat;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public abstract class JsonRecord implements JsonRepresentation {

    private static final String TAG = "JsonRecord";

    /**
     * Constructs an empty JsonRecord
     */
    public JsonRecord() {}

    /**
     * Takes a JSONObject and sets all members to the corresponding values.  The corresponding mapping consists of
     * methods of the subclass called "set___" where the blank, converted from 'UpperCamelCase' to 'lower_underscore',
     * is the JSON key of the value.
     *
     * @param json JSONObject to take values from
     */
    public JsonRecord(@NonNull JSONObject json) {
        updateWithJson(json);
    }

    /**
     * Attempts to create an instance of the provided JsonRepresentation class by calling its JSONObject constructor.  It
     * is required that any classes provided that extend JsonRepresentation and this class as well have a constructor with
     * a single argument of type JSONObject.
     *
     * @param clazz Class to attempt to create using the provided JSONObject
     * @param json JSONObject required to instantiate the JsonRepresentation class
     * @param <T> The JSONRepresentation generic
     * @return The JsonRepresentation object if it was able to be created, or null if it failed
     */
    @Nullable
    protected <T extends JsonRepresentation> JsonRepresentation toRepresentation(Class<T> clazz, @NonNull JSONObject json) {
        JsonRepresentation representation = null;
        try {
            Class<?>[] jsonObjectArg = new Class[1];
            jsonObjectArg[0] = JSONObject.class;
            Constructor constructor = clazz.getDeclaredConstructor(jsonObjectArg);
            representation = (JsonRepresentation) constructor.newInstance(json);
        } catch (Exception e) {
            Log.d(TAG, "Exception caught attempting to convert JSON to " + clazz.getSimpleName() + ": " + e);
        }
        return representation;
    }

    /**
     * Attempts to parse a string date based on known regex patterns.  If it is able to match the pattern to one of the known
     * patterns, it then tries to parse into the corresponding SimpleDateFormat for the pattern.  If any of the operations fail, returns null instead of a Date
     * object.
     *
     * @param string The string to parse the date from
     * @return {@link Date} object that represents the parsed date string or null
     */
    @Nullable
    protected Date parseDate(@NonNull String string) {
        Map<String, String> supportedRegExDateFormatMap = new LinkedHashMap<>();
        supportedRegExDateFormatMap.put("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}", "yyyy-MM-dd'T'HH:mm:ssZ");
        supportedRegExDateFormatMap.put("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}", "yyyy-MM-dd HH:mm:ss");
        supportedRegExDateFormatMap.put("\\d{4}-\\d{2}-\\d{2}", "yyyy-MM-dd");
        supportedRegExDateFormatMap.put("\\d{8}", "yyyyMMdd");

        for (String regex : supportedRegExDateFormatMap.keySet()) {
            if (Pattern.compile(regex).matcher(string).find()) {
                String format = supportedRegExDateFormatMap.get(regex);
                String value = string;
                if (format.contains("'T'")) {
                    value = string.replaceFirst("\\.\\d+", "").replaceFirst("Z$", "+0000")
                            .replaceFirst("([+-]\\d{2}):(\\d{2})$", "$1$2");
                    if (!Pattern.compile("[+-]\\d{4}$").matcher(value).find()) {
                        format = "yyyy-MM-dd'T'HH:mm:ss";
                    }
                }

                try {
                    return new SimpleDateFormat(format, Locale.getDefault()).parse(value);
                } catch (ParseException e) {
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public void updateWithJson(@NonNull JSONObject json) {
        // Iterate through the methods of this class, all setters have designated members that can be assumed to accept the corresponding parameter
        for (Method method : this.getClass().getDeclaredMethods()) {
            String methodName = method.getName();
            if (methodName.length() >= 3) {
                if (methodName.substring(0, 3).equals("set")) {
                    String memberName = CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_UNDERSCORE, methodName.substring(3));
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    Class<?> parameterClazz = parameterTypes[0];

                    // Find corresponding JSON value
                    try {
                        Object object = json.opt(memberName);
                        if (object != null) {
                            Object parameter;
                            if (object.getClass() == JSONObject.class) {
                                Class jsonRepresentationClazz;
                                try {
                                    jsonRepresentationClazz = Class.forName(String.format("%s.%s", this.getClass().getPackage().getName(),
                                            CaseFormat.LOWER_UNDERSCORE.to(CaseFormat.UPPER_CAMEL, memberName)));
                                } catch (ClassNotFoundException e) {
                                    Log.d(TAG, "JSON key " + memberName + " Java class not found");
                                    continue;
                                }

                                parameter = toRepresentation(jsonRepresentationClazz, (JSONObject) object);
                            } else if (object.getClass() == JSONArray.class) {
                                // This section is to handle the potential that the provided JSON is actually a nested array of JSON objects
                                JSONArray subJsonArray = (JSONArray) object;
                                ArrayList<Object> representationList = new ArrayList<>();
                                parameter = representationList;

                                for (int i = 0; i < subJsonArray.length(); i++) {
                                    Object subObject = subJsonArray.opt(i);
                                    if (subObject.getClass() == JSONObject.class) {
                                        ParameterizedType listType = (ParameterizedType) method.getGenericParameterTypes()[0];
                                        Class listObject = (Class) listType.getActualTypeArguments()[0];
                                        subObject = toRepresentation(listObject, (JSONObject) subObject);
                                    }

                                    if (subObject != null) {
                                        @SuppressWarnings("unchecked")
                                        ArrayList<Object> test = (ArrayList<Object>) parameter;
                                        test.add(subObject);
                                    }
                                }
                            }
                            else {
                                parameter = object;

                                // Here we take the object and the expected parameter class and convert it if necessary
                                if (parameterClazz == Date.class) {
                                    if (parameter.getClass() == String.class) {
                                        parameter = parseDate((String) parameter);
                                    }
                                    else if (parameter.getClass() == Long.class) {
                                        parameter = new Date((Long) parameter);
                                    }
                                }
                            }

                            method.invoke(this, parameter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
