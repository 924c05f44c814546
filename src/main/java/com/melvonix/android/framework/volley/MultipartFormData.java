/*
 * Collects named parts of raw bytes, each optionally carrying a file name and MIME type, and
 * serializes them into a multipart/form-data body. Parts are stored by name in a map, and a
 * separate list keeps the order in which names first appeared, so encoding follows that order.
 * Adding a part under an existing name replaces its parameters but keeps its original position.
 * getEncodedParts writes a delimiter, headers, a blank line, the data and a CRLF for each part,
 * then a closing delimiter.
 */
package com.melvonix.android.framework.volley;

import android.support.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Class to encapsulate Multipart Form Data.
 */
public class MultipartFormData
{
    /* Part Parameters */
    public static final String DATA       = "data";
    public static final String FILENAME   = "fileName";
    public static final String MIMETYPE   = "mimeType";

    /**
     * Holds each distinct name once, in first-insertion order, because the HashMap alone keeps no
     * order.
     */
    private final ArrayList<String>           mPartNames    = new ArrayList<>();
    /**
     * Maps a part name to its parameters: DATA always, plus FILENAME and MIMETYPE only for parts
     * added with a file name.
     */
    private final Map<String, Map<String, Object>> mFormPartsMap = new HashMap<>();

    private String getPartContentLengthString(String partName)
    {
        Map<String, Object> part = mFormPartsMap.get(partName);
        if (part != null)
        {
            byte[] data = (byte[]) part.get(DATA);
            // The length is the byte count of the data, so a 3-byte array gives "Content-Length:
            // 3".
            return String.format(Locale.US, "Content-Length: %d", data.length);
        }

        return null;
    }

    private String getPartContentTypeString(String partName)
    {
        Map<String, Object> part = mFormPartsMap.get(partName);
        if (part != null)
        {
            if (part.containsKey(MIMETYPE))
            {
                // Only file parts have a MIME type, so plain parts get no Content-Type line.
                return String.format("Content-Type: %s; charset=utf-8", part.get(MIMETYPE));
            }
        }

        return null;
    }

    private String getPartHeaderString(String partName)
    {
        Map<String, Object> part = mFormPartsMap.get(partName);
        if (part != null)
        {
            StringBuilder builder = new StringBuilder();
            builder.append("Content-Disposition: form-data;");

            // For name "avatar" and file "a.png" the header becomes: Content-Disposition:
            // form-data; name="avatar"; filename="a.png".
            builder.append(String.format(" name=\"%s\";", partName));

            if (part.containsKey(FILENAME))
            {
                builder.append(String.format(" filename=\"%s\"", part.get(FILENAME)));
            }

            return builder.toString();
        }

        return null;
    }

    public MultipartFormData()
    {
    }

    public MultipartFormData appendPartWithData(@NonNull byte[] data, @NonNull String name)
    {
        // Only a new name is added to the order list, so a replaced part keeps its place and is
        // not encoded twice.
        if (!mFormPartsMap.containsKey(name))
            mPartNames.add(name);

        // A new map replaces any earlier parameters, so re-adding a file part as plain data drops
        // its file name and MIME type.
        Map<String, Object> partParamsMap = new HashMap<>();
        partParamsMap.put(DATA, data);
        mFormPartsMap.put(name, partParamsMap);
        return this;
    }

    public MultipartFormData appendPartWithData(@NonNull byte[] data, @NonNull String name, @NonNull String fileName, @NonNull String mimeType)
    {
        if (!mFormPartsMap.containsKey(name))
            mPartNames.add(name);

        Map<String, Object> partParamsMap = new HashMap<>();
        partParamsMap.put(DATA, data);
        partParamsMap.put(FILENAME, fileName);
        partParamsMap.put(MIMETYPE, mimeType);
        mFormPartsMap.put(name, partParamsMap);
        return this;
    }

    public byte[] getEncodedParts(String boundary)
    {
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        try
        {
            for (String name : mPartNames)
            {
                Map<String, Object> part = mFormPartsMap.get(name);

                os.write(String.format("--%s\r\n", boundary).getBytes());

                String partHeader = getPartHeaderString(name);
                if (partHeader != null)
                    os.write(String.format("%s\r\n", partHeader).getBytes());

                String partContentTypeString = getPartContentTypeString(name);
                if (partContentTypeString != null)
                    os.write(String.format("%s\r\n", partContentTypeString).getBytes());

                // Content-Length is written only for parts that have a file name.
                if(part.containsKey(FILENAME))
                {
                    String partContentLengthString = getPartContentLengthString(name);
                    if (partContentLengthString != null)
                        os.write(String.format("%s\r\n", partContentLengthString).getBytes());
                }

                // The empty line ends the part headers; the data bytes follow it.
                os.write("\r\n".getBytes());

                byte[] data = (byte[]) part.get(DATA);
                os.write(data);

                os.write("\r\n".getBytes());
            }

            // The closing delimiter has two trailing dashes; with no parts the body is only this
            // line.
            os.write(String.format("--%s--\r\n", boundary).getBytes());
        }
        catch (IOException e)
        {
        }

        byte[] data = os.toByteArray();
        return data;
    }

    public int size()
    {
        // Counts distinct part names, since re-added names overwrite their entry.
        return mFormPartsMap.size();
    }
}
