package com.qualevel.functional.tool;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Multipart helpers for Retrofit uploads.
 */
public class RetrofitUtil {

    /**
     * A form-data part named partName carrying the file under its own name, typed by its
     * extension (application/octet-stream when unknown).
     */
    public static MultipartBody.Part prepareFilePart(String partName, File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody requestFile = RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }
}
