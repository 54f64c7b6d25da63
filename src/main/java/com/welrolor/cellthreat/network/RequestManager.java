/*
 * Lazily builds one process-wide request queue over a 10 MB disk cache and an HTTP stack chosen by
 * SDK level. send turns an ApiRequest into a JSON array or object request, using the type the
 * ApiRequest reports. The listener classes route the reply or failure back into deliverResponse
 * and deliverError. Every outcome reaches the caller through a single ErrorCallback, where null
 * means success. The Context is kept in a static field that getRequestQueue reads, so it must be
 * set before the queue is first built.
 */
package com.welrolor.cellthreat.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.welrolor.cellthreat.network.api.ApiException;
import com.welrolor.cellthreat.network.api.ApiRequest;
import com.welrolor.cellthreat.network.api.ErrorCallback;
import com.welrolor.cellthreat.network.http.Cache;
import com.welrolor.cellthreat.network.http.Request;
import com.welrolor.cellthreat.network.http.RequestQueue;
import com.welrolor.cellthreat.network.http.tools.BasicNetwork;
import com.welrolor.cellthreat.network.http.tools.DiskCache;
import com.welrolor.cellthreat.network.http.tools.HttpClientStack;
import com.welrolor.cellthreat.network.http.tools.HttpStack;
import com.welrolor.cellthreat.network.http.tools.ImageLoader;
import com.welrolor.cellthreat.network.http.tools.JsonArrayRequest;
import com.welrolor.cellthreat.network.http.tools.JsonObjectRequest;
import com.welrolor.cellthreat.network.http.tools.UrlConnectionStack;

import org.json.JSONObject;

public class RequestManager {

    // 10 MB disk cache
    private static final int DEFAULT_DISK_USAGE_BYTES = 10485760;

    /**
     * Static, and overwritten only when the singleton is first constructed.
     */
    private static Context context;
    private static RequestManager instance;
    private RequestQueue queue;
    private Cache cache;
    private ImageLoader network;

    private RequestManager(Context context) {
        // Must be assigned before getRequestQueue, which reads the context to find the cache
        // directory and the package info.
        RequestManager.context = context;
        this.queue = getRequestQueue();
        this.network = new ImageLoader(queue, new CacheListener(this));
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }

    /**
     * A null callback swallows the error.
     */
    void deliverError(Exception error, ErrorCallback callback) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    /**
     * Parses the reply into the request, then picks one outcome. A null reply, a failing
     * error-code check, null parsed data or a thrown exception each yield an error. Otherwise
     * onError(null) signals success.
     */
    void deliverResponse(Object response,
                         ApiRequest request, ErrorCallback callback) {
        if (response != null) {
            try {
                request.parseResponse(response);
                // A missing error code, a non-empty code on an "apps" URL or a non-zero code
                // on a "Signup" URL is reported as a failure.
                if (request.getErrorCode() == null || ((!request.getErrorCode().equalsIgnoreCase("") && request.getUrl().contains("apps")) || (!request.getErrorCode().equalsIgnoreCase("0") && request.getUrl().contains("Signup")))) {
                    // Worked cases: errorcode "" on an apps URL passes, "5" on an apps URL fails,
                    // and "0" on a Signup URL passes. A null code fails before the URL is even
                    // checked.
                    deliverError(new ApiException(request.getErrorCode(), request.getErrorMessage()), callback);
                    return;
                } else if (request.getData() == null) {
                    // Reached when the error code passed but the request parsed no data.
                    deliverError(new NullPointerException("Response is null"), callback);
                    return;
                }
                // A null error signals success.
                if (callback != null) {
                    callback.onError(null);
                }
                return;
            } catch (Exception ex) {
                // Catches JSONException from parseResponse and any runtime failure in the checks,
                // so the callback still hears about it.
                deliverError(ex, callback);
                return;
            }
        }
        deliverError(new NullPointerException("Response is null"), callback);
    }

    public RequestQueue getRequestQueue() {
        if (queue == null) {
            // The DiskCache lives in the app's cache directory with a 10485760-byte limit.
            cache = new DiskCache(context.getCacheDir(), DEFAULT_DISK_USAGE_BYTES);
            HttpStack stack;
            // SDK 9 and above use UrlConnectionStack; older devices fall back to
            // AndroidHttpClient.
            if (Build.VERSION.SDK_INT >= 9) {
                stack = new UrlConnectionStack(context);
            } else {
                // Kept as the user agent if the package lookup fails. Otherwise it becomes, for
                // example, "com.example/12" from the package name and versionCode.
                String userAgent = "volley/0";
                try {
                    String packageName = context.getPackageName();
                    PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                    userAgent = packageName + "/" + info.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                }
                stack = new HttpClientStack(AndroidHttpClient
                        .newInstance(userAgent));
            }
            BasicNetwork network = new BasicNetwork(stack);
            queue = new RequestQueue(cache, network);
            // Started once, when the queue is first created.
            queue.start();
        }

        return queue;
    }

    /**
     * Defaults to cache enabled.
     */
    public void send(ApiRequest data, ErrorCallback callback) {
        send(data, callback, true);
    }

    public void send(ApiRequest data, ErrorCallback callback, boolean cache) {
        try {
            Request request = null;
            // ApiRequest defaults to JSON_OBJECT_REQUEST unless the subclass overrides getType.
            switch (data.getType()) {
                case JSON_ARRAY_REQUEST: {
                    request = new JsonArrayRequest(
                            data.getUrl(),
                            new ArrayResponseListener(this, data, callback),
                            new ArrayErrorRelay(this, callback));
                }
                break;
                case JSON_OBJECT_REQUEST: {
                    request = new JsonObjectRequest(data.getUrl(),
                            (JSONObject) data.getBody(),
                            new ObjectResponseListener(this, data, callback),
                            new ObjectErrorRelay(this, callback));
                }
                break;
                default:
                    // An unmatched type leaves request null, so nothing is sent and the callback
                    // is never called.
                    break;
            }
            if (request != null) {
                // The cache flag goes into both setters, whose chained return value is the Request
                // that gets queued.
                addRequest(request
                        .setShouldCache(cache)
                        .setCacheEnabled(cache));
            }
        } catch (Exception e) {
            // Failures while building the request, such as a throwing getUrl, reach the callback
            // synchronously on the calling thread.
            e.printStackTrace();
            deliverError(e, callback);
        }
    }

    // Tags the request with an empty tag and adds it to the queue.
    public void addRequest(Request request) {
        request.setTag("");
        // Going through getRequestQueue creates and starts the queue if it does not exist yet.
        getRequestQueue().add(request);
    }

}
